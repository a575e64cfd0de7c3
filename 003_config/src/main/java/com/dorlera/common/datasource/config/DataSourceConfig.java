/*
 * Builds one Hikari pool from the default.datasource properties and wraps it in a
 * RoutingDataSource. That router is given to both the MyBatis session factory and the transaction
 * manager, so queries and transactions pick their pool by the key held in DataSourceContextHolder.
 * Direct calls between @Bean methods here return the container's single instance, so all three
 * share one pool.
 */
package com.dorlera.common.datasource.config;

import com.zaxxer.hikari.HikariDataSource;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.mybatis.spring.SqlSessionFactoryBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.jdbc.DataSourceBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternResolver;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.PlatformTransactionManager;

/**
 * Title: DataSourceConfig</br>
 */

@Configuration
public class DataSourceConfig {
    /**
     * 多数据源情况下，设置一个主数据源, 就是没有指定数据源时默认使用的数据源
     */
    @Primary
    @Bean(DataSourceKey.DEFAULT_DB)
    @ConditionalOnProperty(value = "default.datasource.name", havingValue = "default")
    @ConfigurationProperties(prefix = "default.datasource")
    public HikariDataSource defaultDataSource() {
        // The builder only fixes the pool type; url, credentials and pool settings are bound
        // afterwards from default.datasource.* by @ConfigurationProperties.
        return DataSourceBuilder.create().type(HikariDataSource.class).build();
    }


    /**
     * 设置数据源路由，通过该类中的determineCurrentLookupKey决定使用哪个数据源
     */
    @Bean
    public DataSource routingDataSource() {
        Map<Object, Object> targetDataSources = new HashMap<>();
        // Keys here must equal the values used in DataSourceSwitcher, and another pool needs its
        // own entry under a new key.
        targetDataSources.put(DataSourceKey.DEFAULT_DB, defaultDataSource());

        RoutingDataSource routingDataSource = new RoutingDataSource();
        // Used when the stored key is null or, with the default lenient fallback, not found in the
        // map.
        routingDataSource.setDefaultTargetDataSource(defaultDataSource());
        routingDataSource.setTargetDataSources(targetDataSources);
        routingDataSource.afterPropertiesSet();
        return routingDataSource;
    }

    /**
     * 配置mybaits 和 主数据源
     */
    @Bean("sqlSessionFactory")
    @ConfigurationProperties(prefix = "mybatis")
    public SqlSessionFactoryBean sqlSessionFactoryBean() throws IOException {
        SqlSessionFactoryBean sqlSessionFactoryBean = new SqlSessionFactoryBean();
        sqlSessionFactoryBean.setDataSource(routingDataSource());
        // set mybatis configuration file
        sqlSessionFactoryBean.setConfigLocation(new ClassPathResource("mybatis/mybatis-config.xml"));
        // set mybatis mapper location
        ResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
        // classpath*: searches every classpath root, so mapper XML files under sqlMapper in
        // dependency jars are loaded too.
        sqlSessionFactoryBean.setMapperLocations(resolver.getResources("classpath*:sqlMapper/*.xml"));
        return sqlSessionFactoryBean;
    }

    /**
     * 配置事务
     */
    @Bean
    public PlatformTransactionManager txManager() {
        // The connection, and so the pool, is chosen when the transaction begins, so the key must
        // be set before then.
        return new DataSourceTransactionManager(routingDataSource());
    }
}
