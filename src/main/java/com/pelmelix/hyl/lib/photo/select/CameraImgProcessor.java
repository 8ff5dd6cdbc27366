package com.pelmelix.hyl.lib.photo.select;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 拍照/选图处理: scales the picture down for upload and turns it upright (EXIF orientation),
 * writing a new JPEG into the photo folder.
 */
public class CameraImgProcessor {

    /** Longest side of a processed picture, in pixels. */
    private static final int MAX_SIDE = 1280;

    /**
     * Scaled, upright copy of the picture (a path or a file: Uri); its path, or null when the
     * picture can't be read or written.
     */
    public static String processCameraPic(String path) {
        String file = toPath(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file, options);
        if (bitmap == null) {
            return null;
        }
        return save(rotate(bitmap, readDegree(file)), 80);
    }

    /**
     * Upright copy of a camera photo; the photo's own path when it needs no turning or can't be read.
     */
    public static String processRotatedCameraPic(String path) {
        int degree = readDegree(path);
        if (degree == 0) {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        String result = save(rotate(bitmap, degree), 90);
        return result == null ? path : result;
    }

    private static String toPath(String path) {
        return path != null && path.startsWith("file:") ? Uri.parse(path).getPath() : path;
    }

    private static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degree) {
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static String save(Bitmap bitmap, int quality) {
        File out = new File(CameraUtil.photoDir(), "P_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
