package com.pelmelix.agent.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.security.biometrics.face.auth.FaceLivenessActivity;
import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.activity.MainActivity;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.me.activity.CompanyInfoActivity;
import com.pelmelix.agent.me.activity.LimitActivity;
import com.pelmelix.agent.me.activity.PersonalCarTeamActivity;
import com.pelmelix.hyl.view.hylview.PelmelixEditText;
import com.pelmelix.usercenter.sdk.auth.activity.UCenterRealPersonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

/** The Me tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    private ActivityController<MainActivity> main;

    /** The main screen on its Me tab, once the user info has come back. */
    private MainActivity meTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(com.pelmelix.agent.R.id.rb_me).performClick();
        TestSupport.waitFor(() -> main.get().findViewById(com.pelmelix.agent.R.id.tv_name) != null
                && text(main.get(), com.pelmelix.agent.R.id.tv_name).length() > 0);
        return main.get();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void summary_showsNameCompanyAuthAndBalance() throws Exception {
        JSONObject user = Me.login("0");
        user.put("comInfoStatus", "1");
        user.put("fleetCompanyResp", new JSONObject().fluentPut("name", "鹏程物流有限公司"));
        user.put("accountInfo", new JSONObject().fluentPut("usableBalance", "1280.50"));
        MainActivity me = meTab();
        TestSupport.waitFor(() -> "1280.50".equals(text(me, com.pelmelix.agent.wallet.R.id.tv_usableBalance)));
        assertEquals("用户1111", text(me, com.pelmelix.agent.R.id.tv_name));
        assertEquals("鹏程物流有限公司", text(me, com.pelmelix.agent.R.id.tv_company_name));
        assertEquals("认证通过", text(me, com.pelmelix.agent.R.id.tv_auth));
        ((CheckBox) me.findViewById(com.pelmelix.agent.wallet.R.id.checkbox)).setChecked(true);
        assertEquals("****", text(me, com.pelmelix.agent.wallet.R.id.tv_usableBalance));
    }

    @Test
    public void role_decidesCompanyOrFleetScreen() throws Exception {
        JSONObject user = Me.login("1");
        MainActivity me = meTab();
        Me.click(me, com.pelmelix.agent.R.id.ll_user_info);
        Me.started(PersonalCarTeamActivity.class);

        user.put("userRole", "0");
        main.pause().resume();
        TestSupport.waitFor(() -> "0".equals(SharedPreferencesUtil.getUserInfo().getUserRole()));
        Thread.sleep(600); // RouteMe takes a second tap within 500 ms as a double tap
        Me.click(me, com.pelmelix.agent.R.id.ll_user_info);
        Me.started(CompanyInfoActivity.class);
    }

    @Test
    public void userCentre_quitLogsOut() throws Exception {
        Me.login("1");
        MainActivity me = meTab();
        Me.click(me, com.pelmelix.agent.R.id.ll_user_mananger);
        TestSupport.waitFor(() -> shadowOf(me).peekNextStartedActivityForResult() != null);
        Intent h5 = shadowOf(me).getNextStartedActivityForResult().intent;
        assertTrue(h5.getStringExtra("url").contains("ticket=T"));
        com.pelmelix.usercenter.sdk.auth.activity.UCenterWebViewActivity page =
                Robolectric.buildActivity(com.pelmelix.usercenter.sdk.auth.activity.UCenterWebViewActivity.class, h5).setup().get();
        page.setPhone("{\"action\":\"quit\"}");
        TestSupport.waitFor(() -> true);
        assertNull(SharedPreferencesUtil.getLoginInfo().getLoginBean().getToken());
    }

    @Test
    public void customerService_dialsThePhone() throws Exception {
        Me.login("1");
        MainActivity me = meTab();
        assertEquals("01012345678", text(me, com.pelmelix.agent.R.id.tv_phone));
        Me.click(me, com.pelmelix.agent.R.id.ll_phone);
        Me.clickDialog(com.pelmelix.hyl.R.id.btn_ok);
        Intent dial = shadowOf(me).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01012345678", dial.getDataString());
    }

    @Test
    public void creditLimit_opensItsPage() throws Exception {
        Me.login("1");
        MainActivity me = meTab();
        Me.click(me, com.pelmelix.agent.R.id.ll_limit);
        Me.started(LimitActivity.class);
    }

    @Test
    public void fleetInfo_sentIsWhatTheMeTabShows() throws Exception {
        JSONObject user = Me.login("1");
        user.remove("comAuthStatus"); // nothing submitted yet: the form is open
        MainActivity me = meTab();
        assertEquals("还没有完善车队信息", text(me, com.pelmelix.agent.R.id.tv_company_name));
        Me.click(me, com.pelmelix.agent.R.id.ll_user_info);
        PersonalCarTeamActivity team = Me.started(PersonalCarTeamActivity.class);
        ((PelmelixEditText) team.findViewById(R.id.et_car_team)).setText("顺达车队");
        ((PelmelixEditText) team.findViewById(R.id.et_address)).getEditText().performClick();
        Me.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> !Me.dialog().isShowing());
        ((PelmelixEditText) team.findViewById(R.id.et_details_address)).setText("建国路1号");
        Me.click(team, R.id.btn_next);
        TestSupport.waitFor(() -> user.getJSONObject("fleetCompanyResp") != null);
        assertEquals("顺达车队", user.getJSONObject("fleetCompanyResp").getString("name"));
        Me.started(MainActivity.class);

        main.pause().resume();
        TestSupport.waitFor(() -> "顺达车队".equals(text(me, com.pelmelix.agent.R.id.tv_company_name)));
    }

    @Test
    public void companyCertification_isSentForReview() throws Exception {
        JSONObject user = Me.login("0");
        MainActivity me = meTab();
        Me.click(me, com.pelmelix.agent.R.id.ll_user_info);
        CompanyInfoActivity company = Me.started(CompanyInfoActivity.class);
        for (int image : new int[]{R.id.ll_bussiness, R.id.ll_road, R.id.ll_book}) {
            Me.click(company, image);
            Me.pickPhoto(company);
        }
        ((PelmelixEditText) company.findViewById(R.id.et_credit_code)).setText("91110105MA01XYZ12K");
        ((PelmelixEditText) company.findViewById(R.id.et_company_name)).setText("鹏程物流有限公司");
        ((PelmelixEditText) company.findViewById(R.id.et_address)).setText("北京市朝阳区建国路1号");
        Me.click(company, R.id.btn_next);
        TestSupport.waitFor(() -> "2".equals(user.getString("comAuthStatus")));
        Me.started(MainActivity.class);
        assertEquals("鹏程物流有限公司", user.getJSONObject("fleetCompanyResp").getString("name"));
        assertEquals("2", user.getJSONObject("fleetCompanyResp").getString("powerAttorneyAuthStatus"));
    }

    @Test
    public void myInfo_faceCheckPassesAndTheSignInServiceRecordsIt() throws Exception {
        JSONObject user = Me.login("0");
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity me = meTab();
        Me.click(me, com.pelmelix.agent.R.id.ll_personal);
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        FaceLivenessActivity face = Me.started(FaceLivenessActivity.class);
        TestSupport.waitFor(face::isFinishing);
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        UCenterRealPersonActivity result = Me.started(UCenterRealPersonActivity.class);
        TextView status = result.findViewById(com.pelmelix.usercenter.sdk.auth.R.id.tv_usercenter_realpersion_status_text);
        TestSupport.waitFor(() -> "认证成功".equals(status.getText().toString()));
        assertEquals("1", user.getString("realPersonStatus"));
    }
}
