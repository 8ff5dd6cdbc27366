package com.pelmelix.agent.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.activity.ForgetPwdActivity;
import com.pelmelix.agent.api.app.GetUserInfoApi;
import com.pelmelix.agent.api.app.LoginApi;
import com.pelmelix.agent.model.app.rsp.LoginRsp;
import com.pelmelix.agent.model.app.rsp.UserInfoRsp;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.wallet.activity.BindingBankCardActivity;
import com.pelmelix.agent.wallet.activity.TransactionListActivity;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.stub.ApiServer;
import com.pelmelix.stub.AppEndpoints;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The wallet's jobs, each from the screen the app starts, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    private JSONObject user;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        user = AppEndpoints.addUser("13800001111", "abc123");
        user.put("authStatus", "1");
        user.put("userRole", "1");
        JSONObject account = new JSONObject();
        account.put("usableBalance", "500.00");
        account.put("totalBalance", "500.00");
        account.put("hasSetPassword", true);
        user.put("accountInfo", account);
        user.put("payPassword", ApiServer.md5("123456"));
        user.put("bankCardInfoList", new JSONArray());
    }

    /** Logs in as the app does (ticket -> saved LoginRsp) and loads the user info as MainActivity does. */
    private void login() {
        AtomicBoolean done = new AtomicBoolean();
        new LoginApi().newLoginReq(ApiServer.issueTicket(user), new INetRequestCallBack<LoginRsp>() {
            @Override
            public void onSuccess(LoginRsp rsp) {
                new GetUserInfoApi().request(new INetRequestCallBack<UserInfoRsp>() {
                    @Override
                    public void onSuccess(UserInfoRsp info) {
                        done.set(true);
                    }

                    @Override
                    public void onEnd() {
                    }
                });
            }

            @Override
            public void onEnd() {
            }
        });
        TestSupport.waitFor(done::get);
    }

    @Test
    public void transactionHistoryIsPaged() {
        JSONArray trades = new JSONArray();
        for (int i = 12; i > 0; i--) {
            JSONObject t = new JSONObject();
            t.put("name", "运费收入");
            t.put("amount", i + ".00");
            t.put("createTime", "2026-12-" + (10 + i) + " 10:00:00");
            trades.add(t);
        }
        user.put("trades", trades);
        login();
        TransactionListActivity screen = Robolectric.buildActivity(TransactionListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100000);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    /** Waits for this toast (a check of the app or the stand-in's message). */
    private static void toast(String text) {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** ForgetPwdActivity as RouteApp.startForgetPwd opens it for the pay password (type 2). */
    private static ForgetPwdActivity payPasswordScreen() {
        Intent intent = new Intent().putExtra(ForgetPwdActivity.open_type_key, 2);
        return Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
    }

    @Test
    public void setPayPasswordBySms() {
        user.getJSONObject("accountInfo").put("hasSetPassword", false);
        user.remove("payPassword");
        login();
        ForgetPwdActivity screen = payPasswordScreen();
        assertEquals("13800001111", ((TextView) screen.findViewById(com.pelmelix.agent.R.id.et_phone_forget)).getText().toString());
        click(screen, com.pelmelix.hyl.R.id.login_send_sms);
        TestSupport.waitFor(() -> AppEndpoints.sentCode("13800001111") != null);
        ((EditText) screen.findViewById(com.pelmelix.hyl.R.id.login_phone_et)).setText(AppEndpoints.sentCode("13800001111"));
        ((EditText) screen.findViewById(com.pelmelix.agent.R.id.et_forget_pwd)).setText("654321");
        click(screen, com.pelmelix.agent.R.id.btn_ok);
        toast("密码设置成功");
        assertTrue(screen.isFinishing());
        assertEquals(ApiServer.md5("654321"), user.getString("payPassword"));
        assertTrue(SharedPreferencesUtil.getUserInfo().getAccountInfo().isHasSetPassword());
    }

    @Test
    public void payPasswordHasSixDigits() {
        login();
        ForgetPwdActivity screen = payPasswordScreen();
        EditText pwd = screen.findViewById(com.pelmelix.agent.R.id.et_forget_pwd);
        pwd.setText("1234567");
        assertEquals("123456", pwd.getText().toString());
        pwd.setText("12345");
        ((EditText) screen.findViewById(com.pelmelix.hyl.R.id.login_phone_et)).setText("000000");
        click(screen, com.pelmelix.agent.R.id.btn_ok);
        toast("密码长度不符");
    }

    @Test
    public void cardNumberChecks() {
        login();
        BindingBankCardActivity screen = Robolectric.buildActivity(BindingBankCardActivity.class).setup().get();
        EditText num = screen.findViewById(R.id.et_num);
        click(screen, R.id.btn_next);
        toast("请输入卡号");
        num.setText("6222 0212");
        click(screen, R.id.btn_next);
        toast("银行卡号有误");
        num.setText("6217990000000000001");
        click(screen, R.id.btn_next);
        toast("暂不支持该银行");
    }
}
