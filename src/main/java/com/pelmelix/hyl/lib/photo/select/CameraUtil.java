package com.pelmelix.hyl.lib.photo.select;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 相机工具: builds the camera Intent and keeps the path the camera writes its photo to, which
 * must survive the activity being recreated (onSaveInstanceState / onRestoreInstanceState).
 */
public class CameraUtil {

    private static final String KEY_CAMERA_PATH = "camera_file_path";

    private static String realFilePath;

    /**
     * The folder photos are written to (created when missing).
     */
    static File photoDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "pelmelix/photo");
        dir.mkdirs();
        return dir;
    }

    /**
     * An image-capture Intent that writes to a new file, or null when no camera app can take it.
     */
    public static Intent getCameraIntent(Context context) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return null;
        }
        File file = new File(photoDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        realFilePath = file.getAbsolutePath();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }

    /**
     * The file the last camera Intent writes to.
     */
    public static String getRealFilePath() {
        return realFilePath;
    }

    /**
     * The file path behind a file: or content: Uri, or null when it has none.
     */
    public static String getImagePathByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Saves the bitmap as JPEG named filename in the photo folder; returns its path, or "" when
     * there is no bitmap or it can't be written.
     */
    public static String saveMyBitmap(String filename, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        File file = new File(photoDir(), filename + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_CAMERA_PATH, realFilePath);
    }

    public static void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CAMERA_PATH)) {
            realFilePath = savedInstanceState.getString(KEY_CAMERA_PATH);
        }
    }
}
