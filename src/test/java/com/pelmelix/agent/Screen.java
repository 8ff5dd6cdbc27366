/*
 * Drives the app through a launch under Robolectric and reports what is on screen at each stage.
 * show builds the launcher activity. follow then keeps the main looper running and turns every
 * start intent into a built activity, collected in started, and top picks the front one from that
 * list. With phone and password set, the login form is filled and submitted. With screen set, the
 * app navigates there by route or by class. report prints the view tree, any dialog and the latest
 * toast, and save writes the final screen as a PNG.
 */
package com.pelmelix.agent;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelmelix.stub.ApiServer;
import com.pelmelix.stub.AppEndpoints;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android would, under Robolectric, with the stand-in servers on this machine:
 * Robolectric creates AgentApplication, the permissions InitActivity asks for are granted, the
 * LAUNCHER activity starts and every activity started after it is followed. Prints the view tree
 * (with texts) of the screen showing and saves it as target/screen.png.
 * System properties: phone + password (the user is registered on the stand-in first, then logs in
 * through the user-center SDK's password page), screen (an activity class or a route path to go on
 * to), screenshot (PNG path). Not matched by surefire's default includes:
 * mvn -B -o -q test -Dtest=Screen -Dphone=13800000000 -Dpassword=abc123 -Dscreen=/me/activity/setting
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Screen {

    /**
     * Every activity built so far, in start order, including finished ones. Nothing is removed
     * from it; top skips the finished and destroyed ones instead.
     */
    private final List<Activity> started = new ArrayList<>();

    /** Up before the Application, whose user-center SDK asks the stand-in for its merchant settings at once. */
    @BeforeClass
    public static void serverFirst() throws Exception {
        ApiServer.start();
    }

    @Test
    public void show() throws Exception {
        TestSupport.startServers();
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = org.robolectric.Shadows.shadowOf(app);
        // Grants in advance every permission the app asks for, so no runtime permission prompt
        // interrupts the launch.
        shadowApp.grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        String phone = System.getProperty("phone");
        String password = System.getProperty("password");
        // The user is added only when unknown, so repeated runs with the same phone do not
        // register it twice.
        if (phone != null && password != null && ApiServer.userByPhone(phone) == null) {
            AppEndpoints.addUser(phone, password);
        }

        // This is the manifest's LAUNCHER intent. Robolectric does not start that activity on its
        // own, so its component class is built here directly.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(Class.forName(launch.getComponent().getClassName()), launch);
        report("launcher");
        follow(shadowApp);
        // Login happens only when the front activity has the phone field. On any other screen text
        // returns null and login is skipped.
        if (phone != null && password != null && text(top(), "et_usercenter_login_phone_text") != null) {
            report("login page");
            text(top(), "et_usercenter_login_phone_text").setText(phone);
            // et_usercenter_logn_pwd is the layout id exactly as spelled. text looks ids up by
            // name, so a different spelling finds nothing and returns null.
            text(top(), "et_usercenter_logn_pwd").setText(password);
            // The click starts the login, and follow then builds whatever activities it leads to.
            text(top(), "tv_usercenter_login_btn").performClick();
            follow(shadowApp);
        }
        String screen = System.getProperty("screen");
        if (screen != null && !screen.isEmpty()) {
            report("before " + screen);
            // A leading slash marks an ARouter path, e.g. /me/activity/setting. Anything else is
            // loaded as a fully qualified activity class name.
            if (screen.startsWith("/")) {
                // Navigating from top() records the start intent, which follow then picks up and
                // builds.
                ARouter.getInstance().build(screen).navigation(top());
            } else {
                top().startActivity(new Intent(top(), Class.forName(screen)));
            }
            follow(shadowApp);
        }
        report("screen");
        save(top(), new File(System.getProperty("screenshot", "target/screen.png")));
    }

    private void start(Class<?> cls, Intent intent) {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> a = (Class<? extends Activity>) cls;
        // setup() takes the activity through create, start and resume, as a real launch would,
        // before it is added to started.
        started.add(Robolectric.buildActivity(a, intent).setup().get());
        System.out.println("== started " + cls.getName());
    }

    /**
     * Runs the looper (answers from the servers arrive on other threads), its clock going as time
     * goes (frames: images loaded into laid-out views show), and starts each activity the app
     * starts, until all is quiet.
     */
    private void follow(ShadowApplication shadowApp) throws Exception {
        long quietSince = System.currentTimeMillis();
        // The loop stops only after 1500 ms pass with no new activity. Each start resets the
        // clock, so a chain of redirects is followed to its end.
        while (System.currentTimeMillis() - quietSince < 1500) {
            // Advances the paused main looper by 20 ms and runs everything due in that span, so
            // posted and delayed work keeps roughly in step with real time.
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent next = shadowApp.getNextStartedActivity();
            // Intents without a component are skipped, because there is no class to build for
            // them.
            if (next != null && next.getComponent() != null) {
                start(Class.forName(next.getComponent().getClassName()), next);
                quietSince = System.currentTimeMillis();
            }
            // A real sleep lets replies from the servers arrive on their own threads between
            // looper slices.
            Thread.sleep(20);
        }
    }

    /** The activity in front: the last started one that is not finishing. */
    private Activity top() {
        for (int i = started.size() - 1; i >= 0; i--) {
            // isFinishing alone does not cover an activity that has already been destroyed, so
            // both are checked.
            if (!started.get(i).isFinishing() && !started.get(i).isDestroyed()) {
                return started.get(i);
            }
        }
        // Reached only when every started activity has finished or been destroyed, which ends the
        // run with an error.
        throw new AssertionError("no activity is showing");
    }

    private static TextView text(Activity a, String idName) {
        // getIdentifier returns 0 for an unknown name, and then no view is looked up. A view with
        // that id that is not a TextView makes the cast throw ClassCastException.
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        return id == 0 ? null : (TextView) a.findViewById(id);
    }

    private void report(String what) {
        Activity a = top();
        System.out.println("== " + what + ": " + a.getClass().getName());
        // android.R.id.content holds only the activity's own layout, so window decoration stays
        // out of the dump.
        dump(a.getWindow().getDecorView().findViewById(android.R.id.content), 0);
        // A dialog lives in its own window outside the activity's content, so the latest one is
        // dumped separately, one level indented.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            dump(dialog.getWindow().getDecorView(), 1);
        }
        // This is the latest toast of the whole run, even one shown on an earlier screen.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
    }

    private static void save(Activity a, File png) throws Exception {
        View decor = a.getWindow().getDecorView();
        // Math.max(1, ...) keeps the size above 0, e.g. for a view that has not been laid out,
        // because createBitmap rejects a zero width or height.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        // a first frame starts what fades in (an image Glide has loaded), the second shows it
        decor.draw(new Canvas(bmp));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        decor.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + png.getPath() + " (" + bmp.getWidth() + "x" + bmp.getHeight() + ")");
    }

    private static void dump(View v, int depth) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Appends the id's entry name, e.g. tv_usercenter_login_btn.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // a view with a generated id
            }
        }
        if (v instanceof TextView) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        // Sizes come from the last layout, so 0x0 marks a view that was never laid out.
        sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Each child is printed one level deeper, two spaces per level, so the output
                // indentation mirrors the view hierarchy.
                dump(g.getChildAt(i), depth + 1);
            }
        }
    }
}
