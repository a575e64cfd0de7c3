/*
 * Data holder for a base organization unit. It links to its parent through parentId and adds id,
 * name, code, an attribute category and a display order to what ExtProperty carries. It has only
 * plain getters and setters, so nothing checks that parentId names an existing unit.
 */
package com.evtevia.isc.core.orm.identity;

import com.evtevia.isc.core.orm.complex.ExtProperty;

/**
 * 基准组织（部门、单位）
 */
public class Department extends ExtProperty {

    /**
     * A fixed serial version keeps serialized instances readable as long as the fields stay the
     * same.
     */
    private static final long serialVersionUID = 1L;

    private String id;

    private String name;

    private String code;

    private String parentId;

    /** 组织属性类别：1部门、2岗位、3工作组、4节点 */
    private String orgAttr;

    /**
     * The display order is a string, so sorting on it directly is lexical: "10" sorts before "9"
     * unless the caller converts it.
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

    /**
     * orgAttr is stored unchecked, so values outside the categories listed on the field are
     * accepted.
     */
    public String getOrgAttr() {
        return orgAttr;
    }

    public void setOrgAttr(String orgAttr) {
        this.orgAttr = orgAttr;
    }

    public String getDispOrder() {
        return dispOrder;
    }

    public void setDispOrder(String dispOrder) {
        this.dispOrder = dispOrder;
    }
}
