/*
 * Device codes for record type, audit need, audit status, online state, device status and device
 * type, all as strings.
 */
package com.dorlera.common.constant;

public interface DeviceConstants {

	public static interface RecordType {
		public static final String SCRAP = "1"; // 报废
		public static final String REPLACE = "2"; // 换发
	}

	public static interface IsAudit {
		public static final String NO_AUDIT = "0"; // 不需要审核
		public static final String AUDIT = "1"; // 需要审核
	}

	public static interface AuditStatus {
		public static final String SUBMIT = "0"; // 提交
		public static final String AGREE = "1"; // 同意
		/**
		 * Refusal is "-1", not "2", so the three audit states are "0", "1" and "-1".
		 */
		public static final String DISAGREE = "-1"; // 拒绝
	}

	public static interface DeviceOnline {
		public static final String OFF_LINE = "0"; // 设备离线
		public static final String ON_LINE = "1"; // 设备在线
	}

	public static interface DeviceStatus {
		/**
		 * SCRAP and REPLACE reuse the RecordType values "1" and "2", so a status and a record type
		 * with the same meaning hold the same string.
		 */
		public static final String NORMAL = "0"; // 正常
		public static final String SCRAP = "1"; // 报废
		public static final String REPLACE = "2"; // 换发
	}

	public static interface DeviceType {
		public static final String RECORDER = "100001"; // 记录仪
		public static final String AIO = "100002"; // 一体机
	}

}
