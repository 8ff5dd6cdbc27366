/*
 * View contract for the add-driver screen: setup hooks for the list and phone input, plus
 * callbacks for search and add results.
 */
package com.pelmelix.agent.driver.IView;

import com.pelmelix.agent.model.driver.rsp.SearchRsp;
import com.pelmelix.hyl.base.mvp.IBaseView;

/**
 * core: 添加司机
 */
public interface IAddDriverView extends IBaseView {
    void initListView();
    void initPhoneEdit();
    void clickBtn();
    void netEnd();
    void netSearchSuccess(SearchRsp rsp);
    void netAddSuccess();
}
