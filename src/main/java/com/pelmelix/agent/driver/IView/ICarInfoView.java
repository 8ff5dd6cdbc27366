/*
 * View contract for the vehicle-information screen: input and image setup, several click handlers,
 * a camera-permission hook, and callbacks when a lookup, submit or delete returns.
 */
package com.pelmelix.agent.driver.IView;

import com.pelmelix.agent.model.driver.bean.CarInfoBean;
import com.pelmelix.hyl.base.mvp.IBaseView;

/**
 * core: 车辆信息
 */
public interface ICarInfoView extends IBaseView {
    void initInput();

    void clickSubmit();

    void clickDriving();

    void clickRoad();

    void clickSafeCardd();

    void clickSideLine();

    void clickPersonalCar();

    void netSuccess();

    void netEnd();

    void initAuthImage();

    void netSearchSuccess(CarInfoBean bean);

    void netDeleteSuccess();

    void cameraPermission();
}
