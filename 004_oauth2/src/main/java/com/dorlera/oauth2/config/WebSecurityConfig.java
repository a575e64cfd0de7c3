package com.dorlera.oauth2.config;

import com.dorlera.oauth2.security.DbUserDetailsService;
import com.dorlera.oauth2.security.UaaDaoAuthenticationProvider;
import com.dorlera.oauth2.security.encoder.SM4PasswordEncoder;
import com.dorlera.oauth2.security.isc.IscAuthenticationProvider;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.ProviderManager;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;

@Configuration
@EnableWebSecurity
public class WebSecurityConfig {
    @Autowired
    private DbUserDetailsService dbUserDetailService;
    @Autowired
    private SM4PasswordEncoder sm4PasswordEncoder;
    // 通过配置自定义的AuthenticationManager来支持oauth2密码认证方式
    @Bean
    public AuthenticationManager authenticationManager() {
        return new ProviderManager(new AuthenticationProvider[]{uaaDaoAuthenticationProvider(),
                iscAuthenticationProvider()});
    }

    /**
     * 用户密码认证配置
     */
    @Bean
    UaaDaoAuthenticationProvider uaaDaoAuthenticationProvider(){
        UaaDaoAuthenticationProvider uaaDaoAuthenticationProvider = new UaaDaoAuthenticationProvider();
        uaaDaoAuthenticationProvider.setPasswordEncoder(sm4PasswordEncoder);
        uaaDaoAuthenticationProvider.setUserDetailsService(dbUserDetailService);
        return uaaDaoAuthenticationProvider;
    }

    @Bean
    IscAuthenticationProvider iscAuthenticationProvider(){
        IscAuthenticationProvider iscAuthenticationProvider = new IscAuthenticationProvider();
        iscAuthenticationProvider.setUserDetailsService(dbUserDetailService);
        return iscAuthenticationProvider;
    }
}
