/*
 * Holds application-wide constant values: log kinds and levels, status flags, dictionary group
 * codes, REST parameter and sort field names, field length limits, service bean names, tree node
 * type codes and integers named for their values. There is no behavior; every member is public
 * static, and all but IS_AVALIABLE are final.
 */
package com.evtevia.isc.framework.common.constant;

/**
 * 常量类
 */
public class Constants {

	// 超级管理员
	public static final String SUPER_ADMIN = "SUPERADMIN";

	// 操作日志种类
	// 操作日志：使用日志：2，接口服务日志：5
	public static final String LOG_MODEL_USED = "2";

	/**
	 * Log kinds are string codes, so they are compared as text with equals, not numerically;
	 * IMPORT_LOGTYPE below adds a third kind.
	 */
	public static final String LOG_INTERFACE_SERVICE = "5";

	// 统一权限系统名称
	public static final String LOG_SYSTEM_NAME = "统一权限";

	// 统一权限系统ID
	public static final String LOG_SYSTEM_ID = "1";

	// 日志级别
	public static final String LOG_LEVEL_INFO = "info";
	/**
	 * Level names are lowercase strings, and String.equals against them is case-sensitive, so INFO
	 * would not match LOG_LEVEL_INFO.
	 */
	public static final String LOG_LEVEL_WARING = "waring";
	public static final String LOG_LEVEL_ERROR = "error";
	public static final String LOG_LEVEL_DEBUG = "debug";
	
	//导入日志类型
	public static final String IMPORT_LOGTYPE = "3";

	// 要替换的 StringBuffer
	public static final String CON_MSG_REPLACE1 = "{0}";// 替换一个
	/**
	 * Placeholders count from zero: REPLACE1 marks the first substituted value as {0}, REPLACE2
	 * the second as {1} and REPLACE3 the third as {2}.
	 */
	public static final String CON_MSG_REPLACE2 = "{1}";// 替换两个
	public static final String CON_MSG_REPLACE3 = "{2}";// 替换三个

	// sql模糊查询时的转义字符
	public static final String CON_SQL_LIKE_ESCAPE = "/";

	// REST返回状态码
	/**
	 * 状态正常
	 */
	public static final boolean CON_REST_RESULT_NORMAL = true;

	/**
	 * 状态不正常
	 */
	public static final boolean CON_REST_RESULT_ABNORMAL = false;

	// 查询无数据
	public static final String SELECT_NULL = "未查询到该数据";

	/**
	 * 地址栏查询参数的名称
	 */
	public static final String REST_PARAM_QUERY_NAME = "queryString";

	// 页面上Grid默认加载数据量
	public static final String CON_PAGE_PER_SIZE = "20";

	/**
	 * 叶子节点
	 */
	public static final String LEAF_TRUE = "1";
	/**
	 * Leaf flags are the strings 1 and 0, not booleans or integers, so a check must compare text,
	 * e.g. LEAF_TRUE.equals(value).
	 */
	public static final String LEAF_FALSE = "0";

	/**
	 * 门户-建模类型定义
	 */
	// 首页服务资源设置-门户角色类型-首页
	public static final String SP_ROLE = "0";
	// 首页服务资源设置-门户角色类型-门户
	public static final String ORG_ROLE = "1";
	// 首页服务资源设置-门户角色是否默认-是
	public static final Long USE_ROLE = 0L;
	// 首页服务资源设置-门户角色是否默认-否
	public static final Long MANAGE_ROLE = 1L;

	/**
	 * Boolean form of the availability flag; the Integer trio below expresses it as 0 and 1, with
	 * AVALIABLE_ALL as 3.
	 */
	public static final boolean ISAVALIABLE_TRUE = true;
	public static final boolean ISAVALIABLE_FALSE = false;

	/**
	 * 是否可用
	 */
	public static final Integer AVALIABLE_FALSE = 0;
	/**
	 * These boxed values all fall in the -128 to 127 range that Integer.valueOf caches, yet equals
	 * remains the comparison that holds for any value.
	 */
	public static final Integer AVALIABLE_TRUE = 1;
	public static final Integer AVALIABLE_ALL = 3;

	// 数据同步初始化状态
	public static Character IS_AVALIABLE = '1';

	/**
	 * Default-role flags use Y and N text, unlike the 0 and 1 codes used for most other flags in
	 * this class.
	 */
	public static final String IS_DEFAULT_ROLE = "Y";
	public static final String IS_NOT_DEFAULT_ROLE = "N";

	/*
	 * 业务角色类型 0：使用型，1：管理型
	 */
	public static final String USER_ROLE_TYPE = "0";
	/**
	 * Role type codes pair with the display names below: 0 goes with USER_ROLE_NAME and 1 with
	 * ADMIN_ROLE_NAME.
	 */
	public static final String ADMIN_ROLE_TYPE = "1";

	/*
	 * 业务角色类型 0：使用型，1：管理型
	 */
	public static final String USER_ROLE_NAME = "使用";
	public static final String ADMIN_ROLE_NAME = "管理";

	// 授权范围类型：2：引用授权范围，1：关联授权范围
	public static final String QUOTE_RELATION = "2";
	/**
	 * Same codes as RELATION_ASSOCIATION and RELATION_QUOTE further down, 1 for association and 2
	 * for quote; ASSOCIATE_RELATION holds 1 as an Integer, which never equals the String 1.
	 */
	public static final String ASSOCIATION_RELATION = "1";

	// 业务角色 授权范围包括子单位
	public static final String IS_SPORGUNIT_ENABLE = "Y";
	/**
	 * Y means the authorization scope includes child units and N means it does not.
	 */
	public static final String IS_NOT_SPORGUNIT_DISABLE = "N";

	// 用户使用模板导入，状态
	public static final String USER_STATE_ENABLE = "1";
	/**
	 * Import user states are 1 for enabled and 2 for disabled; there is no 0 value here.
	 */
	public static final String USER_STATE_DISABLE = "2";

	// 接口常量
	// id、账号、姓名
	public static final String ACCREDIT_USER_ID = "id";
	/**
	 * ACCREDIT_USER_NAME and ACCREDIT_USER_NAME_ORDER both hold name, so the returned field and
	 * the sort key are the same text.
	 */
	public static final String ACCREDIT_USER_NAME = "name";
	public static final String ACCREDIT_LOGIN_NAME = "loginName";
	public static final String PARAM_ORDER_ASC = "asc";
	public static final String PARAM_ORDER_DESC = "desc";
	public static final String ACCREDIT_USER_NAME_ORDER = "name";
	public static final String ACCREDIT_DISP_ORDER = "dispOrder";
	// 组织常量
	// 组织属性名称
	public static final String ORGATTRIBUTE_TYPE_NAME_ONE = "单位";
	public static final String ORGATTRIBUTE_TYPE_NAME_TWO = "部门";
	// 组织属性状态名称
	public static final String ORGATTRIBUTE_STATE_NAME_ONE = "正常";
	public static final String ORGATTRIBUTE_STATE_NAME_TWO = "禁用";
	// 组织维度
	public static final String ORGANIZATION_UNIT = "1";
	/**
	 * Dimension codes follow the order of the type labels above: 1 for unit and 2 for department.
	 */
	public static final String ORGANIZATION_DEPARTMENT = "2";

	/**
	 * 扩展属性操作类型
	 */
	public static final String EXTATTR_OPERTYPE_GROUPCODE = "ISC0000004";
	/**
	 * 扩展属性数据类型
	 */
	public static final String EXTATTR_DATATYPE_GROUPCODE = "DATA_FIELD_TYPE_001";
	/* 数据同步过程 */
	public static final String SYNC_DATATYPE_GROUPCODE = "ISC0000002";
	/* 数据同步结果 */
	public static final String SYNC_SYNCSTATUS_GROUPCODE = "ISC0000003";

	/* 业务角色是否分组 */
	public static final String BIZROLE_NOGROUP = "未分组";
	/* 上下关联 */
	public static final String BIZROLE_ORGROLE = "业务角色与组织角色有关联";
	/* 业务应用分组名称重复 */
	public static final String APPGROUP_NAMEREPEAT = "业务应用分组名称已存在！";
	/* 业务系统是否有效 */
	public static final Character APPGROUP_ENABLE = '1';
	/**
	 * Group flags are Character values '1' and '0', so String.equals with the text 1 returns
	 * false; compare with another Character or char.
	 */
	public static final Character APPGROUP_DISABLE = '0';

	// 业务系统是否有效
	public static final Integer APP_ENABLE = 1;
	// 业务系统是否无效
	public static final Integer APP_DISABLE = 0;
	// 业务系统是否可用
	public static final Integer APP_ISAVALIABLE_NO = 0;
	/**
	 * APP_ENABLE and APP_ISAVALIABLE_YES both hold 1, and APP_DISABLE and APP_ISAVALIABLE_NO both
	 * hold 0.
	 */
	public static final Integer APP_ISAVALIABLE_YES = 1;

	// 树是无叶子节点
	public static final String NO_LEAF = "noleaf";
	// 树是有叶子节点
	public static final String HAS_LEAF = "hasleaf";

	// 节点是否有效
	public static final Integer NODE_ENABLE = 1;
	/**
	 * Node and deploy flags follow the same pattern as the app flags: 1 for on, 0 for off.
	 */
	public static final Integer NODE_DISABLE = 0;

	// 节点是否可用
	public static final Integer DEPLOY_ENABLE = 1;
	public static final Integer DEPLOY_DISABLE = 0;

	// 数据字典中用户状态type
	public static final String USER_STATE = "USER_STATE_001";
	// 所有用户状态
	public static final String USER_STATE_ALL = "USER_STATE_001";
	// 策略类型
	public static final String STRATEGY_TYPE = "STRATEGY_TYPE_001";
	// 用户国籍
	public static final String USER_NATION_GROUPCODE = "USER_NATION_001";

	/* 邮件发送模板 */
	public static final String MAIL_TEMPLATE = "10";
	// 用户注册邮件
	public static final String USER_REGISTER_MAIL_GROUPCODE = "1001";
	/**
	 * Names user and password belong to the registration mail, separate from its group code 1001
	 * above.
	 */
	public static final String USER_REGISTER_MAIL_USER = "user";
	public static final String USER_REGISTER_MAIL_PASSWORD = "password";
	// 密码到期提醒
	public static final String USER_EXPIRE_MAIL_PASSWORD_GROUPCODE = "1003";
	// 账号到期提醒
	public static final String USER_EXPIRE_MAIL_ACCOUNT_GROUPCODE = "1004";
	/**
	 * Names name, account and overtime belong to the expiry reminder mails whose group codes, 1003
	 * and 1004, are defined above.
	 */
	public static final String USER_EXPIRE_MAIL_USERNAME = "name";
	public static final String USER_EXPIRE_MAIL_ACCOUNTID = "account";
	public static final String USER_EXPIRE_MAIL_EXPIREDATE = "overtime";
	// 字符集
	public static final String CHAR_SET = "CHAR_SET_001";

	/**
	 * RULE_STATE_GROUPCODE further down holds the same ENABLE_STATE_001 text, so both refer to one
	 * dictionary group.
	 */
	public static final String ENABLE_STATE = "ENABLE_STATE_001";

	// 首页服务资源设置-门户角色类型TYPE
	public static final String SP_ROLE_TYPE = "SP_ROLE_TYPE";

	// 功能名称长度
	public static final int FUNCTION_FUNC_NAME_LENGTH = 60;
	// 功能业务编码长度
	public static final int FUNCTION_FUNC_BUSI_CODE_LENGTH = 60;
	// 功能分类长度
	public static final int FUNCTION_FUNC_TYPE_LENGTH = 1;
	// 功能编码长度
	public static final int FUNCTION_FUNC_ID_LENGTH = 18;

	/** 权限对象名称长度 */
	public static final int PERMISSIONOBJECT_NAME_LENGTH = 150;
	/** 权限对象业务编码长度 */
	public static final int PERMISSIONOBJECT_BUSI_CODE_LENGTH = 100;

	/* REST 参数-用户密码 */
	public static final String PARAM_USER_LOGIN_PASSWORD = "USER_LOGIN_PASSWORD";
	/* REST 传入 参数-组织结构树 的 结构属型 */
	public static final String PARAM_ORDER_USER_NAME = "name";
	/**
	 * PARAM_ORDER_USER_NAME matches ACCREDIT_USER_NAME_ORDER and this one matches
	 * ACCREDIT_DISP_ORDER, so both pairs name the same sort fields.
	 */
	public static final String PARAM_ORDER_USER_DISP_ORDER = "dispOrder";

	// 组织结构
	public static final String PARAM_ORG_NAME = "ORG_NAME";
	/**
	 * Uppercase org parameter names, kept apart from the lowercase sort field names that follow.
	 */
	public static final String PARAM_ORG_PROPERTY = "ORG_PROP";
	public static final String PARAM_ORG_DIMENSION = "ORG_DIMENSION";
	/* 组织结构DSC 属性名称 */
	public static final String PARAM_ORG_PRO_NAME = "ORG_PRO_NAME";
	/* 组织结构 dsc属性值 */
	public static final String PARAM_ORG_PRO_TYPE = "ORG_PRO_TYPE";
	/* 组织结构扩展 dsc属性名称 */
	public static final String PARAM_ORG_EXTPROP_PRO_NAME = "ORG_EXTPROP_PRO_NAME";
	/* 组织结构拓展属性 dsc属性值 */
	public static final String PARAM_ORG_EXTPROP_PRO_TYPE = "ORG_EXTPROP_PRO_TYPE";
	/**
	 * For orgs the display-order sort uses the code field, not a dispOrder field as for users.
	 */
	public static final String PARAM_ORDER_ORG_NAME = "name";
	public static final String PARAM_ORDER_ORG_DISP_ORDER = "code";
	// 组织和角色关系
	public static final String PARAM_ORG_ROLE_NAME = "ORG_ROLE_NAME";
	public static final String PARAM_ORG_ROLE_CODE = "ORG_ROLE_CODE";
	/**
	 * Org-role sort fields are snake_case, unlike the camelCase user sort fields.
	 */
	public static final String PARAM_ORDER_ORG_ROLE_NAME = "relation_name";
	public static final String PARAM_ORDER_ORG_ROLE_CODE = "relation_code";
	// 功能
	public static final String PARAM_FUNC_NAME = "FUNC_NAME";
	public static final String PARAM_FUNC_BUSI_CODE = "FUNC_BUSI_CODE";
	public static final String PARAM_FUNC_CATEGORY = "FUNC_CATEGORY";
	public static final String PARAM_ISAVALIABLE = "isAvaliable";// 是否可以用
	/**
	 * Function sort fields: name sorts by conent, business code by busicode and category by type.
	 */
	public static final String PARAM_ORDER_FUNC_NAME = "conent";
	public static final String PARAM_ORDER_FUNC_BUSI_CODE = "busicode";
	public static final String PARAM_ORDER_FUNC_CATEGORY = "type";

	// 业务系统
	public static final String PARAM_ORDER_BUSINESSAPP_ID = "systemId";

	// 五大服务
	/* 用户管理 服务 */
	public static final String CLASS_IDENTITY = "identityService";
	/* 组织管理 服务 */
	public static final String CLASS_ORGANIZATION = "organizationService";
	/* 角色管理 服务 */
	public static final String CLASS_ROLE = "roleService";
	/* 单据管理 服务 */
	public static final String CLASS_DOMAIN = "domainService";
	/* 资源管理 服务 */
	public static final String CLASS_RESOURCE = "resourceService";

	// 传递获取数量
	public static final String CON_GET_COUNT_YES = "TRUE";
	/**
	 * Count flags are uppercase text; Boolean.parseBoolean ignores case, so it reads
	 * CON_GET_COUNT_YES as true and any other value as false.
	 */
	public static final String CON_GET_COUNT_NO = "FALSE";

	// 菜单类型编码
	 public static final String MENU_TYPE_CODE="001";
		
	// 功能类型编码
	 public static final String FUNC_TYPE_ID="002";
		
	// 权限对象类型编码
	 public static final String PERMOBJECT_TYPE_ID="002";
	
	// 数据集合类型编码
	 public static final String DATASET_TYPE_ID="003";
	
	// 业务规则类型编码
	public static final String DATARULE_TYPE_ID="004";
	
	// 资源关系类型：父子关系
	public static final Integer RES_RELATION_TYPE_PARENT=1;
	
	// 资源关系类型:互斥关系
	public static final Integer RES_RELATION_TYPE_MUTEX=2;
	
	// 单位是否有效
	public static final Character BASEORG_STATE_NORMAL='Y';
	
	// 关联关系
	public static final String RELATION_ASSOCIATION="1";
	
	// 引用关系
	public static final String RELATION_QUOTE="2";
	
	// 操作者为用户
	public static final Integer ACTOR_USER=1;
	
	// 用户名称
	public static final String PARAM_USER_NAME="NAME";
	// 用户登入名
	public static final String PARAM_USER_LOGIN_NAME="LOGIN_NAME";
	// 用户ID
	public static final String PARAM_USER_IDENTITY_ID="ID";
	
	//用户有效
	public static final Short USER_ENABLE=1;
	
	// 归属单位是否有效
	public static final String UNIT_STATE_NORMAL="Y";
	
	// 数据域是否有效
	public static final Character DOMAIN_ENABLE='1';

	// 操作者为用户
	public static final Integer ACTOR_TYPE_USER=1;
	// 操作者为其他特殊操作者,如SYSTEM
	public static final Integer ACTOR_TYPE_OTHER=2;
	
	/**使用默认登录方式*/
	public static final Integer ACTOR_ISDEFAULT_YES=1;
	/**不使用默认登录方式*/
	public static final Integer ACTOR_ISDEFAULT_NO=0;
	
	// 操作日志中系统名称
	public static final String LOG_SYS_NAME="统一权限";
	
	// 部门属性为部门
	public static final String DEPARTMENT_PROPERTY_DEPARTMENT="DEPT";
	// 部门属性为单位
	public static final String DEPARTMENT_PROPERTY_CORPORATION="CORP";
	
	// 编码规则中编码元素中字符类型
	public static final Integer RULE_ELEMENT_TYPE_CHAR=1;
	// 编码规则中编码元素中数字类型
	public static final Integer RULE_ELEMENT_TYPE_NUMBER=2;
	// 编码规则中编码元素中标识类型
	public static final Integer RULE_ELEMENT_TYPE_SYMBOL=3;
	// 编码规则中编码元素中哈希类型
	public static final Integer RULE_ELEMENT_TYPE_HASH=4;
	
	// 编码规则状态全部标识
	public static final String RULE_STATE_ALL_VALUE="全部";
	// 编码规则状态为全部
	public static final Integer RULE_STATE_ALL=0;
	// 编码规则状态为有效
	public static final Integer RULE_STATE_ENABLE=1;
	// 编码规则状态为无效
	public static final Integer RULE_STATE_DISABLE=2;
	
	// 编码规则中编码元素类型字典GroupCode
	public static final String RULE_ELEMENT_TYPE_GROUPCODE="CODE_RULE_ELEMENT_TYPE_001";
	// 编码规则状态字典GroupCode
	public static final String RULE_STATE_GROUPCODE="ENABLE_STATE_001";
	
	// 资源类别为系统自带
	public static final Integer RESOURCE_TYPE_CATEGORY_SYS=0;
	// 资源类别为用户自定义
	public static final Integer RESOURCE_TYPE_CATEGORY_USER=1;
	
	// 资源状态为有效
	public static final Integer RESOURCE_TYPE_STATE_ENABLE=1;
	// 资源状态为无效
	public static final Integer RESOURCE_TYPE_STATE_DISABLE=2;
	
	// 资源排列初始顺序
	public static final Integer RESOURCE_INIT_ORDERNO=0;

	// 获取功能树默认不包含权限对象
	public static final boolean FUNCNODE_INCLODE_PERMOBJ=false;
	
	public static final String HAS_RES_RELATION="hasRelation";
	
	/**
	 * Each of these equals the number in its name, e.g. MAGIC_NUMBER_TWELVE is 12; declaration
	 * order is not numeric, since ZERO comes after TWO.
	 */
	public static final int MAGIC_NUMBER_ONE=1;
	public static final int MAGIC_NUMBER_TWO=2;
	public static final int MAGIC_NUMBER_ZERO=0;
	public static final int MAGIC_NUMBER_THREE=3;
	public static final int MAGIC_NUMBER_FOUR=4;
	public static final int MAGIC_NUMBER_FIVE=5;
	public static final int MAGIC_NUMBER_SIX=6;
	public static final int MAGIC_NUMBER_SEVEN=7;
	public static final int MAGIC_NUMBER_EIGHT=8;
	public static final int MAGIC_NUMBER_NINE=9;
	public static final int MAGIC_NUMBER_TEN=10;
	public static final int MAGIC_NUMBER_ELEVEN=11;
	public static final int MAGIC_NUMBER_TWELVE=12;
	public static final int MAGIC_NUMBER_THIRTEEN=13;
	public static final int MAGIC_NUMBER_FOURTEEN=14;
	public static final int MAGIC_NUMBER_FIFTEEN=15;
	public static final int MAGIC_NUMBER_SIXTEEN=16;
	public static final int MAGIC_NUMBER_SEVENTEEN=17;
	public static final int MAGIC_NUMBER_EIGHTEEN=18;
	public static final int MAGIC_NUMBER_NINETEEN=19;
	public static final int MAGIC_NUMBER_TWENTY=20;
	public static final int MAGIC_NUMBER_HUNDRED=100;
	public static final int MAGIC_NUMBER_THOUSAND=1000;
	
	/**
	 * MAGIC_NUMBER_ONE_KB is 1024, two to the tenth, not 1000; MAGIC_NUMBER_THOUSAND above holds
	 * 1000.
	 */
	public static final int MAGIC_THREE_THOUSAND=3000;
	public static final int MAGIC_NUMBER_EIGHT_HUNDRED=800;
	public static final int MAGIC_TWO_HUNDRED=200;
	public static final int MAGIC_NUMBER_ONE_KB=1024;

	/* 用户 操作 添加 */
	public static final String USER_OPT_ADD = "add";
	/* 用户 操作 修改 */
	public static final String USER_OPT_UPDATE = "update";
	/* 用户 操作 删除 */
	public static final String USER_OPT_DELETE = "delete";
	/* 行 操作 */
	public static final String ORGROLE_AUTH_UPDATE = "是";

	/* 树根节点 */
	public static final String TREE_ROOT_NODE = String.valueOf(0);
	/* 应用分组 */
	public static final String NODE_TYPE_APP = String.valueOf("APP");
	/* 业务分类 */
	public static final String NODE_TYPE_CATE = String.valueOf("CATE");
	/* 维度类型 */
	public static final String NODE_TYPE_DIM = String.valueOf("DIM");
	/* 组织 */
	public static final String NODE_TYPE_ORG = String.valueOf("ORG");

	/* 组织是否有效 数据字典Y N */
	public static final String ORG_UNIT_STATE_ENABLE = "Y";
	/**
	 * Org unit and attribute states use Y and N text like UNIT_STATE_NORMAL, whereas
	 * BASEORG_STATE_NORMAL holds 'Y' as a Character, which String.equals never matches.
	 */
	public static final String ORG_UNIT_STATE_DISABLE = "N";
	/* 组织属性 正常 禁用 */
	public static final String ORG_ATTRIBUTE_STATE_ENABLE = "Y";
	public static final String ORG_ATTRIBUTE_STATE_DISABLE = "N";

	/* 关联关系常量：1 */
	public static final Integer ASSOCIATE_RELATION = 1;
	
	/* 判断是否为超管的key */
	public static final String IS_SUPER_ADMIN_KEY="is_isc_super_admin"; 
	
	/* 线程class */
	public static final String THREADLOCALCLASS="com.evtevia.isc.framework.context.CurrentThreadContext";

	
	/** 非叶子节点 */
	public static final String PERMISSION_OBJECT="W";
	/** 非叶子节点 */
	public static final String BUSINESS_ORG_ROLE="P";
	/** 非叶子节点 */
	public static final String BUSINESS_ROLE="R";
	/** 叶子节点 */
	public static final String FUNCTION="F";
	/** 叶子 ：业务角色关联功能 */
	public static final String BUSINESS_ROLE_FUNCTION_RELATION="RF";
	/** 非叶子节点：业务角色分组 */
	public static final String BUSINESS_ROLE_GROUP="RG";
	/** 叶子 ：业务角色关联权限对象 */
	public static final String BUSINESS_ROLE_PERMISSION_OJECT_RELATION="RW";
	/** 非叶子节点：组织单位 */
	public static final String BUSINESS_ORG="O";
	/** 叶子 ：组织角色关联功能 */
	public static final String BUSINESS_ORG_ROLE_FUNCTION_RELATION="PF";
	/** 叶子 ：组织角色关联权限对象 */
	public static final String BUSINESS_ORG_ROLE_PERMISSION_OBJECT_RELATION="PW";
	/** 叶子 ：业务角色关联用户 */
	public static final String BUSINESS_ROLE_USER_RELATION="UR";
	/** 叶子：用户 */
	public static final String USER="U";
	/** 叶子：组织角色关联角色 */
	public static final String BUSINESS_ORG_ROLE_RELATION="UP";
	

}
