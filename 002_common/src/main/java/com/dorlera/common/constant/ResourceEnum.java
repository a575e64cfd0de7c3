/*
 * Maps resource codes to readable descriptions through a single-constant enum.
 * getResourceNamesByResourceId splits a comma-separated code list and resolves each entry with
 * getDesByCode, which scans values() in order and falls back to "未知" when no code matches.
 */
package com.dorlera.common.constant;

import cn.hutool.core.util.StrUtil;

public enum ResourceEnum {
    CODE_01("js-zygk-app-api", "APP服务");

    private String code;
    private String des;

    public String getCode() {
        return code;
    }

    /**
     * The setters change the enum constant itself, and that constant is one shared instance for
     * every caller in the JVM.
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

    ResourceEnum(String code, String des) {
        this.code = code;
        this.des = des;
    }

    /**
     * 根据资源编码字符串获取对应的资源描述
     *
     * @param resourceIds 资源编码字符串，用逗号分隔
     * @return 资源描述字符串
     */
    public static String getResourceNamesByResourceId(String resourceIds) {
        if (StrUtil.isBlank(resourceIds)) {
            return "";
        }

        // Blank entries such as the middle of "a,,b" are skipped after trimming and add no
        // separator, but unknown codes still add "未知". For example, "js-zygk-app-api, x" gives
        // "APP服务, 未知".
        String[] codes = resourceIds.split(",");
        StringBuilder desBuilder = new StringBuilder();

        for (String code : codes) {
            String trimmedCode = code.trim();
            if (!trimmedCode.isEmpty()) {
                String desc = getDesByCode(trimmedCode);
                if (desBuilder.length() > 0) {
                    desBuilder.append(", ");
                }
                desBuilder.append(desc);
            }
        }

        return desBuilder.toString();
    }

    /**
     * 根据资源编码获取描述
     *
     * @param code 资源编码
     * @return 资源描述
     */
    public static String getDesByCode(String code) {
        if (StrUtil.isNotBlank(code)) {
            for (ResourceEnum resource : ResourceEnum.values()) {
                // Matching is exact and case-sensitive, and the code is not trimmed here, so
                // callers passing raw input must trim it first.
                if (resource.getCode().equals(code)) {
                    return resource.getDes();
                }
            }
        }

        return "未知";
    }

}
