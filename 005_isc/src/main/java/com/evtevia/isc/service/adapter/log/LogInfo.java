/*
 * Serializable bean that records one service call: when it started and ended, whether it returned
 * or threw, the error text, and the same name, params, type and code fields that LogMaping
 * carries. Accessors only get and set, with no checks or copies.
 */
package com.evtevia.isc.service.adapter.log;

import java.io.Serializable;
import java.util.Date;

/**
 * 一次服务方法调用的日志信息
 */
public class LogInfo implements Serializable {

    /**
     * Fixed, so Java serialization does not compute a UID from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private Date startTime;

    private Date endTime;

    /** Y：正常返回，N：发生异常 */
    private String state;

    private String methodName;

    private String name;

    /**
     * Stored by reference: a caller that later changes its array changes this record too.
     */
    private String[] params;

    private String type;

    private String methodCode;

    private String errorMsg;

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the held array itself, so edits through the result reach this object.
     */
    public String[] getParams() {
        return params;
    }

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

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
