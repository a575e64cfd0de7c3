/*
 * Checks that the download handler writes the file named in a request attribute, byte for byte,
 * with status 200.
 */
package com.dorlera.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;

class MyResourceHttpRequestHandlerTest {

    @TempDir
    Path folder;

    /**
     * Prepares the handler as a Spring container would, giving it a servlet context and calling
     * afterPropertiesSet. Then it handles a GET whose ATTR_FILE attribute holds the file to send.
     */
    private MockHttpServletResponse serve(File file) throws Exception {
        MyResourceHttpRequestHandler handler = new MyResourceHttpRequestHandler();
        handler.setServletContext(new MockServletContext());
        handler.afterPropertiesSet();
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/download");
        request.setAttribute(MyResourceHttpRequestHandler.ATTR_FILE, file);
        MockHttpServletResponse response = new MockHttpServletResponse();
        handler.handleRequest(request, response);
        return response;
    }

    @Test
    void servesTheFileNamedInTheRequestAttribute() throws Exception {
        // A UTF-8 Chinese text file shows that the body comes back as the file's exact bytes, not
        // re-encoded.
        Path file = Files.write(folder.resolve("report.txt"), "季度报表".getBytes(StandardCharsets.UTF_8));
        MockHttpServletResponse response = serve(file.toFile());
        assertEquals(200, response.getStatus());
        assertEquals("季度报表", new String(response.getContentAsByteArray(), StandardCharsets.UTF_8));
    }
}
