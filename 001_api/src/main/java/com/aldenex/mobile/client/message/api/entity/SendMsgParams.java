/*
 * Carries the arguments of one send-message call: the message app that sends it, the recipients,
 * and the message type and content. Users and departments are separate |-separated id lists and
 * can be combined. In MsgClientTest a known user, the unknown user "nobody" and department "1002"
 * are accepted together, and only "nobody" comes back as invalid. Every field starts null and
 * nothing here checks them, so callers must fill whatever the gateway expects.
 */
package com.aldenex.mobile.client.message.api.entity;

import java.io.Serializable;

/**
 * 调用企微消息接口：发送消息的入参
 */
public class SendMsgParams implements Serializable {
    private static final long serialVersionUID = 6079468514530180537L;
    /**
     * 消息应用id
     */
    private String messageAppId;
    /**
     * 接收人员的企微用户id(wechatUserId)，多个以 | 分隔
     */
    private String toUser;
    /**
     * 接收部门的企微部门id(wechatOrgId)，多个以 | 分隔
     */
    private String toParty;
    /**
     * 消息类型，如 text
     */
    private String msgType;
    /**
     * 消息内容
     */
    private String content;

    public String getMessageAppId() {
        return messageAppId;
    }

    public void setMessageAppId(String messageAppId) {
        this.messageAppId = messageAppId;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getToParty() {
        return toParty;
    }

    public void setToParty(String toParty) {
        this.toParty = toParty;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
