/*
 * Exercises the Me tab of the main screen: the profile summary and balance, the user-centre web
 * page and its quit action, the customer service phone, bill orders and their abnormal fees, the
 * credit limit, fleet and company certification, and the face check. Most tests log in at a level
 * and open the tab with TestSupport.meTab. The forms read back the user JSONObject that the
 * endpoints update. userCentre waits for the SDK's web page intent, which the tests replay into a
 * real UCenterWebViewActivity.
 */
package com.pelmelix.agent.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.security.biometrics.face.auth.FaceLivenessActivity;
import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.activity.InitActivity;
import com.pelmelix.agent.activity.MainActivity;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.me.activity.BillListActivity;
import com.pelmelix.agent.me.activity.CompanyInfoActivity;
import com.pelmelix.agent.me.activity.ExceptionBillDetailsActivity;
import com.pelmelix.agent.me.activity.LimitActivity;
import com.pelmelix.agent.me.activity.MyBillActivity;
import com.pelmelix.agent.me.activity.PersonalCarTeamActivity;
import com.pelmelix.agent.waybill.activity.WayBillDetailsActivity;
import com.pelmelix.hyl.view.hylview.PelmelixEditText;
import com.pelmelix.stub.ApiServer;
import com.pelmelix.stub.AppEndpoints;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.activity.UCenterRealPersonActivity;
import com.pelmelix.usercenter.sdk.auth.activity.UCenterWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowActivity;

/** The Me tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Test
    public void summary_showsNameCompanyAuthAndBalance() throws Exception {
        TestSupport.login("0");
        MainActivity me = TestSupport.meTab();
        // The balance arrives asynchronously, so it is awaited before the static fields are
        // checked.
        TestSupport.waitFor(() -> "1000.00".equals(TestSupport.text(me, com.pelmelix.agent.wallet.R.id.tv_usableBalance)));
        assertEquals("陈鹏", TestSupport.text(me, com.pelmelix.agent.R.id.tv_name));
        assertEquals("鹏程物流有限公司", TestSupport.text(me, com.pelmelix.agent.R.id.tv_company_name));
        assertEquals("认证通过", TestSupport.text(me, com.pelmelix.agent.R.id.tv_auth));
        ((CheckBox) me.findViewById(com.pelmelix.agent.wallet.R.id.checkbox)).setChecked(true);
        assertEquals("****", TestSupport.text(me, com.pelmelix.agent.wallet.R.id.tv_usableBalance));
    }

    /** The user-centre page (账户管理) the SDK opens for a result on the main screen. */
    private Intent userCentre(MainActivity me) {
        TestSupport.click(me, com.pelmelix.agent.R.id.ll_user_mananger);
        // A one-slot array lets the lambda keep the intent it found.
        Intent[] h5 = {null};
        TestSupport.waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(me).getNextStartedActivityForResult();
            if (next != null) {
                // Only the intent carrying a url extra is the web page. Others started for a
                // result are consumed and ignored.
                h5[0] = next.intent.hasExtra("url") ? next.intent : null;
            }
            return h5[0] != null;
        });
        return h5[0];
    }

    @Test
    public void userCentre_quitLogsOut() throws Exception {
        TestSupport.login("1");
        Intent h5 = userCentre(TestSupport.meTab());
        // The url carries a ticket that starts with "T".
        assertTrue(h5.getStringExtra("url").contains("ticket=T"));
        UCenterWebViewActivity page = Robolectric.buildActivity(UCenterWebViewActivity.class, h5).setup().get();
        // A quit message sent from the page clears the saved login token.
        page.sendToPage("{\"action\":\"quit\"}");
        TestSupport.waitFor(() -> true);
        assertNull(SharedPreferencesUtil.getLoginInfo().getLoginBean().getToken());
    }

    @Test
    public void userCentre_pageClosedWithQuit_resultLogsOut() throws Exception {
        TestSupport.login("1");
        MainActivity me = TestSupport.meTab();
        Intent h5 = userCentre(me);
        UCenterWebViewActivity page = Robolectric.buildActivity(UCenterWebViewActivity.class, h5).setup().get();
        // closeWindow takes its payload Base64-encoded with NO_WRAP. The quit action with cb "0"
        // makes the page finish with a result.
        page.exec("closeWindow", "1", Base64.encodeToString("{\"action\":\"quit\",\"cb\":\"0\"}".getBytes(), Base64.NO_WRAP));
        TestSupport.waitFor(page::isFinishing);
        // The page's result is delivered back to the main screen, which then logs out and opens
        // InitActivity.
        shadowOf(me).receiveResult(h5, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        TestSupport.waitFor(() -> true);
        assertNull(SharedPreferencesUtil.getLoginInfo().getLoginBean().getToken());
        TestSupport.next(InitActivity.class.getName());
    }

    @Test
    public void customerService_dialsThePhone() throws Exception {
        TestSupport.login("1");
        MainActivity me = TestSupport.meTab();
        assertEquals("01012345678", TestSupport.text(me, com.pelmelix.agent.R.id.tv_phone));
        TestSupport.click(me, com.pelmelix.agent.R.id.ll_phone);
        // The number is dialled only after the confirm dialog's ok button, through ACTION_DIAL
        // with a tel: URI.
        TestSupport.clickDialog(com.pelmelix.hyl.R.id.btn_ok);
        Intent dial = shadowOf(me).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01012345678", dial.getDataString());
    }

    @Test
    public void billOrder_opensTheWaybillAndItsAbnormalFee() throws Exception {
        TestSupport.login("0");
        MainActivity me = TestSupport.meTab();
        TestSupport.click(me, com.pelmelix.agent.R.id.ll_bill);
        MyBillActivity bills = TestSupport.started(MyBillActivity.class);
        TestSupport.waitFor(() -> BillTest.rows(bills.getSupportFragmentManager().getFragments().get(0).getView()).getChildCount() > 0);
        // The first bill opens its order list, whose first order opens the waybill details.
        BillTest.rows(bills.getSupportFragmentManager().getFragments().get(0).getView()).getChildAt(0).performClick();
        BillListActivity orders = TestSupport.started(BillListActivity.class);
        TestSupport.waitFor(() -> BillTest.rows(orders).getChildCount() == 2);
        BillTest.rows(orders).getChildAt(0).performClick();
        WayBillDetailsActivity details = TestSupport.started(WayBillDetailsActivity.class);
        TestSupport.waitFor(() -> details.listView.getVisibility() == View.VISIBLE);
        // The fee rows are built by the adapter's first item view. The third of them is the
        // abnormal fee, and its details icon is visible and clickable.
        ViewGroup fees = details.listView.getAdapter().getView(0, null, details.listView)
                .findViewById(com.pelmelix.agent.waybill.R.id.ll_pay_view_parent);
        View abnormal = fees.getChildAt(2).findViewById(com.pelmelix.agent.waybill.R.id.iv_details);
        assertEquals(View.VISIBLE, abnormal.getVisibility());
        abnormal.performClick();
        ExceptionBillDetailsActivity fee = TestSupport.started(ExceptionBillDetailsActivity.class);
        TestSupport.waitFor(() -> ((ListView) fee.findViewById(R.id.lv)).getAdapter().getCount() == 2);
    }

    @Test
    public void creditLimit_showsThatNoneIsGranted() throws Exception {
        TestSupport.login("1");
        TestSupport.click(TestSupport.meTab(), com.pelmelix.agent.R.id.ll_limit);
        LimitActivity limit = TestSupport.started(LimitActivity.class);
        assertNotNull(TestSupport.text(limit, "暂未开通授权额度"));
    }

    @Test
    public void fleetInfo_sentIsWhatTheMeTabShows() throws Exception {
        TestSupport.startServers();
        JSONObject user = ApiServer.userByPhone(TestSupport.FLEET);
        // Removing these two fields also makes the tab show the prompt text instead of a fleet
        // name.
        user.remove("comAuthStatus"); // the agent before he sent his fleet info: the form is open
        user.remove("fleetCompanyResp");
        TestSupport.login(user);
        MainActivity me = TestSupport.meTab();
        assertEquals("还没有完善车队信息", TestSupport.text(me, com.pelmelix.agent.R.id.tv_company_name));
        TestSupport.click(me, com.pelmelix.agent.R.id.ll_user_info);
        PersonalCarTeamActivity team = TestSupport.started(PersonalCarTeamActivity.class);
        ((PelmelixEditText) team.findViewById(R.id.et_car_team)).setText("顺达车队");
        ((PelmelixEditText) team.findViewById(R.id.et_address)).getEditText().performClick();
        // The address field opens a region picker, and its positive button accepts the default
        // choice.
        TestSupport.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> !TestSupport.dialog().isShowing());
        ((PelmelixEditText) team.findViewById(R.id.et_details_address)).setText("建国路1号");
        TestSupport.click(team, R.id.btn_next);
        // Submitting creates fleetCompanyResp on the user record with the entered name.
        TestSupport.waitFor(() -> user.getJSONObject("fleetCompanyResp") != null);
        assertEquals("顺达车队", user.getJSONObject("fleetCompanyResp").getString("name"));
        TestSupport.started(MainActivity.class);

        // Pausing and resuming the main screen reloads the profile, so the tab then shows the new
        // fleet name.
        TestSupport.main.pause().resume();
        TestSupport.waitFor(() -> "顺达车队".equals(TestSupport.text(me, com.pelmelix.agent.R.id.tv_company_name)));
    }

    @Test
    public void companyCertification_isSentForReview() throws Exception {
        TestSupport.startServers();
        // A new user added with privacyAgreementStatus "1" logs in without the agreement step.
        JSONObject user = AppEndpoints.addUser("13800001111", TestSupport.PASSWORD).fluentPut("privacyAgreementStatus", "1"); // a new user is a company (role "0")
        TestSupport.login(user);
        MainActivity me = TestSupport.meTab();
        TestSupport.click(me, com.pelmelix.agent.R.id.ll_user_info);
        CompanyInfoActivity company = TestSupport.started(CompanyInfoActivity.class);
        // The three certificate photos are picked before the text fields are filled.
        for (int image : new int[]{R.id.ll_bussiness, R.id.ll_road, R.id.ll_book}) {
            TestSupport.click(company, image);
            TestSupport.pickPhoto(company);
        }
        ((PelmelixEditText) company.findViewById(R.id.et_credit_code)).setText("91110105MA01XYZ12K");
        ((PelmelixEditText) company.findViewById(R.id.et_company_name)).setText("鹏程物流有限公司");
        ((PelmelixEditText) company.findViewById(R.id.et_address)).setText("北京市朝阳区建国路1号");
        TestSupport.click(company, R.id.btn_next);
        // Submission sets comAuthStatus to "2", and the power-of-attorney status follows the same
        // value.
        TestSupport.waitFor(() -> "2".equals(user.getString("comAuthStatus")));
        TestSupport.started(MainActivity.class);
        assertEquals("鹏程物流有限公司", user.getJSONObject("fleetCompanyResp").getString("name"));
        assertEquals("2", user.getJSONObject("fleetCompanyResp").getString("powerAttorneyAuthStatus"));
    }

    @Test
    public void myInfo_faceCheckPassesAndTheSignInServiceRecordsIt() throws Exception {
        JSONObject user = TestSupport.login("0");
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // The liveness check needs a front camera and the CAMERA permission, both provided before
        // the tab opens.
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity me = TestSupport.meTab();
        // The user-centre SDK must finish initialising before the personal entry can start the
        // face check.
        TestSupport.waitFor(UserCenterConfig::isInited);
        TestSupport.click(me, com.pelmelix.agent.R.id.ll_personal);
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        FaceLivenessActivity face = TestSupport.started(FaceLivenessActivity.class);
        // The liveness screen finishes by itself. The SDK then starts its result screen, which
        // shows success once the record's realPersonStatus is "1".
        TestSupport.waitFor(face::isFinishing);
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        UCenterRealPersonActivity result = TestSupport.started(UCenterRealPersonActivity.class);
        TextView status = result.findViewById(com.pelmelix.usercenter.sdk.auth.R.id.tv_usercenter_realpersion_status_text);
        TestSupport.waitFor(() -> "认证成功".equals(status.getText().toString()));
        assertEquals("1", user.getString("realPersonStatus"));
    }
}
