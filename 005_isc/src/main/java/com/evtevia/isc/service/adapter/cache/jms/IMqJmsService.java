package com.evtevia.isc.service.adapter.cache.jms;

import javax.jms.MessageListener;

/**
 * 基于JMS服务的Topic消息处理接口
 */
public interface IMqJmsService {

    /**
     * 建立JMS连接
     *
     * @param url       连接字符
     * @param topicName 连接到SERVER上的Topic
     * @return返回信息 true 成功; connexc 连接出错
     */
    public String getMqJmsConnection(String url, String topicName) throws Exception;

    /**
     * 发送文本消息
     *
     * @param xmlMessage
     * @throws Exception
     */
    public void sendTextMessageByMq(String xmlMessage) throws Exception;


    /**
     * 以二进制形式发送消息
     *
     * @param xmlMessage
     * @throws Exception
     */
    public void sendByteMessageByMq(String xmlMessage) throws Exception;

    /**
     * 消息接收
     */
    public void receiveMessageByMq(MessageListener messListener, String clientID) throws Exception;

    /**
     * 关闭建立的连接
     */
    public void close() throws Exception;

}
