package com.pelmelix.agent.driver;


import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmelix.agent.R;
import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.activity.MainActivity;
import com.pelmelix.agent.api.driver.AddDriverToFleetApi;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.model.app.rsp.LoginRsp;
import com.pelmelix.agent.model.driver.bean.CarInfoBean;
import com.pelmelix.agent.model.driver.req.AddDriverToFleetReq;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.stub.ApiServer;
import com.pelmelix.stub.AppEndpoints;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The driver tests' set-up: a logged-in agent, drivers of the seed in his fleet, and screen look-ups. */
final class Fleet {

    private Fleet() {
    }

    /** A new agent on the stand-in whose LoginRsp is saved as the app saves it after login. */
    static JSONObject login() throws Exception {
        TestSupport.startServers();
        JSONObject user = AppEndpoints.addUser("13800001111", "abc12345");
        String token = ApiServer.openSession(user);
        JSONObject bean = new JSONObject();
        bean.put("userId", user.getString("userId"));
        bean.put("phone", user.getString("phone"));
        bean.put("userRole", user.getString("userRole"));
        bean.put("token", token);
        JSONObject rsp = new JSONObject();
        rsp.put("loginBean", bean);
        rsp.put("tokenId", token);
        SharedPreferencesUtil.setLoginInfo(JSON.parseObject(rsp.toJSONString(), LoginRsp.class));
        return user;
    }

    /** The app's main screen on its Driver tab, as the user opens it. */
    static MainActivity driverTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(MainActivity.tab_driver).performClick();
        TestSupport.waitFor(() -> main.findViewById(R.id.rg_login) != null);
        return main;
    }

    /** Joins a seed driver (and his vehicles of these ids) to the agent's fleet through the app's API. */
    static void join(String driverId, String phone, String... vehicleIds) {
        AddDriverToFleetReq req = new AddDriverToFleetReq();
        req.setId(driverId);
        req.setPhone(phone);
        ArrayList<CarInfoBean> cars = new ArrayList<>();
        for (String id : vehicleIds) {
            CarInfoBean car = new CarInfoBean();
            car.setId(id);
            cars.add(car);
        }
        req.setDriverVehicleReqList(cars);
        final boolean[] done = {false};
        new AddDriverToFleetApi().request(req, new INetRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onEnd() {
                done[0] = true;
            }
        });
        TestSupport.waitFor(() -> done[0]);
    }

    /** Starts the activity that the app has just asked for (ARouter, startActivity...). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> type) {
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The view showing exactly this text (not typed into an input), or null; lays the window out first. */
    static View text(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return find(root, text);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && !(v instanceof EditText) && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a view with this text and taps it: the tap goes to it or the nearest parent that takes clicks. */
    static void click(Activity activity, String text) {
        TestSupport.waitFor(() -> text(activity, text) != null);
        View v = text(activity, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Clicks the view with this text in the popup window shown last (BottomPop). */
    static void clickInPopup(String text) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        content.measure(0, 0);
        find(content, text).performClick();
    }

    /** Picks a photo in the picker that the activity opened (PhotoSelectActivity). */
    static void pickPhoto(Activity activity) {
        TestSupport.pickPhoto(activity);
    }

    /** Types into the screen's search bar (DriverSerachView) and taps 搜索. */
    static void search(Activity activity, String text) {
        ((EditText) activity.findViewById(com.pelmelix.agent.base.R.id.et_search)).setText(text);
        click(activity, "搜索");
    }

    /** Waits for this toast. */
    static void toast(String text) {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
