/*
 * Runs DataSourceAspect in a minimal Spring context. It checks that a @DataSourceSwitcher method
 * sees its key in DataSourceContextHolder during the call, and that the holder is empty
 * afterwards, both on return and on exception.
 */
package com.dorlera.common.datasource.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;

class DataSourceAspectTest {

    @Configuration
    @EnableAspectJAutoProxy
    static class Config {
        @Bean
        DataSourceAspect dataSourceAspect() {
            return new DataSourceAspect();
        }

        @Bean
        Repository repository() {
            return new Repository();
        }
    }

    /**
     * Public methods of a bean fetched from the context are called through the proxy, so the
     * aspect applies to them; each method returns or throws the key it sees.
     */
    static class Repository {
        @DataSourceSwitcher("report")
        public String keyInReport() {
            return DataSourceContextHolder.get();
        }

        @DataSourceSwitcher
        public String keyInDefaultThenFail() {
            throw new IllegalStateException(DataSourceContextHolder.get());
        }
    }

    @Test
    void annotatedCallRunsWithItsKeyAndClearsIt() {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(Config.class)) {
            Repository repository = context.getBean(Repository.class);
            assertEquals("report", repository.keyInReport());
            assertNull(DataSourceContextHolder.get());
            IllegalStateException thrown = assertThrows(IllegalStateException.class, repository::keyInDefaultThenFail);
            // With no value, the annotation yields DataSourceKey.DEFAULT_DB, and the key is
            // cleared even though the method threw.
            assertEquals(DataSourceKey.DEFAULT_DB, thrown.getMessage());
            assertNull(DataSourceContextHolder.get());
        }
    }
}
