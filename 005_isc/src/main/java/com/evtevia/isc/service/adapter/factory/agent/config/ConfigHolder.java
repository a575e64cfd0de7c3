/*
 * Process-wide static holder for the agent configuration and the current BusinessApplication.
 * setServiceAgentConfiguration stores a clone of the caller's object. When nothing was set,
 * getServiceAgentConfiguration falls back to a default built once from the iscservicesadapter
 * properties and cached in defaultConfig. iscache, islog and getAppId all read through that
 * getter, so whichever runs first may trigger the property load.
 */
package com.evtevia.isc.service.adapter.factory.agent.config;

import com.evtevia.isc.core.orm.domain.BusinessApplication;
import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;
import com.evtevia.isc.service.adapter.utils.PropertyUtil;

import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.Assert;

/**
 * 代理代理前置加载的配置信息，目前主要用于校验前置代理的配置信息，可以扩展放置日志缓存配置信息
 */
public class ConfigHolder {

	public static Log log =LogFactory.getLog(ConfigHolder.class);
	public static final String agentConfigFileName ="iscservicesadapter";
	public static BusinessApplication application = new BusinessApplication();
	private static ServiceAgentConfiguration config;
	private static ServiceAgentConfiguration defaultConfig;
	
	/**
	 * Stores the result of clone() rather than the argument. A null argument fails the assert with
	 * IllegalArgumentException, and CloneNotSupportedException is logged and rethrown as
	 * ISCServiceAgentException.
	 */
	public static void setServiceAgentConfiguration(ServiceAgentConfiguration config){
		Assert.notNull(config,"前置节点配置信息不能为空");
		try {
			ConfigHolder.config=(ServiceAgentConfiguration)config.clone();
		} catch (CloneNotSupportedException e) {
			log.error("前置节点配置信息设置失败");
			throw new ISCServiceAgentException("前置节点配置信息设置失败, 可能的失败原因： "+e.getMessage());
		}
	}
	
	/**
	 * After the fallback, config and defaultConfig refer to the same object.
	 */
	public static ServiceAgentConfiguration getServiceAgentConfiguration(){
		if(ConfigHolder.config==null){
			ConfigHolder.log.info("鉴权代理加载配置文件iscservicesadapter中默认配置信息......");
			ConfigHolder.config = getDefaultServiceAgentConfiguration();
		}
		return ConfigHolder.config;
	}
	
	/**
	 * Builds the default only once; later calls return the cached instance.
	 */
	public static ServiceAgentConfiguration getDefaultServiceAgentConfiguration(){
		if(defaultConfig!=null){
			return defaultConfig;
		}
		PropertyUtil.newInstance(agentConfigFileName);
		Properties props = PropertyUtil.getSnapProps();
		CacheConfig cacheConfig = new CacheConfig();
		cacheConfig.setCacheJmsTopic(props.getProperty(CacheConfig.cacheJmsTopicPropKey));
		cacheConfig.setCacheJmsURI(props.getProperty(CacheConfig.cacheJmsURIPropKey));
		// Boolean.valueOf gives false for a missing value or any value other than "true", ignoring
		// case.
		cacheConfig.setIscache(Boolean.valueOf(props.getProperty(CacheConfig.iscachePropKey)));
		// A missing or non-numeric seconds value makes parseInt throw NumberFormatException; the
		// build then aborts before defaultConfig is assigned, so the next call tries again.
		cacheConfig.setTempCacheTimeToLiveSeconds(Integer.parseInt(props.getProperty(CacheConfig.tempCacheTimeToLiveSecondsKey)));
		cacheConfig.setTempCacheTimeToIdleSeconds(Integer.parseInt(props.getProperty(CacheConfig.tempCacheTimeToIdleSecondsKey)));
		LogConfig logConfig = new LogConfig();
		logConfig.setInvokeSysId(props.getProperty(LogConfig.invokeSysIdPropKey));
		logConfig.setInvokeSysName(props.getProperty(LogConfig.invokeSysNamePropKey));
		logConfig.setIslog(Boolean.valueOf(props.getProperty(LogConfig.islogPropKey)));
		logConfig.setLogLevel(props.getProperty(LogConfig.logLevelPropKey));
		logConfig.setLogJmsQueue(props.getProperty(LogConfig.logJmsQueuePropKey));
		logConfig.setLogJmsURI(props.getProperty(LogConfig.logJmsURIPropKey));
		defaultConfig = new ServiceAgentConfiguration();
		defaultConfig.setCacheConfig(cacheConfig);
		defaultConfig.setLogConfig(logConfig);
		defaultConfig.setServiceURI(props.getProperty(ServiceAgentConfiguration.serviceURLPropKey));
		// The app id is read with the literal key "appId" rather than a constant.
		defaultConfig.setAppId(props.getProperty("appId"));
		return defaultConfig;
	}
	
	public static boolean iscache(){
		return getServiceAgentConfiguration().getCacheConfig().isIscache();
	}
	
	public static boolean islog(){
		return getServiceAgentConfiguration().getLogConfig().isIslog();
	}
	
	public static BusinessApplication getApplication() {
		return application;
	}

	/**
	 * Changes the id of the shared object in place, so anyone holding the reference from
	 * getApplication sees it; the other overload replaces the reference instead.
	 */
	public static void setApplication(String appId) {
		application.setId(appId);
	}
	
	public static void setApplication(BusinessApplication app){
		application  = app;
	}

	public static String getAppId(){
		return getServiceAgentConfiguration().getAppId();
	}
}
