/*
 * Reports the outcome of one send: the id the gateway gave the message and the recipients it could
 * not deliver to. Invalid users and departments come back in the request's |-separated form.
 * MsgClientTest expects an empty string, not null, when every department was valid.
 */
package com.aldenex.mobile.client.message.api.entity;

import java.io.Serializable;

/**
 * 调用企微消息接口：发送消息的返回值
 */
public class WxSendMsgResult implements Serializable {
    private static final long serialVersionUID = 3171565006917553346L;
    /**
     * 消息id
     */
    private String msgId;
    /**
     * 无效的接收人员id，多个以 | 分隔
     */
    private String invalidUser;
    /**
     * 无效的接收部门id，多个以 | 分隔
     */
    private String invalidParty;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getInvalidUser() {
        return invalidUser;
    }

    public void setInvalidUser(String invalidUser) {
        this.invalidUser = invalidUser;
    }

    public String getInvalidParty() {
        return invalidParty;
    }

    public void setInvalidParty(String invalidParty) {
        this.invalidParty = invalidParty;
    }
}
