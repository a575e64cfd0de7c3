/*
 * Sends messages and uploads material through the shared MsgRequestClient, taking the producer id
 * and key from its config. sendMsg posts an encrypted request, checks the returned envelope's code
 * itself, then parses data as WxSendMsgResult. uploadMaterial posts an unencrypted parameter map
 * and relies on response decryption to obtain the media id.
 */
package com.aldenex.mobile.client.message.api.client;

import com.aldenex.mobile.client.message.api.config.WxMsgConfig;
import com.aldenex.mobile.client.message.api.consts.CommonConst;
import com.aldenex.mobile.client.message.api.entity.SendMsgParams;
import com.aldenex.mobile.client.message.api.entity.UploadMaterialParams;
import com.aldenex.mobile.client.message.api.entity.UploadMaterialResult;
import com.aldenex.mobile.client.message.api.entity.WxSendMsgResult;
import com.aldenex.mobile.client.message.api.entity.base.SgidRestMessage;
import com.aldenex.mobile.client.message.api.exception.MsgRequestException;
import com.aldenex.mobile.client.message.api.utils.SerUtil;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class MsgSendClient {
    private final MsgRequestClient requestClient;

    public MsgSendClient(MsgRequestClient requestClient) {
        this.requestClient = requestClient;
    }

    private static final TypeToken<SgidRestMessage<String>> STRING_MESSAGE_TYPE_TOKEN = new TypeToken<SgidRestMessage<String>>() {
    };

    public WxSendMsgResult sendMsg(SendMsgParams params) {
        Map<String, String> map = SerUtil.toMap(params);
        map.put("producerId", requestClient.getWxMsgConfig().getProducerId());
        // responseDecrypt is false here, so the raw envelope comes back and this method must check
        // its code. A non-success code throws MsgRequestException.
        SgidRestMessage<String> res = this.requestClient.postEncryptForObject("/wechat/message/sendMessage", params, true, false, STRING_MESSAGE_TYPE_TOKEN);
        if (!CommonConst.SUCCESS_CODE.equals(res.getCode())) {
            throw new MsgRequestException(res.getCode(), res.getMessage());
        }
        String data = res.getData();
        // data holds a JSON string of its own, so it is parsed a second time into WxSendMsgResult.
        return SerUtil.fromJson(data, WxSendMsgResult.class);
    }

    public String uploadMaterial(UploadMaterialParams params) {
        // An initial capacity of 6 fits the six entries put below.
        Map<String, String> mapParams = new HashMap<>(6);
        mapParams.put("type", params.getType());
        mapParams.put("fileExt", params.getFileExt());
        mapParams.put("fileName", params.getFileName());
        mapParams.put("appId", params.getAppId());

        WxMsgConfig wxMsgConfig = this.requestClient.getWxMsgConfig();

        mapParams.put("producerId", wxMsgConfig.getProducerId());
        mapParams.put("sm4Key", wxMsgConfig.getSm4Key());
        // The map goes out as plain JSON, while the response is unwrapped and SM4-decrypted with
        // the configured key before being mapped to UploadMaterialResult.
        UploadMaterialResult uploadMaterialResult = this.requestClient.postEncryptForObject("/proxy/wechat/material/upload2", mapParams, false, true, UploadMaterialResult.class);
        return uploadMaterialResult.getMediaId();
    }
}
