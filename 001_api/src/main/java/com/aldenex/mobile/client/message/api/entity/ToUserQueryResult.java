/*
 * Describes one person returned by a user query: id, name, organization path, lv, privilege level
 * in the app and a user id on the messaging side. It is a serializable bean with only the implicit
 * no-argument constructor, so every field starts null and is filled through setters.
 */
package com.aldenex.mobile.client.message.api.entity;

import java.io.Serializable;

/**
 * 调用企微消息接口：查询人员的返回值
 */
public class ToUserQueryResult implements Serializable {
    private static final long serialVersionUID = -2429675542343227242L;
    /**
     * 人员id
     */
    private String id;
    /**
     * 人员名称(姓名)
     */
    private String userName;
    /**
     * 人员所属组织名称路径
     */
    private String orgNamePath;
    /**
     * 人员级别
     */
    private Integer lv;
    /**
     * 人员在应用中的权限等级
     */
    private Integer adminPrivilege;
    /**
     * 人员在企微的唯一用户id
     */
    private String wechatUserId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrgNamePath() {
        return orgNamePath;
    }

    public void setOrgNamePath(String orgNamePath) {
        this.orgNamePath = orgNamePath;
    }

    public Integer getLv() {
        return lv;
    }

    public void setLv(Integer lv) {
        this.lv = lv;
    }

    /**
     * Boxed Integer, so it stays null until set, which is distinct from a privilege level of zero.
     */
    public Integer getAdminPrivilege() {
        return adminPrivilege;
    }

    public void setAdminPrivilege(Integer adminPrivilege) {
        this.adminPrivilege = adminPrivilege;
    }


    public String getWechatUserId() {
        return wechatUserId;
    }

    public void setWechatUserId(String wechatUserId) {
        this.wechatUserId = wechatUserId;
    }

}
