/*
 * Paged list request that adds one optional text filter, nameOrPhoneLike, to the paging fields it
 * inherits from PageDataReq.
 */
package com.pelmelix.agent.model.driver.req;

import com.pelmelix.hyl.net.model.PageDataReq;

public class GetDriverListReq extends PageDataReq {
    private String nameOrPhoneLike;



    public String getNameOrPhoneLike() {
        return nameOrPhoneLike;
    }

    public void setNameOrPhoneLike(String nameOrPhoneLike) {
        this.nameOrPhoneLike = nameOrPhoneLike;
    }

}
