/*
 * Lists the abnormal freight entries for one order and lets the user appeal them. onCreate reads
 * the order number, attaches an empty list to the adapter and calls getList. getList fetches the
 * entries through ExceptionBillApi and records the bill id and complaint status from the response.
 * clickComplain depends on that state: only status "0" opens a confirmation dialog, whose right
 * button sends the bill id and order number through ExceptionComplainApi and closes the screen on
 * success.
 */
package com.pelmelix.agent.me.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.api.me.ExceptionBillApi;
import com.pelmelix.agent.api.me.ExceptionComplainApi;
import com.pelmelix.agent.me.R;
import com.pelmelix.agent.me.adapter.ExceptionBillAdapter;
import com.pelmelix.agent.model.me.bean.ExceptionBillBean;
import com.pelmelix.agent.model.me.req.ExceptionBillReq;
import com.pelmelix.agent.model.me.req.ExceptionComplainReq;
import com.pelmelix.agent.model.me.rsp.ExceptionBillRsp;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.HylAlertDialog;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

import java.util.ArrayList;

@Route(path = "/me/activity/exceptionBillDetails")
public class ExceptionBillDetailsActivity extends MVPBaseActivity {

    @BindView(R.id.titleview)
    public TitleView titleView;

    @BindView(R.id.lv)
    public ListView listView;

    @BindView(R.id.tv_complain)
    public TextView complainText;

    /**
     * Backing list shared with mAdapter. It is filled in place, so the adapter shows the new rows
     * once notifyDataSetChanged runs.
     */
    private ArrayList<ExceptionBillBean> showLists;
    private ExceptionBillAdapter mAdapter;

    private String orderNo;

    private LoadingDialog loadingDialog;

    /**
     * Builder for the appeal confirmation dialog, created again on each eligible tap.
     */
    private HylAlertDialog.Builder hylDialog;

    /**
     * billId and complaintStatus are both set from the list response and stay null until getList
     * succeeds. While null, clickComplain treats the order as not eligible, because null is not
     * "0".
     */
    private String billId;

    private String complaintStatus;

    @Override
    protected int getContentView() {
        return R.layout.activity_exception_details;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        orderNo = getIntent().getStringExtra("orderNo");
        showLists = new ArrayList<>();
        mAdapter = new ExceptionBillAdapter(this, showLists);
        listView.setAdapter(mAdapter);

        initTitle();

        getList();
    }

    private void initTitle() {
        titleView.setMiddleTextView("异常运费详情");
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

    @OnClick(R.id.tv_complain)
    public void clickComplain(){
        // Any status other than "0", including null before the list has loaded, only shows a
        // toast. For example, status "1" never reaches the dialog.
        if(!"0".equals(complaintStatus)){
            ToastUtils.show(this,"异常申请已提交,请等待审核");
        }else{
            hylDialog = new HylAlertDialog.Builder(this);
            // The dialog text embeds the order number. The left button's handler is empty, so it
            // sends no request.
            hylDialog.setRightContent("提交申诉").setTitle("异常申诉").setContent("订单【"+orderNo+"】的异常运费存在问题，我要进行申诉").setClickListner(new HylAlertDialog.DialogClickListner() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    // This reuses the loadingDialog field that getList also sets, replacing the
                    // reference before the appeal request starts.
                    loadingDialog = new LoadingDialog(ExceptionBillDetailsActivity.this);
                    loadingDialog.show();
                    ExceptionComplainReq exceptionComplainReq = new ExceptionComplainReq();
                    exceptionComplainReq.setBillId(billId);
                    exceptionComplainReq.setOrderNo(orderNo);

                    ExceptionComplainApi exceptionComplainApi = new ExceptionComplainApi();

                    exceptionComplainApi.request(exceptionComplainReq, new INetRequestCallBack<String>() {
                        @Override
                        public void onSuccess(String rsp) {
                            ToastUtils.show(ExceptionBillDetailsActivity.this,"已提交申诉");
                            finish();
                        }

                        @Override
                        public void onEnd() {
                            loadingDialog.dismiss();
                        }
                    });

                }
            }).build();
        }
    }

    private void getList(){
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        ExceptionBillReq exceptionBillReq = new ExceptionBillReq();
        exceptionBillReq.setOrderNo(orderNo);

        ExceptionBillApi exceptionBillApi = new ExceptionBillApi();

        exceptionBillApi.request(exceptionBillReq, new INetRequestCallBack<ExceptionBillRsp>() {
            @Override
            public void onSuccess(ExceptionBillRsp exceptionBillRsp) {
                // A null response leaves billId, complaintStatus and the list unchanged and keeps
                // the appeal text as it was. notifyDataSetChanged below still runs.
                if (exceptionBillRsp != null) {
                    billId = exceptionBillRsp.getBillId();
                    complaintStatus = exceptionBillRsp.getComplaintStatus();

                    ArrayList<ExceptionBillBean> list = exceptionBillRsp.getData();
                    // Rows are appended, not replaced. getList runs once from onCreate, so the
                    // list starts empty.
                    showLists.addAll(list);
                    complainText.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onEnd() {
                loadingDialog.dismiss();
            }
        });
    }
}
