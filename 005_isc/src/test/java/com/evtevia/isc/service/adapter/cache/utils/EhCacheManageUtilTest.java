/*
 * Creates a cache with 1 as its first argument, puts two entries, and expects the first gone and
 * the second's value returned, so the cache holds one entry.
 */
package com.evtevia.isc.service.adapter.cache.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class EhCacheManageUtilTest {

    @Test
    void theCacheKeepsTheSizeItIsGiven() {
        EhCacheManageUtil.createCacheMange(1, 600, 300);
        try {
            EhCacheManageUtil.put("a", new CacheBean("{\"id\":\"a\"}", "first"));
            EhCacheManageUtil.put("b", new CacheBean("{\"id\":\"b\"}", "second"));
            assertNull(EhCacheManageUtil.get("a"));
            assertEquals("second", EhCacheManageUtil.get("b"));
        } finally {
            // Shut down in finally so a failed assertion does not leave the manager running.
            EhCacheManageUtil.getManager().shutdown();
        }
    }
}
