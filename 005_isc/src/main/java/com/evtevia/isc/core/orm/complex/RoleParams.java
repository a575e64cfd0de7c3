/*
 * Serializable holder of request parameters for role service calls covering business roles, role
 * groups and organization roles: system, user and organization ids, the id, name and code for each
 * kind of role, a list of organization role ids, sort strings and paging. toJson serializes the
 * object through JsonUtil and URL-encodes the result as UTF-8. Everything else is a plain getter
 * or setter with no checks.
 */
package com.evtevia.isc.core.orm.complex;

import com.evtevia.isc.service.adapter.utils.JsonUtil;

import java.io.Serializable;
import java.net.URLEncoder;

/**
 * 角色（业务角色、角色分组、组织角色）服务的请求参数
 */
public class RoleParams implements Serializable {

    private static final long serialVersionUID = 1L;

    private String systemId;

    private String userId;

    private String roleGroupId;

    private String roleGroupName;

    private String roleId;

    private String roleName;

    private String roleCode;

    private String orgId;

    private String orgRoleId;

    /**
     * The array is stored and returned as the same object, so a caller's later changes to it show
     * through; orderStr works the same way.
     */
    private String[] orgRoleIds;

    private String orgRoleName;

    private String orgRoleCode;

    private String[] orderStr;

    /**
     * pageSize and pageNo are 0 until set, and no range is enforced.
     */
    private int pageSize;

    private int pageNo;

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

    public String getRoleGroupId() {
        return roleGroupId;
    }

    public void setRoleGroupId(String roleGroupId) {
        this.roleGroupId = roleGroupId;
    }

    public String getRoleGroupName() {
        return roleGroupName;
    }

    public void setRoleGroupName(String roleGroupName) {
        this.roleGroupName = roleGroupName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgRoleId() {
        return orgRoleId;
    }

    public void setOrgRoleId(String orgRoleId) {
        this.orgRoleId = orgRoleId;
    }

    public String[] getOrgRoleIds() {
        return orgRoleIds;
    }

    public void setOrgRoleIds(String[] orgRoleIds) {
        this.orgRoleIds = orgRoleIds;
    }

    public String getOrgRoleName() {
        return orgRoleName;
    }

    public void setOrgRoleName(String orgRoleName) {
        this.orgRoleName = orgRoleName;
    }

    public String getOrgRoleCode() {
        return orgRoleCode;
    }

    public void setOrgRoleCode(String orgRoleCode) {
        this.orgRoleCode = orgRoleCode;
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
     * 转成JSON字符串并进行UTF-8 URL编码，与IdentityParams.toJson相同
     */
    public String toJson() throws Exception {
        // The JSON is percent-encoded as UTF-8, so a role name with a space such as "a b" appears
        // as a+b inside the encoded JSON. Encoding cannot fail for UTF-8, so any exception comes
        // from JsonUtil.
        return URLEncoder.encode(JsonUtil.toJson(this), "UTF-8");
    }

}
