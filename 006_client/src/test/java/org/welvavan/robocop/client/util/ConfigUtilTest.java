/*
 * Checks that ConfigUtil.init still takes the key from the JVM property ROBOCOP_KEY when no config
 * file can be found, then restores the context loader and property, re-runs init and sets the
 * saved base URL back.
 */
package org.welvavan.robocop.client.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URL;
import java.net.URLClassLoader;

import org.junit.jupiter.api.Test;

class ConfigUtilTest {

    @Test
    void withNoSettingsFileTheJvmPropertiesStillApply() {
        String baseUrl = ConfigUtil.getBaseUrl();
        Thread thread = Thread.currentThread();
        ClassLoader loader = thread.getContextClassLoader();
        // no robocop_config, none in the working folder (the module), none on this class path
        thread.setContextClassLoader(new URLClassLoader(new URL[0], null));
        System.setProperty("ROBOCOP_KEY", "jvm-key");
        try {
            ConfigUtil.init();
            assertEquals("jvm-key", ConfigUtil.getKey());
        } finally {
            System.clearProperty("ROBOCOP_KEY");
            thread.setContextClassLoader(loader);
            ConfigUtil.init();
            ConfigUtil.setBaseUrl(baseUrl);
        }
    }
}
