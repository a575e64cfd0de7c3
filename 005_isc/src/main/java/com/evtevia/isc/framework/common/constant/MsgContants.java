package com.evtevia.isc.framework.common.constant;

/**
 * ISC Framework Common: 常量定义
 *
 */
public class MsgContants {

    /**
     * 消息中替换字符串
     */
    public static final String CON_MSG_REPLACE1 = "{0}";
    /**
     * 消息中替换字符串
     */
    public static final String CON_MSG_REPLACE2 = "{1}";
    /**
     * 消息中替换字符串
     */
    public static final String CON_MSG_REPLACE3 = "{2}";
    /**
     * 根据XX取得YY信息失败错误信息常量
     */
    public static final String MSG_COMMON_CONDITION_SEARCH_ERROR =
            "根据" + CON_MSG_REPLACE1 + "取得" + CON_MSG_REPLACE2
                    + "信息失败！";

    /**
     * 根据XX取得YY信息为空错误信息常量
     */
    public static final String MSG_COMMON_SEARCH_EMPTY =
            "根据" + CON_MSG_REPLACE1 + "取得" + CON_MSG_REPLACE2 + "信息为空！";

    /**
     * XX不能为空错误信息常量
     */
    public static final String MSG_COMMON_IS_NOT_EMPTY =
            CON_MSG_REPLACE1 + "不能为空！";

    /**
     * 鉴别XX权限失败错误信息常量
     */
    public static final String MSG_COMMON_JUDGE_PERMISSION_ERROR =
            "鉴别" + CON_MSG_REPLACE1 + "权限失败！";

    /**
     * 验证用户XX失败错误信息常量
     */
    public static final String MSG_COMMON_JUDGE_LOGIN_ERROR = "验证用户"
            + CON_MSG_REPLACE1 + "失败！";

    /**
     * 参数有误常量
     */
    public static final String MSG_COMMON_PARAM_ERROR = "参数有误！";

    /**
     * XX删除失败错误信息常量
     */
    public static final String MSG_COMMON_DELETE_ERROR = CON_MSG_REPLACE1
            + "删除失败！";

    /**
     * XX参数数组长度不能超过1000错误信息常量
     */
    public static final String MSG_COMMON_ARRAY_PARAM_OVER_LENGTH =
            CON_MSG_REPLACE1 + "参数数组长度不能超过1000！";

    /**
     * 存在与功能相关的XX信息，不能删除错误信息常量
     */
    public static final String MSG_COMMON_FUNC_RELATION_DELETE_ERROR =
            "存在与功能相关的" + CON_MSG_REPLACE1 + "信息，不能删除！";

    /**
     * 统一权限服务接口实例化失败错误信息常量
     */
    public static final String MSG_ADAPTER_INSTANCE_ERROR =
            "统一权限服务接口实例化失败！";

    /**
     * 分页大小不能小于等于0错误信息常量
     */
    public static final String MSG_PAGE_SIZE_ERROR = "分页大小不能小于等于0！";

    /**
     * 分页页码不能小于等于0错误信息常量
     */
    public static final String MSG_PAGE_NO_ERROR = "分页页码不能小于等于0！";

    /**
     * 不能为空错误信息常量
     */
    public static final String MSG_FUNCTION_IS_NOT_EMPTY = "不能为空！";

    /**
     * 参数长度不能超过错误信息常量
     */
    public static final String MSG_FUNCTION_LENGTH = "参数长度不能超过";
}
