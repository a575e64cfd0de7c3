/*
 * Holds one organization returned by the department lookup: its id, short name, full name path and
 * an integer id kept on the messaging side. It is a serializable bean with a no-argument
 * constructor and plain accessors, so it can be filled either all at once or one field at a time.
 */
package com.aldenex.mobile.client.message.api.entity;

import java.io.Serializable;

/**
 * 调用企微消息接口：根据组织名称查询具体到部门ID返回值
 */
public class ToPartyQueryResult implements Serializable {
    private static final long serialVersionUID = 1143343239136640061L;
    /**
     * 组织id
     */
    private String id;
    /**
     * 组织名称
     */
    private String orgName;
    /**
     * 组织名称完整路径
     */
    private String orgNamePath;
    /**
     * 该组织在企微上维护的长id
     */
    private Integer wechatOrgId;

    public ToPartyQueryResult() {
    }

    /**
     * Takes the four values in field order; wechatOrgId is a boxed Integer, so null is accepted.
     */
    public ToPartyQueryResult(String id, String orgName, String orgNamePath, Integer wechatOrgId) {
        this.id = id;
        this.orgName = orgName;
        this.orgNamePath = orgNamePath;
        this.wechatOrgId = wechatOrgId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgNamePath() {
        return orgNamePath;
    }

    public void setOrgNamePath(String orgNamePath) {
        this.orgNamePath = orgNamePath;
    }

    public Integer getWechatOrgId() {
        return wechatOrgId;
    }

    public void setWechatOrgId(Integer wechatOrgId) {
        this.wechatOrgId = wechatOrgId;
    }

    /**
     * Quotes the string fields but not wechatOrgId, so a null id prints as 'null' inside quotes
     * while a null wechatOrgId prints bare.
     */
    @Override
    public String toString() {
        return "ToPartyQueryResult{" +
                "id='" + id + '\'' +
                ", orgName='" + orgName + '\'' +
                ", orgNamePath='" + orgNamePath + '\'' +
                ", wechatOrgId=" + wechatOrgId +
                '}';
    }
}
