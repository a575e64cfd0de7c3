/*
 * Sets up the OAuth2 authorization server so that clients, authorization codes and tokens are all
 * stored in the shared DataSource. The token endpoint combines the framework's default grant types
 * with IscStGranter, which is handed the IscSgccServerClient. tokenServices,
 * jdbcClientDetailsService and jdbcTokenStore are bean methods that call one another, and the
 * endpoint configuration also calls them. Because the class is a @Configuration, Spring proxies
 * these calls, so each one returns the same singleton rather than a new object.
 */
package com.dorlera.oauth2.config;

import com.dorlera.oauth2.security.encoder.SM4PasswordEncoder;
import com.dorlera.oauth2.security.isc.IscStGranter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.oauth2.common.OAuth2AccessToken;
import org.springframework.security.oauth2.config.annotation.configurers.ClientDetailsServiceConfigurer;
import org.springframework.security.oauth2.config.annotation.web.configuration.AuthorizationServerConfigurerAdapter;
import org.springframework.security.oauth2.config.annotation.web.configuration.EnableAuthorizationServer;
import org.springframework.security.oauth2.config.annotation.web.configurers.AuthorizationServerEndpointsConfigurer;
import org.springframework.security.oauth2.config.annotation.web.configurers.AuthorizationServerSecurityConfigurer;
import org.springframework.security.oauth2.provider.CompositeTokenGranter;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.security.oauth2.provider.TokenGranter;
import org.springframework.security.oauth2.provider.client.JdbcClientDetailsService;
import org.springframework.security.oauth2.provider.code.AuthorizationCodeServices;
import org.springframework.security.oauth2.provider.code.JdbcAuthorizationCodeServices;
import org.springframework.security.oauth2.provider.token.AuthenticationKeyGenerator;
import org.springframework.security.oauth2.provider.token.AuthorizationServerTokenServices;
import org.springframework.security.oauth2.provider.token.DefaultAuthenticationKeyGenerator;
import org.springframework.security.oauth2.provider.token.DefaultTokenServices;
import org.springframework.security.oauth2.provider.token.TokenStore;
import org.springframework.security.oauth2.provider.token.store.JdbcTokenStore;

@Configuration
@EnableAuthorizationServer
public class AuthorizationServerConfig extends AuthorizationServerConfigurerAdapter {
    @Autowired
    private AuthenticationManager authenticationManager;
    @Autowired
    private SM4PasswordEncoder sm4PasswordEncoder;
    @Autowired
    private DataSource dataSource;
    /**
     * Access token lifetime in seconds, read from token.expires.in. Refresh tokens live three
     * times as long.
     */
    @Value("${token.expires.in}")
    private int tokenExpiresIn;
    /**
     * Used only to configure the IscStGranter that is built in configure(endpoints).
     */
    @Autowired
    private IscSgccServerClient iscSgccServerClient;

    @Override
    public void configure(ClientDetailsServiceConfigurer clients) throws Exception {
        // Client ids, secrets, grant types and scopes are loaded from the database on each lookup.
        // Secrets are checked with the SM4 encoder set in jdbcClientDetailsService.
        clients.withClientDetails(jdbcClientDetailsService());
    }

    @Override
    public void configure(AuthorizationServerEndpointsConfigurer endpoints) {
        // 设置认证管理器，配置jdbc存储授权码，配置令牌服务具体实现类，追加i国网ST授权方式，令牌端点仅允许POST
        List<TokenGranter> granterList = new ArrayList<>(Collections.singletonList(endpoints.getTokenGranter()));
        // The granter is built from the endpoints configurer's token services, client details
        // service and request factory, so it issues tokens the same way the built-in grants do.
        IscStGranter iscStGranter = new IscStGranter(authenticationManager, endpoints.getTokenServices(),
                endpoints.getClientDetailsService(), endpoints.getOAuth2RequestFactory());
        iscStGranter.setIscSgccServerClient(iscSgccServerClient);
        granterList.add(iscStGranter);
        // CompositeTokenGranter asks each granter in list order and returns the first non-null
        // token. The default grants are therefore tried first, and IscStGranter only answers grant
        // types they do not handle.
        CompositeTokenGranter compositeTokenGranter = new CompositeTokenGranter(granterList);
        // Setting only POST makes the token endpoint reject GET requests, so credentials are not
        // sent in query strings.
        endpoints.authenticationManager(authenticationManager)
                .authorizationCodeServices(authorizationCodeServices())
                .tokenServices(tokenServices())
                .tokenGranter(compositeTokenGranter)
                .allowedTokenEndpointRequestMethods(HttpMethod.POST);
    }

    @Override
    public void configure(AuthorizationServerSecurityConfigurer security) {
        // 允许客户端表单认证
        security.tokenKeyAccess("permitAll()")
                .checkTokenAccess("permitAll()")
                .allowFormAuthenticationForClients();
    }

    @Bean
    public AuthorizationServerTokenServices tokenServices() {
        // 配置令牌服务，设置客户端信息服务，配置tokenStore存储，支持refresh_token，配置token有效期，refresh_token只能使用一次
        DefaultTokenServices tokenServices = new DefaultTokenServices();
        tokenServices.setClientDetailsService(jdbcClientDetailsService());
        tokenServices.setTokenStore(jdbcTokenStore());
        tokenServices.setSupportRefreshToken(true);
        tokenServices.setAccessTokenValiditySeconds(tokenExpiresIn);
        // Refresh tokens last three times the access lifetime. For example, token.expires.in=3600
        // gives one-hour access tokens and 10800-second refresh tokens.
        tokenServices.setRefreshTokenValiditySeconds(3 * tokenExpiresIn);
        // Each refresh issues a new refresh token instead of reusing the old one.
        tokenServices.setReuseRefreshToken(false);
        return tokenServices;
    }

    @Bean
    public AuthorizationCodeServices authorizationCodeServices() {
        // Authorization codes are stored in the database, so a code issued by one instance can be
        // redeemed on another instance that shares the same DataSource.
        return new JdbcAuthorizationCodeServices(dataSource);
    }

    @Bean
    public JdbcClientDetailsService jdbcClientDetailsService() {
        JdbcClientDetailsService jdbcClientDetailsService = new JdbcClientDetailsService(dataSource);
        jdbcClientDetailsService.setPasswordEncoder(sm4PasswordEncoder);
        return jdbcClientDetailsService;
    }

    @Bean
    public TokenStore jdbcTokenStore() {
        final JdbcTemplate jdbcTemplate = new JdbcTemplate(dataSource);
        final AuthenticationKeyGenerator authenticationKeyGenerator = new DefaultAuthenticationKeyGenerator();
        // Stores tokens in the oauth_access_token table and changes only how an access token is
        // saved.
        return new JdbcTokenStore(dataSource) {
            @Override
            public void storeAccessToken(OAuth2AccessToken token, OAuth2Authentication authentication) {
                // DefaultAuthenticationKeyGenerator derives the key from the username, client id
                // and scope. The same user on the same client with the same scope therefore always
                // maps to the same authentication_id.
                String key = authenticationKeyGenerator.extractKey(authentication);
                // Any earlier row for this key is deleted before the insert. A newly issued token
                // then replaces the previous one, and at most one row per authentication_id is
                // left.
                jdbcTemplate.update("delete from oauth_access_token where authentication_id = ?", key);
                super.storeAccessToken(token, authentication);
            }
        };
    }
}
