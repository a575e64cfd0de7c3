/*
 * Holds the agent's cache settings: whether caching is on, the JMS broker URI and topic for cache
 * messages, and the time-to-live and idle seconds of a temporary cache. It also holds the property
 * keys that ConfigHolder reads them by. The two-argument constructor derives the topic and turns
 * caching on after validating its input. The no-argument constructor plus setters, used by
 * ConfigHolder, store values without those checks.
 */
package com.evtevia.isc.service.adapter.factory.agent.config;

import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;
import com.evtevia.isc.service.adapter.utils.StringUtil;

import java.io.Serializable;

/**
 * Cache 配置信息
 */
public class CacheConfig implements Serializable,Cloneable {

	private static final long serialVersionUID = 1L;
	
	public static final String iscachePropKey="iscache";
	public static final String cacheJmsURIPropKey="jms_url";
	public static final String cacheJmsTopicPropKey="jms_topic";
	public static final String cacheJmsTopicPrefix="AGENT_MQ_";
	public static final String tempCacheTimeToLiveSecondsKey="temp_cache_timeToLiveSeconds";
	public static final String tempCacheTimeToIdleSecondsKey="temp_cache_timeToIdleSeconds";
	public static final int defaultMaxElementsInMemory = 10000;
	public static final int defaultTimeToLiveSeconds = 10;
	public static final int defaultTimeToIdleSeconds = 10;
	
	public static final boolean defaultIsCache = false;
	private boolean iscache = defaultIsCache;
	private String cacheJmsURI;
	private String cacheJmsTopic;
	/**
	 * These stay 0 unless set; ConfigHolder fills them from the temp_cache_* properties.
	 */
	private int tempCacheTimeToLiveSeconds;
	private int tempCacheTimeToIdleSeconds;
	
	public CacheConfig(){
		
	}
	
	/**
	 * Example: app id "crm" gives topic "AGENT_MQ_crm". If the URI fails StringUtil.isJmsURI or
	 * the app id is empty, ISCServiceAgentException is thrown, so every object this constructor
	 * returns has iscache set to true.
	 */
	public CacheConfig(String cacheJmsURI,String jmsTopicAppId){
		this();
		this.cacheJmsURI=StringUtil.buildJmsURI(cacheJmsURI);
		//消息队列Topic由前缀加业务系统ID组成
		this.cacheJmsTopic = buildCacheJmsTopic(jmsTopicAppId);
		// Validation uses the raw argument, not the value normalized by buildJmsURI above.
		boolean isJmsURI = StringUtil.isJmsURI(cacheJmsURI);
		if(!isJmsURI){
			throw new ISCServiceAgentException("配置的缓存JMS服务地址不正确，"+cacheJmsURI);
		}
		if(isJmsURI&&!StringUtil.hasLength(jmsTopicAppId)){
			throw new ISCServiceAgentException("配置信息不完整，如果配置缓存JMS服务地址必须配置业务系统Id，"+cacheJmsURI);
		}
		if(isJmsURI){
			this.iscache = Boolean.TRUE;
		}
	}
	
	private String buildCacheJmsTopic(String jmsTopicAppId) {
		return cacheJmsTopicPrefix+jmsTopicAppId;
	}

	public boolean isIscache() {
		return iscache;
	}
	public void setIscache(boolean iscache) {
		this.iscache = iscache;
	}
	public String getCacheJmsURI() {
		return cacheJmsURI;
	}
	/**
	 * Normalizes through StringUtil.buildJmsURI, as the constructor does, so both paths store the
	 * same form.
	 */
	public void setCacheJmsURI(String cacheJmsURI) {
		this.cacheJmsURI = StringUtil.buildJmsURI(cacheJmsURI);
	}

	public String getCacheJmsTopic() {
		return cacheJmsTopic;
	}

	public void setCacheJmsTopic(String cacheJmsTopic) {
		this.cacheJmsTopic = cacheJmsTopic;
	}
	
	/**
	 * Returns false when the topic is exactly "AGENT_MQ_", that is, the prefix with no app id
	 * after it. A null topic returns true, because equals(null) is false.
	 */
	public boolean checkCacheJmsTopicConfig(){
		return !cacheJmsTopicPrefix.equals(getCacheJmsTopic());
	}

	public int getTempCacheTimeToLiveSeconds() {
		return tempCacheTimeToLiveSeconds;
	}

	public void setTempCacheTimeToLiveSeconds(int tempCacheTimeToLiveSeconds) {
		this.tempCacheTimeToLiveSeconds = tempCacheTimeToLiveSeconds;
	}

	public int getTempCacheTimeToIdleSeconds() {
		return tempCacheTimeToIdleSeconds;
	}

	public void setTempCacheTimeToIdleSeconds(int tempCacheTimeToIdleSeconds) {
		this.tempCacheTimeToIdleSeconds = tempCacheTimeToIdleSeconds;
	}
}
