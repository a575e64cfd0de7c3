-- Test client and accounts. Client secret "app-secret" and every password "Passw0rd", SM4-encrypted with sm4.key.
INSERT INTO oauth_client_details (client_id, client_secret, scope, authorized_grant_types, web_server_redirect_uri, autoapprove)
VALUES ('app', '98a2cb37b633aa0ac9a6f838d1c4559c', 'all', 'password,refresh_token,client_credentials,authorization_code,isc_st',
        'http://localhost/callback', 'true');
INSERT INTO sys_user (user_name, password, enabled_flag, lock_flag, fail_times, lock_time) VALUES
    ('alice', '75a00e31f0018497534b1f75d364e1f5', '1', '0', 0, NULL),
    ('erin', '75a00e31f0018497534b1f75d364e1f5', '1', '0', 0, NULL),
    ('bob', '75a00e31f0018497534b1f75d364e1f5', '0', '0', 0, NULL),
    ('carol', '75a00e31f0018497534b1f75d364e1f5', '1', '1', 5, CURRENT_TIMESTAMP),
    ('dave', '75a00e31f0018497534b1f75d364e1f5', '1', '1', 5, TIMESTAMP '2000-01-01 00:00:00');
INSERT INTO sys_out_user (user_name, password) VALUES ('outsider', '75a00e31f0018497534b1f75d364e1f5');
