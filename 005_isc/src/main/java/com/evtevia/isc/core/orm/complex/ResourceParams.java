/*
 * Serializable holder of request parameters for resource (function and permission object) service
 * calls: user, application, resource and role ids, business codes, URL, a super-admin flag, a free
 * filter map, sort strings and paging. toJson serializes the whole object through JsonUtil and
 * URL-encodes the result as UTF-8, so the string can go into a URL. The other members are plain
 * getters and setters with no checks.
 */
package com.evtevia.isc.core.orm.complex;

import com.evtevia.isc.service.adapter.utils.JsonUtil;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 资源（功能、权限对象）服务的请求参数
 */
public class ResourceParams implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;

    private String appId;

    private String resId;

    /**
     * resIds, busiCodes and orderStr store and return the same array object, so later changes made
     * by the caller show through.
     */
    private String[] resIds;

    /** 资源名称 */
    private String resNane;

    private String busiCode;

    private String[] busiCodes;

    /** 功能分类 */
    private String resType;

    private String roleId;

    private String roleType;

    private String url;

    private boolean superAdmin;

    /**
     * The map is stored as given, not copied, and is null until set.
     */
    private Map<String, String> filterParam;

    private String[] orderStr;

    private int pageSize;

    /**
     * This page-number field is named pageNumber here, while the other parameter classes use
     * pageNo.
     */
    private int pageNumber;

    private boolean calculate;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String[] getResIds() {
        return resIds;
    }

    public void setResIds(String[] resIds) {
        this.resIds = resIds;
    }

    /**
     * The bean property for this getter is resNane, spelled as the field is.
     */
    public String getResNane() {
        return resNane;
    }

    public void setResNane(String resNane) {
        this.resNane = resNane;
    }

    public String getBusiCode() {
        return busiCode;
    }

    public void setBusiCode(String busiCode) {
        this.busiCode = busiCode;
    }

    public String[] getBusiCodes() {
        return busiCodes;
    }

    public void setBusiCodes(String[] busiCodes) {
        this.busiCodes = busiCodes;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * superAdmin is false until set, because it is a primitive boolean.
     */
    public boolean isSuperAdmin() {
        return superAdmin;
    }

    public void setSuperAdmin(boolean superAdmin) {
        this.superAdmin = superAdmin;
    }

    public Map<String, String> getFilterParam() {
        return filterParam;
    }

    public void setFilterParam(Map<String, String> filterParam) {
        this.filterParam = filterParam;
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

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public boolean isCalculate() {
        return calculate;
    }

    public void setCalculate(boolean calculate) {
        this.calculate = calculate;
    }

    /**
     * 转成JSON字符串并进行UTF-8 URL编码，与IdentityParams.toJson相同
     */
    public String toJson() throws Exception {
        // URLEncoder turns '{' into %7B, '"' into %22 and ':' into %3A, and spaces become '+', so
        // {"a":1} becomes %7B%22a%22%3A1%7D. The UTF-8 name is always supported, so any exception
        // comes from JsonUtil.
        return URLEncoder.encode(JsonUtil.toJson(this), "UTF-8");
    }

}
