/*
 * App upgrade outcomes and upgrade types as String codes. "1" means success in one group and a
 * normal upgrade in the other, so a value is meaningful only with its group.
 */
package com.dorlera.common.constant;

public interface UpgradeConstants {
    //升级结果
    interface UpgradeResult {
        // 手机APP升级成功
        String  UPGRADE_SUCCESS = "1";
        // 手机APP升级失败
        String  UPGRADE_FAIL = "0";
    }
    //升级类型
    interface UpgradeType {
        // 常规升级
        String  NORMAL = "1";
        // 强制升级
        String  FORCE = "2";
    }
}
