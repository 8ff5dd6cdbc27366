/*
 * Presenter for the driver form: it prepares the view, takes or picks ID and licence photos, runs
 * OCR on them, uploads images and sends save and delete requests. openCamera creates a timestamped
 * cache path and stores it in imageUrl, and ocrIdCard and ocrDriver later read that same field, so
 * a photo must be taken (or imageUrl set) before OCR. All photo work goes through a PhotoFactory
 * made in onMvpCreate, and each network callback finishes with netEnd.
 */
package com.pelmelix.agent.driver.presenter;

import android.app.Activity;
import android.content.Context;

import com.pelmelix.agent.api.driver.AddDriverApi;
import com.pelmelix.agent.api.driver.RemoveDriverApi;
import com.pelmelix.agent.base.Interface.OCRIDCardCallBack;
import com.pelmelix.agent.base.Interface.OCRResponseCallBack;
import com.pelmelix.agent.base.Interface.UploadImageCallBack;
import com.pelmelix.agent.base.constants.Constants;
import com.pelmelix.agent.base.factory.PhotoFactory;
import com.pelmelix.agent.driver.IView.IDriverInfoView;
import com.pelmelix.agent.model.driver.bean.DriverInfoBean;
import com.pelmelix.agent.model.driver.rsp.AddDriverRsp;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.net.INetRequestCallBack;

import java.io.File;

/**
 * 添加司机 -> 包含身份证OCR、驾驶证OCR
 */
public class DriverInfoPresenter extends BasePresenter<IDriverInfoView> {

    /**
     * Cached in onMvpCreate for use in the network callbacks.
     */
    private IDriverInfoView infoView;

    /**
     * 拍照工厂类
     */
    private PhotoFactory factory;

    @Override
    public void onMvpCreate() {
        infoView = getView();
        infoView.initViewTitle();
        infoView.initAuthImage();

        factory = new PhotoFactory();
    }

    /**
     * 打开相机
     * @param activity
     */
    public void openCamera(Activity activity,String path){
        // Makes sure the cache directory exists before the camera is told to write into it.
        File USER_DIR = new File(Constants.IMAGE_CACHE_PATH);
        if(!USER_DIR.exists()) {
            USER_DIR.mkdirs();
        }
        // Each shot gets a new file named by the current time in milliseconds; if that were 123,
        // the path would be IMAGE_CACHE_PATH + "123.jpg". This overwrites imageUrl, so later OCR
        // calls use the newest shot.
        imageUrl = Constants.IMAGE_CACHE_PATH+System.currentTimeMillis() + ".jpg";
        factory.openCamera(activity,imageUrl,path);
    }

    /**
     * 身份证OCR
     * @param side 身份证正反面
     * @param context
     * @param callBack
     */
    public void ocrIdCard(Context context, String side, OCRIDCardCallBack callBack){
        // Recognises the file at imageUrl, which is the last openCamera path unless it was changed
        // from outside; side is passed through unchanged.
        factory.ocrIdCard(context, side, imageUrl, callBack);
    }

    /**
     * 驾驶证OCR
     * @param context
     * @param callBack
     */
    public void ocrDriver(Context context, OCRResponseCallBack callBack){
        // Also reads imageUrl at call time, so it works on the most recent photo path.
        factory.ocrDriverCard(context,imageUrl,callBack);
    }

    /**
     * 上传图片
     * @param imageUrl
     * @param context
     * @param type
     * @param callBack
     */
    public void uploadImage(final String imageUrl,Context context, int type, UploadImageCallBack callBack){
        // Uploads the path given as a parameter, which hides the field; imageUrl is not changed.
        factory.uploadImage(imageUrl, context, type, callBack);
    }

    /**
     * 选择图片
     */
    public void selectPhotoActivity(Activity activity) {
        factory.selectPhoto(activity, 1, 2);
    }

    /**
     * 删除司机
     * @param driverId
     */
    public void removeDriver(String driverId){
        new RemoveDriverApi().request(driverId, new INetRequestCallBack<String>() {
            @Override
            public void onSuccess(String o) {
                infoView.netDeleteSuccess();
            }

            @Override
            public void onEnd() {
                infoView.netEnd();
            }
        });
    }

    /**
     * 保存司机信息
     * @param driverInfoBean
     */
    public void submit(DriverInfoBean driverInfoBean){
        // The bean is sent as the request; the AddDriverRsp on success is handed to the view
        // unchanged.
        new AddDriverApi().request(driverInfoBean, new INetRequestCallBack<AddDriverRsp>() {
            @Override
            public void onSuccess(AddDriverRsp addDriverRsp) {
                infoView.netSuccess(addDriverRsp);
            }

            @Override
            public void onEnd() {
                infoView.netEnd();
            }
        });
    }

    public void onDestroy() {
        factory.onDestroy();
    }

    /**
     * 图片URL
     */
    public String imageUrl;
}
