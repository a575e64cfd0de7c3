/*
 * Log event result, event type, IP source and patrol action codes, all as strings.
 */
package com.dorlera.common.constant;

public interface LogConstants {
	/**
	 * 日志事件操作结果
	 */
	public static interface LogEvtResult {
		public static final String FAIL = "0";					// 失败
		public static final String SUCCESS = "1";			// 成功
	}
	
	/**
	 * 日志事件类型
	 */
	public static interface LogEvtType {
		public static final String SYSTEM = "1";					// 系统日志
		public static final String BUSINESS = "2";			// 业务日志
	}
	
	/**
	 * 日志IP来源
	 */
	public static interface IpSource {
		public static final String IGW = "0";					// 0:来自IGW
		public static final String PLATFORM = "1";			// 1:来自平台
	}
	
	/**
	 * 日志监控巡视类型
	 */
	public static interface PatrolType {
		/**
		 * Codes 1 to 6 start an action and 7 to 10 end one: 7 closes VIDEO, 8 closes TRACE, 9
		 * closes IMAGE and 10 closes AUDIO, while RECORD and CALL have no close code. As strings,
		 * "10" sorts before "2".
		 */
		public static final String VIDEO = "1";								//1：点播视频
		public static final String RECORD = "2";							//2：点播录音
		public static final String CALL = "3";								//3：呼叫
		public static final String TRACE = "4";								//4：实时位置                     
		public static final String IMAGE = "5";								//5：看图
		public static final String AUDIO = "6";								//6：对讲
		public static final String CLOSE_VIDEO = "7";						//7：关闭视频
		public static final String CLOSE_TRACE = "8";						//8：关闭实时轨迹
		public static final String CLOSE_IMAGE = "9";						//9：关闭看图
		public static final String CLOSE_AUDIO = "10";						//10：关闭对讲
	}
}
