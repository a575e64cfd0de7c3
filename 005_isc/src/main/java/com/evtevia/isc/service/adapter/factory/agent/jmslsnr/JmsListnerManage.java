/*
 * Static start and stop of the JMS listeners, each handed on to JmsListnerManageWrapper.
 */
package com.evtevia.isc.service.adapter.factory.agent.jmslsnr;

import com.evtevia.isc.service.adapter.cache.jms.JmsListnerManageWrapper;

/**
 * <b>Description</b>: <br>
 * JMS消息监听器集中管理类
 */
public class JmsListnerManage {

	/**
	 * 启动JMS
	 */
	public static void startup() {
		JmsListnerManageWrapper.startJmsListener();
	}

	/**
	 * 停止JMS
	 */
	public static void shutdown() {
		JmsListnerManageWrapper.stopJmsListener();
	}

	/**
	 * 获得程序配置的缓存令牌发送的时间间隔（秒）
	 * 
	 * @return 获得程序配置的缓存令牌发送的时间间隔（秒）
	 */
	public static long getTimeout() {
		// Fixed at 10 seconds; no configuration is read.
		return 10;
	}
}
