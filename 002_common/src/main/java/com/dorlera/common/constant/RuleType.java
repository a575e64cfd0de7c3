/*
 * Rule type codes are String constants, so callers compare them with equals rather than as
 * numbers.
 */
package com.dorlera.common.constant;

/**
 * 规则类型
 * 1：相关设备；2：相关任务；
 */
public interface RuleType {

    String RELATED_TASK = "2";
    String RELATED_DEVICE = "1";

}
