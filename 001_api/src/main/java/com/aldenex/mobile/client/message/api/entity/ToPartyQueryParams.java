/*
 * Carries the inputs for a query that looks up departments by organization name within one message
 * app. Paging fields are inherited from PageParams, so one object describes both the filter and
 * the page requested.
 */
package com.aldenex.mobile.client.message.api.entity;

import com.aldenex.mobile.client.message.api.entity.base.PageParams;

/**
 * 调用企微消息接口：根据组织名称查询具体到部门ID所需要的入参
 */
public class ToPartyQueryParams extends PageParams {
    private static final long serialVersionUID = 2999704866376580755L;
    /**
     * 组织名称
     */
    private String orgName;
    /**
     * 消息应用id
     */
    private String messageAppId;

    public ToPartyQueryParams() {
    }

    /**
     * Sets only the two filter fields and leaves any inherited paging values untouched.
     */
    public ToPartyQueryParams(String orgName, String messageAppId) {
        this.orgName = orgName;
        this.messageAppId = messageAppId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getMessageAppId() {
        return messageAppId;
    }

    public void setMessageAppId(String messageAppId) {
        this.messageAppId = messageAppId;
    }

    /**
     * Prints only the two filter fields, so inherited paging values do not appear.
     */
    @Override
    public String toString() {
        return "ToPartyQueryParams{" +
                "orgName='" + orgName + '\'' +
                ", messageAppId='" + messageAppId + '\'' +
                '}';
    }
}
