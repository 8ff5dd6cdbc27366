package com.pelmelix.agent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;

import com.pelmelix.hyl.lib.photo.R;
import com.pelmelix.hyl.lib.photo.select.PhotoPickerActivity;
import com.pelmelix.hyl.lib.photo.select.PhotoSelectActivity;
import com.pelmelix.stub.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Test helpers: the stand-in servers, and waiting for answers that come back on other threads. */
public final class TestSupport {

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
        Field click = Class.forName("com.pelmelix.agent.base.utils.AgentUtil").getDeclaredField("lastClickTime");
        click.setAccessible(true);
        click.set(null, 0L);
    }

    /** Runs the main looper until cond holds; fails after 30 s (a loaded machine answers slowly). */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Picks a photo as a user would in the picker the activity has just opened for request 7777:
     * PhotoSelectActivity's album button, the first picture of PhotoPickerActivity's grid (the
     * device's album holds one plain picture), then hands the sheet's answer back to the activity
     * and waits while its dialog (recognition, upload) shows.
     */
    public static void pickPhoto(Activity activity) {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7777, asked.requestCode);
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/Camera/" + System.nanoTime() + ".jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        Album.photo = photo.getPath();
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        PhotoSelectActivity sheet = Robolectric.buildActivity(PhotoSelectActivity.class, asked.intent).setup().get();
        sheet.findViewById(R.id.btn_select_photo_from_album).performClick();
        ShadowActivity.IntentForResult album = shadowOf(sheet).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), album.intent.getComponent().getClassName());
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, album.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) root.getChildAt(root.getChildCount() - 1)).performItemClick(null, 0, 0);
        shadowOf(sheet).receiveResult(album.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(sheet::isFinishing);
        shadowOf(activity).receiveResult(asked.intent, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The device's photo album (its media store): the one picture that pickPhoto wrote. */
    public static class Album extends ContentProvider {
        static String photo;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{photo});
            return cursor;
        }

        public String getType(Uri uri) {
            return "image/jpeg";
        }

        public Uri insert(Uri uri, ContentValues values) {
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
