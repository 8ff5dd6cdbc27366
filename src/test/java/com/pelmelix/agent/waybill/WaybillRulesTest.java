/*
 * Checks which action buttons a waybill offers at each status, first on list rows and then on the
 * details screen. It reaches the details through WaybillJobsTest.details. Each test logs in as
 * user "1" first.
 */
package com.pelmelix.agent.waybill;

import static com.pelmelix.agent.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.pelmelix.agent.activity.MainActivity;
import com.pelmelix.agent.waybill.activity.WayBillDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaybillRulesTest {
    JSONObject user;

    @Before
    public void logIn() throws Exception {
        user = com.pelmelix.agent.TestSupport.login("1");
    }

    /** List rows: dispatch and no-car while waiting for a car, dispatch again while moving, nothing after. */
    @Test
    public void listButtonsByStatus() {
        MainActivity main = waybillTab();
        // Row 1 of the first tab is waiting for a car, so both dispatch and no-car show.
        View created = rows(main).get(1);
        assertEquals("指派司机", text(created, R.id.tv_task));
        assertTrue(visible(created, R.id.tv_upload));
        tab(main, com.pelmelix.agent.R.id.rb_2);
        View moving = rows(main).get(0);
        assertEquals("重新指派司机", text(moving, R.id.tv_task));
        assertFalse(visible(moving, R.id.tv_upload));
        tab(main, com.pelmelix.agent.R.id.rb_3);
        View unpaid = rows(main).get(0);
        // In rb_3 the waybill is unpaid, and neither button shows.
        assertFalse(visible(unpaid, R.id.tv_task));
        assertFalse(visible(unpaid, R.id.tv_upload));
    }

    /** Details: no-car and dispatch for a CREATED waybill; no bottom bar once it is unpaid. */
    @Test
    public void detailButtonsByStatus() {
        WayBillDetailsActivity created = WaybillJobsTest.details(com.pelmelix.agent.R.id.rb_1, 1);
        assertTrue(created.bottomLayout.isShown());
        assertTrue(created.freeCarText.isShown());
        assertEquals("指派司机", created.assignBtn.getText().toString());
        assertTrue(created.assignBtn.isShown());
        // This second details screen opens through a new waybill tab on the first unpaid waybill;
        // its bottom bar is GONE, taking no space, not merely invisible.
        assertEquals(View.GONE, WaybillJobsTest.details(com.pelmelix.agent.R.id.rb_3, 0).bottomLayout.getVisibility());
    }
}
