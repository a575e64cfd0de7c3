package com.aldenex.mobile.client.message.api.utils;

import com.aldenex.smcrypto.CipherMode;
import com.aldenex.smcrypto.Sm2Utils;
import com.aldenex.smcrypto.Sm3Utils;
import com.aldenex.smcrypto.Sm4Utils;

import java.security.SecureRandom;
import java.util.Random;

// 加解密工具类
public class EnDecryptUtil {

	private EnDecryptUtil() {
	}

	private final static Random random = new SecureRandom();

	private final static Sm2Utils SM2_UTILS = new Sm2Utils(CipherMode.C1C2C3);

	/**
	 * 加密传输方法 <br>
	 * 传输内容sm4加密-》sm4密文进行sm3加密得摘要-》随机创建8位数字标识-》将以上三者拼接为一个字符串进行sm2加密传输
	 * 
	 * @param context 传输内容
	 * @param sm4key  业务系统当时创建消息接口应用出示的密钥
	 * @param sm2public 业务系统当时创建消息接口应用出示的国密2对应的公钥
	 * @return 经过转换后的报文信息
	 * @throws Exception 异常
	 */
	public static String transferEncrypt(String context, String sm4key, String sm2public) throws Exception {
		// {sm3(sm4密文)}|{随机的8位数字}|{sm4密文}

		// sm4密文
		context = Sm4Utils.ECB.encryptFromText(context, sm4key);

		// sm4加密后密文，进行sm3加密，并转大写得到摘要
		String sm3_sm4cont = Sm3Utils.encryptFromText(context).toUpperCase();

		// 拼接
		String sign = sm3_sm4cont + "|" + EnDecryptUtil.randomStr() + "|" + context;

		return SM2_UTILS.encryptASN1FromText(sm2public, sign);
	}

	/**
	 * 解密传输内容
	 * 
	 * @param encontext 接收到的报文密文
	 * @param sm4key    业务系统当时创建消息接口应用出示的密钥
	 * @param sm2privateKey 业务系统当时创建消息接口应用出示的国密2对应的私钥
	 * @return 解密后报文译文
	 * @throws Exception 异常
	 */
	public static String transferDencrypt(String encontext, String sm4key, String sm2privateKey) throws Exception {
		// sm2解密
		String sourceData = SM2_UTILS.decryptASN1ToText(sm2privateKey, encontext);

		// 将解密内容进行转换校验后sm4解密
		return EnDecryptUtil.parseSm2Source(sourceData, sm4key);
	}

	/**
	 * sm2解密结果进行处理
	 * @param sourceData 国密2原文
	 * @param sm4key 解密时需要用到的sm4加密key
	 * @return 解密后的字符串
	 * @throws Exception 异常
	 */
	private static String parseSm2Source(String sourceData, String sm4key) throws Exception {
		// 以指定符号将sourceData分割
		String[] parts = sourceData.split("\\|");
		if (parts.length != 3) {
			throw new Exception("Transfer sign encrypt nonconforming to specifications");
		}

		// sm3校验，默认大写
		if (!parts[0].equals(Sm3Utils.encryptFromText(parts[2]).toUpperCase())) {
			throw new Exception("Transfer sign verify failure");
		}

		// 解sm4
		return Sm4Utils.ECB.decryptToText(parts[2], sm4key);
	}

	/**
	 * 获取8位随机数
	 */
	public static String randomStr() {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < 8; i++) {
			builder.append(random.nextInt(10));
		}
		return builder.toString();
	}
}
