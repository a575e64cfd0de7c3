/*
 * Organisation type codes, "1" to "4", for province, city, county and branch.
 */
package com.dorlera.common.constant;

public interface OrgConstants {

    public static interface OrgType {
        public static final String PROVINCE = "1";
        public static final String CITY = "2";
        public static final String COUNTY = "3";
        public static final String BRANCH = "4";
    }

}
