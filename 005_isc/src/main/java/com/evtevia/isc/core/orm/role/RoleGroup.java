/*
 * Carries one role group with id, name, system id and parentId, so groups can form a tree by
 * parent reference; Role points at a group through roleGroupId. All fields are mutable strings
 * with no validation.
 */
package com.evtevia.isc.core.orm.role;

import com.evtevia.isc.core.orm.complex.ExtProperty;

/**
 * 业务角色分组
 */
public class RoleGroup extends ExtProperty {

    private static final long serialVersionUID = 1L;

    private String id;

    private String name;

    private String systemId;

    private String parentId;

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

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
