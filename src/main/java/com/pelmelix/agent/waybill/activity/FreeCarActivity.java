/*
 * Screen for reporting a waybill as having no car or an abnormal car. It reads a WayBillListBean
 * from the intent, shows its order number, status and route summary, and lets the user pick a type
 * and type a remark. The radio group keeps carType in step with the checked button. submitClick
 * sends order number, remark, type and task number through CarFreeApi behind a loading dialog and
 * closes the screen on success. createPresenter returns null, so the screen works without a
 * presenter.
 */
package com.pelmelix.agent.waybill.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.api.waybill.CarFreeApi;
import com.pelmelix.agent.model.waybill.bean.WayBillListBean;
import com.pelmelix.agent.model.waybill.req.CarFreeReq;
import com.pelmelix.agent.waybill.R;
import com.pelmelix.agent.waybill.R2;
import com.pelmelix.agent.waybill.view.DetailsBaseInfoView;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.LoadingDialog;
import com.pelmelix.hyl.view.hylview.PelmelixEditText;

@Route(path = "/waybill/activity/noCar")
public class FreeCarActivity extends MVPBaseActivity {
    @BindView(R2.id.ll_base_info)
    public DetailsBaseInfoView detailsBaseInfoView;
    @BindView(R2.id.et_remark)
    public PelmelixEditText remarkEdit;
    @BindView(R2.id.titleview)
    public TitleView titleView;
    @BindView(R2.id.rb_no_car)
    public RadioButton freeCarRadio;
    @BindView(R2.id.rg_car)
    public RadioGroup carGroup;
    @BindView(R2.id.rb_eception_car)
    public RadioButton exceptionCarRadio;
    @BindView(R2.id.tv_order_id)
    public TextView orderText;
    @BindView(R2.id.tv_status)
    public TextView statusText;
    /**
     * Set in onCreate from the intent extra; initView and submitClick both read it, so they
     * require that extra to be present.
     */
    private WayBillListBean wayBillListBean;
    // 1-无车；2-车辆异常
    private int carType=1;

    @Override
    protected int getContentView() {
        return R.layout.activity_no_car;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        // Must run before initView, which reads the order, status and route fields from this bean.
        wayBillListBean = (WayBillListBean) getIntent().getSerializableExtra("WayBillListBean");
        initTitle();
        initView();
    }

    private void initTitle() {
        titleView.setMiddleTextView("无车上报");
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

    private void initView() {
        String orderNo = wayBillListBean.getSwapRequireId();
        String status = wayBillListBean.getStatusName();
        orderText.setText("NO." + orderNo);
        statusText.setText(status);
        // The check is made before the listener is attached, so carType is not changed here; it
        // already holds 1, and an untouched form submits type 1.
        freeCarRadio.setChecked(true);
        carGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids matching neither button leave carType unchanged; for example, a cleared
                // check (id -1) keeps the last chosen type.
                if(checkedId==R.id.rb_no_car){
                    carType=1;
                }
                if(checkedId==R.id.rb_eception_car){
                    carType=2;
                }
            }
        });
        remarkEdit.setHint("输入无车原因");
        // Passes the route endpoints and the receipt and invoice flags from the bean to the
        // summary view.
        detailsBaseInfoView.setData(wayBillListBean.getFromName(), wayBillListBean.getToName(), wayBillListBean.isNeedReceipt(), wayBillListBean.isNeedInvoice(), "", "");

    }

    @OnClick(R2.id.btn_submit)
    public void submitClick() {
        // A new dialog is created on every tap and dismissed in onEnd below.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        final CarFreeReq req = new CarFreeReq();
        req.setOrderNo(wayBillListBean.getSwapRequireId());
        req.setRemark(remarkEdit.getText());
        // carType is read at tap time, so it holds whichever button was checked last.
        req.setType(carType);
        req.setTaskNo(wayBillListBean.getIdent());
        CarFreeApi carFreeApi = new CarFreeApi();
        carFreeApi.request(req, new INetRequestCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                ToastUtils.show(FreeCarActivity.this, "提交成功");
                // Leaves the screen only after the request has reported success.
                finish();
            }

            @Override
            public void onEnd() {
                loadingDialog.dismiss();
            }



        });

    }

}
