/*
 * Collects free-text feedback and submits it. initView sets up the title and wires the submit
 * button by hand with findViewById. A tap trims the text, ignores it if empty, shows a loading
 * dialog and calls net, which sends the content through FeedBackApi. On success a toast appears
 * and the screen closes, and onEnd dismisses the dialog.
 */
package com.pelmelix.agent.me.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.api.me.FeedBackApi;
import com.pelmelix.agent.me.R;
import com.pelmelix.agent.model.me.req.FeedbackReq;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.PelmelixUtil;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

@Route(path = "/me/activity/feedBack")
public class FeedbackActivity extends MVPBaseActivity {

    private LoadingDialog loadingDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        initView();
    }

    protected void initView() {
        initTitleView();

        // Declared final so the anonymous click listener can read it.
        final EditText contentEdit = (EditText) findViewById(R.id.et_content);

        //提交
        findViewById(R.id.btn_comit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String content = contentEdit.getText().toString().trim();
                // Whitespace-only input trims to "" and is dropped silently, with no toast and no
                // request.
                if (TextUtils.isEmpty(content))
                    return;
                // The dialog is shown before net is called so it covers the request. net's onEnd
                // then dismisses this same field.
                loadingDialog = new LoadingDialog(FeedbackActivity.this);
                loadingDialog.show();
                net(content);
            }
        });
    }

    private void initTitleView() {
        TitleView titleView = (TitleView) findViewById(R.id.titleview);
        titleView.setMiddleTextView("意见反馈");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                // Hides the soft keyboard before leaving, since the content field may still hold
                // focus.
                PelmelixUtil.hideKeyboard(FeedbackActivity.this);
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    /**
     * Relies on the caller having set loadingDialog, because onEnd dismisses that field.
     */
    private void net(String content) {
        FeedbackReq feedbackReq = new FeedbackReq();
        feedbackReq.setContent(content);

        FeedBackApi feedBackApi = new FeedBackApi();

        feedBackApi.request(feedbackReq, new INetRequestCallBack<String>() {
            @Override
            public void onSuccess(String rsp) {
                ToastUtils.show(FeedbackActivity.this, "反馈成功");
                finish();
            }

            @Override
            public void onEnd() {
                loadingDialog.dismiss();
            }
        });
    }

}
