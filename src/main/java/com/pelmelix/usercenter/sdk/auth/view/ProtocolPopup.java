/*
 * Full-screen popup that lists the service agreements from UserCenterConfig.protocols as clickable
 * titles, each opening its page through ProtocolLinkClickListener. The window is built on the
 * first show() and reused after that. The go-back button uses ProtocolCloseClickListener, which
 * tears the popup down, and the continue button uses DismissDialogClickListener.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelmelix.usercenter.sdk.auth.R;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.bean.PrototolsBean;
import com.pelmelix.usercenter.sdk.auth.utils.DeviceUtils;

import java.lang.ref.WeakReference;

/**
 * 服务协议框
 */

public final class ProtocolPopup {
    /**
     * Static, so it is shared by every instance: each constructor replaces it and
     * ProtocolCloseClickListener clears it, so show() always uses the most recently passed
     * activity.
     */
    static WeakReference<Activity> activityRef;
    /**
     * Null until the first show() and reset to null by ProtocolCloseClickListener, which makes the
     * next build read the protocol list afresh.
     */
    PopupWindow popupWindow;
    /**
     * Set by the constructor and cleared on close.
     */
    View.OnClickListener listener;

    public ProtocolPopup(Activity activity,View.OnClickListener listener) {
        activityRef = new WeakReference<>(activity);
        this.listener=listener;
    }

    /**
     * 显示Popup框
     */
    public final void show() {
        // Returns quietly if the activity has been collected or the close button has cleared the
        // shared reference.
        Activity activity = activityRef.get();
        if (null == activity) return;

        // 获取根视图
        final View rootView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        // The entries are added only while the window is being built, so changes to the protocol
        // list appear only after a close and a fresh build.
        if (null == popupWindow) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.popup_usercenter_protocol, null, false);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            //返回按钮
            TextView btn_usercenter_protocol_goback = (TextView) view.findViewById(R.id.btn_usercenter_protocol_goback);
            //服务协议内容
            LinearLayout ll_user_center_protocol_content_bound = (LinearLayout) view.findViewById(R.id.ll_user_center_protocol_content);
            //继续按钮
            TextView btn_usercenter_protocol_agree_continue = (TextView) view.findViewById(R.id.btn_usercenter_protocol_agree_continue);
            // 7dp is converted to pixels once and used as the top and bottom padding of every
            // entry.
            int padding = DeviceUtils.dp2px(activity,7);
            //协议
            if(null !=UserCenterConfig.protocols && UserCenterConfig.protocols.size()>0){
                // A null or empty list adds no entries, leaving only what the layout itself
                // contains.
                for (PrototolsBean prototolsBean : UserCenterConfig.protocols){
                    TextView tv_content=new TextView(activity.getBaseContext());
                    tv_content.setTag(prototolsBean);
                    tv_content.setPadding(0,padding, 0, padding);
                    tv_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    tv_content.setTextColor(activity.getResources().getColor(R.color.user_center_protocol_text));
                    // The title is wrapped in 《 》 with a trailing space; for example, "Privacy"
                    // becomes "《Privacy》 ".
                    tv_content.setText("《"+prototolsBean.getTitle()+"》 ");
                    // Each entry gets its own listener bound to this activity, and the bean in its
                    // tag tells the listener which page to open.
                    tv_content.setOnClickListener(new ProtocolLinkClickListener(this, activity));
                    tv_content.setClickable(true);
                    ll_user_center_protocol_content_bound.addView(tv_content);
                }
            }
            btn_usercenter_protocol_goback.setOnClickListener(new ProtocolCloseClickListener(this));
            btn_usercenter_protocol_agree_continue.setOnClickListener(new DismissDialogClickListener(this));
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setOutsideTouchable(true);
        }
        // Placed at 0,0 with no gravity so that the MATCH_PARENT window covers the screen.
        popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
    }
}
