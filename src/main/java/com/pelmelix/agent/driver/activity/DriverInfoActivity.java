/*
 * Shows and edits one driver's record: the two sides of an ID card, a driving licence and a
 * road-transport qualification certificate, plus phone, name and ID number. Tapping an image opens
 * the camera or a photo picker through the presenter. The result comes back in onActivityResult,
 * which starts OCR for the ID card and licence or uploads the qualification photo directly. The
 * OCR callbacks fill driverInfoBean and start an upload, and uploadImageCallBack stores the
 * returned URL in the slot named by an integer type from 1 to 4. clickSubmit checks the bean and
 * hands it to the presenter, which reports back through netSuccess, netDeleteSuccess and netEnd.
 */
package com.pelmelix.agent.driver.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.sdk.model.Word;
import com.pelmelix.agent.base.Interface.OCRIDCardCallBack;
import com.pelmelix.agent.base.Interface.OCRResponseCallBack;
import com.pelmelix.agent.base.Interface.UploadImageCallBack;
import com.pelmelix.agent.base.factory.PhotoFactory;
import com.pelmelix.agent.base.utils.EventUtils;
import com.pelmelix.agent.base.view.AuthImage;
import com.pelmelix.agent.base.view.BottomPop;
import com.pelmelix.agent.driver.IView.IDriverInfoView;
import com.pelmelix.agent.driver.presenter.DriverInfoPresenter;
import com.pelmelix.agent.driver.view.PhoneView;
import com.pelmelix.agent.drvier.R;
import com.pelmelix.agent.model.driver.OCRBean;
import com.pelmelix.agent.model.driver.OCRDriverWordsBean;
import com.pelmelix.agent.model.driver.OCRResultBean;
import com.pelmelix.agent.model.driver.bean.DriverInfoBean;
import com.pelmelix.agent.model.driver.rsp.AddDriverRsp;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.utils.ThreadFactory;
import com.pelmelix.hyl.utils.TimeDisplayHelper;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

/**
 * 司机信息界面
 */
@Route(path = "/driver/activity/driverInfo")
public class DriverInfoActivity extends MVPBaseActivity<IDriverInfoView, DriverInfoPresenter> implements IDriverInfoView {


    /**
     * These view fields are assigned by DriverInfoActivity_ViewBinding and set back to null when
     * it unbinds, so they are only usable between binding and unbinding.
     */
    @BindView(R.id.titleview)
    public TitleView titleView;
    // 身份证头像面
    @BindView(R.id.ll_id_card_f)
    public AuthImage fontImage;
    // 身份证国徽面
    @BindView(R.id.ll_id_card_b)
    public AuthImage backImage;
    // 驾驶证
    @BindView(R.id.ll_driver)
    public AuthImage driverImage;
    // 资格证
    @BindView(R.id.ll_qualification)
    public AuthImage qualImage;
    // 手机号
    @BindView(R.id.ll_phone)
    public PhoneView phoneView;
    // 身份证号
    @BindView(R.id.tv_id_card_num)
    public TextView cardNumText;
    // 姓名
    @BindView(R.id.tv_name)
    public TextView nameText;
    @BindView(R.id.btn_next)
    public Button submitBtn;

    /**
     * Holds the window attributes used to dim the screen to alpha 0.7 while the delete popup is
     * open and to restore alpha 1 when it is dismissed.
     */
    private WindowManager.LayoutParams params;
    private LoadingDialog loadingDialog;
    /**
     * Taken from the "displayDetails" intent extra; when true, the submit button stays visible
     * even if the auth status is "1" or "2".
     */
    private boolean displayDetails;
    /**
     * Slot codes passed to uploadImage and returned in uploadImageCallBack.success: 1 is the
     * licence, 2 the ID front, 3 the ID back and 4 the qualification certificate.
     */
    private static final int upload_image_type1 = 1;
    private static final int upload_image_type2 = 2;
    private static final int upload_image_type3 = 3;
    private static final int upload_image_type4 = 4;
    /**
     * This field is static, so its value outlives the activity instance and is shared across
     * instances. onActivityResult branches on it as 1 for the licence and 4 for the qualification
     * certificate, as clickDriver and clickQua set it.
     */
    private static int clickType;
    private BottomPop bottomPop;
    // 司机证件号
    private String driverNum;
    /**
     * These statuses are copied from the bean in initAuthImage and passed again to submitDisplay
     * when an upload succeeds, so a new image is shown with the record's existing status.
     */
    private String idCardAuthStatus;
    private String driverLicenseStatus;
    private String tranStatus;

    /**
     * The delete icon appears only when the bean has a non-empty id, meaning the record already
     * exists, and the delete callback sends that same id to removeDriver.
     */
    @Override
    public void initViewTitle() {
        String id = driverInfoBean.getId();
        if (!TextUtils.isEmpty(id)) {
            titleView.setRightTextView("", R.drawable.driver_delete);
        }
        titleView.setMiddleTextView("添加司机");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                bottomPop = new BottomPop(DriverInfoActivity.this, new BottomPop.DeleteListener() {
                    @Override
                    public void onDelete() {
                        // The loading dialog created here is closed by netEnd once the presenter
                        // finishes the removal.
                        loadingDialog = new LoadingDialog(DriverInfoActivity.this);
                        loadingDialog.show();
                        mPresenter.removeDriver(id);

                    }
                });
                // The popup is anchored to the bottom centre of the ll_parent root view, and the
                // window is dimmed just after it is shown.
                bottomPop.showAtLocation((View) findViewById(R.id.ll_parent),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                params = getWindow().getAttributes();
                params.alpha = 0.7f;
                getWindow().setAttributes(params);
                bottomPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                    }
                });
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_driver_info;
    }

    @Override
    protected DriverInfoPresenter createPresenter() {
        mPresenter = new DriverInfoPresenter();
        return mPresenter;
    }

    /**
     * Never null after onCreate: when the intent carries no "driverInfo" extra, a fresh bean with
     * an empty id is used, which puts the screen in add mode.
     */
    private DriverInfoBean driverInfoBean;

    @Override
    protected void onCreate() {
        // 是否展示详情
        displayDetails = getIntent().getExtras().getBoolean("displayDetails");
        driverInfoBean = (DriverInfoBean) getIntent().getExtras().get("driverInfo");
        if (driverInfoBean == null) {
            driverInfoBean = new DriverInfoBean();
        }
        // driverInfoBean is assigned before this call, so any view callback it triggers finds a
        // non-null bean.
        mPresenter.onMvpCreate();
        // OCR and face configuration are initialised on a worker thread rather than the UI thread.
        ThreadFactory.getInstence().execute(new ThreadFactory.ThreadCallBack() {
            @Override
            public void run() {
                PhotoFactory.initOCR(DriverInfoActivity.this);
                PhotoFactory.initFaceConfig();
            }
        });
    }


    /**
     * Placeholder drawables and captions are set first, then submitDisplay overlays any stored
     * image URL with its auth status; the status fields are cached here for later uploads.
     */
    @Override
    public void initAuthImage() {
        fontImage.unSubmitDisplay(R.drawable.me_auth_id_card_f);
        fontImage.displayBottomText("身份证正面照");
        backImage.unSubmitDisplay(R.drawable.me_auth_id_card_b);
        backImage.displayBottomText("身份证反面照");
        driverImage.unSubmitDisplay(R.drawable.driver_font);
        driverImage.displayBottomText("驾驶证照");
        qualImage.unSubmitDisplay(R.drawable.me_qualification);
        qualImage.displayBottomText("道路运输从业资格证");
        String idCardFrontImage = driverInfoBean.getIdCardFrontImage();
        String idCardBackImage = driverInfoBean.getIdCardBackImage();
        String driverLicenseFrontImage = driverInfoBean.getDriverLicenseFrontImage();
        String transportationLicense = driverInfoBean.getTransportationLicense();
        idCardAuthStatus = driverInfoBean.getIdCardAuthStatus();
        driverLicenseStatus = driverInfoBean.getDriverLicenseAuthStatus();
        tranStatus = driverInfoBean.getTransportationLicenseAuthStatus();
        String authStatus = driverInfoBean.getAuthStatus();
        String name = driverInfoBean.getName();
        String idCardNo = driverInfoBean.getIdCardNo();
        fontImage.submitDisplay(idCardAuthStatus, idCardFrontImage);
        backImage.submitDisplay(idCardAuthStatus, idCardBackImage);
        driverImage.submitDisplay(driverLicenseStatus, driverLicenseFrontImage);
        qualImage.submitDisplay(tranStatus, transportationLicense);
        phoneView.setText(driverInfoBean.getPhone());
        cardNumText.setText(idCardNo);
        nameText.setText(name);
        // Status "1" or "2" hides submit unless the caller asked for details.
        if (!displayDetails && ("1".equals(authStatus) || "2".equals(authStatus))) {
            submitBtn.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.ll_id_card_f)
    public void clickIdCardFont() {
        // "IDCardFront" and "IDCardBack" are the same strings that onActivityResult compares
        // against the "contentType" extra for request code 8888.
        mPresenter.openCamera(this, "IDCardFront");
    }

    @OnClick(R.id.ll_id_card_b)
    public void clickIdCardBack() {
        mPresenter.openCamera(this, "IDCardBack");
    }

    @OnClick(R.id.ll_driver)
    public void clickDriver() {
        // clickType must be set before the picker opens, because onActivityResult reads it when
        // the photo returns.
        clickType = upload_image_type1;
        mPresenter.selectPhotoActivity(this);
    }

    @OnClick(R.id.ll_qualification)
    public void clickQua() {
        clickType = upload_image_type4;
        mPresenter.selectPhotoActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, and any result without data is ignored. Example: picking a
        // licence photo gives request 7777 with clickType 1, then ocrDriver, then callBack, then
        // uploadImage with type 1, and finally success stores the licence URL.
        if (data != null) {
            if (7777 == requestCode) {
                String imagePath = (String) data.getSerializableExtra("image_path");
                if (TextUtils.isEmpty(imagePath)) {
                    ToastUtils.show(this, "拍摄失败，请重新拍照");
                    return;
                }
                // ocrDriver takes no path argument, so the presenter's imageUrl field is how the
                // chosen photo reaches the OCR call and the later upload.
                mPresenter.imageUrl = imagePath;
                if (clickType == 1) {
                    mPresenter.ocrDriver(this, callBack);
                } else if (clickType == 4) {
                    // 上传图片
                    mPresenter.uploadImage(imagePath, this, 4, uploadImageCallBack);
                }
            }
            if (8888 == requestCode) {
                // For camera results, the content type decides which ID side the OCR reads; an
                // empty type shows a retry toast and does nothing else.
                String type = data.getStringExtra("contentType");
                if (TextUtils.isEmpty(type)) {
                    ToastUtils.show(this, "识别失败,请重新再试");
                } else if ("IDCardFront".equals(type)) {
                    mPresenter.ocrIdCard(this, "front", cardCallBack);
                } else if ("IDCardBack".equals(type)) {
                    mPresenter.ocrIdCard(this, "back", cardCallBack);
                }
            }
        }
    }

    /**
     * Copies name, ID number and gender into both the views and the bean. It returns true, which
     * stops the upload, only when an ID number word exists but its text is empty; the name has
     * already been written by then.
     */
    private boolean displayIdFontInfo(IDCardResult result) {
        Word name = result.getName();
        if (null != name) {
            String nameTxt = name.toString();
            nameText.setText(nameTxt);
            driverInfoBean.setName(nameTxt);
        }
        Word idNumber = result.getIdNumber();
        if (null != idNumber) {
            String idNumberTxt = idNumber.toString();
            cardNumText.setText(idNumberTxt);
            driverInfoBean.setIdCardNo(idNumberTxt);
            if (TextUtils.isEmpty(idNumberTxt)) {
                ToastUtils.show(this, "识别失败，请重新再试", true);
                return true;
            }
        }
        Word sex = result.getGender();
        if (null != sex) {
            driverInfoBean.setGender(sex.toString());
        }
        // The raw "words_result" object from the OCR JSON is saved on the bean as idCardOcrResult.
        JSONObject wordsResultJson = JSON.parseObject(result.getJsonRes()).
                getJSONObject("words_result");
        String json = wordsResultJson.toJSONString();
        driverInfoBean.setIdCardOcrResult(json);
        return false;
    }

    /**
     * 验证身份证是否过期
     *
     * @return 身份证已过期时返回 true
     */
    private boolean displayIdBackInfo(IDCardResult result) {
        Word IdCardRigin = result.getSignDate();
        String signTime = null;
        if (IdCardRigin != null) {
            signTime = IdCardRigin.toString();
        }
        String validDate = null;
        Word IdCardOver = result.getExpiryDate();
        if (IdCardOver != null) {
            validDate = IdCardOver.toString();
        }
        // The expiry check compares both dates as plain numbers, so it orders them correctly only
        // when both are digit strings in the same year-month-day layout, for example 20301231 >
        // 20240615.
        String currentDate = TimeDisplayHelper.getTimeYearMonthDay(System.currentTimeMillis());
        try {
            if (!TextUtils.isEmpty(signTime) && signTime.length() > 7) {
                String str = signTime.substring(0, 4);
                String str2 = signTime.substring(4, 6);
                String str3 = signTime.substring(6, signTime.length());
                StringBuffer sb = new StringBuffer();
                signTime = sb.append(str).append("-").append(str2).append("-").append(str3).toString();
            }

            long currentLong = !TextUtils.isEmpty(currentDate) ? Long.parseLong(currentDate) : 0;
            long validLong = 0;
            // "长期" skips parsing. An empty or missing expiry date leaves validLong at 0, which is
            // below any positive current date, so that card is reported as expired.
            if (!TextUtils.isEmpty(validDate) && !"长期".equals(validDate)) {
                validLong = Long.parseLong(validDate);
                // For example, "20301231" becomes "2030-12-31 00:00:00", and that value is stored
                // as idCardValidDate.
                String str = validDate.substring(0, 4);
                String str2 = validDate.substring(4, 6);
                String str3 = validDate.substring(6, validDate.length());
                StringBuffer sb = new StringBuffer();
                validDate = sb.append(str).append("-").append(str2).append("-").append(str3).append(" 00:00:00").toString();
                driverInfoBean.setIdCardValidDate(validDate);
            }
            if (!"长期".equals(validDate)) {
                if (validLong < currentLong) {
                    ToastUtils.show(this, "身份证已过期");
                    return true;
                }
            }
        } catch (Exception e) {
            // An expiry date that is not made of digits makes parseLong throw; the exception is
            // caught here and the method returns false, so that side is still uploaded.
            e.printStackTrace();
        }
        return false;
    }

    @OnClick(R.id.btn_next)
    public void clickSubmit() {
        String idCardFrontImage = driverInfoBean.getIdCardFrontImage();
        String idCardBackImage = driverInfoBean.getIdCardBackImage();
        String driverLicenseFrontImage = driverInfoBean.getDriverLicenseFrontImage();
        String idCardNo = driverInfoBean.getIdCardNo();
        String transportationLicense = driverInfoBean.getTransportationLicense();
        // The checks run in this order, so the user is prompted for the first missing image. The
        // ID-to-licence number match is enforced only when licence OCR has produced a result.
        // idCardNo may still be null once all images exist.
        if (TextUtils.isEmpty(idCardFrontImage)) {
            ToastUtils.show(this, "请上传身份证正面照");
        } else if (TextUtils.isEmpty(idCardBackImage)) {
            ToastUtils.show(this, "请上传身份证反面照");
        } else if (TextUtils.isEmpty(transportationLicense)) {
            ToastUtils.show(this, "请上传道路运输从业资格证");
        } else if (TextUtils.isEmpty(driverLicenseFrontImage)) {
            ToastUtils.show(this, "请上传驾照");
        } else if (!TextUtils.equals(idCardNo, driverNum)
                && !TextUtils.isEmpty(driverInfoBean.getDriverLicenseOcrResult())) {
            ToastUtils.show(this, "身份证与驾照号不一致");
        } else {
            // The dialog shown here is dismissed by netEnd after the presenter's submit call
            // completes.
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            mPresenter.submit(driverInfoBean);
        }
    }

    @Override
    public void netSuccess(AddDriverRsp rsp) {
        // 发送司机页面刷新通知
        EventUtils.driverInfoNotifyEvent();
        ToastUtils.show(this, "添加成功");
        finish();
    }

    @Override
    public void netDeleteSuccess() {
        //删除司机刷新通知司机页面
        EventUtils.driverInfoNotifyEvent();
        ToastUtils.show(this, "删除成功");
        finish();
    }

    @Override
    public void netEnd() {
        // Dismisses whichever dialog was last created by clickSubmit or by the delete action.
        loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity's own teardown.
        mPresenter.onDestroy();
    }

    // 成功回调
    OCRIDCardCallBack cardCallBack = new OCRIDCardCallBack() {
        @Override
        public void onSuccess(IDCardResult idCardResult, String idCardSide) {
            int type = -1;
            if ("front".equals(idCardSide)) {
                if (displayIdFontInfo(idCardResult)) {
                    return;
                }
                type = upload_image_type2;
            } else if ("back".equals(idCardSide)) {
                if (displayIdBackInfo(idCardResult)) {
                    return;
                }
                type = upload_image_type3;
            }
            mPresenter.uploadImage(mPresenter.imageUrl, DriverInfoActivity.this, type, uploadImageCallBack);
        }
    };

    /**
     * Parses the licence OCR JSON into OCRResultBean and works down through words_result to 证号. If
     * any level is missing, a retry toast is shown and nothing is uploaded.
     */
    OCRResponseCallBack callBack = new OCRResponseCallBack() {
        @Override
        public void onSuccess(OcrResponseResult ocrResponseResult) {
            OCRResultBean bean = JSON.parseObject(ocrResponseResult.getJsonRes(), OCRResultBean.class);
            if (bean == null) {
                ToastUtils.show(DriverInfoActivity.this, "驾照识别失败,请重新再试", true);
                return;
            }
            OCRBean words_result = bean.getWords_result();
            if (words_result == null) {
                ToastUtils.show(DriverInfoActivity.this, "驾照识别失败,请重新再试", true);
                return;
            }

            OCRDriverWordsBean 证号 = words_result.get证号();
            if (证号 == null) {
                ToastUtils.show(DriverInfoActivity.this, "驾照识别失败,请重新再试", true);
                return;
            }
            // driverNum is overwritten even when the words are empty, so a failed read replaces
            // the number from an earlier read; clickSubmit compares this value with the ID number.
            driverNum = 证号.getWords();
            if (!TextUtils.isEmpty(driverNum)) {
                JSONObject wordsResultJson = JSON.parseObject(ocrResponseResult.getJsonRes()).
                        getJSONObject("words_result");
                String json = wordsResultJson.toJSONString();
                driverInfoBean.setDriverLicenseOcrResult(json);
                mPresenter.uploadImage(mPresenter.imageUrl, DriverInfoActivity.this, upload_image_type1,
                        uploadImageCallBack);
            } else {
                ToastUtils.show(DriverInfoActivity.this, "驾照识别失败,请重新再试", true);
            }
        }
    };

    // 上传图片网络回调
    UploadImageCallBack uploadImageCallBack = new UploadImageCallBack() {
        @Override
        public void success(String url, int type) {
            switch (type) {
                case upload_image_type1: // 驾照
                    driverInfoBean.setDriverLicenseFrontImage(url);
                    driverImage.submitDisplay(driverLicenseStatus, url);
                    break;
                case upload_image_type2: //身份证面
                    driverInfoBean.setIdCardFrontImage(url);
                    fontImage.submitDisplay(idCardAuthStatus, url);
                    break;
                case upload_image_type3: // 身份证反面
                    driverInfoBean.setIdCardBackImage(url);
                    backImage.submitDisplay(idCardAuthStatus, url);
                    break;
                case upload_image_type4:
                    driverInfoBean.setTransportationLicense(url);
                    qualImage.submitDisplay(tranStatus, url);
                    break;
            }
        }
    };

}
