/*
 * Drives the agent app's waybill tab end to end under Robolectric. Each test logs in as user "1",
 * opens the list in MainActivity, taps rows or their buttons, and follows the activities that get
 * started. It then checks the views on screen or the waybill records kept by WaybillEndpoints. The
 * static helpers at the bottom bundle the steps several tests share: details opens a row's details
 * screen, dispatch walks the driver module's three pickers, and pickTime, photo and assertDial
 * wrap the time dialog, photo picking and dial intents. Expected order numbers, task ids, labels
 * and counts are written into the tests, so they hold only for the data the endpoints start with.
 */
package com.pelmelix.agent.waybill;

import static com.pelmelix.agent.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.activity.MainActivity;
import com.pelmelix.agent.driver.activity.DispatchCarListActivity;
import com.pelmelix.agent.driver.activity.DispatchDriverListActivity;
import com.pelmelix.agent.driver.activity.DispatchSubmitActivity;
import com.pelmelix.agent.waybill.activity.AgentWorkingActivity;
import com.pelmelix.agent.waybill.activity.FreeCarActivity;
import com.pelmelix.agent.waybill.activity.SignedWebViewActivity;
import com.pelmelix.agent.waybill.activity.WayBillDetailsActivity;
import com.pelmelix.hyl.utils.PelmelixUtil;
import com.pelmelix.hyl.view.hylview.PelmelixEditText;
import com.pelmelix.stub.WaybillEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class WaybillJobsTest {
    /**
     * The logged-in user's JSON object as login returns it; signsContractThenDispatches expects
     * the signing flow to change its fleetContractSigned value in place.
     */
    JSONObject user;

    /**
     * Runs before every test, so each test starts logged in as user "1".
     */
    @Before
    public void logIn() throws Exception {
        user = com.pelmelix.agent.TestSupport.login("1");
    }

    @Test
    public void listsEachStatusWithPaging() {
        MainActivity main = waybillTab();
        RecyclerView list = shown(main.getWindow().getDecorView(), RecyclerView.class);
        // The first tab shows five rows before any paging.
        assertEquals(5, list.getAdapter().getItemCount());
        // Scrolling to the last of the five rows makes the list fetch the next page; the count
        // then reaches seven, so that page carried two rows.
        list.scrollToPosition(4);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        list.scrollToPosition(6);
        // The last row must be bound to the seventh waybill, which proves the appended page is
        // shown and not only counted.
        waitFor(() -> text(last(main), R.id.tv_id).equals("NO.SR20261207007"));

        // The other four status tabs; tabs, first and counts line up by index, giving each tab's
        // first order number and row count.
        int[] tabs = {com.pelmelix.agent.R.id.rb_2, com.pelmelix.agent.R.id.rb_3, com.pelmelix.agent.R.id.rb_4,
                com.pelmelix.agent.R.id.rb_5};
        String[] first = {"NO.SR20261208008", "NO.SR20261211011", "NO.SR20261213013", "NO.SR20261215015"};
        int[] counts = {3, 3, 5, 1};
        for (int i = 0; i < tabs.length; i++) {
            // rows(main) is read after the switch, so row 0 belongs to the tab just chosen.
            tab(main, tabs[i]);
            assertEquals(first[i], text(rows(main).get(0), R.id.tv_id));
            assertEquals(counts[i], shown(main.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
        }
    }

    @Test
    public void opensDetails() {
        // The first waybill of the rb_2 tab; its details list holds the header at child 0 and the
        // two address rows at children 1 and 2.
        WayBillDetailsActivity d = details(com.pelmelix.agent.R.id.rb_2, 0);
        View head = d.listView.getChildAt(0);
        assertEquals("NO.SR20261208008", text(head, R.id.tv_order_id));
        assertEquals("运输中", text(head, R.id.tv_status));
        assertEquals("宁波", text(head, R.id.tv_from));
        assertEquals("合肥", text(head, R.id.tv_to));
        assertEquals("王建国13900000001", text(head, R.id.tv_driver));
        assertEquals("沪A12345", text(head, R.id.tv_car_num));
        assertEquals("¥5450", text(head, R.id.tv_total_fee));
        // For this waybill the pay view container gets two child views.
        assertEquals(2, ((android.view.ViewGroup) head.findViewById(R.id.ll_pay_view_parent)).getChildCount());
        assertEquals("宁波市北仑区明州路301号", text(d.listView.getChildAt(1), R.id.tv_address));
        assertEquals("合肥市蜀山区长江西路500号", text(d.listView.getChildAt(2), R.id.tv_address));
        // A waybill in this tab offers reassignment rather than first dispatch, and the no-car
        // link is hidden.
        assertEquals("重新指派司机", d.assignBtn.getText().toString());
        assertFalse(d.freeCarText.isShown());
        // The title bar's right button leads to the proof upload that uploadsProofAndFinishes
        // follows.
        assertEquals("上传凭证", text(d.titleView, com.pelmelix.hyl.R.id.tv_right));
    }

    @Test
    public void signsContractThenDispatches() {
        // With the contract marked unsigned, the dispatch tap has to go through the agreement
        // first.
        user.put("fleetContractSigned", "0");
        MainActivity main = waybillTab();
        // Row 1 of the first tab is T1002, a waybill still waiting for a driver, so its task
        // button is the dispatch button.
        rows(main).get(1).findViewById(R.id.tv_task).performClick();
        // Instead of the driver list a dialog appears; its OK button leads to the signing page.
        ShadowDialog.getLatestDialog().findViewById(com.pelmelix.hyl.R.id.btn_ok).performClick();
        SignedWebViewActivity signed = started(SignedWebViewActivity.class);
        signed.findViewById(R.id.ll_agreement).performClick();
        // Accepting the agreement finishes the signing page with RESULT_OK and sets the flag to
        // "1" on the same user object.
        waitFor(signed::isFinishing);
        assertEquals("1", user.getString("fleetContractSigned"));
        assertEquals(Activity.RESULT_OK, shadowOf(signed).getResultCode());

        // The same tap again, now signed, goes straight to the driver list and carries the
        // waybill's taskId.
        rows(main).get(1).findViewById(R.id.tv_task).performClick();
        Intent next = next();
        assertEquals("com.pelmelix.agent.driver.activity.DispatchDriverListActivity", next.getComponent().getClassName());
        assertEquals("T1002", next.getStringExtra("taskId"));
    }

    @Test
    public void dispatchesAndReassigns() {
        // Two drivers join the fleet with their cars, so dispatch(0) below picks D9001 and
        // dispatch(1) picks D9002.
        join("D9001", "13900000001", "V9001");
        join("D9002", "13900000002", "V9003");
        MainActivity main = waybillTab();
        rows(main).get(1).findViewById(R.id.tv_task).performClick();
        // Submitting the first driver moves T1002 from waiting to MOVING.
        dispatch(0);
        assertEquals("D9001", WaybillEndpoints.waybill("T1002").getString("driverId"));
        assertEquals("MOVING", WaybillEndpoints.waybill("T1002").getString("status"));

        // T1002 now shows first in the rb_2 tab, its button relabelled for reassignment.
        tab(main, com.pelmelix.agent.R.id.rb_2);
        View row = rows(main).get(0);
        assertEquals("NO.SR20261202002", text(row, R.id.tv_id));
        assertEquals("重新指派司机", text(row, R.id.tv_task));
        row.findViewById(R.id.tv_task).performClick();
        dispatch(1);
        assertEquals("D9002", WaybillEndpoints.waybill("T1002").getString("driverId"));
        // Reassigning also replaces the towing vehicle number with the second driver's car.
        assertEquals("浙B55667", WaybillEndpoints.waybill("T1002").getString("towingVno"));
    }

    @Test
    public void afterADispatchTheListStartsAgainFromTheFirstPage() {
        join("D9001", "13900000001", "V9001");
        MainActivity main = waybillTab();
        RecyclerView list = shown(main.getWindow().getDecorView(), RecyclerView.class);
        // Load the second page, so the list holds seven rows before the dispatch.
        list.scrollToPosition(4);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        // Back to the top, waiting until row 1 is bound to T1002's order number again.
        list.scrollToPosition(0);
        waitFor(() -> text(rows(main).get(1), R.id.tv_id).equals("NO.SR20261202002"));
        rows(main).get(1).findViewById(R.id.tv_task).performClick();
        dispatch(0);
        // After the dispatch the list reloads: the count drops from seven back to the first page's
        // five instead of keeping the extra page.
        waitFor(() -> list.getAdapter().getItemCount() != 7);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("NO.SR20261201001", text(rows(main).get(0), R.id.tv_id));
    }

    @Test
    public void reportsNoCarButNotWithoutAReason() {
        MainActivity main = waybillTab();
        // On a waiting row, tv_upload opens FreeCarActivity for that waybill, not a proof upload.
        rows(main).get(1).findViewById(R.id.tv_upload).performClick();
        FreeCarActivity noCar = started(FreeCarActivity.class);
        assertEquals("NO.SR20261202002", noCar.orderText.getText().toString());
        // Submitting with no reason only shows a toast; the screen stays open.
        noCar.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "请输入无车原因".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(noCar.isFinishing());
        // The abnormal-car option plus a remark makes the report valid; the endpoint stores it as
        // type 2 with that remark.
        noCar.exceptionCarRadio.performClick();
        noCar.remarkEdit.setText("车辆故障");
        noCar.findViewById(R.id.btn_submit).performClick();
        waitFor(noCar::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONObject report = WaybillEndpoints.waybill("T1002").getJSONArray("carFreeReports").getJSONObject(0);
        assertEquals(2, report.getIntValue("type"));
        assertEquals("车辆故障", report.getString("remark"));
    }

    @Test
    public void uploadsProofAndFinishes() throws Exception {
        WayBillDetailsActivity d = details(com.pelmelix.agent.R.id.rb_2, 0);
        d.titleView.findViewById(com.pelmelix.hyl.R.id.tv_right).performClick();
        AgentWorkingActivity work = started(AgentWorkingActivity.class);
        // The time dialog opens on the current time, so the picked begin time starts with today's
        // date in yyyy-MM-dd form.
        String today = PelmelixUtil.dateToStr("yyyy-MM-dd", new Date());
        pickTime(work.beginTimeEdit);
        pickTime(work.endTimeEdit);
        assertTrue(work.beginTimeEdit.getText().startsWith(today));
        // The head and receipt photos; each helper call waits for its upload before the next step.
        photo(work, work.carHeadImage);
        photo(work, work.recepitImage);
        // Submitting moves T1008 to UNPAID and stores both photos under image keys that
        // WaybillEndpoints can resolve.
        work.submitBtn.performClick();
        waitFor(work::isFinishing);
        JSONObject w = WaybillEndpoints.waybill("T1008");
        assertEquals("UNPAID", w.getString("status"));
        // The field shows minutes only; the stored start time is the same text with ":00"
        // appended.
        assertEquals(work.beginTimeEdit.getText() + ":00", w.getString("actualStartTime"));
        assertNotNull(WaybillEndpoints.image(w.getString("departSealImage")));
        assertNotNull(WaybillEndpoints.image(w.getString("arriveSealImage")));
    }

    @Test
    public void callsDriverAndContact() {
        WayBillDetailsActivity d = details(com.pelmelix.agent.R.id.rb_2, 0);
        // The header's call icon dials the driver while no phone permission has been granted yet.
        d.listView.getChildAt(0).findViewById(R.id.iv_call).performClick();
        assertDial("tel:13900000001");
        // The phone permissions are granted before the second tap; the test expects the contact
        // phone to be dialled only once they are held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE);
        d.listView.getChildAt(1).findViewById(R.id.tv_phone).performClick();
        assertDial("tel:021-50800008");
    }

    @Test
    public void confirmsTask() {
        MainActivity main = waybillTab();
        // Row 0 of the first tab is T1001, still awaiting confirmation; confirming relabels its
        // button to the dispatch label and sets optStatus to "1".
        assertEquals("确认任务", text(rows(main).get(0), R.id.tv_task));
        rows(main).get(0).findViewById(R.id.tv_task).performClick();
        waitFor(() -> text(rows(main).get(0), R.id.tv_task).equals("指派司机"));
        assertEquals("1", WaybillEndpoints.waybill("T1001").getString("optStatus"));
    }

    // ---- steps -------------------------------------------------------------------------------

    /** The details screen of a row of a status tab, loaded. */
    static WayBillDetailsActivity details(int tab, int row) {
        // Every call opens a fresh waybill tab, so two calls in one test give two separate details
        // screens.
        MainActivity main = waybillTab();
        tab(main, tab);
        // Tapping the row itself, not one of its buttons, starts the details screen.
        rows(main).get(row).performClick();
        WayBillDetailsActivity d = started(WayBillDetailsActivity.class);
        // listView turns visible once the details have loaded; layout runs afterwards because
        // callers read rows through listView.getChildAt.
        waitFor(() -> d.listView.getVisibility() == View.VISIBLE);
        layout(d);
        return d;
    }

    /** The driver module's pickers: a driver of the fleet, then his car, then submit. */
    static void dispatch(int driver) {
        // driver indexes the fleet's driver rows, and the wait makes sure that row exists before
        // the tap.
        Activity drivers = started(DispatchDriverListActivity.class);
        waitFor(() -> rows(drivers).size() > driver);
        rows(drivers).get(driver).performClick();
        Activity cars = started(DispatchCarListActivity.class);
        // the driver's cars come above the list's footer (all cars), which shows at once
        waitFor(() -> rows(cars).size() > 1);
        // Row 0 is the chosen driver's first car.
        rows(cars).get(0).performClick();
        DispatchSubmitActivity submit = started(DispatchSubmitActivity.class);
        submit.findViewById(com.pelmelix.agent.drvier.R.id.btn_submit).performClick();
        waitFor(submit::isFinishing);
        // it also brings back MainActivity (RouteApp.startMain); this test goes on with its own
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * The last row currently in the activity's list; with paging, this is the newest appended row.
     */
    static View last(Activity a) {
        return rows(a).get(rows(a).size() - 1);
    }

    /** Opens the time picker of the field and takes the time it opens on. */
    static void pickTime(PelmelixEditText field) {
        field.getEditText().performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the photo, picks one in PhotoSelectActivity, waits for the upload. */
    static void photo(Activity a, View image) throws Exception {
        image.performClick();
        pickPhoto(a);
    }

    /**
     * Takes the next started intent and checks it is ACTION_DIAL with this tel: URI, so the dialer
     * only opens and no call is placed.
     */
    static void assertDial(String uri) {
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(uri, dial.getDataString());
    }
}
