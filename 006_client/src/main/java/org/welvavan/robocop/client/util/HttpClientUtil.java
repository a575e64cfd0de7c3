/*
 * Creates HTTP clients and signs requests with header-based credentials. createHttpClient uses a
 * creator injected through setHttpClientCreator when one is set, and otherwise the shared default.
 * executeHttpMethod adds the auth headers and then executes, leaving the response reading and
 * connection release to the caller. postforJson and getforJson add no auth headers; they parse the
 * response body as a JSON object and release the connection in every case.
 */
package org.welvavan.robocop.client.util;

import java.io.IOException;
import java.security.SecureRandom;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.json.JSONObject;
import org.welvavan.robocop.client.HttpClientCreator;

/**
 * http操作工具
 */
public class HttpClientUtil {

	private static final String SKEY = "rbocup";
	private static SecureRandom random = new SecureRandom();

	private static HttpClientCreator httpClientCreator = null;
	private static DefaultHttpClientCreator defaultHttpClientCreator = null;

	public static HttpClient createHttpClient() {
		if (httpClientCreator != null) {
			return httpClientCreator.createHttpClient();
		} else {
			return DefaultHttpClientCreator.getInstance().createHttpClient();
		}
	}

	public static void addAuthHeader(HttpMethodBase method) {
		addAuthHeader(method, ConfigUtil.getKey(), ConfigUtil.getSecret());
	}

	/**
	 * The token is the lowercase-hex SHA-1 of key, millisecond timestamp, secret, the fixed SKEY
	 * string and nonce, joined with no separators; the timestamp and nonce sent in headers must
	 * match those used in the hash.
	 */
	public static void addAuthHeader(HttpMethodBase method,String system_key,String system_secret) {
		method.addRequestHeader("x-system-key", system_key);
		String timestamp = String.valueOf(System.currentTimeMillis());
		String nonce = String.valueOf(Math.abs(random.nextLong()));
		String token = HashCal.sha1(system_key + timestamp + system_secret+SKEY+nonce);
		method.addRequestHeader("x-system-timestamp", timestamp);
		method.addRequestHeader("x-system-token", token);
		method.addRequestHeader("x-system-nonce", nonce);
		method.addRequestHeader("x-api-version","v1");
		
	}

	public static void executeHttpMethod(HttpMethodBase method)
			throws HttpException, IOException {
		addAuthHeader(method);
		HttpClient client = createHttpClient();
		client.executeMethod(method);
	}

	public static void executeHttpMethod(HttpMethodBase method,String system_key,String system_secret) throws HttpException, IOException {
		addAuthHeader(method,system_key,system_secret);
		// Only this overload forces a UTF-8 content charset on the method itself.
		method.getParams().setContentCharset("UTF-8");
		HttpClient client = createHttpClient();
		client.executeMethod(method);
	}

	public static JSONObject postforJson(String url, RequestEntity requestEntity)
			throws IOException {
		PostMethod post = new PostMethod(url);
		post.setRequestEntity(requestEntity);
		HttpClient client = createHttpClient();
		try {
			client.executeMethod(post);
			// A 64 KiB (65536-byte) limit is passed to the body read. The status code is not
			// checked, so any body, including an error page, goes to the JSONObject constructor,
			// which throws on text that is not a JSON object.
			String result = post.getResponseBodyAsString(64 * 1024);
			return new JSONObject(result);
		} finally {
			// Returns the connection to the shared manager even when execution or parsing throws.
			post.releaseConnection();
		}
	}

	public static JSONObject getforJson(String url)
			throws IOException {
		GetMethod get = new GetMethod(url);

		HttpClient client = createHttpClient();
		try {
			client.executeMethod(get);
			String result = get.getResponseBodyAsString(64 * 1024);
			return new JSONObject(result);
		} finally {
			get.releaseConnection();
		}
	}

	public static HttpClientCreator getHttpClientCreator() {
		return httpClientCreator;
	}

	/**
	 * Passing null makes createHttpClient fall back to the default creator.
	 */
	public static void setHttpClientCreator(
			HttpClientCreator httpClientCreator) {
		HttpClientUtil.httpClientCreator = httpClientCreator;
	}

}
