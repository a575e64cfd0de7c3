/*
 * Drives MsgSendClient and MsgQueryClient end to end against an in-process MessageGateway, started
 * once for the whole class. Both clients share one MsgRequestClient built from the gateway's
 * producer id, keys and base URL, so every call takes the real request path. The tests cover
 * sending, material upload, paged lookups of departments and users by name, and how a gateway
 * error code reaches callers.
 */
package com.aldenex.mobile.client.message.api.client;

import com.aldenex.mobile.client.message.api.config.WxMsgConfig;
import com.aldenex.mobile.client.message.api.entity.SendMsgParams;
import com.aldenex.mobile.client.message.api.entity.ToPartyQueryParams;
import com.aldenex.mobile.client.message.api.entity.ToPartyQueryResult;
import com.aldenex.mobile.client.message.api.entity.ToUserQueryParams;
import com.aldenex.mobile.client.message.api.entity.ToUserQueryResult;
import com.aldenex.mobile.client.message.api.entity.UploadMaterialParams;
import com.aldenex.mobile.client.message.api.entity.WxSendMsgResult;
import com.aldenex.mobile.client.message.api.entity.base.Paging;
import com.aldenex.mobile.client.message.api.exception.MsgRequestException;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.msg.MessageGateway;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** MsgSendClient and MsgQueryClient against the stand-in gateway. */
class MsgClientTest {

    private static MessageGateway gateway;
    private static MsgSendClient sendClient;
    private static MsgQueryClient queryClient;

    @BeforeAll
    static void startGateway() throws Exception {
        // The gateway must be running before config() is called, because config() reads the keys
        // and base URL from it.
        gateway = new MessageGateway("producer-1").start(0);
        MsgRequestClient requestClient = new MsgRequestClient(config(gateway.producerId()));
        sendClient = new MsgSendClient(requestClient);
        queryClient = new MsgQueryClient(requestClient);
    }

    @AfterAll
    static void stopGateway() {
        gateway.stop();
    }

    /**
     * Builds a config for any producer id while reusing the gateway's SM4 key, SM2 public key and
     * address, so only the producer identity differs between the working client and the failing
     * one.
     */
    private static WxMsgConfig config(String producerId) {
        WxMsgConfig config = new WxMsgConfig(producerId, gateway.sm4Key(), gateway.sm2PublicKey());
        config.setBaseUrl(gateway.baseUrl());
        return config;
    }

    @Test
    void sendMsgDeliversTheMessageAndReturnsTheResult() {
        SendMsgParams params = new SendMsgParams();
        params.setMessageAppId("app-1");
        params.setMsgType("text");
        params.setContent("meeting at 10");
        // One known user and one unknown user. The gateway accepts the message and reports only
        // "nobody" as invalid; department 1002 is valid, so invalidParty is an empty string.
        params.setToUser("zhangwei|nobody");
        params.setToParty("1002");

        WxSendMsgResult result = sendClient.sendMsg(params);

        assertFalse(result.getMsgId().isEmpty());
        assertEquals("nobody", result.getInvalidUser());
        assertEquals("", result.getInvalidParty());
        // The newest message the gateway recorded must be the one just sent, matched by message id
        // and content.
        Map<String, Object> received = gateway.messages().get(gateway.messages().size() - 1);
        assertEquals(result.getMsgId(), received.get("msgId"));
        assertEquals("meeting at 10", received.get("content"));
    }

    @Test
    void uploadMaterialReturnsANewMediaId() {
        UploadMaterialParams params = new UploadMaterialParams();
        params.setType("file");
        params.setFileExt("pdf");
        params.setFileName("report.pdf");
        params.setAppId("app-1");

        String first = sendClient.uploadMaterial(params);
        String second = sendClient.uploadMaterial(params);

        assertFalse(first.isEmpty());
        // Uploading the same params twice must yield two distinct media ids.
        assertNotEquals(first, second);
    }

    @Test
    void listToPartyFiltersByNameAndPages() {
        // Two departments match "Finance". With one row per page, page 2 gives total 2, pageCount
        // 2, a previous page but no next, and one row: Finance Department with id 2002.
        ToPartyQueryParams query = new ToPartyQueryParams("Finance", "app-1");
        query.setPageSize(1);
        query.setPageNumber(2);

        Paging<ToPartyQueryResult> page = queryClient.listToParty(query);

        assertEquals(2, page.getTotal());
        assertEquals(2, page.getPageCount());
        assertEquals(2, page.getPageNumber());
        assertTrue(page.isHasPrevious());
        assertFalse(page.isHasNext());
        assertEquals(1, page.getRows().size());
        assertEquals("Finance Department", page.getRows().get(0).getOrgName());
        assertEquals(2002, page.getRows().get(0).getWechatOrgId());
    }

    @Test
    void listToUserFiltersByName() {
        // The default paging of page 1 with 20 rows holds both matching users.
        Paging<ToUserQueryResult> page = queryClient.listToUser(new ToUserQueryParams("Zhang", "app-1"));

        assertEquals(2, page.getTotal());
        assertEquals(2, page.getRows().size());
        assertTrue(page.getRows().stream().allMatch(user -> user.getUserName().startsWith("Zhang")));
        assertEquals("zhangwei", page.getRows().get(0).getWechatUserId());
    }

    @Test
    void gatewayErrorCodeBecomesMsgRequestException() {
        // A producer id the gateway does not know makes every call fail, on send and on query
        // alike.
        MsgRequestClient stranger = new MsgRequestClient(config("unknown-producer"));
        SendMsgParams params = new SendMsgParams();
        params.setToUser("zhangwei");

        MsgRequestException onSend = assertThrows(MsgRequestException.class,
                () -> new MsgSendClient(stranger).sendMsg(params));
        MsgRequestException onQuery = assertThrows(MsgRequestException.class,
                () -> new MsgQueryClient(stranger).listToUser(new ToUserQueryParams("Zhang", "app-1")));

        // Both paths must turn the same non-success code into MsgRequestException, and the message
        // must name the rejected producer id.
        assertNotEquals("100001", onSend.getCode());
        assertEquals(onSend.getCode(), onQuery.getCode());
        assertTrue(onQuery.getMessage().contains("unknown-producer"));
    }
}
