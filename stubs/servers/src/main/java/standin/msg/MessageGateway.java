/*
 * Stand-in for the message-centre gateway that 001_api's client talks to; it is not that gateway.
 * It speaks the protocol the client expects: POST <baseUrl><path> with JSON; an encrypted request
 * is the envelope {"producerId", "data": SM2(SM3UPPER(c)|8 digits|c)} with c = SM4(json); replies
 * are {"code", "message", "data"}, "100001" meaning success, the list and upload replies carrying
 * data {"encrypt": true, "result": SM4(json)}. It holds one producer (its id, its SM4 key and the
 * SM2 private key matching the public key it hands out), keeps the messages and materials it is
 * sent, and answers the department and user lists from a small data set of its own.
 */
package standin.msg;

import cn.hutool.core.io.IoUtil;
import cn.hutool.core.util.HexUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.RandomUtil;
import cn.hutool.crypto.SmUtil;
import cn.hutool.crypto.asymmetric.SM2;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;
import com.aldenex.smcrypto.CipherMode;
import com.aldenex.smcrypto.Sm2Utils;
import com.aldenex.smcrypto.Sm3Utils;
import com.aldenex.smcrypto.Sm4Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * Serves every path through handle, which parses the body as JSON, lets answer route on the path,
 * and always replies with HTTP 200, turning a GatewayException into its own code and any other
 * runtime failure into BAD_REQUEST. The three envelope routes pass through open, which checks the
 * producer id, the 8-digit middle field and the SM3 digest before SM4-decrypting. The list routes
 * filter rows by a substring of the name and page them, clamping pageSize and pageNumber to at
 * least 1. Upload checks the plain sm4Key and drops it before the material is stored. The messages
 * and materials it keeps are concurrent collections. start must run before baseUrl, stop or
 * describe, since those read the server it creates.
 */
public class MessageGateway {

    static final String SUCCESS = "100001";
    static final String BAD_REQUEST = "100002";
    static final String BAD_ENVELOPE = "100003";
    static final String UNKNOWN_PRODUCER = "100004";

    private static final List<Map<String, Object>> PARTIES = List.of(
            party("D01", "Headquarters", "Grid Co/Headquarters", 1001),
            party("D02", "Finance Department", "Grid Co/Headquarters/Finance Department", 1002),
            party("D03", "Information Department", "Grid Co/Headquarters/Information Department", 1003),
            party("D04", "East Branch", "Grid Co/East Branch", 2001),
            party("D05", "Finance Department", "Grid Co/East Branch/Finance Department", 2002));

    private static final List<Map<String, Object>> USERS = List.of(
            user("U01", "Zhang Wei", "Grid Co/Headquarters/Finance Department", 3, 1, "zhangwei"),
            user("U02", "Zhang Min", "Grid Co/Headquarters/Information Department", 4, 0, "zhangmin"),
            user("U03", "Li Na", "Grid Co/East Branch/Finance Department", 4, 0, "lina"),
            user("U04", "Wang Fang", "Grid Co/East Branch", 2, 1, "wangfang"));

    private static final Sm2Utils SM2_UTILS = new Sm2Utils(CipherMode.C1C2C3);

    private final String producerId;
    private final String sm4Key;
    private final String sm2PrivateKey;
    private final String sm2PublicKey;
    private final List<Map<String, Object>> messages = new CopyOnWriteArrayList<>();
    private final Map<String, Map<String, Object>> materials = new ConcurrentHashMap<>();
    private HttpServer server;

    /** A gateway for one producer, with a new SM4 key and a new SM2 key pair. */
    public MessageGateway(String producerId) {
        SM2 sm2 = SmUtil.sm2();
        this.producerId = producerId;
        this.sm4Key = HexUtil.encodeHexStr(RandomUtil.randomBytes(16));
        this.sm2PrivateKey = sm2.getDHex();
        this.sm2PublicKey = HexUtil.encodeHexStr(sm2.getQ(false));
    }

    public MessageGateway start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public String producerId() {
        return producerId;
    }

    public String sm4Key() {
        return sm4Key;
    }

    public String sm2PublicKey() {
        return sm2PublicKey;
    }

    /** The messages received, each the request as sent with the msgId given to it. */
    public List<Map<String, Object>> messages() {
        return messages;
    }

    public String describe() {
        return baseUrl() + " producerId=" + producerId + " sm4Key=" + sm4Key + " sm2PublicKey=" + sm2PublicKey;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            JSONObject body = JSONUtil.parseObj(IoUtil.read(exchange.getRequestBody(), StandardCharsets.UTF_8));
            reply = answer(exchange.getRequestURI().getPath(), body);
        } catch (GatewayException e) {
            reply = reply(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            reply = reply(BAD_REQUEST, "bad request: " + e.getMessage(), null);
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String path, JSONObject body) {
        switch (path) {
            case "/wechat/message/sendMessage":
                return reply(SUCCESS, "success", send(open(body)));
            case "/wechat/message/listToParty":
                return encrypted(page(PARTIES, "orgName", open(body)));
            case "/wechat/message/listToUser":
                return encrypted(page(USERS, "userName", open(body)));
            case "/proxy/wechat/material/upload2":
                return encrypted(upload(body));
            default:
                throw new GatewayException(BAD_REQUEST, "no such interface: " + path);
        }
    }

    /** Opens the envelope: the producer must be known, the digest must match the SM4 text. */
    private JSONObject open(JSONObject envelope) {
        checkProducer(envelope.getStr("producerId"));
        String[] parts;
        try {
            parts = SM2_UTILS.decryptASN1ToText(sm2PrivateKey, envelope.getStr("data")).split("\\|");
        } catch (Exception e) {
            throw new GatewayException(BAD_ENVELOPE, "envelope cannot be decrypted");
        }
        if (parts.length != 3 || !parts[1].matches("\\d{8}")
                || !parts[0].equals(Sm3Utils.encryptFromText(parts[2]).toUpperCase())) {
            throw new GatewayException(BAD_ENVELOPE, "envelope digest does not match");
        }
        try {
            return JSONUtil.parseObj(Sm4Utils.ECB.decryptToText(parts[2], sm4Key));
        } catch (RuntimeException e) {
            throw new GatewayException(BAD_ENVELOPE, "content cannot be decrypted with the producer's key");
        }
    }

    private void checkProducer(String id) {
        if (!producerId.equals(id)) {
            throw new GatewayException(UNKNOWN_PRODUCER, "unknown producer: " + id);
        }
    }

    private String send(JSONObject message) {
        String toUser = message.getStr("toUser", "");
        String toParty = message.getStr("toParty", "");
        if (toUser.isEmpty() && toParty.isEmpty()) {
            throw new GatewayException(BAD_REQUEST, "toUser or toParty is required");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("msgId", IdUtil.simpleUUID());
        result.put("invalidUser", unknownIds(toUser, USERS, "wechatUserId"));
        result.put("invalidParty", unknownIds(toParty, PARTIES, "wechatOrgId"));
        message.set("msgId", result.get("msgId"));
        messages.add(message);
        return JSONUtil.toJsonStr(result);
    }

    private static String unknownIds(String ids, List<Map<String, Object>> rows, String field) {
        Set<String> known = rows.stream().map(row -> String.valueOf(row.get(field))).collect(Collectors.toSet());
        return Arrays.stream(ids.split("\\|")).map(String::trim)
                .filter(id -> !id.isEmpty() && !known.contains(id)).collect(Collectors.joining("|"));
    }

    private static String page(List<Map<String, Object>> rows, String nameField, JSONObject query) {
        String name = query.getStr(nameField, "");
        List<Map<String, Object>> found = rows.stream()
                .filter(row -> ((String) row.get(nameField)).contains(name)).collect(Collectors.toList());
        int pageSize = Math.max(1, query.getInt("pageSize", 20));
        int pageNumber = Math.max(1, query.getInt("pageNumber", 1));
        int pageCount = (found.size() + pageSize - 1) / pageSize;
        int from = (int) Math.min((long) (pageNumber - 1) * pageSize, found.size());
        Map<String, Object> paging = new LinkedHashMap<>();
        paging.put("pageNumber", pageNumber);
        paging.put("pageSize", pageSize);
        paging.put("total", found.size());
        paging.put("pageCount", pageCount);
        paging.put("hasPrevious", pageNumber > 1);
        paging.put("hasNext", pageNumber < pageCount);
        paging.put("rows", found.subList(from, Math.min(from + pageSize, found.size())));
        return JSONUtil.toJsonStr(paging);
    }

    /** upload2 takes plain JSON carrying the producer's id and SM4 key. */
    private String upload(JSONObject material) {
        checkProducer(material.getStr("producerId"));
        if (!sm4Key.equalsIgnoreCase(material.getStr("sm4Key"))) {
            throw new GatewayException(BAD_REQUEST, "sm4Key is not the producer's key");
        }
        if (material.getStr("type", "").isEmpty()) {
            throw new GatewayException(BAD_REQUEST, "type is required");
        }
        String mediaId = IdUtil.simpleUUID();
        material.remove("sm4Key");
        materials.put(mediaId, material);
        return JSONUtil.toJsonStr(Map.of("mediaId", mediaId));
    }

    private String encrypted(String json) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("encrypt", true);
        data.put("result", Sm4Utils.ECB.encryptFromText(json, sm4Key));
        return reply(SUCCESS, "success", data);
    }

    private static String reply(String code, String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", data);
        return JSONUtil.toJsonStr(reply);
    }

    private static Map<String, Object> party(String id, String orgName, String orgNamePath, int wechatOrgId) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("orgName", orgName);
        row.put("orgNamePath", orgNamePath);
        row.put("wechatOrgId", wechatOrgId);
        return row;
    }

    private static Map<String, Object> user(String id, String userName, String orgNamePath, int lv, int adminPrivilege,
                                            String wechatUserId) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("userName", userName);
        row.put("orgNamePath", orgNamePath);
        row.put("lv", lv);
        row.put("adminPrivilege", adminPrivilege);
        row.put("wechatUserId", wechatUserId);
        return row;
    }

    private static class GatewayException extends RuntimeException {
        private final String code;

        GatewayException(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
