package com.pelmelix.agent.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.activity.MainActivity;
import com.pelmelix.agent.base.utils.RouteDriver;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.driver.activity.DispatchCarListActivity;
import com.pelmelix.agent.driver.activity.DispatchDriverListActivity;
import com.pelmelix.agent.driver.activity.DispatchSubmitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The pickers the waybill module opens to dispatch a driver and vehicle, with the fleet's auth levels. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTest {

    /** The agent's fleet with dispatch auth levels; the driver picker opened for waybill T1002. */
    private DispatchDriverListActivity open(String driverLevel, String vehicleLevel) throws Exception {
        JSONObject user = Fleet.login();
        JSONObject fleet = new JSONObject();
        fleet.put("driverDispatchAuthLevel", driverLevel);
        fleet.put("vehicleDispatchAuthLevel", vehicleLevel);
        user.put("fleetCompanyResp", fleet);
        Fleet.join("D9001", "13900000001", "V9001", "V9002");
        Fleet.join("D9002", "13900000002", "V9003");
        Fleet.join("D9004", "13900000004", "V9004");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> driverLevel.equals(SharedPreferencesUtil.getUserInfo().getFleetCompanyResp().getDriverDispatchAuthLevel()));
        RouteDriver.startDispatchDriverList("T1002");
        return Fleet.next(DispatchDriverListActivity.class);
    }

    @Test
    public void dispatchesAVerifyingDriverAndVehicleAtLevelOne() throws Exception {
        DispatchDriverListActivity drivers = open("1", "1");
        Fleet.click(drivers, "赵磊");
        Fleet.toast("司机认证失败，不能指派");
        Fleet.click(drivers, "李志强");
        DispatchCarListActivity cars = Fleet.next(DispatchCarListActivity.class);
        Fleet.click(cars, "浙B55667");
        DispatchSubmitActivity submit = Fleet.next(DispatchSubmitActivity.class);
        Fleet.click(submit, "确认指派");
        Fleet.toast("指派成功");
        assertTrue(submit.isFinishing());
    }

    @Test
    public void levelZeroTakesOnlyVerifiedOnesAndPlatesMatchWhole() throws Exception {
        DispatchDriverListActivity drivers = open("0", "0");
        Fleet.click(drivers, "李志强");
        Fleet.toast("司机未认证，不能指派");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Fleet.click(drivers, "王建国");
        DispatchCarListActivity cars = Fleet.next(DispatchCarListActivity.class);
        Fleet.click(cars, "苏E6789D");
        Fleet.toast("车辆未认证，不能指派");
        Fleet.search(cars, "沪A");
        TestSupport.waitFor(() -> Fleet.text(cars, "沪A12345") == null && Fleet.text(cars, "苏E6789D") == null);
        Fleet.search(cars, "");
        TestSupport.waitFor(() -> Fleet.text(cars, "苏E6789D") != null);
        Fleet.search(cars, "沪A12345");
        TestSupport.waitFor(() -> Fleet.text(cars, "沪A12345") != null && Fleet.text(cars, "苏E6789D") == null);
        Fleet.click(cars, "沪A12345");
        assertEquals("13900000001", Fleet.next(DispatchSubmitActivity.class).phoneView.getText());
    }
}
