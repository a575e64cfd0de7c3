/*
 * Holds shared string constants in nested interfaces, so callers compare against one definition:
 * web key names, error codes, user and account type codes, lock flags and mode names. Every value
 * is a String, so checks must use equals, not ==.
 */
package com.dorlera.common.constant;

public interface AdminConstants {
	/**
	 * 应用web接口响应码
	 */
	public static interface WEB {
		/**
		 * These are key names, not values; a lookup matches only the exact spelling, so "backurl"
		 * is a different key from "BackURL".
		 */
		public static final String OP_NAME = "op";
		public static final String MESSAGE = "message";
		public static final String ERROR = "error";
		public static final String BACK_URL = "BackURL";
		public static final String IGNORE_BACK_URL = "ignoreBackURL";
		public static final String CURRENT_URL = "currentURL";
		public static final String NO_QUERYSTRING_CURRENT_URL = "noQueryStringCurrentURL";
		public static final String CONTEXT_PATH = "ctx";
		public static final String CURRENT_USER = "user";
		public static final String CURRENT_USERNAME = "username";
		public static final String CURRENT_USER_MENUS = "userMenus";
	}

	/**
	 * 网关接口错误码
	 */
	public static interface ErrorCode {
		/**
		 * 安全校验
		 */
		public static final String UNKNOW_ACCOUNT_CODE = "601";
		/**
		 * Codes run from "601" to "604" as strings, so compare them as text rather than parsing
		 * them as numbers.
		 */
		public static final String NO_PERMISSION_CODE = "602";
		public static final String PASSWORD_TOO_WEAK_CODE = "603";
		public static final String NO_LOGIN_CODE = "604";
	}

	/**
	 * 用户类型
	 */
	public static interface USER {
		/**
		 * User type is "0" for a common user and "1" for an admin; ADMIN below is a separate name,
		 * not a type code.
		 */
		public static final String USER_TYPE_COMM = "0";
		public static final String USER_TYPE_ADMIN = "1";

		public static final String ADMIN = "admin";
		// 新增用户默认密码
		public static final String DEFAULT_PASSWORD = "CHANGE_ME";
	}

	public interface AccountType {
		// 永久账户
		String PERMANENT_ACCOUNT = "1";
		// 临时账户
		String TEMPORARY_ACCOUNT = "2";
	}

	public interface LockStatus {
		// 解锁
		String UNLOCK = "0";
		// 锁定
		String LOCK = "1";
	}

	public static interface LoginMode {
		public static final String CAS = "cas";
		public static final String LOCAL = "local";
	}

	public static interface OauthMode {
		public static final String CAS = "cas";
		public static final String LOCAL = "local";
	}

	public static interface DataSource {
		String LOCAL = "local";
		String ISC = "isc";
	}
}
