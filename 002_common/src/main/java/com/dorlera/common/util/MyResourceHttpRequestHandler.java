/*
 * Serves whatever File an earlier step placed in a request attribute, instead of resolving a
 * resource from the request path. This lets Spring's ResourceHttpRequestHandler stream arbitrary
 * files with its usual response handling.
 */
package com.dorlera.common.util;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.resource.ResourceHttpRequestHandler;

@Component
public class MyResourceHttpRequestHandler extends ResourceHttpRequestHandler {
    /**
     * The File must be stored under this key before the handler runs, and the class-name prefix
     * keeps the key apart from other attributes.
     */
    public static final String ATTR_FILE = MyResourceHttpRequestHandler.class.getName() + ".file";

    @Override
    protected Resource getResource(HttpServletRequest request) {
        // The attribute must hold a java.io.File; any other type throws ClassCastException.
        File file = (File) request.getAttribute(ATTR_FILE);
        return new FileSystemResource(file);
    }
}
