/*
 * User attribute codes grouped by kind. User nature uses seven-digit codes 1028001 and 1028003.
 * Leader level uses single digits from "1" to "4", running from company leadership down to county
 * members.
 */
package com.dorlera.common.constant;

public interface UserConstans {
    //用户性质
    interface UserNature {
        // 主业用工
        String  PRIMARY_STAFF = "1028001";
        // 劳务外包
        String  OUTSOURCE_STAFF = "1028003";
    }
    //领导级别
    interface LeaderLevel {
        // 公司级领导班子
        String  COMPANY_MANAGER = "1";
        // 市州级领导班子
        String  CITY_MANAGER = "2";
        // 县级领导班子
        String  COUNTY_MANAGER = "3";
        // 县级班子成员
        String  COUNTY_MEMBER = "4";
    }
}
