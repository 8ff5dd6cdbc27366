/*
 * Runs the app under Robolectric against ApiServer. startServers clears server state and the
 * static routing and click state before each test. waitFor pumps the main looper until a condition
 * holds, and every helper that waits for a network answer or a started screen goes through it.
 * Screen helpers pop Robolectric's queue of started intents and build the matching activity from
 * it, so each intent is used once and calls must follow the order in which the app starts screens.
 * View helpers lay the window out at a fixed size before searching, and pickPhoto plays the photo
 * sheet and picker through, with Album serving one written JPEG.
 */
package com.pelmelix.agent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jungly.gridpasswordview.GridPasswordView;
import com.pelmelix.agent.activity.InitActivity;
import com.pelmelix.agent.activity.MainActivity;
import com.pelmelix.agent.api.driver.AddDriverToFleetApi;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.model.driver.bean.CarInfoBean;
import com.pelmelix.agent.model.driver.req.AddDriverToFleetReq;
import com.pelmelix.hyl.lib.photo.select.PhotoPickerActivity;
import com.pelmelix.hyl.lib.photo.select.PhotoSelectActivity;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.stub.ApiServer;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.activity.UCenterLoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Test helpers: the stand-in servers, waiting for answers that come back on other threads, logged-in
 * users, the screens the app starts, and look-ups of views, toasts, dialogs and the photo picker.
 */
public final class TestSupport {

    /**
     * Holds static helpers only; it is never instantiated.
     */
    private TestSupport() {
    }

    /**
     * Starts the stand-in servers (once per JVM) and gives them fresh state. ARouter is set up once
     * per JVM and keeps the first test's Application, so it is handed this test's; the last click
     * of the test before must not make this test's first click a "fast click".
     */
    public static void startServers() throws Exception {
        ApiServer.start();
        ApiServer.reset();
        Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        f.setAccessible(true);
        f.set(null, RuntimeEnvironment.getApplication());
        // Each of these two classes keeps its own static lastClickTime, so both are set back to
        // 0L.
        for (String c : new String[]{"com.pelmelix.agent.base.utils.AgentUtil", "com.pelmelix.usercenter.sdk.auth.utils.DeviceUtils"}) {
            Field click = Class.forName(c).getDeclaredField("lastClickTime");
            click.setAccessible(true);
            click.set(null, 0L);
        }
    }

    /** Runs the main looper until cond holds; fails after 30 s (a loaded machine answers slowly). */
    public static void waitFor(BooleanSupplier cond) {
        // The deadline is fixed once, before the first pass, so the 30 s count every pass
        // including the sleeps.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // Idling first runs whatever other threads have posted to the main looper, so a
            // condition already true returns after one pass with no sleep; waitFor(() -> true) is
            // used this way just to drain the looper once.
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) {
                return;
            }
            // The condition is tested before the deadline, so one that turns true on the last pass
            // still succeeds.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The short sleep gives background threads, such as network calls, time to post
                // their answers.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    // ---- logged-in users -----------------------------------------------------------------------

    /** The password of the seed agents (seed/agents.json). */
    public static final String PASSWORD = "abc12345";
    /** The seed agents: role "1" personal fleet (dispatch levels "1"), role "0" company (dispatch levels "0"). */
    public static final String FLEET = "13700002222";
    public static final String COMPANY = "13700003333";

    /** The company agent of the seed, logged in as the app logs in. */
    public static JSONObject login() throws Exception {
        // With role "0", this is the COMPANY agent.
        return login("0");
    }

    /** The seed agent of this role ("1" personal fleet, "0" company), logged in as the app logs in. */
    public static JSONObject login(String role) throws Exception {
        // The servers are reset first, so the user comes from fresh seed data.
        startServers();
        // Any role other than "1", such as "2" or null, picks COMPANY.
        JSONObject user = ApiServer.userByPhone("1".equals(role) ? FLEET : COMPANY);
        // The MainActivity that the next overload returns is dropped; callers get the user's JSON.
        login(user);
        return user;
    }

    /** Logs this user in as the app does, then MainActivity, which saves his info, comes up. */
    public static MainActivity login(JSONObject user) {
        signIn(user);
        MainActivity main = started(MainActivity.class);
        // MainActivity saves the user info asynchronously, so this waits until the stored id
        // matches. The user object must carry a userId, because equals is called on it.
        waitFor(() -> user.getString("userId").equals(SharedPreferencesUtil.getUserInfo().getUserId()));
        return main;
    }

    /** The launcher, then the user-center SDK's password page with this user's phone and PASSWORD, tapped. */
    public static void signIn(JSONObject user) {
        Application app = RuntimeEnvironment.getApplication();
        // These permissions are granted before any screen starts, so the screens find them already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        if (!UserCenterConfig.isInited()) {
            // the Application came up before the stand-in: the SDK retries when the network comes
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            waitFor(UserCenterConfig::isInited);
        }
        // The controller is not kept; InitActivity only has to start the SDK page, which the next
        // line builds from the started intent.
        Robolectric.buildActivity(InitActivity.class).setup();
        // started fails with an AssertionError if the launcher started any other screen.
        UCenterLoginActivity page = started(UCenterLoginActivity.class);
        type(page, com.pelmelix.usercenter.sdk.auth.R.id.et_usercenter_login_phone_text, user.getString("phone"));
        type(page, com.pelmelix.usercenter.sdk.auth.R.id.et_usercenter_logn_pwd, PASSWORD);
        // The tap does not wait for an answer; callers follow it with started(MainActivity.class)
        // or another screen check.
        page.findViewById(com.pelmelix.usercenter.sdk.auth.R.id.tv_usercenter_login_btn).performClick();
    }

    /** Joins a seed driver (and his vehicles of these ids) to the agent's fleet through the app's API. */
    public static void join(String driverId, String phone, String... vehicleIds) {
        // With no vehicleIds, the request carries an empty list rather than null.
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
        // A one-element array lets the anonymous callback set a flag that the waiting lambda
        // reads.
        final boolean[] done = {false};
        new AddDriverToFleetApi().request(req, new INetRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onEnd() {
                // The flag is set in onEnd and not in onSuccess, so the wait does not depend on
                // onSuccess being called; a failed join is not reported here.
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
    }

    // ---- MainActivity's tabs -------------------------------------------------------------------

    /** The last MainActivity that meTab() opened. */
    public static ActivityController<MainActivity> main;

    /** The Me tab of MainActivity, where MeWalletView sits. */
    public static MainActivity meTab() {
        // Only meTab stores its controller in this field. driverTab and waybillTab use a local
        // named main that hides it, so they leave it unchanged.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // click(Activity, int) drains the looper once after the tap.
        click(main.get(), R.id.rb_me);
        // ll_bank_list comes from the wallet module's layout and appears only once the Me tab's
        // view is inflated.
        waitFor(() -> main.get().findViewById(com.pelmelix.agent.wallet.R.id.ll_bank_list) != null);
        return main.get();
    }

    /** The app's main screen on its Driver tab, as the user opens it. */
    public static MainActivity driverTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_main)).getChildAt(MainActivity.tab_driver).performClick();
        // rg_login is in the driver module's layout, so its presence shows the tab's view is up.
        waitFor(() -> main.findViewById(com.pelmelix.agent.drvier.R.id.rg_login) != null);
        return main;
    }

    /** MainActivity with the Waybill tab checked, its first page listed. */
    public static MainActivity waybillTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_waybill).performClick();
        // the list and MainPresenter's user info (which the dispatch gate reads) both come from the stand-in
        waitFor(() -> rows(main).size() > 0 && SharedPreferencesUtil.getUserInfo().getFleetContractSigned() != null);
        return main;
    }

    /** Checks the status tab and waits for its list. */
    public static void tab(Activity main, int id) {
        // If the status has no rows, this waits the full 30 s and then fails.
        main.findViewById(id).performClick();
        waitFor(() -> rows(main).size() > 0);
    }

    // ---- screens the app starts ----------------------------------------------------------------

    /** The next activity the app starts (ARouter starts it from its own thread through the main looper). */
    public static Intent next() {
        // The array carries the intent out of the lambda. getNextStartedActivity removes it from
        // the queue, so two calls never return the same intent.
        Intent[] i = {null};
        // Any intent counts here, including one with no component.
        waitFor(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return i[0];
    }

    /** The intent of the screen the app started last, which must be of this class (permission requests skipped). */
    public static Intent next(String className) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] i = {null};
        // Intents with no component, such as permission requests, are taken from the queue and
        // dropped until one names a class.
        waitFor(() -> (i[0] = shadowOf(app).getNextStartedActivity()) != null && i[0].getComponent() != null);
        // The first intent that names a class must be this class; otherwise the error reports the
        // class that was started.
        if (!className.equals(i[0].getComponent().getClassName())) {
            throw new AssertionError("started " + i[0].getComponent().getClassName());
        }
        return i[0];
    }

    /** The activity the app started last (through ARouter or an intent), created and resumed. */
    public static <T extends Activity> T started(Class<T> type) {
        // A new activity is built from the app's intent and taken through create, start and
        // resume.
        return Robolectric.buildActivity(type, next(type.getName())).setup().get();
    }

    /** Starts the activity that the app has just asked for (ARouter, startActivity...). */
    public static <T extends Activity> T next(Class<T> type) {
        // Same as started(type), under a name for tests that read as "the next screen".
        return started(type);
    }

    // ---- views ---------------------------------------------------------------------------------

    /** The view showing exactly this text (not typed into an input), or null; lays the window out first. */
    public static View text(Activity activity, String text) {
        // A fixed 1080 x 4000 layout gives lists their row views before the search; find itself
        // ignores bounds, so a view laid out below 4000 px is still found.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return find(root, text);
    }

    /** The view under v showing exactly this text (not typed into an input), or null. */
    public static View find(View v, String text) {
        // An invisible or gone view hides its whole subtree, so none of its children can match.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matching is exact on the whole text, and EditText is excluded so that typed input equal
        // to a label is not returned.
        if (v instanceof TextView && !(v instanceof EditText) && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // The search is depth-first in child order, so the first match in layout order
                // wins.
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(Activity screen, int id) {
        // This throws if the id is missing or the view is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static boolean visible(View root, int id) {
        // This throws if no view has this id.
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Waits for a view with this text and taps it: the tap goes to it or the nearest parent that takes clicks. */
    public static void click(Activity activity, String text) {
        // The lambda's result is not kept, so the view is looked up again once it exists.
        waitFor(() -> text(activity, text) != null);
        View v = text(activity, text);
        // The walk stops at the root view, whose parent is not a View. If nothing on the way has a
        // listener, the root is clicked and nothing happens.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Clicks the view with this id and runs the main looper. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // This drains the looper once, so work posted by the click has run on return.
        waitFor(() -> true);
    }

    /** Clicks the view with this text in the popup window shown last (BottomPop). */
    public static void clickInPopup(String text) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // measure(0, 0) is UNSPECIFIED in both directions, so the content takes the size it wants.
        // find needs no layout, but it returns null, and the click throws, if the text is absent.
        content.measure(0, 0);
        find(content, text).performClick();
    }

    /** Types into the screen's search bar (DriverSerachView) and taps 搜索. */
    public static void search(Activity activity, String text) {
        ((EditText) activity.findViewById(com.pelmelix.agent.base.R.id.et_search)).setText(text);
        // click waits until the button text is on screen before tapping.
        click(activity, "搜索");
    }

    /** The rows of the list showing now. */
    public static List<View> rows(Activity a) {
        List<View> out = new ArrayList<>();
        // This is the first RecyclerView in depth-first order that isShown, meaning it is attached
        // and every ancestor is visible.
        RecyclerView rv = shown(a.getWindow().getDecorView(), RecyclerView.class);
        if (rv != null) {
            for (int i = 0; i < rv.getChildCount(); i++) {
                // These are only the rows the RecyclerView has laid out, not every adapter item;
                // itemCount counts all items instead.
                out.add(rv.getChildAt(i));
            }
        }
        return out;
    }

    /** The number of items in the screen's list (R.id.recyclerView), shown or not. */
    public static int itemCount(Activity screen) {
        // The id comes from the wallet module's R. This throws if the screen has no such list or
        // its adapter is not set yet.
        return ((RecyclerView) screen.findViewById(com.pelmelix.agent.wallet.R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** Lays the window out tall enough to show a whole details list. */
    public static void layout(Activity a) {
        // This is taller than text(), which uses 4000, so long detail lists lay out all their
        // rows; no search follows here.
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 6000);
    }

    public static <T extends View> T shown(View v, Class<T> cls) {
        // A match must be shown. A match that is not shown still has its children searched, but
        // those cannot be shown either.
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

    // ---- toasts, dialogs, the photo picker -----------------------------------------------------

    public static String toast() {
        // This is null if no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for this toast. */
    public static void toast(String text) {
        // An earlier toast with the same text already counts; a null latest toast keeps the wait
        // going.
        waitFor(() -> text.equals(toast()));
    }

    /** Waits until the latest toast says text. */
    public static void waitToast(String text) {
        // Same wait as toast(text).
        toast(text);
    }

    public static AlertDialog dialog() {
        // This is null if no AlertDialog has been shown.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks a view of the latest dialog (HylAlertDialog, CheckVersionDialog ...). */
    public static void clickDialog(int id) {
        // This throws if no AlertDialog has been shown or it lacks this id.
        dialog().getWindow().findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Types the pay password into SetPswdDialog's grid (it sends when six are typed). */
    public static void payPassword(String password) {
        // The latest dialog of any kind is used, so SetPswdDialog must be the last one shown.
        GridPasswordView grid = ShadowDialog.getLatestDialog().findViewById(com.pelmelix.agent.wallet.R.id.pswView);
        ((EditText) grid.getChildAt(0)).setText(password);
    }

    /**
     * Picks a photo as a user would in the picker the activity has just opened for request 7777:
     * PhotoSelectActivity's album button, the first picture of PhotoPickerActivity's grid (the
     * device's album holds one plain picture), then hands the sheet's answer back to the activity
     * and waits while its dialog (recognition, upload) shows.
     */
    public static void pickPhoto(Activity activity) {
        // This takes the activity's newest for-result request, which must be the picker request
        // with code 7777.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7777, asked.requestCode);
        // The nanoTime name keeps each call's picture apart from earlier ones in the same JVM.
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/Camera/" + System.nanoTime() + ".jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 x 30 bitmap is written as JPEG at quality 90, so the file is a real, decodable
            // picture.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Album reads this static path on every query, so it is set before the provider is
        // registered.
        Album.photo = photo.getPath();
        // Registering under MediaStore.AUTHORITY sends the picker's media-store queries to Album.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        PhotoSelectActivity sheet = Robolectric.buildActivity(PhotoSelectActivity.class, asked.intent).setup().get();
        sheet.findViewById(com.pelmelix.hyl.lib.photo.R.id.btn_select_photo_from_album).performClick();
        ShadowActivity.IntentForResult album = shadowOf(sheet).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), album.intent.getComponent().getClassName());
        // both screens are handled here: the screen the app starts next is not one of them
        Application app = RuntimeEnvironment.getApplication();
        // The sheet's album intent was started after the activity's request, so the queue gives it
        // first; draining both lets next() later see the app's own following screen.
        assertEquals(album.intent, shadowOf(app).getNextStartedActivity());
        assertEquals(asked.intent, shadowOf(app).getNextStartedActivity());
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, album.intent).setup().get();
        // The grid is taken as the last child of the picker's inflated root.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) root.getChildAt(root.getChildCount() - 1)).performItemClick(null, 0, 0);
        // Results are handed across by hand: receiveResult gives the picker's code and intent to
        // the sheet's onActivityResult.
        shadowOf(sheet).receiveResult(album.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The sheet finishes once it has its answer, and its result is read only after that.
        waitFor(sheet::isFinishing);
        shadowOf(activity).receiveResult(asked.intent, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        // This also returns at once if the app shows no dialog at all.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The device's photo album (its media store): the one picture that pickPhoto wrote. */
    public static class Album extends ContentProvider {
        /**
         * A static, package-private field, set by pickPhoto before the provider is registered.
         */
        static String photo;

        public boolean onCreate() {
            return true;
        }

        /**
         * Every query gets the same single row, whatever the uri, projection, selection or order:
         * a DATA column holding the written path.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{photo});
            return cursor;
        }

        public String getType(Uri uri) {
            // Every uri is reported as a JPEG.
            return "image/jpeg";
        }

        public Uri insert(Uri uri, ContentValues values) {
            // Writes are ignored: insert returns null, and delete and update return 0.
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
