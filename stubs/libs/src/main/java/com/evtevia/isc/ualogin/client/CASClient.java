/*
 * Stand-in for the identity centre's login client CASClient (com.evtevia.isc.ualogin.client),
 * which no registry serves: asks the identity centre to check a user name and password.
 *
 * Wire format (what a stand-in identity centre answers):
 *   POST {serverUrl}/login        (one slash between serverUrl and "login")
 *   Content-Type: application/x-www-form-urlencoded; charset=UTF-8
 *   form fields: username, password (the password as the caller gives it: Base64 of the plain
 *                text), domain (e.g. "sgcc"), service (the calling service's URL, may be empty)
 *   reply: a JSON object, UTF-8
 *     accepted: HTTP 200, {"userInfo": <the user's information, a string or JSON object>}
 *     refused:  any status, {"errorMessage": "<why>"} (no userInfo, or an empty one)
 *   A reply that is not a JSON object gives a CASTicket whose errorMessage is "HTTP <status>".
 *   A connection failure is thrown as an IOException.
 */
package com.evtevia.isc.ualogin.client;

import cn.hutool.core.io.IoUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class CASClient {

    private CASClient() {
    }

    public static CASTicket getTicket(String serverUrl, String username, String password, String domain,
            String service) throws IOException {
        String url = serverUrl.endsWith("/") ? serverUrl + "login" : serverUrl + "/login";
        String form = "username=" + encode(username) + "&password=" + encode(password)
                + "&domain=" + encode(domain) + "&service=" + encode(service);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            int status = conn.getResponseCode();
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            String body = in == null ? "" : IoUtil.read(in, StandardCharsets.UTF_8);
            if (!JSONUtil.isTypeJSONObject(body)) {
                return new CASTicket(null, "HTTP " + status);
            }
            JSONObject reply = JSONUtil.parseObj(body);
            return new CASTicket(reply.getStr("userInfo"), reply.getStr("errorMessage"));
        } finally {
            conn.disconnect();
        }
    }

    private static String encode(String value) throws IOException {
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }
}
