/*
 * Base for paged queries: a page number counted from 1 and a number of rows per page, starting at
 * page 1 with 20 rows. The setters store any int as given, zero and negatives included.
 */
package com.aldenex.mobile.client.message.api.entity.base;

import java.io.Serializable;

/**
 * 分页查询入参
 */
public class PageParams implements Serializable {
    private static final long serialVersionUID = -1986393209452354131L;
    // 当前页
    private int pageNumber = 1;
    // 每页条数
    private int pageSize = 20;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
