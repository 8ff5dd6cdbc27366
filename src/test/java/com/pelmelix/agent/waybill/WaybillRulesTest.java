package com.pelmelix.agent.waybill;

import static com.pelmelix.agent.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelmelix.agent.activity.MainActivity;
import com.pelmelix.agent.waybill.activity.FreeCarActivity;
import com.pelmelix.agent.waybill.activity.WayBillDetailsActivity;
import com.pelmelix.stub.WaybillEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WaybillRulesTest {
    JSONObject user;

    @Before
    public void logIn() throws Exception {
        user = com.pelmelix.agent.TestSupport.logIn();
    }

    /** List rows: dispatch and no-car while waiting for a car, dispatch again while moving, nothing after. */
    @Test
    public void listButtonsByStatus() {
        MainActivity main = waybillTab();
        View created = rows(main).get(1);
        assertEquals("指派司机", text(created, R.id.tv_task));
        assertTrue(visible(created, R.id.tv_upload));
        tab(main, com.pelmelix.agent.R.id.rb_2);
        View moving = rows(main).get(0);
        assertEquals("重新指派司机", text(moving, R.id.tv_task));
        assertFalse(visible(moving, R.id.tv_upload));
        tab(main, com.pelmelix.agent.R.id.rb_3);
        View unpaid = rows(main).get(0);
        assertFalse(visible(unpaid, R.id.tv_task));
        assertFalse(visible(unpaid, R.id.tv_upload));
    }

    /** Details: no-car and dispatch for a CREATED waybill; no bottom bar once it is unpaid. */
    @Test
    public void detailButtonsByStatus() {
        WayBillDetailsActivity created = details("T1002");
        assertTrue(created.bottomLayout.isShown());
        assertTrue(created.freeCarText.isShown());
        assertEquals("指派司机", created.assignBtn.getText().toString());
        assertTrue(created.assignBtn.isShown());
        assertEquals(View.GONE, details("T1011").bottomLayout.getVisibility());
    }

    /** Dispatch waits for the fleet contract: unsigned, the sign prompt; signed, the driver picker. */
    @Test
    public void dispatchGateOnFleetContract() {
        user.put("fleetContractSigned", "0");
        WayBillDetailsActivity d = details("T1002");
        d.assignBtn.performClick();
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(com.pelmelix.hyl.R.id.dialog_custom_content);
        assertEquals("您还未签署合同,请签署合同", prompt.getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        user.put("fleetContractSigned", "1");
        WayBillDetailsActivity signed = details("T1002");
        signed.assignBtn.performClick();
        assertEquals("com.pelmelix.agent.driver.activity.DispatchDriverListActivity", next().getComponent().getClassName());
    }

    /** A no-car report without a reason is refused with the server's message and the screen stays. */
    @Test
    public void noCarNeedsReason() {
        MainActivity main = waybillTab();
        rows(main).get(1).findViewById(R.id.tv_upload).performClick();
        FreeCarActivity noCar = started(FreeCarActivity.class);
        noCar.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "请输入无车原因".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(noCar.isFinishing());
        assertNull(WaybillEndpoints.waybill("T1002").get("carFreeReports"));
    }

    /** The details screen as RouteWayBill starts it, after MainActivity has saved the user info. */
    WayBillDetailsActivity details(String taskId) {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> user.getString("fleetContractSigned").equals(
                com.pelmelix.agent.base.utils.SharedPreferencesUtil.getUserInfo().getFleetContractSigned()));
        WayBillDetailsActivity d = Robolectric.buildActivity(WayBillDetailsActivity.class,
                new Intent().putExtra("taskId", taskId)).setup().get();
        waitFor(() -> d.listView.getVisibility() == View.VISIBLE);
        return d;
    }
}
