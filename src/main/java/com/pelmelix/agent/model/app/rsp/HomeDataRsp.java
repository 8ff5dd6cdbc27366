/*
 * Groups three pieces of home data into one object: a message bean, a waybill-count statistic bean
 * and a list of banner beans, each stored and returned as given with no copying or defaulting.
 */
package com.pelmelix.agent.model.app.rsp;

import com.pelmelix.agent.model.app.bean.BannerBean;
import com.pelmelix.agent.model.app.bean.HomeMessageBean;
import com.pelmelix.agent.model.app.bean.WayBillCountBean;
import com.pelmelix.hyl.net.model.BaseBean;

import java.util.ArrayList;

public class HomeDataRsp extends BaseBean {

    private HomeMessageBean message;

    private WayBillCountBean statistic;

    /**
     * getBanner hands back this same list object, so changes a caller makes to it show up here;
     * like the other two fields it stays null until set.
     */
    private ArrayList<BannerBean> banner;

    public HomeMessageBean getMessage() {
        return this.message;
    }

    public void setMessage(HomeMessageBean message) {
        this.message = message;
    }

    public WayBillCountBean getStatistic() {
        return this.statistic;
    }

    public void setStatistic(WayBillCountBean statistic) {
        this.statistic = statistic;
    }

    public ArrayList<BannerBean> getBanner() {
        return this.banner;
    }

    public void setBanner(ArrayList<BannerBean> banner) {
        this.banner = banner;
    }
}
