/*
 * Supplies a Commons HttpClient instance through its single factory method.
 */
package org.welvavan.robocop.client;

import org.apache.commons.httpclient.HttpClient;

public interface HttpClientCreator {
    HttpClient createHttpClient();
}
