/*
 * Manages the JMS side of data sync on ActiveMQ. init must run first: it builds a connection
 * factory from the cache JMS URI, extends its trusted packages, starts a pooled factory and
 * registers a DataSyncListener on this application's request queue. sendData and sendResponse then
 * borrow a pooled connection for each message, with sendResponse targeting the response queue
 * named in the agent configuration. stop shuts the pool down.
 */
package com.evtevia.isc.datasync;

import com.evtevia.isc.datasync.protocol.DataSyncResponse;
import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;
import com.evtevia.isc.service.adapter.factory.agent.config.ConfigHolder;
import com.evtevia.isc.service.adapter.utils.PropertyUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.activemq.pool.PooledConnectionFactory;
import org.apache.log4j.Logger;

/**
 * 负责数据同步的传输管理类
 *
 */
public class DataTransManager {

    /**
     * Both fields stay null until init. sendData called before init fails with a
     * NullPointerException that its JMSException handler does not catch, while stop swallows it.
     */
    private PooledConnectionFactory connPool;
    private ActiveMQConnectionFactory connFactory;

    private Logger logger = Logger.getLogger(DataTransManager.class);
    
    /**
     * 初始化连接池
     */
    public void init() {
        String jmsUri = ConfigHolder.getServiceAgentConfiguration().getCacheConfig().getCacheJmsURI();
        connFactory = new ActiveMQConnectionFactory(jmsUri);
        // ActiveMQ only deserializes ObjectMessage bodies from trusted packages. Existing entries
        // are kept and the protocol package and java.util are added, so DataSyncRequest and
        // DataSyncResponse, with the lists and maps they hold, can be read from messages.
        List<String> trustedPackages = new ArrayList<String>();
        if (connFactory.getTrustedPackages() != null) {
            trustedPackages.addAll(connFactory.getTrustedPackages());
        }
        trustedPackages.add(DataSyncResponse.class.getPackage().getName());
        trustedPackages.add("java.util");
        connFactory.setTrustedPackages(trustedPackages);
        connPool = new PooledConnectionFactory();
        connPool.setConnectionFactory(connFactory);
        connPool.start();
        // The listener is registered after connPool.start(), since it takes its connection from
        // the pool.
        initUapSyncListener();
    }
    
    /**
     * 获取数据同步的响应队列对象
     */
    public Queue getDataSyncResponseQueue() {
        // The queue name is looked up on every call, after PropertyUtil.newInstance is pointed at
        // the agent config file, and a new queue object is built each time.
        PropertyUtil.newInstance(ConfigHolder.agentConfigFileName);
        String resQueueName = PropertyUtil.getMsg("jms_datasync_res_queue");
        return new ActiveMQQueue(resQueueName);
    }
    
    /**
     * 初始化消息监听器,开始监听数据同步请求
     */
    private void initUapSyncListener() {
        try {
            // This connection and session are not closed here, because the consumer created on
            // them delivers messages only while they stay open.
            Connection conn = connPool.createConnection();
            conn.start();
            Session session = conn.createSession(false, Session.AUTO_ACKNOWLEDGE);
            
            PropertyUtil.newInstance(ConfigHolder.agentConfigFileName);
            String queueName = PropertyUtil.getMsg("jms_datasync_req_queue");
            String appId = ConfigHolder.getServiceAgentConfiguration().getAppId();
            
            // The app id comes from the service agent configuration first, then from the appId
            // property. If both are null or empty, startup fails with ISCServiceAgentException.
            if(appId == null || appId.length() == 0) {
                appId = PropertyUtil.getMsg("appId"); 
            }
            
            if(appId == null || appId.length() == 0) {
                throw new ISCServiceAgentException("未配置应用ID,无法启动数据同步监听!");
            }
            
            // The app id is appended with no separator; for example, prefix "sync.req." and app id
            // "APP1" give queue "sync.req.APP1".
            queueName = queueName+appId;
            
            Queue syncQueue = new ActiveMQQueue(queueName);
            MessageConsumer syncConsumer = session.createConsumer(syncQueue);
            syncConsumer.setMessageListener(new DataSyncListener());
        }catch(JMSException jmse) {
            throw new ISCServiceAgentException("初始化数据同步监听器失败", jmse);
        } 
    }
    
    /**
     * 将对象作为JMS对象消息发送到指定目的地
     */
    public void sendData(Destination dest, Serializable obj) {
        Connection conn = null;
        Session session = null;
        try {
            // Each send takes a connection from the pool and closes the session and connection in
            // finally; closing a pooled connection returns it to the pool.
            conn = connPool.createConnection();
            session = conn.createSession(false, Session.AUTO_ACKNOWLEDGE);
            MessageProducer producer = session.createProducer(dest);
            Message message = session.createObjectMessage(obj);
            producer.send(message);
        }catch(JMSException je) {
            // Send failures are only logged, so callers such as sendResponse get no signal that a
            // response was lost.
            logger.error("发送JMS消息失败",je);
        }finally {
            try {
                if (session != null) session.close();
                if (conn != null) conn.close();
            }catch(Exception e){
                logger.error("资源关闭失败",e);
            }
        }
    }
    
    /**
     * 将数据同步响应发送到响应队列
     */
    public void sendResponse(DataSyncResponse resp) {
        sendData(getDataSyncResponseQueue(),resp);
    }
    
    /**
     * 停止JMS服务
     */
    public void stop() {
        try {
            // Errors while stopping the pool are ignored.
            connPool.stop();
        }catch(Exception e) {}
    }
}
