/*
 * Carries the parameters of an identity query: caller system, business, organization, role,
 * department, user and name filters, a password, a client identifier, user id and sort arrays, and
 * paging values. The constructor stamps each new instance with the caller system id and name from
 * the default InterfaceSource. Callers then fill the other fields through setters or directly,
 * since most fields are public. toJson and toJsonNoEncoder both hand the whole object to JsonUtil,
 * and only toJson adds UTF-8 URL encoding.
 */
package com.evtevia.isc.core.orm.identity;

import com.evtevia.isc.core.orm.complex.ExtProperty;
import com.evtevia.isc.core.orm.complex.InterfaceSource;
import com.evtevia.isc.service.adapter.utils.JsonUtil;

import java.net.URLEncoder;

public class IdentityParams extends ExtProperty {

    private static final long serialVersionUID = 6177580851273029402L;

    /**
     * Both caller-system fields are private and are first set by the constructor; a later setter
     * call replaces that default value.
     */
    private String invokeSysId;
    private String invokeSysName;

    private String dynamicQueryStr;
    private String dynamicOrderStr;

    /**
     * The fields from here on are public, so code can bypass the setters, and none of the setters
     * validates or copies its input.
     */
    public String busiId;

    public String orgId;
    public String orgRoleId;
    public String deptId;
    public String orgAttr;
    public String userId;
    public String nameCode;
    public String password;

    /* 客户端特征标识号 */
    public String clientIdentify;

    public String name;

    /**
     * Arrays are stored by reference: setUserIds and setOrderStr keep the caller's own array, so
     * changing its elements afterwards changes what this object holds.
     */
    public String[] userIds;
    public String[] orderStr;


    /**
     * Paging values are plain ints with no range check; left unset they are 0, and isCalculate is
     * false.
     */
    public int pageSize;
    public int pageNo;
    public boolean isCalculate;


    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * createDefaultInterfaceSource is called once per construction, so a freshly built object
     * already carries a caller-system id and name before any setter runs.
     */
    public IdentityParams() {
        InterfaceSource interfaceSource = InterfaceSource.createDefaultInterfaceSource();
        setInvokeSysId(interfaceSource.getInvokeSysId());
        setInvokeSysName(interfaceSource.getInvokeSysName());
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

    /**
     * @return the busiId
     */
    public String getBusiId() {
        return busiId;
    }

    /**
     * @param busiId the busiId to set
     */
    public void setBusiId(String busiId) {
        this.busiId = busiId;
    }

    /**
     * @return the orgId
     */
    public String getOrgId() {
        return orgId;
    }

    /**
     * @param orgId the orgId to set
     */
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * @return the orgRoleId
     */
    public String getOrgRoleId() {
        return orgRoleId;
    }

    /**
     * @param orgRoleId the orgRoleId to set
     */
    public void setOrgRoleId(String orgRoleId) {
        this.orgRoleId = orgRoleId;
    }

    /**
     * @return the deptId
     */
    public String getDeptId() {
        return deptId;
    }

    /**
     * @param deptId the deptId to set
     */
    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    /**
     * @return the orgAttr
     */
    public String getOrgAttr() {
        return orgAttr;
    }

    /**
     * @param orgAttr the orgAttr to set
     */
    public void setOrgAttr(String orgAttr) {
        this.orgAttr = orgAttr;
    }


    /**
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return the nameCode
     */
    public String getNameCode() {
        return nameCode;
    }

    /**
     * @param nameCode the nameCode to set
     */
    public void setNameCode(String nameCode) {
        this.nameCode = nameCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the userIds
     */
    public String[] getUserIds() {
        return userIds;
    }

    /**
     * @param userIds the userIds to set
     */
    public void setUserIds(String[] userIds) {
        this.userIds = userIds;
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

    public boolean getIsCalculate() {
        return isCalculate;
    }

    public void setIsCalculate(boolean isCalculate) {
        this.isCalculate = isCalculate;
    }

    /**
     * @return the clientIdentify
     */
    public String getClientIdentify() {
        return clientIdentify;
    }

    /**
     * @param clientIdentify the clientIdentify to set
     */
    public void setClientIdentify(String clientIdentify) {
        this.clientIdentify = clientIdentify;
    }


    public String getDynamicQueryStr() {
        return dynamicQueryStr;
    }

    public void setDynamicQueryStr(String dynamicQueryStr) {
        this.dynamicQueryStr = dynamicQueryStr;
    }

    public String getDynamicOrderStr() {
        return dynamicOrderStr;
    }

    public void setDynamicOrderStr(String dynamicOrderStr) {
        this.dynamicOrderStr = dynamicOrderStr;
    }

    /**
     * 把IdentityParams对象转化为JSON字符串并进行UTF-8 URL编码
     */
    public String toJson() throws Exception {
        // The JSON text from JsonUtil is form-encoded by URLEncoder, so spaces become '+' and
        // other reserved characters become %XX escapes of their UTF-8 bytes; for example {"a":1}
        // becomes %7B%22a%22%3A1%7D. The receiver has to URL-decode it before parsing, and callers
        // must handle the declared Exception.
        return URLEncoder.encode(JsonUtil.toJson(this), "UTF-8");
    }

    /**
     * Returns the same JSON that toJson encodes, left unescaped, for places where the text need
     * not be URL-safe.
     */
    public String toJsonNoEncoder() throws Exception {
        return JsonUtil.toJson(this);
    }

}
