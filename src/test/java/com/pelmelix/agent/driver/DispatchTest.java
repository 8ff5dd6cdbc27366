/*
 * Drives the dispatch of a waybill through three screens in a fixed order: the driver picker, the
 * vehicle picker, then the submit screen. It checks which drivers and vehicles each auth level
 * admits, and how the vehicle search matches plates. open logs in first, then joins three drivers
 * with their vehicles, then routes to the picker. Each later screen is taken from
 * TestSupport.next, so every click must start exactly the activity the following next call
 * expects.
 */
package com.pelmelix.agent.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.base.utils.RouteDriver;
import com.pelmelix.agent.driver.activity.DispatchCarListActivity;
import com.pelmelix.agent.driver.activity.DispatchDriverListActivity;
import com.pelmelix.agent.driver.activity.DispatchSubmitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The pickers the waybill module opens to dispatch a driver and vehicle, with the fleet's auth levels. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTest {

    /** The seed agent whose dispatch auth levels are these ("1" fleet, "0" company); the driver picker opened for waybill T1002. */
    private DispatchDriverListActivity open(String level) throws Exception {
        // The level string picks the admission rule the pickers apply. At "1" a driver still under
        // verification may be chosen; at "0" only verified drivers and vehicles may be, as the two
        // tests show.
        TestSupport.login(level);
        // Each join takes a driver id, his phone and any number of vehicle ids. D9001 brings two
        // vehicles, so the level-zero test later finds two of his plates in the car picker.
        TestSupport.join("D9001", "13900000001", "V9001", "V9002");
        TestSupport.join("D9002", "13900000002", "V9003");
        TestSupport.join("D9004", "13900000004", "V9004");
        // T1002 is the waybill being dispatched; the picker is started through the router, not
        // from a screen.
        RouteDriver.startDispatchDriverList("T1002");
        return TestSupport.next(DispatchDriverListActivity.class);
    }

    @Test
    public void dispatchesAVerifyingDriverAndVehicleAtLevelOne() throws Exception {
        DispatchDriverListActivity drivers = open("1");
        // Even at level one, a driver whose certification failed is refused. The toast is the only
        // trace, and no picker opens.
        TestSupport.click(drivers, "赵磊");
        TestSupport.toast("司机认证失败，不能指派");
        // A driver still being verified is accepted at level one, so the vehicle picker follows.
        TestSupport.click(drivers, "李志强");
        DispatchCarListActivity cars = TestSupport.next(DispatchCarListActivity.class);
        TestSupport.click(cars, "浙B55667");
        DispatchSubmitActivity submit = TestSupport.next(DispatchSubmitActivity.class);
        TestSupport.click(submit, "确认指派");
        TestSupport.toast("指派成功");
        // A successful dispatch closes the submit screen.
        assertTrue(submit.isFinishing());
    }

    @Test
    public void levelZeroTakesOnlyVerifiedOnesAndPlatesMatchWhole() throws Exception {
        DispatchDriverListActivity drivers = open("0");
        // At level zero the driver who was accepted at level one is refused as unverified.
        TestSupport.click(drivers, "李志强");
        TestSupport.toast("司机未认证，不能指派");
        // The refused click started nothing, so the queue of started activities is still empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TestSupport.click(drivers, "王建国");
        DispatchCarListActivity cars = TestSupport.next(DispatchCarListActivity.class);
        // This vehicle is unverified, so at level zero it is refused with its own toast.
        TestSupport.click(cars, "苏E6789D");
        TestSupport.toast("车辆未认证，不能指派");
        // A plate prefix alone matches nothing. Both plates vanish, which shows the search
        // compares whole plates.
        TestSupport.search(cars, "沪A");
        TestSupport.waitFor(() -> TestSupport.text(cars, "沪A12345") == null && TestSupport.text(cars, "苏E6789D") == null);
        // An empty query brings the full list back.
        TestSupport.search(cars, "");
        TestSupport.waitFor(() -> TestSupport.text(cars, "苏E6789D") != null);
        // A whole plate shows only that vehicle and hides the other.
        TestSupport.search(cars, "沪A12345");
        TestSupport.waitFor(() -> TestSupport.text(cars, "沪A12345") != null && TestSupport.text(cars, "苏E6789D") == null);
        TestSupport.search(cars, "苏E6789D");
        TestSupport.waitFor(() -> TestSupport.text(cars, "苏E6789D") != null && TestSupport.text(cars, "沪A12345") == null);
        // The search is narrowed again before the click, so the clicked row is the only one shown.
        TestSupport.search(cars, "沪A12345");
        TestSupport.click(cars, "沪A12345");
        // The submit screen shows the phone joined for D9001 in open, which proves the chosen
        // driver's data is carried through the vehicle step.
        assertEquals("13900000001", TestSupport.next(DispatchSubmitActivity.class).phoneView.getText());
    }
}
