package com.dorlera.common.constant;

/**
 * <p>
 * 围栏禁入，禁出模式
 * </p>
 *
 */
public interface FenceMode {
	/**
	 * Here NO_EXIT is "1" and NO_ENTER is "2".
	 */
	public static final String NO_EXIT = "1"; // 禁出
	public static final String NO_ENTER = "2"; // 禁入
}
