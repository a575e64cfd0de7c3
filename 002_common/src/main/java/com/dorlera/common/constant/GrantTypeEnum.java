/*
 * Maps grant type codes to descriptions. getGrantNamesByGrantTypes splits a comma list and
 * resolves each part through getDesByCode, which scans the constants and falls back to "未知".
 */
package com.dorlera.common.constant;

import cn.hutool.core.util.StrUtil;

public enum GrantTypeEnum {
    AUTHORIZATION_CODE("authorization_code", "授权码模式"),
    CLIENT_CREDENTIALS("client_credentials", "客户端模式"),
    PASSWORD("password", "密码模式"),
    REFRESH_TOKEN("refresh_token", "刷新令牌");


    // 授权类型编码
    private String code;
    // 授权类型描述
    private String des;

    public String getCode() {
        return code;
    }

    /**
     * Changes the shared constant for every caller, and from then on getDesByCode matches the new
     * code.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    GrantTypeEnum(String code, String des) {
        this.code = code;
        this.des = des;
    }

    /**
     * 将授权类型编码字符串转换为描述字符串
     *
     * @param grantTypes 以逗号分隔的授权类型编码
     * @return 以逗号分隔的授权类型描述
     */
    public static String getGrantNamesByGrantTypes(String grantTypes) {
        // Null or blank input yields an empty string rather than "未知".
        if (StrUtil.isBlank(grantTypes)) {
            return "";
        }
        String[] codes = grantTypes.split(",");
        StringBuilder desBuilder = new StringBuilder();
        for (String code : codes) {
            String trimmedCode = code.trim();
            // Empty parts from doubled commas are skipped, but unknown parts still add "未知"; for
            // example, "password, x,,refresh_token" gives "密码模式, 未知, 刷新令牌".
            if (!trimmedCode.isEmpty()) {
                String desc = getDesByCode(trimmedCode);
                // The separator goes only between entries, so there is never a leading or trailing
                // ", ".
                if (desBuilder.length() > 0) {
                    desBuilder.append(", ");
                }
                desBuilder.append(desc);
            }
        }
        return desBuilder.toString();
    }

    /**
     * 根据授权类型编码获得授权类型描述
     *
     * @param code 授权类型编码
     * @return 授权类型描述
     */
    public static String getDesByCode(String code) {
        if (StrUtil.isNotBlank(code)) {
            for (GrantTypeEnum grantType : GrantTypeEnum.values()) {
                // Exact, case-sensitive match; callers passing padded codes must trim them first,
                // as getGrantNamesByGrantTypes does.
                if (grantType.getCode().equals(code)) {
                    return grantType.getDes();
                }
            }
        }
        return "未知";
    }

}
