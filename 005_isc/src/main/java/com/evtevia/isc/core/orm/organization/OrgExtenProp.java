/*
 * Carries the definition of one organization extension property (id, name, type and system id) as
 * a mutable string bean extending ExtProperty; IOrganizationService.getOrgExtenProperty returns
 * lists of it, found either by one id or by system id with a parameter map.
 */
package com.evtevia.isc.core.orm.organization;

import com.evtevia.isc.core.orm.complex.ExtProperty;

/**
 * 组织扩展属性
 */
public class OrgExtenProp extends ExtProperty {

    private static final long serialVersionUID = 1L;

    private String id;

    /** 扩展属性名称（ORG_EXTPROP_PRO_NAME） */
    private String name;

    /** 扩展属性类型（ORG_EXTPROP_PRO_TYPE） */
    private String type;

    private String systemId;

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
}
