/*
 * Holds the name, params, type and code read off one @Log-annotated method; ClassUtil.loadLogInfo
 * fills one per method and keys it by ClassUtil.getMethodSignature, so the record itself names no
 * method or class.
 */
package com.evtevia.isc.service.adapter.log;

import java.io.Serializable;

/**
 * 一个服务方法上@Log注解的内容：名称、参数说明、类型、编码
 */
public class LogMaping implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    private String[] params;

    private String type;

    private String methodCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getParams() {
        return params;
    }

    /**
     * Keeps the given array, not a copy.
     */
    public void setParams(String[] params) {
        this.params = params;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMethodCode() {
        return methodCode;
    }

    public void setMethodCode(String methodCode) {
        this.methodCode = methodCode;
    }
}
