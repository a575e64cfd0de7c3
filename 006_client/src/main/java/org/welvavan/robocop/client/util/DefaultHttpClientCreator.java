/*
 * Builds Commons HttpClient instances that all share one multi-threaded connection manager, tuned
 * from ConfigUtil properties when the creator is constructed. getInstance lazily makes a single
 * shared creator, and createHttpClient wraps that manager in a new client on each call, so the
 * per-host connection limit and pooled connections apply across every client from one creator.
 */
package org.welvavan.robocop.client.util;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.welvavan.robocop.client.HttpClientCreator;

public class DefaultHttpClientCreator implements HttpClientCreator {

	private static volatile DefaultHttpClientCreator instance = null;
	private final MultiThreadedHttpConnectionManager cm;

	public DefaultHttpClientCreator() {
		cm = new MultiThreadedHttpConnectionManager();
		String maxhost = ConfigUtil.getProperty("uds.maxhost", "5");
		cm.getParams().setDefaultMaxConnectionsPerHost(
				StringUtils.toInt(maxhost, 5));
		int timeout = StringUtils.toInt(ConfigUtil.getProperty("uds.timeout",
				"600"), 600); // uds间默认十分钟超时
		// The setting is in seconds, so the default 600 becomes 600000 ms.
		cm.getParams().setSoTimeout(timeout * 1000);
		String httpConnecttimeStr=ConfigUtil.getProperty("httpconnect.timeout");
		if (StringUtils.isNotEmpty(httpConnecttimeStr)) {
			// Integer.parseInt throws NumberFormatException for a non-numeric value; "30" becomes
			// 30000 ms.
			this.cm.getParams().setParameter("http.connection.timeout",Integer.parseInt(httpConnecttimeStr)*1000);
		}
		cm.getParams().setParameter("http.protocol.content-charset", "UTF-8");

	}

	/**
	 * Synchronized so the check and the creation happen together, and only one instance is ever
	 * made.
	 */
	public static synchronized DefaultHttpClientCreator getInstance() {
		if (instance == null) {
			instance = new DefaultHttpClientCreator();
		}
		return instance;
	}

	@Override
	public HttpClient createHttpClient() {
		HttpClient httpClient = new HttpClient(cm);
		httpClient.getParams().setParameter("http.protocol.content-charset",
				"UTF-8");
		// The same connect timeout is set again on each client's own parameters.
		String httpConnecttimeStr=ConfigUtil.getProperty("httpconnect.timeout");
		if (StringUtils.isNotEmpty(httpConnecttimeStr)) {
			httpClient.getParams().setParameter("http.connection.timeout",Integer.parseInt(httpConnecttimeStr)*1000);
		}

		return httpClient;
	}

}
