/*
 * Reads the calling system's id and name from the log configuration on each call, walking
 * ConfigHolder's chain with no null checks along the way.
 */
package com.evtevia.isc.service.adapter.common;

import com.evtevia.isc.service.adapter.factory.agent.config.ConfigHolder;

/**
 * 取日志配置中的调用系统信息
 */
public class LogMsgUtil {

    /**
     * 调用系统ID
     */
    public static String getAppId() {
        return ConfigHolder.getServiceAgentConfiguration().getLogConfig().getInvokeSysId();
    }

    /**
     * 调用系统名称
     */
    public static String getAppName() {
        return ConfigHolder.getServiceAgentConfiguration().getLogConfig().getInvokeSysName();
    }
}
