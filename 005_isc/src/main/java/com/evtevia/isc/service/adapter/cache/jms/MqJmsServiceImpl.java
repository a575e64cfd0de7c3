/*
 * Wraps one ActiveMQ connection for publishing to and subscribing on a topic whose name is given
 * at connect time. getMqJmsConnection must be called first, because it builds the connection and
 * stores the topic name. Each send creates a session, topic and producer in the shared fields and
 * then calls close, which also closes the connection, so each further send needs a new
 * getMqJmsConnection call. receiveMessageByMq keeps its resources open until close is called.
 */
package com.evtevia.isc.service.adapter.cache.jms;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicSubscriber;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.log4j.Logger;

/**
 * 基于JMS接口服务的实现类，负责JMS消息收发
 */
public class MqJmsServiceImpl implements IMqJmsService {
    /**
     * log4j日志输出
     */
    private Logger log = Logger.getLogger(MqJmsServiceImpl.class);
    /**
     * These fields are shared by all methods and overwritten by each send or receive call; close
     * acts on whatever they hold at that moment.
     */
    ActiveMQConnectionFactory factory = null;
    Connection connection = null;
    Session session = null;
    MessageProducer producer = null;
    Topic topic = null;
    String topicName = null;
    /**
     * 消息消费者
     */
    MessageConsumer consumer = null;

    /**
     * 建立JMS连接
     *
     * @param url       连接字符
     * @param topicName 连接到SERVER上的Topic
     * @return返回信息 true 成功; connexc 连接出错
     */
    public String getMqJmsConnection(String url, String topicName) throws Exception {
        // The connection is created but not started; sending works without start, and
        // receiveMessageByMq starts it. A failure is reported by the return value "connexc" rather
        // than thrown.
        try {
            factory = new ActiveMQConnectionFactory(url);
            connection = factory.createConnection();
            this.topicName = topicName;
            return "true";
        } catch (Exception e) {
            log.debug("JMS服务初始化连接失败，请检查JMS服务器");
            return "connexc";
        }

    }

    /**
     * 发送文本消息
     *
     * @param message
     */
    public void sendTextMessageByMq(String message) throws JMSException {
        try {

            session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            topic = session.createTopic(topicName);
            producer = session.createProducer(topic);
            // Persistent delivery asks the broker to keep the message across a broker restart.
            producer.setDeliveryMode(DeliveryMode.PERSISTENT);
            TextMessage textMessage = session.createTextMessage();
            textMessage.setText(message);
            producer.send(textMessage);

        } catch (JMSException e) {
            log.error("JMS发送消息错误，请检查配置信息", e);
            throw e;
        } finally {
            this.close();
        }
    }

    public void receiveMessageByMq(MessageListener messListener, String clientID) throws JMSException {
        try {
            TopicSubscriber tsu = null;
            // A non-empty client ID is set before the connection is used for anything else, and it
            // also names the durable subscription below.
            if (!"".equals(clientID)) {
                connection.setClientID(clientID);
            }
            session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            topic = session.createTopic(topicName);
            producer = session.createProducer(topic);
            /*注册一个监听器*/
            if (!"".equals(clientID)) {
                // A durable subscription keeps messages published while this subscriber is
                // offline; with an empty ID a plain consumer receives only messages sent while it
                // is connected.
                tsu = session.createDurableSubscriber(topic, clientID);
                tsu.setMessageListener(messListener);
            } else {
                consumer = session.createConsumer(topic);
                consumer.setMessageListener(messListener);
            }
            // The connection is started last, so delivery begins only after the listener is
            // registered.
            connection.start();
        } catch (JMSException e) {
            log.error("JMS消息接收错误，请检查配置信息" + e);
            throw e;
        }
    }

    public void close() {
        try {
            //关闭连接资源
            if (this.consumer != null) {
                // Resources are closed in the order consumer, producer, session, connection; a
                // JMSException at one step skips the remaining closes and is logged only at debug
                // level.
                consumer.close();
            }
            if (this.producer != null) {
                producer.close();
            }
            if (this.session != null) {
                session.close();
            }
            if (this.connection != null) {
                connection.close();
            }
        } catch (JMSException e) {
            log.debug("关闭JMS连接失败" + e);
        }
    }

    /**
     * 二进制数据流
     *
     * @param message
     * @throws Exception
     */
    public void sendByteMessageByMq(String message) throws Exception {
        try {
            session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            topic = session.createTopic(topicName);
            producer = session.createProducer(topic);
            producer.setDeliveryMode(DeliveryMode.PERSISTENT);
            BytesMessage bytesMessage = session.createBytesMessage();
            // getBytes uses the platform default charset, so the receiver must decode the bytes
            // with the same charset.
            bytesMessage.writeBytes(message.getBytes());
            producer.send(bytesMessage);

        } catch (JMSException e) {
            log.error("JMS发送消息错误，请检查配置信息", e);
            throw e;
        } finally {
            this.close();
        }
    }
}
