/*
 * Lets the user record a task's actual departure and arrival times, a remark, a vehicle-head photo
 * and a signed-receipt photo, and submits them in the WorkingTaskReq passed in the intent. For
 * photos, tapping an image sets clickType and asks the presenter to pick one. The result arrives
 * in onActivityResult and is uploaded with clickType as its flag, and uploadImageCallBack stores
 * the returned server URL in the matching field. If the request already has a start time,
 * displayDefalutView switches to read-only mode through displayDetails, and the title's right
 * button turns editing back on. clickSubmit validates the input, writes it back into
 * workingTaskReq with seconds appended and sends it; netEnd and netSuccess close the loading
 * dialog and the screen.
 */
package com.pelmelix.agent.waybill.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.pelmelix.agent.base.Interface.UploadImageCallBack;
import com.pelmelix.agent.model.waybill.req.WorkingTaskReq;
import com.pelmelix.agent.waybill.IView.IAgentWorkingView;
import com.pelmelix.agent.waybill.R;
import com.pelmelix.agent.waybill.presenter.AgentWorkingPresenter;
import com.pelmelix.hyl.base.mvp.IPermissionListener;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.lib.photo.select.PermissionsChecker;
import com.pelmelix.hyl.utils.PelmelixUtil;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.HylAlertDialog;
import com.pelmelix.hyl.view.hylview.LoadingDialog;
import com.pelmelix.hyl.view.hylview.PelmelixEditText;

import java.util.Calendar;
import java.util.Date;

@Route(path = "/waybill/activity/agentWorking")
public class AgentWorkingActivity extends MVPBaseActivity<IAgentWorkingView, AgentWorkingPresenter> implements IAgentWorkingView {
    /**
     * Flags passed to uploadImage and returned in the callback, telling which image a URL belongs
     * to.
     */
    private static final int upload_image1 = 1;
    private static final int upload_image2 = 2;
    @BindView(R.id.titleview)
    public TitleView titleView;
    @BindView(R.id.et_begin_time)
    public PelmelixEditText beginTimeEdit;
    @BindView(R.id.et_end_time)
    public PelmelixEditText endTimeEdit;
    @BindView(R.id.et_remark)
    public PelmelixEditText remarkEdit;
    @BindView(R.id.iv_car_head)
    public ImageView carHeadImage;
    @BindView(R.id.iv_recepit)
    public ImageView recepitImage;
    @BindView(R.id.btn_submit)
    public Button submitBtn;
    @BindView(R.id.ll_lable)
    public LinearLayout lableLayout;

    private LoadingDialog loadingDialog;
    private TimePickerView beginTime;
    private TimePickerView endTime;
    private WorkingTaskReq workingTaskReq;
    /**
     * True while an already submitted task is shown read-only; it blocks the time pickers and
     * photo picking.
     */
    private boolean displayDetails;
    /**
     * Server URLs of the photos, either from an upload or taken from the request; clickSubmit
     * requires both.
     */
    private String netCarHeadUrl;
    private String netReceiptUrl;
    /**
     * Which image the pending photo selection is for; 0 until an image is tapped.
     */
    private int clickType;
    UploadImageCallBack uploadImageCallBack = new UploadImageCallBack() {

        @Override
        public void success(String url, int flag) {
            switch (flag) {
                case upload_image1:
                    netCarHeadUrl = url;
                    // Shows the local path saved in onActivityResult, not the returned URL; the
                    // URL is kept only for submission.
                    Glide.with(AgentWorkingActivity.this).load(mPresenter.getImageUrl()).into(carHeadImage);
                    break;
                case upload_image2:
                    netReceiptUrl = url;
                    Glide.with(AgentWorkingActivity.this).load(mPresenter.getImageUrl()).into(recepitImage);
                    break;
            }
        }
    };

    @Override
    public void initViewTitle() {
        titleView.setMiddleTextView("上传照片");
        // A start time means the task was already submitted, so the edit action is offered.
        if (!TextUtils.isEmpty(workingTaskReq.getActualStartTime())) {
            titleView.setRightTextView("修改");
        }
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // Leaves read-only mode; the time fields and image taps work again because they
                // check displayDetails.
                displayDetails = false;
                remarkEdit.setFocusableInTouchMode(true);
                lableLayout.setVisibility(View.VISIBLE);
                submitBtn.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_agent_working;
    }

    @Override
    protected AgentWorkingPresenter createPresenter() {
        mPresenter = new AgentWorkingPresenter();
        return mPresenter;
    }

    @Override
    protected void onCreate() {
        // The other methods dereference this extra, so the caller must put a WorkingTaskReq under
        // this key.
        workingTaskReq = (WorkingTaskReq) getIntent().getSerializableExtra("WorkingTaskReq");
        loadingDialog = new LoadingDialog(AgentWorkingActivity.this);
        mPresenter.onMvpCreate();

    }

    @Override
    public void initEidt() {
        beginTimeEdit.setHint("请选择发车时间");
        endTimeEdit.setHint("请选择到站时间");
        remarkEdit.setHint("请填写备注（选填）");
        // The time fields are not focusable by touch, so a tap opens a picker instead of the
        // keyboard.
        beginTimeEdit.setFocusableInTouchMode(false);
        endTimeEdit.setFocusableInTouchMode(false);
        beginTimeEdit.setOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!displayDetails)
                    displayBeginTime(beginTime, beginTimeEdit);
            }
        });
        endTimeEdit.setOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!displayDetails)
                    displayBeginTime(endTime, endTimeEdit);
            }
        });
    }

    @Override
    public void displayDefalutView() {
        String begin = workingTaskReq.getActualStartTime();
        String end = workingTaskReq.getActualArriveTime();
        // The stored images also seed the URL fields, so an unchanged photo still passes
        // validation on a later edit.
        netReceiptUrl = workingTaskReq.getArriveSealImage();
        netCarHeadUrl = workingTaskReq.getDepartSealImage();
        // Drop the trailing ":ss" seconds part
        if (!TextUtils.isEmpty(begin)) {
            // For example, text ending in 08:30:00 becomes text ending in 08:30, the picker's
            // format; clickSubmit adds ":00" back.
            begin = begin.substring(0, begin.length() - 3);
        }
        if (!TextUtils.isEmpty(end)) {
            end = end.substring(0, end.length() - 3);
        }
        beginTimeEdit.setText(begin);
        endTimeEdit.setText(end);
        remarkEdit.setText(workingTaskReq.getArriveRemark());
        Glide.with(this).load(workingTaskReq.getDepartSealImage()).placeholder(R.drawable.way_bill_car_head).into(carHeadImage);
        Glide.with(this).load(workingTaskReq.getArriveSealImage()).placeholder(R.drawable.way_bill_recepit).into(recepitImage);
        // Checked after trimming; an empty start time means a new task, which stays editable.
        if (!TextUtils.isEmpty(begin)) {
            displayDetails = true;
            remarkEdit.setFocusableInTouchMode(false);
            lableLayout.setVisibility(View.GONE);
            submitBtn.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_submit)
    public void clickSubmit() {
        String startTime = beginTimeEdit.getText();
        String endStr = endTimeEdit.getText();
        String remark = remarkEdit.getText();
        // Checks run in this order: start time, end time, vehicle-head photo, receipt photo. The
        // first missing one gets a toast and nothing is sent; the remark may be empty.
        if (TextUtils.isEmpty(startTime)) {
            ToastUtils.show(this, "请选择发车时间");
        } else if (TextUtils.isEmpty(endStr)) {
            ToastUtils.show(this, "请选择到站时间");
        } else if (TextUtils.isEmpty(netCarHeadUrl)) {
            ToastUtils.show(this, "请选择单车头合照");
        } else if (TextUtils.isEmpty(netReceiptUrl)) {
            ToastUtils.show(this, "请选择客户签字回单照");
        } else {
            // Restores the seconds, so 08:30 becomes 08:30:00, the form that displayDefalutView
            // strips.
            workingTaskReq.setActualArriveTime(endStr + ":00");
            workingTaskReq.setActualStartTime(startTime + ":00");
            workingTaskReq.setArriveRemark(remark);
            workingTaskReq.setArriveSealImage(netReceiptUrl);
            workingTaskReq.setDepartSealImage(netCarHeadUrl);
            workingTaskReq.setTaskId(workingTaskReq.getTaskId());
            // The loading dialog stays up until the presenter calls netEnd.
            loadingDialog.show();
            mPresenter.request(workingTaskReq);
        }
    }

    @OnClick(R.id.iv_car_head)
    public void clickCarHead() {
        if (!displayDetails) {
            clickType = upload_image1;
            mPresenter.selectPhoto(AgentWorkingActivity.this);
        }
    }

    @OnClick(R.id.iv_recepit)
    public void clickRecepit() {
        if (!displayDetails) {
            clickType = upload_image2;
            mPresenter.selectPhoto(AgentWorkingActivity.this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent is ignored, and only request code 7777 with a non-empty "image_path" extra
        // leads to an upload.
        if (data != null) {
            switch (requestCode) {
                case 7777:
                    String path = (String) data.getSerializableExtra("image_path");
                    if (TextUtils.isEmpty(path)) {
                        ToastUtils.show(this, "拍摄失败，请重新拍照");
                    } else {
                        // Stored before the upload so uploadImageCallBack can display the local
                        // file.
                        mPresenter.setImageUrl(path);
                        // A clickType other than the two flags uploads nothing.
                        switch (clickType) {
                            case upload_image1:
                                mPresenter.uploadImage(path, AgentWorkingActivity.this, clickType, uploadImageCallBack);
                                break;
                            case upload_image2:
                                mPresenter.uploadImage(path, AgentWorkingActivity.this, clickType, uploadImageCallBack);
                                break;
                        }

                    }
                    break;
            }
        }

    }

    @Override
    public void netSuccess() {
        finish();
        ToastUtils.show(this, "提交成功");
    }

    @Override
    public void netEnd() {
        loadingDialog.dismiss();
    }

    @Override
    public void cameraPermission() {
        // Requests the camera permission, then registers a listener with code 10002 whose failure
        // path builds an alert.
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
                HylAlertDialog.Builder builder = new HylAlertDialog.Builder(AgentWorkingActivity.this);
                // Only the right button is enabled, and it repeats the permission check.
                builder.setShowLeft(false);
                builder.setContent("亲,请同意相机").setClickListner(new HylAlertDialog.DialogClickListner() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        PermissionsChecker.checkCameraPermission(AgentWorkingActivity.this);
                    }
                }).build();

            }
        });

    }

    /**
     * Builds a date-and-minute picker limited to 2016-01-01 through now and starting at
     * now. Seconds are not offered, which matches the "yyyy-MM-dd HH:mm" text it writes.
     */
    private void displayBeginTime(TimePickerView choseTime, final PelmelixEditText chooseEdit) {
        // A picker is built only when none is passed in; otherwise the given one is shown as it
        // is.
        if (choseTime == null) {
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            // Calendar months are zero based, so 0 is January.
            startDate.set(2016, 0, 1);
            // The label array puts "-" between the date parts and ":" between hour and minute; the
            // type array turns on year through minute and turns off seconds.
            choseTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date, View v) {
                    // Times in the future are rejected
                    if (date.getTime() > System.currentTimeMillis()) {
                        ToastUtils.show(AgentWorkingActivity.this, "请选择正确时间");
                    } else {
                        // clickSubmit later extends this text with ":00".
                        chooseEdit.setText(PelmelixUtil.dateToStr("yyyy-MM-dd HH:mm", date));
                    }

                }
            }).setLabel("-", "-", "", ":", "", "").setType(new boolean[]{true, true, true, true, true, false}).setRangDate(startDate, endDate).build();
            // The picker opens at the current time.
            choseTime.setDate(selectedDate);
        }

        choseTime.show();
    }
}
