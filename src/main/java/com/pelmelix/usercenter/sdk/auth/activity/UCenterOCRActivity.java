/*
 * Runs a full-screen back-camera capture screen for document photos. onCreate sizes a mask frame
 * and tip text from the screen width and the certType extra. The SurfaceHolder callbacks open,
 * preview and release the camera, and the shutter button or the hardware camera key passes the
 * JPEG bytes to OcrPresenter. The presenter calls back through the LoginStateCallback methods to
 * show or hide a wait dialog, toast a message, read the display rotation, or finish with a file
 * path as the result. The camera field is shared by these paths and is set back to null after each
 * release. Camera and storage permissions are requested one after the other with request codes 98
 * and 97.
 */
package com.pelmelix.usercenter.sdk.auth.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmelix.usercenter.sdk.auth.R;
import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.presenter.OcrPresenter;
import com.pelmelix.usercenter.sdk.auth.utils.ActivityStack;
import com.pelmelix.usercenter.sdk.auth.utils.DeviceUtils;
import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;
import com.pelmelix.usercenter.sdk.auth.utils.ToastUtils;
import com.pelmelix.usercenter.sdk.auth.utils.UriPathUtils;
import com.pelmelix.usercenter.sdk.auth.view.LoginStateCallback;
import com.pelmelix.usercenter.sdk.auth.view.UCenterMaskView;
import com.pelmelix.usercenter.sdk.auth.view.UCenterTitleView;

public class UCenterOCRActivity extends UCenterBaseActivity implements
        SurfaceHolder.Callback, View.OnClickListener, LoginStateCallback {
    /*sd卡权限*/
    static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /*相机权限*/
    static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA};
    private String tag = getClass().getName();
    /*证件类型*/
    private String certType = "";
    private SurfaceView surfaceView;
    private TextView tipsText;
    private FrameLayout rootLayout;
    private LinearLayout cancelLayout;
    private ImageView photoImage;
    private RelativeLayout driverInfoBottomLayout;
    private UCenterMaskView maskView;
    private RelativeLayout driverInfoTopLayout;
    /**
     * Presenter that starts previews and processes captured or picked images; it is created as the
     * last step of onCreate.
     */
    private OcrPresenter cameraManager;
    private UCenterTitleView titleView;
    /*表示是否拍照完成并已经在表示图片指示器图片*/
    private boolean photoTaken = false;
    private LinearLayout takePhotoLayout;
    private SurfaceHolder surfaceHolder;
    /**
     * Open camera handle, or null when none is held; openCamera, releaseCamera and
     * surfaceDestroyed set it back to null after releasing it.
     */
    private Camera camera;
    /*是否开启闪光灯*/
    private boolean flashOn = false;
    private TextView flashlightText;
    private ImageView nationalEmblemImage;
    private ImageView flashlightImage;
    /*闪光灯区域*/
    private LinearLayout flashLayout;

    /**
     * 申请相机和存储权限
     */
    static void checkPermissions(UCenterOCRActivity activity) {
        // Below API 23, permissions are granted at install, so nothing is requested. Each call
        // raises at most one dialog: camera first (code 98). Storage (code 97) is asked for here
        // only when camera is already granted; otherwise onRequestPermissionsResult asks for it
        // after the camera answer.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(activity, CAMERA_PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, 98);
            } else if (ContextCompat.checkSelfPermission(activity, STORAGE_PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, 97);
            }
        }
    }

    @Override
    public final void showLoading() {
        // Presenter callback that shows the base activity's wait dialog with an empty message;
        // hideLoading below dismisses it.
        LogUtils.error(tag, "showWaitingDialog");
        showWaitDialog("");
    }

    @Override
    public final void hideLoading() {
        LogUtils.error(tag, "hideDialog");
        dismissWaitDialog();
    }

    /**
     * ToastLong
     *
     * @param stringId
     */

    @Override
    public final void setLoginType(int stringId) {
        // Shows the given string resource id as a long toast.
        ToastUtils.showLong(stringId);
    }


    /**
     * 打开后置摄像头开始预览，但是并未开始识别
     */
    void openCamera() {
        // Any camera already held is released first, because opening the same device again while
        // it is held fails.
        if (camera != null) {
            releaseCamera();
        }
        try {
            // openBackCamera may return null, in which case no preview starts and camera stays
            // null. Any exception during open or preview releases whatever was opened, so a
            // half-started camera is not kept.
            camera = OcrPresenter.openBackCamera();
            if (null != camera) {
                cameraManager.startPreview(camera, surfaceView, surfaceHolder);
            }
        } catch (final Exception e) {
            e.printStackTrace();
            releaseCamera();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercenter_ocr);
        surfaceView = (SurfaceView) findViewById(R.id.sfv_user_center_orc_view);
        rootLayout = (FrameLayout) findViewById(R.id.fl_user_center_layout);
        cancelLayout = (LinearLayout) findViewById(R.id.ll_user_center_ocr_cancel);
        photoImage = (ImageView) findViewById(R.id.iv_user_center_ocr_photo_image);
        driverInfoBottomLayout = (RelativeLayout) findViewById(R.id.rl_user_center_ocr_driver_info_bottom);
        maskView = (UCenterMaskView) findViewById(R.id.ucmv_user_center_mask_view);
        driverInfoTopLayout = (RelativeLayout) findViewById(R.id.rl_user_center_ocr_driver_info_top);
        takePhotoLayout = (LinearLayout) findViewById(R.id.ll_user_center_ocr_take_photo);
        flashlightText = (TextView) findViewById(R.id.tv_user_center_orc_flashlight);
        titleView = (UCenterTitleView) findViewById(R.id.utv_user_center_orc_title_view);
        nationalEmblemImage = (ImageView) findViewById(R.id.iv_user_center_ocr_national_emblem);
        flashlightImage = (ImageView) findViewById(R.id.iv_user_center_orc_flashlight);
        titleView.setTitle(getResources().getString(R.string.user_center_idcard_take_photo));
        titleView.setListener(new OcrTitleListener(UCenterOCRActivity.this));
        tipsText = findViewById(R.id.tv_user_center_ocr_maskview_tips);
        flashLayout = findViewById(R.id.ll_user_center_ocr_flash);
        surfaceHolder = surfaceView.getHolder();
        // The surface callbacks below drive camera open, preview and release, which ties the
        // camera's lifetime to the surface rather than to onResume/onPause.
        surfaceHolder.addCallback(this);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // 保持屏幕常亮
        surfaceHolder.setKeepScreenOn(true);
        // certType picks the layout. "0" puts the portrait icon at the top right at 110x108 dp.
        // "2" or "3" puts a 78 dp square icon at the bottom right. Any other value, including "1"
        // and null, keeps the XML layout.
        certType = getIntent().getStringExtra(SdkConstants.typeKey);
        // This single params object is changed in place and set back only inside the matching
        // branch.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nationalEmblemImage.getLayoutParams();
        if ("0".equals(certType)) {
            nationalEmblemImage.setImageResource(R.drawable.user_center_ocr_persion_icon);
            params.height = DeviceUtils.dp2px(this, 110);
            params.width = DeviceUtils.dp2px(this, 108);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.setMargins(0, DeviceUtils.dp2px(this, 54), DeviceUtils.dp2px(this, 30), 0);
            nationalEmblemImage.setLayoutParams(params);
        } else if ("2".equals(certType) || "3".equals(certType)) {
            nationalEmblemImage.setImageResource(R.drawable.user_center_ocr_persion_icon);
            params.height = DeviceUtils.dp2px(this, 78);
            params.width = params.height;
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMargins(0, 0, DeviceUtils.dp2px(this, 28), DeviceUtils.dp2px(this, 23));
            nationalEmblemImage.setLayoutParams(params);
        }
        // The ID-card tip is shown for "0" and "1"; every other value, including a missing extra,
        // gets the vehicle license tip.
        if ("0".equals(certType) || "1".equals(certType)) {
            tipsText.setText(R.string.user_center_ocr_id_card_tip);
        } else {
            tipsText.setText(R.string.user_center_ocr_vehicle_travel_license_tip);
        }
        cancelLayout.setOnClickListener(this);
        flashLayout.setOnClickListener(this);
        photoImage.setOnClickListener(this);
        takePhotoLayout.setOnClickListener(this);
        if (null != maskView) {
            // The side margin is 4.8% of the screen width, and the frame height is 70% of the
            // remaining width. Example with a 1080 px screen: width = 51.84, maskViewWidth =
            // (int)(1080 - 103.68) = 976, maskViewHeight = 683.2.
            double width = DeviceUtils.getScreenWidth(this) * 0.048;
            int maskViewWidth = (int) (DeviceUtils.getScreenWidth(this) - 2 * width);
            double maskViewHeight = (double) maskViewWidth * 0.70;
            // A 20 dp band taken off the top of the frame; it shifts the content layout and the
            // mask rectangle down by the same amount.
            int height = DeviceUtils.dp2px(UserCenterConfig.app, 20);
            LogUtils.error(tag, "要设置宽-高==" + maskViewWidth + "---" + maskViewHeight);
            RelativeLayout.LayoutParams tipsParams = (RelativeLayout.LayoutParams) tipsText.getLayoutParams();
            // Places the tip 14 dp below the frame's bottom edge. With the 1080 px example, that
            // edge is at 103 + 683 = 786 px.
            tipsParams.topMargin = DeviceUtils.dp2px(this, 14) + (int) (width * 2) + (int) maskViewHeight;
            tipsText.setLayoutParams(tipsParams);
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) driverInfoTopLayout.getLayoutParams();
            contentParams.leftMargin = (int) width;
            contentParams.rightMargin = (int) width;
            // The top offset is two side margins plus the 20 dp band; with 1080 px and a 60 px
            // band, that gives (int)(103.68 + 60) = 163.
            contentParams.topMargin = (int) (width * 2 + height);
            contentParams.width = (int) maskViewWidth;
            contentParams.height = (int) (maskViewHeight - height);
            driverInfoTopLayout.setLayoutParams(contentParams);
            // With the 1080 px example and a 60 px band, the rectangle is (51, 163, 1027, 786).
            // Its left, top and right edges match the content layout set above, so the mask hole
            // lines up with it.
            Rect centerRect = new Rect((int) width,
                    (int) (width * 2 + height), (int) (width + maskViewWidth),
                    (int) (width * 2) + (int) maskViewHeight);
            maskView.setCenterRect(centerRect);
        }
        // Created after all views and the holder are set up, because the presenter is given this
        // activity.
        cameraManager = new OcrPresenter(UCenterOCRActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts an OcrTaskRunnable to run 1000 ms after each resume, using the title view's
        // message queue.
        titleView.postDelayed(new OcrTaskRunnable(this), 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 根据屏幕方向获取相机旋转角度
     *
     * @return 旋转角度
     */

    @Override
    public final int getLoginType() {
        // Maps display rotation to a camera rotation for a back camera mounted at 90 degrees:
        // portrait (ROTATION_0) gives 90, ROTATION_90 gives 0, ROTATION_180 gives 270,
        // ROTATION_270 gives 180. Any other value returns 0.
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 90;
                break;
            case Surface.ROTATION_90:
                degrees = 0;
                break;
            case Surface.ROTATION_180:
                degrees = 270;
                break;
            case Surface.ROTATION_270:
                degrees = 180;
                break;
            default:
                break;
        }
        return degrees;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            LogUtils.debug(tag, "onActivityResult");
            switch (requestCode) {
                // Request code 99 carries a picked image URI. It is resolved to a file path and
                // sent to the presenter; a cancelled result or null data does nothing. Any
                // exception here is only printed.
                case 99:
                    if (null != data && resultCode == RESULT_OK) {
                        String path = UriPathUtils.getPathFromUri(UCenterOCRActivity.this, data.getData());
                        LogUtils.debug(tag, "onActivityResult select Path:" + path);
                        cameraManager.processFile(path);
                    }
                    break;
                default:
                    break;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // isFastClick filters rapid repeat taps, so only one takePicture is started at a time.
        if (i == R.id.ll_user_center_ocr_take_photo) {
            LogUtils.error(tag, "拍照。。。。。");
            if (!DeviceUtils.isFastClick()) {
                try {
                    if (camera != null) {
                        // Only the JPEG callback is passed; the shutter and raw callbacks are
                        // null.
                        camera.takePicture(null, null, new PhotoCallback());
                    } else {
                        LogUtils.error(tag, "未被初始化。。。。");
                    }
                } catch (Exception e) {
                    LogUtils.error(tag, "拍照的异常 -- " + e.toString());
                }
            }
        } else if (i == R.id.ll_user_center_ocr_flash) {
            try {
                // The new state is the opposite of flashOn. The text and icon are updated together
                // with the camera flash mode.
                Boolean isOn = !flashOn;
                try {
                    if (null != camera) {
                        try {
                            Camera.Parameters parameter = camera.getParameters();
                            // Parameters are written once unchanged and again after the mode is
                            // set; only the second write carries the new flash mode.
                            camera.setParameters(parameter);
                            if (isOn) {
                                //开启闪光灯
                                parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                                flashlightText.setText(R.string.user_center_close);
                                flashlightImage.setImageResource(R.drawable.user_center_ocr_flashlight_on);
                            } else {
                                //关闭闪光灯
                                parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                                flashlightText.setText(R.string.user_center_ocr_flashlight);
                                flashlightImage.setImageResource(R.drawable.user_center_ocr_flashlight_off);
                            }
                            camera.setParameters(parameter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The flag flips after the camera block in every case, so consecutive taps
                // alternate between requesting torch and off.
                flashOn = !flashOn;
            } catch (Exception e) {
                LogUtils.error(tag, "打开手电筒抛出的异常 -- " + e.toString());
            }
        } else if (i == R.id.ll_user_center_ocr_cancel) {
            // Cancel closes this screen through ActivityStack without setting a result.
            ActivityStack.getInstance().finishActivity(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // 判断设备是否有相机
        final PackageManager pm = getPackageManager();
        // Devices without a camera feature never open one here; surfaceChanged can still try on
        // API 23+ if permission is granted.
        boolean ret = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
        if (ret) {
            if (null == camera) {
                openCamera();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // On API 23+, every surface change reopens the camera when camera permission is granted;
        // openCamera releases the old handle first. Without permission, nothing happens until
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {//部分权限需要动态获取
            int permission = ContextCompat.checkSelfPermission(this, CAMERA_PERMISSIONS[0]);
            if (permission == PackageManager.PERMISSION_GRANTED) {//相机
                LogUtils.error(tag, "surfaceChanged:");
                openCamera();//如果有权限，这里将拍照功能打开
            }
        } else {
            // Below API 23, only the preview is restarted on the camera opened in surfaceCreated.
            cameraManager.startPreview(camera, surfaceView, surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is released when the surface goes away, so it is not held while this screen
        // is hidden.
        if (null != camera) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 照相回调
     */
    private final class PhotoCallback implements Camera.PictureCallback {
        @Override
        public final void onPictureTaken(byte[] data, Camera camera) {
            try {
                // 保存到本地
                showLoading();
                // The wait dialog is shown before the bytes are handed over; the presenter later
                // hides it or finishes through showError.
                cameraManager.processBytes(data);
                camera.stopPreview();
                // Set only after the preview has stopped, marking that a photo is now being
                // processed.
                photoTaken = true;
            } catch (final Exception e) {
                e.printStackTrace();
                LogUtils.error(tag, "保存到本地的异常 --" + e.toString());
            }
        }
    }

    /**
     * 释放摄像头
     */
    private void releaseCamera() {
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
                LogUtils.error(tag, "freeCameraResource");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        switch (keyCode) {
            case KeyEvent.KEYCODE_CAMERA:
                try {
                    // Only the first press of the hardware camera key takes a picture;
                    // auto-repeats are ignored. Exceptions are swallowed.
                    if (null != camera && event.getRepeatCount() == 0) {
                        // 设置照相事件的回调对象
                        camera.takePicture(null, null, new PhotoCallback());
                    }
                } catch (Exception e) {
                }
                break;

            default:
                break;
        }
        // The key is always passed on to the default handling as well.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 调用相机权限回调
     *
     * @param requestCode  权限请求码
     * @param permissions  权限
     * @param grantResults 回调参数
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            //sd卡权限
            case 97:
                // Storage denial only shows a toast; capture continues.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 获得授权
                } else {
                    // 被禁止授权
                    ToastUtils.showLong("存储权限被拒绝，功能将无法正常使用");
                }
                break;
            case 98:
                // When camera permission is granted, the camera opens at once, without waiting for
                // a surface change.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 获得授权
                    openCamera();
                } else {
                    /*禁止授权情况*/
                    ToastUtils.showLong("相机权限被拒绝，功能将无法正常使用");
                }
                // Storage is requested right after the camera answer, whatever that answer was,
                // which chains the two dialogs started in checkPermissions.
                if (ContextCompat.checkSelfPermission(this, STORAGE_PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, 97);
                }
                break;
            default:
        }
    }

    @Override
    public final void showError(final String resultStr) {
        // This is the success path: resultStr is returned as the image file path with RESULT_OK,
        // and then the screen closes.
        LogUtils.error(tag, "finishOrc   " + resultStr);
        dismissWaitDialog();
        Intent intent = new Intent();
        intent.putExtra(SdkConstants.imageFilePathKey, resultStr);
        UCenterOCRActivity.this.setResult(RESULT_OK, intent);
        ActivityStack.getInstance().finishActivity(UCenterOCRActivity.this);
    }
}
