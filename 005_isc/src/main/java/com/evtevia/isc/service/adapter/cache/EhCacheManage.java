/*
 * Static start, stop and status helpers over the shared manager returned by EhCacheManageUtil,
 * each choosing what to do from that manager's current status.
 */
package com.evtevia.isc.service.adapter.cache;

import com.evtevia.isc.service.adapter.cache.utils.EhCacheManageUtil;

import net.sf.ehcache.Status;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EhCacheManage {
	protected static Log log = LogFactory.getLog(EhCacheManage.class);

	/**
	 * Caches are created only when the manager reports shutdown; an alive manager is just logged,
	 * and any other status does nothing.
	 */
	public static void startup(int maxElementsInMemory, int timeToLiveSeconds,
			int timeToIdleSeconds) {
		if (Status.STATUS_SHUTDOWN == EhCacheManageUtil.getManager()
				.getStatus()) {
			EhCacheManageUtil.createCacheMange(maxElementsInMemory,
					timeToLiveSeconds, timeToIdleSeconds);
		} else if (Status.STATUS_ALIVE == EhCacheManageUtil.getManager()
				.getStatus()) {
			log.info("鉴权代理cache已经启动.");
		}
	}

	/**
	 * Any manager not shut down is emptied first and then shut down.
	 */
	public static void shutdown() {
		if (Status.STATUS_SHUTDOWN == EhCacheManageUtil.getManager()
				.getStatus()) {
			log.info("鉴权代理cache已经停止.");
		} else {
			EhCacheManageUtil.getManager().removalAll();
			EhCacheManageUtil.getManager().shutdown();
		}
	}

	public static boolean isStarted() {
		if (Status.STATUS_ALIVE == EhCacheManageUtil.getManager().getStatus()) {
			return true;
		}
		return false;
	}

	public static void clearAllCache() {
		EhCacheManageUtil.getManager().clearAll();
	}
	
}
