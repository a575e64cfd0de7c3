/*
 * Alarm type and alarm status codes for devices.
 */
package com.dorlera.common.constant;

public interface DeviceAlarmConstants {
	
	public static interface AlarmType {
		/**
		 * Type codes are six-digit strings that share the prefix "9902" and end in "01" to "05".
		 */
		public static final String SOS 	= "990201";		//一键报警
		public static final String NO_ENTRY 	= "990202";		//	禁入报警
		public static final String NO_EXIT = "990203";		//禁出报警
		public static final String LOW_BATTERY = "990204";		//低电量报警
		public static final String LOW_STORAGE = "990205";		//低存储报警
	}
	
	public static interface AlarmStatus {
		public static final String UN_PROCESS = "0";			// 未处理
		public static final String PROCESSED = "1";			// 已处理
	}

}
