/*
 * Builds the AuthenticationManager that the authorization server uses. It holds two providers: one
 * checks passwords with the SM4 encoder against DbUserDetailsService, and the other is
 * IscAuthenticationProvider, which shares the same user lookup. It also protects the authorize and
 * login pages with form login.
 */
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
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;

@Configuration
@EnableWebSecurity
public class WebSecurityConfig extends WebSecurityConfigurerAdapter {
    @Autowired
    private DbUserDetailsService dbUserDetailService;
    @Autowired
    private SM4PasswordEncoder sm4PasswordEncoder;
    // 通过配置自定义的AuthenticationManager来支持oauth2密码认证方式
    @Bean
    public AuthenticationManager authenticationManager() {
        // ProviderManager tries the providers in array order. The password provider goes first,
        // and the ISC provider handles the authentication types the first one does not support or
        // cannot resolve. The bean method calls are proxied, so these are the same provider beans
        // Spring registers.
        return new ProviderManager(new AuthenticationProvider[]{uaaDaoAuthenticationProvider(),
                iscAuthenticationProvider()});
    }

    /**
     * 授权码模式：访问/oauth/authorize前先表单登录，密码同样为国密2加密的十六进制
     */
    @Override
    protected void configure(HttpSecurity http) throws Exception {
        // This chain matches only /oauth/authorize and /login. Any request to them needs a
        // logged-in user, and formLogin supplies the /login page that an unauthenticated authorize
        // request is redirected to. Other paths are left to other filter chains.
        http.requestMatchers().antMatchers("/oauth/authorize", "/login")
                .and().authorizeRequests().anyRequest().authenticated()
                .and().formLogin();
    }

    /**
     * 用户密码认证配置
     */
    @Bean
    UaaDaoAuthenticationProvider uaaDaoAuthenticationProvider(){
        UaaDaoAuthenticationProvider uaaDaoAuthenticationProvider = new UaaDaoAuthenticationProvider();
        // Submitted passwords are compared with the stored value through the SM4 encoder, the same
        // encoder used for client secrets.
        uaaDaoAuthenticationProvider.setPasswordEncoder(sm4PasswordEncoder);
        uaaDaoAuthenticationProvider.setUserDetailsService(dbUserDetailService);
        return uaaDaoAuthenticationProvider;
    }

    @Bean
    IscAuthenticationProvider iscAuthenticationProvider(){
        IscAuthenticationProvider iscAuthenticationProvider = new IscAuthenticationProvider();
        // No password encoder is set here; this provider is given only the user lookup.
        iscAuthenticationProvider.setUserDetailsService(dbUserDetailService);
        return iscAuthenticationProvider;
    }
}
