/*
 * One row to sync: an action code (the base protocol defines c, u and d for add, update and
 * delete), the row's unique id and its column-to-value map. All three are set only by the
 * constructor and read afterwards.
 */
package com.evtevia.isc.datasync.protocol;

import java.io.Serializable;
import java.util.Map;

/**
 * 单条同步数据
 */
public class DataSyncRequestItem implements Serializable {

	private static final long serialVersionUID = 4230953352871489822L;

	/**
	 * 同步命令字，增加，修改，删除
	 */
	private String action;

	/**
	 * 数据唯一ID
	 */
	private String dataId;

	/**
	 * 同步的数据
	 */
	@SuppressWarnings({ "rawtypes" })
	private Map data;

	public DataSyncRequestItem(String act, String dataId, Map data) {
		this.action = act;
		this.dataId = dataId;
		this.data = data;
	}

	/**
	 * 获取数据唯一标识
	 */
	public String getDataId() {
		return dataId;
	}

	/**
	 * 获取同步数据内容
	 */
	@SuppressWarnings("rawtypes")
	public Map getData() {
		return data;
	}

	/**
	 * 获取操作类型
	 */
	public String getAction() {
		return action;
	}

}
