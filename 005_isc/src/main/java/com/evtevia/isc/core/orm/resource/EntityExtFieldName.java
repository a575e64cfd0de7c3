/*
 * Holds the string keys used for extension fields of functions, permission objects, menus and
 * operations. Function reads and writes its ext-backed properties through the RES_MENU_EXT keys,
 * while the camelCase FUNCTION_FIELD and PERMOBJt keys form a separate naming set.
 */
package com.evtevia.isc.core.orm.resource;

public class EntityExtFieldName {

    /**
     * 管理工具提供的功能（功能）扩展字段定义
     */
    public static final String FUNCTION_FIELD_URL = "url";

    public static final String FUNCTION_FIELD_ISLEAF = "isLeaf";

    public static final String FUNCTION_FIELD_HELPURL = "helpUrl";

    public static final String FUNCTION_FIELD_ISOUTTER = "isOutter";

    public static final String FUNCTION_FIELD_ISAPPSHOW = "isAppShow";

    public static final String FUNCTION_FIELD_FUNCOTHERINFO = "funcOtherInfo";

    public static final String FUNCTION_FIELD_ISAVALIABLE = "isAvaliable";

    public static final String FUNCTION_FIELD_NODEID = "nodeId";

    /**
     * FUNCTION_FIELD_CODE has the same value, "code", as PERMOBJt_FIELD_CODE.
     */
    public static final String FUNCTION_FIELD_CODE = "code";

    /**
     * 管理工具（权限）扩展字段定义
     */
    public static final String PERMOBJt_FIELD_CODE = "code";
    public static final String PERMOBJt_FIELD_ISINHERIT = "isInherit";
    public static final String PERMOBJt_FIELD_OTHERINF = "otherInf";


    /**
     * 管理工具（菜单）扩展字段定义
     */
    public static final String RES_MENU_EXT_URL = "FUNC_URL";
    /**
     * From RES_MENU_EXT_URL on, most of these upper-case keys are what Function passes to
     * getExtValue and setExtValue, so changing one changes which ext entry that property reads and
     * writes.
     */
    public static final String RES_MENU_EXT_HELPURL = "HELP_URL";
    public static final String RES_MENU_EXT_STATUS = "FUNC_STATUS";
    public static final String RES_MENU_EXT_PS = "PS";
    public static final String RES_MENU_EXT_PERMISSION_RANGE = "PERMISSION_RANGE";
    public static final String RES_MENU_EXT_ISAPPSHOW = "ISAPPSHOW";
    public static final String RES_MENU_EXT_ISOUTTER = "ISOUTTER";
    public static final String RES_MENU_EXT_ISLEAF = "ISLEAF";

    /**
     * 管理工具（操作）扩展字段定义
     */
    public static final String RES_OBJ_EXT_PS = "PS";
    /**
     * The operation keys reuse the menu strings: RES_OBJ_EXT_PS, RES_OBJ_EXT_PERMISSION_RANGE and
     * RES_OBJ_EXT__URL equal their RES_MENU_EXT counterparts, so they address the same ext
     * entries.
     */
    public static final String RES_OBJ_EXT_PERMISSION_RANGE = "PERMISSION_RANGE";
    public static final String RES_OBJ_EXT__URL = "FUNC_URL";

}
