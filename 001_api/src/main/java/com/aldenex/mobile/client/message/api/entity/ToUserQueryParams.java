/*
 * Query for finding message recipients by person name within one message app, with page number and
 * page size inherited from PageParams. The no-argument constructor leaves everything to the
 * setters. The two-argument one fills name and app id and keeps the paging defaults of page 1 with
 * 20 rows.
 */
package com.aldenex.mobile.client.message.api.entity;

import com.aldenex.mobile.client.message.api.entity.base.PageParams;

/**
 * 调用企微消息接口：根据人员名称查询人员所需要的入参
 */
public class ToUserQueryParams extends PageParams {
    private static final long serialVersionUID = -3360528931765812482L;
    /**
     * 人员名称(姓名)
     */
    private String userName;
    /**
     * 消息应用id
     */
    private String messageAppId;

    public ToUserQueryParams() {
    }

    public ToUserQueryParams(String userName, String messageAppId) {
        this.userName = userName;
        this.messageAppId = messageAppId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMessageAppId() {
        return messageAppId;
    }

    public void setMessageAppId(String messageAppId) {
        this.messageAppId = messageAppId;
    }
}
