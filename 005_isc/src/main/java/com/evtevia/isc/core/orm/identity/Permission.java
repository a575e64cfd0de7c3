package com.evtevia.isc.core.orm.identity;

import java.io.Serializable;

/**
 * Serializable value holder for one orgRoleId, sproleId and orgId combination, with a default
 * flag.
 */
public class Permission implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * These fields are package-private, so classes in this package can bypass the accessors.
     */
    String orgRoleId;
    String sproleId;
    String orgId;
    boolean isDefault;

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
     * @return the sproleId
     */
    public String getSproleId() {
        return sproleId;
    }

    /**
     * @param sproleId the sproleId to set
     */
    public void setSproleId(String sproleId) {
        this.sproleId = sproleId;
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
     * @return the isDefault
     */
    public boolean isDefault() {
        // The names isDefault and setDefault expose a bean property called "default", not
        // "isDefault".
        return isDefault;
    }

    /**
     * @param isDefault the isDefault to set
     */
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

}
