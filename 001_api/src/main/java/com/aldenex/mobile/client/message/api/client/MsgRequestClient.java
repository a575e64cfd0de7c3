/*
 * Sends JSON POST requests to the configured base URL and returns the response JSON. It can wrap
 * the request in an encrypted envelope and can unwrap and SM4-decrypt the response. Both
 * postEncryptForObject overloads go through postRequestJson, which serializes the object, encrypts
 * it through encryptRequestBody, posts it, reads the body and decrypts it through
 * processEncryptResData. Either constructor validates the config once; the config is then read by
 * callers such as the send client through its getter. The HTTP client is either built here with a
 * pooled connection manager or supplied by the caller.
 */
package com.aldenex.mobile.client.message.api.client;

import com.aldenex.mobile.client.message.api.config.WxMsgConfig;
import com.aldenex.mobile.client.message.api.consts.CommonConst;
import com.aldenex.mobile.client.message.api.entity.base.SgidRestMessage;
import com.aldenex.mobile.client.message.api.entity.encrypt.CommonResult;
import com.aldenex.mobile.client.message.api.entity.encrypt.WechatMessageEncryBody;
import com.aldenex.mobile.client.message.api.exception.InitException;
import com.aldenex.mobile.client.message.api.exception.MsgBaseException;
import com.aldenex.mobile.client.message.api.exception.MsgRequestException;
import com.aldenex.mobile.client.message.api.exception.MsgRunException;
import com.aldenex.mobile.client.message.api.utils.EnDecryptUtil;
import com.aldenex.mobile.client.message.api.utils.SerUtil;
import com.aldenex.smcrypto.Sm4Utils;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLContext;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.ssl.SSLContexts;
import org.apache.http.util.EntityUtils;

public class MsgRequestClient {
    private final WxMsgConfig wxMsgConfig;
    private final CloseableHttpClient client;

    /**
     * Builds its own pooled HttpClient with the default SSLContext for https and plain sockets for
     * http. It sets a 5 s connect timeout, 30 s to lease a pooled connection and a 30 s socket
     * timeout, and adds a client-version header to every request.
     */
    public MsgRequestClient(WxMsgConfig wxMsgConfig) {
        // Validation runs before any field is set, so a bad config throws InitException before
        // anything is built.
        this.checkConfig(wxMsgConfig);
        this.wxMsgConfig = wxMsgConfig;
        SSLContext sslContext;
        try {
            sslContext = SSLContexts.createDefault();
        } catch (Exception e) {
            throw new InitException(e.getMessage(), e);
        }
        final LayeredConnectionSocketFactory csf = new SSLConnectionSocketFactory(sslContext);
        final Registry<ConnectionSocketFactory> sfr = RegistryBuilder
                .<ConnectionSocketFactory>create().register("http", PlainConnectionSocketFactory.getSocketFactory())
                .register("https", csf).build();
        PoolingHttpClientConnectionManager poolingConnectionManager = new PoolingHttpClientConnectionManager(sfr);
        RequestConfig requestConfig = RequestConfig.custom()
                .setConnectTimeout(5000)
                .setConnectionRequestTimeout(30000)
                .setSocketTimeout(30000)
                .build();
        // 添加版本号
        List<Header> headers = new LinkedList<>();
        headers.add(new BasicHeader("x-message-client-version", CommonConst.CLIENT_VERSION));
        this.client = HttpClients.custom()
                .setSSLSocketFactory(csf)
                .setConnectionManager(poolingConnectionManager)
                .setDefaultRequestConfig(requestConfig)
                .setDefaultHeaders(headers)
                .build();
    }

    /**
     * Checks only for null, not for empty values. The config, producer id, base URL, SM4 key and
     * SM2 public key must all be present, and the first missing one throws InitException.
     */
    private void checkConfig(WxMsgConfig wxMsgConfig) {
        if (wxMsgConfig == null) {
            throw new InitException("[消息中心请求客户端](初始化)-配置不能为空");
        }
        if (wxMsgConfig.getProducerId() == null) {
            throw new InitException("[消息中心请求客户端](初始化)-调用者id不能为空");
        }
        if (wxMsgConfig.getBaseUrl() == null) {
            throw new InitException("[消息中心请求客户端](初始化)-请求地址不能为空");
        }
        if (wxMsgConfig.getSm4Key() == null) {
            throw new InitException("[消息中心请求客户端](初始化)-sm4Key不能为空");
        }
        if (wxMsgConfig.getSm2PublicKey() == null) {
            throw new InitException("[消息中心请求客户端](初始化)-sm2PublicKey不能为空");
        }
    }

    /**
     * Uses the supplied client as given, so timeouts, pooling and the version header are up to the
     * caller; only null is rejected.
     */
    public MsgRequestClient(WxMsgConfig wxMsgConfig, CloseableHttpClient client) {
        this.checkConfig(wxMsgConfig);
        if (client == null) {
            throw new InitException("[消息中心请求客户端](初始化)-请求客户端 CloseableHttpClient 不能为空");
        }
        this.wxMsgConfig = wxMsgConfig;
        this.client = client;
    }

    /**
     * post请求传输加密
     *
     * @param url              请求地址url
     * @param obj              请求参数
     * @param requestEncrypt   是否对请求参数进行加密
     * @param responseDecrypt  是否对请求返回结果解密
     * @param clz              返回结果序列化对象
     * @param <T>              Type
     * @return Type
     */
    public <T> T postEncryptForObject(String url, Object obj, boolean requestEncrypt, boolean responseDecrypt, Class<T> clz) {
        String jsonData = postRequestJson(url, obj, requestEncrypt, responseDecrypt);
        return SerUtil.fromJson(jsonData, clz);
    }

    /**
     * post请求传输加密
     *
     * @param url              请求地址url
     * @param obj              请求参数
     * @param requestEncrypt   是否对请求参数进行加密
     * @param responseDecrypt  是否对请求返回结果解密
     * @param typeToken        返回结果序列化TypeToken
     * @param <T>              Type
     * @return Type
     */
    public <T> T postEncryptForObject(String url, Object obj, boolean requestEncrypt, boolean responseDecrypt, TypeToken<T> typeToken) {
        // The TypeToken overload keeps generic parameters such as Paging<T>, which a Class
        // argument would lose to erasure.
        String jsonData = postRequestJson(url, obj, requestEncrypt, responseDecrypt);
        return SerUtil.fromJson(jsonData, typeToken);
    }

    /**
     * post请求传输加密
     *
     * @param url              请求地址url
     * @param obj              请求参数
     * @param requestEncrypt   是否对请求参数进行加密
     * @param responseDecrypt  是否对请求返回结果解密
     * @return String
     */
    private String postRequestJson(String url, Object obj, boolean requestEncrypt, boolean responseDecrypt) {
        // The object is serialized to JSON first; when requestEncrypt is set, the encrypted
        // envelope JSON replaces it as the body.
        String jsonBody = SerUtil.toJson(obj);
        if (requestEncrypt) {
            jsonBody = this.encryptRequestBody(jsonBody);
        }
        StringEntity requestEntity = null;
        try {
            requestEntity = new StringEntity(jsonBody, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        requestEntity.setContentType("application/json");
        // The path is joined to the base URL by plain concatenation. For example, a base ending in
        // /api plus /wechat/message/listToUser gives .../api/wechat/message/listToUser.
        HttpPost httpPost = new HttpPost(wxMsgConfig.getBaseUrl() + url);
        httpPost.setEntity(requestEntity);
        httpPost.setHeader("Content-Type", "application/json;charset=utf8");
        CloseableHttpResponse response;
        try {
            // IO failures during execution become MsgBaseException. The HTTP status code is not
            // inspected here; whatever body comes back is read and passed on.
            response = client.execute(httpPost);
        } catch (IOException e) {
            throw new MsgBaseException(e.getMessage(), e);
        }
        HttpEntity responseEntity = response.getEntity();
        String result;
        try {
            // Reads the whole body into a String, using the charset from the response
            // Content-Type, or ISO-8859-1 when none is given.
            result = EntityUtils.toString(responseEntity);
        } catch (IOException e) {
            throw new MsgRunException(e.getMessage(), e);
        }
        String jsonData;
        // Without responseDecrypt the raw body is returned unchanged, and any code check is left
        // to the caller.
        if (responseDecrypt) {
            jsonData = processEncryptResData(result);
        } else {
            jsonData = result;
        }
        return jsonData;
    }

    /**
     * 对数据进行加密
     *
     * @param jsonBody json结构参数
     * @return String
     */
    private String encryptRequestBody(String jsonBody) {
        // Encrypts the JSON with the configured SM4 key and SM2 public key; any exception becomes
        // MsgRunException.
        try {
            jsonBody = EnDecryptUtil.transferEncrypt(jsonBody, wxMsgConfig.getSm4Key(), wxMsgConfig.getSm2PublicKey());
        } catch (Exception e) {
            throw new MsgRunException(e.getMessage(), e);
        }
        // The ciphertext is wrapped together with the producer id, so the body actually sent is
        // this envelope's JSON rather than the original object's.
        WechatMessageEncryBody encryptBody = new WechatMessageEncryBody();
        encryptBody.setData(jsonBody);
        encryptBody.setProducerId(wxMsgConfig.getProducerId());
        jsonBody = SerUtil.toJson(encryptBody);
        return jsonBody;
    }

    /**
     * Describes the encrypted response envelope: a code and a message, plus data whose result
     * string carries the SM4 ciphertext.
     */
    private static final TypeToken<SgidRestMessage<CommonResult<String>>> COMMON_STR_TYPE_TOKEN = new TypeToken<SgidRestMessage<CommonResult<String>>>() {
    };

    /**
     * data字段进行解密
     *
     * @param result 未解密数据
     * @return String
     */
    private String processEncryptResData(String result) {
        SgidRestMessage<CommonResult<String>> res = SerUtil.fromJson(result, COMMON_STR_TYPE_TOKEN);
        // Objects.equals treats a null code as a failure instead of throwing NullPointerException.
        // Any non-success code is reported through MsgRequestException with the server's code and
        // message.
        if (!Objects.equals(CommonConst.SUCCESS_CODE, res.getCode())) {
            throw new MsgRequestException(res.getCode(), res.getMessage());
        }
        String encryptedData = res.getData().getResult();
        String jsonData;
        try {
            // Decrypts in SM4 ECB mode with the same configured key that encrypted the request,
            // giving the plaintext JSON that the caller deserializes.
            jsonData = Sm4Utils.ECB.decryptToText(encryptedData, wxMsgConfig.getSm4Key());
        } catch (Exception e) {
            throw new MsgRunException(e.getMessage(), e);
        }
        return jsonData;
    }

    /**
     * Exposed so the send client can read the producer id and the SM4 key.
     */
    public WxMsgConfig getWxMsgConfig() {
        return wxMsgConfig;
    }

    public CloseableHttpClient getClient() {
        return client;
    }
}
