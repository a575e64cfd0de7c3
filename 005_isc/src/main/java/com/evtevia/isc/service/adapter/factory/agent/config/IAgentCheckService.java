/*
 * Contract for checking agent settings against the server: URI reachability, application lookup,
 * and the application's cache flag, read remotely by app id or from the local configuration;
 * failures raise ISCServiceAgentException.
 */
package com.evtevia.isc.service.adapter.factory.agent.config;

import com.evtevia.isc.core.orm.domain.BusinessApplication;
import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;

/**
 * 代理代理前置加载的配置信息，目前主要用于校验前置代理的配置信息，可以扩展放置日志缓存配置信息
 */
public interface IAgentCheckService {

	void checkServiceURI(String agentServiceURI) throws ISCServiceAgentException;

	BusinessApplication checkApplication(String appId)
			throws ISCServiceAgentException;

	void setCacheStatus(String appId, boolean isCache) throws ISCServiceAgentException;

	boolean getCacheStatus(String appId) throws ISCServiceAgentException;
	
	boolean getCacheStatus() throws ISCServiceAgentException;
}
