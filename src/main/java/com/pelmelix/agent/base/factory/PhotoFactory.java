/*
 * Wraps the face-liveness and OCR SDKs, a photo picker screen and an image upload for the app's
 * screens. The static initFaceConfig and initOCR set up the SDK singletons for the whole process,
 * so they run before the liveness screen or any recognition call. Some instance methods open a
 * screen with startActivityForResult, and the caller must then match request_code_face,
 * request_code_ocr or request_code_select_photo in its own onActivityResult. The others run an
 * asynchronous recognition or upload that shows a loading dialog, closes it on success or failure,
 * and passes the result to a callback the caller supplies. onDestroy releases the OCR singleton.
 */
package com.pelmelix.agent.base.factory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.pelmelix.agent.base.Interface.OCRBankCardCallBack;
import com.pelmelix.agent.base.Interface.OCRBusinessCallBack;
import com.pelmelix.agent.base.Interface.OCRIDCardCallBack;
import com.pelmelix.agent.base.Interface.OCRResponseCallBack;
import com.pelmelix.agent.base.Interface.UploadImageCallBack;
import com.pelmelix.agent.base.application.AgentApplication;
import com.pelmelix.agent.base.constants.Constants;
import com.pelmelix.agent.base.utils.Config;
import com.pelmelix.agent.model.UploadImageRsp;
import com.pelmelix.hyl.lib.photo.big.photo.ShowBigPhotoActivity;
import com.pelmelix.hyl.net.UploadManager;
import com.pelmelix.hyl.utils.ActivityFactory;
import com.pelmelix.hyl.utils.PelmelixUtil;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhotoFactory {

    /**
     * The picker is named by its fully qualified class name as a string rather than a class
     * literal, so the compiler won't catch a rename of that class.
     */
    private static final String photo_select_activity = "com.pelmelix.hyl.lib.photo.select.PhotoSelectActivity";//  图片选择页面

    /**
     * Request codes that come back to the calling activity's onActivityResult. They must not clash
     * with any other request codes that activity uses, or the results can't be told apart.
     */
    public static final int request_code_face = 9999;//人脸识别请求CODE
    public static final int request_code_ocr = 8888;//ocr识别请求CODE
    public static final int request_code_select_photo = 7777;//图库获取照片

    /**
     * Values sent as the "Type" extra by selectPhoto. The mapping is inverted: 0 means crop and 1
     * means no crop.
     */
    public static final int type_crop_no = 1; //不裁剪
    public static final int type_crop_yes = 0; //裁剪

    /**
     * Values sent as the "getPhotoType" extra by selectPhoto to limit the picker to the camera,
     * the gallery or both.
     */
    public static final int get_photo_carmer = 0; // 只能打开摄像头
    public static final int get_photo_pic = 1; // 只能打开图库
    public static final int get_photo_all = 2; // 可以打开摄像头或者图库

    public PhotoFactory() {
    }

    /**
     * Uses AgentApplication.context, so the application must have set that field before this
     * static method is called.
     */
    public static void initFaceConfig() {
        // 应用上下文
        // 申请License取得的APPID
        // assets目录下License文件名
        FaceSDKManager.getInstance().initialize(AgentApplication.context, Config.licenseID,
                Config.licenseFileName);
        // Reads the SDK's current config, changes it, and writes it back with setFaceConfig at the
        // end. Anything set after that final call is not part of the stored config.
        FaceConfig faceConfig = FaceSDKManager.getInstance().getFaceConfig();

        // 活体动作列表及是否随机
        faceConfig.setLivenessTypeList(AgentApplication.livenessList);
        faceConfig.setLivenessRandom(AgentApplication.isLivenessRandom);

        // 模糊度
        faceConfig.setBlurnessValue(0.7f);

        // 光照
        faceConfig.setBrightnessValue(60f);

        // 裁剪人脸大小
        faceConfig.setCropFaceValue(400);

        // 人脸yaw,pitch,row 角度
        faceConfig.setHeadPitchValue(10);
        faceConfig.setHeadRollValue(10);
        faceConfig.setHeadYawValue(10);

        // 最小检测人脸
        faceConfig.setMinFaceSize(150);

        // 人脸偏移比率
        faceConfig.setNotFaceValue(0.6f);

        // 人脸遮挡范围
        faceConfig.setOcclusionValue(0.4f);

        // 是否进行质量检测
        faceConfig.setCheckFaceQuality(true);

        faceConfig.setSound(true);

        // 解码多线程个数
        faceConfig.setFaceDecodeNumberOfThreads(2);

        // 是否声音提示
        faceConfig.setSound(true);
        FaceSDKManager.getInstance().setFaceConfig(faceConfig);
    }

    /**
     * Starts an asynchronous token request on the OCR singleton and returns before the token
     * arrives. Callers must not assume recognition is ready as soon as this returns.
     */
    public static void initOCR(Context context) {
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                accessToken.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
            }
        }, context);
    }

    /**
     * The liveness result comes back in the caller's onActivityResult under request_code_face.
     */
    public void startFaceLivenessActivity(Activity activity) {
        Intent intent = new Intent(activity, FaceLivenessActivity.class);
        activity.startActivityForResult(intent, request_code_face);
    }

    /**
     * The camera writes its capture to filePath and returns under request_code_ocr. contentType
     * tells the camera which kind of document is being shot. nativeToken carries the license read
     * from the OCR singleton, with nativeEnable set.
     */
    public void openCamera(Activity activity, String filePath, String contentType) {
        Intent intent = new Intent(activity, CameraActivity.class);
        // Creates the image cache directory if it is missing, so the capture has somewhere to be
        // written.
        File mFile = new File(Constants.IMAGE_CACHE_PATH);
        if (!mFile.exists()) {
            mFile.mkdirs();
        }
        intent.putExtra("outputFilePath",
                filePath);
        intent.putExtra("nativeToken",
                OCR.getInstance().getLicense());
        intent.putExtra("nativeEnable",
                true);
        intent.putExtra("contentType", contentType);
        activity.startActivityForResult(intent, request_code_ocr);
    }

    /**
     * Passes a crop mode (type_crop_yes or type_crop_no) and a source mode (one of the get_photo_
     * values). The chosen photo comes back under request_code_select_photo.
     */
    public void selectPhoto(Activity activity, int type, int getPhotoType) {
        Intent intent = new Intent();
        intent.putExtra("Type", type);
        intent.putExtra("getPhotoType", getPhotoType);
        ActivityFactory.startActivityForResult(activity, intent, photo_select_activity, request_code_select_photo);
    }

    /**
     * Recognizes one side of an ID card from a local image file. idCardSide goes to the SDK and is
     * echoed back to the callback, so the caller can tell a front result from a back result.
     */
    public void ocrIdCard(final Context context, final String idCardSide, String imagePath, final OCRIDCardCallBack cardCallBack) {
        final LoadingDialog recLoading = new LoadingDialog(context, "\u8eab\u4efd\u8bc1\u8bc6\u522b\u4e2d...");
        recLoading.show();
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(imagePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量
        param.setImageQuality(20);
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // The dialog is closed on both paths. A null result or a null callback delivers
                // nothing, and an error only shows a toast, so the callback never hears about
                // failures.
                recLoading.dismiss();
                if (result != null && cardCallBack != null) {
                    cardCallBack.onSuccess(result, idCardSide);
                }
            }

            @Override
            public void onError(OCRError error) {
                recLoading.dismiss();
                ToastUtils.show(context, "\u8bc6\u522b\u5931\u8d25,\u8bf7\u91cd\u65b0\u518d\u8bd5", true);
            }
        });
    }


    /**
     * 营业执照识别
     */
    public void ocrBusinessLicence(final Context context, String imagePath, final OCRBusinessCallBack callBack) {
        // Sends the image for business-license recognition and passes the raw JSON response string
        // to the callback without parsing it. Extracting fields is left to the caller, and a
        // failure only shows a toast.
        final LoadingDialog recLoading = new LoadingDialog(context, "\u8425\u4e1a\u6267\u7167\u8bc6\u522b\u4e2d...");
        recLoading.show();
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(imagePath));
        OCR.getInstance().recognizeBusinessLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                recLoading.dismiss();
                if (callBack != null) {
                    callBack.onSuccess(result.getJsonRes());
                }
            }

            @Override
            public void onError(OCRError error) {
                recLoading.dismiss();
                // 调用失败，提示用户
                ToastUtils.show(context, "\u8bc6\u522b\u5931\u8d25,\u8bf7\u91cd\u65b0\u518d\u8bd5", true);
            }
        });
    }

    /**
     * 银行卡识别
     */
    public void ocrBankCard(final Context context, String imagePath, final OCRBankCardCallBack callBack) {
        // Only the card number reaches the callback, and only when it is non-empty. An empty
        // number ends with the dialog closed and no toast, so the user sees nothing.
        final LoadingDialog ocrLoading = new LoadingDialog(context, "\u94f6\u884c\u5361\u8bc6\u522b\u4e2d");
        ocrLoading.show();

        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(imagePath));
        OCR.getInstance().recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                if (result != null) {
                    String cardNumber = result.getBankCardNumber();
                    if (!TextUtils.isEmpty(cardNumber) && callBack != null) {
                        callBack.onSuccess(cardNumber);
                    }
                }
                // This dismiss comes after the callback, so the dialog stays up while the callback
                // runs.
                ocrLoading.dismiss();
            }

            @Override
            public void onError(OCRError error) {
                ToastUtils.show(context, "\u8bc6\u522b\u5931\u8d25,\u8bf7\u624b\u52a8\u8f93\u5165");
                ocrLoading.dismiss();
            }
        });
    }

    /**
     * 驾驶证识别
     */
    public void ocrDriverCard(final Context context, String imagePath, final OCRResponseCallBack callBack) {
        // Driving-license recognition. Direction detection is switched on as a raw request
        // parameter, and the whole response object goes to the callback.
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(imagePath));
        // 设置方向检测
        param.putParam("detect_direction", true);

        final LoadingDialog ocrLoading = new LoadingDialog(context, "\u9a7e\u9a76\u8bc1\u8bc6\u522b\u4e2d");
        ocrLoading.show();
        OCR.getInstance().recognizeDrivingLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                if (callBack != null) {
                    callBack.onSuccess(result);
                }
                ocrLoading.dismiss();
            }

            @Override
            public void onError(OCRError error) {
                ToastUtils.show(context, "\u9a7e\u9a76\u8bc1\u8bc6\u522b\u5931\u8d25,\u8bf7\u91cd\u65b0\u62cd\u6444");
                ocrLoading.dismiss();
            }
        });
    }

    /**
     * 行驶证识别
     */
    public void ocrVehicleLicense(final Context context, String imagePath, final OCRResponseCallBack callBack) {

        // Follows the same flow as ocrDriverCard, but against vehicle-license recognition and with
        // its own failure toast.
        OcrRequestParams param = new OcrRequestParams();

        param.setImageFile(new File(imagePath));
        // 设置方向检测
        param.putParam("detect_direction", true);
        final LoadingDialog ocrLoading = new LoadingDialog(context, "\u884c\u9a76\u8bc1\u8bc6\u522b\u4e2d");
        ocrLoading.show();
        OCR.getInstance().recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                if (callBack != null) {
                    callBack.onSuccess(result);
                }
                ocrLoading.dismiss();
            }

            @Override
            public void onError(OCRError error) {
                ToastUtils.show(context, "\u884c\u9a76\u8bc1\u8bc6\u522b\u5931\u8d25,\u8bf7\u91cd\u65b0\u62cd\u6444");
                ocrLoading.dismiss();
            }
        });
    }

    /**
     * 车牌号识别
     */
    public void ocrPlate(final Context context, String imagePath, final OCRResponseCallBack callBack) {
        // Plate recognition runs without direction detection. Unlike the two license methods, it
        // closes the dialog before the callback runs.
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(imagePath));
        final LoadingDialog ocrLoading = new LoadingDialog(context, "\u8f66\u724c\u53f7\u8bc6\u522b\u4e2d");
        ocrLoading.show();
        OCR.getInstance().recognizeLicensePlate(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                ocrLoading.dismiss();
                if (callBack != null) {
                    callBack.onSuccess(result);
                }
            }

            @Override
            public void onError(OCRError error) {
                ToastUtils.show(context, "\u8f66\u724c\u8bc6\u522b\u5931\u8d25,\u8bf7\u91cd\u65b0\u62cd\u6444");
                ocrLoading.dismiss();
            }
        });
    }

    /**
     * 图片上传
     */
    public void uploadImage(String filePath, final Context context, final int uploadType, final UploadImageCallBack callBack) {
        // Uploads a single file and reports the first access URL back together with uploadType.
        // uploadType is passed through unchanged, so one callback can serve several upload slots.
        final LoadingDialog loadingDialog = new LoadingDialog(context, "\u56fe\u7247\u4e0a\u4f20\u4e2d...");
        loadingDialog.show();
        ArrayList<File> list = new ArrayList<>();
        list.add(new File(filePath));
        // Runs on the io() scheduler and delivers results on the main thread. The dialog is dismissed on next, on error and on completion,
        // and repeated dismiss calls are tolerated.
        UploadManager.getInstance().upload(System.getProperty("agent.upload.url", "https://upload.example/v14-irta/api/static/img/upload.do"), null, list).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                ToastUtils.show(context, "\u4e0a\u4f20\u5931\u8d25");
            }

            @Override
            public void onNext(String response) {
                loadingDialog.dismiss();
                UploadImageRsp rsp = JSON.parseObject(response, UploadImageRsp.class);
                // The response lists its access URLs in one ';'-separated string; for example,
                // "a.jpg;b.jpg" passes on only "a.jpg". An empty list or a null callback delivers
                // nothing and shows no toast.
                ArrayList<String> lists = PelmelixUtil.strToList(rsp.getAccessUrls(), ";");
                if (lists != null && lists.size() > 0 && callBack != null) {
                    String url = lists.get(0);
                    callBack.success(url, uploadType);
                }
            }
        });
    }

    /**
     * 查看大图
     */
    public void showBigPhoto(Context mContext, ArrayList<String> lists) {
        // Always opens the viewer at position 0, the first image in the list.
        Intent mIntent = new Intent(mContext, ShowBigPhotoActivity.class);
        mIntent.putExtra("imageLists", lists);
        mIntent.putExtra("position", 0);
        mContext.startActivity(mIntent);
    }


    /**
     * Any exception thrown by release is caught and printed, so the caller's teardown continues.
     */
    public void onDestroy() {
        try {
            if (OCR.getInstance() != null) {
                OCR.getInstance().release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
