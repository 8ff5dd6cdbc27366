/*
 * Offers the user a choice of taking a camera photo or picking from the album, then returns one
 * processed image path to the calling activity under "image_path". Each button starts another
 * activity, and onActivityResult routes its result by request code: it may start the system crop
 * screen, copy picked images to a file, or go straight to DecodeImgTask. DecodeImgTask processes
 * the file off the main thread and then sets the result and finishes. The "Type" extra, kept
 * across state saves, decides whether a camera shot is cropped (0) or processed without cropping
 * (1). Touching outside the buttons closes the screen with no result.
 */
package com.pelmelix.hyl.lib.photo.select;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelmelix.hyl.lib.photo.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 类描述：选择照片界面
 */
public class PhotoSelectActivity extends FragmentActivity implements View.OnClickListener {
    private static final String TAG = "PhotoSelectActivity2";
    /**
     * 返回结果中表示删除图片的键
     */
    public static final String KEY_IMAGE_DELETE = "image_delete";

    /**
     * 拍照截图
     */
    private static final int CROP_TAKE_PICTURE = 3;

    /**
     * 选择图片截图
     */
    private static final int CROP_SELECT_PICTURE = CROP_TAKE_PICTURE + 1;

    /**
     * 拍照请求
     */
    private static final int CODE_REQUEST_TAKE_PHOTO = 16;

    /**
     * 选择图片请求
     */
    private static final int CODE_REQUEST_SELECT_PHOTO_FROM_ALBUM = 17;

    /**
     * 从相册中选择图片裁剪
     */
    private static final int CODE_REQUEST_SELECT_PHOTO_CUT_ALBUM = 18;

    /**
     * 直接从相册中选择图片
     */
    private static final int CODE_REQUEST_SELECT_PHOTO = 19;

    /**
     * 选择多张图片
     */
    private static final int CODE_REQUEST_NEW_SELECT_PHOTO = 20;

    private static final int REQUEST_CODE = 0;

    /**
     * 拍照
     **/
    private Button mTakePhotoBtn;

    /**
     * 相册选择
     **/
    private Button mSelectPhotoFromAlbumBtn;

    /**
     * 界面删除
     **/
    private Button mDeleteBtn;

    /**
     * 取消选择
     **/
    private Button mCancelBtn;

    /**
     * 拍照按钮
     **/
    private Button cameraBtn;

    /**
     * 相册选择按钮
     **/
    private Button selectPicBtn;

    /**
     * Popup container, hidden as soon as background work or cropping starts so the choice buttons
     * vanish.
     */
    private RelativeLayout mLayout;

    private static final String EXTRA_TYPE = "Type";

    private static final String EXTRA_OPERATOR_TYPE = "OperatorType";

    /**
     * Operator type from the "Type" extra: 0 crops the camera photo, 1 processes it without
     * cropping, and any other value makes the camera result do nothing.
     */
    private int type;

    /**
     * Read from "getPhotoType" with a default of -1: 0 shows the camera button, 1 the album
     * button, and anything else (including the default) both.
     */
    private int getPhotoType;

    private View mViewLine;

    /**
     * 拍照点击事件监听
     */
    private View.OnClickListener mTakePhotoClickListener;

    /**
     * 选择图片点击事件监听
     */
    private View.OnClickListener mSelectPhotoClickListener;

    /**
     * 取消点击事件监听
     */
    private View.OnClickListener mCancelClickListener;

    /**
     * 删除点击事件监听
     */
    private View.OnClickListener mDeleteClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initViews because getPhotoType picks which buttons are shown,
        // and initListeners must run before setupListeners so the delete button gets a built
        // listener.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        initData();
        initViews();
        initListeners();
        setupListeners();
    }

    private void initData() {
        // When the intent lacks these extras, type falls back to 0 (crop after camera) and
        // getPhotoType to -1 (both buttons).
        if (getIntent() != null){
            type = getIntent().getIntExtra(EXTRA_TYPE, 0);
            getPhotoType = getIntent().getIntExtra("getPhotoType",-1);
        }
    }

    private void initViews() {
        mLayout = (RelativeLayout) findViewById(R.id.rl_popup_photo_select);
        cameraBtn = (Button)findViewById(R.id.btn_take_photo_from_camera);
        cameraBtn.setOnClickListener(this);
        selectPicBtn = (Button)findViewById(R.id.btn_select_photo_from_album);
        selectPicBtn.setOnClickListener(this);
        findViewById(R.id.btn_cancel_select_photo).setOnClickListener(this);
        mDeleteBtn = (Button) findViewById(R.id.btn_delete);
        mViewLine = (View) findViewById(R.id.view_line);
        mDeleteBtn.setVisibility(View.GONE);
        mViewLine.setVisibility(View.GONE);

        if(getPhotoType == 0){
            cameraBtn.setVisibility(View.VISIBLE);
        } else if(getPhotoType == 1){
            selectPicBtn.setVisibility(View.VISIBLE);
        } else {
            cameraBtn.setVisibility(View.VISIBLE);
            selectPicBtn.setVisibility(View.VISIBLE);
        }
    }

    private void initListeners() {
        // Sends RESULT_OK with only KEY_IMAGE_DELETE = "1" and no image path, so the caller can
        // tell a delete from a pick.
        mDeleteClickListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra(KEY_IMAGE_DELETE, "1");
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        };
    }

    private void setupListeners() {
        mDeleteBtn.setOnClickListener(mDeleteClickListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumes reach here, so tapping outside the buttons
        // closes the screen without setting a result.
        finish();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely and leave this screen open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Passes the multi-select picker's path list back under the same "picker_result"
                // key, copied into a new list, and closes at once without DecodeImgTask.
                case CODE_REQUEST_NEW_SELECT_PHOTO:
                    if (data != null) {
                        if (null != data.getStringArrayListExtra("picker_result")) {
                            ArrayList<String> results = data.getStringArrayListExtra("picker_result");
                            ArrayList<String> compressPaths = null;
                            if (null == compressPaths) {
                                compressPaths = new ArrayList<>();
                            }
                            if (null == results) {
                                results = new ArrayList<>();
                            }
                            compressPaths.clear();
                            compressPaths.addAll(results);

                            Intent intent = new Intent();
                            intent.putStringArrayListExtra("picker_result", compressPaths);
                            setResult(RESULT_OK, intent);
                            finish();

                            System.gc();

                        }
                    }
                    break;
                // Only the first picked path is used; it goes to the system cropper at 780x600,
                // and its result returns under CROP_SELECT_PICTURE.
                case CODE_REQUEST_SELECT_PHOTO_CUT_ALBUM:
                    mLayout.setVisibility(View.GONE);
                    if (data.getStringArrayListExtra("picker_result") != null) {
                        ArrayList<String> results = data.getStringArrayListExtra("picker_result");
                        if (results != null && results.size() > 0) {
                            String path = results.get(0);
                            if (!TextUtils.isEmpty(path)) {
                                cropImageUri(path, 780, 600, CROP_SELECT_PICTURE);
                            }
                        }
                    }
                    break;
                // Same first-path selection as above, but the image is processed directly without
                // cropping.
                case CODE_REQUEST_SELECT_PHOTO:
                    mLayout.setVisibility(View.GONE);
                    if (data.getStringArrayListExtra("picker_result") != null) {
                        ArrayList<String> results = data.getStringArrayListExtra("picker_result");
                        if (results != null && results.size() > 0) {
                            String path = results.get(0);
                            if (!TextUtils.isEmpty(path)) {
                                decodeImg(path);
                            }
                        }
                    }
                    break;
                // The camera intent's data is not read here; the photo is found through the file
                // path CameraUtil tracks.
                case CODE_REQUEST_TAKE_PHOTO:
                    switch (type) {
                        case 0:
                            String imagePath = CameraUtil.getRealFilePath();
                            // With more than one dot, the path is cut to the first dot plus three
                            // characters, e.g. "/x/123.jpg.tmp" becomes "/x/123.jpg".
                            if (imagePath.indexOf(".") != imagePath.lastIndexOf(".")){
                                imagePath = imagePath.substring(0, imagePath.indexOf(".") + 4);
                            }
                            Uri imageUri = Uri.parse(UriUtil.getUriPath(imagePath));
                            //调用系统裁剪
                            cropImageUri(imagePath, 780, 600, CROP_TAKE_PICTURE);
                            break;
                        case 1:
                            String imagePathAli = CameraUtil.getRealFilePath();
                            if (imagePathAli.indexOf(".") != imagePathAli.lastIndexOf(".")){
                                imagePathAli = imagePathAli.substring(0, imagePathAli.indexOf(".") + 4);
                            }
                            //拍照图片处理
                            final String takePhotoPath = CameraImgProcessor.processRotatedCameraPic(imagePathAli);
                            decodeImg(takePhotoPath);
                            break;
                    }
                    break;
                case CODE_REQUEST_SELECT_PHOTO_FROM_ALBUM:
                    if (data != null) {
                        // Prefers a bitmap sent inline in the "data" extra; otherwise the image is
                        // loaded from the returned URI after its real path is checked.
                        Bitmap bitmap = data.getParcelableExtra("data");
                        Uri uri = data.getData();
                        // The current time in milliseconds, as text, names the saved copy, so each
                        // save gets a new file name.
                        String filename = System.currentTimeMillis() + "";
                        String imagePath = null;
                        if (bitmap == null) {
                            String imgPath = CameraUtil.getImagePathByUri(this, uri);
                            if (TextUtils.isEmpty(imgPath) || !imgPath.endsWith(".jpg") && !imgPath.endsWith(".JPG") && !imgPath.endsWith(".png") && !imgPath.endsWith(".JPG") || imgPath.endsWith(".jpeg") || imgPath.endsWith(".jpeg")) {
                                android.widget.Toast.makeText(this,"请选择正确的图片格式", Toast.LENGTH_SHORT).show();
                                finish();
                                return;
                            }
                            bitmap = getBitmapFromUri(data.getData());
                        }
                        // An empty path from saveMyBitmap is treated as a bad image: a toast is
                        // shown and the screen closes without a result.
                        String path = CameraUtil.saveMyBitmap(filename, bitmap);
                        if (TextUtils.isEmpty(path)) {
                            android.widget.Toast.makeText(this,"请选择正确的图片格式", Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }
                        imagePath = path;
                        decodeImg(imagePath);
                    }
                    break;
                case CROP_TAKE_PICTURE:
                    // The crop overwrote the camera file in place, so reading the same tracked
                    // path yields the cropped image.
                    String imagePath = CameraUtil.getRealFilePath();
                    if (imagePath.indexOf(".") != imagePath.lastIndexOf(".")){
                        imagePath = imagePath.substring(0, imagePath.indexOf(".") + 4);
                    }
                    decodeImg(CameraUtil.getRealFilePath());
                    break;

                // Handled exactly like CODE_REQUEST_SELECT_PHOTO_FROM_ALBUM: use the inline bitmap
                // or load it from the URI, save a copy, then decode.
                case CROP_SELECT_PICTURE:
                    if (data != null) {
                        Bitmap bitmap = data.getParcelableExtra("data");
                        Uri uri = data.getData();
                        String filename = System.currentTimeMillis() + "";
                        String imagePath2 = null;
                        if (bitmap == null) {
                            String imgPath = CameraUtil.getImagePathByUri(this, uri);
                            if (TextUtils.isEmpty(imgPath) || !imgPath.endsWith(".jpg") && !imgPath.endsWith(".JPG") && !imgPath.endsWith(".png") && !imgPath.endsWith(".JPG") || imgPath.endsWith(".jpeg") || imgPath.endsWith(".jpeg")) {
                                android.widget.Toast.makeText(this,"请选择正确的图片格式", Toast.LENGTH_SHORT).show();
                                finish();
                                return;
                            }
                            bitmap = getBitmapFromUri(data.getData());
                        }
                        String path = CameraUtil.saveMyBitmap(filename, bitmap);
                        if (TextUtils.isEmpty(path)) {
                            android.widget.Toast.makeText(this,"请选择正确的图片格式", Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }
                        imagePath2 = path;
                        decodeImg(imagePath2);
                    }
                    break;
            }
        }
    }

    /**
     * Returns null if the content resolver cannot open or decode the URI, because every exception
     * is caught and printed.
     */
    private Bitmap getBitmapFromUri(Uri uri) {
        Bitmap bmp = null;
        try {
            bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * 后台处理图片，完成后返回图片路径并结束界面
     */
    private class DecodeImgTask extends AsyncTask<String, Void, String> {
        /**
         * The task reaches the activity through the enclosing instance, not this reference;
         * onPostExecute only checks that the reference object exists.
         */
        private WeakReference<Context> mContext;

        public DecodeImgTask(Activity activity) {
            mContext = new WeakReference<Context>(
                    activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLayout.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {
            File f = new File(params[0]);
            // A missing file yields null, which onPostExecute treats as nothing to return.
            if (!f.exists()) return null;
            // The plain path is turned into a file URI string before processing, and onPostExecute
            // turns the result back with UriUtil.getFilePath.
            String imagePath = UriUtil.getUriPath(params[0]);
            return CameraImgProcessor.processCameraPic(imagePath);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (mContext != null) {
                // Only a non-empty result sets RESULT_OK with "image_path" and closes the screen;
                // otherwise the screen stays open with its layout already hidden.
                if (!TextUtils.isEmpty(result)) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("image_path", UriUtil.getFilePath(result));
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
                System.gc();
            }
        }
    }

    private void decodeImg(final String imgPath) {
        DecodeImgTask decodeImgTask = new DecodeImgTask(PhotoSelectActivity.this);
        decodeImgTask.execute(imgPath);
    }

    private void cropImageUri(String imagePath, int outputX, int outputY, int requestCode) {
        File f = new File(imagePath);
        // A missing source file returns silently, so no crop result will ever arrive for this
        // request.
        if (!f.exists()) return;
        Uri imageUri = Uri.parse(UriUtil.getUriPath(imagePath));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // The input URI is also the output URI, so the cropped image replaces the source file on
        // disk; "return-data" false keeps the bitmap out of the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_TYPE, type);
        // CameraUtil saves its own state into the same bundle, and onRestoreInstanceState hands it
        // back so the camera file path lookup still works after the activity is recreated.
        CameraUtil.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        type = savedInstanceState.getInt(EXTRA_TYPE);
        CameraUtil.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        try {
            // The fade transition is applied after super.finish(); any exception from either call
            // is printed and swallowed.
            super.finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_select_photo_from_album) {
            // Opens the single-image picker, whose first chosen path returns through the
            // CODE_REQUEST_SELECT_PHOTO case.
            PhotoPickerActivity.startAcitivty(PhotoSelectActivity.this, false, 0,1, type, CODE_REQUEST_SELECT_PHOTO);
        } else if (id == R.id.btn_take_photo_from_camera) {
            Intent intent = CameraUtil.getCameraIntent(getApplicationContext());
            // getCameraIntent returns null when no suitable camera is available; the user then
            // gets a toast and the screen stays open.
            if (intent != null) {
                startActivityForResult(intent, CODE_REQUEST_TAKE_PHOTO);
            } else {
                android.widget.Toast.makeText(this, "没有合适的相机程序", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.btn_cancel_select_photo) {
            finish();
        }
    }

    /**
     * 启动选择照片界面并等待结果
     *
     * @param activity      context，需为Activity
     * @param operatorType  界面类型
     * @param requestCode   请求code
     */
    public static void startActivity(boolean showVideo,int selectMode,int maxNum,int needCut,boolean isNew,Context activity, int operatorType, int requestCode) {
        // The cast below throws ClassCastException unless activity is an Activity; only
        // operatorType, stored under "Type", is read back by this class.
        Intent start = new Intent(activity, PhotoSelectActivity.class);
        start.putExtra("is_show_camera", showVideo);
        start.putExtra("select_mode", selectMode);
        start.putExtra("max_num", maxNum);
        start.putExtra("EXTRA_NEED_CUT", needCut);
        start.putExtra("EXTRA_IS_NEW", isNew);
        start.putExtra(EXTRA_TYPE, operatorType);
        ((Activity) activity).startActivityForResult(start, requestCode);
    }
}
