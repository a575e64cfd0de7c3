/*
 * Shared base for sync request and response messages: holds the source system id, the target table
 * and a transport id generated at construction. Equality and hash code depend only on the
 * transport id, so two messages compare equal when they carry the same id, which setTransportId
 * lets a caller arrange.
 */
package com.evtevia.isc.datasync.protocol;

import java.io.Serializable;
import java.util.UUID;

public class DataSyncProtocol implements Serializable {

	private static final long serialVersionUID = 2433564157761441508L;

	// 请求命令字：数据添加
	public static final String REQ_ACTION_ADD = "c";

	// 请求命令字：数据修改
	public static final String REQ_ACTION_UPDATE = "u";

	// 请求命令字：数据删除
	public static final String REQ_ACTION_REMOVE = "d";

	// 事务ID
	protected String transportId;

	/**
	 * Instance initializers run before the constructor body, so this prefix is set when the
	 * transport id is built.
	 */
	private String proPrefix = "DSYNC";

	// 请求数据所属的业务系统
	protected String appId;

	// 请求数据表
	protected String domain;

	public DataSyncProtocol(String appId, String domain) {
		this.appId = appId;
		this.domain = domain;
		// UUID text has 36 characters with four hyphens; stripping them leaves 32 hex characters,
		// so the id is DSYNC plus 32 characters, 37 in all.
		this.transportId = (new StringBuilder(proPrefix)).append(UUID.randomUUID().toString().replace("-", "")).toString();
	}

	/**
	 * 获取事务ID
	 */
	public String getTransportId() {
		return this.transportId;
	}

	/**
	 * 设置事务ID
	 */
	public void setTransportId(String transId) {
		this.transportId = transId;
	}

	/**
	 * 获取请求数据的所属系统
	 */
	public String getAppId() {
		return this.appId;
	}

	/**
	 * 获取数据操作所属的数据表
	 */
	public String getDomain() {
		return this.domain;
	}

	/**
	 * 基于事务ID的哈希码，与equals一致
	 */
	public int hashCode() {
		return this.transportId.hashCode();
	}

	public boolean equals(Object obj) {
		DataSyncProtocol protocol = (DataSyncProtocol) obj;
		return protocol.getTransportId().equals(this.transportId);
	}

	/**
	 * Leaves out the transport id, so two different messages for the same system and table print
	 * alike.
	 */
	public String toString() {
		StringBuilder str = new StringBuilder();
		str.append("系统ID:").append(this.appId);
		str.append(",表名称:").append(this.domain);
		return str.toString();
	}
}
