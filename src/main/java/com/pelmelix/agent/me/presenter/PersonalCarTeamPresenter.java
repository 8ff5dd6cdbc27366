/*
 * Backs the personal-fleet certification screen. onMvpCreate prepares the view, creates the
 * PhotoFactory, and loads the two-level default lists the view reads through public fields. Photo
 * selection, licence OCR and image upload are all delegated to the factory. submit checks only the
 * company name and address, then posts the data through CompanyAuthApi and returns to the main
 * screen on success.
 */
package com.pelmelix.agent.me.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pelmelix.agent.api.me.CompanyAuthApi;
import com.pelmelix.agent.base.Interface.OCRBusinessCallBack;
import com.pelmelix.agent.base.Interface.UploadImageCallBack;
import com.pelmelix.agent.base.factory.PhotoFactory;
import com.pelmelix.agent.base.utils.DefalutDataUtil;
import com.pelmelix.agent.base.utils.RouteApp;
import com.pelmelix.agent.me.IView.IPersonalCarTeamView;
import com.pelmelix.agent.model.app.bean.CompanyInfoBean;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

import java.util.ArrayList;

/**
 * 功能描述：个人车队认证逻辑处理对象
 */
public class PersonalCarTeamPresenter extends BasePresenter<IPersonalCarTeamView> {

    public String imageUrl;
    /**
     * Filled in onMvpCreate from DefalutDataUtil and null before that. secondList is read
     * alongside it as a nested list, one inner list per entry.
     */
    public ArrayList<String> firtList;
    public ArrayList<ArrayList<String>> secondList;
    private IPersonalCarTeamView teamView;
    private PhotoFactory factory;

    @Override
    public void onMvpCreate() {
        teamView = getView();
        teamView.cameraPermission();
        teamView.initViewTitle();
        teamView.initEdit();
        teamView.displayDefault();
        // The factory is created only here. selectPhotoActivity, ocrBusiness and uploadImage throw
        // NullPointerException if called before onMvpCreate.
        factory = new PhotoFactory();
        DefalutDataUtil dataUtil = new DefalutDataUtil();
        firtList = dataUtil.getFirtList();
        secondList = dataUtil.getSecondList();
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
     * 功能描述：上传并识别营业执照
     *
     * @param context  上下文
     * @param back     上传图片的回调
     * @param filePath 要上传的文件
     */
    public void ocrBusiness(Context context, String filePath, OCRBusinessCallBack back) {
        // Reads the licence at the given path, so any picked or captured file can be used.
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
     * 提交个人车队认证信息
     *
     * @param context                   上下文
     * @param businessLicenseImage      营业执照
     * @param transportCertificateImage 道路运输经营许可证
     * @param name                      公司名称
     * @param address                   公司地址
     * @param companyProvince           公司所在省
     * @param companyCity               公司所在市
     */
    public void submit(final Context context
            , String businessLicenseImage
            , String transportCertificateImage
            , String name
            , String address
            , String companyProvince
            , String companyCity
    ) {
        // Only name and address are checked, in that order, and the first empty one stops the
        // submit with a toast. The images, province and city are sent without checks and may be
        // null.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(context, "请输入公司名称");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.show(context, "请输入公司地址");
            return;
        }
        // The dialog is shown only once validation has passed.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        CompanyInfoBean bean = new CompanyInfoBean();
        bean.setBusinessLicenseImage(businessLicenseImage);
        bean.setTransportCertificateImage(transportCertificateImage);
        bean.setName(name);
        bean.setAddress(address);
        bean.setCompanyCity(companyCity);
        bean.setCompanyProvince(companyProvince);
        CompanyAuthApi authApi = new CompanyAuthApi();
        authApi.request(bean, new INetRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // Unlike company certification, success only navigates, and no cached login state
                // is changed.
                RouteApp.startMain();
            }

            @Override
            public void onEnd() {
                // The loading dialog is closed only here.
                loadingDialog.dismiss();
            }
        });
    }
}
