/*
 * Carries one business organization as a mutable bean of string properties, each with a plain
 * getter and setter and no checks, so any value, null included, is stored as given. It extends
 * ExtProperty and is the element type of the organization lists returned by IOrganizationService
 * and IdentityService.
 */
package com.evtevia.isc.core.orm.organization;

import com.evtevia.isc.core.orm.complex.ExtProperty;

/**
 * 业务组织
 */
public class BusinessOrganization extends ExtProperty {

    /**
     * Pinned to 1L so an existing serialized form stays readable after compatible field changes,
     * rather than failing on a recomputed class version.
     */
    private static final long serialVersionUID = 1L;

    private String id;

    private String name;

    private String code;

    /**
     * Holds another organization's id as plain text; nothing here checks that the parent exists or
     * that following parents ever ends.
     */
    private String parentId;

    private String systemId;

    /** 组织性质（ORG_PROP） */
    private String natureId;

    /** 组织维度（ORG_DIMENSION） */
    private String dimId;

    /** 统一编码 */
    private String unicode;

    private String orgType;

    /** 是否有效：Y、N */
    private String state;

    /**
     * Kept as a String, so a plain string sort puts "10" before "9"; callers who need numeric
     * order must parse it.
     */
    private String dispOrder;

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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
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

    public String getUnicode() {
        return unicode;
    }

    public void setUnicode(String unicode) {
        this.unicode = unicode;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDispOrder() {
        return dispOrder;
    }

    public void setDispOrder(String dispOrder) {
        this.dispOrder = dispOrder;
    }
}
