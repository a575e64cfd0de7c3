/*
 * Fixed list of analysis majors, each a two-digit code with a display name. CommonUtilitiesTest
 * expects AiAnalysisTypeEnum code "13" to resolve to the name held by MAJOR_02.
 */
package com.dorlera.common.constant;

/**
 * AI分析专业（AiAnalysisTypeEnum 的 pCode）
 */
public enum AiAnalysisMajorEnum {

    MAJOR_01("01", "安全防护"),
    MAJOR_02("02", "杆塔检测"),
    MAJOR_03("03", "基建安全"),
    MAJOR_04("04", "营业厅"),
    MAJOR_05("05", "电房巡视"),
    MAJOR_06("06", "配电柱上");

    private final String code;

    private final String des;

    AiAnalysisMajorEnum(String code, String des) {
        this.code = code;
        this.des = des;
    }

    public String getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }
}
