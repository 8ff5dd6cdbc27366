/*
 * Shows and edits a company user's certification. It loads the stored company record into text
 * fields and four document images, lets the user replace any image not yet submitted or certified,
 * and sends everything to the presenter on submit. Each image tap sets clickType and opens the
 * photo picker; onActivityResult uploads the returned photo under that type, and the upload
 * callback stores the resulting URL in the matching net*Url field. A business-licence photo also
 * goes to OCR, whose callback overwrites each company text field it recognises.
 */
package com.pelmelix.agent.me.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.pelmelix.agent.base.Interface.OCRBusinessCallBack;
import com.pelmelix.agent.base.Interface.UploadImageCallBack;
import com.pelmelix.agent.base.factory.PhotoFactory;
import com.pelmelix.agent.base.utils.RouteApp;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.base.view.AuthImage;
import com.pelmelix.agent.base.view.CompanyBankView;
import com.pelmelix.agent.me.IView.ICompanyInfoView;
import com.pelmelix.agent.me.R;
import com.pelmelix.agent.me.presenter.CompanyInfoPresenter;
import com.pelmelix.agent.model.app.bean.CompanyInfoBean;
import com.pelmelix.agent.model.app.rsp.UserInfoRsp;
import com.pelmelix.agent.model.me.bean.OCRCompanyInfo;
import com.pelmelix.agent.model.me.bean.OCRCompanyResult;
import com.pelmelix.agent.model.me.bean.OCRWordsResult;
import com.pelmelix.hyl.base.mvp.IPermissionListener;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.lib.photo.select.PermissionsChecker;
import com.pelmelix.hyl.utils.ThreadFactory;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.HylAlertDialog;
import com.pelmelix.hyl.view.hylview.PelmelixEditText;

import java.util.ArrayList;

/**
 * 公司主体信息: company certification of a company-role user (business licence with OCR, road
 * transport permit, power of attorney, insurance policy, company and bank details).
 */
@Route(path = "/me/activity/company")
public class CompanyInfoActivity extends MVPBaseActivity<ICompanyInfoView, CompanyInfoPresenter> implements ICompanyInfoView {

    /**
     * These four values are also the type passed to uploadImage and handed back to
     * uploadImageCallBack.success, which uses it to route the URL to the right image.
     */
    private static final int upload_image1 = 1;// 营业执照
    private static final int upload_image2 = 2;// 道路运输许可证
    private static final int upload_image3 = 3;// 委托书
    private static final int upload_image4 = 4;// 保单

    /** Sample power of attorney shown by clickBookDemo. */
    private static final String BOOK_DEMO_URL = "https://h5.example/protocol-v1.0/content/power-attorney-demo.jpg";

    private TitleView titleView;
    private AuthImage bussinessImage;
    private AuthImage roadImage;
    private AuthImage bookImage;
    private AuthImage insuranceImage;
    private PelmelixEditText creditCodeEdit;
    private PelmelixEditText nameEdit;
    private PelmelixEditText addressEdit;
    private PelmelixEditText legalPersonEdit;
    private PelmelixEditText endDateEdit;
    private CompanyBankView companyBankView;
    private Button submitBtn;

    /**
     * Set in displayDetails; the click handlers read its per-image statuses, so they rely on
     * displayDetails having run first.
     */
    private CompanyInfoBean infoBean;
    /**
     * Company-level status; isLocked treats "1" and "2" as locking the whole form.
     */
    private String authStatus;
    /**
     * Comes from the "displayJump" intent extra and defaults to false, so the skip action appears
     * only when a caller asks for it.
     */
    private boolean displayJump;
    /**
     * True only when the insurance upload status is exactly "1"; it picks the insurance caption
     * and is also passed to submit.
     */
    private boolean insuranceRequired;
    /**
     * Remembers which image the picker was opened for, because onActivityResult gets back only a
     * path; a later tap overwrites it.
     */
    private int clickType;
    /**
     * These four start as the stored server URLs and are replaced by upload results; clickSubmit
     * sends whatever they hold at that moment.
     */
    private String netBusniessUrl;
    private String netRoadUrl;
    private String netBookUrl;
    private String netInsuranceUrl;

    @Override
    protected int getContentView() {
        return R.layout.activity_company_info;
    }

    /**
     * Assigns mPresenter as well as returning it, so the field is usable before the base class
     * stores the result.
     */
    @Override
    protected CompanyInfoPresenter createPresenter() {
        mPresenter = new CompanyInfoPresenter();
        return mPresenter;
    }

    /**
     * Every view field is assigned before mPresenter.onMvpCreate, so any view callback it triggers
     * finds them set.
     */
    @Override
    protected void onCreate() {
        displayJump = getIntent().getBooleanExtra("displayJump", false);
        titleView = (TitleView) findViewById(R.id.titleview);
        bussinessImage = (AuthImage) findViewById(R.id.ll_bussiness);
        roadImage = (AuthImage) findViewById(R.id.ll_road);
        bookImage = (AuthImage) findViewById(R.id.ll_book);
        insuranceImage = (AuthImage) findViewById(R.id.ll_insurance);
        creditCodeEdit = (PelmelixEditText) findViewById(R.id.et_credit_code);
        nameEdit = (PelmelixEditText) findViewById(R.id.et_company_name);
        addressEdit = (PelmelixEditText) findViewById(R.id.et_address);
        legalPersonEdit = (PelmelixEditText) findViewById(R.id.et_legal_person);
        endDateEdit = (PelmelixEditText) findViewById(R.id.et_end_date);
        companyBankView = (CompanyBankView) findViewById(R.id.ll_company_bank);
        submitBtn = (Button) findViewById(R.id.btn_next);
        bussinessImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCompany();
            }
        });
        roadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRoad();
            }
        });
        bookImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBook();
            }
        });
        insuranceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInsurance();
            }
        });
        findViewById(R.id.tv_book_demo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBookDemo();
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSubmit();
            }
        });
        mPresenter.onMvpCreate();
        // OCR setup is handed to ThreadFactory rather than run inline, so onCreate doesn't wait
        // for it.
        ThreadFactory.getInstence().execute(new ThreadFactory.ThreadCallBack() {
            @Override
            public void run() {
                PhotoFactory.initOCR(CompanyInfoActivity.this);
            }
        });
    }

    /**
     * The "跳过" text is added only when displayJump is true, and rightClick checks displayJump
     * again, so a tap on the right side does nothing otherwise; skipping opens the main screen and
     * closes this one.
     */
    @Override
    public void initViewTitle() {
        titleView.setMiddleTextView("企业认证");
        if (displayJump)
            titleView.setRightTextView("跳过");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                if (displayJump) {
                    RouteApp.startMain();
                    finish();
                }
            }
        });
    }

    /**
     * Sets only placeholder hints; the actual values come from displayDetails or from OCR.
     */
    @Override
    public void displayEdit() {
        creditCodeEdit.setHint("统一社会信用代码");
        nameEdit.setHint("公司名称");
        addressEdit.setHint("公司地址");
        legalPersonEdit.setHint("法人姓名");
        endDateEdit.setHint("营业执照到期日");
    }

    /**
     * Reads the cached user info through SharedPreferencesUtil, not the network, and fills both
     * the editable fields and the four image views from it.
     */
    @Override
    public void displayDetails() {
        UserInfoRsp userInfo = SharedPreferencesUtil.getUserInfo();
        infoBean = userInfo.getFleetCompanyResp();
        authStatus = userInfo.getComAuthStatus();
        // Any value other than "1", including null, makes the insurance optional; for example "0"
        // gives the caption "保单(选填)".
        insuranceRequired = "1".equals(infoBean.getInsurancePolicyImageUploadStatus());
        netBusniessUrl = infoBean.getBusinessLicenseImage();
        netRoadUrl = infoBean.getTransportCertificateImage();
        netBookUrl = infoBean.getPowerAttorneyImage();
        netInsuranceUrl = infoBean.getInsurancePolicyImage();

        creditCodeEdit.setText(infoBean.getBusinessLicenseNo());
        nameEdit.setText(infoBean.getName());
        addressEdit.setText(infoBean.getAddress());
        legalPersonEdit.setText(infoBean.getLegalPersonName());
        endDateEdit.setText(infoBean.getBusinessLicenseEndDate());
        companyBankView.setCompanyBankEdit(infoBean.getBankName(), infoBean.getBankProvinceName(), infoBean.getBankCityName());
        companyBankView.setBankNumEdit(infoBean.getBankCardNumber());
        companyBankView.setNetAddressEdit(infoBean.getBankBranchName());

        // Each image first gets its placeholder drawable and caption, then submitDisplay applies
        // the stored status and URL for that document.
        bussinessImage.unSubmitDisplay(R.drawable.me_auth_company);
        bussinessImage.displayBottomText("营业执照");
        bussinessImage.submitDisplay(infoBean.getBusinessLicenseAuthStatus(), netBusniessUrl);
        roadImage.unSubmitDisplay(R.drawable.me_auth_road);
        roadImage.displayBottomText("道路运输许可证");
        roadImage.submitDisplay(infoBean.getTransportCertificateAuthStatus(), netRoadUrl);
        bookImage.unSubmitDisplay(R.drawable.me_auth_book);
        bookImage.displayBottomText("企业委托书");
        bookImage.submitDisplay(infoBean.getPowerAttorneyAuthStatus(), netBookUrl);
        insuranceImage.unSubmitDisplay(R.drawable.me_auth_insurance);
        insuranceImage.displayBottomText(insuranceRequired ? "保单" : "保单(选填)");
        insuranceImage.submitDisplay(infoBean.getInsurancePolicyImageAuthStatus(), netInsuranceUrl);

        // Submitted ("2") or certified ("1") information is shown read-only.
        if (isLocked()) {
            creditCodeEdit.setFocusableInTouchMode(false);
            nameEdit.setFocusableInTouchMode(false);
            addressEdit.setFocusableInTouchMode(false);
            legalPersonEdit.setFocusableInTouchMode(false);
            endDateEdit.setFocusableInTouchMode(false);
            // Only focus in touch mode is turned off and the submit button is removed; with no
            // button, clickSubmit can't be reached.
            companyBankView.setFocusableInTouchMode(false);
            submitBtn.setVisibility(View.GONE);
        }
    }

    /**
     * True for "1" or "2"; null, "0" or any other status leaves the form editable.
     */
    private boolean isLocked() {
        return "1".equals(authStatus) || "2".equals(authStatus);
    }

    /** An image whose status is "1" or "2" can't be replaced. */
    private boolean canPick(String imageAuthStatus) {
        // Both levels must allow it: authStatus "3" with an image status "0" allows picking, while
        // authStatus "1" blocks all four images whatever their own status.
        return !isLocked() && !"1".equals(imageAuthStatus) && !"2".equals(imageAuthStatus);
    }

    /**
     * clickType is set before the picker opens, so the photo that comes back is tagged as the
     * business licence.
     */
    @Override
    public void clickCompany() {
        if (canPick(infoBean.getBusinessLicenseAuthStatus())) {
            clickType = upload_image1;
            mPresenter.selectPhotoActivity(this);
        }
    }

    /**
     * Same flow as clickCompany, tagging the photo as the road transport permit.
     */
    @Override
    public void clickRoad() {
        if (canPick(infoBean.getTransportCertificateAuthStatus())) {
            clickType = upload_image2;
            mPresenter.selectPhotoActivity(this);
        }
    }

    /**
     * Same flow, tagging the photo as the power of attorney.
     */
    @Override
    public void clickBook() {
        if (canPick(infoBean.getPowerAttorneyAuthStatus())) {
            clickType = upload_image3;
            mPresenter.selectPhotoActivity(this);
        }
    }

    /**
     * Private, unlike the other three handlers; it is reached only through the insurance image's
     * click listener.
     */
    private void clickInsurance() {
        if (canPick(infoBean.getInsurancePolicyImageAuthStatus())) {
            clickType = upload_image4;
            mPresenter.selectPhotoActivity(this);
        }
    }

    /**
     * Shows the fixed sample image through the presenter's big-photo viewer as a one-item list.
     */
    @Override
    public void clickBookDemo() {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(BOOK_DEMO_URL);
        mPresenter.showBigPhoto(this, paths);
    }

    /**
     * The argument order must match CompanyInfoPresenter.submit, which takes the insurance URL
     * first and the book URL in the middle, so reordering here silently swaps fields; the
     * insurance flag and raw upload status go last, just before the end date.
     */
    @Override
    public void clickSubmit() {
        mPresenter.submit(this, netInsuranceUrl, netBusniessUrl, netRoadUrl, creditCodeEdit.getText(), nameEdit.getText(),
                addressEdit.getText(), companyBankView.getBankName(), companyBankView.getBankNum(), netBookUrl,
                companyBankView.getNetAddress(), companyBankView.getBankProvince(), companyBankView.getBankCity(),
                legalPersonEdit.getText(), insuranceRequired, infoBean.getInsurancePolicyImageUploadStatus(), endDateEdit.getText());
    }

    /**
     * Requests the camera permission and registers a listener that answers for code 10002; success
     * does nothing further, and denial shows a dialog whose right button asks again.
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
                HylAlertDialog.Builder builder = new HylAlertDialog.Builder(CompanyInfoActivity.this);
                // Hiding the left button leaves asking again as the only action the dialog offers.
                builder.setShowLeft(false);
                builder.setContent("亲,请同意相机").setClickListner(new HylAlertDialog.DialogClickListner() {
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick() {
                        PermissionsChecker.checkCameraPermission(CompanyInfoActivity.this);
                    }
                }).build();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with request code 7777 and non-null data are handled; the photo path comes
        // back as the serializable "image_path" extra.
        if (null != data && 7777 == requestCode) {
            String imagePath = (String) data.getSerializableExtra("image_path");
            // A null or empty path means the capture failed, so the user is asked to retake the
            // photo and nothing is uploaded.
            if (TextUtils.isEmpty(imagePath)) {
                ToastUtils.show(this, "拍摄失败，请重新拍照");
                return;
            }
            // The path is stored on the presenter first, and both the upload and the OCR call read
            // it back from there.
            mPresenter.imageUrl = imagePath;
            mPresenter.uploadImage(mPresenter.imageUrl, this, clickType, uploadImageCallBack);
            // The business licence is also read by OCR, which fills in the company fields.
            if (clickType == upload_image1) {
                // Only the business licence is read by OCR; the other three images are uploaded
                // without it.
                mPresenter.ocrBusiness(this, mPresenter.imageUrl, businessCallBack);
            }
        }
    }

    /**
     * Parses the OCR JSON with fastjson; a null result or a missing words_result leaves every
     * field unchanged.
     */
    OCRBusinessCallBack businessCallBack = new OCRBusinessCallBack() {
        @Override
        public void onSuccess(String result) {
            OCRCompanyResult companyResult = JSON.parseObject(result, OCRCompanyResult.class);
            OCRWordsResult words = companyResult == null ? null : companyResult.getWords_result();
            if (words != null) {
                fill(creditCodeEdit, words.get社会信用代码());
                fill(nameEdit, words.get单位名称());
                fill(addressEdit, words.get地址());
                fill(legalPersonEdit, words.get法人());
                fill(endDateEdit, words.get营业期限());
            }
        }
    };

    /**
     * Overwrites a field only when OCR returned non-empty text, so an item it didn't recognise
     * keeps what the user typed or what was stored.
     */
    private static void fill(PelmelixEditText edit, OCRCompanyInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getWords())) {
            edit.setText(info.getWords());
        }
    }

    /**
     * Stores the uploaded URL in the net*Url field that matches type and redraws that image; an
     * unknown type is ignored.
     */
    UploadImageCallBack uploadImageCallBack = new UploadImageCallBack() {
        @Override
        public void success(String url, int type) {
            switch (type) {
                case upload_image1:
                    netBusniessUrl = url;
                    // The new image is shown with status "0", but infoBean's status isn't changed,
                    // so canPick still decides from the stored value.
                    bussinessImage.submitDisplay("0", url);
                    break;
                case upload_image2:
                    netRoadUrl = url;
                    roadImage.submitDisplay("0", url);
                    break;
                case upload_image3:
                    netBookUrl = url;
                    bookImage.submitDisplay("0", url);
                    break;
                case upload_image4:
                    netInsuranceUrl = url;
                    insuranceImage.submitDisplay("0", url);
                    break;
            }
        }
    };

    /**
     * The presenter is told to clean up only after the activity's own teardown has run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
