/*
 * Screen for adding, viewing or deleting one vehicle. The driver fills five document photo slots,
 * gets the plate number by OCR of the person-with-vehicle photo, picks type, length and weight on
 * a chooser screen, then submits the CarInfoBean through CarInfoPresenter. Tapping a slot sets
 * clickType and opens photo selection. The photo comes back with request code 7777 and is saved in
 * mPresenter.imageUrl. Slot 1 then goes OCR, plate search, netSearchSuccess and upload; slot 2
 * goes OCR then upload; the other slots upload directly. uploadImageCallBack writes each returned
 * URL into the bean and its image view, and clickType must not change between the tap and these
 * callbacks.
 */
package com.pelmelix.agent.driver.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.pelmelix.agent.base.Interface.OCRResponseCallBack;
import com.pelmelix.agent.base.Interface.UploadImageCallBack;
import com.pelmelix.agent.base.factory.PhotoFactory;
import com.pelmelix.agent.base.utils.EventUtils;
import com.pelmelix.agent.base.utils.RouteDriver;
import com.pelmelix.agent.base.view.AuthImage;
import com.pelmelix.agent.base.view.BottomPop;
import com.pelmelix.agent.driver.IView.ICarInfoView;
import com.pelmelix.agent.driver.presenter.CarInfoPresenter;
import com.pelmelix.agent.drvier.R;
import com.pelmelix.agent.drvier.R2;
import com.pelmelix.agent.model.driver.OCRBean;
import com.pelmelix.agent.model.driver.OCRResultBean;
import com.pelmelix.agent.model.driver.bean.CarInfoBean;
import com.pelmelix.agent.model.driver.bean.ChooseCarBean;
import com.pelmelix.hyl.base.mvp.IPermissionListener;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.lib.photo.select.PermissionsChecker;
import com.pelmelix.hyl.utils.ThreadFactory;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.HylAlertDialog;
import com.pelmelix.hyl.view.hylview.LoadingDialog;
import com.pelmelix.hyl.view.hylview.PelmelixEditText;

/**
 * 车辆信息
 */
@Route(path = "/driver/activity/carInfo")
public class CarInfoActivity extends MVPBaseActivity<ICarInfoView, CarInfoPresenter> implements ICarInfoView {

    /**
     * The view fields below are filled by ButterKnife binding from R2 ids, so none of them can be
     * used before that binding has run.
     */
    @BindView(R2.id.carNumEdit)
    public PelmelixEditText carNumEdit;
    @BindView(R2.id.typeLengthEdit)
    public PelmelixEditText typeLengthEdit;
    @BindView(R2.id.carPersonlImage)
    public AuthImage carPersonlImage;
    @BindView(R2.id.drivingImage)
    public AuthImage drivingImage;
    @BindView(R2.id.cardImage)
    public AuthImage cardImage;
    @BindView(R2.id.roadImage)
    public AuthImage roadImage;
    @BindView(R2.id.submitBtn)
    public Button submitBtn;
    @BindView(R2.id.titleView)
    public TitleView titleView;//title
    @BindView(R2.id.sidelineImage)
    public AuthImage sidelineImage;
    @BindView(R2.id.checkBox)
    public CheckBox checkBox;

    /**
     * Upload slot (upload_image1 to upload_image5) the photo in progress belongs to. Click
     * handlers set it, and onActivityResult, plateCallBack and netSearchSuccess read it later.
     * Tapping another slot before a round trip ends sends the result to the new slot.
     */
    private int clickType;//监听拍照
    /**
     * Per-slot copies of the bean's image URLs, refreshed in initAuthImage and on each upload
     * success. clickSubmit checks the bean's values, not these fields.
     */
    private String netPersonalUrl;
    private String netDrivingUrl;
    private String netCardUrl;
    private String netRoadUrl;
    private String netSideLineUrl;
    private LoadingDialog loadingDialog;
    private BottomPop bottomPop;
    /**
     * Window attributes reused to dim the screen while the delete popup is open and to restore it
     * afterwards.
     */
    private WindowManager.LayoutParams params;
    /**
     * Vehicle being edited, taken from the intent or created empty in onCreate. netSearchSuccess
     * replaces it with the merged server record.
     */
    private CarInfoBean carInfoBean;
    /**
     * When true, the submit button stays visible whatever the overall auth status is.
     */
    private boolean displayDetails;

    /**
     * Slot codes: 1 person-with-vehicle photo, 2 license front, 3 insurance card, 4 road transport
     * certificate, 5 license back. They are passed to the presenter as the upload type and come
     * back in uploadImageCallBack.
     */
    private static final int upload_image1 = 1;
    private static final int upload_image2 = 2;
    private static final int upload_image3 = 3;
    private static final int upload_image4 = 4;
    private static final int upload_image5 = 5;

    @Override
    public void initViewTitle() {
        // Reads carInfoBean, so onCreate must already have assigned it. The id is captured final
        // for the delete closure, and only a non-empty id gets the delete icon.
        final String id = carInfoBean.getId();
        if (!TextUtils.isEmpty(id)) {
            titleView.setRightTextView("", R.drawable.driver_delete);
        }
        // The title text is the same whether the vehicle is new or already has an id.
        titleView.setMiddleTextView("添加车辆");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {//删除车辆
                // A new popup is built on each tap. Confirming shows a loading dialog and asks the
                // presenter to remove the captured id; netEnd dismisses the dialog and
                // netDeleteSuccess closes the screen.
                bottomPop = new BottomPop(CarInfoActivity.this, new BottomPop.DeleteListener() {
                    @Override
                    public void onDelete() {
                        loadingDialog = new LoadingDialog(CarInfoActivity.this);
                        loadingDialog.show();
                        mPresenter.removeVechile(id);
                    }
                });
                bottomPop.showAtLocation((View) findViewById(R.id.ll_parent),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                //设置背景色半透明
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
        return R.layout.activity_car_info;
    }

    @Override
    protected CarInfoPresenter createPresenter() {
        mPresenter = new CarInfoPresenter();
        return mPresenter;
    }

    @Override
    protected void onCreate() {
        // getExtras() must not be null, so the intent has to carry extras. A missing
        // displayDetails flag reads as false.
        carInfoBean = (CarInfoBean) getIntent().getExtras().getSerializable("carInfoBean");
        displayDetails = getIntent().getExtras().getBoolean("displayDetails");
        if (carInfoBean == null) {
            carInfoBean = new CarInfoBean();
        }
        mPresenter.onMvpCreate();
        // OCR setup runs through the ThreadFactory executor instead of inline in onCreate.
        ThreadFactory.getInstence().execute(new ThreadFactory.ThreadCallBack() {
            @Override
            public void run() {
                PhotoFactory.initOCR(CarInfoActivity.this);
            }
        });
    }

    @Override
    public void initInput() {
        // Neither field can be edited by typing. The plate comes only from OCR and the type/length
        // text only from the chooser result.
        carNumEdit.setHint("请上传人车合影");
        carNumEdit.setFocusableInTouchMode(false);
        typeLengthEdit.setHint("请选择车型/车长/吨位");
        typeLengthEdit.setFocusableInTouchMode(false);
        typeLengthEdit.setOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser opens only while the overall auth status is not "1". The current
                // model and length are sent as preselection, and the result returns to
                // onActivityResult with request code 1234.
                if (!"1".equals(carInfoBean.getAuthStatus())) {
                    String model = carInfoBean.getModel();
                    String lengthStr = carInfoBean.getLengthStr();
                    ChooseCarBean carTypeBean = new ChooseCarBean();
                    carTypeBean.setName(model);
                    ChooseCarBean carLengthBean = new ChooseCarBean();
                    carLengthBean.setName(lengthStr);
                    RouteDriver.startChooseCarType(CarInfoActivity.this, 1234, carTypeBean, carLengthBean);
                }
            }
        });
    }

    @Override
    public void initAuthImage() {
        // Each slot first gets its label and placeholder drawable, then submitDisplay below draws
        // it with its own status and stored URL.
        carPersonlImage.displayBottomText("人车合影");
        carPersonlImage.unSubmitDisplay(R.drawable.driver_car_personal);
        drivingImage.displayBottomText("行驶证照");
        drivingImage.unSubmitDisplay(R.drawable.driver_driving_license);
        cardImage.displayBottomText("保险卡");
        cardImage.unSubmitDisplay(R.drawable.driver_safe_card);
        roadImage.displayBottomText("道路运输证");
        roadImage.unSubmitDisplay(R.drawable.driver_road);
        sidelineImage.displayBottomText("行驶证副页");
        sidelineImage.unSubmitDisplay(R.drawable.driver_sideline);

        String personAuthStatus = carInfoBean.getVehicleHeadImageAuthStatus();
        String drivingStatus = carInfoBean.getLicenseAuthStatus();
        String cardStatus = carInfoBean.getInsuranceCardAuthStatus();
        String runStatus = carInfoBean.getTransportCertificateAuthStatus();
        // The overall vehicle status, not a per-image one; it drives the submit button, the
        // checkbox and the chooser lock.
        String truckHeadImageAuthStatus = carInfoBean.getAuthStatus();
        String licenseBackImageStatus = carInfoBean.getLicenseBackImageStatus();

        netPersonalUrl = carInfoBean.getVehicleHeadImage();
        netDrivingUrl = carInfoBean.getLicenseFrontImage();
        netCardUrl = carInfoBean.getInsuranceCardImage();
        netRoadUrl = carInfoBean.getTransportCertificateImage();
        netSideLineUrl = carInfoBean.getLicenseBackImage();

        carPersonlImage.submitDisplay(personAuthStatus, netPersonalUrl);
        drivingImage.submitDisplay(drivingStatus, netDrivingUrl);
        cardImage.submitDisplay(cardStatus, netCardUrl);
        roadImage.submitDisplay(runStatus, netRoadUrl);
        sidelineImage.submitDisplay(licenseBackImageStatus, netSideLineUrl);
        String model = carInfoBean.getModel();
        String lengthStr = carInfoBean.getLengthStr();
        String vehiclePlateNo = carInfoBean.getVehiclePlateNo();
        String loadWeightStr = carInfoBean.getLoadWeightStr();
        carNumEdit.setText(vehiclePlateNo);
        // Example: model "Van", length "4.2", weight "2" shows "Van|4.2|2"; with an empty weight
        // it shows "Van|4.2". With an empty model the text is left unchanged.
        String weight = "";
        if (!TextUtils.isEmpty(loadWeightStr)) {
            weight = "|" + loadWeightStr;
        }
        if (!TextUtils.isEmpty(model)) {
            typeLengthEdit.setText(model + "|" + lengthStr + weight);
        }
        // Unless displayDetails is set, an overall status of "1" or "2" hides the submit button.
        if (!displayDetails) {
            if ("1".equals(truckHeadImageAuthStatus) || "2".equals(truckHeadImageAuthStatus)) {
                submitBtn.setVisibility(View.GONE);
            }
        }
        // Status "1" also locks the internal-use checkbox, so its current value is what gets
        // submitted.
        if ("1".equals(truckHeadImageAuthStatus)) {
            checkBox.setClickable(false);
        }
    }

    @OnClick(R.id.ll_car_personal)
    @Override
    public void clickPersonalCar() {
        // Slot 1 can be shot again unless its status is "1" or "2"; a null or any other status
        // allows it.
        String personAuthStatus = carInfoBean.getVehicleHeadImageAuthStatus();
        if (!"2".equals(personAuthStatus) && !"1".equals(personAuthStatus)) {
            clickType = upload_image1;
            mPresenter.selectPhotoActivity(this);
        }
    }

    @OnClick(R.id.ll_driving_permit)
    @Override
    public void clickDriving() {
        // The other four slots need the person-with-vehicle image URL first. Without it a toast is
        // shown and no photo is requested.
        if (TextUtils.isEmpty(carInfoBean.getVehicleHeadImage())) {
            ToastUtils.show(this, "请先进行人车合影");
            return;
        }
        String drivingStatus = carInfoBean.getLicenseAuthStatus();
        if (!"2".equals(drivingStatus) && !"1".equals(drivingStatus)) {
            clickType = upload_image2;
            mPresenter.selectPhotoActivity(this);
        }
    }

    @OnClick(R.id.ll_driving_sideline)
    @Override
    public void clickSideLine() {
        if (TextUtils.isEmpty(carInfoBean.getVehicleHeadImage())) {
            ToastUtils.show(this, "请先进行人车合影");
            return;
        }
        String licenseBackImageStatus = carInfoBean.getLicenseBackImageStatus();
        if (!"2".equals(licenseBackImageStatus) && !"1".equals(licenseBackImageStatus)) {
            clickType = upload_image5;
            mPresenter.selectPhotoActivity(this);
        }
    }

    @OnClick(R.id.ll_card)
    @Override
    public void clickSafeCardd() {
        if (TextUtils.isEmpty(carInfoBean.getVehicleHeadImage())) {
            ToastUtils.show(this, "请先进行人车合影");
            return;
        }
        String cardStatus = carInfoBean.getInsuranceCardAuthStatus();
        if (!"2".equals(cardStatus) && !"1".equals(cardStatus)) {
            clickType = upload_image3;
            mPresenter.selectPhotoActivity(this);
        }
    }

    @OnClick(R.id.ll_road)
    @Override
    public void clickRoad() {
        if (TextUtils.isEmpty(carInfoBean.getVehicleHeadImage())) {
            ToastUtils.show(this, "请先进行人车合影");
            return;
        }
        String runStatus = carInfoBean.getTransportCertificateAuthStatus();
        if (!"2".equals(runStatus) && !"1".equals(runStatus)) {
            clickType = upload_image4;
            mPresenter.selectPhotoActivity(this);
        }
    }

    @OnClick(R.id.btn_next)
    @Override
    public void clickSubmit() {
        // Fields are checked in a fixed order and only the first missing one is reported. The
        // vehicle-type check looks only at lengthStr.
        String personal = carInfoBean.getVehicleHeadImage();
        String driving = carInfoBean.getLicenseFrontImage();
        String cardImage = carInfoBean.getInsuranceCardImage();
        String transportCertificateImage = carInfoBean.getTransportCertificateImage();
        String carType = carInfoBean.getLengthStr();
        carInfoBean.getLoadWeightStr();
        String sidelineImage = carInfoBean.getLicenseBackImage();//行驶证反面
        if (TextUtils.isEmpty(personal)) {
            ToastUtils.show(this, "请上传人车合影");
        } else if (TextUtils.isEmpty(driving)) {
            ToastUtils.show(this, "请上传行驶证");
        } else if (TextUtils.isEmpty(sidelineImage)) {
            ToastUtils.show(this, "请上传行驶证副页");
        } else if (TextUtils.isEmpty(cardImage)) {
            ToastUtils.show(this, "请上传保险卡");
        } else if (TextUtils.isEmpty(transportCertificateImage)) {
            ToastUtils.show(this, "请上传道路运输证");
        } else if (TextUtils.isEmpty(carType)) {
            ToastUtils.show(this, "请选择车型车长");
        } else {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            // The checkbox state is copied into the bean just before submitting. The loading
            // dialog is dismissed in netEnd.
            carInfoBean.setInternalUse(checkBox.isChecked());
            mPresenter.submit(carInfoBean);
        }
    }

    @Override
    public void netSuccess() {
        // Sends the vehicle-changed event before closing, so other screens can refresh.
        EventUtils.carNotifyEvent();
        ToastUtils.show(this, "添加成功");
        finish();
    }

    @Override
    public void netEnd() {
        // Null check needed because the dialog is created only by delete, plate search or submit.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void netDeleteSuccess() {
        EventUtils.carNotifyEvent();
        ToastUtils.show(this, "删除成功");
        finish();
    }

    /**
     * 网络上传图片
     */
    UploadImageCallBack uploadImageCallBack = new UploadImageCallBack() {
        // Stores the URL on the field and the bean and redraws that slot with status "0". Slot 1
        // also reruns initAuthImage, which redraws every slot and the text fields from the current
        // bean, including data merged in by netSearchSuccess.
        @Override
        public void success(String url, int type) {
            switch (type) {
                case upload_image1:
                    netPersonalUrl = url;
                    carInfoBean.setVehicleHeadImage(url);
                    carPersonlImage.submitDisplay("0", netPersonalUrl);
                    initAuthImage();
                    break;
                case upload_image2:
                    netDrivingUrl = url;
                    carInfoBean.setLicenseFrontImage(url);
                    drivingImage.submitDisplay("0", netDrivingUrl);
                    break;
                case upload_image3:
                    netCardUrl = url;
                    carInfoBean.setInsuranceCardImage(url);
                    cardImage.submitDisplay("0", netCardUrl);
                    break;
                case upload_image4:
                    netRoadUrl = url;
                    carInfoBean.setTransportCertificateImage(url);
                    roadImage.submitDisplay("0", netRoadUrl);
                    break;
                case upload_image5:
                    netSideLineUrl = url;
                    carInfoBean.setLicenseBackImage(url);
                    sidelineImage.submitDisplay("0", netSideLineUrl);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void netSearchSuccess(CarInfoBean carInfoBeanTmp) {
        // Uploads the photo saved in mPresenter.imageUrl whether or not the search returned a
        // vehicle; clickType is still upload_image1 at this point.
        mPresenter.uploadImage(mPresenter.imageUrl, this, clickType, uploadImageCallBack);
        // Merge rule: local non-empty values win and server values fill the gaps; bindVehicle ends
        // true if either side is true. Example: local plate "X1" with empty model, server model
        // "Box" gives the server record with plate "X1" and model "Box". All other fields, such as
        // ids, statuses and image URLs, come from the server record.
        if (carInfoBeanTmp != null) {
            boolean bindVehicle = carInfoBean.isBindVehicle();
            String driverPhone = carInfoBean.getDriverPhone();
            String model = carInfoBean.getModel();
            String lengthStr = carInfoBean.getLengthStr();
            String vehiclePlateNo = carInfoBean.getVehiclePlateNo();
            String loadWeightStr = carInfoBean.getLoadWeightStr();

            boolean bindVehicle1 = carInfoBeanTmp.isBindVehicle();
            String driverPhone1 = carInfoBeanTmp.getDriverPhone();

            if (!bindVehicle) {//校验绑定车辆
                bindVehicle = bindVehicle1;
            }
            if (driverPhone == null || "".equals(driverPhone)) {
                driverPhone = driverPhone1;
            }

            if (model == null || "".equals(model)) {
                model = carInfoBeanTmp.getModel();
            }
            if (lengthStr == null || "".equals(lengthStr)) {
                lengthStr = carInfoBeanTmp.getLengthStr();
            }
            if (vehiclePlateNo == null || "".equals(vehiclePlateNo)) {
                vehiclePlateNo = carInfoBeanTmp.getVehiclePlateNo();
            }
            if (loadWeightStr == null || "".equals(loadWeightStr)) {
                loadWeightStr = carInfoBeanTmp.getLoadWeightStr();
            }
            carInfoBeanTmp.setModel(model);
            carInfoBeanTmp.setLengthStr(lengthStr);
            carInfoBeanTmp.setVehiclePlateNo(vehiclePlateNo);
            carInfoBeanTmp.setBindVehicle(bindVehicle);
            carInfoBeanTmp.setDriverPhone(driverPhone);
            carInfoBeanTmp.setLoadWeightStr(loadWeightStr);

            // The local bean is dropped entirely. Later edits and the pending upload callback
            // write into the server record.
            carInfoBean = null;
            carInfoBean = carInfoBeanTmp;
        }
    }

    OCRResponseCallBack plateCallBack = new OCRResponseCallBack() {
        @Override
        public void onSuccess(OcrResponseResult response) {
            // One callback serves both OCR calls and branches on clickType. For slot 1 a missing
            // parse result, words_result or number shows a retry toast and stops, so the photo is
            // not uploaded.
            if (upload_image1 == clickType) {
                OCRResultBean baseOCRBean = JSON.parseObject(response.getJsonRes(), OCRResultBean.class);
                if (baseOCRBean == null) {
                    ToastUtils.show(CarInfoActivity.this, "车牌识别失败,请重新拍摄", true);
                    return;
                }
                OCRBean words_result = baseOCRBean.getWords_result();
                if (words_result == null) {
                    ToastUtils.show(CarInfoActivity.this, "车牌识别失败,请重新拍摄", true);
                    return;
                }
                String plateText = words_result.getNumber();
                if (TextUtils.isEmpty(plateText)) {
                    ToastUtils.show(CarInfoActivity.this, "车牌识别失败,请重新拍摄", true);
                    return;
                }
                // Plate goes into the field and the bean before the search, so the merge in
                // netSearchSuccess keeps it over the server's value.
                carNumEdit.setText(plateText);
                carInfoBean.setVehiclePlateNo(plateText);
                loadingDialog = new LoadingDialog(CarInfoActivity.this);
                loadingDialog.show();
                mPresenter.searchPlate(plateText);//查询车牌
            }

            // For slot 2 the raw words_result object is stored as JSON text on the bean, then the
            // photo is uploaded.
            if (upload_image2 == clickType) {
                JSONObject jsonObject = JSON.parseObject(response.getJsonRes()).getJSONObject("words_result");
                String licenseInfo = jsonObject.toJSONString();
                carInfoBean.setLicenseOcrResult(licenseInfo);
                mPresenter.uploadImage(mPresenter.imageUrl, CarInfoActivity.this, clickType, uploadImageCallBack);
            }
        }
    };

    /**
     * Requests camera permission and registers a listener with code 10002. Success does nothing,
     * and failure shows a single-button dialog that asks for the permission again.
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
                HylAlertDialog.Builder builder = new HylAlertDialog.Builder(CarInfoActivity.this);
                builder.setShowLeft(false);
                builder.setContent("亲,请同意相机") // 设置内容
                        .setClickListner(new HylAlertDialog.DialogClickListner() {
                            @Override
                            public void onLeftClick() {

                            }

                            @Override
                            public void onRightClick() {//再次调用权限
                                PermissionsChecker.checkCameraPermission(CarInfoActivity.this);
                            }
                        }).build();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data is ignored entirely, for both the photo and chooser request codes.
        if (data != null) {
            if (7777 == requestCode) {
                String imagePath = (String) data.getSerializableExtra("image_path");
                if (TextUtils.isEmpty(imagePath)) {
                    ToastUtils.show(this, "拍摄失败，请重新拍照");
                    return;
                }
                // The path is kept on the presenter because the OCR calls take no path argument,
                // and the later uploads in plateCallBack and netSearchSuccess read
                // mPresenter.imageUrl.
                mPresenter.imageUrl = imagePath;
                switch (clickType) {//根据不同的拍照点进行网络请求照片
                    case upload_image1:
                        mPresenter.ocrPlate(this, plateCallBack);//识别成功后再上传图片
                        break;

                    case upload_image2:
                        mPresenter.ocrLincense(this, plateCallBack);
                        break;

                    case upload_image3:
                        mPresenter.uploadImage(imagePath, this, clickType, uploadImageCallBack);
                        break;

                    case upload_image4:
                        mPresenter.uploadImage(imagePath, this, clickType, uploadImageCallBack);
                        break;

                    case upload_image5:
                        mPresenter.uploadImage(imagePath, this, clickType, uploadImageCallBack);
                        break;
                    default:
                        break;
                }
            } else if (1234 == requestCode) {
                // Chooser result. A missing type or length bean leaves that bean field unchanged,
                // while weight is always overwritten. Example: type "Van", length "4.2", weight
                // "2" shows "Van|4.2|2".
                String carType = null;
                String carLength = null;
                ChooseCarBean carTypeBean = (ChooseCarBean) data.getSerializableExtra("carTypeCargo");
                ChooseCarBean carLengthBean = (ChooseCarBean) data.getSerializableExtra("carLengthCargo");
                String weight = data.getStringExtra("weight");
                if (carTypeBean != null) {
                    carType = carTypeBean.getName();
                    carInfoBean.setModel(carType);
                }
                if (carLengthBean != null) {
                    carLength = carLengthBean.getName();
                    carInfoBean.setLengthStr(carLength);
                }
                carInfoBean.setLoadWeightStr(weight);
                typeLengthEdit.setText(carType + "|" + carLength + "|" + weight);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released after the base class teardown.
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
