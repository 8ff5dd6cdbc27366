/*
 * Prepares a picture file for later use: prepareCameraPicture passes GIF paths through and
 * otherwise asks compressIfLarge for a copy in the app's external cache. compressIfLarge leaves
 * small files and mid-sized GIFs alone and calls compressImage. compressImage reads the image
 * bounds, decodes a subsampled RGB_565 bitmap, applies the EXIF rotation and hands it to
 * saveBitmap, which writes a quality-80 JPEG. Failures are reported by returning the input path or
 * false rather than by throwing.
 */
package com.pelmelix.usercenter.sdk.auth.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩旋转工具.<br/>
 * <p/>
 *
 */

public final class ImageUtils {

    /**
     * Width bound in calculateSampleSize; a width above 720 pixels triggers subsampling.
     */
    private static final int SIZE = 720;

    /**
     * Height bound in calculateSampleSize, and the threshold compressImage checks on the shorter
     * side.
     */
    private static final int IMAGE_MAX_SIZE = 1280;

    /**
     * Returns either the input path or a new JPEG in the cache directory named after the current
     * time in milliseconds. Which one depends on the GIF check here and on compressIfLarge.
     */
    public static String prepareCameraPicture(String filepath) {
        if (!TextUtils.isEmpty(filepath)) {
            String path = filepath.toLowerCase();
            LogUtils.error("processCameraPic","path:"+path+",index:"+path.indexOf(".gif"));
            // Any .gif anywhere in the lowercased path, not only as a suffix, returns the input
            // unchanged, so such files are not re-encoded.
            if(path.indexOf(".gif")>=0){
                return filepath;
            }
        }
        // An empty or null path also reaches this point, and compressIfLarge hands it back
        // unchanged, through its catch in the null case.
        String bitmapName = System.currentTimeMillis() + ".jpg";
        String picPath = compressIfLarge(filepath,UserCenterConfig.app.getExternalCacheDir() + SdkConstants.imageCacheDir + bitmapName);;
        return picPath;
    }

    /**
     * 压缩并保存相机返回的照片
     */
    private static String compressIfLarge(String filepath,String savePath) {
        // Starts as the input, so every early return or caught exception yields the original path.
        String picPath = filepath;
        try {
            LogUtils.error("processPic","1111111111111111");
            File cameraImage = new File(filepath);
            // Integer division in kilobytes: 204799 bytes gives 199 and is kept as is, while
            // 204800 bytes gives 200 and goes on to compression.
            if (cameraImage.length() / 1024 >= 200) { // 小于200K不进行压缩
                LogUtils.error("processPic","2222222222222222");
                try {
                    // Checks the last four characters for .gif, so a GIF from 200 to 899 KB is
                    // returned unchanged. A path shorter than four characters makes substring
                    // throw, and the inner catch absorbs that so compression is still tried.
                    if(".gif".equals(filepath.toLowerCase().substring(filepath.toLowerCase().length()-4,filepath.toLowerCase().length()))&&(cameraImage.length() / 1024 < 900)) {
                        LogUtils.error("processPic"," gif return");
                        return picPath;
                    }
                }catch(Exception e) {
                    e.printStackTrace();
                }
                // Only a true result switches the returned path to savePath.
                boolean	isOk = compressImage(cameraImage, new File(savePath));
                LogUtils.error("processPic","isOk:"+isOk);

                if (isOk) {
                    picPath = savePath;
                    LogUtils.error("processPic","picPath:"+picPath);
                }else{
                    LogUtils.error("processPic","filepath:"+filepath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return picPath;
    }

    /**
     * 按照指定的大小进行压缩，并保存到指定的文件中
     */
    public static boolean compressImage(File photofile, File savefile) {
        // A missing source file returns false without creating savefile.
        if (photofile.exists()) {
            FileInputStream is = null;
            Bitmap bitmap = null;
            boolean result = false;
            try {
                // Every branch below leaves the output format as JPEG.
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                String fileName = photofile.getName();
                if (!TextUtils.isEmpty(fileName)) {
                    int dotIndex = fileName.lastIndexOf('.');
                    if (dotIndex >= 0) {
                        String extension = fileName.substring(dotIndex + 1);
                        if (!"jpg".equalsIgnoreCase(extension)
                                && !"jpeg".equalsIgnoreCase(extension)
                                && !"jpe".equalsIgnoreCase(extension)) {
                            format = Bitmap.CompressFormat.JPEG;
                        } else {
                            format = Bitmap.CompressFormat.JPEG;
                        }
                    } else {
                        format = Bitmap.CompressFormat.JPEG;
                    }
                } else {
                    format = Bitmap.CompressFormat.JPEG;
                }
                int inSampleSize = 1;
                BitmapFactory.Options photoDecodeOptions = new BitmapFactory.Options();
                // First pass fills outWidth and outHeight without allocating pixels.
                photoDecodeOptions.inJustDecodeBounds = true;
                is = new FileInputStream(photofile.getAbsolutePath());
                FileDescriptor fd = is.getFD();
                BitmapFactory.decodeFileDescriptor(fd, null,
                        photoDecodeOptions);
                photoDecodeOptions.inJustDecodeBounds = false;
                // RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, halving decode
                // memory.
                photoDecodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                int outWidth = photoDecodeOptions.outWidth;
                int outHeight = photoDecodeOptions.outHeight;
                photoDecodeOptions.inSampleSize = inSampleSize;
                // Files of 204800 bytes or less decode at full size, and larger ones take the
                // factor from calculateSampleSize. For example, a 3000x4000 photo gets
                // max(3000/720, 4000/1280) = max(4, 3) = 4.
                if (photofile.length() > 200*1024) {
                    inSampleSize = calculateSampleSize(photoDecodeOptions);
                    if (outWidth < outHeight) {
                        if (outWidth > IMAGE_MAX_SIZE) {
                            inSampleSize = calculateSampleSize(photoDecodeOptions);
                        }
                    } else {
                        if (outHeight > IMAGE_MAX_SIZE) {
                            inSampleSize = calculateSampleSize(photoDecodeOptions);
                        }
                    }
                } else {
                    inSampleSize = 1;
                }
                // 处理部分手机图像旋转 begin
                photoDecodeOptions.inSampleSize = inSampleSize;
                // Second pass decodes the pixels with the chosen sample size. A null result means
                // the data could not be decoded, and the method returns false.
                bitmap = BitmapFactory.decodeFileDescriptor(fd, null,
                        photoDecodeOptions);
                if (bitmap == null) {
                    return result;
                }

                try {
                    // A missing orientation tag counts as normal. An IOException here skips
                    // rotation but still saves the unrotated bitmap.
                    ExifInterface exif = new ExifInterface(photofile.getAbsolutePath());
                    int rotation = exif.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
                    Matrix matrix = new Matrix();
                    // Only the three plain rotations change the matrix. Mirrored orientations keep
                    // the identity, so the image is saved as decoded.
                    if (rotation == ExifInterface.ORIENTATION_ROTATE_90) {
                        matrix.postRotate(90);
                    } else if (rotation == ExifInterface.ORIENTATION_ROTATE_180) {
                        matrix.postRotate(180);
                    } else if (rotation == ExifInterface.ORIENTATION_ROTATE_270) {
                        matrix.postRotate(270);
                    }
                    // 旋转图像
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                            bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // 处理部分手机图像旋转 end
                result = saveBitmap(bitmap, format, savefile);
                if (bitmap != null) {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                System.gc();
                e.printStackTrace();
            } finally {
                // The input stream is closed on every exit, including the early return after a
                // failed decode.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }
        return false;
    }

    /**
     * Returns the larger of width/720 and height/1280 by integer division, and 1 when neither
     * bound is exceeded. A 4000x3000 landscape image gives max(5, 2) = 5, while 700x1000 gives 1.
     * Width and height are not swapped for orientation.
     */
    private static int calculateSampleSize(BitmapFactory.Options options) {
        int inSampleSize = 1;
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        if (outWidth > SIZE || outHeight > IMAGE_MAX_SIZE) {
            final int widthRatio = outWidth / SIZE;
            final int heightRatio = outHeight / IMAGE_MAX_SIZE;
            inSampleSize = widthRatio > heightRatio ? widthRatio : heightRatio;
            if (inSampleSize <= 0) {
                inSampleSize = 1;
            }
        }
        return inSampleSize;
    }

    /**
     * 保存图片到指定的文件
     */
    private static boolean saveBitmap(final Bitmap bitmap,
                                      final Bitmap.CompressFormat format, final File file) {
        FileOutputStream outputStream = null;
        boolean result = false;
        // A null file, or a null or recycled bitmap, returns false before anything is created.
        if (file == null) {
            return result;
        }
        if (bitmap == null || bitmap.isRecycled()) {
            return result;
        }
        try {
            // Missing parent directories are created from the canonical path, then an empty file,
            // so the output stream below can open it.
            if (!file.exists()) {
                String fullPath = file.getCanonicalPath();
                if (fullPath.lastIndexOf(File.separator) >= 0) {
                    String directoryPath = fullPath.substring(0,
                            fullPath.lastIndexOf(File.separator));
                    File directory = new File(directoryPath);
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                }
                file.createNewFile();
            }

            if (file.exists()) {
                outputStream = new FileOutputStream(file);
                // The result of compress at quality 80 becomes the method's result, and the stream
                // is closed in finally.
                result = bitmap.compress(format, 80, outputStream);
                outputStream.flush();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
