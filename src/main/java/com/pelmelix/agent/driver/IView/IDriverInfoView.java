/*
 * View contract for the driver-information screen: image setup, plus callbacks when saving or
 * deleting returns, and when a request ends.
 */
package com.pelmelix.agent.driver.IView;

import com.pelmelix.agent.model.driver.rsp.AddDriverRsp;
import com.pelmelix.hyl.base.mvp.IBaseView;

/**
 * core: 添加司机信息
 */
public interface IDriverInfoView extends IBaseView {
    void initAuthImage();

    void netEnd();

    void netDeleteSuccess();

    void netSuccess(AddDriverRsp rsp);
}
