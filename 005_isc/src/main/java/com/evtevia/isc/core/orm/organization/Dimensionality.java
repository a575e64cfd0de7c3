/*
 * Carries one organization dimension as a mutable bean of id, name, code and owning system id,
 * with plain accessors and a fixed serialVersionUID; IOrganizationService.getDimensionality
 * returns lists of it for one system id.
 */
package com.evtevia.isc.core.orm.organization;

import com.evtevia.isc.core.orm.complex.ExtProperty;

/**
 * 组织维度
 */
public class Dimensionality extends ExtProperty {

    private static final long serialVersionUID = 1L;

    private String id;

    private String name;

    private String code;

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
}
