/*
 * Carries one data set record (id, name, business code and system id) as a mutable string bean
 * extending ExtProperty. The deprecated getDataSetBy methods of IResourceService return lists of
 * it, keyed by an organization role or a user and optionally narrowed by a function or permission
 * id.
 */
package com.evtevia.isc.core.orm.resource;

import com.evtevia.isc.core.orm.complex.ExtProperty;

/**
 * 数据集
 */
public class DataSet extends ExtProperty {

    private static final long serialVersionUID = 1L;

    private String id;

    private String name;

    private String busiCode;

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

    public String getBusiCode() {
        return busiCode;
    }

    public void setBusiCode(String busiCode) {
        this.busiCode = busiCode;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }
}
