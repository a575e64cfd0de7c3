/*
 * Setter contract for agent settings; ConfigManager returns ServiceAgentConfiguration under this
 * type and the listener passes it to the agent.
 */
package com.evtevia.isc.service.adapter.factory.agent.config;

import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;

public interface Config {

	void setServiceURI(String serviceURI) throws ISCServiceAgentException;

	void setAppId(String appId) throws ISCServiceAgentException;

	void setCacheJmsURI(String cacheJmsURI)throws ISCServiceAgentException;

	void setLogJmsURI(String logJmsURI)throws ISCServiceAgentException;

}
