/*
 * Backs the company-certification screen. It photographs and OCR-reads ID cards and business
 * licences, uploads images, and then submits the collected company, bank and document data through
 * CompanyAuthApi. onMvpCreate must run first, because it sets up the view and the PhotoFactory
 * that every other method delegates to. The camera path saved in imageUrl is shared with
 * ocrIdCard. A successful submit updates the cached login info and routes to the main screen.
 */
package com.pelmelix.agent.me.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pelmelix.agent.api.me.CompanyAuthApi;
import com.pelmelix.agent.base.Interface.OCRBusinessCallBack;
import com.pelmelix.agent.base.Interface.OCRIDCardCallBack;
import com.pelmelix.agent.base.Interface.UploadImageCallBack;
import com.pelmelix.agent.base.constants.Constants;
import com.pelmelix.agent.base.factory.PhotoFactory;
import com.pelmelix.agent.base.utils.RouteApp;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.me.IView.ICompanyInfoView;
import com.pelmelix.agent.model.app.bean.CompanyInfoBean;
import com.pelmelix.agent.model.app.rsp.LoginRsp;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * 功能描述：公司认证逻辑处理对象
 */
public class CompanyInfoPresenter extends BasePresenter<ICompanyInfoView> {

    /**
     * openCameraActivity sets this to a fresh timestamped path, and ocrIdCard reads it back. It
     * therefore always names the latest camera shot, and it stays null until the camera has been
     * opened once.
     */
    public String imageUrl;
    private ICompanyInfoView infoView;
    /**
     * Created only in onMvpCreate. Every delegating method dereferences it, so calling any of them
     * earlier throws NullPointerException.
     */
    private PhotoFactory factory;

    @Override
    public void onMvpCreate() {
        // The view is cached and its setup hooks are called before the factory exists. None of
        // these hooks can reach the factory through this presenter yet.
        infoView = getView();
        infoView.cameraPermission();
        infoView.initViewTitle();
        infoView.displayEdit();
        infoView.displayDetails();
        factory = new PhotoFactory();
    }

    /**
     * 功能描述：打开相机
     *
     * @param activity
     */
    public void openCameraActivity(Activity activity, String requestCode) {
        // Makes sure the cache directory exists before a file path inside it is handed to the
        // camera. The result of mkdirs is not checked.
        File file = new File(Constants.IMAGE_CACHE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Builds a path of the form IMAGE_CACHE_PATH followed by "<current millis>.jpg". Two calls
        // within the same millisecond would yield the same path.
        imageUrl = Constants.IMAGE_CACHE_PATH + System.currentTimeMillis() + ".jpg";
        factory.openCamera(activity, imageUrl, requestCode);
    }

    /**
     * 功能描述：选择照片
     *
     * @param activity
     */
    public void selectPhotoActivity(Activity activity) {
        factory.selectPhoto(activity, 1, 2);
    }

    /**
     * 功能描述：上传并识别身份证
     *
     * @param context
     * @param side
     * @param back
     */
    public void ocrIdCard(Context context, String side, OCRIDCardCallBack back) {
        // The image comes from the stored imageUrl, not from a parameter. openCameraActivity must
        // therefore have captured the card beforehand.
        factory.ocrIdCard(context, side, imageUrl, back);
    }

    /**
     * 功能描述：上传并识别营业执照
     *
     * @param context  上下文
     * @param back     上传图片的回调
     * @param filePath 要上传的文件
     */
    public void ocrBusiness(Context context, String filePath, OCRBusinessCallBack back) {
        // Unlike ocrIdCard, this takes the file path explicitly, so it also works for photos that
        // did not come from openCameraActivity.
        factory.ocrBusinessLicence(context, filePath, back);
    }

    /**
     * 功能描述：图片上传
     *
     * @param filePath  上传的文件
     * @param context
     * @param imageType 图片类型
     * @param callBack  上传回调
     */
    public void uploadImage(String filePath, Context context, int imageType, UploadImageCallBack callBack) {
        factory.uploadImage(filePath, context, imageType, callBack);
    }

    /**
     * 提交企业认证信息
     *
     * @param context                         上下文
     * @param insurancePolicyImage            保单图片
     * @param businessLicenseImage            营业执照
     * @param transportCertificateImage       道路运输经营许可证
     * @param businessLicenseNo               社会信用代码
     * @param name                            公司名称
     * @param address                         公司地址
     * @param bankName                        开户行名称
     * @param bankCardNumber                  银行卡号
     * @param powerAttorneyImage              委托书
     * @param bankBranchName                  开户支行名称
     * @param bankProvinceName                银行卡所在省
     * @param bankCityName                    银行卡所在市
     * @param legalPersonName                 法人姓名
     * @param insuranceRequired               保单必传字段
     * @param insurancePolicyImageUploadStatus 保单上传状态
     * @param businessLicenseEndDate          营业执照到期日
     */
    public void submit(final Context context
            , String insurancePolicyImage
            , String businessLicenseImage
            , String transportCertificateImage
            , String businessLicenseNo
            , String name
            , String address
            , String bankName
            , String bankCardNumber
            , String powerAttorneyImage
            , String bankBranchName
            , String bankProvinceName
            , String bankCityName
            , String legalPersonName
            , boolean insuranceRequired
            , String insurancePolicyImageUploadStatus
            , String businessLicenseEndDate
    ) {
        // The checks run in a fixed order, and the first failure shows one toast and returns
        // without a request. For example, if both the licence image and the name are empty, only
        // the licence message appears. TextUtils.isEmpty treats null and "" as empty, so
        // whitespace-only input passes.
        if (TextUtils.isEmpty(businessLicenseImage)) {
            ToastUtils.show(context, "请上传营业执照");
            return;
        }
        if (TextUtils.isEmpty(transportCertificateImage)) {
            ToastUtils.show(context, "请上传道路运输许可证");
            return;
        }
        if (TextUtils.isEmpty(powerAttorneyImage)) {
            ToastUtils.show(context, "请上传企业委托书");
            return;
        }
        // The insurance policy image is required only when insuranceRequired is true. Otherwise it
        // may be empty and is still copied into the bean.
        if (insuranceRequired && TextUtils.isEmpty(insurancePolicyImage)) {
            ToastUtils.show(context, "请上传保单");
            return;
        }
        if (TextUtils.isEmpty(businessLicenseNo)) {
            ToastUtils.show(context, "请输入信用代码");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(context, "请输入公司名称");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.show(context, "请输入公司地址");
            return;
        }
        // The loading dialog appears only after every check has passed, so a rejected submit never
        // shows it.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        CompanyInfoBean bean = new CompanyInfoBean();
        bean.setBusinessLicenseImage(businessLicenseImage);
        bean.setTransportCertificateImage(transportCertificateImage);
        bean.setBusinessLicenseNo(businessLicenseNo);
        bean.setInsurancePolicyImage(insurancePolicyImage);
        bean.setName(name);
        // The bank fields, legal person name, licence end date and upload status are not validated
        // here. They are sent as given, including null.
        bean.setBankName(bankName);
        bean.setBankCardNumber(bankCardNumber);
        bean.setPowerAttorneyImage(powerAttorneyImage);
        bean.setAddress(address);
        bean.setLegalPersonName(legalPersonName);
        bean.setBankBranchName(bankBranchName);
        bean.setBankProvinceName(bankProvinceName);
        bean.setBankCityName(bankCityName);
        bean.setBusinessLicenseEndDate(businessLicenseEndDate);
        bean.setInsurancePolicyImageUploadStatus(insurancePolicyImageUploadStatus);
        CompanyAuthApi authApi = new CompanyAuthApi();
        authApi.request(bean, new INetRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // On success, the cached login record's company auth status is set to "2" and
                // saved before navigating. This keeps the stored copy in step with the submission.
                LoginRsp loginInfo = SharedPreferencesUtil.getLoginInfo();
                loginInfo.getLoginBean().getUserInfo().setComAuthStatus("2");
                SharedPreferencesUtil.setLoginInfo(loginInfo);
                RouteApp.startMain();
            }

            @Override
            public void onEnd() {
                // Dismissal of the loading dialog relies solely on this callback.
                loadingDialog.dismiss();
            }
        });
    }

    public void showBigPhoto(Context context, ArrayList<String> paths) {
        factory.showBigPhoto(context, paths);
    }

    public void onDestroy() {
        // Forwards teardown to the factory. It must not run before onMvpCreate, because factory
        // would still be null.
        factory.onDestroy();
    }
}
