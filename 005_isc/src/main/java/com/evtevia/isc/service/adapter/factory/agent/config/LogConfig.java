/*
 * Holds operation-log settings: the JMS URI and queue for log messages, whether logging is on, the
 * invoking system's id and name, and the log level. It also holds the property keys that
 * ConfigHolder reads them by. Like CacheConfig, the two-argument constructor turns logging on only
 * when the URI passes StringUtil.isJmsURI and the invoking system id is non-empty; otherwise it
 * throws ISCServiceAgentException.
 */
package com.evtevia.isc.service.adapter.factory.agent.config;

import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;
import com.evtevia.isc.service.adapter.utils.StringUtil;

import java.io.Serializable;

/**
 * 操作日志的配置信息
 */
public class LogConfig implements Serializable,Cloneable{

	private static final long serialVersionUID = 1L;
	
	public static final String logJmsURIPropKey = "jms_cluster_url";
	public static final String logJmsQueuePropKey = "msgQueue";
	public static final String invokeSysNamePropKey ="invokeSysName";
	public static final String invokeSysIdPropKey ="invokeSysId";
	public static final String islogPropKey = "islog";
	public static final String logLevelPropKey = "logLevel";
	public static final String defaultInvokeSysId = "SGUAP";
	public static final String defaultInvokeSysName = "统一权限管理平台";
	/**
	 * Evaluates to the string "info", the name of the enum constant.
	 */
	public static final String defaultLogLevel = LogLevel.info.name();
	public static final boolean defaultIsLog =false;
	private String logJmsURI;
	private String logJmsQueue;
	private boolean islog = defaultIsLog;
	private String invokeSysId;
	private String invokeSysName;
	private String logLevel;

	public LogConfig(){
		
	}
	
	/**
	 * The normalized URI and the id are stored before the checks, and the URI check uses the raw
	 * argument. If either check fails the constructor throws; otherwise islog ends up true.
	 */
	public LogConfig(String logJmsURI,String invokeSysId){
		this();
		this.logJmsURI=buildJmsURI(logJmsURI);
		this.invokeSysId=invokeSysId;
		boolean isJmsURI = StringUtil.isJmsURI(logJmsURI);
		if(!isJmsURI){
			throw new ISCServiceAgentException("配置的日志JMS服务地址不正确，"+logJmsURI);
		}
		if(isJmsURI&&!StringUtil.hasLength(invokeSysId)){
			throw new ISCServiceAgentException("配置信息不完整，如果配置日志JMS服务地址必须配置业务系统Id，"+logJmsURI);
		}
		if(isJmsURI){
			this.islog = Boolean.TRUE;
		}
	}
	
	public String getLogJmsURI() {
		return logJmsURI;
	}
	/**
	 * Normalizes the same way as the constructor, so both paths store the same URI form.
	 */
	public void setLogJmsURI(String logJmsURI) {
		this.logJmsURI = buildJmsURI(logJmsURI);
	}
	public String getLogJmsQueue() {
		return logJmsQueue;
	}
	public void setLogJmsQueue(String logJmsQueue) {
		this.logJmsQueue = logJmsQueue;
	}
	public boolean isIslog() {
		return islog;
	}
	public void setIslog(boolean islog) {
		this.islog = islog;
	}
	public String getInvokeSysId() {
		return invokeSysId;
	}
	public void setInvokeSysId(String invokeSysId) {
		this.invokeSysId = invokeSysId;
	}
	public String getInvokeSysName() {
		return invokeSysName;
	}
	public void setInvokeSysName(String invokeSysName) {
		this.invokeSysName = invokeSysName;
	}
	public String getLogLevel() {
		return logLevel;
	}
	/**
	 * Stored as a plain string; nothing here checks it against the LogLevel names.
	 */
	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}

	
	private String buildJmsURI(String logJmsURI){
		return StringUtil.buildJmsURI(logJmsURI);
	}
}
