/*
 * Holds general string codes shared across modules: flags, response codes, file category names,
 * date-time patterns and mode names.
 */
package com.dorlera.common.constant;

public interface Constants {

	public static interface EnabledFlag {
		/**
		 * Both flag groups use "1" for the set state and "0" for the unset one.
		 */
		public static final String ENABLED = "1";
		public static final String DISABLED = "0";
	}

	public static interface DeleteFlag {
		public static final String YES = "1";
		public static final String NO = "0";
	}

	public static interface ResponseCode {
		/**
		 * Success is "1" and failure is "0"; NEED_USER_CONFIRM, "1001", is a third outcome
		 * distinct from both.
		 */
		public static final String DEFAULT_SUCCESS_CODE = "1";
		public static final String DEFAULT_FAIL_CODE = "0";
		public static final String NEED_USER_CONFIRM = "1001";
	}

	public static interface FileType {
		/**
		 * These are category names, not extensions; FileTypeCollection has a list of the same name
		 * for each of them except PROGRAM.
		 */
		public static final String AUDIO = "audio";
		public static final String VIDEO = "video";
		public static final String PROGRAM = "program";
		public static final String IMAGE = "image";
		public static final String TXT = "txt";
		public static final String WORD = "word";
		public static final String EXCEL = "excel";
		public static final String PDF = "pdf";
		public static final String ZIP = "zip";
		public static final String GPS = "gps";
	}

	public static interface DateTimeFormat {
		/**
		 * Patterns use the usual Java letters: MM is month, mm is minute, HH is the 24-hour clock
		 * and SSS is milliseconds. yyyyMMddHHmmssSSS gives 17 digits and yyMMddHHmmss gives 12.
		 */
		public static final String yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
		public static final String yyyyMMdd = "yyyyMMdd";
		public static final String yyMMddHHmmss = "yyMMddHHmmss";
		public static final String yyyyMMddHHmmss = "yyyyMMddHHmmss";
		public static final String yyyyMMddHHmmssSSS = "yyyyMMddHHmmssSSS";
		public static final String yyMMdd = "yyMMdd";
		public static final String HHmm = "HHmm";
		public static final String HHmmss = "HHmmss";
		public static final String yyyy_MM_dd = "yyyy-MM-dd";
		public static final String yyyy_MM = "yyyy-MM";
	}

	public static interface OauthMode {
		public static final String CAS = "cas";
		public static final String LOCAL = "local";
	}

	public static interface DeploymentMode {
		public static final String PROD = "prod";
		public static final String LOCAL = "local";
	}
}
