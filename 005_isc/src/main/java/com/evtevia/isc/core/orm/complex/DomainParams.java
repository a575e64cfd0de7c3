/*
 * Serializable holder of request parameters for business-application service calls: the id, code
 * and name of a business item, a user id, a role code, and an availability flag kept as a string.
 * It has only fields with plain getters and setters and no checks, so any field is null until it
 * is set.
 */
package com.evtevia.isc.core.orm.complex;

import java.io.Serializable;

/**
 * 业务应用服务的请求参数
 */
public class DomainParams implements Serializable {

    /**
     * A fixed serial version keeps serialized instances readable as long as the field set stays
     * the same.
     */
    private static final long serialVersionUID = 1L;

    private String busiId;

    private String busiCode;

    private String busiName;

    private String userId;

    private String roleCode;

    /** 是否可用，"true"或"false" */
    private String isAvaliable;

    public String getBusiId() {
        return busiId;
    }

    public void setBusiId(String busiId) {
        this.busiId = busiId;
    }

    public String getBusiCode() {
        return busiCode;
    }

    public void setBusiCode(String busiCode) {
        this.busiCode = busiCode;
    }

    public String getBusiName() {
        return busiName;
    }

    public void setBusiName(String busiName) {
        this.busiName = busiName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    /**
     * The bean property derived from this getter is named isAvaliable, spelled as the field is.
     */
    public String getIsAvaliable() {
        return isAvaliable;
    }

    public void setIsAvaliable(String isAvaliable) {
        this.isAvaliable = isAvaliable;
    }
}
