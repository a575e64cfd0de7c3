/*
 * Loads login accounts for Spring Security, checking the external-user table before the
 * system-user table. External users get a fixed role and all status flags set true. System users
 * get their stored password, or, when CAS login mode is configured and the request is a password
 * grant, a password first verified by the CAS server and then re-encoded with SM4. The grant type
 * and raw credentials come from the current HTTP request, so loading must happen inside a request.
 */
package com.dorlera.oauth2.security;

import cn.hutool.core.util.HexUtil;
import cn.hutool.crypto.SmUtil;

import com.dorlera.base.sys.dao.mapper.SysOutUserMapper;
import com.dorlera.base.sys.dao.mapper.SysUserMapper;
import com.dorlera.base.sys.dao.model.SysOutUser;
import com.dorlera.base.sys.dao.model.SysUser;
import com.dorlera.common.constant.AdminConstants;
import com.dorlera.common.constant.Constants;
import com.dorlera.common.util.WebUtilsPro;
import com.dorlera.oauth2.aop.service.AuditService;
import com.dorlera.oauth2.config.Sm2Config;
import com.dorlera.oauth2.security.encoder.SM4PasswordEncoder;
import com.evtevia.isc.ualogin.client.CASClient;
import com.evtevia.isc.ualogin.client.CASTicket;

import java.util.Collections;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

@Service
public class DbUserDetailsService implements UserDetailsService {

    private static final Logger log = LoggerFactory.getLogger(DbUserDetailsService.class);

    private static final String GRANT_TYPE_PASSWORD = "password";
    private static final String ROLE_OUT_USER = "ROLE_OUT_USER";
    private static final String ROLE_USER = "ROLE_USER";

    @Autowired
    private SysUserMapper sysUserMapper;
    @Autowired
    private SysOutUserMapper sysOutUserMapper;
    @Autowired
    private AuditService auditService;
    @Autowired
    private SM4PasswordEncoder sm4PasswordEncoder;
    @Value("${isc.server.url:}")
    private String iscServerUrl;
    @Value("${isc.sgcc.service-url:}")
    private String serviceUrl;
    /**
     * Empty by default, so CAS verification is off unless this property matches
     * AdminConstants.LoginMode.CAS.
     */
    @Value("${login.mode:}")
    private String loginMode;
    @Autowired
    private Sm2Config sm2Config;

    @Override
    public UserDetails loadUserByUsername(String username) {
        HttpServletRequest request = getHttpRequest();
        String grantType = request.getParameter("grant_type");

        // External users take precedence: a name present in both tables resolves to the external
        // user and skips CAS, the enabled flag and the lock check.
        SysOutUser outUser = sysOutUserMapper.queryUserByUserName(username);
        if (outUser != null) {
            return createOutUserDetails(outUser);
        }

        SysUser sysUser = getSysUser(username);
        // A CAS rejection surfaces as UsernameNotFoundException, so the caller sees a missing user
        // rather than a bad password.
        String password = authenticateAndGetPassword(sysUser, grantType, request);

        boolean isEnabled = Constants.EnabledFlag.ENABLED.equals(sysUser.getEnabledFlag());
        // The boolean from AuditService becomes the account-non-locked flag, so a false result
        // makes the login fail as a locked account.
        boolean isNonLocked = auditService.unlockAccount(sysUser);

        // The account-non-expired and credentials-non-expired flags are always true for system
        // users.
        return new User(username, password, isEnabled, true, true, isNonLocked,
                Collections.singletonList(new SimpleGrantedAuthority(ROLE_USER)));
    }

    private HttpServletRequest getHttpRequest() {
        HttpServletRequest request = WebUtilsPro.getRequest();
        // Without a request there is no grant type or credentials to read, so this fails fast
        // instead of throwing a NullPointerException later.
        if (request == null) {
            throw new IllegalStateException("无法获取HTTP请求");
        }
        return request;
    }

    private SysUser getSysUser(String username) {
        SysUser sysUser = sysUserMapper.queryUserByUserName(username);
        // For a non-array, non-collection object, ObjectUtils.isEmpty is true only when the object
        // is null.
        if (ObjectUtils.isEmpty(sysUser)) {
            throw new UsernameNotFoundException("用户不存在！");
        }
        return sysUser;
    }

    private UserDetails createOutUserDetails(SysOutUser outUser) {
        return new User(outUser.getUserName(), outUser.getPassword(), true, true, true, true,
                Collections.singletonList(new SimpleGrantedAuthority(ROLE_OUT_USER)));
    }

    private String authenticateAndGetPassword(SysUser sysUser, String grantType, HttpServletRequest request) {
        // In every other case, for example form login or an empty login.mode, the stored password
        // is returned for the provider's encoder to compare.
        if (isCasModeWithPasswordGrant(grantType)) {
            return authenticateViaCas(request);
        }
        return sysUser.getPassword();
    }

    private boolean isCasModeWithPasswordGrant(String grantType) {
        return AdminConstants.LoginMode.CAS.equals(loginMode) && GRANT_TYPE_PASSWORD.equals(grantType);
    }

    private String authenticateViaCas(HttpServletRequest request) {
        String username = request.getParameter("username");
        String inputPassword = request.getParameter("password");
        // The client sends the password SM2-encrypted as hex. The backend private key recovers the
        // plain bytes, and a null public key suffices because only decryption is done.
        byte[] decryptPassword = SmUtil.sm2(sm2Config.getBackend().getPrivateKey(), null)
                .decrypt(HexUtil.decodeHex(inputPassword));
        // CAS receives the plain password Base64-encoded, not the SM2 ciphertext.
        String encodedPassword = Base64.encodeBase64String(decryptPassword);

        CASTicket casTicket = getCasTicket(username, encodedPassword);
        validateCasTicket(casTicket);

        // The SM4 encoding of the same plaintext lets SM4PasswordEncoder.matches succeed when the
        // token's credentials equal this request's SM2 hex password, so a CAS-verified login
        // passes the later password check.
        return sm4PasswordEncoder.encode(new String(decryptPassword));
    }

    private CASTicket getCasTicket(String username, String encodedPassword) {
        // Any client exception, such as an unreachable server, is logged and turned into
        // UsernameNotFoundException.
        try {
            return CASClient.getTicket(iscServerUrl, username, encodedPassword, "sgcc", serviceUrl);
        } catch (Exception e) {
            log.error("统一权限认证失败:", e);
            throw new UsernameNotFoundException("统一权限认证失败");
        }
    }

    private void validateCasTicket(CASTicket casTicket) {
        // A ticket without user info counts as a failure. Its own error message is reported when a
        // ticket exists; otherwise a generic message is used.
        if (ObjectUtils.isEmpty(casTicket) || !StringUtils.hasText(casTicket.getUserInfo())) {
            String errorMsg = (casTicket != null) ? casTicket.getErrorMessage() : "认证失败";
            log.error("认证失败: {}", errorMsg);
            throw new UsernameNotFoundException(errorMsg);
        }
    }

}
