/*
 * Builds option lists for a vehicle picker, where each option is a ChooseCarBean carrying only a
 * display name. The getters append to list fields that last as long as the helper, so every call
 * adds the entries again. For example, calling getCarTypeLists twice on one instance returns the
 * same list holding 12 entries, not 6.
 */
package com.pelmelix.agent.base.utils;

import com.pelmelix.agent.model.driver.bean.ChooseCarBean;

import java.util.ArrayList;

public class ChooseCarHelper {

    private ArrayList<ChooseCarBean> carTypeLists = new ArrayList<>();
    private ArrayList<ChooseCarBean> carLengthLists = new ArrayList<>();
    private ArrayList<ChooseCarBean> carGoodsLists = new ArrayList<>();
    private ArrayList<ChooseCarBean> userTypeLists = new ArrayList<>();
    private ArrayList<ChooseCarBean> exceptionLists = new ArrayList<>();

    public ArrayList<ChooseCarBean> getCarTypeLists() {
        // Adds six vehicle body-type names, in list order.
        newBean("平板车", carTypeLists);
        newBean("栏板车", carTypeLists);
        newBean("高栏车", carTypeLists);
        newBean("厢式货车", carTypeLists);
        newBean("冷藏车", carTypeLists);
        newBean("集装车", carTypeLists);
        return carTypeLists;
    }

    public ArrayList<ChooseCarBean> getCarLengthLists() {
        // Lengths are kept as strings such as "4.2" and "13", so no number parsing happens here
        // and the id stays unset.
        newBean("1.8", carLengthLists);
        newBean("2.7", carLengthLists);
        newBean("3.8", carLengthLists);
        newBean("4.2", carLengthLists);
        newBean("5", carLengthLists);
        newBean("6.2", carLengthLists);
        newBean("6.8", carLengthLists);
        newBean("7.7", carLengthLists);
        newBean("8.2", carLengthLists);
        newBean("8.7", carLengthLists);
        newBean("9.6", carLengthLists);
        newBean("11.7", carLengthLists);
        newBean("12.5", carLengthLists);
        newBean("13", carLengthLists);
        newBean("15", carLengthLists);
        newBean("16", carLengthLists);
        newBean("17.5", carLengthLists);
        return carLengthLists;
    }

    /**
     * This variant also fills the id field; the two-argument form leaves id at the bean's default.
     */
    private void newBean(String name, String id, ArrayList<ChooseCarBean> lists) {
        ChooseCarBean bean = new ChooseCarBean();
        bean.setName(name);
        bean.setId(id);
        lists.add(bean);
    }

    private void newBean(String name, ArrayList<ChooseCarBean> lists) {
        ChooseCarBean bean = new ChooseCarBean();
        bean.setName(name);
        lists.add(bean);
    }
}
