/*
 * Gives static access to the servlet request that Spring has bound to the current thread.
 */
package com.dorlera.common.util;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class WebUtilsPro {

    private WebUtilsPro() {
    }

    /**
     * 当前线程绑定的请求，不在请求中时为 null
     */
    public static HttpServletRequest getRequest() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        // instanceof is false for null, so this single check covers both the case of no bound
        // attributes and the case of non-servlet attributes.
        return attributes instanceof ServletRequestAttributes
                ? ((ServletRequestAttributes) attributes).getRequest() : null;
    }
}
