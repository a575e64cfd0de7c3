/*
 * Receives JMS messages whose text holds a JSON array of cache-sync entries, decodes them, drops
 * duplicates and passes the resulting set to the handler from ObjectFactory. Errors are logged and
 * do not propagate to the JMS provider.
 */
package com.evtevia.isc.service.adapter.cache.impl;

import com.evtevia.isc.service.adapter.cache.CacheSyncInfo;
import com.evtevia.isc.service.adapter.cache.hander.ICacheSyncHander;
import com.evtevia.isc.service.adapter.common.ObjectFactory;
import com.evtevia.isc.service.adapter.utils.JsonUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.TextMessage;

import org.apache.log4j.Logger;
import org.codehaus.jackson.type.TypeReference;

public class JmsReceiveImp implements MessageListener {

    private ICacheSyncHander hander;

    public JmsReceiveImp() {
        this.hander = ObjectFactory.getCacheSyncHander();
    }

	private static Logger logger = Logger.getLogger(JmsReceiveImp.class);

	public void onMessage(Message msg) {
        Set<CacheSyncInfo> cacheSet = null;
        try {
            // A non-text message fails this cast, and the ClassCastException goes to the catch
            // below like any parse or sync failure.
            TextMessage message = (TextMessage) msg;

            // 单条消息内容
            List<CacheSyncInfo> cacheList = JsonUtil.toObjectArrayListFromJson(
                    message.getText(),
                    new TypeReference<List<CacheSyncInfo>>() {
                    });

            // 为了去重，转化为set集合
            cacheSet = new HashSet<CacheSyncInfo>(cacheList);
            hander.sync(cacheSet);
        } catch (Exception e) {
            // Only the exception message is logged, without the stack trace.
            logger.error(e.getMessage());
            new Exception(e.getMessage(), e);
        }

	}

}
