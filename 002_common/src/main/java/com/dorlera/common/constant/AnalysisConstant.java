/*
 * Status and type codes for analysis records, each a one-character string.
 */
package com.dorlera.common.constant;

public interface AnalysisConstant {
	/**
	 * Statuses run from "0" to "3" as strings; compare them with equals rather than by numeric
	 * order.
	 */
	public static interface AnalysisStatus {
		// 0:未处理
		public static final String PEND_HANDLE = "0";
		// 1:已处理
		public static final String HAVING_HANDLE = "1";
		// 2:已分析
		public static final String HAVING_ANALYSIS = "2";
		// 3:分析完成
		public static final String ANALYSIS_COMPLETE = "3";
	}

	public static interface Type {
		// 1:人工上报
		public static final String MANUAL = "1";
		// 2:自动分析
		public static final String AUTOMATIC = "2";
	}

	public static interface ConfirmStatus {
		// 0:待确认
		public static final String PEND_CONFIRM = "0";
		// 1:已确认
		public static final String HAVE_CONFIRM = "1";
	}

	public static interface ResultStatus {
		// 0:误判
		public static final String ERROR = "0";
		// 1:真判
		public static final String CORRECT = "1";
	}
}
