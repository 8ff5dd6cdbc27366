package com.pelmelix.agent.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jungly.gridpasswordview.GridPasswordView;
import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.activity.ForgetPwdActivity;
import com.pelmelix.agent.activity.MainActivity;
import com.pelmelix.agent.activity.ModifyPwdActivity;
import com.pelmelix.agent.api.app.GetUserInfoApi;
import com.pelmelix.agent.api.app.LoginApi;
import com.pelmelix.agent.base.utils.RouteWallet;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.model.app.rsp.LoginRsp;
import com.pelmelix.agent.model.app.rsp.UserInfoRsp;
import com.pelmelix.agent.wallet.activity.BankDetailsActivity;
import com.pelmelix.agent.wallet.activity.BankListActivity;
import com.pelmelix.agent.wallet.activity.BindingBankCardActivity;
import com.pelmelix.agent.wallet.activity.CompanyAccountActivity;
import com.pelmelix.agent.wallet.activity.GetMoneyActivity;
import com.pelmelix.agent.wallet.activity.SecuritySettingActivity;
import com.pelmelix.agent.wallet.activity.TransactionListActivity;
import com.pelmelix.agent.wallet.activity.WriteBankMsgActivity;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.stub.ApiServer;
import com.pelmelix.stub.AppEndpoints;
import com.pelmelix.stub.WalletEndpoints;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallet's jobs, each from the screen the app starts, and the rules they rest on, on the
 * stand-in server. The user is a personal fleet (role "1") with 500 yuan, pay password 123456.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private static final String PHONE = "13800001111";
    private JSONObject user;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        user = AppEndpoints.addUser(PHONE, "abc123");
        user.put("authStatus", "1");
        user.put("userRole", "1");
        JSONObject account = new JSONObject();
        account.put("usableBalance", "500.00");
        account.put("totalBalance", "500.00");
        account.put("hasSetPassword", true);
        user.put("accountInfo", account);
        user.put("payPassword", ApiServer.md5("123456"));
        user.put("bankCardInfoList", new JSONArray());
        user.put("trades", new JSONArray());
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

    /** A bound card as card/bind/sure.do adds it. */
    private void addCard(String bindId, String no, String type) {
        JSONObject card = new JSONObject();
        card.put("bindId", bindId);
        card.put("bankName", "中国工商银行");
        card.put("bankAccountNo", no);
        card.put("bankAccountType", type);
        card.put("limitPerTime", 50000);
        card.put("limitPerDay", 100000);
        card.put("limitPerMonth", 1000000);
        user.getJSONArray("bankCardInfoList").add(card);
    }

    /** The Me tab of MainActivity, where MeWalletView sits. */
    private MainActivity meTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), com.pelmelix.agent.R.id.rb_me);
        TestSupport.waitFor(() -> main.get().findViewById(R.id.ll_bank_list) != null);
        return main.get();
    }

    /** The activity the app started last (through ARouter or an Intent), now created. */
    private static <T extends Activity> T next(Class<T> type) {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Intent[] intent = new Intent[1];
        TestSupport.waitFor(() -> (intent[0] = app.getNextStartedActivity()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /** Waits for this toast (a check of the app's or the stand-in's message). */
    private static void toast(String text) {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static int rows(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    // ---- jobs ------------------------------------------------------------------------------

    @Test
    public void balanceShownAndHidden() {
        login();
        MainActivity me = meTab();
        TestSupport.waitFor(() -> "500.00".equals(text(me, R.id.tv_usableBalance)));
        click(me, R.id.checkbox);
        assertEquals("****", text(me, R.id.tv_usableBalance));
        click(me, R.id.checkbox);
        assertEquals("500.00", text(me, R.id.tv_usableBalance));
    }

    @Test
    public void bankCardsListedForFleet() {
        addCard("B1", "6222021234567890123", "DEBIT");
        login();
        click(meTab(), R.id.ll_bank_list);
        BankListActivity list = next(BankListActivity.class);
        RecyclerView view = list.findViewById(R.id.recyclerView);
        assertEquals(2, rows(list));
        View row = view.getLayoutManager().findViewByPosition(0);
        assertEquals("中国工商银行", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("0123", ((TextView) row.findViewById(R.id.tv_no)).getText().toString());
        assertEquals("储蓄卡", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void cardLimitsAndUnbind() {
        addCard("B1", "6222021234567890123", "DEBIT");
        login();
        RouteWallet.startBankList();
        BankListActivity list = next(BankListActivity.class);
        RecyclerView view = list.findViewById(R.id.recyclerView);
        view.getLayoutManager().findViewByPosition(0).performClick();
        BankDetailsActivity details = next(BankDetailsActivity.class);
        assertEquals("****  ****  ****  ****  0123", text(details, R.id.tv_card_num));
        assertEquals("\uffe550000.0", text(details, R.id.tv_single));
        assertEquals("\uffe5100000.0", text(details, R.id.tv_day));
        assertEquals("\uffe51000000.0", text(details, R.id.tv_month));
        click(details, R.id.btn_unbinding);
        toast("解除成功");
        assertTrue(details.isFinishing());
        assertTrue(user.getJSONArray("bankCardInfoList").isEmpty());
        TestSupport.waitFor(() -> rows(list) == 1);
    }

    @Test
    public void afterAnUnbindTheListShowsAndOpensTheCardLeft() {
        addCard("B1", "6222021234567890123", "DEBIT");
        addCard("B2", "6222021234567894567", "DEBIT");
        login();
        RouteWallet.startBankList();
        BankListActivity list = next(BankListActivity.class);
        RecyclerView view = list.findViewById(R.id.recyclerView);
        view.getLayoutManager().findViewByPosition(0).performClick();
        click(next(BankDetailsActivity.class), R.id.btn_unbinding);
        toast("解除成功");
        TestSupport.waitFor(() -> view.getLayoutManager().getChildCount() == 2);
        View row = view.getLayoutManager().findViewByPosition(0);
        assertEquals("4567", ((TextView) row.findViewById(R.id.tv_no)).getText().toString());
        row.performClick();
        assertEquals("****  ****  ****  ****  4567", text(next(BankDetailsActivity.class), R.id.tv_card_num));
    }

    @Test
    public void bindCreditCard() {
        login();
        RouteWallet.startBankList();
        BankListActivity list = next(BankListActivity.class);
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(0).performClick();
        BindingBankCardActivity card = next(BindingBankCardActivity.class);
        assertEquals("用户1111", text(card, R.id.et_name));
        type(card, R.id.et_num, "6258 0212 3456 7890");
        click(card, R.id.btn_next);
        WriteBankMsgActivity msg = next(WriteBankMsgActivity.class);
        assertEquals("招商银行  信用卡", text(msg, R.id.tv_card_type));
        click(msg, R.id.et_time);
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> "01/18".equals(text(msg, R.id.et_time)));
        type(msg, R.id.et_num, "123");
        type(msg, R.id.et_phone, "13900002222");
        click(msg, R.id.login_send_sms);
        toast("短信已发送");
        type(msg, R.id.login_phone_et, WalletEndpoints.sentCode("13900002222"));
        click(msg, R.id.btn_next);
        toast("绑定成功");
        JSONObject bound = user.getJSONArray("bankCardInfoList").getJSONObject(0);
        assertEquals("CREDIT", bound.getString("bankAccountType"));
        assertEquals("0118", bound.getString("validthru"));
        TestSupport.waitFor(() -> rows(list) == 2);
    }

    @Test
    public void withdrawToDebitCard() {
        addCard("B1", "6222021234567890123", "DEBIT");
        addCard("B2", "6258021234567890", "CREDIT");
        login();
        click(meTab(), R.id.tv_get_money);
        GetMoneyActivity screen = next(GetMoneyActivity.class);
        assertEquals("可用余额500.00元", text(screen, R.id.tv_can_use));
        assertEquals("中国工商银行(尾号0123)", text(screen, R.id.tv_select_bank));
        type(screen, R.id.et_card_num, "120.5");
        click(screen, R.id.btn_next);
        payPassword("123456");
        toast("提现已提交,到账银行卡尾号0123,两小时内到账");
        assertTrue(screen.isFinishing());
        assertEquals("379.50", user.getJSONObject("accountInfo").getString("usableBalance"));
        assertEquals("379.5", SharedPreferencesUtil.getUserInfo().getAccountInfo().getUsableBalance());
        assertEquals("-120.50", user.getJSONArray("trades").getJSONObject(0).getString("amount"));
        main.pause().resume();
        TestSupport.waitFor(() -> "379.50".equals(text(main.get(), R.id.tv_usableBalance)));
    }

    /** Types the pay password into SetPswdDialog's grid (it sends when six are typed). */
    private static void payPassword(String password) {
        GridPasswordView grid = ShadowDialog.getLatestDialog().findViewById(R.id.pswView);
        ((EditText) grid.getChildAt(0)).setText(password);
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
        click(meTab(), R.id.ll_transaction);
        TransactionListActivity screen = next(TransactionListActivity.class);
        TestSupport.waitFor(() -> rows(screen) == 10);
        RecyclerView view = screen.findViewById(R.id.recyclerView);
        assertEquals("12.00元", ((TextView) view.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_account)).getText().toString());
        view.scrollBy(0, 100000);
        TestSupport.waitFor(() -> rows(screen) == 12);
    }

    @Test
    public void setPayPasswordBySms() {
        user.getJSONObject("accountInfo").put("hasSetPassword", false);
        user.remove("payPassword");
        login();
        RouteWallet.startBankList();
        BankListActivity list = next(BankListActivity.class);
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok).performClick();
        ForgetPwdActivity screen = next(ForgetPwdActivity.class);
        assertEquals(PHONE, text(screen, com.pelmelix.agent.R.id.et_phone_forget));
        click(screen, R.id.login_send_sms);
        TestSupport.waitFor(() -> AppEndpoints.sentCode(PHONE) != null);
        type(screen, R.id.login_phone_et, AppEndpoints.sentCode(PHONE));
        type(screen, com.pelmelix.agent.R.id.et_forget_pwd, "654321");
        click(screen, com.pelmelix.agent.R.id.btn_ok);
        toast("密码设置成功");
        assertTrue(screen.isFinishing());
        assertEquals(ApiServer.md5("654321"), user.getString("payPassword"));
        assertTrue(SharedPreferencesUtil.getUserInfo().getAccountInfo().isHasSetPassword());
    }

    @Test
    public void securitySettingsChangePayPassword() {
        login();
        RouteWallet.startSecurity();
        SecuritySettingActivity security = next(SecuritySettingActivity.class);
        assertEquals("修改支付密码", text(security, R.id.tv_lable));
        click(security, R.id.rl_modify_password);
        ModifyPwdActivity screen = next(ModifyPwdActivity.class);
        type(screen, com.pelmelix.agent.R.id.et_old_pwd, "111111");
        type(screen, com.pelmelix.agent.R.id.et_new_pwd, "654321");
        type(screen, com.pelmelix.agent.R.id.et_confirm_pwd, "654321");
        click(screen, com.pelmelix.agent.R.id.btn_ok);
        toast("原支付密码错误");
        type(screen, com.pelmelix.agent.R.id.et_old_pwd, "123456");
        click(screen, com.pelmelix.agent.R.id.btn_ok);
        toast("修改成功");
        assertEquals(ApiServer.md5("654321"), user.getString("payPassword"));
    }

    @Test
    public void companyAccountShownForCompany() {
        user.put("userRole", "0");
        JSONObject company = new JSONObject();
        company.put("name", "顺达物流有限公司");
        company.put("bankName", "中国工商银行");
        company.put("bankCardNumber", "0200001234567890");
        company.put("bankBranchName", "北京朝阳支行");
        company.put("bankCardAuthStatus", "3");
        company.put("authRemark", "开户名与公司名称不一致");
        user.put("fleetCompanyResp", company);
        login();
        MainActivity me = meTab();
        TestSupport.waitFor(() -> "(认证失败)".equals(text(me, R.id.tv_bank_auth)));
        assertEquals("对公账户", text(me, R.id.tv_bank));
        click(me, R.id.ll_bank_list);
        CompanyAccountActivity screen = next(CompanyAccountActivity.class);
        assertEquals("开户名与公司名称不一致", text(screen, R.id.tv_remark));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_fail_remark).getVisibility());
        // the code never shows the submit button: the account is view-only on this screen
        assertEquals(View.GONE, screen.findViewById(R.id.btn_submit).getVisibility());
    }

    // ---- rules -----------------------------------------------------------------------------

    @Test
    public void cardNumberChecks() {
        login();
        BindingBankCardActivity screen = Robolectric.buildActivity(BindingBankCardActivity.class).setup().get();
        click(screen, R.id.btn_next);
        toast("请输入卡号");
        type(screen, R.id.et_num, "6222 0212");
        click(screen, R.id.btn_next);
        toast("银行卡号有误");
        type(screen, R.id.et_num, "6217990000000000001");
        click(screen, R.id.btn_next);
        toast("暂不支持该银行");
    }

    @Test
    public void amountChecks() {
        addCard("B1", "6222021234567890123", "DEBIT");
        login();
        RouteWallet.startGetMoney();
        GetMoneyActivity screen = next(GetMoneyActivity.class);
        click(screen, R.id.btn_next);
        toast("请输入提现金额");
        type(screen, R.id.et_card_num, "1.234");
        assertEquals("1.23", text(screen, R.id.et_card_num));
        type(screen, R.id.et_card_num, "500.01");
        click(screen, R.id.btn_next);
        toast("最多能提现500.0元");
        click(screen, R.id.tv_get_all_money);
        assertEquals("500.00", text(screen, R.id.et_card_num));
    }

    @Test
    public void withdrawalRefusedByServer() {
        addCard("B1", "6222021234567890123", "DEBIT");
        login();
        user.getJSONObject("accountInfo").put("usableBalance", "100.00");
        RouteWallet.startGetMoney();
        GetMoneyActivity screen = next(GetMoneyActivity.class);
        type(screen, R.id.et_card_num, "300");
        click(screen, R.id.btn_next);
        payPassword("111111");
        toast("支付密码错误");
        click(screen, R.id.btn_next);
        payPassword("123456");
        toast("可用余额不足,最多能提现100.00元");
        assertFalse(screen.isFinishing());
        assertEquals("100.00", user.getJSONObject("accountInfo").getString("usableBalance"));
        assertTrue(user.getJSONArray("trades").isEmpty());
    }

    @Test
    public void payPasswordHasSixDigits() {
        login();
        Intent intent = new Intent().putExtra(ForgetPwdActivity.open_type_key, 2);
        ForgetPwdActivity screen = Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
        EditText pwd = screen.findViewById(com.pelmelix.agent.R.id.et_forget_pwd);
        pwd.setText("1234567");
        assertEquals("123456", pwd.getText().toString());
        pwd.setText("12345");
        type(screen, R.id.login_phone_et, "000000");
        click(screen, com.pelmelix.agent.R.id.btn_ok);
        toast("密码长度不符");
    }
}
