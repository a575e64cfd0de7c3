/*
 * Starts and stops one process-wide ActiveMQ queue consumer that feeds cache-sync messages to
 * JmsReceiveImp. startJmsListener runs the connection work on a pool thread and polls the volatile
 * isStart flag until that thread sets it or ten seconds pass. stopJmsListener closes the shared
 * connection, shuts down the executor and clears the flag, so a later start can run again. All
 * state is static, and both entry points are synchronized on the class.
 */
package com.evtevia.isc.service.adapter.cache.jms;

import com.evtevia.isc.service.adapter.cache.impl.JmsReceiveImp;
import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;
import com.evtevia.isc.service.adapter.factory.agent.config.ConfigHolder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JMS监听管理，用于接收缓存同步消息。
 */
public class JmsListnerManageWrapper {

    private JmsListnerManageWrapper() {

    }

    /**
     * Set by the listener thread once it connects; read and closed by stopJmsListener.
     */
    private static Connection connection = null;
    /**
     * 是否已经启动jms
     */
    private static volatile boolean isStart = false;
    /**
     * JMS连接最长时间：10秒钟
     */
    public static final long connDelay = 10000L;
    /**
     * JMS注册监听
     */
    private static JmsConnListener listener = null;

    private static ExecutorService executor = null;
    /**
     * 日志
     */
    private static Log log = LogFactory.getLog(JmsListnerManageWrapper.class);

    /**
     * Creates the single listener on first use; this method is not synchronized itself, but its
     * caller startJmsListener is.
     */
    public static JmsConnListener getInstance() {
        if (listener == null) {
            listener = (new JmsListnerManageWrapper()).new JmsConnListener();
        }
        return listener;
    }

    /**
     * 启动JMS监听
     *
     * @throws ISCServiceAgentException
     */
    public static synchronized void startJmsListener() throws ISCServiceAgentException {

        if (isStart) {
            log.info("JMS监听已启动......");
            return;
        }
        // The Thread is never started directly; the pool calls its run, which delegates to the
        // listener.
        Thread listenerThread = new Thread(getInstance());
        long stime = System.currentTimeMillis();
        long etime = System.currentTimeMillis();
        executor = Executors.newCachedThreadPool();
        executor.execute(listenerThread);
        // Polls without sleeping: if the listener fails, isStart stays false and this loop spins
        // for the full connDelay of 10000 ms before taking the timeout path.
        do {
            if (isStart) {
                log.info("startJmsLisnr:" + isStart);
                return;
            }

            etime = System.currentTimeMillis();
        } while ((etime - stime) <= connDelay);

        // On timeout the pool is interrupted and discarded, and the exception names the configured
        // URI and destination.
        executor.shutdownNow();
        executor = null;
        isStart = false;
        throw new ISCServiceAgentException(
                "Connection:" +
                        ConfigHolder.getServiceAgentConfiguration().getCacheConfig().getCacheJmsURI()

                        +
                        "Queue:" +
                        ConfigHolder.getServiceAgentConfiguration().getCacheConfig().getCacheJmsTopic()

                        + "启动JMS监听超时.");
    }

    /**
     * 关闭JMS服务
     */
    public static synchronized void stopJmsListener() {
        if (connection != null) {
            try {
                // Stopping halts message delivery before the connection, with its session and
                // consumer, is closed.
                connection.stop();

                connection.close();

                connection = null;

                log.info("关闭jms服务连接......");
            } catch (JMSException e) {
                log.info("关闭JMS连接异常......");
                log.error(e.getMessage());

                //强制关闭
                connection = null;
            }
        }

        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        // The flag is reset even when no connection exists, so startJmsListener may try again.
        isStart = false;
    }

    /**
     * JMS监听类
     */
    private class JmsConnListener implements Runnable {

        public void run() {
            try {
                ConnectionFactory factory = new ActiveMQConnectionFactory(
                        ConfigHolder.getServiceAgentConfiguration().getCacheConfig().getCacheJmsURI());
                // The configured topic name is used here as a queue name.
                Queue queue = new ActiveMQQueue(
                        ConfigHolder.getServiceAgentConfiguration().getCacheConfig().getCacheJmsTopic());
                connection = factory.createConnection();
                connection.start();
                Session session = connection.createSession(false,
                        Session.AUTO_ACKNOWLEDGE);
                MessageConsumer consumer = session.createConsumer(queue);
                consumer.setMessageListener(new JmsReceiveImp());
                // The flag is set only after the listener is registered, which is the signal the
                // polling loop in startJmsListener waits for.
                isStart = true;
            } catch (Exception e) {
                // On failure the flag stays false, so the caller learns of the error only through
                // its timeout.
                System.out
                        .println("JmsListnerManage start error, please shutdown it.");
                log.info("JmsListnerManage start error, please shutdown it.");
                log.error(e.getMessage());
            }
        }

    }

    /**
     * Starts the listener and immediately stops it; on a start timeout the exception is logged and
     * stop still runs.
     */
    public static void main(String args[]) {
        try {
            startJmsListener();
            stopJmsListener();
        } catch (Exception e) {
            log.error(e.getMessage());
            stopJmsListener();
        }
    }
}
