/*
 * Turns either a chosen image file or raw camera capture bytes into a JPEG and reports its path to
 * a LoginStateCallback view. processFile and processBytes each start a new thread (FileCopyTask or
 * ImageDecodeTask) that ends in handleFile, which posts MSG_OCR_VERIFY carrying the path to
 * OcrHandler; failures post MSG_OCR_FAILED instead. OcrHandler then calls the view on the thread
 * that created the presenter. Separately, openBackCamera, startPreview and configurePictureSize
 * set up a back-camera preview, with the picture size chosen after, and based on, the chosen
 * preview size.
 */
package com.pelmelix.usercenter.sdk.auth.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.pelmelix.usercenter.sdk.auth.R;
import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.utils.DeviceUtils;
import com.pelmelix.usercenter.sdk.auth.utils.ImageUtils;
import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;
import com.pelmelix.usercenter.sdk.auth.view.LoginStateCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 描述  图片文件处理 处理Ocr
 */
public final class OcrPresenter {

    public static String TAG = "UCenter.UCenterOcrPresenter";

    /**
     * Message codes that OcrHandler checks; the two values must stay different for the success and
     * failure branches to be told apart.
     */
    public static int MSG_OCR_VERIFY = 1;

    public static int MSG_OCR_FAILED = 2;

    /**
     * Bundle key under which handleFile stores the image path and OcrHandler reads it back.
     */
    public static String KEY_FILE_PATH = "filepath";

    /**
     * Receives loading, result and error calls; cropAndSave also reads its getLoginType value as
     * the rotation angle in degrees.
     */
    public LoginStateCallback view;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the presenter; background tasks post here to reach the view on that thread.
     */
    OcrHandler handler = new OcrHandler(this);

    /**
     * Set by configurePictureSize only when the chosen picture, scaled to the view width, is
     * shorter than the view; otherwise it keeps its earlier value, starting at 0.
     */
    private int heightOffset = 0;

    /**
     * Static, so it is shared by every presenter: it holds the last path written by cropAndSave
     * and is returned again when a later crop fails.
     */
    private static String savedPath = "";

    public OcrPresenter(LoginStateCallback view) {
        this.view = view;
    }

    /**
     * Loading is shown on the caller's thread before the copy starts; the result comes back later
     * through the handler.
     */
    public final void processFile(final String path) {
        view.showLoading();
        new Thread(new FileCopyTask(this, path)).start();
    }

    /**
     * Runs on a worker thread; a media scan is requested only for a non-empty path, but the verify
     * message is posted either way, so the view may get an empty path.
     */
    public final void handleFile(String path) {
        String imgPath = ImageUtils.prepareCameraPicture(path);
        LogUtils.error(TAG, "handleFile 压缩图片的路径 -- " + imgPath);
        if (!TextUtils.isEmpty(imgPath)) {
            DeviceUtils.scanFile(new File(imgPath), UserCenterConfig.app);
        }
        Bundle argument = new Bundle();
        argument.putString(KEY_FILE_PATH, imgPath);
        Message message = new Message();
        message.what = MSG_OCR_VERIFY;
        message.setData(argument);
        handler.sendMessage(message);
    }

    /**
     * Static nested class holding the presenter through a WeakReference, so queued messages do not
     * keep the presenter and its view alive; once the presenter is collected, messages are
     * ignored.
     */
    static final class OcrHandler extends Handler {

        WeakReference<OcrPresenter> presenterRef;

        public OcrHandler(OcrPresenter presenterRef) {
            this.presenterRef = new WeakReference<>(presenterRef);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            OcrPresenter presenter = presenterRef.get();
            if (presenter != null) {
                LogUtils.error(TAG, "OcrHandler msg.what  -- " + msg.what + "  ");
                // On success the path goes to view.showError; if that call throws, the view is
                // handled exactly like a failure message.
                if (msg.what == MSG_OCR_VERIFY) {
                    String data = msg.getData().getString(KEY_FILE_PATH);
                    try {
                        LogUtils.error(TAG, "sendOcrVerify    -- " + data + "  ");
                        presenter.view.showError(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        presenter.view.hideLoading();
                        presenter.view.setLoginType(R.string.user_center_operation_failed);
                    }
                } else if (msg.what == MSG_OCR_FAILED) {
                    presenter.view.hideLoading();
                    presenter.view.setLoginType(R.string.user_center_operation_failed);
                }
            }
        }
    }

    /**
     * 打开后置摄像头
     */
    public static Camera openBackCamera() {
        int numberOfCameras = 0;
        try {
            numberOfCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    return Camera.open(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置摄像机参数并开始预览
     */
    public final void startPreview(Camera camera, SurfaceView surfaceView, SurfaceHolder holder) {
        // Any exception during setup is only printed, leaving the preview unstarted. The order
        // matters: the preview size is set before configurePictureSize because that method reads
        // it, and setParameters runs before startPreview.
        try {
            try {
                int screenWidth = surfaceView.getWidth();
                int screenHeight = surfaceView.getHeight();
                // The display is rotated 90 degrees for portrait, so camera sizes (landscape) are
                // matched with width against the view height and height against the view width.
                camera.setDisplayOrientation(90);
                Camera.Parameters parameters = camera.getParameters();
                LogUtils.error(TAG, "screenHeight:" + screenHeight + " screenWidth:" + screenWidth);
                List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
                Camera.Size fitPreviewSize = null;
                Camera.Size largestPreviewSize = null;
                Camera.Size fitSize = null;
                Camera.Size halfFitPreviewSize = null;
                if (previewSizes != null) {
                    float fitRatio = 0.f;
                    // View height over width; for example a 1080x1920 view gives 1.778, and a
                    // 1920x1080 preview size gives the same prop, a difference of 0.
                    float fitScreenRatio = (float) screenHeight / screenWidth;
                    for (Camera.Size s : previewSizes) {
                        // 过滤正方形
                        if (s.width == s.height)
                            continue;
                        // A size replaces the current largest only when both its sides are at
                        // least as big.
                        if (largestPreviewSize == null || (s.width >= largestPreviewSize.width && s.height >= largestPreviewSize.height))
                            largestPreviewSize = s;
                        LogUtils.error(TAG, "previewSize width:" + s.width + " height:" + s.height);
                        float prop = (float) s.width / s.height;
                        // 限制大小
                        if (s.height >= screenWidth) {
                            // 第一次赋值
                            if (fitSize == null) {
                                // Only sizes whose height covers the view width are candidates;
                                // among them the one whose ratio is closest to the view's wins,
                                // and the first one seen wins ties.
                                fitRatio = Math.abs(prop - fitScreenRatio);
                                fitSize = s;
                            } else {
                                float p = Math.abs(prop - fitScreenRatio);
                                if (p < fitRatio) {
                                    fitRatio = p;
                                    fitSize = s;
                                }
                            }
                        }
                        // 与屏幕尺寸完全匹配
                        if (s.width == screenHeight && s.height == screenWidth) {
                            // An exact match ends the scan, so later sizes are not looked at, even
                            // for the largest size.
                            fitPreviewSize = s;
                            break;
                        }
                        // 记录第一个单边与屏幕匹配的尺寸
                        if (halfFitPreviewSize == null && (s.width == screenHeight || s.height == screenWidth))
                            halfFitPreviewSize = s;
                    }
                    // Precedence: exact match, then the closest ratio among big-enough sizes, then
                    // the first size matching one side, then the largest size. With sizes
                    // 1280x720, 1920x1080 and 2560x1440 on a 1080x1920 view, 1920x1080 is an exact
                    // match and is used.
                    if (fitPreviewSize == null)
                        fitPreviewSize = fitSize;
                    if (fitPreviewSize == null)
                        fitPreviewSize = halfFitPreviewSize;
                    if (fitPreviewSize != null)
                        largestPreviewSize = fitPreviewSize;
                    // If every supported size is square, nothing is chosen and the camera keeps
                    // its default preview size.
                    if (largestPreviewSize != null) {
                        LogUtils.error(TAG, "setPreviewSize width:" + largestPreviewSize.width + " height:" + largestPreviewSize.height);
                        parameters.setPreviewSize(largestPreviewSize.width, largestPreviewSize.height);
                    } else {
                        LogUtils.error(TAG, "setPreviewSize failed fitSize=null");
                    }
                }
                configurePictureSize(parameters, screenWidth, screenHeight);
                // 宽高不一致时，手动修正SurfaceView的宽高
                Camera.Size size = parameters.getPreviewSize();
                // When the chosen preview differs from the view in both width and height, the
                // layout params get the screen width and a height scaled by long over short side;
                // a 1280x720 preview on a 1080-wide screen gives 1280/720*1080 = 1920.
                if (size.width != screenWidth && screenHeight != size.height) {
                    ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
                    layoutParams.width = DeviceUtils.getScreenWidth(UserCenterConfig.app);
                    int sWidth = size.width < size.height ? size.width : size.height;
                    int lHeight = size.height > size.width ? size.height : size.width;
                    layoutParams.height = (int) ((double) lHeight / sWidth * layoutParams.width);
                }
                // Continuous-picture focus is set only when the device lists it; otherwise the
                // default focus mode stays.
                List<String> focusModes = parameters.getSupportedFocusModes();
                if (focusModes != null && focusModes.size() > 0) {
                    if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    }
                }
                // JPEG at full quality so captured bytes can be decoded by BitmapFactory in
                // cropAndSave.
                parameters.setPictureFormat(ImageFormat.JPEG);
                parameters.setJpegQuality(100);
                camera.setPreviewDisplay(holder);
                camera.setParameters(parameters);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {

        }
    }

    /**
     * Picks a picture size at least as large as the preview in both sides with the same aspect
     * ratio, preferring the largest exact-ratio match, then the closest ratio, then the largest
     * supported size overall, and records heightOffset from that choice.
     */
    private void configurePictureSize(Camera.Parameters parameters, int screenWidth, int screenHeight) {
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        Camera.Size fitPicSize = null;
        Camera.Size largestPicSize = null;
        Camera.Size fitSize = null;
        float minSizePorp = 0.f;
        Camera.Size previewSize = parameters.getPreviewSize();
        float finalRatio = 0.f;
        // Without a preview size finalRatio stays 0, which turns off ratio matching, so only the
        // largest size can be chosen.
        if (previewSize != null) {
            finalRatio = (float) previewSize.width / previewSize.height;
        }
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                LogUtils.error(TAG, "pictureSize width:" + s.width + " height:" + s.height);
                if (largestPicSize == null)
                    largestPicSize = s;
                else if (s.width >= largestPicSize.width && s.height >= largestPicSize.height)
                    largestPicSize = s;
                if (finalRatio > 0.f && s.width >= previewSize.width && s.height >= previewSize.height) {
                    float ratio = (float) s.width / s.height;
                    // Here 0 means "unset", so a difference of exactly 0 can be
                    // replaced by a later size with a larger difference.
                    if (minSizePorp != 0) {
                        float dif = Math.abs(ratio - finalRatio);
                        if (dif < minSizePorp) {
                            minSizePorp = dif;
                            fitSize = s;
                        }
                    } else {
                        minSizePorp = Math.abs(ratio - finalRatio);
                        fitSize = s;
                    }
                    // 比例相同时取较大的尺寸
                    if (ratio == finalRatio && (fitPicSize == null
                            || (s.width >= fitPicSize.width && s.height >= fitPicSize.height))) {
                        // Exact float comparison works for true multiples: 1920/1080 and 3840/2160
                        // give the same float, so a 3840x2160 picture matches a 1920x1080 preview.
                        fitPicSize = s;
                    }
                }

            }
            if (fitPicSize == null) {
                if (fitSize == null) {
                    fitPicSize = largestPicSize;
                } else {
                    fitPicSize = fitSize;
                }
            }

            // The picture's long over short side times the view width gives the height it would
            // fill in portrait; a 4000x3000 picture on a 1080x1920 view gives 1.333*1080 = 1440,
            // so heightOffset becomes 480.
            double ratio = (double) fitPicSize.width / fitPicSize.height;
            int offsets = (int) (ratio * 1.0 * screenWidth);
            if (offsets < screenHeight)
                heightOffset = screenHeight - offsets;

            if (fitPicSize != null) {
                LogUtils.error(TAG, "setPictureSize width:" + fitPicSize.width + " height:" + fitPicSize.height + " heightOffset:" + heightOffset);
                parameters.setPictureSize(fitPicSize.width, fitPicSize.height);
            } else {
                LogUtils.error(TAG, "setPictureSize failed fitSize=null");
            }
        }
    }

    /**
     * 根据二进制文件进行图片的绘制操作
     *
     * @param data
     * @throws IOException
     */
    public final void processBytes(final byte[] data) throws IOException {
        // Unlike processFile, no loading is shown here; cropping and saving run on a new thread
        // and report back through the handler.
        new Thread(new ImageDecodeTask(this, data)).start();
    }

    /**
     * Decodes the JPEG bytes, rotates them, crops a centred band and writes it as a
     * timestamp-named JPEG in the cache folder, returning its path. On any exception it posts
     * MSG_OCR_FAILED and returns the path from the last successful save instead.
     */
    String cropAndSave(byte[] stream) {
        try {
            LogUtils.error(TAG, "byte流的大小-" + stream.length / 1024 + "KB");
            // 解析二进制为Bitmap图片
            Bitmap bitmap = BitmapFactory.decodeByteArray(stream, 0, stream.length);
            // 旋转图片
            Matrix matrix = new Matrix();
            // The rotation angle in degrees comes from view.getLoginType(); the rotated bitmap
            // replaces the decoded one.
            matrix.postRotate(view.getLoginType());
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            // 中心区域截图
            double perx = 0.048;
            // The crop is inset 4.8% of the width on each side, its top sits at twice that inset
            // plus 20dp, and its height is 70% of its width. For a 1080-wide bitmap: inset 51.84,
            // cropWidth 976, left 51, top 103 plus 20dp, height 683. A region that runs past the
            // bitmap makes createBitmap throw, which is reported as a failure.
            double pctwidth = bitmap.getWidth() * perx;
            LogUtils.error(TAG, "actPositonX-" + pctwidth);
            int cropWidth = (int) ((double) bitmap.getWidth() - (pctwidth * 2));
            int alero = DeviceUtils.dp2px(UserCenterConfig.app, 20f);
            bitmap = Bitmap.createBitmap(bitmap, (int) pctwidth, (int) (pctwidth * 2) + alero, cropWidth, (int) (cropWidth * 0.70));
            // 文件名称
            String imageName = System.currentTimeMillis() + ".jpg";
            // 存放的目录
            String imageCacheDir = UserCenterConfig.app.getExternalCacheDir() + SdkConstants.imageCacheDir;
            // The cache subfolder is created on first use; mkdirs makes any missing parent folders
            // too.
            File imageFile = new File(imageCacheDir);
            if (!imageFile.exists()) {
                imageFile.mkdirs();
            }
            // 文件路径
            imageFile = new File(imageFile, imageName);
            LogUtils.error(TAG, "picPath - " + imageFile.getAbsolutePath());
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The path is kept in the static field so that a later failed call can still return
            // it.
            savedPath = imageCacheDir + imageName;
            LogUtils.error(TAG, "保存到本地的路径 - " + savedPath);
            return savedPath;
        } catch (Exception e) {
            e.printStackTrace();
            this.handler.sendEmptyMessage(MSG_OCR_FAILED);
        }
        return savedPath;
    }

}
