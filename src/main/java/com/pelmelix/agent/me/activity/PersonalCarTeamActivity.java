/*
 * Lets the user fill in fleet team details (name, a province and city picked from a two-level
 * picker, and a detail address) and attach two optional licence photos, then hands them to the
 * presenter to submit. displayDefault fills the form from the stored user info. When a company
 * auth status is present, the fields stop taking focus, the picker and photo taps do nothing, and
 * the submit button is hidden. A photo tap stores the target slot in clickType and asks the
 * presenter to open photo selection. onActivityResult then either runs business-licence OCR before
 * uploading or uploads directly, and the upload callback keeps the returned URL for clickSubmit to
 * send.
 */
package com.pelmelix.agent.me.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.base.Interface.OCRBusinessCallBack;
import com.pelmelix.agent.base.Interface.UploadImageCallBack;
import com.pelmelix.agent.base.factory.PhotoFactory;
import com.pelmelix.agent.base.utils.RouteApp;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.base.view.AuthImage;
import com.pelmelix.agent.me.IView.IPersonalCarTeamView;
import com.pelmelix.agent.me.R;
import com.pelmelix.agent.me.presenter.PersonalCarTeamPresenter;
import com.pelmelix.agent.model.app.bean.CompanyInfoBean;
import com.pelmelix.agent.model.app.rsp.UserInfoRsp;
import com.pelmelix.hyl.base.mvp.IPermissionListener;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.lib.photo.select.PermissionsChecker;
import com.pelmelix.hyl.utils.PelmelixUtil;
import com.pelmelix.hyl.utils.ThreadFactory;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.HylAlertDialog;
import com.pelmelix.hyl.view.hylview.PelmelixEditText;

@Route(path = "/me/activity/personalCarTeam")
public class PersonalCarTeamActivity extends MVPBaseActivity<IPersonalCarTeamView, PersonalCarTeamPresenter> implements IPersonalCarTeamView {
    @BindView(R.id.titleview)
    public TitleView titleView;
    @BindView(R.id.ll_road)
    public AuthImage roadImage;
    @BindView(R.id.ll_bussiness)
    public AuthImage bussinessImage;
    @BindView(R.id.et_car_team)
    public PelmelixEditText teamNameText;
    @BindView(R.id.et_address)
    public PelmelixEditText teamAddressText;
    @BindView(R.id.et_details_address)
    public PelmelixEditText detailsAddressText;
    @BindView(R.id.btn_next)
    public Button submit;
    /**
     * Built in onCreate with optionsSelectListener and shown from the address field's click
     * listener.
     */
    private com.bigkoo.pickerview.OptionsPickerView option;
    /**
     * Company auth status from the user info; any non-empty value blocks the picker and both photo
     * taps.
     */
    private String authStatus;
    private CompanyInfoBean infoBean;
    private String province;// 省
    private String city;// 市
    /**
     * Read from the intent extras in onCreate; when true, the title gets a right action that opens
     * the main screen and finishes this one.
     */
    private boolean displayJump;
    /**
     * Slot of the photo in progress, set before photo selection and read again in onActivityResult
     * and businessCallBack.
     */
    private int clickType;
    private static final int upload_image1 = 1;
    private static final int upload_image2 = 2;
    /**
     * Start as the saved image URLs from displayDefault and are replaced by upload results;
     * clickSubmit passes them on as they are, null included.
     */
    private String netBusniessUrl;
    private String netRoadUrl;

    @Override
    public void initViewTitle() {
        titleView.setMiddleTextView("完善车队信息");
        if (displayJump)
            titleView.setRightTextView("跳过");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                RouteApp.startMain();
                finish();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_personal_team;
    }

    @Override
    protected PersonalCarTeamPresenter createPresenter() {
        mPresenter = new PersonalCarTeamPresenter();
        return mPresenter;
    }

    @Override
    protected void onCreate() {
        // getBoolean returns false when the key is absent, so the skip action stays hidden.
        displayJump = getIntent().getExtras().getBoolean("displayJump");
        mPresenter.onMvpCreate();
        // OCR setup runs on a ThreadFactory worker rather than on the UI thread.
        ThreadFactory.getInstence().execute(new ThreadFactory.ThreadCallBack() {
            @Override
            public void run() {
                PhotoFactory.initOCR(PersonalCarTeamActivity.this);
            }
        });
        option = new com.bigkoo.pickerview.OptionsPickerView.Builder(this, optionsSelectListener).build();
        clickAddress();
    }

    @Override
    public void initEdit() {
        teamNameText.setHint("车队名称");
        teamAddressText.setHint("选择省市");
        teamAddressText.setFocusableInTouchMode(false);
        detailsAddressText.setHint("详细地址:如道路，门牌号，小区，楼栋号等");
    }

    @Override
    public void displayDefault() {
        UserInfoRsp userInfo = SharedPreferencesUtil.getUserInfo();
        infoBean = userInfo.getFleetCompanyResp();
        if (infoBean == null) {
            infoBean = new CompanyInfoBean();
        }
        // Null-safe copies are used only for display, because concatenating null would show the
        // text "null"; e.g. a saved province with a null city shows the province alone, while the
        // province and city fields keep the raw, possibly null, values.
        String provinceName = infoBean.getCompanyProvince() == null ? "" : infoBean.getCompanyProvince();
        String cityName = infoBean.getCompanyCity() == null ? "" : infoBean.getCompanyCity();
        province = infoBean.getCompanyProvince();
        city = infoBean.getCompanyCity();
        authStatus = userInfo.getComAuthStatus();
        netBusniessUrl = infoBean.getBusinessLicenseImage();
        netRoadUrl = infoBean.getTransportCertificateImage();
        teamNameText.setText(infoBean.getName());
        teamAddressText.setText(provinceName + cityName);
        detailsAddressText.setText(infoBean.getAddress());
        bussinessImage.unSubmitDisplay(R.drawable.me_auth_company);
        bussinessImage.displayBottomText("营业执照(选填)");
        bussinessImage.submitDisplay(infoBean.getBusinessLicenseAuthStatus(), netBusniessUrl);
        roadImage.unSubmitDisplay(R.drawable.me_auth_road);
        roadImage.displayBottomText("道路运输许可证(选填)");
        roadImage.submitDisplay(infoBean.getTransportCertificateAuthStatus(), netRoadUrl);
        // Once any auth status exists, the three inputs stop taking focus in touch mode and submit
        // is hidden.
        if (!TextUtils.isEmpty(authStatus)) {
            teamAddressText.setFocusableInTouchMode(false);
            teamNameText.setFocusableInTouchMode(false);
            detailsAddressText.setFocusableInTouchMode(false);
            submit.setVisibility(View.GONE);
        }
    }

    public void clickAddress() {
        teamAddressText.setOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so it does not cover the picker; the presenter's
                // lists are handed over on every open.
                if (TextUtils.isEmpty(authStatus)) {
                    PelmelixUtil.hideKeyboard(PersonalCarTeamActivity.this);
                    option.setPicker(mPresenter.firtList, mPresenter.secondList);
                    option.show();
                }
            }
        });
    }

    @OnClick(R.id.ll_bussiness)
    public void clickCompany() {
        if (TextUtils.isEmpty(authStatus)) {
            String businessLicenseAuthStatus = infoBean.getBusinessLicenseAuthStatus();
            // Statuses "1" and "2" leave the image as it is; any other value, null included,
            // allows a new photo.
            if ("2".equals(businessLicenseAuthStatus) || "1".equals(businessLicenseAuthStatus)) {
                return;
            }
            clickType = upload_image1;
            mPresenter.selectPhotoActivity(this);
        }
    }

    @OnClick(R.id.ll_road)
    public void clickRoad() {
        if (TextUtils.isEmpty(authStatus)) {
            String transportCertificateAuthStatus = infoBean.getTransportCertificateAuthStatus();
            if ("2".equals(transportCertificateAuthStatus) || "1".equals(transportCertificateAuthStatus)) {
                return;
            }
            clickType = upload_image2;
            mPresenter.selectPhotoActivity(this);
        }
    }

    @OnClick(R.id.btn_next)
    public void clickSubmit() {
        String name = teamNameText.getText();
        String address = teamAddressText.getText();
        String detailAddress = detailsAddressText.getText();
        // Checks run in order and only the first empty field is reported.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this, "请填写车队名");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtils.show(this, "请选择车队地址");
        } else if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.show(this, "请填写详细地址");
        } else {
            // The stored address is the picker text joined directly to the detail text with no
            // separator, while province and city go separately and keep the saved values if the
            // picker was never used.
            mPresenter.submit(this, netBusniessUrl, netRoadUrl, name, address + detailAddress, province, city);
        }
    }

    com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener optionsSelectListener = new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {

        @Override
        public void onOptionsSelect(int options1,  int options2,  int options3,  View v) {
            // options1 indexes the province and options2 indexes that province's city list; e.g. 0
            // and 2 give firtList[0] and secondList[0][2]. options3 is not read.
            province = mPresenter.firtList.get(options1);
            city = mPresenter.secondList.get(options1).get(options2);
            teamAddressText.setText(province + city);
        }
    };

    /**
     * Runs the camera check and registers a listener with code 10002; success does nothing, and
     * failure shows a dialog whose only button runs the check again.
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
                HylAlertDialog.Builder builder = new HylAlertDialog.Builder(PersonalCarTeamActivity.this);
                builder.setShowLeft(false);
                builder.setContent("亲,请同意相机").setClickListner(new HylAlertDialog.DialogClickListner() {
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick() {
                        PermissionsChecker.checkCameraPermission(PersonalCarTeamActivity.this);
                    }
                }).build();
            }
        });
    }

    /**
     * 根据结果进行上传图片处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results that carry data and use request code 7777 are handled; resultCode is not
        // read.
        if (null != data) {
            if (7777 == requestCode) {
                String imagePath = (String) data.getSerializableExtra("image_path");
                if (TextUtils.isEmpty(imagePath)) {
                    ToastUtils.show(this, "拍摄失败，请重新拍照");
                    return;
                } else {
                    // Kept on the presenter so the OCR callback can upload the same file.
                    mPresenter.imageUrl = imagePath;// 记下用以再次赋值
                }
                // Slot 1 is OCR-checked before upload; slot 2 uploads at once, and other values do
                // nothing.
                switch (clickType) {
                    case upload_image1:
                        mPresenter.ocrBusiness(this, mPresenter.imageUrl, businessCallBack);
                        break;
                    case upload_image2:
                        mPresenter.uploadImage(mPresenter.imageUrl, this, clickType, uploadImageCallBack);
                        break;
                }
            }
        }
    }

    /**
     * The OCR result string is ignored; on success the same image is uploaded using the clickType
     * current at that moment.
     */
    OCRBusinessCallBack businessCallBack = new OCRBusinessCallBack() {
        @Override
        public void onSuccess(String result) {
            mPresenter.uploadImage(mPresenter.imageUrl, PersonalCarTeamActivity.this, clickType, uploadImageCallBack);
        }
    };

    /**
     * The type handed to uploadImage comes back here to pick the URL field and view to update, and
     * "0" is shown as the status of the new image; other types are ignored.
     */
    UploadImageCallBack uploadImageCallBack = new UploadImageCallBack() {
        @Override
        public void success(String url, int type) {
            switch (type) {
                case upload_image1:
                    netBusniessUrl = url;
                    bussinessImage.submitDisplay("0", netBusniessUrl);
                    break;
                case upload_image2:
                    netRoadUrl = url;
                    roadImage.submitDisplay("0", netRoadUrl);
                    break;
            }
        }
    };
}
