/*
 * A selectable option: id and name identify it and check says whether it is chosen.
 */
package com.pelmelix.agent.model.driver.bean;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 车型/车长选项: one choice of ChooseCarHelper's lists, passed between CarInfoActivity and
 * ChooseCarTypeActivity as "carTypeCargo" and "carLengthCargo"; check marks the chosen one.
 */
public class ChooseCarBean extends BaseBean {
    private String id;
    private String name;
    /**
     * A plain boolean that defaults to false, so a bean built from data without it starts
     * unchosen; clearing the other options is left to whoever sets it.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
