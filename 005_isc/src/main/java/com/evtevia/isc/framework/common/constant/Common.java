/*
 * Fills message templates by replacing three placeholder constants with caller values, in order.
 */
package com.evtevia.isc.framework.common.constant;

/**
 * 公共方法
 */
public class Common {

    private static final String[] REPLACES = { MsgContants.CON_MSG_REPLACE1, MsgContants.CON_MSG_REPLACE2,
            MsgContants.CON_MSG_REPLACE3 };

    /**
     * 用参数依次替换消息模板中的{0}、{1}、{2}
     * 
     * @param template 消息模板，例如"{0}不能为空！"
     * @param args 替换值
     * @return 替换后的消息
     */
    public static String getMessage(String template, String... args) {
        String msg = template;
        if (msg == null || args == null) {
            return msg;
        }
        // Bounded by both lengths, so given four args only the first three are used. A null arg
        // becomes the text "null", and replace substitutes every occurrence of a placeholder.
        for (int i = 0; i < args.length && i < REPLACES.length; i++) {
            msg = msg.replace(REPLACES[i], String.valueOf(args[i]));
        }
        return msg;
    }
}
