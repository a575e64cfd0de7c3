/*
 * Sends log records: each non-null LogInfo becomes a LogMsgBean through LogBuilder and is handed
 * to ProducerMsg, while the on/off switch is read from ConfigHolder.
 */
package com.evtevia.isc.service.adapter.log;

import com.evtevia.isc.common.jms.util.LogMsgBean;
import com.evtevia.isc.common.jms.util.ProducerMsg;
import com.evtevia.isc.service.adapter.factory.agent.config.ConfigHolder;

public class LogService implements ILogService{
	/**
	 * 发送日志消息
	 */
	@Override
	public void send(LogInfo info) {
		// A null record, as built for a method without a mapping, is dropped without sending.
		if(info!=null){
			LogMsgBean msgBean=LogBuilder.createLogMsgBean(info);
			ProducerMsg.sendMsg(msgBean);
		}
	}
	/**
	 * 获取日志开关
	 */
	@Override
	public boolean isLog() {
		return ConfigHolder.islog();
	}
	
}
