/*
 * Holds one page of results together with the current page, page size, total row count, derived
 * page count and flags for a previous or next page. Constructors compute the page count from total
 * and size, then set both flags from it. The setters for total, size and rows recompute only the
 * page count and leave the flags as they were.
 */
package com.aldenex.mobile.client.message.api.entity.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Paging<T> implements Serializable {

	private static final long serialVersionUID = 7411786417807020962L;

	/**
	 * Read by the pageSize initializer, so every new object starts at 20 rows per page unless a
	 * constructor or setter changes it.
	 */
	private int DEFAULT_PAGE_SIZE = 20;

	// 当前页
	private int pageNumber;

	// 每页条数
	private int pageSize = DEFAULT_PAGE_SIZE;

	// 总记录条数
	private int total;

	// 总页数
	private int pageCount;

	// 是否有上一页
	private boolean hasPrevious = false;

	// 是否有下一页
	private boolean hasNext = false;

	private List<T> rows = new ArrayList<T>();

	public Paging() {
		this.pageNumber = 0;
		this.total = 0;
		this.pageCount = 0;
		this.rows = new ArrayList<T>();
	}

	public Paging(int pageNumber, int rowCount) {
		this.pageNumber = pageNumber;
		this.total = rowCount;
		// The page count must be set before refresh, which decides the flags from it.
		this.pageCount = this.getTotalPageCount();
		this.refresh();
	}

	public Paging(int pageNumber, int pageSize, int rowCount) {
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
		this.total = rowCount;
		this.pageCount = this.getTotalPageCount();
		this.refresh();
	}

	public Paging(int pageNumber, int pageSize, int rowCount, List<T> data) {
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
		this.total = rowCount;
		this.pageCount = this.getTotalPageCount();
		this.rows = data;
		this.refresh();
	}

	/**
	 * Rounds up: total 45 with size 20 gives 45 % 20 = 5, so 2 + 1 = 3 pages; total 40 gives
	 * exactly 2. A size of zero or less yields 1 and avoids dividing by zero.
	 */
	private final int getTotalPageCount() {
		if (pageSize > 0) {
			return (total % pageSize == 0) ? total / pageSize : total / pageSize + 1;
		} else {
			return 1;
		}
	}

	private final void setTotalPageCount() {
		this.setPageCount(this.getTotalPageCount());
	}

	private void refresh() {
		if (this.pageCount <= 1) {
			this.hasPrevious = false;
			this.hasNext = false;
		} else {
			// With more than one page, page 1 has only a next page and the last page only a
			// previous one; any other number, including 0 or one past the end, gets both.
			if (this.pageNumber == 1) {
				this.hasPrevious = false;
				this.hasNext = true;
			} else if (this.pageNumber == this.pageCount) {
				this.hasPrevious = true;
				this.hasNext = false;
			} else {
				this.hasPrevious = true;
				this.hasNext = true;
			}
		}
	}

	/**
	 * 获取的是每页的条数
	 * @return
	 */
	public int getPageSize() {
		return pageSize;
	}

	public List<T> getRows() {
		return rows;
	}

	public void setRows(List<T> rows) {
		// Recomputes the page count from the current total and size; the new rows do not change
		// total.
		this.setTotalPageCount();
		this.rows = rows;
	}

	/**
	 * 获取的是总记录条数
	 * @return
	 */
	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
		this.setTotalPageCount();
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	/**
	 * 获取的是当前页
	 * @return
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public boolean isHasPrevious() {
		return hasPrevious;
	}

	public void setHasPrevious(boolean hasPrevious) {
		this.hasPrevious = hasPrevious;
	}

	public boolean isHasNext() {
		return hasNext;
	}

	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
		this.setTotalPageCount();
	}

	/**
	 * Ends as page 1 of size 1 with total and page count 0; setPageSize and setTotal each
	 * recompute the count as 0 / 1 = 0, matching the explicit setPageCount(0).
	 */
	public static <T> Paging<T> emptyPage() {
		Paging<T> empPage = new Paging<T>();
		empPage.setRows(Collections.emptyList());
		empPage.setPageNumber(1);
		empPage.setPageSize(1);
		empPage.setPageCount(0);
		empPage.setHasNext(false);
		empPage.setHasPrevious(false);
		empPage.setTotal(0);
		return empPage;
	}

}
