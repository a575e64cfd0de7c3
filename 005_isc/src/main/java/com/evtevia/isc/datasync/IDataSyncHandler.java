package com.evtevia.isc.datasync;

import com.evtevia.isc.datasync.protocol.DataSyncRequest;
import com.evtevia.isc.datasync.protocol.DataSyncResponse;
import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;

/**
 * 数据同步处理入口接口
 */
public interface IDataSyncHandler {
	
	/**
	 * 处理接收到的数据同步消息
	 */
	public DataSyncResponse syncHandle(DataSyncRequest request) throws ISCServiceAgentException;
}
