/*
 * Client source markers held as the plain strings "user" and "device".
 */
package com.dorlera.common.constant;

public interface SourceClientType {
    String USER = "user";
    String DEVICE = "device";
}
