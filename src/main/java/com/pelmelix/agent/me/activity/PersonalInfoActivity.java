/*
 * Runs a personal verification screen. It shows the stored face and ID-card photo status from a
 * UserInfoRsp passed in the launching Intent, lets the user capture a face photo and both sides of
 * the card, and submits them with the name and ID number. Captures return through
 * onActivityResult. Request 9999 uploads a face image directly. Request 8888 first runs card OCR
 * through the presenter; cardCallBack then fills the fields, checks expiry on the back side and
 * uploads. uploadImageCallBack stores the returned URLs in the net* fields, which clickNext
 * requires before it calls submit, and mPresenter.imageUrl holds the image each upload sends.
 */
package com.pelmelix.agent.me.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.pelmelix.agent.base.Interface.OCRIDCardCallBack;
import com.pelmelix.agent.base.Interface.UploadImageCallBack;
import com.pelmelix.agent.base.factory.PhotoFactory;
import com.pelmelix.agent.base.view.AuthImage;
import com.pelmelix.agent.me.IView.IPersonalInfoView;
import com.pelmelix.agent.me.R;
import com.pelmelix.agent.me.presenter.PersonalInfoPresenter;
import com.pelmelix.agent.model.app.rsp.UserInfoRsp;
import com.pelmelix.hyl.base.mvp.IPermissionListener;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.lib.photo.select.PermissionsChecker;
import com.pelmelix.hyl.utils.ThreadFactory;
import com.pelmelix.hyl.utils.TimeDisplayHelper;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.HylAlertDialog;
import com.pelmelix.hyl.view.hylview.PelmelixEditText;

/**
 * Callers reach this screen by this route and pass the "userInfoRsp" and "btnName" extras that
 * onCreate reads.
 */
@Route(path = "/me/activity/personal")
public class PersonalInfoActivity extends MVPBaseActivity<IPersonalInfoView, PersonalInfoPresenter> implements IPersonalInfoView {

    @BindView(R.id.titleview)
    public TitleView titleview;

    @BindView(R.id.ll_psersonal_image)
    public AuthImage personalAuthImage;

    @BindView(R.id.ll_auth_font)
    public AuthImage fontAuthImage;

    @BindView(R.id.ll_auth_back)
    public AuthImage backAuthImage;

    @BindView(R.id.btn_next)
    public Button submitBtn;

    @BindView(R.id.et_name)
    public PelmelixEditText nameEdit;

    @BindView(R.id.et_id_card)
    public PelmelixEditText idCardEdit;

    @BindView(R.id.ll_phone)
    public LinearLayout phoneLayout;

    @BindView(R.id.tv_phone)
    public TextView phoneText;

    /**
     * Comes from the launching intent; displayDefault and the three capture click handlers
     * dereference it without a null check. Upload results never update it, so its status values
     * stay as loaded.
     */
    private UserInfoRsp userInfoRsp;

    /**
     * Starts as the server's stored URL in displayDefault and is replaced by uploadImageCallBack;
     * clickNext refuses to submit while this or either card URL is empty.
     */
    private String netHeadUrl;
    private String netIdCardImageFont;
    private String netIdCardImageBack;
    private String btnName;
    /**
     * Serialized OCR "words_result" object from a successful front-side scan; it stays null if
     * only stored images are used, and is passed to submit as is.
     */
    private String verifyStr;
    /**
     * Both dates are filled from back-side OCR and rewritten with dashes by displayIdBackInfo
     * before they reach submit.
     */
    private String idCardRegisterDate;
    private String idCardExpireDate;

    @Override
    protected int getContentView() {
        return R.layout.activity_personal;
    }

    @Override
    protected PersonalInfoPresenter createPresenter() {
        mPresenter = new PersonalInfoPresenter();
        return mPresenter;
    }

    @Override
    protected void onCreate() {
        userInfoRsp = (UserInfoRsp) getIntent().getSerializableExtra("userInfoRsp");
        btnName = getIntent().getStringExtra("btnName");
        mPresenter.onMvpCreate();
        // Face and OCR SDK setup runs on a ThreadFactory worker rather than inside onCreate.
        ThreadFactory.getInstence().execute(new ThreadFactory.ThreadCallBack() {
            @Override
            public void run() {
                PhotoFactory.initFaceConfig();
                PhotoFactory.initOCR(PersonalInfoActivity.this);
            }
        });
    }

    @Override
    public void initViewTitle() {
        titleview.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                PersonalInfoActivity.this.finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    /**
     * Requests the camera and registers listener code 10002. Success does nothing here. On denial,
     * a single-button dialog (left button hidden) asks again when its button is tapped.
     */
    @Override
    public void cameraPermission() {
        PermissionsChecker.checkCameraPermission(this);
        setIPremission(new IPermissionListener() {
            @Override
            public int getPermissionCode() {
                return 10002;
            }

            @Override
            public void getPermissSuccess() {
            }

            @Override
            public void getPermissFail() {
                HylAlertDialog.Builder builder = new HylAlertDialog.Builder(PersonalInfoActivity.this);
                builder.setShowLeft(false);
                builder.setContent("亲,请同意相机").setClickListner(new HylAlertDialog.DialogClickListner() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        PermissionsChecker.checkCameraPermission(PersonalInfoActivity.this);
                    }
                }).build();
            }
        });
    }

    /**
     * The fields are not focusable in touch mode, so taps don't open them for typing; their text
     * comes from displayDefault or front-side OCR.
     */
    @Override
    public void displayEidt() {
        nameEdit.setHint("姓名");
        idCardEdit.setHint("身份证号");
        idCardEdit.setFocusableInTouchMode(false);
        nameEdit.setFocusableInTouchMode(false);
    }

    /**
     * Upload kinds: 1 is the face photo, 2 the card front, 3 the card back. uploadImageCallBack
     * switches on the same values to pick which URL field and AuthImage to update.
     */
    private static final int upload_image_type1 = 1;
    private static final int upload_image_type2 = 2;
    private static final int upload_image_type3 = 3;

    /**
     * Each AuthImage gets its placeholder drawable and label first, then submitDisplay with its
     * status and stored URL. Both card sides share idCardAuthStatus.
     */
    @Override
    public void displayDefault() {
        netHeadUrl = userInfoRsp.getHeadPhoto();
        netIdCardImageFont = userInfoRsp.getIdCardImg1();
        netIdCardImageBack = userInfoRsp.getIdCardImg2();
        String faceAuthStatus = userInfoRsp.getFaceAuthStatus();
        String idCardAuthStatus = userInfoRsp.getIdCardAuthStatus();
        String authStatus = userInfoRsp.getAuthStatus();
        String userName = userInfoRsp.getUserName();
        String idCardNo = userInfoRsp.getIdCardNo();

        nameEdit.setText(userName);
        idCardEdit.setText(idCardNo);

        personalAuthImage.unSubmitDisplay(R.drawable.me_auth_personal);
        personalAuthImage.displayBottomText("人脸识别");
        personalAuthImage.submitDisplay(faceAuthStatus, netHeadUrl);

        fontAuthImage.unSubmitDisplay(R.drawable.me_auth_id_card_f);
        fontAuthImage.displayBottomText("身份证正面");
        fontAuthImage.submitDisplay(idCardAuthStatus, netIdCardImageFont);

        backAuthImage.unSubmitDisplay(R.drawable.me_auth_id_card_b);
        backAuthImage.displayBottomText("身份证反面");
        backAuthImage.submitDisplay(idCardAuthStatus, netIdCardImageBack);

        // authStatus "1" shows the phone row with the "my profile" title and, below, hides the
        // submit button; any other value keeps the verification title and the button.
        if ("1".equals(authStatus)) {
            phoneLayout.setVisibility(View.VISIBLE);
            phoneText.setText(userInfoRsp.getPhone());
            titleview.setMiddleTextView("我的资料");
        } else {
            titleview.setMiddleTextView("个人认证");
        }

        if ("1".equals(authStatus)) {
            submitBtn.setVisibility(View.GONE);
        }
        submitBtn.setText(btnName);
    }

    /**
     * Face status "1" or "2" blocks a new capture; any other value, null included, starts face
     * liveness. Because userInfoRsp is never updated, a fresh upload does not block recapture.
     */
    @Override
    @OnClick(R.id.ll_psersonal_image)
    public void clickPersonal() {
        String faceAuthStatus = userInfoRsp.getFaceAuthStatus();
        if ("2".equals(faceAuthStatus) || "1".equals(faceAuthStatus)) {
            return;
        }
        mPresenter.startFaceLivenessActivity(this);
    }

    @Override
    @OnClick(R.id.ll_auth_font)
    public void clickIdCardFront() {
        String idCardAuthStatus = userInfoRsp.getIdCardAuthStatus();
        if ("2".equals(idCardAuthStatus) || "1".equals(idCardAuthStatus)) {
            return;
        }
        // The same "IDCardFront"/"IDCardBack" strings are what onActivityResult matches as
        // contentType.
        mPresenter.openCamera(this, "IDCardFront");
    }

    @Override
    @OnClick(R.id.ll_auth_back)
    public void clickIdCardBack() {
        String idCardAuthStatus = userInfoRsp.getIdCardAuthStatus();
        if ("2".equals(idCardAuthStatus) || "1".equals(idCardAuthStatus)) {
            return;
        }
        mPresenter.openCamera(this, "IDCardBack");
    }

    /**
     * The checks run in order: face, front, back, name, ID number. The first empty one shows its
     * toast and stops. verifyStr and the two dates are not checked and may still be null.
     */
    @Override
    @OnClick(R.id.btn_next)
    public void clickNext() {
        String userName = nameEdit.getText();
        String idCardNo = idCardEdit.getText();
        if (TextUtils.isEmpty(netHeadUrl)) {
            ToastUtils.show(this, "请进行人脸识别");
            return;
        }
        if (TextUtils.isEmpty(netIdCardImageFont)) {
            ToastUtils.show(this, "请拍摄身份证正面照");
            return;
        }
        if (TextUtils.isEmpty(netIdCardImageBack)) {
            ToastUtils.show(this, "请拍摄身份证反面照");
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.show(this, "请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(idCardNo)) {
            ToastUtils.show(this, "请填写身份证号");
            return;
        }

        mPresenter.submit(this, netHeadUrl, netIdCardImageFont, netIdCardImageBack, userName, verifyStr, idCardNo, idCardRegisterDate, idCardExpireDate);

    }

    /**
     * resultCode is not checked, and a null data intent is ignored. Request 9999 saves the image
     * path on the presenter, so a later upload uses the same value, and uploads it as kind 1. For
     * 8888, an empty contentType shows a retry toast; an unknown one does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (9999 == requestCode) {
                mPresenter.imageUrl = data.getStringExtra("imageUrl");
                mPresenter.uploadImage(mPresenter.imageUrl, PersonalInfoActivity.this, upload_image_type1, uploadImageCallBack);
            }
            if (8888 == requestCode) {
                String contentType = data.getStringExtra("contentType");
                if (TextUtils.isEmpty(contentType)) {
                    ToastUtils.show(this, "识别失败,请重新再试");
                    return;
                }
                if ("IDCardFront".equals(contentType)) {
                    mPresenter.ocrIdCard(this, "front", cardCallBack);
                } else if ("IDCardBack".equals(contentType)) {
                    mPresenter.ocrIdCard(this, "back", cardCallBack);
                }
            }
        }
    }

    /**
     * Front fills the fields and uploads as kind 2. Back records the dates and returns without
     * uploading when expired, so the back URL keeps its previous value. Any other side leaves type
     * at -1, and the upload still runs, but no case in uploadImageCallBack matches it.
     */
    OCRIDCardCallBack cardCallBack = new OCRIDCardCallBack() {
        @Override
        public void onSuccess(IDCardResult result, String idCardSide) {
            int type = -1;
            if ("front".equals(idCardSide)) {
                displayIdFontInfo(result);
                type = upload_image_type2;
            } else if ("back".equals(idCardSide)) {
                type = upload_image_type3;
                boolean expire = displayIdBackInfo(result);
                if (expire) return;
            }
            mPresenter.uploadImage(mPresenter.imageUrl, PersonalInfoActivity.this, type, uploadImageCallBack);
        }
    };

    /**
     * Null OCR words leave the existing field text in place.
     */
    private void displayIdFontInfo(IDCardResult result) {
        Word name = result.getName();
        if (name != null) {
            String sName = name.toString();
            nameEdit.setText(sName);
        }
        Word idNumber = result.getIdNumber();
        if (idNumber != null) {
            String sIdNumber = idNumber.toString();
            idCardEdit.setText(sIdNumber);
        }
        // The whole "words_result" object from the raw OCR JSON is kept as verifyStr for submit.
        String jsonRes = result.getJsonRes();
        JSONObject json = JSON.parseObject(jsonRes);
        JSONObject wordsResult = json.getJSONObject("words_result");
        verifyStr = wordsResult.toJSONString();
    }

    // Returns true when the ID card has expired
    private boolean displayIdBackInfo(IDCardResult result) {
        boolean isExpire = false;
        Word signDate = result.getSignDate();
        if (signDate != null) {
            idCardRegisterDate = signDate.toString();
        }

        Word expiryDate = result.getExpiryDate();
        if (expiryDate != null) {
            idCardExpireDate = expiryDate.toString();
        }

        String nowTime = TimeDisplayHelper.getTimeYearMonthDay(System.currentTimeMillis());

        long expireT = 0;
        long nowT = 0;
        try {

            // Reformats a date only if it has more than 7 characters, so the fixed substrings fit;
            // "20100315" becomes "2010-03-15".
            if (!TextUtils.isEmpty(idCardRegisterDate) && idCardRegisterDate.length() > 7) {
                String year = idCardRegisterDate.substring(0, 4);
                String month = idCardRegisterDate.substring(4, 6);
                String date = idCardRegisterDate.substring(6, idCardRegisterDate.length());
                idCardRegisterDate = new StringBuffer().append(year).append("-").append(month).append("-").append(date).toString();
            }

            if (!TextUtils.isEmpty(nowTime)) {
                nowT = Long.parseLong(nowTime);
            }
            // "长期" (long-term) skips parsing, so expireT stays 0 and the check below is bypassed.
            // The number is parsed before the string gains dashes, which would make parseLong
            // throw.
            if (!TextUtils.isEmpty(idCardExpireDate) && !"长期".equals(idCardExpireDate)) {
                expireT = Long.parseLong(idCardExpireDate);
                String year = idCardExpireDate.substring(0, 4);
                String month = idCardExpireDate.substring(4, 6);
                String date = idCardExpireDate.substring(6, idCardExpireDate.length());
                // "20300101" becomes "2030-01-01 00:00:00".
                idCardExpireDate = new StringBuffer().append(year).append("-").append(month).append("-").append(date).append(" 00:00:00").toString();
            }

            // The comparison is numeric on the parsed digit strings: an expiry of 20200315 below a
            // larger nowT flags the card as expired. A parse failure lands in the catch, and the
            // card is then treated as not expired.
            if (!"长期".equals(idCardExpireDate) && expireT < nowT) {
                ToastUtils.show(this, "身份证已过期");
                isExpire = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExpire;
    }

    /**
     * Each success shows the new image with status "0" and stores its URL for clickNext. An
     * unknown kind is ignored.
     */
    UploadImageCallBack uploadImageCallBack = new UploadImageCallBack() {
        @Override
        public void success(String netUrl, int type) {
            switch (type) {
                case upload_image_type1://头像
                    netHeadUrl = netUrl;
                    personalAuthImage.submitDisplay("0", netUrl);
                    break;
                case upload_image_type2://正面
                    netIdCardImageFont = netUrl;
                    fontAuthImage.submitDisplay("0", netUrl);
                    break;
                case upload_image_type3://背面
                    netIdCardImageBack = netUrl;
                    backAuthImage.submitDisplay("0", netUrl);
                    break;
            }
        }
    };

    /**
     * The presenter is released after the base activity's own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
