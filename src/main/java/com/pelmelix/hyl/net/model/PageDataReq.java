package com.pelmelix.hyl.net.model;

/**
 * 分页请求: pageNum starts at 1.
 */
public class PageDataReq extends BaseBean {

    private int pageNum;
    private int pageSize;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
