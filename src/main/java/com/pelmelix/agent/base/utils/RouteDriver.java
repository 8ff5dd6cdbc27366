/*
 * Holds the ARouter paths and extra keys for the driver and vehicle screens, plus the methods that
 * open them. The dispatch methods form a chain, with each step passing forward what it received.
 * The driver list gets a task ID, the car list gets that task ID plus the chosen driver, and the
 * submit screen gets both plus the chosen car. Receiving screens must read the same keys used
 * here.
 */
package com.pelmelix.agent.base.utils;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelmelix.agent.model.driver.bean.CarInfoBean;
import com.pelmelix.agent.model.driver.bean.ChooseCarBean;
import com.pelmelix.agent.model.driver.bean.DriverInfoBean;

public class RouteDriver {

    public static final String driver_choose_car_type = "/driver/activity/chooseCarType";
    public static final String driver_car_info = "/driver/activity/carInfo";
    public static final String driver_driver_info = "/driver/activity/driverInfo";
    public static final String driver_search_driver = "/driver/activity/searchDriverResult";
    public static final String driver_dispatch_driver_list = "/driver/activity/dispathchDriverList";
    public static final String driver_dispatchCarList = "/driver/activity/dispatchCarList";
    public static final String driver_dispatchSubmit = "/driver/activity/dispatchSubmit";

    public static final String key_task_id = "taskId";

    public static final int request_code_choose_car = 1234;
    /**
     * 车辆信息
     */
    public static final String key_car_info = "carInfoBean";
    /**
     * Has the same value as key_car_info, so both constants name one extra.
     */
    public static final String key_car_info_bean = "carInfoBean";
    /**
     * 司机信息
     */
    public static final String key_driver_info = "driverInfoBean";

    /**
     * 车辆类型
     */
    public static final String key_car_type = "carTypeCargo";
    public static final String key_length_type = "carLengthCargo";
    public static final String key_weight = "weight";

    /**
     * The argument is sent under the key "phone".
     */
    public static void startDriverResult(String res) {
        ARouter.getInstance().build(driver_search_driver).withString("phone", res).navigation();
    }

    /**
     * 车辆详情
     *
     * @param bean 车辆信息
     */
    public static void startCarInfo(CarInfoBean bean, boolean displayJump) {
        // Navigation happens only when AgentUtil.isFastClick returns false; a tap it reports as a
        // rapid repeat opens nothing.
        if (!AgentUtil.isFastClick()) {
            ARouter.getInstance().build(driver_car_info).withSerializable(key_car_info, bean)
                    .withBoolean("displayDetails", displayJump).navigation();
        }
    }

    /**
     * 司机详情
     *
     * @param bean 司机信息
     */
    public static void startDriverInfo(DriverInfoBean bean, boolean displayJump) {
        if (!AgentUtil.isFastClick()) {
            Bundle itemInfo = new Bundle();
            // This screen gets the driver under "driverInfo" and the flag under "displayDetails".
            // It does not use key_driver_info, which holds "driverInfoBean".
            itemInfo.putSerializable("driverInfo", bean);
            itemInfo.putBoolean("displayDetails", displayJump);
            ARouter.getInstance().build(driver_driver_info).with
                    (itemInfo).navigation();
        }
    }

    public static void startChooseCarType(Activity activity, int requestCode, ChooseCarBean carTypeCargo, ChooseCarBean carLengthCargo) {
        // Both current selections go out under key_car_type and key_length_type. Starting for a
        // result sends the picker's answer back to that activity's onActivityResult with
        // requestCode, for example request_code_choose_car, 1234.
        ARouter.getInstance().build(driver_choose_car_type).withSerializable(key_car_type, carTypeCargo).withSerializable(key_length_type, carLengthCargo).navigation(activity, requestCode);
    }

    public static void startDispatchDriverList(String taskid) {
        // The literal "taskId" equals key_task_id, the key the later dispatch steps use.
        ARouter.getInstance().build(driver_dispatch_driver_list).withString("taskId", taskid).navigation();
    }

    public static void startDispatchCarList(DriverInfoBean driverInfoBean,String taskId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key_driver_info, driverInfoBean);
        bundle.putString(key_task_id, taskId);
        ARouter.getInstance().build(driver_dispatchCarList).with(bundle).navigation();
    }


    public static void startDispatchSubmit(DriverInfoBean driverInfoBean, CarInfoBean carInfoBean,String taskId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key_driver_info, driverInfoBean);
        bundle.putSerializable(key_car_info, carInfoBean);
        bundle.putString(key_task_id, taskId);
        ARouter.getInstance().build(driver_dispatchSubmit).with(bundle).navigation();
    }
}
