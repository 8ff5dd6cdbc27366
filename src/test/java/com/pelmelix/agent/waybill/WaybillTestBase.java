package com.pelmelix.agent.waybill;

import static com.pelmelix.agent.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelmelix.agent.activity.MainActivity;
import com.pelmelix.agent.api.app.LoginApi;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.model.app.rsp.LoginRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.stub.AppEndpoints;
import com.pelmelix.stub.WaybillEndpoints;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A logged-in fleet agent on the stand-in, and the app's screens started as the app starts them. */
abstract class WaybillTestBase {

    static final String PHONE = "13700001234";
    JSONObject user;

    @Before
    public void logIn() throws Exception {
        com.pelmelix.agent.TestSupport.startServers();
        user = AppEndpoints.addUser(PHONE, "abc123");
        user.put("fleetContractSigned", "1");
        user.put("fleetContractPreviewUrl", WaybillEndpoints.contractUrl());
        JSONObject company = new JSONObject();
        company.put("driverOptPower", "1");
        company.put("driverDispatchAuthLevel", "0");
        company.put("vehicleDispatchAuthLevel", "0");
        user.put("fleetCompanyResp", company);
        final boolean[] done = {false};
        // as LoginPresenter does with the password login's answer
        new LoginApi().pswdloginRequest(PHONE, "abc123", new INetRequestCallBack<LoginRsp>() {
            @Override
            public void onSuccess(LoginRsp data) {
                SharedPreferencesUtil.setLoginInfo(data);
            }

            @Override
            public void onEnd() {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
    }

    /** MainActivity with the Waybill tab checked, its first page listed. */
    MainActivity waybillTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.pelmelix.agent.R.id.rb_waybill).performClick();
        // the list and MainPresenter's user info (which the dispatch gate reads) both come from the stand-in
        waitFor(() -> rows(main).size() > 0 && SharedPreferencesUtil.getUserInfo().getFleetContractSigned() != null);
        return main;
    }

    /** Checks the status tab and waits for its list. */
    void tab(Activity main, int id) {
        main.findViewById(id).performClick();
        waitFor(() -> rows(main).size() > 0);
    }

    /** The rows of the list showing now. */
    static List<View> rows(Activity a) {
        List<View> out = new ArrayList<>();
        RecyclerView rv = shown(a.getWindow().getDecorView(), RecyclerView.class);
        if (rv != null) {
            for (int i = 0; i < rv.getChildCount(); i++) {
                out.add(rv.getChildAt(i));
            }
        }
        return out;
    }

    /** Lays the window out tall enough to show a whole details list. */
    static void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 6000);
    }

    static <T extends View> T shown(View v, Class<T> cls) {
        if (cls.isInstance(v) && v.isShown()) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = shown(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean visible(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The next activity the app starts (ARouter starts it from its own thread through the main looper). */
    static Intent next() {
        Intent[] i = {null};
        waitFor(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return i[0];
    }

    /** The activity the app started last (through ARouter), created and resumed. */
    static <T extends Activity> T started(Class<T> cls) {
        Intent i = next();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }
}
