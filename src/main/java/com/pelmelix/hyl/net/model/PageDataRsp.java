package com.pelmelix.hyl.net.model;

/**
 * 分页响应
 */
public class PageDataRsp extends BaseBean {

    private int totalPage;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
