/*
 * Opens each bill screen directly through RouteMe after the login in setUp, drives it with the
 * TestSupport helpers, and checks both the shown text and what BillEndpoints recorded. The
 * history, issued-bill and unbilled lists are RecyclerViews, so rows() forces a measure and a
 * layout before any child is counted. Screens that load asynchronously are waited on through a
 * visible change, such as a button becoming visible or a refresh ending, before they are clicked
 * or read. Tests that submit something reopen the same screen afterwards to check the state the
 * server now reports.
 */
package com.pelmelix.agent.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baoyz.widget.PullRefreshLayout;
import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.base.utils.RouteMe;
import com.pelmelix.agent.me.activity.BillHistoryActivity;
import com.pelmelix.agent.me.activity.BillInfoActivity;
import com.pelmelix.agent.me.activity.MyBillActivity;
import com.pelmelix.agent.me.activity.DownLoadBillActivity;
import com.pelmelix.agent.me.activity.ExceptionBillDetailsActivity;
import com.pelmelix.hyl.view.hylview.PelmelixEditText;
import com.pelmelix.stub.BillEndpoints;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bill screens on the stand-in's bills (seed/bill.json). */
@RunWith(RobolectricTestRunner.class)
public class BillTest {

    @Before
    public void setUp() throws Exception {
        // Each test opens its screen straight through RouteMe, so it relies on this login being in
        // place beforehand.
        TestSupport.login("1");
    }

    /** The rows the list shows once laid out. */
    static RecyclerView rows(Activity activity) {
        // The decor view holds the whole window, so the other overload can find the list by its
        // id.
        return rows(activity.getWindow().getDecorView());
    }

    @Test
    public void history_picksAMonthAndListsItsBills() {
        RouteMe.startBillHistory();
        BillHistoryActivity history = TestSupport.started(BillHistoryActivity.class);
        TextView month = history.findViewById(R.id.tv_time_select);
        // the current month's list first, as the user sees it before picking
        PullRefreshLayout loading = history.findViewById(R.id.pull_layout);
        // Waiting for the first load to end here means the later wait on the same flag can only
        // end on the picked month's load.
        TestSupport.waitFor(() -> !loading.isRefreshing());
        ((View) month.getParent()).performClick();
        AlertDialog picker = TestSupport.dialog();
        ViewGroup wheels = (ViewGroup) shadowOf(picker).getView();
        // The dialog's view holds the year wheel at child 0 and the month wheel at child 1.
        NumberPicker year = (NumberPicker) wheels.getChildAt(0);
        assertEquals(2018, year.getMinValue());
        // The upper bound follows the device clock, so this assertion takes its expected value
        // from the same Calendar.
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR), year.getMaxValue());
        year.setValue(2024);
        ((NumberPicker) wheels.getChildAt(1)).setValue(5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> !picker.isShowing());
        // Picking year 2024 and month 5 gives the label "2024-05", with the month zero-padded to
        // two digits.
        assertEquals("2024-05", month.getText().toString());
        TestSupport.waitFor(() -> !loading.isRefreshing());
        // Exactly one bill falls in that month, and its row shows the start date and the amount
        // with two decimals.
        assertEquals(1, rows(history).getChildCount());
        View row = rows(history).getChildAt(0);
        assertEquals("2024-05-01", ((TextView) row.findViewById(R.id.tv_start)).getText().toString());
        assertEquals("3400.00", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void checkBill_submitsTheInvoiceForReview() throws Exception {
        RouteMe.startBillInfo("B202405");
        BillInfoActivity info = TestSupport.started(BillInfoActivity.class);
        TextView check = info.findViewById(R.id.btn_check);
        // The check button only becomes visible once the bill's detail has loaded.
        TestSupport.waitFor(() -> check.getVisibility() == View.VISIBLE);
        assertEquals("核对账单并开票", check.getText().toString());
        assertEquals("2单", ((TextView) info.findViewById(R.id.tv_order_count)).getText().toString());

        ((PelmelixEditText) info.findViewById(R.id.et_invoice_no)).setText("04418888");
        ((PelmelixEditText) info.findViewById(R.id.et_track_no)).setText("SF0000000001");
        TestSupport.click(info, R.id.btn_check);
        // With the invoice number and the tracking number filled in, the missing photo alone is
        // what refuses the submit.
        assertEquals("请上传发票照片", TestSupport.toast());

        TestSupport.click(info, R.id.iv_image);
        TestSupport.pickPhoto(info);
        TestSupport.click(info, R.id.btn_check);
        TestSupport.waitToast("账单已提交成功，请等待审核");
        // A successful submit closes the screen.
        assertTrue(info.isFinishing());
        RouteMe.startBillInfo("B202405");
        BillInfoActivity again = TestSupport.started(BillInfoActivity.class);
        TextView remark = again.findViewById(R.id.tv_remark);
        // Reopening the same bill shows the under-review remark, so the server's bill state
        // changed with the submit.
        TestSupport.waitFor(() -> "账单审核中,请耐心等待".equals(remark.getText().toString()));
    }

    @Test
    public void download_refusesABadAddressAndSendsTheBill() {
        RouteMe.startDownLoadBill("B202405", "2024-05-01 至 2024-05-31");
        DownLoadBillActivity download = TestSupport.started(DownLoadBillActivity.class);
        PelmelixEditText email = download.findViewById(R.id.et_email);
        // This address lacks the dotted part after the @ that the later one has.
        email.setText("fleet@example");
        TestSupport.click(download, R.id.btn_submit);
        assertEquals("请填写正确的邮箱", TestSupport.toast());
        // The refusal happens before any request, because the server recorded no download.
        assertTrue(BillEndpoints.downloads.isEmpty());

        email.setText("fleet@example.com");
        TestSupport.click(download, R.id.btn_submit);
        TestSupport.waitToast("提交成功，账单已发送至您的邮箱");
        // The server records the bill id given to RouteMe, together with the email that was typed.
        assertEquals("B202405", BillEndpoints.downloads.getJSONObject(0).getString("billId"));
        assertEquals("fleet@example.com", BillEndpoints.downloads.getJSONObject(0).getString("email"));
    }

    @Test
    public void abnormalFee_isShownAndAComplaintIsRecorded() {
        RouteMe.startException("SR2405001");
        ExceptionBillDetailsActivity fee = TestSupport.started(ExceptionBillDetailsActivity.class);
        TextView complain = fee.findViewById(R.id.tv_complain);
        // The complain button appears only after the fee details have loaded.
        TestSupport.waitFor(() -> complain.getVisibility() == View.VISIBLE);
        // The order has two fee lines in the list adapter.
        assertEquals(2, ((ListView) fee.findViewById(R.id.lv)).getAdapter().getCount());
        complain.performClick();
        // The complaint goes out only after the confirm dialog's OK is pressed.
        TestSupport.clickDialog(com.pelmelix.hyl.R.id.btn_ok);
        TestSupport.waitToast("已提交申诉");
        assertEquals("SR2405001", BillEndpoints.complaints.getJSONObject(0).getString("orderNo"));

        RouteMe.startException("SR2405001");
        ExceptionBillDetailsActivity again = TestSupport.started(ExceptionBillDetailsActivity.class);
        TestSupport.waitFor(() -> again.findViewById(R.id.tv_complain).getVisibility() == View.VISIBLE);
        TestSupport.click(again, R.id.tv_complain);
        // A second complaint on the same order is refused with the pending-review message, checked
        // as a toast right after the click.
        assertEquals("异常申请已提交,请等待审核", TestSupport.toast());
    }

    @Test
    public void complaintWithoutAbnormalFee_isRefused() {
        RouteMe.startException("SR2405002");
        ExceptionBillDetailsActivity fee = TestSupport.started(ExceptionBillDetailsActivity.class);
        TextView complain = fee.findViewById(R.id.tv_complain);
        TestSupport.waitFor(() -> complain.getVisibility() == View.VISIBLE);
        complain.performClick();
        TestSupport.clickDialog(com.pelmelix.hyl.R.id.btn_ok);
        // The server refuses an order that has no abnormal fee, and the app shows its message.
        TestSupport.waitToast("该订单没有异常运费");
        assertTrue(BillEndpoints.complaints.isEmpty());
        // The refusal leaves the screen open and records no complaint.
        assertFalse(fee.isFinishing());
    }

    /** The rows of the list inside a view (a bill tab's fragment), laid out. */
    static RecyclerView rows(View root) {
        RecyclerView list = root.findViewById(com.pelmelix.hyl.R.id.recyclerView);
        // RecyclerView adds child views only in a layout pass, so an exact 1080x1920 measure and
        // layout is forced; getChildCount then counts only the rows that fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static View tab(MyBillActivity bills, int index) {
        // Fragments are taken in the manager's list order; index 1 exists only after the second
        // tab has been opened.
        return bills.getSupportFragmentManager().getFragments().get(index).getView();
    }

    @Test
    public void myBills_listsIssuedBillsAndUnbilledOrders() {
        RouteMe.startMyBill();
        MyBillActivity bills = TestSupport.started(MyBillActivity.class);
        // The issued tab must show three bills before its first row is read.
        TestSupport.waitFor(() -> rows(tab(bills, 0)).getChildCount() == 3);
        View first = rows(tab(bills, 0)).getChildAt(0);
        // The cycle text joins the start and end dates with three spaces on each side of the
        // separator.
        assertEquals("2024-05-01   至   2024-05-31", ((TextView) first.findViewById(R.id.tv_cycle)).getText().toString());
        assertEquals("核对账单并开票", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());

        TestSupport.click(bills, R.id.rb_no_bill);
        // Waits until the second fragment exists and its list has been filled, because the tab
        // builds it on demand.
        TestSupport.waitFor(() -> bills.getSupportFragmentManager().getFragments().size() == 2 && rows(tab(bills, 1)).getChildCount() == 3);
        assertEquals("No.YD20261211011", ((TextView) rows(tab(bills, 1)).getChildAt(0).findViewById(R.id.tv_no)).getText().toString());
    }
}
