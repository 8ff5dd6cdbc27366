/*
 * Checks the wallet screens end to end against ApiServer, with setUp rewriting the record of the
 * TestSupport.FLEET user before each test so that every run starts from the same balance, pay
 * password and empty card and trade lists. Tests add cards or trades to that record, log in with
 * it, reach a screen through the me tab or RouteWallet/RouteMe, and then assert both on the screen
 * text and on the record that the server changed. The first group follows whole tasks such as
 * binding a card or withdrawing; the second checks the input rules and server refusals that stop a
 * task. Because assertions read user after the app's requests, the record ApiServer.userByPhone
 * returns is the one the server updates.
 */
package com.pelmelix.agent.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.activity.ForgetPwdActivity;
import com.pelmelix.agent.activity.MainActivity;
import com.pelmelix.agent.activity.ModifyPwdActivity;
import com.pelmelix.agent.base.utils.RouteMe;
import com.pelmelix.agent.base.utils.RouteWallet;
import com.pelmelix.agent.me.activity.AccountSafelyActivity;
import com.pelmelix.agent.me.activity.SettingActivity;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.wallet.activity.BankDetailsActivity;
import com.pelmelix.agent.wallet.activity.BankListActivity;
import com.pelmelix.agent.wallet.activity.BindingBankCardActivity;
import com.pelmelix.agent.wallet.activity.CompanyAccountActivity;
import com.pelmelix.agent.wallet.activity.GetMoneyActivity;
import com.pelmelix.agent.wallet.activity.SecuritySettingActivity;
import com.pelmelix.agent.wallet.activity.TransactionListActivity;
import com.pelmelix.agent.wallet.activity.WriteBankMsgActivity;
import com.pelmelix.stub.ApiServer;
import com.pelmelix.stub.AppEndpoints;
import com.pelmelix.stub.WalletEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The wallet's jobs, each from the screen the app starts, and the rules they rest on, on the
 * stand-in server. The user is the seed's personal fleet agent with 500 yuan, pay password 123456.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private static final String PHONE = TestSupport.FLEET;
    /**
     * The server's own record for PHONE; the tests change it to set what the server answers and
     * read it back to see what the app's requests did.
     */
    private JSONObject user;

    @Before
    public void setUp() throws Exception {
        // Starts the servers before looking up the user, so the edits below land on the record the
        // server holds for this test.
        TestSupport.startServers();
        user = ApiServer.userByPhone(PHONE);
        JSONObject account = new JSONObject();
        account.put("usableBalance", "500.00");
        account.put("totalBalance", "500.00");
        account.put("hasSetPassword", true);
        user.put("accountInfo", account);
        // Stored as an MD5 hash, so later assertions compare against ApiServer.md5 of the new
        // password, not the plain digits.
        user.put("payPassword", ApiServer.md5("123456"));
        // Empty lists, so a test has cards or trades only if it adds them.
        user.put("bankCardInfoList", new JSONArray());
        user.put("trades", new JSONArray());
    }

    /** A bound card as card/bind/sure.do adds it. */
    private void addCard(String bindId, String no, String type) {
        JSONObject card = new JSONObject();
        // The bind id and the number tell cards apart; the number's last four digits are what the
        // list and the withdrawal screen show.
        card.put("bindId", bindId);
        card.put("bankName", "中国工商银行");
        card.put("bankAccountNo", no);
        card.put("bankAccountType", type);
        // These limits reach the details screen as floats with the ￥ sign: 50000 is shown as
        // ￥50000.0.
        card.put("limitPerTime", 50000);
        card.put("limitPerDay", 100000);
        card.put("limitPerMonth", 1000000);
        user.getJSONArray("bankCardInfoList").add(card);
    }

    /** Every user-info request the app has logged has its logged answer (none left to land late). */
    private static boolean userFetchesAnswered() {
        int open = 0;
        // Counts across all logs so far: tags starting with the request-parameter prefix add one,
        // and any other tag naming the path subtracts one.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.contains("api/user/getUserInfo.do")) {
                // Two requests with one answer leave open at 1, so the wait continues until the
                // second answer is logged.
                open += item.tag.startsWith("请求参数") ? 1 : -1;
            }
        }
        return open == 0;
    }

    // ---- jobs ------------------------------------------------------------------------------

    @Test
    public void balanceShownAndHidden() {
        TestSupport.login(user);
        MainActivity me = TestSupport.meTab();
        TestSupport.waitFor(() -> "500.00".equals(TestSupport.text(me, R.id.tv_usableBalance)));
        // The mask is toggled only after the fetches have settled, so an answer still on its way
        // cannot redraw the balance over it.
        TestSupport.waitFor(WalletTest::userFetchesAnswered);
        TestSupport.click(me, R.id.checkbox);
        assertEquals("****", TestSupport.text(me, R.id.tv_usableBalance));
        // another screen and back: the tab fetches the user again, the balance stays hidden
        TestSupport.click(me, R.id.ll_transaction);
        TestSupport.next(TransactionListActivity.class);
        // The server balance changes while another screen is in front, so only a fresh fetch can
        // show it.
        user.getJSONObject("accountInfo").put("usableBalance", "600.00");
        // Restarting and resuming the main screen brings the me tab back, which makes it fetch the
        // user again.
        TestSupport.main.pause().stop().restart().resume();
        // The saved user info reaching 600.00 shows the refetch has finished before the mask is
        // checked.
        TestSupport.waitFor(() -> "600.00".equals(SharedPreferencesUtil.getUserInfo().getAccountInfo().getUsableBalance()));
        assertEquals("****", TestSupport.text(me, R.id.tv_usableBalance));
        TestSupport.click(me, R.id.checkbox);
        assertEquals("600.00", TestSupport.text(me, R.id.tv_usableBalance));
    }

    @Test
    public void bankCardsListedForFleet() {
        addCard("B1", "6222021234567890123", "DEBIT");
        addCard("B2", "4567", "DEBIT");
        TestSupport.login(user);
        TestSupport.click(TestSupport.meTab(), R.id.ll_bank_list);
        BankListActivity list = TestSupport.next(BankListActivity.class);
        RecyclerView view = list.findViewById(R.id.recyclerView);
        // Two cards give three rows: with n cards the list has n+1 items, and with no cards row 0
        // opens card binding.
        assertEquals(3, TestSupport.itemCount(list));
        View row = view.getLayoutManager().findViewByPosition(0);
        assertEquals("中国工商银行", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Only the last four digits of the 19-digit number are shown: 6222021234567890123 gives
        // 0123.
        assertEquals("0123", ((TextView) row.findViewById(R.id.tv_no)).getText().toString());
        // The DEBIT type is shown as the savings-card label.
        assertEquals("储蓄卡", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        // a number of four digits (a masked tail) is shown as it is
        assertEquals("4567", ((TextView) view.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_no)).getText().toString());
    }

    @Test
    public void cardLimitsAndUnbind_theListShowsAndOpensTheCardLeft() {
        addCard("B1", "6222021234567890123", "DEBIT");
        addCard("B2", "6222021234567894567", "DEBIT");
        TestSupport.login(user);
        RouteWallet.startBankList();
        BankListActivity list = TestSupport.next(BankListActivity.class);
        RecyclerView view = list.findViewById(R.id.recyclerView);
        view.getLayoutManager().findViewByPosition(0).performClick();
        BankDetailsActivity details = TestSupport.next(BankDetailsActivity.class);
        // The details screen masks all but the last four digits in four groups.
        assertEquals("****  ****  ****  ****  0123", TestSupport.text(details, R.id.tv_card_num));
        assertEquals("\uffe550000.0", TestSupport.text(details, R.id.tv_single));
        assertEquals("\uffe5100000.0", TestSupport.text(details, R.id.tv_day));
        assertEquals("\uffe51000000.0", TestSupport.text(details, R.id.tv_month));
        TestSupport.click(details, R.id.btn_unbinding);
        TestSupport.toast("解除成功");
        assertTrue(details.isFinishing());
        // Unbinding removed card B1 on the server, leaving one card.
        assertEquals(1, user.getJSONArray("bankCardInfoList").size());
        // Two rows now: the one card left plus the extra row.
        TestSupport.waitFor(() -> view.getLayoutManager().getChildCount() == 2);
        View row = view.getLayoutManager().findViewByPosition(0);
        assertEquals("4567", ((TextView) row.findViewById(R.id.tv_no)).getText().toString());
        row.performClick();
        assertEquals("****  ****  ****  ****  4567", TestSupport.text(TestSupport.next(BankDetailsActivity.class), R.id.tv_card_num));
    }

    @Test
    public void bindCreditCard() {
        TestSupport.login(user);
        RouteWallet.startBankList();
        BankListActivity list = TestSupport.next(BankListActivity.class);
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(0).performClick();
        BindingBankCardActivity card = TestSupport.next(BindingBankCardActivity.class);
        // The holder name is filled in from the user's data and cannot be typed.
        assertEquals("李顺", TestSupport.text(card, R.id.et_name));
        TestSupport.type(card, R.id.et_num, "6258 0212 3456 7890");
        TestSupport.click(card, R.id.btn_next);
        WriteBankMsgActivity msg = TestSupport.next(WriteBankMsgActivity.class);
        // The bank and the card type are looked up from the number; the spaces typed in it are
        // accepted.
        assertEquals("招商银行  信用卡", TestSupport.text(msg, R.id.tv_card_type));
        TestSupport.click(msg, R.id.et_time);
        // Accepting the expiry dialog as it opens gives "01/18".
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> "01/18".equals(TestSupport.text(msg, R.id.et_time)));
        TestSupport.type(msg, R.id.et_num, "123");
        TestSupport.type(msg, R.id.et_phone, "13900002222");
        TestSupport.click(msg, R.id.login_send_sms);
        TestSupport.toast("短信已发送");
        // sentCode reads the code the server recorded for that phone, so the test types the same
        // code a user would receive.
        TestSupport.type(msg, R.id.login_phone_et, WalletEndpoints.sentCode("13900002222"));
        TestSupport.click(msg, R.id.btn_next);
        TestSupport.toast("绑定成功");
        JSONObject bound = user.getJSONArray("bankCardInfoList").getJSONObject(0);
        assertEquals("CREDIT", bound.getString("bankAccountType"));
        // The expiry is stored without its slash: "01/18" becomes "0118".
        assertEquals("0118", bound.getString("validthru"));
        // The list, still open, now shows the new card plus the extra row.
        TestSupport.waitFor(() -> TestSupport.itemCount(list) == 2);
    }

    @Test
    public void withdrawToDebitCard() {
        addCard("B1", "6222021234567890123", "DEBIT");
        addCard("B2", "6258021234567890", "CREDIT");
        TestSupport.login(user);
        TestSupport.click(TestSupport.meTab(), R.id.tv_get_money);
        GetMoneyActivity screen = TestSupport.next(GetMoneyActivity.class);
        assertEquals("可用余额500.00元", TestSupport.text(screen, R.id.tv_can_use));
        // The debit card B1 is picked by default and the credit card B2 is passed over, so the
        // tail 0123 is shown.
        assertEquals("中国工商银行(尾号0123)", TestSupport.text(screen, R.id.tv_select_bank));
        TestSupport.type(screen, R.id.et_card_num, "120.5");
        TestSupport.click(screen, R.id.btn_next);
        TestSupport.payPassword("123456");
        TestSupport.toast("提现已提交,到账银行卡尾号0123,两小时内到账");
        assertTrue(screen.isFinishing());
        // 500.00 minus 120.5 is 379.50, kept with two decimals on the server.
        assertEquals("379.50", user.getJSONObject("accountInfo").getString("usableBalance"));
        // The app saves the new balance as "379.5", without the trailing zero.
        assertEquals("379.5", SharedPreferencesUtil.getUserInfo().getAccountInfo().getUsableBalance());
        // The withdrawal is recorded as a negative trade.
        assertEquals("-120.50", user.getJSONArray("trades").getJSONObject(0).getString("amount"));
        // Pausing and resuming makes the main screen fetch the user again, and the tab then shows
        // the server's two-decimal text.
        TestSupport.main.pause().resume();
        TestSupport.waitFor(() -> "379.50".equals(TestSupport.text(TestSupport.main.get(), R.id.tv_usableBalance)));
    }

    @Test
    public void transactionHistoryIsPaged() {
        JSONArray trades = new JSONArray();
        // Adds twelve trades with amounts 12.00 down to 1.00, each one on day 10+i of the same
        // month.
        for (int i = 12; i > 0; i--) {
            JSONObject t = new JSONObject();
            t.put("name", "运费收入");
            t.put("amount", i + ".00");
            t.put("createTime", "2026-12-" + (10 + i) + " 10:00:00");
            trades.add(t);
        }
        user.put("trades", trades);
        TestSupport.login(user);
        TestSupport.click(TestSupport.meTab(), R.id.ll_transaction);
        TransactionListActivity screen = TestSupport.next(TransactionListActivity.class);
        // The first page holds ten trades.
        TestSupport.waitFor(() -> TestSupport.itemCount(screen) == 10);
        RecyclerView view = screen.findViewById(R.id.recyclerView);
        // The first trade added, 12.00, is shown first.
        assertEquals("12.00元", ((TextView) view.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_account)).getText().toString());
        // Scrolling far past the end loads the next page, which holds the last two trades.
        view.scrollBy(0, 100000);
        TestSupport.waitFor(() -> TestSupport.itemCount(screen) == 12);
    }

    @Test
    public void setPayPasswordBySms() {
        // Without a pay password, opening the bind row first asks the user to set one.
        user.getJSONObject("accountInfo").put("hasSetPassword", false);
        user.remove("payPassword");
        TestSupport.login(user);
        RouteWallet.startBankList();
        BankListActivity list = TestSupport.next(BankListActivity.class);
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok).performClick();
        ForgetPwdActivity screen = TestSupport.next(ForgetPwdActivity.class);
        assertEquals(PHONE, TestSupport.text(screen, com.pelmelix.agent.R.id.et_phone_forget));
        EditText pwd = screen.findViewById(com.pelmelix.agent.R.id.et_forget_pwd);
        pwd.setText("1234567");
        // The field keeps at most six characters, so the seventh one typed is dropped.
        assertEquals("123456", pwd.getText().toString());
        pwd.setText("12345");
        TestSupport.type(screen, R.id.login_phone_et, "000000");
        TestSupport.click(screen, com.pelmelix.agent.R.id.btn_ok);
        // A five-digit password gets the length message even though the typed code was never sent.
        TestSupport.toast("密码长度不符");

        TestSupport.click(screen, R.id.login_send_sms);
        TestSupport.toast("验证码已发送");
        TestSupport.type(screen, R.id.login_phone_et, AppEndpoints.sentCode(PHONE));
        pwd.setText("654321");
        TestSupport.click(screen, com.pelmelix.agent.R.id.btn_ok);
        TestSupport.toast("密码设置成功");
        assertTrue(screen.isFinishing());
        assertEquals(ApiServer.md5("654321"), user.getString("payPassword"));
        // The app updates its saved flag once the server accepts the new password.
        assertTrue(SharedPreferencesUtil.getUserInfo().getAccountInfo().isHasSetPassword());
    }

    @Test
    public void accountSafetyChangesPayPassword() {
        TestSupport.login(user);
        RouteMe.startSetting();
        TestSupport.click(TestSupport.next(SettingActivity.class), com.pelmelix.agent.me.R.id.rl_account_safe);
        TestSupport.click(TestSupport.next(AccountSafelyActivity.class), com.pelmelix.agent.me.R.id.rl_set_pay_pwd);
        ModifyPwdActivity screen = TestSupport.next(ModifyPwdActivity.class);
        TestSupport.type(screen, com.pelmelix.agent.R.id.et_old_pwd, "111111");
        TestSupport.type(screen, com.pelmelix.agent.R.id.et_new_pwd, "654321");
        TestSupport.type(screen, com.pelmelix.agent.R.id.et_confirm_pwd, "654321");
        TestSupport.click(screen, com.pelmelix.agent.R.id.btn_ok);
        // The server checks the old password against its stored hash and refuses the wrong one.
        TestSupport.toast("原支付密码错误");
        TestSupport.type(screen, com.pelmelix.agent.R.id.et_old_pwd, "123456");
        TestSupport.click(screen, com.pelmelix.agent.R.id.btn_ok);
        TestSupport.toast("修改成功");
        assertEquals(ApiServer.md5("654321"), user.getString("payPassword"));
    }

    @Test
    public void securitySettingOpensForgetPayPassword() {
        TestSupport.login(user);
        RouteWallet.startSecurity();
        TestSupport.click(TestSupport.next(SecuritySettingActivity.class), R.id.rl_forget_password);
        ForgetPwdActivity forget = TestSupport.next(ForgetPwdActivity.class);
        assertNotNull(TestSupport.text(forget, "忘记密码"));
    }

    @Test
    public void companyAccountShownForCompany() {
        user = ApiServer.userByPhone(TestSupport.COMPANY);
        JSONObject company = user.getJSONObject("fleetCompanyResp");
        // Auth status "3" is shown on the me tab as the failed-auth label, and its remark is shown
        // on the account screen.
        company.put("bankCardAuthStatus", "3");
        company.put("authRemark", "开户名与公司名称不一致");
        TestSupport.login(user);
        MainActivity me = TestSupport.meTab();
        TestSupport.waitFor(() -> "(认证失败)".equals(TestSupport.text(me, R.id.tv_bank_auth)));
        assertEquals("对公账户", TestSupport.text(me, R.id.tv_bank));
        TestSupport.click(me, R.id.ll_bank_list);
        CompanyAccountActivity screen = TestSupport.next(CompanyAccountActivity.class);
        assertEquals("开户名与公司名称不一致", TestSupport.text(screen, R.id.tv_remark));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_fail_remark).getVisibility());
        // the code never shows the submit button: the account is view-only on this screen
        assertEquals(View.GONE, screen.findViewById(R.id.btn_submit).getVisibility());
    }

    // ---- rules -----------------------------------------------------------------------------

    @Test
    public void cardNumberChecks() {
        TestSupport.login(user);
        RouteWallet.startBankList();
        BankListActivity list = TestSupport.next(BankListActivity.class);
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(0).performClick();
        BindingBankCardActivity screen = TestSupport.next(BindingBankCardActivity.class);
        TestSupport.click(screen, R.id.btn_next);
        // An empty number is refused first.
        TestSupport.toast("请输入卡号");
        TestSupport.type(screen, R.id.et_num, "6222 0212");
        TestSupport.click(screen, R.id.btn_next);
        // An eight-digit number is refused as a wrong card number.
        TestSupport.toast("银行卡号有误");
        TestSupport.type(screen, R.id.et_num, "6217990000000000001");
        TestSupport.click(screen, R.id.btn_next);
        // A 19-digit number from a bank outside the supported list is refused.
        TestSupport.toast("暂不支持该银行");
    }

    @Test
    public void amountChecks() {
        addCard("B1", "6222021234567890123", "DEBIT");
        TestSupport.login(user);
        RouteWallet.startGetMoney();
        GetMoneyActivity screen = TestSupport.next(GetMoneyActivity.class);
        TestSupport.click(screen, R.id.btn_next);
        TestSupport.toast("请输入提现金额");
        TestSupport.type(screen, R.id.et_card_num, "1.234");
        // Typing is cut to two decimals, so "1.234" stays "1.23".
        assertEquals("1.23", TestSupport.text(screen, R.id.et_card_num));
        TestSupport.type(screen, R.id.et_card_num, "500.01");
        TestSupport.click(screen, R.id.btn_next);
        // The limit comes from the saved balance and is formatted as a double: 500.00 is shown as
        // 500.0.
        TestSupport.toast("最多能提现500.0元");
        TestSupport.type(screen, R.id.et_card_num, ".");
        TestSupport.click(screen, R.id.btn_next);
        // A lone dot counts as no amount.
        TestSupport.toast("请输入提现金额");
        TestSupport.click(screen, R.id.tv_get_all_money);
        // The take-all button fills in the full balance with two decimals.
        assertEquals("500.00", TestSupport.text(screen, R.id.et_card_num));
    }

    @Test
    public void withdrawalRefusedByServer() {
        addCard("B1", "6222021234567890123", "DEBIT");
        TestSupport.login(user);
        // The balance is lowered on the server only after login, so the app still allows 300 and
        // only the server refuses it.
        user.getJSONObject("accountInfo").put("usableBalance", "100.00");
        RouteWallet.startGetMoney();
        GetMoneyActivity screen = TestSupport.next(GetMoneyActivity.class);
        TestSupport.type(screen, R.id.et_card_num, "300");
        TestSupport.click(screen, R.id.btn_next);
        TestSupport.payPassword("111111");
        // A wrong pay password is refused before any balance check.
        TestSupport.toast("支付密码错误");
        // The next button can be pressed again after a refusal, and it asks for the password once
        // more.
        TestSupport.click(screen, R.id.btn_next);
        TestSupport.payPassword("123456");
        TestSupport.toast("可用余额不足,最多能提现100.00元");
        assertFalse(screen.isFinishing());
        // Both refusals leave the balance and the trade list unchanged on the server.
        assertEquals("100.00", user.getJSONObject("accountInfo").getString("usableBalance"));
        assertTrue(user.getJSONArray("trades").isEmpty());
    }
}
