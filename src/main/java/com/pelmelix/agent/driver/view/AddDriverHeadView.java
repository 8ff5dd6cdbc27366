/*
 * Header of the add-driver screen showing either the found driver or the blocks used when no
 * driver was found. setData stores the phone, picks which block to hide, forwards the data to the
 * inner DriverInfoView and, outside change mode, makes the driver card open the driver detail
 * page. The send-SMS text uses the stored phone to send one request, showing a loading dialog
 * until the request ends and restyling the text on success.
 */
package com.pelmelix.agent.driver.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmelix.agent.api.driver.SearchDriverSendSmsApi;
import com.pelmelix.agent.base.utils.RouteDriver;
import com.pelmelix.agent.drvier.R;
import com.pelmelix.agent.model.driver.bean.DriverInfoBean;
import com.pelmelix.agent.model.driver.rsp.SearchRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

/**
 * 司机和车辆信息-展示
 */
public class AddDriverHeadView extends LinearLayout {
    private Context context;


    /**
     * Inner card that draws the driver, or its own add button when the bean is null.
     */
    private DriverInfoView driverView;

    private LinearLayout driverLayout,fleetLayout;
    private TextView sendSmsText;

    public AddDriverHeadView(Context context) {
        super(context);
        initView(context);
    }

    public AddDriverHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AddDriverHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.activity_add_driver_headview, this, false);
        addView(linearLayout);


        // These lookups must find views in activity_add_driver_headview, or the calls in setData
        // fail on null.
        driverView = (DriverInfoView) linearLayout.findViewById(R.id.ll_driver_info);
        driverLayout = (LinearLayout) linearLayout.findViewById(R.id.ll_driver);
        fleetLayout = (LinearLayout) linearLayout.findViewById(R.id.ll_fleet);

        sendSmsText = (TextView) linearLayout.findViewById(R.id.tv_send_sms);
        sendSmsText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // click is set before the request and never cleared in this class, so only the
                // first tap on the text sends a request, whatever its result.
                if(!click){
                    click = true;
                    final LoadingDialog loadingDialog = new LoadingDialog(context);
                    loadingDialog.show();
                    // Sends the phone stored by the latest setData call; before any setData it is
                    // null.
                    new SearchDriverSendSmsApi().request(phone, new INetRequestCallBack<SearchRsp>() {
                        @Override
                        public void onSuccess(SearchRsp searchRsp) {
                            // On success the text and its style change to show the message was
                            // sent; onEnd closes the dialog.
                            sendSmsText.setText("已发送短信通知");
                            sendSmsText.setTextColor(getResources().getColor(R.color.color_666666));
                            sendSmsText.setBackgroundResource(R.drawable.shape_way_bill_btn_un_check);
                        }

                        @Override
                        public void onEnd() {
                            loadingDialog.dismiss();
                        }
                    });

                }


            }
        });
    }
    /**
     * Guard for the send-SMS tap, shared by every later tap.
     */
    private boolean click;
    private String phone;

    /**
     * A null driver hides the driver card and keeps driverLayout; a found driver hides
     * driverLayout. fleetLayout is hidden in both cases.
     */
    public void setData(final DriverInfoBean driverBean, String phone, String changeDriver) {
        this.phone = phone;
        if (driverBean == null) {
            driverView.setVisibility(View.GONE);
        } else {
            driverLayout.setVisibility(View.GONE);

        }
        fleetLayout.setVisibility(View.GONE);
        // Called even when driverBean is null, because DriverInfoView.setData handles null by
        // showing its add button.
        driverView.setData(driverBean, phone, changeDriver);
        // Only outside change mode does tapping the card open the driver detail page, passing
        // false; in change mode no listener is set by this call.
        if (TextUtils.isEmpty(changeDriver)) {
            driverView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RouteDriver.startDriverInfo(driverBean, false);
                }
            });
        }
    }

    public void setChangeDrier(String displayText,String phone){
        // Only the display text is forwarded; it becomes the driver card's status text and its tap
        // action.
        driverView.setChangeDrier(displayText);
    }
}
