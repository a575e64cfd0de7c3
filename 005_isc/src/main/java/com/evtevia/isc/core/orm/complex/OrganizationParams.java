/*
 * Serializable holder of request parameters for organization service calls: single and multiple
 * ids, the calling system's id and name, filter values such as name, type, nature, dimension,
 * organization type and unified code, plus sort strings and paging. It has only plain getters and
 * setters with no checks or defaults beyond Java's own.
 */
package com.evtevia.isc.core.orm.complex;

import java.io.Serializable;

/**
 * 组织服务的请求参数
 */
public class OrganizationParams implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    /**
     * The array is stored and returned as the same object, so a caller that changes it after
     * setIds changes this object too.
     */
    private String[] ids;

    private String systemId;

    private String userId;

    private String name;

    /** 组织属性类型 */
    private String type;

    /** 组织性质 */
    private String natureId;

    /** 组织维度 */
    private String dimId;

    /** 组织性质 */
    private String orgType;

    /** 统一编码 */
    private String unicode;

    private String invokeSysId;

    private String invokeSysName;

    /**
     * Sort strings are kept as given, with no format check, and the array is shared the same way
     * as ids.
     */
    private String[] orderStr;

    /**
     * pageSize and pageNo are 0 until they are set, and negative values are accepted.
     */
    private int pageSize;

    private int pageNo;

    /**
     * false until set, since it is a primitive boolean.
     */
    private boolean calculate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String[] getIds() {
        return ids;
    }

    public void setIds(String[] ids) {
        this.ids = ids;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNatureId() {
        return natureId;
    }

    public void setNatureId(String natureId) {
        this.natureId = natureId;
    }

    public String getDimId() {
        return dimId;
    }

    public void setDimId(String dimId) {
        this.dimId = dimId;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getUnicode() {
        return unicode;
    }

    public void setUnicode(String unicode) {
        this.unicode = unicode;
    }

    public String getInvokeSysId() {
        return invokeSysId;
    }

    public void setInvokeSysId(String invokeSysId) {
        this.invokeSysId = invokeSysId;
    }

    public String getInvokeSysName() {
        return invokeSysName;
    }

    public void setInvokeSysName(String invokeSysName) {
        this.invokeSysName = invokeSysName;
    }

    public String[] getOrderStr() {
        return orderStr;
    }

    public void setOrderStr(String[] orderStr) {
        this.orderStr = orderStr;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * The bean property for this getter is calculate, because boolean getters use the "is" prefix.
     */
    public boolean isCalculate() {
        return calculate;
    }

    public void setCalculate(boolean calculate) {
        this.calculate = calculate;
    }
}
