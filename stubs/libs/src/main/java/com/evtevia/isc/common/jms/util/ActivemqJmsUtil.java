/*
 * Stand-in for the identity-centre JMS helper ActivemqJmsUtil (com.evtevia.isc.common.jms.util),
 * which no registry serves: holds the broker URL and the queue that audit log messages go to.
 * The agent sets both when its log service starts; ProducerMsg reads them on each send.
 */
package com.evtevia.isc.common.jms.util;

public class ActivemqJmsUtil {

    private static volatile String jms_cluster_url;

    private static volatile String jms_queue;

    private ActivemqJmsUtil() {
    }

    /** Broker URL, e.g. failover:(tcp://127.0.0.1:61616). */
    public static void setJms_cluster_url(String url) {
        jms_cluster_url = url;
    }

    public static String getJms_cluster_url() {
        return jms_cluster_url;
    }

    /** Name of the queue the log messages are sent to. */
    public static void setJms_queue(String queue) {
        jms_queue = queue;
    }

    public static String getJms_queue() {
        return jms_queue;
    }
}
