/*
 * Thin wrapper over the UserCenterSDK singleton for the identity and real-person authentication
 * screens. A caller registers result listeners for tickets, H5 page results and real-person
 * audits, starts a page with startSDKPage, and forwards its onActivityResult to the SDK. When
 * finished, it calls onDestory to remove the listeners and close the SDK. Every SDK call is
 * wrapped in a try/catch that only prints the stack trace, so SDK exceptions never reach the
 * caller.
 */
package com.pelmelix.agent.base.factory;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.pelmelix.agent.model.app.bean.UserCenterH5Bean;
import com.pelmelix.usercenter.sdk.auth.UserCenterSDK;
import com.pelmelix.usercenter.sdk.auth.bean.ResultBean;
import com.pelmelix.usercenter.sdk.auth.listener.H5PageParamListener;
import com.pelmelix.usercenter.sdk.auth.listener.UCenterOnTicketListener;
import com.pelmelix.usercenter.sdk.auth.listener.UCenterRealPersionListener;

public class UserCenterFactory {

    public static final String h5_action_userCancel = "userCancel";
    public static final String h5_action_quit = "quit";
    public static final String h5_action_realNameBack = "realNameBack";
    public static final String h5_action_realPersonBack = "realPersonBack";
    public static final String h5_action_closeWindow = "closeWindow";
    public static final String h5_call_back_status_0 = "0";

    public UserCenterFactory() {

    }

    /**
     * An auth_type of "8" starts the real-person flow, which does not use h5Url. Any other value,
     * including null, opens the H5 page at h5Url.
     */
    public void startSDKPage(Activity activity, String authParams, String h5Url, String auth_type) {
        try {
            if ("8".equals(auth_type)){
                UserCenterSDK.getInstance().startRealPersionAuth(activity, authParams);
            }else {
                UserCenterSDK.getInstance().startH5Page(activity, authParams, h5Url);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setNativeCallBack(final UserCenterCallBack centerCallBack) {
        try {
            UserCenterSDK.getInstance().setOnTicketListener(new UCenterOnTicketListener() {
                @Override
                public void onTicketResult(ResultBean resultBean) {
                    // The ticket is forwarded only when the SDK's result is non-null, and the
                    // ticket itself may still be null.
                    if (resultBean != null) {
                        // 返回认证结果的ticket
                        String ticket = resultBean.getTicket();
                        if (centerCallBack != null) {
                            centerCallBack.returnString(ticket);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setH5PageCallBack(final UserCenterH5CallBack mH5CallBack) {
        try {
            UserCenterSDK.getInstance().setOnH5PageParamListener(new H5PageParamListener() {
                @Override
                public void onH5PageResult(String action, String params) {
                    // Parses the params string as JSON into UserCenterH5Bean and passes the bean
                    // on. The action argument is not forwarded, so callers read what they need
                    // from the bean.
                    UserCenterH5Bean centerBean = JSON.parseObject(params, UserCenterH5Bean.class);
                    mH5CallBack.getCallBackStatus(centerBean);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface UserCenterCallBack {
        public void returnString(String status);
    }

    public interface UserCenterH5CallBack {
        public void getCallBackStatus(UserCenterH5Bean mH5Bean);
    }


    public void setRealPersonCallBack(final UserCenterCallBack listener) {
        try {
            // Only the audit result is forwarded; the start and ready events do nothing.
            UserCenterSDK.getInstance().setOnRealPersonListener(new UCenterRealPersionListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onReady() {

                }

                @Override
                public void onAuditResult(String source) {
                    listener.returnString(source);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Call this from the hosting activity's onActivityResult, so results from screens the SDK
     * started reach the SDK.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            UserCenterSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every registered listener first and then closes the SDK.
     */
    public void onDestory() {
        try {
            UserCenterSDK.getInstance().removeAllListener();
            UserCenterSDK.getInstance().closeUserCenter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
