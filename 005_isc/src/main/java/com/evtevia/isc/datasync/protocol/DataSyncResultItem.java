/*
 * Pairs a success flag with the id of one synchronized data item; both are set in the constructor
 * and there are no setters.
 */
package com.evtevia.isc.datasync.protocol;

import java.io.Serializable;

/**
 * 一条同步数据的处理结果
 */
public class DataSyncResultItem implements Serializable {

	private static final long serialVersionUID = 1L;

	// 是否处理成功
	private boolean success;

	// 数据ID
	private String dataId;

	public DataSyncResultItem(boolean success, String dataId) {
		this.success = success;
		this.dataId = dataId;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getDataId() {
		return dataId;
	}

}
