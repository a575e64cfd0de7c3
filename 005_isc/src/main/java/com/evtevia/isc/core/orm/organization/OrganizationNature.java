/*
 * Carries one organization nature entry with id, name, type, owning system id and a state flag,
 * all as strings with plain accessors and no validation. IOrganizationService.getOrgProperty
 * returns lists of it, found either by a single id or by system id plus a parameter map.
 */
package com.evtevia.isc.core.orm.organization;

import com.evtevia.isc.core.orm.complex.ExtProperty;

/**
 * 组织属性（性质）
 */
public class OrganizationNature extends ExtProperty {

    private static final long serialVersionUID = 1L;

    private String id;

    /** 属性名称（ORG_PRO_NAME） */
    private String name;

    /** 属性类型（ORG_PRO_TYPE） */
    private String type;

    private String systemId;

    /** 状态：Y正常、N禁用 */
    private String state;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
