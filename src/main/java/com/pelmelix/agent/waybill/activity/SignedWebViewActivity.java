/*
 * Web view screen for the fleet contract, with an agreement area that records the signing. Tapping
 * that area sends SignedApi's request behind a loading dialog. On success the screen marks the
 * cached user info as signed with "1", saves it back, returns RESULT_OK to the caller and closes.
 * It builds on WebViewActivity and supplies its own layout, which holds the title bar and the
 * agreement area.
 */
package com.pelmelix.agent.waybill.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.api.waybill.SignedApi;
import com.pelmelix.agent.base.activity.WebViewActivity;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.model.app.rsp.UserInfoRsp;
import com.pelmelix.agent.waybill.R;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

@Route(path = "/waybill/activity/signedWebView")
public class SignedWebViewActivity extends WebViewActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_signed;

    }

    @Override
    protected void onCreate() {
        // The parent's setup runs first; the title bar and agreement area are then found in
        // activity_signed, the layout set by getContentView.
        super.onCreate();
        TitleView titleView = (TitleView) findViewById(R.id.titleview);
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        findViewById(R.id.ll_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                final LoadingDialog loadingDialog = new LoadingDialog(SignedWebViewActivity.this);
                loadingDialog.show();
                SignedApi signedApi = new SignedApi();
                signedApi.request(new INetRequestCallBack<String>() {

                    @Override
                    public void onSuccess(String result) {
                        ToastUtils.show(SignedWebViewActivity.this, "签署成功");
                        // Updating the stored user info keeps later checks in step;
                        // WayBillDetailsActivity compares this flag with "0" before letting the
                        // user assign a driver.
                        UserInfoRsp userInfoRsp=SharedPreferencesUtil.getUserInfo();
                        userInfoRsp.setFleetContractSigned("1");
                        SharedPreferencesUtil.setUserInfo(userInfoRsp);
                        Intent i=new Intent();
                        // The result intent carries no extras; the caller learns of the signing
                        // only through RESULT_OK.
                        setResult(RESULT_OK,i);
                        finish();
                    }

                    @Override
                    public void onEnd() {
                        loadingDialog.dismiss();
                    }
                });

            }
        });
    }


}
