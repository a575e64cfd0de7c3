/*
 * Stand-in for the identity-centre audit log message LogMsgBean (com.evtevia.isc.common.jms.util),
 * which no registry serves: the serializable bean ProducerMsg sends as a JMS ObjectMessage, with
 * the fields the agent's LogBuilder fills. Times are epoch milliseconds.
 */
package com.evtevia.isc.common.jms.util;

import java.io.Serializable;

public class LogMsgBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String invokeSysName;
    private String invokeSysId;
    private String sysName;
    private String sysId;
    private String logType;
    private String moduleName;
    private String moduleCode;
    private String interfaceType;
    private String interfaceState;
    private long startTime;
    private long operationTime;
    private long endTime;
    private String logContent;

    public String getInvokeSysName() {
        return invokeSysName;
    }

    public void setInvokeSysName(String invokeSysName) {
        this.invokeSysName = invokeSysName;
    }

    public String getInvokeSysId() {
        return invokeSysId;
    }

    public void setInvokeSysId(String invokeSysId) {
        this.invokeSysId = invokeSysId;
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getInterfaceType() {
        return interfaceType;
    }

    public void setInterfaceType(String interfaceType) {
        this.interfaceType = interfaceType;
    }

    public String getInterfaceState() {
        return interfaceState;
    }

    public void setInterfaceState(String interfaceState) {
        this.interfaceState = interfaceState;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(long operationTime) {
        this.operationTime = operationTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getLogContent() {
        return logContent;
    }

    public void setLogContent(String logContent) {
        this.logContent = logContent;
    }
}
