/*
 * Starts the front-loaded agent when the web application starts and stops it on shutdown. On
 * initialization it reads four context init parameters and builds a Config from them. It then
 * hands that Config to the singleton agent and calls startupAll. On destruction it calls
 * shutdownAll and swallows ISCServiceAgentException.
 */
package com.evtevia.isc.service.adapter.factory.agent.config;

import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;
import com.evtevia.isc.service.adapter.factory.agent.FrontLoadedAgantManage;
import com.evtevia.isc.service.adapter.factory.agent.IFrontLoadedAgent;
import com.evtevia.isc.service.adapter.utils.StringUtil;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * 读取上下文初始化参数并启动前置代理的监听器
 */
public class ISCSmAgentLoaderContextListener implements ServletContextListener{

	public static final String SERVICEURI = "iscServiceURI";
	public static final String CACHEJMSURI = "iscCacheJmsURI";
	public static final String LOGJMSURI = "iscLogJmsURI";
	public static final String INVOKEAPPID = "iscInvokeAppId";
	
	/**
	 * The agent instance is obtained from FrontLoadedAgantManage.getInstance() when the listener
	 * is constructed.
	 */
	IFrontLoadedAgent agent = FrontLoadedAgantManage.getInstance();

	@Override
	public void contextInitialized(ServletContextEvent event) {
		Config config =buildAgentConfig(event.getServletContext());
		agent.setConfigProps(config);
		agent.startupAll();
	}
	
	@Override
	public void contextDestroyed(ServletContextEvent event) {
		// An agent exception at shutdown is ignored so that it does not propagate to the servlet
		// container.
		try {
			agent.shutdownAll();
		} catch (ISCServiceAgentException e) {
			//ignore;
		}
	}

	/**
	 * Returns null only when StringUtil.hasLength is false for all four parameters. If any one is
	 * set, all four go to ConfigManager.create. Example: only iscServiceURI given still creates a
	 * config, with the other three values passed as read.
	 */
	private Config buildAgentConfig(ServletContext context) {
		String serviceURI = context.getInitParameter(SERVICEURI);
		String appId = context.getInitParameter(INVOKEAPPID);
		String cacheJmsURI = context.getInitParameter(CACHEJMSURI);
		String logJmsURI = context.getInitParameter(LOGJMSURI);
		if(!StringUtil.hasLength(serviceURI)
				&&!StringUtil.hasLength(appId)
				&&!StringUtil.hasLength(cacheJmsURI)
				&&!StringUtil.hasLength(logJmsURI)){
			return null;
		}
		return ConfigManager.create(serviceURI,appId,cacheJmsURI,logJmsURI);
	}
}
