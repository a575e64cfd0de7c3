/*
 * Stand-in for the file-storage server that 006_client (org.welvavan.robocop.client) talks to.
 * It is not that server: it speaks the same HTTP protocol under /robocop-web/file/ and keeps the
 * files in a temporary folder for as long as it runs.
 *
 * Every request must carry x-system-key (the configured key) and x-system-token =
 * sha1hex(key + x-system-timestamp + secret + "rbocup" + x-system-nonce). Replies are JSON
 * {"code":"000000","msg":"success","result":...}; a wrong token, an unknown id or a bad parameter
 * gets another code. Download addresses point back at this server (GET .../download/{id}).
 */
package standin.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.RequestContext;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class FileServer {

    private static final String BASE = "/robocop-web/file/";

    private final String key;
    private final String secret;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Path dir;
    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();

    private FileServer(int port, String key, String secret) throws IOException {
        this.key = key;
        this.secret = secret;
        this.dir = Files.createTempDirectory("standin-file");
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE, this::handle);
        server.setExecutor(executor);
    }

    /** Starts a file server on the port (0 = a free one) accepting only this key and secret. */
    public static FileServer start(int port, String key, String secret) throws IOException {
        FileServer fs = new FileServer(port, key, secret);
        fs.server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(fs::clearStore));
        return fs;
    }

    public String address() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public String getKey() {
        return key;
    }

    public String getSecret() {
        return secret;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        clearStore();
    }

    private void clearStore() {
        File[] left = dir.toFile().listFiles();
        for (File f : left == null ? new File[0] : left) {
            f.delete();
        }
        dir.toFile().delete();
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> fields = new HashMap<>();
        Map<String, FileItem> items = new HashMap<>();
        String op = ex.getRequestURI().getPath().substring(BASE.length());
        try {
            if (!authorised(ex)) {
                ex.getRequestBody().transferTo(OutputStream.nullOutputStream());
                throw new Fail("100001", "invalid system key or token");
            }
            if (op.startsWith("download/")) {
                download(ex, file(op.substring("download/".length())));
                return;
            }
            readParams(ex, fields, items);
            reply(ex, 200, "000000", "success", call(ex, op, fields, items));
        } catch (Fail f) {
            reply(ex, op.startsWith("download/") ? 404 : 200, f.code, f.getMessage(), "");
        } catch (RuntimeException | FileUploadException e) {
            reply(ex, 500, "999999", String.valueOf(e), "");
        } finally {
            items.values().forEach(FileItem::delete);
            ex.close();
        }
    }

    private Object call(HttpExchange ex, String op, Map<String, String> p, Map<String, FileItem> items)
            throws IOException {
        switch (op) {
            case "generateUrl":
            case "generateCompatibleUrl":
                StoredFile f = file(p.get("fileUUID"));
                String host = ex.getRequestHeaders().getFirst("Host");
                return (host == null ? address() : "http://" + host) + BASE + "download/" + f.id;
            case "getFileDesc":
                return file(p.get("fileUUID")).describe();
            case "delete":
                file(p.get("fileUUID")).deleted = true;
                return "delete success";
            case "deleteMore":
                List<StoredFile> found = new ArrayList<>();
                for (String id : required(p, "fileUUIDs").split(",")) {
                    found.add(file(id.trim()));
                }
                found.forEach(sf -> sf.deleted = true);
                return "delete success";
            case "phyDelete":
                StoredFile gone = files.remove(required(p, "fileUUID"));
                if (gone == null) {
                    throw new Fail("200001", "file not found: " + p.get("fileUUID"));
                }
                Files.deleteIfExists(gone.path);
                return "phyDelete success";
            case "checkfile":
                String hash = required(p, "hash");
                String same = files.values().stream().filter(sf -> sf.live() && sf.md5.equals(hash))
                        .map(sf -> sf.id).findFirst().orElse("");
                return new JSONObject().put("fileUUID", same);
            case "uploadFile":
            case "uploadFileIgnoreMd5":
                StoredFile up = store(item(items, "file"), p.get("uuid"), p.get("expireMinute"));
                if ("uploadFile".equals(op) && p.containsKey("hash") && !p.get("hash").equals(up.md5)) {
                    files.remove(up.id);
                    throw new Fail("200002", "hash does not match the uploaded file");
                }
                return new JSONObject().put("fileUUID", up.id);
            case "uploadMuchFile":
                JSONArray ids = new JSONArray();
                for (int i = 0; items.containsKey("file" + i); i++) {
                    ids.put(store(items.get("file" + i), null, p.get("expireMinute" + i)).id);
                }
                return new JSONObject().put("fileUUID", ids);
            case "updateFileProperty":
                StoredFile sf = file(p.get("uuid"));
                if (p.containsKey("fileName")) {
                    sf.name = p.get("fileName");
                }
                if (p.containsKey("expireMinute")) {
                    sf.expireAt = expireAt(p.get("expireMinute"));
                }
                return "update success";
            case "initMultiPartUpload":
                Upload u = new Upload(required(p, "hash"), required(p, "filename"), p.get("uuid"),
                        number(required(p, "filesize")));
                uploads.put(u.id, u);
                return new JSONObject().put("uploadId", u.id);
            case "uploadPart":
                Upload part = upload(p.get("uploadId"));
                int n = (int) number(required(p, "partNumber"));
                Path target = dir.resolve(part.id + "." + n);
                byte[] md5;
                try (InputStream in = item(items, "file").getInputStream()) {
                    md5 = copy(in, target);
                }
                part.parts.put(n, target);
                return new JSONObject().put("eTag", hex(md5));
            case "completeMultiPartUpload":
                return new JSONObject().put("fileUUID", complete(upload(p.get("uploadId"))).id);
            case "abortMultipartUpload":
                Upload aborted = upload(p.get("uploadId"));
                uploads.remove(aborted.id);
                for (Path pp : aborted.parts.values()) {
                    Files.deleteIfExists(pp);
                }
                return new JSONObject().put("message", "abort success");
            default:
                throw new Fail("100003", "unknown operation: " + op);
        }
    }

    /** Joins the parts in part-number order; the whole must match the hash and size given at init. */
    private StoredFile complete(Upload u) throws IOException {
        Path joined = Files.createTempFile(dir, "join", ".part");
        try (OutputStream out = Files.newOutputStream(joined)) {
            for (Path pp : u.parts.values()) {
                Files.copy(pp, out);
            }
        }
        StoredFile sf;
        try (InputStream in = Files.newInputStream(joined)) {
            sf = store(in, u.name, "application/octet-stream", u.uuid, null);
        } finally {
            Files.delete(joined);
        }
        if (sf.size != u.size || !sf.md5.equals(u.hash)) {
            files.remove(sf.id);
            Files.deleteIfExists(sf.path);
            throw new Fail("200002", "the parts do not make the file announced (size or hash differ)");
        }
        uploads.remove(u.id);
        for (Path pp : u.parts.values()) {
            Files.deleteIfExists(pp);
        }
        return sf;
    }

    private StoredFile store(FileItem item, String uuid, String expireMinute) throws IOException {
        try (InputStream in = item.getInputStream()) {
            return store(in, item.getName(), item.getContentType(), uuid, expireMinute);
        }
    }

    private StoredFile store(InputStream in, String name, String partType, String uuid, String expireMinute)
            throws IOException {
        StoredFile sf = new StoredFile();
        sf.id = uuid == null || uuid.isEmpty() ? UUID.randomUUID().toString().replace("-", "") : uuid;
        sf.path = dir.resolve(UUID.randomUUID().toString());
        sf.md5 = Base64.getEncoder().encodeToString(copy(in, sf.path));
        sf.size = Files.size(sf.path);
        sf.name = name;
        String guessed = URLConnection.guessContentTypeFromName(name);
        sf.contentType = guessed != null ? guessed : partType != null ? partType : "application/octet-stream";
        sf.expireAt = expireAt(expireMinute);
        StoredFile old = files.put(sf.id, sf);
        if (old != null) {
            Files.deleteIfExists(old.path);
        }
        return sf;
    }

    /** Copies the stream to the file and returns the MD5 digest of what was copied. */
    private static byte[] copy(InputStream in, Path target) throws IOException {
        try {
            DigestInputStream din = new DigestInputStream(in, MessageDigest.getInstance("MD5"));
            Files.copy(din, target, StandardCopyOption.REPLACE_EXISTING);
            return din.getMessageDigest().digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void download(HttpExchange ex, StoredFile f) throws IOException {
        ex.getResponseHeaders().set("Content-Type", f.contentType);
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + f.id + "\"");
        ex.sendResponseHeaders(200, f.size == 0 ? -1 : f.size);
        try (OutputStream out = ex.getResponseBody()) {
            Files.copy(f.path, out);
        }
    }

    private boolean authorised(HttpExchange ex) {
        String k = ex.getRequestHeaders().getFirst("x-system-key");
        String ts = ex.getRequestHeaders().getFirst("x-system-timestamp");
        String nonce = ex.getRequestHeaders().getFirst("x-system-nonce");
        String token = ex.getRequestHeaders().getFirst("x-system-token");
        if (!key.equals(k) || ts == null || nonce == null || token == null) {
            return false;
        }
        try {
            byte[] d = MessageDigest.getInstance("SHA-1")
                    .digest((key + ts + secret + "rbocup" + nonce).getBytes(StandardCharsets.UTF_8));
            return hex(d).equalsIgnoreCase(token);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Form fields of a url-encoded body (and the query), or the fields and files of a multipart one. */
    private void readParams(HttpExchange ex, Map<String, String> fields, Map<String, FileItem> items)
            throws IOException, FileUploadException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String query = ex.getRequestURI().getRawQuery();
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            FileUpload upload = new FileUpload(new DiskFileItemFactory(64 * 1024, dir.toFile()));
            upload.setHeaderEncoding("UTF-8");
            for (List<FileItem> named : upload.parseParameterMap(context(ex, type)).values()) {
                for (FileItem item : named) {
                    if (item.isFormField()) {
                        fields.put(item.getFieldName(), item.getString("UTF-8"));
                        item.delete();
                    } else {
                        items.put(item.getFieldName(), item);
                    }
                }
            }
        } else {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            query = query == null ? body : query + "&" + body;
        }
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static RequestContext context(HttpExchange ex, String type) {
        return new RequestContext() {
            public String getCharacterEncoding() {
                return "UTF-8";
            }

            public String getContentType() {
                return type;
            }

            @Deprecated
            public int getContentLength() {
                return -1;
            }

            public InputStream getInputStream() {
                return ex.getRequestBody();
            }
        };
    }

    private void reply(HttpExchange ex, int status, String code, String msg, Object result) throws IOException {
        byte[] body = new JSONObject().put("code", code).put("msg", msg).put("result", result).toString()
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private StoredFile file(String id) {
        StoredFile f = id == null ? null : files.get(id);
        if (f == null || !f.live()) {
            throw new Fail("200001", "file not found: " + id);
        }
        return f;
    }

    private Upload upload(String id) {
        Upload u = id == null ? null : uploads.get(id);
        if (u == null) {
            throw new Fail("200003", "multipart upload not found: " + id);
        }
        return u;
    }

    private static FileItem item(Map<String, FileItem> items, String name) {
        FileItem item = items.get(name);
        if (item == null) {
            throw new Fail("100002", "missing file part: " + name);
        }
        return item;
    }

    private static String required(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null || v.isEmpty()) {
            throw new Fail("100002", "missing parameter: " + name);
        }
        return v;
    }

    private static long number(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail("100002", "not a number: " + v);
        }
    }

    /** A positive number of minutes sets an expiry; none, 0 or -1 keeps the file until it is deleted. */
    private static long expireAt(String expireMinute) {
        long m = expireMinute == null || expireMinute.isEmpty() ? -1 : number(expireMinute);
        return m > 0 ? System.currentTimeMillis() + m * 60_000 : Long.MAX_VALUE;
    }

    private static String hex(byte[] d) {
        StringBuilder sb = new StringBuilder();
        for (byte b : d) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    private static class StoredFile {
        String id;
        volatile String name;
        String contentType;
        long size;
        String md5;
        Path path;
        volatile long expireAt;
        volatile boolean deleted;

        boolean live() {
            return !deleted && System.currentTimeMillis() < expireAt;
        }

        JSONObject describe() {
            int dot = name.lastIndexOf('.');
            return new JSONObject().put("ext", dot < 0 ? "" : name.substring(dot + 1))
                    .put("contentType", contentType).put("fileName", name).put("fileSize", size)
                    .put("file_md_hash", md5);
        }
    }

    private static class Upload {
        final String id = UUID.randomUUID().toString().replace("-", "");
        final String hash;
        final String name;
        final String uuid;
        final long size;
        final Map<Integer, Path> parts = new ConcurrentSkipListMap<>();

        Upload(String hash, String name, String uuid, long size) {
            this.hash = hash;
            this.name = name;
            this.uuid = uuid;
            this.size = size;
        }
    }

    private static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
