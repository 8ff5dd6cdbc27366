/*
 * Lets the user enter a bank card for binding, either by typing the number or by photographing the
 * card and reading the number from the image. The cardholder name is prefilled from the stored
 * user info. Next sends the cleaned card number to QueryBankCardInfoApi and routes on to the next
 * step unless the bank is disabled. The camera path stores a timestamped image path in imageUrl.
 * onActivityResult later hands that same path to photoFactory's OCR, whose result fills the number
 * field.
 */
package com.pelmelix.agent.wallet.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.api.wallet.QueryBankCardInfoApi;
import com.pelmelix.agent.base.Interface.OCRBankCardCallBack;
import com.pelmelix.agent.base.constants.Constants;
import com.pelmelix.agent.base.factory.PhotoFactory;
import com.pelmelix.agent.base.utils.RouteWallet;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.model.wallet.rsp.QueryBankCardInfoRsp;
import com.pelmelix.agent.wallet.R;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

@Route(path = "/wallet/activity/bandingCard")
public class BindingBankCardActivity extends MVPBaseActivity implements View.OnClickListener {

    @BindView(R.id.et_name)
    public TextView nameEdit;

    @BindView(R.id.et_num)
    public EditText numEdit;

    /**
     * Created in onCreate and used both to open the camera and to run OCR on the result, so it
     * must exist before any click.
     */
    private PhotoFactory photoFactory;

    /**
     * Written when the camera is opened and read back in onActivityResult; both steps must refer
     * to the same file.
     */
    private String imageUrl;

    @Override
    protected int getContentView() {
        return R.layout.activity_banding_bank_card;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        photoFactory = new PhotoFactory();
        // OCR is initialised once here, before the camera button can be pressed.
        PhotoFactory.initOCR(this);
        initView();
    }

    protected void initView() {
        TitleView titleView = (TitleView) findViewById(R.id.titleview);
        titleView.setMiddleTextView("绑定银行卡");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });

        findViewById(R.id.btn_next).setOnClickListener(this);
        findViewById(R.id.iv_camera).setOnClickListener(this);
        String name = SharedPreferencesUtil.getUserInfo().getUserName();
        nameEdit.setText(name);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            final String name = nameEdit.getText().toString().trim();
            // Spaces are removed as well as trimmed, so "6222 0200 1234" is sent as
            // "622202001234".
            final String num = numEdit.getText().toString().trim().replace(" ", "");
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show(this, "请填写姓名");
                return;
            }
            if (TextUtils.isEmpty(num)) {
                ToastUtils.show(this, "请输入卡号");
                return;
            }

            // A new dialog is kept in a field so the callback's onEnd can close it.
            nextLoading = new LoadingDialog(BindingBankCardActivity.this);
            nextLoading.show();

            QueryBankCardInfoApi api = new QueryBankCardInfoApi();
            api.request(num, new INetRequestCallBack<QueryBankCardInfoRsp>() {
                @Override
                public void onSuccess(QueryBankCardInfoRsp data) {
                    if (data != null) {
                        // Only the string "0" counts as unsupported and leaves the user on this
                        // screen. Any other value, including null, passes name and number on and
                        // closes this activity. A null response does nothing beyond closing the
                        // dialog.
                        if ("0".equals(data.getIsEnabled())) {
                            ToastUtils.show(BindingBankCardActivity.this, "暂不支持该银行");
                        } else {
                            RouteWallet.startWriteBankMsg(data, name, num);
                            BindingBankCardActivity.this.finish();
                        }
                    }
                }

                @Override
                public void onEnd() {
                    nextLoading.dismiss();
                }
            });


        } else if (v.getId() == R.id.iv_camera) {
            // The current time makes each capture a new file name under the cache directory.
            imageUrl = Constants.IMAGE_CACHE_PATH + System.currentTimeMillis() + ".jpg";
            photoFactory.openCamera(this, imageUrl, "bankCard");
        }
    }

    private LoadingDialog nextLoading;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8888: result of the camera opened for the bank card photo
        if (data != null && requestCode == 8888) {
            photoFactory.ocrBankCard(this, imageUrl, new OCRBankCardCallBack() {
                @Override
                public void onSuccess(String cardNum) {
                    numEdit.setText(cardNum);
                    // Moves the cursor to the end of the recognised number so further typing
                    // appends.
                    numEdit.setSelection(cardNum.length());
                }
            });
        }
    }
}
