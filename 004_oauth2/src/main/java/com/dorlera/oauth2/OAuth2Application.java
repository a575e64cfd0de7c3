/*
 * Boots the OAuth2 service. It scans every com.dorlera package, so components from the shared
 * modules load too, and it registers the MyBatis mappers from the mapper package.
 */
package com.dorlera.oauth2;

import com.evtevia.isc.service.adapter.factory.agent.config.ISCSmAgentLoaderContextListener;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.ServletListenerRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.web.client.RestTemplate;

/**
 * OAuth2认证服务启动类
 */
@SpringBootApplication(scanBasePackages = "com.dorlera")
@MapperScan("com.dorlera.base.sys.dao.mapper")
public class OAuth2Application {

    public static void main(String[] args) {
        SpringApplication.run(OAuth2Application.class, args);
    }

    @Bean
    public RestTemplate restTemplate() {
        // One shared RestTemplate bean for outgoing HTTP calls, which other beans can inject.
        return new RestTemplate();
    }

    /**
     * 随服务启动身份中心前置代理，上下文参数取自 server.servlet.context-parameters.*
     */
    @Bean
    public ServletListenerRegistrationBean<ISCSmAgentLoaderContextListener> iscAgentLoaderListener() {
        // Registering the listener as a bean lets the embedded servlet container call it when the
        // servlet context starts.
        return new ServletListenerRegistrationBean<>(new ISCSmAgentLoaderContextListener());
    }
}
