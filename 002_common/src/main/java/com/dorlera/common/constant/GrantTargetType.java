/*
 * Grant target type codes, with one code, for terminals.
 */
package com.dorlera.common.constant;

public interface GrantTargetType {
	public static final String TERM = "1"; // 终端

}
