package com.dorlera.common.constant;

/**
 * Names configuration parameter keys as dotted strings, split into an audit group and a business
 * group.
 */
public interface ConfigParamKey {
	public static interface AuditConstants {
		/**
		 * Only the key names are defined here; a lookup must match them exactly, dots and case
		 * included.
		 */
		public static final String AUDIT_LOG_ROWS_MAXIMUM = "audit.log.rows.maximum";
		public static final String ACCOUNT_LOGIN_FAILED_TIMES = "account.login.failed.times";
		public static final String ACCOUNT_LOGIN_FAILED_LOCK_DURATION = "account.login.failed.lock.duration";
		public static final String SECURITY_SESSIONS_MAXIMUM = "security.sessions.maximum";
		public static final String AUDIT_LOG_ON = "audit.log.on";
		public static final String SEND_MAIL_WHEN_AUDIT_LOG_REACH_LIMIT_ON = "audit.log.alert.sendmail.on";
		public static final String SYS_INSIDE_ROLE = "sys.inside.role";
		public static final String SYS_ACCESS_TIME = "sys.access.time";
	}

	public static interface BusinessConstants {
		/**
		 * These field names are lower case, unlike the other constants, but their values follow
		 * the same dotted form.
		 */
		public static final String patrol_effective_duration_min = "patrol.effective.duration.min";		
		public static final String user_whitelist_enabled_flag = "user.whitelist.enabled.flag";
	}
	
}
