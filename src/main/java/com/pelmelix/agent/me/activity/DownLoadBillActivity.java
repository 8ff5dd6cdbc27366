/*
 * Lets the user have one bill sent to an email address. onCreate reads the bill id and cycle from
 * the intent extras. clickSubmit checks the typed address, sends the id and address through
 * DownBillApi, and shows a loading dialog while the request runs. On success the screen shows a
 * toast and closes, and onEnd dismisses the dialog.
 */
package com.pelmelix.agent.me.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.api.me.DownBillApi;
import com.pelmelix.agent.base.utils.AgentUtil;
import com.pelmelix.agent.me.R;
import com.pelmelix.agent.model.me.req.DownBillReq;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.LoadingDialog;
import com.pelmelix.hyl.view.hylview.PelmelixEditText;

@Route(path = "/me/activity/downLoadBill")
public class DownLoadBillActivity extends MVPBaseActivity {
    @BindView(R.id.titleview)
    public TitleView titleView;

    @BindView(R.id.et_email)
    public PelmelixEditText emailEdit;

    @BindView(R.id.btn_submit)
    public Button submitBtn;
    @BindView(R.id.tv_cycle)
    public TextView cycleText;

    /**
     * Holds the "billId" extra. It is null if that extra was absent, and it goes into the request
     * unchanged.
     */
    private String billId;

    private String cycle;

    private LoadingDialog loadingDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_download_bill;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used, and clickSubmit issues its request straight from the activity.
        return null;
    }

    @Override
    protected void onCreate() {
        // billId and the entered email go into the request; cycle is shown to the user but never
        // sent.
        billId = getIntent().getStringExtra("billId");
        cycle = getIntent().getStringExtra("cycle");

        cycleText.setText(cycle);
        initTitle();


    }

    private void initTitle() {
        titleView.setMiddleTextView("下载");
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

    @OnClick(R.id.btn_submit)
    public void clickSubmit(){
        String email = emailEdit.getText();
        // The checks run in order. Empty input gets the first toast, and a non-empty address that
        // AgentUtil.isEmail rejects gets the second. Only an address that passes both reaches the
        // request, so "" stops at the first branch and "abc" at the second.
        if(TextUtils.isEmpty(email)){
            ToastUtils.show(this,"请填写邮箱");
        }else if(!AgentUtil.isEmail(email)){
            ToastUtils.show(this,"请填写正确的邮箱");
        }else {
            // A new dialog is made on each valid submit and kept in the field so the callback's
            // onEnd can dismiss the one that was shown.
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();

            DownBillReq downBillReq = new DownBillReq();
            downBillReq.setId(billId);
            downBillReq.setEmail(email);

            DownBillApi downBillApi = new DownBillApi();

            downBillApi.request(downBillReq, new INetRequestCallBack<String>() {
                @Override
                public void onSuccess(String rsp) {
                    // The activity closes only on success. No failure handler is overridden here,
                    // so a failed request leaves the user on this screen with the address still
                    // entered.
                    ToastUtils.show(DownLoadBillActivity.this,"提交成功，账单已发送至您的邮箱",true);
                    finish();
                }

                @Override
                public void onEnd() {
                    // Dismisses the dialog that this clickSubmit call created just before sending
                    // the request.
                    loadingDialog.dismiss();
                }
            });

        }
    }
}
