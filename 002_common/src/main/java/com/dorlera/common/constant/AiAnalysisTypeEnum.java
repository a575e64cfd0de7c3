/*
 * Catalogues AI analysis types, each with a two-digit code, a description, a label and the code of
 * the major it belongs to, and offers lookups by code, description, label or major code. Every
 * lookup scans values() in declaration order, so when two constants share a description or label,
 * the first one wins. Misses return "未知" or null depending on the method. getMajorByCode joins to
 * AiAnalysisMajorEnum through the major code.
 */
package com.dorlera.common.constant;

import cn.hutool.core.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

public enum AiAnalysisTypeEnum {
    //AI分析类型

    //01-安全防护
    CODE_01("01", "未佩戴安全帽","未佩戴安全帽", "01"),
    CODE_02("02", "未穿绝缘靴","未穿绝缘靴", "01"),
    CODE_03("03", "作业期间打电话","打电话", "01"),
    CODE_04("04", "未设置安全标示牌","标识牌", "01"),
    CODE_05("05", "吸烟","吸烟", "01"),
    CODE_06("06", "未佩戴绝缘手套","不戴绝缘手套", "01"),
    CODE_07("07", "未穿工服","未穿工服", "01"),
    CODE_08("08", "穿越围栏","穿越围栏", "01"),
    CODE_09("09", "吊车吊臂下站人","Crane jib", "01"),
    CODE_10("10", "未穿安全带","未穿安全带", "01"),
    CODE_11("11", "工作负责人","工作负责人", "01"),
    CODE_12("12", "人员异常倒地","人员异常倒地", "01"),

//    02-杆塔检测
    CODE_13("13", "杆塔异物(鸟巢)识别模型","异物：杆塔鸟巢", "02"),
    CODE_14("14", "杆塔异物","异物：杆塔异物", "02"),
    CODE_15("15", "锈蚀","横担：锈蚀", "02"),
    CODE_16("16", "断股","导地线：散股或断股", "02"),
    /**
     * Shares its label with CODE_16, so getCodeByLabel on that label returns "16" and never "17".
     */
    CODE_17("17", "松散股","导地线：散股或断股", "02"),
    CODE_18("18", "绝缘子自爆","绝缘子：自爆", "02"),
    CODE_19("19", "绝缘子污秽","绝缘子：污秽", "02"),
    CODE_20("20", "绝缘子灼伤","绝缘子：灼伤", "02"),
    CODE_21("21", "标志牌损坏","标志牌：损坏", "02"),
    CODE_22("22", "塔吊、吊车检测","吊车", "02"),

//    03-基建安全
    CODE_23("23", "雾炮车识别","Fog drive", "03"),
    CODE_24("24", "基坑是否设置围栏","Fence", "03"),
    CODE_25("25", "人员在梯子上作业时，是否有人扶梯","Nobody hold the ladder", "03"),
    CODE_26("26", "基建场景下切割未戴护目镜","Safty goggles", "03"),
    CODE_27("27", "基建场景下孔洞未封堵识别","No manhole cover", "03"),
    CODE_28("28", "货运索道载人识别","Ropeway manned", "03"),

//    04-营业厅
    CODE_29("29", "工作人员玩手机识别","Phoneing", "04"),
    CODE_30("30", "工作人员睡觉识别","Sleep duty", "04"),
    CODE_31("31", "营业厅人员佩戴口罩识别","Abnormal mask", "04"),
    CODE_32("32", "长时间离岗识别","person", "04"),
    /**
     * CODE_32 to CODE_34 all use the label "person", so getCodeByLabel("person") returns "32".
     */
    CODE_33("33", "区域闯入识别","person", "04"),
    CODE_34("34", "营业厅到厅人数统计","person", "04"),

//    05-电房巡视
    CODE_35("35", "表计_表计破损","bj_bjps", "05"),
    CODE_36("36", "表计_表盘模糊","bj_bpmh", "05"),
    CODE_37("37", "绝缘子_破裂","jyz_pl", "05"),
    CODE_38("38", "呼吸器_硅胶变色","hxq_gjbs", "05"),
    CODE_39("39", "异物_挂空悬浮物","yw_gkxfw", "05"),
    CODE_40("40", "异物_鸟窝","yw_nc", "05"),
    CODE_41("41", "渗漏油_部件表面油污","sly_bjbmyw", "05"),
    CODE_42("42", "金属锈蚀","jsxs", "05"),
    CODE_43("43", "绝缘子","jyz", "05"),
    CODE_44("44", "表计_正常","bj_zc", "05"),
    CODE_45("45", "绝缘子_正常","jyz_zc", "05"),
    CODE_46("46", "呼吸器_油封正常","hxq_yfzc", "05"),
    CODE_47("47", "呼吸器_油封破损","hxq_yfps", "05"),
    CODE_48("48", "呼吸器_硅胶正常","hxq_gjzc", "05"),
    CODE_49("49", "渗漏油_地面油污","sly_dmyw", "05"),

    //    06-配电柱上
    CODE_50("50", "鸟巢","鸟巢", "06"),
    CODE_51("51", "塔顶损坏","塔顶损坏", "06"),
    CODE_52("52", "线夹缺绝缘罩","线夹缺绝缘罩", "06"),
    CODE_53("53", "缺销钉","缺销钉", "06"),
    CODE_54("54", "绑扎不规范","绑扎不规范", "06"),
    CODE_55("55", "绝缘子倾斜","绝缘子倾斜", "06"),
    /**
     * Its description equals CODE_19's, so getCodeByDes on it returns "19", never "56".
     */
    CODE_56("56", "绝缘子污秽","绝缘子污秽", "06"),
    CODE_57("57", "熔断器缺绝缘罩","熔断器缺绝缘罩", "06"),
    CODE_58("58", "避雷器脱扣","避雷器脱扣", "06"),
    CODE_59("59", "配电架空线路树障识别","树障", "06");


    // AI分析类型编码
    private String code;
    // AI分析类型描述
    private String des;
    // AI分析类型标签
    private String label;
    // AI分析专业编码
    private String pCode;

    public String getCode() {
        return code;
    }

    /**
     * Enum constants are JVM-wide singletons, so this setter and the others change the value seen
     * by every caller and by all the lookups below until it is set again.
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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPCode() {
        return pCode;
    }

    public void setPCode(String pCode) {
        this.pCode = pCode;
    }

    /**
     * Runs once per constant when the class loads; the arguments come in the order code,
     * description, label, major code.
     */
    AiAnalysisTypeEnum(String code, String des, String label, String pCode) {
        this.code = code;
        this.des = des;
        this.label = label;
        this.pCode = pCode;
    }

    /**
     * Collects the codes of every constant whose major code equals pCode, in declaration order;
     * for example, "06" gives "50" to "59". A null or unknown pCode gives an empty list, because
     * equals is called on the stored non-null value.
     */
    public static List<String> getCodeListByPCode(String pCode) {
        List<String> list = new ArrayList<>();
        for (AiAnalysisTypeEnum aiAnalysisTypeEnum : AiAnalysisTypeEnum.values()) {
            if (aiAnalysisTypeEnum.getPCode().equals(pCode)) {
                list.add(aiAnalysisTypeEnum.getCode());
            }
        }
        return list;
    }
    /**
     * Same scan as above, but it collects labels with duplicates kept: "04" yields "Phoneing",
     * "Sleep duty", "Abnormal mask" and then "person" three times.
     */
    public static List<String> getLabelListByPCode(String pCode) {
        List<String> list = new ArrayList<>();
        for (AiAnalysisTypeEnum aiAnalysisTypeEnum : AiAnalysisTypeEnum.values()) {
            if (aiAnalysisTypeEnum.getPCode().equals(pCode)) {
                list.add(aiAnalysisTypeEnum.getLabel());
            }
        }
        return list;
    }

    /**
     * Matches the code exactly without trimming, so " 01" falls through to "未知"; blank or null
     * input also returns "未知".
     */
    public static String getDesByCode(String code) {
        if (StrUtil.isNotBlank(code)) {
            for (AiAnalysisTypeEnum aiAnalysisTypeEnum : AiAnalysisTypeEnum.values()) {
                if (aiAnalysisTypeEnum.getCode().equals(code)) {
                    return aiAnalysisTypeEnum.getDes();
                }
            }
        }
        return "未知";
    }

    /**
     * Mirrors getDesByCode but returns the label, with the same "未知" fallback.
     */
    public static String getLabelByCode(String code) {
        if (StrUtil.isNotBlank(code)) {
            for (AiAnalysisTypeEnum aiAnalysisTypeEnum : AiAnalysisTypeEnum.values()) {
                if (aiAnalysisTypeEnum.getCode().equals(code)) {
                    return aiAnalysisTypeEnum.getLabel();
                }
            }
        }
        return "未知";
    }

    /**
     * Trims the input but not the stored descriptions, so " 吸烟 " finds "05". A miss or blank input
     * returns null rather than "未知", so callers must check for null.
     */
    public static String getCodeByDes(String des) {
        if (StrUtil.isNotBlank(des)) {
            for (AiAnalysisTypeEnum aiAnalysisTypeEnum : AiAnalysisTypeEnum.values()) {
                if (aiAnalysisTypeEnum.getDes().equals(des.trim())) {
                    return aiAnalysisTypeEnum.getCode();
                }
            }
        }
        return null;
    }

    /**
     * Same as getCodeByDes but over labels; when a label is shared, only the first code in
     * declaration order is returned.
     */
    public static String getCodeByLabel(String label) {
        if (StrUtil.isNotBlank(label)) {
            for (AiAnalysisTypeEnum aiAnalysisTypeEnum : AiAnalysisTypeEnum.values()) {
                if (aiAnalysisTypeEnum.getLabel().equals(label.trim())) {
                    return aiAnalysisTypeEnum.getCode();
                }
            }
        }
        return null;
    }

    /**
     * Finds the constant for the code, then returns the description of the AiAnalysisMajorEnum
     * whose code equals its major code. It returns "未知" if either step finds nothing or the code
     * is blank.
     */
    public static String getMajorByCode(String code) {
        if (StrUtil.isNotBlank(code)) {
            for (AiAnalysisTypeEnum aiAnalysisTypeEnum : AiAnalysisTypeEnum.values()) {
                if (aiAnalysisTypeEnum.getCode().equals(code)) {
                    for (AiAnalysisMajorEnum aiAnalysisMajorEnum : AiAnalysisMajorEnum.values()) {
                        if (aiAnalysisMajorEnum.getCode().equals(aiAnalysisTypeEnum.getPCode())) {
                            return aiAnalysisMajorEnum.getDes();
                        }
                    }
                }
            }
        }
        return "未知";
    }

    /**
     * Unlike getCodeListByPCode, this checks for blank input first and returns whole constants;
     * the result is an empty list, never null, when nothing matches.
     */
    public static List<AiAnalysisTypeEnum> getEnumsByPCode(String pCode) {

        List<AiAnalysisTypeEnum> enums = new ArrayList<AiAnalysisTypeEnum>();
        if (StrUtil.isNotBlank(pCode)) {
            for (AiAnalysisTypeEnum aiAnalysisTypeEnum : AiAnalysisTypeEnum.values()) {
                if (aiAnalysisTypeEnum.getPCode().equals(pCode)) {
                    enums.add(aiAnalysisTypeEnum);
                }
            }
        }
        return enums;
    }

}
