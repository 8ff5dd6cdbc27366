/*
 * Shows one bill's details and lets the user submit an invoice number, tracking number and invoice
 * photo for it. onCreate reads billId from the intent and fetches the bill. initView fills the
 * views and stores the audit status and image URL. The status decides whether the edit action and
 * submit button appear, and the URL decides whether submission can pass. The photo is picked
 * through PhotoFactory; onActivityResult uploads it, and callBack stores the returned URL.
 * clickBtn validates the three inputs and posts them, closing the screen on success.
 */
package com.pelmelix.agent.me.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.pelmelix.agent.api.me.CheckBillApi;
import com.pelmelix.agent.api.me.GetBillInfoApi;
import com.pelmelix.agent.base.Interface.UploadImageCallBack;
import com.pelmelix.agent.base.factory.PhotoFactory;
import com.pelmelix.agent.base.utils.RouteMe;
import com.pelmelix.agent.me.R;
import com.pelmelix.agent.model.me.req.BillInfoReq;
import com.pelmelix.agent.model.me.req.CheckBillReq;
import com.pelmelix.agent.model.me.rsp.BillInfoRsp;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.LoadingDialog;
import com.pelmelix.hyl.view.hylview.PelmelixEditText;

@Route(path = "/me/activity/billInfo")
public class BillInfoActivity extends MVPBaseActivity {
    @BindView(R.id.titleview)
    public TitleView titleView;

    @BindView(R.id.tv_remark)
    public TextView remarkText;

    @BindView(R.id.tv_time)
    public TextView cycleText;

    @BindView(R.id.tv_order_count)
    public TextView orderCountText;

    @BindView(R.id.tv_price)
    public TextView priceText;

    @BindView(R.id.tv_company)
    public TextView companyText;

    @BindView(R.id.tv_bus_no)
    public TextView busNoText;

    @BindView(R.id.tv_branch_bank)
    public TextView branchBankText;

    @BindView(R.id.tv_bank_no)
    public TextView bankNoText;

    @BindView(R.id.tv_phone)
    public TextView phoneText;

    @BindView(R.id.tv_address)
    public TextView addressText;

    @BindView(R.id.et_invoice_no)
    public PelmelixEditText invoiceNoEdit;

    @BindView(R.id.et_track_no)
    public PelmelixEditText trackNoEdit;

    @BindView(R.id.iv_image)
    public ImageView imageView;

    @BindView(R.id.btn_check)
    public Button checkBtn;
    private LoadingDialog loadingDialog;
    /**
     * Read from the intent extra "billId". It is sent with both the detail and submit requests and
     * passed to the bill list screen.
     */
    private String billId;
    private PhotoFactory factory;
    /**
     * Invoice image URL. It is filled from the bill response or a finished upload, and clickBtn
     * requires it to be non-empty.
     */
    private String imageUrl;
    /**
     * Audit status string from the response. Only "0", "1" and "2" get special handling below.
     */
    private String status;
    /**
     * Cycle text built in initView and forwarded to the bill list screen.
     */
    private String cycle;

    @Override
    protected int getContentView() {
        return R.layout.activity_check_bill;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        billId = getIntent().getStringExtra("billId");
        factory = new PhotoFactory();
        initTitle();
        getBillInfo();
        invoiceNoEdit.setHint("请填写发票号");
        trackNoEdit.setHint("请填写快递单号");
    }

    private void initTitle() {
        titleView.setMiddleTextView("账单信息");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // The edit action only acts when status isn't "1". It relabels and shows the
                // submit button, clears the title's right text and hides the remark, so changes go
                // through the same clickBtn path.
                if (!"1".equals(status)) {
                    checkBtn.setText("确认修改并提交");
                    checkBtn.setVisibility(View.VISIBLE);
                    titleView.setRightTextView("");
                    remarkText.setVisibility(View.GONE);
                }

            }
        });

    }

    private void getBillInfo() {
        // A new dialog is created for each request and dismissed in that request's onEnd.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        BillInfoReq req = new BillInfoReq();
        req.setId(billId);
        new GetBillInfoApi().request(req, new INetRequestCallBack<BillInfoRsp>() {
            @Override
            public void onSuccess(BillInfoRsp response) {
                initView(response);
            }

            @Override
            public void onEnd() {
                loadingDialog.dismiss();
            }
        });
    }

    private void initView(BillInfoRsp response) {
        String remark = response.getRemarks();
        String start = response.getPaymentCycleStart();
        String end = response.getPaymentCycleEnd();
        String orderCount = response.getOrderNum();
        String price = response.getTotalPriceYuan();
        String company = response.getName();
        String busNo = response.getBusinessLicenseNo();
        String branchBank = response.getBankName();
        String bankNo = response.getBankCardNumber();
        String phone = response.getContractPhone();
        String address = response.getBusinessLicenseAddress();
        String invoiceNo = response.getInvoiceInfo();
        String trackNo = response.getTrackNo();
        imageUrl = response.getInvoiceImage();
        status = response.getAuditStatus();
        // Every status except "1" gets the edit action in the title bar.
        if (!"1".equals(status)) {
            titleView.setRightTextView("修改");
        }

        // Status "0" shows the submit button at once, without the edit step.
        if ("0".equals(status)) {
            checkBtn.setVisibility(View.VISIBLE);
            checkBtn.setText("核对账单并开票");

        }

        // Status "2" replaces any server remark with a fixed waiting message, so a remark is shown
        // even if the server sent none.
        if ("2".equals(status)) {
            remark = "账单审核中,请耐心等待";
        }
        // The remark is shown only when it is non-empty and status isn't "1"; otherwise the view
        // keeps its layout visibility.
        if (!TextUtils.isEmpty(remark) && !"1".equals(status)) {
            remarkText.setVisibility(View.VISIBLE);
            remarkText.setText(remark);
        }


        priceText.setText(price);
        // For example, start "2018-01-01" and end "2018-01-31" give "2018-01-01  至  2018-01-31".
        cycle = start + "  至  " + end;
        cycleText.setText(cycle);
        // The order count gets a unit suffix; for example, "5" shows as "5单".
        orderCountText.setText(orderCount + "单");
        companyText.setText(company);
        busNoText.setText(busNo);
        branchBankText.setText(branchBank);
        bankNoText.setText(bankNo);
        phoneText.setText(phone);
        addressText.setText(address);
        invoiceNoEdit.setText(invoiceNo);
        trackNoEdit.setText(trackNo);
        // The placeholder shows until the stored URL loads.
        Glide.with(this).load(imageUrl).placeholder(R.drawable.invoice_defalut).into(imageView);
    }

    @OnClick(R.id.iv_image)
    public void clickImage() {
        // Starts photo selection; the result comes back through onActivityResult.
        factory.selectPhoto(this, 1, 2);
    }

    @OnClick(R.id.ll_details)
    public void detailsClick() {
        RouteMe.startBillList(billId, cycle);
    }

    @OnClick(R.id.btn_check)
    public void clickBtn() {
        // Checks run in this order: invoice number, tracking number, image. The first empty one
        // shows a toast and stops the submit.
        String invoiceNo = invoiceNoEdit.getText();
        String trackNo = trackNoEdit.getText();
        if (TextUtils.isEmpty(invoiceNo)) {
            ToastUtils.show(this, "请输入发票号");
            return;
        }
        if (TextUtils.isEmpty(trackNo)) {
            ToastUtils.show(this, "请输入快递单号");
            return;
        }
        // A bill that already had an invoice image from the server passes this check without a new
        // upload.
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils.show(this, "请上传发票照片");
            return;
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        CheckBillReq req = new CheckBillReq();
        req.setId(billId);
        req.setInvoiceImage(imageUrl);
        req.setInvoiceInfo(invoiceNo);
        req.setTrackNo(trackNo);
        new CheckBillApi().request(req, new INetRequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                ToastUtils.show(BillInfoActivity.this,
                        "账单已提交成功，请等待审核", true);
                // The screen closes only on success; otherwise it stays open with the inputs kept.
                finish();
            }


            @Override
            public void onEnd() {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Receives the uploaded image's URL; the position argument is not used.
     */
    UploadImageCallBack callBack = new UploadImageCallBack() {
        @Override
        public void success(String url, int position) {
            // Storing the URL here lets clickBtn's image check pass and sends the new image with
            // the submit.
            imageUrl = url;
            Glide.with(BillInfoActivity.this).load(imageUrl).placeholder(R.drawable.invoice_defalut).into(imageView);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an intent are ignored.
        if (data == null) {
            return;
        }
        // Only request code 7777 is handled. Its "image_path" extra is uploaded with position 0,
        // and the result goes to callBack.
        if (7777 == requestCode) {
            String picPath = (String) data.getSerializableExtra("image_path");
            if (TextUtils.isEmpty(picPath)) {
                ToastUtils.show(this, "拍摄失败，请重新拍照");
            } else {
                factory.uploadImage(picPath, this, 0, callBack);
            }
        }
    }


}
