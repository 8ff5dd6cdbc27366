/*
 * Backs the personal identity-certification screen. It opens the camera or face-liveness capture,
 * OCR-reads the ID card from the last camera shot, uploads images, and submits a PersonalReq
 * through PersonalAuthApi. The shared imageUrl field ties openCamera to ocrIdCard, so a card must
 * be photographed before it is read. On a non-failing reply, submit writes the returned auth
 * status and a user role into the cached login info.
 */
package com.pelmelix.agent.me.presenter;

import android.app.Activity;
import android.content.Context;

import com.pelmelix.agent.api.me.PersonalAuthApi;
import com.pelmelix.agent.base.Interface.OCRIDCardCallBack;
import com.pelmelix.agent.base.Interface.UploadImageCallBack;
import com.pelmelix.agent.base.constants.Constants;
import com.pelmelix.agent.base.factory.PhotoFactory;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.me.IView.IPersonalInfoView;
import com.pelmelix.agent.model.app.bean.LoginBean;
import com.pelmelix.agent.model.app.rsp.LoginRsp;
import com.pelmelix.agent.model.me.req.PersonalReq;
import com.pelmelix.agent.model.me.rsp.PersonalRsp;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

import java.io.File;

/**
 * 功能描述：个人认证逻辑处理类
 */
public class PersonalInfoPresenter extends BasePresenter<IPersonalInfoView> {

    private IPersonalInfoView messageView;
    /**
     * openCamera sets this to the newest capture path, and ocrIdCard reads it. It is null until
     * openCamera has run.
     */
    public String imageUrl;
    private PhotoFactory factory;

    @Override
    public void onMvpCreate() {
        messageView = getView();
        // Unlike the other presenters, the factory is created before the view hooks run. It must
        // exist before any delegating method is called.
        factory = new PhotoFactory();
        messageView.initViewTitle();
        messageView.cameraPermission();
        messageView.displayEidt();
        messageView.displayDefault();
    }

    public void startFaceLivenessActivity(Activity activity) {
        factory.startFaceLivenessActivity(activity);
    }

    /**
     * 功能描述：打开相机
     *
     * @param activity
     */
    public void openCamera(Activity activity, String requestCode) {
        File file = new File(Constants.IMAGE_CACHE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Produces IMAGE_CACHE_PATH plus "<current millis>.jpg". Each call replaces the path that
        // ocrIdCard will read.
        imageUrl = Constants.IMAGE_CACHE_PATH + System.currentTimeMillis() + ".jpg";
        factory.openCamera(activity, imageUrl, requestCode);
    }

    public void ocrIdCard(Context context, String side, OCRIDCardCallBack back) {
        // Uses the stored imageUrl instead of taking a path, so call openCamera for the matching
        // side first.
        factory.ocrIdCard(context, side, imageUrl, back);
    }

    public void uploadImage(String filePath, Context context, int imageType, UploadImageCallBack callBack) {
        factory.uploadImage(filePath, context, imageType, callBack);
    }

    /**
     * 提交个人认证信息
     *
     * @param headPhoto
     * @param idCardImg1
     * @param idCardImg2
     * @param name
     * @param verifyStr
     * @param idCardNum
     */
    public void submit(final Context context
            , String headPhoto
            , String idCardImg1
            , String idCardImg2
            , String name
            , String verifyStr
            , String idCardNum
            , String registerDate
            , String expireDate) {
        // No field is validated before sending. Empty or null values go straight into the request,
        // and the type is always "0".
        PersonalReq req = new PersonalReq();
        req.setHeadPhoto(headPhoto);
        req.setIdCardImg1(idCardImg1);
        req.setIdCardImg2(idCardImg2);
        req.setName(name);
        req.setVerifyStr(verifyStr);
        req.setIdCardNum(idCardNum);
        req.setRegisterDate(registerDate);
        req.setExpireDate(expireDate);
        req.setType("0");
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        PersonalAuthApi api = new PersonalAuthApi();
        api.request(req, new INetRequestCallBack<PersonalRsp>() {
            @Override
            public void onSuccess(PersonalRsp rsp) {
                // A null reply only shows an error toast, and the cached login info is left
                // untouched.
                if (rsp == null) {
                    ToastUtils.show(context, "数据错误");
                } else {
                    String status = rsp.getAuthStatus();
                    String message = rsp.getErrorMessage();

                    // Status "3" counts as a failure. The server's error message is shown and
                    // nothing is stored.
                    if ("3".equals(status)) { //认证失败
                        ToastUtils.show(context, message, true);
                    } else {
                        // Any other status, including null, is copied into the cached login record
                        // along with user role "0" and saved. No navigation follows here, unlike
                        // the company flows.
                        LoginRsp loginInfo = SharedPreferencesUtil.getLoginInfo();
                        LoginBean loginBean = loginInfo.getLoginBean();
                        loginBean.setUserRole("0");
                        loginBean.getUserInfo().setAuthStatus(status);
                        SharedPreferencesUtil.setLoginInfo(loginInfo);
                    }
                }
            }

            @Override
            public void onEnd() {
                // The loading dialog is closed only in this callback.
                loadingDialog.dismiss();
            }
        });
    }

    public void onDestroy() {
        // Releases the factory. Calling this before onMvpCreate throws NullPointerException.
        factory.onDestroy();
    }
}
