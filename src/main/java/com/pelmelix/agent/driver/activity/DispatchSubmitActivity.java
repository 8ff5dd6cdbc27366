/*
 * Shows a screen that confirms assigning a driver and a vehicle to a task. It reads the driver,
 * the car and the task id from the launching Intent's extras and submits them as one request.
 * onCreate sets up the title bar and then calls displayView, which fills the fields that
 * clickSubmit later reads, so submitting relies on displayView having run first. On success the
 * app goes back to the main screen, posts a dispatch event, shows a toast and closes this screen.
 */
package com.pelmelix.agent.driver.activity;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.api.driver.DispatchSubmitApi;
import com.pelmelix.agent.base.utils.EventUtils;
import com.pelmelix.agent.base.utils.RouteApp;
import com.pelmelix.agent.driver.view.AddDriverHeadView;
import com.pelmelix.agent.driver.view.CarInfoView;
import com.pelmelix.agent.driver.view.PhoneView;
import com.pelmelix.agent.drvier.R;
import com.pelmelix.agent.model.driver.bean.CarInfoBean;
import com.pelmelix.agent.model.driver.bean.DriverInfoBean;
import com.pelmelix.agent.model.driver.req.DispatchSubmitReq;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

@Route(path = "/driver/activity/dispatchSubmit")
public class DispatchSubmitActivity extends MVPBaseActivity {
    @BindView(R.id.titleview)
    public TitleView titleView;

    @BindView(R.id.ll_phone)
    public PhoneView phoneView;
    @BindView(R.id.ll_driver)
    public AddDriverHeadView driverView;
    @BindView(R.id.ll_car)
    public CarInfoView carView;

    /**
     * Set once by displayView from the Intent extras and read by clickSubmit to build the request;
     * never null after displayView has run.
     */
    private DriverInfoBean driverInfoBean;
    private CarInfoBean carInfoBean;
    /**
     * Stays null if the Intent has no "taskId" extra, and that null then goes into the request.
     */
    private String taskId;
    /**
     * Each label is passed to both setData and the change hook of its view, so the displayed text
     * and the change action share one string.
     */
    private static final String changeDriver = "更换司机";
    private static final String changeCar = "更换车辆";

    @Override
    protected int getContentView() {
        return R.layout.activity_dispatch_submit;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        initTitle();
        displayView();
    }

    private void initTitle() {
        titleView.setMiddleTextView("指派司机");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    private void displayView() {
        // get returns Object, so these casts throw ClassCastException if an extra under that key
        // has a different type.
        driverInfoBean = (DriverInfoBean) getIntent().getExtras().get("driverInfoBean");
        carInfoBean = (CarInfoBean) getIntent().getExtras().get("carInfoBean");
        taskId = getIntent().getExtras().getString("taskId");
        // An empty bean stands in for a missing extra, so the view setters below and clickSubmit
        // can call getters without null checks.
        if (null == driverInfoBean) {
            driverInfoBean = new DriverInfoBean();
        }

        if (null == carInfoBean) {
            carInfoBean = new CarInfoBean();
        }
        phoneView.setText(driverInfoBean.getPhone());
        // The phone goes in twice, once inside the bean and once as its own argument.
        driverView.setData(driverInfoBean, driverInfoBean.getPhone(), changeDriver);
        driverView.setChangeDrier(changeDriver, taskId);
        carView.setData(carInfoBean, changeCar);
        carView.changeCar(changeCar);

    }


    @OnClick(R.id.ll_car)
    public void clickChangeCar() {

    }

    @OnClick(R.id.ll_driver)
    public void clickChangeDriver() {

    }

    @OnClick(R.id.btn_submit)
    public void clickSubmit() {
        // Declared final so the anonymous callback can dismiss it in onEnd.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        DispatchSubmitReq dispatchSubmitReq = new DispatchSubmitReq();
        dispatchSubmitReq.setDriverId(driverInfoBean.getId());
        dispatchSubmitReq.setDriverName(driverInfoBean.getName());
        dispatchSubmitReq.setDriverPhone(driverInfoBean.getPhone());
        // setId carries the task id, not a driver or vehicle id.
        dispatchSubmitReq.setId(taskId);
        dispatchSubmitReq.setVehicleId(carInfoBean.getId());
        dispatchSubmitReq.setVehiclePlateNo(carInfoBean.getVehiclePlateNo());

        DispatchSubmitApi dispatchSubmitApi = new DispatchSubmitApi();
        dispatchSubmitApi.request(dispatchSubmitReq, new INetRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // The main screen is started before finish, so the user lands there rather than on
                // whatever screen launched this one.
                RouteApp.startMain();
                EventUtils.dispatchDriver();
                ToastUtils.show(DispatchSubmitActivity.this, "指派成功");
                finish();
            }

            @Override
            public void onEnd() {
                // The dialog is dismissed in onEnd, not in onSuccess, so dismissal does not depend
                // on the success path.
                loadingDialog.dismiss();
            }
        });

    }
}
