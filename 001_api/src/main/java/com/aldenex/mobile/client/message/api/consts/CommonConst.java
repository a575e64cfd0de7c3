package com.aldenex.mobile.client.message.api.consts;

/**
 * 通用常量
 */
public class CommonConst {
	/**
	 * 调用接口成功的code
	 */
	public static final String SUCCESS_CODE = "100001";
	// 消息sdk版本
	public static final String CLIENT_VERSION = "1.1.0";
}
