package com.pelmelix.hyl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.pelmelix.agent.TestSupport;
import com.pelmelix.hyl.lib.photo.select.PhotoPickerActivity;
import com.pelmelix.hyl.lib.photo.select.PhotoSelectActivity;
import com.pelmelix.hyl.utils.ActivityFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The photo sheet as PhotoFactory opens it: an album pick comes back as "image_path". */
@RunWith(RobolectricTestRunner.class)
public class PhotoSelectActivityTest {

    @Test
    public void albumPick_returnsImagePathToTheRequest7777() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        Intent intent = new Intent();
        intent.putExtra("Type", 1);
        intent.putExtra("getPhotoType", 1);
        ActivityFactory.startActivityForResult(host, intent, "com.pelmelix.hyl.lib.photo.select.PhotoSelectActivity", 7777);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(7777, started.requestCode);

        PhotoSelectActivity sheet = Robolectric.buildActivity(PhotoSelectActivity.class, started.intent).setup().get();
        assertEquals(View.GONE, sheet.findViewById(com.pelmelix.hyl.lib.photo.R.id.btn_take_photo_from_camera).getVisibility());
        sheet.findViewById(com.pelmelix.hyl.lib.photo.R.id.btn_select_photo_from_album).performClick();
        Intent picker = shadowOf(sheet).peekNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());

        File photo = File.createTempFile("pick", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadowOf(sheet).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", picked));

        TestSupport.waitFor(sheet::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
        String path = shadowOf(sheet).getResultIntent().getStringExtra("image_path");
        assertNotNull(path);
        assertTrue(new File(path).length() > 0);
    }
}
