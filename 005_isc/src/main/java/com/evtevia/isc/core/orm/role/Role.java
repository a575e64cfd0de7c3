/*
 * Carries one business role as a mutable string bean: id, name, code, system id, the id of its
 * role group, and a role type. It links to RoleGroup through roleGroupId, and OrganizationalRole
 * refers back to it through its own roleId.
 */
package com.evtevia.isc.core.orm.role;

import com.evtevia.isc.core.orm.complex.ExtProperty;

/**
 * 业务角色
 */
public class Role extends ExtProperty {

    private static final long serialVersionUID = 1L;

    private String id;

    private String name;

    private String code;

    private String systemId;

    private String roleGroupId;

    /** 角色类型：0使用型，1管理型 */
    private String roleType;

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

    public String getRoleGroupId() {
        return roleGroupId;
    }

    public void setRoleGroupId(String roleGroupId) {
        this.roleGroupId = roleGroupId;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }
}
