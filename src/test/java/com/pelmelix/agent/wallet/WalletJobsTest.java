package com.pelmelix.agent.wallet;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.api.app.GetUserInfoApi;
import com.pelmelix.agent.api.app.LoginApi;
import com.pelmelix.agent.model.app.rsp.LoginRsp;
import com.pelmelix.agent.model.app.rsp.UserInfoRsp;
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
}
