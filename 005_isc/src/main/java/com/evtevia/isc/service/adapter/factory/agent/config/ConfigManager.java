/*
 * Creates ServiceAgentConfiguration instances typed as Config, passing none, one, or all four
 * settings: service URI, app id, and the cache and log JMS URIs.
 */
package com.evtevia.isc.service.adapter.factory.agent.config;

public class ConfigManager {

	public static Config create(){
		return new ServiceAgentConfiguration();
	}
	
	public static Config create(String serviceURI){
		return new ServiceAgentConfiguration(serviceURI);
	}
	
	public static Config create(String serviceURI,String appId,String cacheJmsURI,String logJmsURI){
		return new ServiceAgentConfiguration(serviceURI,appId,cacheJmsURI,logJmsURI);
	}
}
