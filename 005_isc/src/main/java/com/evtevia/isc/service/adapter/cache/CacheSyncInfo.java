/*
 * Describes one cache entry to clear as a type plus an identifier string. Its value-based equals
 * and hashCode make two instances with the same pair equal, for example inside a HashSet.
 */
package com.evtevia.isc.service.adapter.cache;

import java.io.Serializable;

/**
 * 缓存同步信息：dataType为同步类型（CODE、ID、URL、TYPE），data为要清理的数据标识
 */
public class CacheSyncInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String dataType;

    private String data;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheSyncInfo)) {
            return false;
        }
        CacheSyncInfo other = (CacheSyncInfo) obj;
        // Null-safe on both fields, and the instanceof test also lets a subclass instance with the
        // same values match.
        return equals(dataType, other.dataType) && equals(data, other.data);
    }

    @Override
    public int hashCode() {
        // Computes 31*h(dataType)+h(data), with null counting as 0, so both fields null gives 0.
        // The setters can change the hash, so don't change a field while the object is in a hash
        // set.
        int result = dataType == null ? 0 : dataType.hashCode();
        return 31 * result + (data == null ? 0 : data.hashCode());
    }

    private static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
