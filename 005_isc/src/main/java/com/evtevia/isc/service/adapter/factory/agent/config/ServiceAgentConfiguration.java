package com.evtevia.isc.service.adapter.factory.agent.config;

import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;

import java.io.Serializable;

import org.springframework.util.Assert;

/**
 * ISC服务代理工厂配置项。
 * 包含了配置项：统一权限服务服务端URL地址、权限服务调用方认证信息、
 * 缓存配置信息、授权日志配置信息3个子项。
 */
public class ServiceAgentConfiguration implements Config, Serializable, Cloneable {
	/**
	 * <code>serialVersionUID</code> 权限服务代理工厂配置项
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 权限服务默认URI地址key。
	 */
	public static final String serviceURLPropKey = "uri";
	/**
	 * 权限服务调用方认证信息配置key [author]
	 */
	public static final String authorPropKey = "author";
	/**
	 * 权限服务调用方认证信息缺省value [isc_manage]
	 */
	public static final String authorPropValue = "isc_manage";

	/** 统一权限服务服务端URL地址 */
	private String serviceURI;

	/** 业务应用系统Id */
	private String appId;

	/** 权限服务调用方认证信息，固定为缺省值 */
	private String authorization = authorPropValue;

	/** 缓存配置信息 */
	private CacheConfig cacheConfig;

	/** 授权日志配置信息 */
	private LogConfig logConfig;

	/**
	 * 无参数构造函数
	 */
	public ServiceAgentConfiguration() {
	}

	/**
	 * 构造函数<br>
	 * 只有一个参数配置ISC服务URL地址
	 * 
	 * @param serviceURI
	 *            ISC服务URL地址
	 */
	public ServiceAgentConfiguration(String serviceURI) {
		// Spring's Assert.hasLength throws IllegalArgumentException when the URI is null or empty,
		// so a configuration built through this constructor always has a usable service URI.
		Assert.hasLength(serviceURI, "统一权限服务端URL地址不能为空");

		this.serviceURI = serviceURI;
	}

	/**
	 * 构造函数
	 * 
	 * @param serviceURI
	 *            ISC服务URL地址
	 * @param appId
	 *            业务应用系统Id
	 * @param cacheJmsURI
	 *            缓存服务JMS URL地址
	 * @param logJmsURI
	 *            日志服务JMS URL地址
	 */
	public ServiceAgentConfiguration(String serviceURI, String appId, String cacheJmsURI, String logJmsURI) {
		// Runs the URI check before anything else is assigned. appId itself is not checked here
		// and may be null or empty.
		this(serviceURI);
		this.appId = appId;
		// Both sub-configs copy the appId given here. A later setAppId call does not reach them,
		// so they keep this value.
		this.cacheConfig = new CacheConfig(cacheJmsURI, appId);
		this.logConfig = new LogConfig(logJmsURI, appId);
	}

	/**
	 * 获取ISC服务URL地址
	 * 
	 * @return ISC服务URL地址
	 */
	public String getServiceURI() {
		return serviceURI;
	}

	/**
	 * 设置ISC服务URL地址
	 * 
	 * @param serviceURI
	 *            URL地址
	 */
	public void setServiceURI(String serviceURI) {
		// Unlike the constructor, this setter accepts null or an empty string.
		this.serviceURI = serviceURI;
	}

	/**
	 * 获取授权信息
	 * 
	 * @return 授权信息
	 */
	public String getAuthorization() {
		return authorization;
	}

	/**
	 * 已废弃，认证信息不能修改，调用时总是抛出异常。
	 * 
	 * @param authorization
	 */
	@Deprecated
	public void setAuthorization(String authorization) {
		// Always throws, so authorization keeps authPropValue for the life of the object. Any
		// binder that calls this setter will fail at that point.
		throw new IllegalArgumentException("不能修改前置节点认证信息");
	}

	/**
	 * 获取缓存配置信息
	 * 
	 * @return 缓存配置信息
	 */
	public CacheConfig getCacheConfig() {
		return cacheConfig;
	}

	/**
	 * 设置缓存配置信息
	 * 
	 * @param cacheConfig
	 *            缓存配置信息
	 */
	public void setCacheConfig(CacheConfig cacheConfig) {
		this.cacheConfig = cacheConfig;
	}

	/**
	 * 获取授权日志配置信息
	 * 
	 * @return 授权日志配置信息
	 */
	public LogConfig getLogConfig() {
		return logConfig;
	}

	/**
	 * 设置授权日志配置信息
	 * 
	 * @param logConfig
	 *            授权日志配置信息
	 */
	public void setLogConfig(LogConfig logConfig) {
		this.logConfig = logConfig;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Object.clone makes a shallow copy, so the clone shares the same CacheConfig and
		// LogConfig instances with the original.
		return super.clone();
	}

	/**
	 * 获取业务应用系统Id
	 * 
	 * @return appId 业务应用系统Id
	 */
	public String getAppId() {
		return appId;
	}

	/**
	 * 设置业务应用系统Id
	 * 
	 * @param appId
	 *            要设置的 appId
	 * @throws ISCServiceAgentException 
	 */
	public void setAppId(String appId) throws ISCServiceAgentException {
		// A null or empty id raises IllegalArgumentException from Assert, not the declared
		// ISCServiceAgentException.
		Assert.hasLength(appId, "业务系统Id不能为空");
		this.appId = appId;
	}

	/**
	 * 设置缓存JMS的URI，只有当用户没有设置cacheConfig时，此设置属性才有效。
	 * 
	 * @param cacheJmsURI
	 * @throws ISCServiceAgentException 
	 */
	public void setCacheJmsURI(String cacheJmsURI) throws ISCServiceAgentException {
		// Takes effect only while no cacheConfig exists, and appId is read at this moment. Call
		// setAppId first, or the new config holds the earlier appId, possibly null.
		if (getCacheConfig() == null) {
			this.cacheConfig = new CacheConfig(cacheJmsURI, getAppId());
		}
	}

	/**
	 * 设置日志服务的JMS的URI，只有当用户没有设置logConfig时，此设置属性才有效。
	 * 
	 * @param logJmsURI
	 * @throws ISCServiceAgentException 
	 */
	public void setLogJmsURI(String logJmsURI) throws ISCServiceAgentException {
		// Same rule as setCacheJmsURI: it is ignored once a logConfig exists, and appId is read
		// now.
		if (getLogConfig() == null) {
			this.logConfig = new LogConfig(logJmsURI, getAppId());
		}
	}

}
