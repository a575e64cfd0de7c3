/*
 * Checks on a timer whether the cache status the service holds for appId matches the agent's local
 * status, and marks it unavailable on the service when only the local side is down.
 * checkCacheStatus runs this task on its own Timer and may be called only once per instance, since
 * a TimerTask cannot be scheduled twice. stop cancels both the task and the timer.
 */
package com.evtevia.isc.service.adapter.factory.agent.heartbeat;

import com.evtevia.isc.service.adapter.factory.agent.config.IAgentCheckService;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <b>Description</b>: <br>
 * <p>
 * 用于轮询JMS连通性，及时更新连通性的状态
 * </p>
 */
public class HeartbeatTask extends TimerTask {
	Timer timer = new Timer();
	private IAgentCheckService agentCheckService;
	private String appId;

	/**
	 * @param appId
	 *            业务应用系统Id
	 * @param agentCheckService
	 *            探测判断客户端跟服务器端缓存连通性的对象
	 */
	public HeartbeatTask(String appId,IAgentCheckService agentCheckService) {
		super();
		this.appId = appId;
		this.agentCheckService = agentCheckService;
	}

	/**
	 * 执行Agent和对应AppId的缓存连通性定时检查
	 * 
	 * @param delay
	 *            延时
	 * @param period
	 *            间隔时间
	 */
	public void checkCacheStatus(long delay, long period) {
		this.timer.schedule(this, delay, period);
	}

	@Override
	public void run() {

		boolean statusInServer = agentCheckService.getCacheStatus(appId);
		boolean statusInMemory = agentCheckService.getCacheStatus();

		// 服务端状态为可用而本地状态不可用时，以本地状态更新服务端
		if (statusInServer && !statusInMemory) {
			// statusInMemory is false here, so the service side is set to unavailable; the reverse
			// mismatch is never written.
			agentCheckService.setCacheStatus(appId, statusInMemory);
		}

	}

	public void stop() {
		this.cancel();
		this.timer.purge();
		this.timer.cancel();
	}
}
