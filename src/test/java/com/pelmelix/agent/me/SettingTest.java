/*
 * Drives the settings screen and the screens it opens under Robolectric, with a logged-in user and
 * MeEndpoints answering version and feedback requests. setUp logs in, points the emulated external
 * storage at the root the cache paths were built from, routes to settings and keeps the started
 * activity. Each test clicks through TestSupport and takes later screens from what TestSupport
 * reports as started. Results are checked through toasts, dialogs, files on disk, MeEndpoints
 * records and saved preferences.
 */
package com.pelmelix.agent.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.base.activity.WebViewActivity;
import com.pelmelix.agent.me.activity.AboutActivity;
import com.pelmelix.agent.model.WebIntentBean;
import com.pelmelix.agent.base.constants.Constants;
import com.pelmelix.agent.base.utils.RouteMe;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.me.activity.AboutActivity;
import com.pelmelix.agent.me.activity.FeedbackActivity;
import com.pelmelix.agent.me.activity.SettingActivity;
import com.pelmelix.stub.MeEndpoints;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/** The settings screen: cache, version check, feedback, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * A new instance comes from setUp for every test; the About and Feedback screens are reached
     * only by clicking on it.
     */
    private SettingActivity setting;

    @Before
    public void setUp() throws Exception {
        // Login comes before routing, so the settings screen opens with login state already in
        // place.
        TestSupport.login("1");
        // Constants fixes its paths once per JVM: keep the storage root they were made from
        ShadowEnvironment.setExternalStorageDirectory(new File(Constants.BASE_CACHE_PATH).getParentFile().getParentFile().toPath());
        // Routing only asks for the screen; started() then hands back the SettingActivity instance
        // the test clicks on.
        RouteMe.startSetting();
        setting = TestSupport.started(SettingActivity.class);
    }

    @Test
    public void clean_deletesTheImagesAndTheDownloadedUpdate() throws Exception {
        // Both files go into the directories the clean action empties: the image cache and the APK
        // download folder.
        File image = new File(Constants.IMAGE_CACHE_PATH, "a.jpg");
        File apk = new File(Constants.DOWN_APK_PATH, "agent.apk");
        for (File file : new File[]{image, apk}) {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file is 2048 bytes and non-empty, so a size label of 0.0MB after cleaning
                // shows that they were really deleted.
                out.write(new byte[2048]);
            }
        }
        TestSupport.click(setting, R.id.rl_clean);
        // Waiting for the success toast lets the deletion finish before the file checks.
        TestSupport.waitToast("清除成功");
        assertFalse(image.exists());
        assertFalse(apk.exists());
        assertEquals("0.0MB", ((TextView) setting.findViewById(R.id.tv_size)).getText().toString());
    }

    @Test
    public void versionCheck_noneNewerThenOptionalDownloadThenForcedUpdate() {
        // With newest at 1.0.0, the check ends in the no-newer-version toast and no dialog is left
        // behind.
        MeEndpoints.version().put("newest", "1.0.0");
        TestSupport.click(setting, R.id.rel_version_update);
        TestSupport.waitToast("暂无最新版本");
        assertNull(TestSupport.dialog());

        // A newer version without minVersion gives an optional dialog, whose cancel button does
        // not carry the exit label.
        MeEndpoints.version().put("newest", "1.1.0");
        TestSupport.click(setting, R.id.rel_version_update);
        TestSupport.waitFor(() -> TestSupport.dialog() != null && TestSupport.dialog().isShowing());
        assertNotEquals("退出", ((TextView) TestSupport.dialog().getWindow().findViewById(com.pelmelix.agent.base.R.id.btn_cancel)).getText().toString());
        installsAfterTheUnknownSourcesScreen(setting);

        // Raising minVersion to the newest makes the update forced; the label check sits inside
        // waitFor so the loop holds until the forced dialog is the one TestSupport.dialog returns.
        MeEndpoints.version().put("minVersion", "1.1.0");
        TestSupport.click(setting, R.id.rel_version_update);
        TestSupport.waitFor(() -> TestSupport.dialog() != null && TestSupport.dialog().isShowing()
                && "退出".equals(((TextView) TestSupport.dialog().getWindow().findViewById(com.pelmelix.agent.base.R.id.btn_cancel)).getText().toString()));
    }

    @Test
    public void about_newerVersionDownloadsAndInstalls() {
        TestSupport.click(setting, R.id.rel_about_us);
        AboutActivity about = TestSupport.started(AboutActivity.class);
        TestSupport.click(about, R.id.rel_version_update);
        // No newest is set here, so the endpoint's default version has to be newer for this dialog
        // to appear.
        TestSupport.waitFor(() -> TestSupport.dialog() != null && TestSupport.dialog().isShowing());
        installsAfterTheUnknownSourcesScreen(about);
    }

    @Test
    public void about_newestVersionIsNotOfferedAsAnUpdate() {
        // Check on settings first; About, opened afterwards, then shows the latest-version
        // message.
        MeEndpoints.version().put("newest", "1.0.0");
        TestSupport.click(setting, R.id.rel_version_update);
        TestSupport.waitToast("暂无最新版本");
        TestSupport.click(setting, R.id.rel_about_us);
        AboutActivity about = TestSupport.started(AboutActivity.class);
        assertEquals("V 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("已是最新版本", ((TextView) about.findViewById(R.id.tv_version_msg)).getText().toString());
    }

    /** Answers the update dialog, then the unknown-sources screen, on this screen: the package installs. */
    private static void installsAfterTheUnknownSourcesScreen(Activity screen) {
        // Robolectric keeps this flag from the test before
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        // OK starts the download; because installs are not allowed yet, the screen asks for the
        // unknown-sources page for a result.
        TestSupport.clickDialog(com.pelmelix.agent.base.R.id.btn_ok);
        // A one-element array lets the lambda hand the found intent out of waitFor.
        Intent[] allow = {null};
        TestSupport.waitFor(() -> {
            // Each call takes the next for-result intent off the queue; only the unknown-sources
            // one is kept.
            ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
            if (next != null && "android.settings.MANAGE_UNKNOWN_APP_SOURCES".equals(next.intent.getAction())) {
                allow[0] = next.intent;
            }
            return allow[0] != null;
        });
        // Permission is granted before RESULT_OK is delivered, so the screen's result handler
        // finds installs allowed and starts the installer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(screen).receiveResult(allow[0], Activity.RESULT_OK, null);
        // The installer is a VIEW intent carrying the APK MIME type.
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void about_opensItsWebPages() {
        TestSupport.click(setting, R.id.rel_about_us);
        AboutActivity about = TestSupport.started(AboutActivity.class);
        assertEquals("V 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        TestSupport.click(about, R.id.rel_about_us);
        // WebViewActivity gets its page through the serializable webIntentBean extra; the title
        // shows which About entry opened it.
        WebIntentBean bean = (WebIntentBean) TestSupport.started(WebViewActivity.class).getIntent().getSerializableExtra("webIntentBean");
        assertEquals("公司介绍", bean.getTitle());
        TestSupport.click(about, R.id.rel_safe);
        assertEquals("注册协议", ((WebIntentBean) TestSupport.started(WebViewActivity.class).getIntent().getSerializableExtra("webIntentBean")).getTitle());
    }

    @Test
    public void feedback_isSentAndEmptyTextIsNot() {
        TestSupport.click(setting, R.id.ll_feed);
        FeedbackActivity feedback = TestSupport.started(FeedbackActivity.class);
        EditText content = feedback.findViewById(R.id.et_content);
        // Whitespace-only text counts as empty: nothing is posted and the screen stays open.
        content.setText("   ");
        TestSupport.click(feedback, R.id.btn_comit);
        assertTrue(MeEndpoints.feedback.isEmpty());
        assertFalse(feedback.isFinishing());

        content.setText("希望增加开票提醒");
        TestSupport.click(feedback, R.id.btn_comit);
        TestSupport.waitToast("反馈成功");
        // The endpoint records each posted feedback; the first entry must hold the typed text.
        assertEquals("希望增加开票提醒", MeEndpoints.feedback.getJSONObject(0).getString("content"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void logout_forgetsTheLoginAndStartsOver() {
        TestSupport.click(setting, R.id.rel_logout);
        // Logging out clears the stored token and restarts the app at InitActivity from the
        // application context.
        assertNull(SharedPreferencesUtil.getLoginInfo().getLoginBean().getToken());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.pelmelix.agent.activity.InitActivity", next.getComponent().getClassName());
    }
}
