/*
 * Looks up message recipients, either departments or users, through the shared MsgRequestClient.
 * Each query posts its params to a fixed endpoint with the request encrypted and the response
 * decrypted. The decrypted JSON is then deserialized into a Paging of result objects.
 */
package com.aldenex.mobile.client.message.api.client;

import com.aldenex.mobile.client.message.api.entity.ToPartyQueryParams;
import com.aldenex.mobile.client.message.api.entity.ToPartyQueryResult;
import com.aldenex.mobile.client.message.api.entity.ToUserQueryParams;
import com.aldenex.mobile.client.message.api.entity.ToUserQueryResult;
import com.aldenex.mobile.client.message.api.entity.base.Paging;
import com.google.gson.reflect.TypeToken;

public class MsgQueryClient {
    private final MsgRequestClient requestClient;

    public MsgQueryClient(MsgRequestClient requestClient) {
        this.requestClient = requestClient;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic Paging<ToPartyQueryResult> type at
     * runtime, so Gson can build the element type. It is static because it never changes.
     */
    private static final TypeToken<Paging<ToPartyQueryResult>> TO_PARTY_TYPE_TOKEN = new TypeToken<Paging<ToPartyQueryResult>>() {
    };

    /**
     * 获取消息通知部门列表
     *
     * @param queryParams 查询参数
     * @return Paging
     */
    public Paging<ToPartyQueryResult> listToParty(ToPartyQueryParams queryParams) {
        return this.requestClient.postEncryptForObject("/wechat/message/listToParty", queryParams, true, true, TO_PARTY_TYPE_TOKEN);
    }

    private static final TypeToken<Paging<ToUserQueryResult>> TO_USER_TYPE_TOKEN = new TypeToken<Paging<ToUserQueryResult>>() {
    };

    /**
     * Works the same way as listToParty, but uses the user endpoint and the
     * Paging<ToUserQueryResult> token.
     */
    public Paging<ToUserQueryResult> listToUser(ToUserQueryParams queryParams) {
        return this.requestClient.postEncryptForObject("/wechat/message/listToUser", queryParams, true, true, TO_USER_TYPE_TOKEN);
    }

}
