/*
 * Receives data sync requests from JMS. onMessage unwraps a DataSyncRequest from an ObjectMessage,
 * passes it to its DataSyncService, and sends the resulting response through the DataTransManager
 * obtained from ObjectFactory. Messages of any other kind are logged and dropped without a reply.
 */
package com.evtevia.isc.datasync;

import com.evtevia.isc.datasync.protocol.DataSyncRequest;
import com.evtevia.isc.datasync.protocol.DataSyncResponse;
import com.evtevia.isc.service.adapter.common.ObjectFactory;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.apache.log4j.Logger;

public class DataSyncListener implements MessageListener {
    
    private Logger logger = Logger.getLogger(DataSyncListener.class);
    
    private IDataSyncHandler dataSyncHandler;
    
    private DataTransManager responser;

    /**
     * Each listener builds its own DataSyncService, which sets up its own repository and
     * JdbcTemplate, so creating a listener touches ObjectFactory for both JDBC and JMS objects.
     */
    public DataSyncListener() {
        this.dataSyncHandler = new DataSyncService();
        this.responser = ObjectFactory.getDataTransManager(); 
    }
    
    public void onMessage(Message message) {
        DataSyncRequest request = null;
        DataSyncResponse response = null;
        try {
            // Only ObjectMessage bodies holding a DataSyncRequest are read. Any other message leaves
            // request null and is skipped.
            if (message instanceof ObjectMessage) {
                ObjectMessage objMessage = (ObjectMessage) message;
                if (objMessage.getObject() instanceof DataSyncRequest) {
                    request = (DataSyncRequest) objMessage.getObject();
                }
            }
            if(request == null) {
                logger.warn("收到一个非DataSyncRequest的消息,跳过处理");
                return; //if not a DataSyncRequest just ignore
            }
            response = dataSyncHandler.syncHandle(request);
            responser.sendResponse(response);
            
        } catch (JMSException jmse) {
            // Only a JMSException from reading the message body is caught here, and then no
            // response is sent; runtime exceptions from handling or sending propagate out of
            // onMessage.
            logger.error("转换数据同步请求对象失败[DataSyncRequest]", jmse);
        }
    }
}
