/*
 * Groups task-related codes into nested interfaces: module types, task types, task sources, work
 * progress states, risk levels and an important-task flag. Every value is a String. Progress codes
 * share the prefix 2101 and risk codes the prefix 1006, so a progress code cannot be mistaken for
 * a risk code. Short codes such as "1" do repeat across groups and mean something only within
 * their group.
 */
package com.dorlera.common.constant;

public interface TaskConstants {
    /**
     * Each module type value is identical to its constant name, so the name and the stored string
     * are interchangeable.
     */
    interface ModuleType {
        /**
         * 铸牢工委
         */
        String ZYZL = "ZYZL";
        /**
         * 下尘中心
         */
        String XCZX = "XCZX";
        /**
         * 合碳中心
         */
        String HSZX = "HSZX";
        /**
         * 计划工委
         */
        String JHGL = "JHGL";
    }

    /**
     * The task type values also equal their constant names.
     */
    interface TaskType {
        String DAY = "DAY";
        String TEMPORARY = "TEMPORARY";
    }

    /**
     * Source codes are single digits from "0" to "5", and then OTHER jumps to "9".
     */
    interface TaskSource {
        /**
         * 自主发布
         */
        String ZFY = "0";
        /**
         * 工控派发
         */
        String GKPT = "1";
        /**
         * 反馈任务
         */
        String FK = "2";
        /**
         * 督导任务
         */
        String EJJ = "3";
        /**
         * 一线下沉
         */
        String YXXCZY = "4";
        /**
         * 定期任务
         */
        String PMS = "5";
        /**
         * 其他
         */
        String OTHER = "9";
    }

    /**
     * These are consecutive seven-digit strings from 2101001 to 2101007. Compare them as text with
     * equals, because they are stored and passed as Strings.
     */
    interface WorkProgress {
        //待执行
        String PENDING_EXECUTION = "2101001";
        //执行中
        String EXECUTING = "2101002";
        //已暂停
        String PAUSED = "2101003";
        //已完成
        String FINISHED = "2101004";
        //待评查
        String PENDING_REVIEW = "2101005";
        //进展中
        String IN_PROGRESS = "2101006";
        //已取消
        String CANCELED = "2101007";
    }

    /**
     * ONE_LEVEL to FOUR_LEVEL rise with severity from 1006001 to 1006004, while FIVE_LEVEL is a
     * separate category according to its own comment.
     */
    interface WorkRiskLevel {
        //一般风险
        String ONE_LEVEL = "1006001";
        //较大风险
        String TWO_LEVEL = "1006002";
        //重大风险
        String THREE_LEVEL = "1006003";
        //特别重大风险
        String FOUR_LEVEL = "1006004";
        //重大疫情灾害
        String FIVE_LEVEL = "1006005";
    }

    /**
     * The flag is the String "1" or "0", not a boolean.
     */
    interface IsImportantTask {
        //重要任务
        String YES = "1";
        //非重要任务
        String NO = "0";
    }
}
