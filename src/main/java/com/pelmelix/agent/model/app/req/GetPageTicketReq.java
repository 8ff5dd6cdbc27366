/*
 * Request for an H5 page ticket, sending the token id, user id and page number; GetPageTicketRsp
 * carries the ticket back.
 */
package com.pelmelix.agent.model.app.req;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 获取H5页面通行证请求
 */
public class GetPageTicketReq extends BaseBean {

    private String tokenId;
    private String userId;
    /**
     * A string, so the page number is sent as text and isn't checked for being numeric.
     */
    private String pageNum;

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }
}
