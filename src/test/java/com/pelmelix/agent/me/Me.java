package com.pelmelix.agent.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.api.app.GetUserInfoApi;
import com.pelmelix.agent.api.app.LoginApi;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.model.app.rsp.LoginRsp;
import com.pelmelix.agent.model.app.rsp.UserInfoRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.stub.ApiServer;
import com.pelmelix.stub.AppEndpoints;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps the Me tests share: a logged-in user, the screen the app starts next, dialogs and toasts. */
final class Me {

    static final String PASSWORD = "abc123";

    private Me() {
    }

    /**
     * A user of this role on the stand-in, logged in as the app logs in (ticket -> LoginRsp saved by
     * LoginApi, then the user info saved by GetUserInfoApi).
     */
    static JSONObject login(String role) throws Exception {
        TestSupport.startServers();
        JSONObject user = AppEndpoints.addUser("13800001111", PASSWORD);
        user.put("userRole", role);
        // the wallet account the real server has for every user (WalletEndpoints makes it on first use only)
        user.put("accountInfo", new JSONObject().fluentPut("usableBalance", "0.00").fluentPut("hasSetPassword", false));
        boolean[] done = {false, false};
        new LoginApi().newLoginReq(ApiServer.issueTicket(user), new INetRequestCallBack<LoginRsp>() {
            @Override
            public void onSuccess(LoginRsp bean) {
                done[0] = true;
            }

            @Override
            public void onEnd() {
            }
        });
        TestSupport.waitFor(() -> done[0]);
        new GetUserInfoApi().request(new INetRequestCallBack<UserInfoRsp>() {
            @Override
            public void onSuccess(UserInfoRsp bean) {
                done[1] = true;
            }

            @Override
            public void onEnd() {
            }
        });
        TestSupport.waitFor(() -> done[1]);
        assertNotNull(SharedPreferencesUtil.getLoginInfo().getLoginBean().getToken());
        return user;
    }

    /** The activity the app started last (through ARouter or an intent), created and resumed. */
    static <T extends Activity> T started(Class<T> type) {
        return Robolectric.buildActivity(type, next(type.getName())).setup().get();
    }

    /** The intent of the screen the app started last, which must be of this class. */
    static Intent next(String className) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) { // permission requests
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("nothing started", intent);
        if (!className.equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return intent;
    }

    /** Clicks the view with this id and runs the main looper. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestSupport.waitFor(() -> true);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast says text. */
    static void waitToast(String text) {
        TestSupport.waitFor(() -> text.equals(toast()));
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks a view of the latest dialog (HylAlertDialog, CheckVersionDialog ...). */
    static void clickDialog(int id) {
        View v = dialog().getWindow().findViewById(id);
        v.performClick();
        TestSupport.waitFor(() -> true);
    }

    /** Picks a photo in the picker the activity has just opened (request 7777) and waits for the upload. */
    static void pickPhoto(Activity activity) {
        TestSupport.pickPhoto(activity);
    }
}
