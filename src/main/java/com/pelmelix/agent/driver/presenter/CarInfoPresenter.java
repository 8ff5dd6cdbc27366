/*
 * Presenter for the vehicle form: it sets up the view on creation, routes photo picking, upload
 * and OCR through one PhotoFactory, and sends add, search-by-plate and remove requests. The
 * factory is created in onMvpCreate, so the photo methods and onDestroy must come after it. The
 * two OCR methods read the public imageUrl field, which is assigned from outside this class, while
 * uploadImage takes its path as a parameter. Every network callback ends by calling netEnd on the
 * view.
 */
package com.pelmelix.agent.driver.presenter;

import android.app.Activity;
import android.content.Context;

import com.pelmelix.agent.api.driver.AddVehicleApi;
import com.pelmelix.agent.api.driver.RemoveVehicleApi;
import com.pelmelix.agent.api.driver.SearchCarApi;
import com.pelmelix.agent.base.Interface.OCRResponseCallBack;
import com.pelmelix.agent.base.Interface.UploadImageCallBack;
import com.pelmelix.agent.base.factory.PhotoFactory;
import com.pelmelix.agent.driver.IView.ICarInfoView;
import com.pelmelix.agent.model.driver.bean.CarInfoBean;
import com.pelmelix.agent.model.driver.req.SearchPlateNoReq;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.net.INetRequestCallBack;

public class CarInfoPresenter extends BasePresenter<ICarInfoView> {

    /**
     * Cached in onMvpCreate; the network callbacks below dereference it.
     */
    private ICarInfoView infoView;

    /**
     * 拍照工厂类
     */
    private PhotoFactory factory;

    @Override
    public void onMvpCreate() {
        infoView = getView();
        infoView.initAuthImage();
        infoView.initViewTitle();
        infoView.initInput();
        infoView.cameraPermission();

        factory = new PhotoFactory();
    }

    /**
     * 选择图片
     */
    public void selectPhotoActivity(Activity activity) {
        factory.selectPhoto(activity, 1, 2);
    }

    /**
     * 上传图片
     * @param imageUrl
     * @param context
     * @param type
     * @param callBack
     */
    public void uploadImage(final String imageUrl, Context context, int type, UploadImageCallBack callBack){
        // The imageUrl parameter hides the field, so the upload uses the path passed in and leaves
        // the imageUrl field unchanged.
        factory.uploadImage(imageUrl, context, type, callBack);
    }

    /**
     * 车头照OCR
     * @param context
     * @param callBack
     */
    public void ocrPlate(Context context, OCRResponseCallBack callBack){
        // Reads the imageUrl field, so a caller must set it to the plate photo's path before
        // calling; a null field is passed on as is.
        factory.ocrPlate(context,imageUrl,callBack);
    }

    /**
     * 行驶证OCR
     * @param context
     * @param callBack
     */
    public void ocrLincense(Context context, OCRResponseCallBack callBack){
        // Like ocrPlate, this works on whatever path the imageUrl field holds at call time.
        factory.ocrVehicleLicense(context,imageUrl,callBack);
    }

    /**
     * 提交数据
     * @param carInfoBean
     */
    public void submit(CarInfoBean carInfoBean){
        // The bean itself is the request body; this method fills in no fields of it.
        new AddVehicleApi().request(carInfoBean, new INetRequestCallBack<String>() {
            @Override
            public void onSuccess(String o) {
                infoView.netSuccess();
            }

            @Override
            public void onEnd() {
                infoView.netEnd();
            }
        });
    }

    /**
     * 车牌号搜索车辆
     * @param plateNo
     */
    public void searchPlate(String plateNo){
        SearchPlateNoReq searchPlateNoReq = new SearchPlateNoReq();
        searchPlateNoReq.setVehiclePlateNo(plateNo);
        // A match arrives as a CarInfoBean and goes to netSearchSuccess; netEnd follows through
        // onEnd.
        new SearchCarApi().request(searchPlateNoReq, new INetRequestCallBack<CarInfoBean>() {
            @Override
            public void onSuccess(CarInfoBean carInfoBean) {
                infoView.netSearchSuccess(carInfoBean);
            }

            @Override
            public void onEnd() {
                infoView.netEnd();

            }
        });

    }

    public void removeVechile(String vehicleId){
        // The vehicle id string is sent as the whole request.
        new RemoveVehicleApi().request(vehicleId, new INetRequestCallBack<String>() {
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

    public void onDestroy() {
        // Hands cleanup to the factory; calling this before onMvpCreate would hit a null factory.
        factory.onDestroy();
    }

    /**
     * 图片URL
     */
    public String imageUrl;
}
