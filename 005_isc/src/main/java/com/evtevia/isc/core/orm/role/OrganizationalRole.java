/*
 * Carries one organization role as a mutable string bean. Besides its own id, name, code and
 * system id, it holds orgId and roleId, so one instance links a business organization to a role.
 * Nothing here checks that the two ids exist or belong to the same system.
 */
package com.evtevia.isc.core.orm.role;

import com.evtevia.isc.core.orm.complex.ExtProperty;

/**
 * 业务组织角色
 */
public class OrganizationalRole extends ExtProperty {

    private static final long serialVersionUID = 1L;

    private String id;

    private String name;

    private String code;

    private String systemId;

    private String orgId;

    private String roleId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
}
