/*
 * Carries one permission object as a mutable string bean: its id, name, business code, code, the
 * id of the function it belongs to, and the system id. IResourceService returns lists of it for
 * lookups by id, name, function id, codes or role, and takes such a list when adding a function.
 */
package com.evtevia.isc.core.orm.resource;

import com.evtevia.isc.core.orm.complex.ExtProperty;

/**
 * 权限对象（功能上的操作）
 */
public class PermissionObject extends ExtProperty {

    private static final long serialVersionUID = 1L;

    private String id;

    private String name;

    private String busiCode;

    private String code;

    private String funcId;

    private String systemId;

    /** 是否继承 */
    private String isInherit;

    /** 其他信息 */
    private String otherInf;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFuncId() {
        return funcId;
    }

    public void setFuncId(String funcId) {
        this.funcId = funcId;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public String getIsInherit() {
        return isInherit;
    }

    public void setIsInherit(String isInherit) {
        this.isInherit = isInherit;
    }

    public String getOtherInf() {
        return otherInf;
    }

    public void setOtherInf(String otherInf) {
        this.otherInf = otherInf;
    }
}
