/*
 * Exercises RobocopClientS3 and S3Client against a FileServer started inside the test JVM,
 * pointing ConfigUtil's base URL at it before the shared client is built. Each test uploads its
 * own files from a shared temp directory and reads them back by uuid, and the server's refusals
 * surface as BizException carrying the server code. One test moves the base URL to a slow
 * HttpServer and puts it back in finally, so the tests after it reach the FileServer again.
 */
package org.welvavan.robocop.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.welvavan.robocop.client.util.ConfigUtil;

import com.sun.net.httpserver.HttpServer;

import standin.file.FileServer;

/**
 * The file-storage client against the file-server stand-in, started on a free port
 * with the key and secret of src/test/resources/robocop_soa.properties.
 */
class RobocopClientTest {

    @TempDir
    static Path dir;

    static FileServer server;

    static RobocopClientS3 client;

    @BeforeAll
    static void start() throws IOException {
        server = FileServer.start(0, "test-key", "test-secret");
        // The base URL is set before the client is created.
        ConfigUtil.setBaseUrl(server.address());
        client = new RobocopClientS3();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    static File file(String name, String content) throws IOException {
        // Writes the content as UTF-8 and replaces any earlier file of the same name.
        return Files.write(dir.resolve(name), content.getBytes(StandardCharsets.UTF_8)).toFile();
    }

    static byte[] content(String uuid) throws IOException {
        // Downloads through getFileContent into memory so the bytes can be compared.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        client.getFileContent(uuid, out);
        return out.toByteArray();
    }

    /**
     * Wraps IOException as unchecked so the method can be passed as a callback.
     */
    static byte[] readAll(InputStream in) {
        try {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    void uploadsFileStreamAndBytes() throws IOException {
        String byFile = client.uploadFile(FileParamFactory.createFileParamByFile(file("a.txt", "from a file")));
        String byStream = client.uploadFile(FileParamFactory.createFileParamByStream("b.txt",
                new ByteArrayInputStream("from a stream".getBytes(StandardCharsets.UTF_8))));
        // This upload passes its own id, which the server keeps, while the other two get generated
        // ids that differ.
        String byBytes = client.uploadFile(FileParamFactory.createFileParamByBytes("c.txt",
                "from bytes".getBytes(StandardCharsets.UTF_8)), "chosen-id");

        assertEquals("chosen-id", byBytes);
        assertNotEquals(byFile, byStream);
        assertEquals("from a file", new String(content(byFile), StandardCharsets.UTF_8));
        assertEquals("from a stream", new String(content(byStream), StandardCharsets.UTF_8));
        assertEquals("c.txt", client.getFileDesc(byBytes).getFileName());
    }

    @Test
    void downloadsTheSameBytesByUrlStreamAndCallBack() throws IOException {
        byte[] bytes = new byte[200_000];
        // A fixed seed makes the 200,000 random bytes the same on every run.
        new java.util.Random(7).nextBytes(bytes);
        String uuid = client.uploadFile(FileParamFactory.createFileParamByBytes("big.bin", bytes));

        assertTrue(client.getDownloadUrl(uuid).startsWith(server.address()));
        assertArrayEquals(bytes, content(uuid));
        assertArrayEquals(bytes, client.getFileContentWithCallBack(uuid, RobocopClientTest::readAll));
        // A callback that returns the stream itself instead of reading it is refused with code
        // 000999.
        BizException handedBack = assertThrows(BizException.class,
                () -> client.getFileContentWithCallBack(uuid, in -> in));
        assertEquals("000999", handedBack.getCode());
    }

    @Test
    void describesAnUploadedFile() throws IOException {
        // The name holds a space and characters outside ASCII, to check that it survives the
        // upload unchanged.
        File f = file("报告 1.txt", "hello 世界");
        String uuid = client.uploadFile(FileParamFactory.createFileParamByFile(f));

        FileDesc desc = client.getFileDesc(uuid);
        assertEquals(uuid, desc.getUuid());
        assertEquals("报告 1.txt", desc.getFileName());
        assertEquals("txt", desc.getExt());
        assertEquals("text/plain", desc.getContentType());
        assertEquals(f.length(), desc.getFileSize());
        // The stored hash must equal the client's own hash of the local file.
        assertEquals(client.getHash(f), desc.getFileMd5());
    }

    @Test
    void deletesOneSeveralAndPhysically() throws IOException {
        String one = client.uploadFile(FileParamFactory.createFileParamByFile(file("d1.txt", "1")));
        String two = client.uploadFile(FileParamFactory.createFileParamByFile(file("d2.txt", "2")));
        String three = client.uploadFile(FileParamFactory.createFileParamByFile(file("d3.txt", "3")));
        String four = client.uploadFile(FileParamFactory.createFileParamByFile(file("d4.txt", "4")));

        // After deleteFile and deleteFiles, getFileDesc throws for each of those ids.
        assertTrue(client.deleteFile(one));
        assertTrue(client.deleteFiles(Arrays.asList(two, three)));
        for (String gone : Arrays.asList(one, two, three)) {
            assertThrows(BizException.class, () -> client.getFileDesc(gone));
        }
        assertTrue(client.phyDeleteFile(four));
        // A physical delete succeeds once and throws on a second call for the same id.
        assertThrows(BizException.class, () -> client.phyDeleteFile(four));
    }

    @Test
    void updatesFileProperties() throws IOException {
        String uuid = client.uploadFile(FileParamFactory.createFileParamByFile(file("old.txt", "x")));
        FileProperty property = new FileProperty();
        property.setFileUUID(uuid);

        // Updating with only the uuid set is rejected; once a new name is set, the extension
        // follows it, old.txt becoming pdf.
        assertThrows(IllegalArgumentException.class, () -> client.updateFileProperty(property));
        property.setFileName("new.pdf");
        assertTrue(client.updateFileProperty(property));
        FileDesc desc = client.getFileDesc(uuid);
        assertEquals("new.pdf", desc.getFileName());
        assertEquals("pdf", desc.getExt());
    }

    @Test
    void uploadsInPartsAndAborts() throws IOException {
        File whole = file("whole.txt", "first part|second part");
        File first = file("p1", "first part|");
        File second = file("p2", "second part");

        // The upload is opened with the whole file's hash, name and length as a string, its parts
        // are sent numbered 1 and 2, and completion joins them into content equal to the whole
        // file.
        String uploadId = client.initMultiPartUpload(client.getHash(whole), "whole.txt", "" + whole.length());
        assertTrue(client.uploadPart(first, uploadId, "1").length() > 0);
        client.uploadPart(second, uploadId, "2");
        String uuid = client.completeMultiPartUpload(uploadId);
        assertArrayEquals(Files.readAllBytes(whole.toPath()), content(uuid));
        assertEquals("whole.txt", client.getFileDesc(uuid).getFileName());

        String aborted = client.initMultiPartUpload(client.getHash(whole), "whole.txt", "" + whole.length());
        client.uploadPart(first, aborted, "1");
        // Aborting ends that upload id, so completing it afterwards throws.
        assertTrue(client.abortMultipartUpload(aborted).length() > 0);
        assertThrows(BizException.class, () -> client.completeMultiPartUpload(aborted));
    }

    @Test
    void uploadsABatchInOrder() throws IOException {
        // A batch upload returns the ids in the order of the parameters given.
        List<String> ids = client.uploadFile(Arrays.asList(
                FileParamFactory.createFileParamByFile(file("first.txt", "one")),
                FileParamFactory.createFileParamByBytes("second.txt", "two".getBytes(StandardCharsets.UTF_8))));

        assertEquals(2, ids.size());
        assertEquals("first.txt", client.getFileDesc(ids.get(0)).getFileName());
        assertEquals("two", new String(content(ids.get(1)), StandardCharsets.UTF_8));

        // a server that takes four seconds to answer a batch
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", exchange -> {
            // The request body is read in full before the handler sleeps and replies.
            exchange.getRequestBody().readAllBytes();
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // A success code with one uuid, which the client returns as its list.
            byte[] reply = "{\"code\":\"000000\",\"msg\":\"ok\",\"result\":{\"fileUUID\":[\"late\"]}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        slow.start();
        ConfigUtil.setBaseUrl("http://127.0.0.1:" + slow.getAddress().getPort());
        try {
            // A new client is built after the base URL has changed.
            assertEquals(List.of("late"), new RobocopClientS3().uploadFile(Arrays.asList(
                    FileParamFactory.createFileParamByBytes("slow.txt", "slow".getBytes(StandardCharsets.UTF_8)))));
        } finally {
            // Restored in finally, so later tests reach the FileServer even when the assertion
            // fails.
            ConfigUtil.setBaseUrl(server.address());
            slow.stop(0);
        }
    }

    @Test
    void s3ClientUploadsReadsAndDeletes() throws Exception {
        file("s1.txt", "s3 one");
        file("s2.txt", "s3 two");
        S3Client s3 = new S3Client();

        // Takes comma-separated names of files inside dir and returns a comma-separated list with
        // one id per file.
        String[] ids = s3.FileUpLoadByHttp("s1.txt,s2.txt", dir.toString(), null, null, null, (byte[][]) null).split(",");
        assertEquals(2, ids.length);
        assertEquals("s3 two", new String(readAll(s3.getFileContent(ids[1], null)), StandardCharsets.UTF_8));
        assertTrue(s3.getDownLoadUrlByHttp(ids[0], null).startsWith(server.address()));
        assertTrue(s3.deleteUploadedFiles(ids));
        // Reading a deleted id throws.
        assertThrows(RuntimeException.class, () -> s3.getFileContent(ids[0], null));
        // A client made with a wrong secret cannot delete.
        assertThrows(Exception.class, () -> new S3Client("test-key", "wrong").deleteUploadedFiles(new String[] {ids[1]}));

        // The longer overload takes the key and secret as arguments and File objects directly; the
        // empty strings and 60 are passed as given.
        String[] fileIds = s3.FileUpLoadByHttp("test-key", "test-secret", "", "", "", "", "",
                new File[] {file("a.txt", "file a"), file("b.txt", "file b")}, 60).split(",");
        assertEquals(2, fileIds.length);
        // Files uploaded through S3Client are read back through RobocopClientS3, since both talk
        // to the same server.
        assertEquals("file a", new String(content(fileIds[0]), StandardCharsets.UTF_8));
        assertEquals("file b", new String(content(fileIds[1]), StandardCharsets.UTF_8));
    }

    @Test
    void serverErrorCodesBecomeBizException() throws IOException {
        RobocopClientS3 wrongSecret = new RobocopClientS3("test-key", "wrong");
        // A wrong secret is refused with a code other than 000000, and getLastMessage contains
        // that code.
        BizException refused = assertThrows(BizException.class,
                () -> wrongSecret.uploadFile(FileParamFactory.createFileParamByFile(file("w.txt", "w"))));
        assertNotEquals("000000", refused.getCode());
        assertTrue(wrongSecret.getLastMessage().contains(refused.getCode()));

        // An unknown uuid also ends in BizException rather than a URL.
        BizException unknown = assertThrows(BizException.class, () -> client.getDownloadUrl("no-such-id"));
        assertNotEquals("000000", unknown.getCode());
    }
}
