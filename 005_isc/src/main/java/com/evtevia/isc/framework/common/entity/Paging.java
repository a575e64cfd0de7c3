/*
 * Generic serializable holder for one page of data plus a total record count; the paging service
 * methods return it as a raw type.
 */
package com.evtevia.isc.framework.common.entity;

import java.io.Serializable;

/**
 * 分页结果：data为当前页的数据（通常是一个列表），count为总记录数
 */
public class Paging<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private T data;

    /**
     * Starts at 0, so getCount is non-null unless setCount(null) is called.
     */
    private Integer count = 0;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
