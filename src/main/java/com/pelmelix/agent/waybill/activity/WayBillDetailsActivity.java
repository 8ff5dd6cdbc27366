/*
 * Shows one waybill task. The task id from the intent goes to WayBillDetailsPresenter, whose
 * request runs while a loading dialog is shown, and netEnd closes that dialog. initViewTitle,
 * setAdatper and addHeadView are view callbacks of IWayBillDetailsView; netSuccess needs headView,
 * showLists and mAdapter to exist already. From the response it fills the header and the list of
 * loading and unloading entries, and it picks the title button and bottom actions from the task's
 * statuses. From here the user can upload vouchers, report no car, or assign a driver once the
 * fleet contract is signed.
 */
package com.pelmelix.agent.waybill.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.base.utils.RouteDriver;
import com.pelmelix.agent.base.utils.RouteWayBill;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.model.app.rsp.UserInfoRsp;
import com.pelmelix.agent.model.waybill.bean.LoadUnLoadBean;
import com.pelmelix.agent.model.waybill.bean.WayBillListBean;
import com.pelmelix.agent.model.waybill.req.WorkingTaskReq;
import com.pelmelix.agent.model.waybill.rsp.WayBillDetailsRsp;
import com.pelmelix.agent.waybill.IView.IWayBillDetailsView;
import com.pelmelix.agent.waybill.R;
import com.pelmelix.agent.waybill.R2;
import com.pelmelix.agent.waybill.adapter.WayBillDetailsAdapter;
import com.pelmelix.agent.waybill.presenter.WayBillDetailsPresenter;
import com.pelmelix.agent.waybill.view.DetailsHeadView;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.HylAlertDialog;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

import java.util.ArrayList;

@Route(path = "/waybill/activity/wayBillDetails")
public class WayBillDetailsActivity extends MVPBaseActivity<IWayBillDetailsView, WayBillDetailsPresenter> implements
        IWayBillDetailsView {
    @BindView(R2.id.titleview)
    public TitleView titleView;
    @BindView(R2.id.listview)
    public ListView listView;
    @BindView(R2.id.btn_assgin)
    public TextView assignBtn;
    @BindView(R2.id.ll_bottom)
    public LinearLayout bottomLayout;
    @BindView(R2.id.btn_free_car)
    public TextView freeCarText;
    /**
     * Set in createPresenter rather than onCreate; onCreate passes it to the presenter's request,
     * and the voucher upload request carries it too.
     */
    private String taskId;
    /**
     * Read once in onCreate from the stored user's fleet company; a value of "1" lets
     * displayTitleRight show the upload button.
     */
    private String driverOptPower;
    private WayBillDetailsAdapter mAdapter;
    /**
     * Backing list owned by mAdapter; netSuccess appends to it, so a second successful response
     * would add its entries after the first.
     */
    private ArrayList<LoadUnLoadBean> showLists;
    private DetailsHeadView headView;
    private LoadingDialog loadingDialog;

    private HylAlertDialog.Builder hylDialog;
    /**
     * Null until netSuccess receives a non-null response; the title's right click, freeCarClick
     * and initBottomBtn all read it.
     */
    private WayBillDetailsRsp wayBillDetailsRsp;

    @Override
    protected int getContentView() {
        return R.layout.activity_way_bill_details;
    }


    @Override
    protected void onCreate() {
        driverOptPower = SharedPreferencesUtil.getUserInfo().getFleetCompanyResp().getDriverOptPower();
        mPresenter.onMvpCreate();
        loadingDialog = new LoadingDialog(this);
        // Shown before the request starts and dismissed in netEnd.
        loadingDialog.show();
        mPresenter.request(taskId);
    }

    @Override
    public void initViewTitle() {
        titleView.setMiddleTextView("运单详情");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // Builds the upload request from the loaded arrive remark, seal images and actual
                // times plus the task id, and hands it to RouteWayBill.startAgentWorking.
                WorkingTaskReq req = new WorkingTaskReq();
                req.setArriveRemark(wayBillDetailsRsp.getArriveRemark());
                req.setTaskId(taskId);
                req.setDepartSealImage(wayBillDetailsRsp.getDepartSealImage());
                req.setArriveSealImage(wayBillDetailsRsp.getArriveSealImage());
                req.setActualStartTime(wayBillDetailsRsp.getActualStartTime());
                req.setActualArriveTime(wayBillDetailsRsp.getActualArriveTime());
                RouteWayBill.startAgentWorking(req);
            }
        });

    }

    private void displayTitleRight() {
        String status = wayBillDetailsRsp.getTaskStatus();
        // The upload label appears only when the task status is one of these four values and
        // driverOptPower is "1"; for example, DEPARTED with a power of "0" leaves the title's
        // right text unset.
        if ("ARRIVED".equals(status) || "DEPARTED".equals(status) ||
                "DRIVER_WAIT_CONFIRM".equals(status) || "WAIT_DEPART".equals(status)) {
            if ("1".equals(driverOptPower)) {
                titleView.setRightTextView("上传凭证");

            }
        }
    }

    @OnClick(R2.id.btn_free_car)
    public void freeCarClick() {
        // The no-car screen reads a WayBillListBean, so the fields it needs are copied from the
        // details response into a new one; FreeCarActivity sends swapRequireId as the order number
        // and ident as the task number.
        WayBillListBean wayBillListBean = new WayBillListBean();
        wayBillListBean.setFromName(wayBillDetailsRsp.getFromName());
        wayBillListBean.setToName(wayBillDetailsRsp.getToName());
        wayBillListBean.setIdent(wayBillDetailsRsp.getIdent());
        wayBillListBean.setNeedInvoice(wayBillDetailsRsp.isNeedInvoice());
        wayBillListBean.setStatusName(wayBillDetailsRsp.getStatusName());
        wayBillListBean.setTaskId(wayBillDetailsRsp.getTaskId());
        wayBillListBean.setNeedReceipt(wayBillDetailsRsp.isNeedReceipt());
        wayBillListBean.setSwapRequireId(wayBillDetailsRsp.getSwapRequireId());
        RouteWayBill.startNoCar(wayBillListBean);
    }

    @Override
    public void setAdatper() {
        // Starts empty; netSuccess fills it and then notifies the adapter.
        showLists = new ArrayList<>();
        mAdapter = new WayBillDetailsAdapter(this, showLists);
        listView.setAdapter(mAdapter);

    }

    @Override
    protected WayBillDetailsPresenter createPresenter() {
        taskId = getIntent().getStringExtra("taskId");
        mPresenter = new WayBillDetailsPresenter();
        return mPresenter;
    }

    @Override
    public void addHeadView() {
        headView = new DetailsHeadView(this);
        // The header is added before any data arrives, and netSuccess fills it later with setData.
        listView.addHeaderView(headView);
    }

    @Override
    public void netSuccess(WayBillDetailsRsp wayBillDetailsRsp) {
        // On a null response nothing changes: the list's visibility, the header and the buttons
        // stay as laid out.
        if (wayBillDetailsRsp != null) {
            this.wayBillDetailsRsp = wayBillDetailsRsp;
            displayTitleRight();
            listView.setVisibility(View.VISIBLE);
            headView.setData(wayBillDetailsRsp);
            ArrayList<LoadUnLoadBean> sourceLists = wayBillDetailsRsp.getTargetList();
            showLists.addAll(sourceLists);
            mAdapter.notifyDataSetChanged();
            initBottomBtn();
        }
    }

    private void initBottomBtn() {
        // This reads getStatus, while displayTitleRight reads getTaskStatus.
        String status = wayBillDetailsRsp.getStatus();
        // The free-car button stays only for CREATED; a MOVING task still gets the bottom bar
        // without it, e.g. MOVING with optStatus "2" shows only the reassign button.
        if (!"CREATED".equals(status)) {
            freeCarText.setVisibility(View.GONE);
        }
        if ("CREATED".equals(status) || "MOVING".equals(status)) {
            // 仅在已创建或运输中状态显示底部菜单
            bottomLayout.setVisibility(View.VISIBLE);
            String optStatus = wayBillDetailsRsp.getOptStatus();
            // optStatus "1" labels the button for a first assignment and "2" for a reassignment;
            // any other value leaves assignBtn's visibility as the layout sets it.
            if ("1".equals(optStatus)) {
                assignBtn.setVisibility(View.VISIBLE);
                assignBtn.setText("指派司机");
            }
            if ("2".equals(optStatus)) {
                assignBtn.setVisibility(View.VISIBLE);
                assignBtn.setText("重新指派司机");
            }
            assignBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoRsp userInfoRsp = SharedPreferencesUtil.getUserInfo();
                    String isSigned = userInfoRsp.getFleetContractSigned();
                    final String signedUrl = userInfoRsp.getFleetContractPreviewUrl();
                    // Only an exact "0" blocks assigning; any other value, null included, goes
                    // straight to the driver list.
                    if ("0".equals(isSigned)) {
                        // The builder is created on the first tap and reused, so its listener
                        // keeps the signedUrl captured on that first tap.
                        if (hylDialog == null) {
                            hylDialog = new HylAlertDialog.Builder(WayBillDetailsActivity.this);
                            hylDialog.setContent("您还未签署合同,请签署合同").setClickListner(new HylAlertDialog.DialogClickListner() {
                                @Override
                                public void onLeftClick() {

                                }

                                @Override
                                public void onRightClick() {
                                    RouteWayBill.starSignedWebView(signedUrl);
                                }
                            });
                        }
                        // build runs on every tap, whether or not the builder was just created.
                        hylDialog.build();

                    } else {
                        RouteDriver.startDispatchDriverList(wayBillDetailsRsp.getTaskId());
                    }

                }
            });

        }
    }

    @Override
    public void netEnd() {
        loadingDialog.dismiss();
    }
}
