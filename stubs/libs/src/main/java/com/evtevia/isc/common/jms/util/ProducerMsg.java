/*
 * Stand-in for the identity-centre log producer ProducerMsg (com.evtevia.isc.common.jms.util),
 * which no registry serves: sends a LogMsgBean as a JMS ObjectMessage to the queue named by
 * ActivemqJmsUtil on the broker at ActivemqJmsUtil's URL, through the ActiveMQ client. A reader
 * of the queue must trust this package for ObjectMessage bodies. A failed send is logged, not
 * thrown, so it does not fail the service call being logged.
 */
package com.evtevia.isc.common.jms.util;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProducerMsg {

    private static final Logger log = LoggerFactory.getLogger(ProducerMsg.class);

    private ProducerMsg() {
    }

    public static void sendMsg(LogMsgBean msg) {
        String url = ActivemqJmsUtil.getJms_cluster_url();
        String queue = ActivemqJmsUtil.getJms_queue();
        if (url == null || queue == null) {
            log.warn("log message not sent: JMS url or queue not set");
            return;
        }
        Connection conn = null;
        try {
            conn = new ActiveMQConnectionFactory(url).createConnection();
            Session session = conn.createSession(false, Session.AUTO_ACKNOWLEDGE);
            MessageProducer producer = session.createProducer(session.createQueue(queue));
            producer.send(session.createObjectMessage(msg));
        } catch (JMSException e) {
            log.error("log message not sent to " + queue, e);
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (JMSException e) {
                    log.warn("closing JMS connection failed", e);
                }
            }
        }
    }
}
