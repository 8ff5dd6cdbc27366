/*
 * Connects one Activity to the user-center SDK through a single UserCenterFactory and decides
 * which screen a user lands on. The native callback receives a ticket from the SDK, shows the SDK
 * wait dialog, exchanges the ticket through LoginApi, and passes the returned login bean to
 * loginActivity, which hands off to startActivity. The H5 callback handles results that SDK web
 * pages report back: it closes the SDK on a user cancel, reports a finished real-person check to
 * the server, and shows the error text on failure. initActivity makes the same routing choice from
 * the saved login info. The host screen forwards its activity results and destroy calls through
 * this object.
 */
package com.pelmelix.agent.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.pelmelix.agent.api.app.GetPageTicketApi;
import com.pelmelix.agent.api.app.LoginApi;
import com.pelmelix.agent.api.app.ProcessRealNameApi;
import com.pelmelix.agent.base.factory.UserCenterFactory;
import com.pelmelix.agent.base.utils.RouteApp;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.model.WebIntentBean;
import com.pelmelix.agent.model.app.bean.LoginBean;
import com.pelmelix.agent.model.app.bean.UserCenterH5Bean;
import com.pelmelix.agent.model.app.rsp.GetPageTicketRsp;
import com.pelmelix.agent.model.app.rsp.LoginRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.usercenter.sdk.auth.UserCenterSDK;

public class StartAppFactory {

    /**
     * Created once in the constructor; every SDK interaction here (callbacks, activity results,
     * page starts, destroy) goes through this instance.
     */
    private UserCenterFactory factory;

    /**
     * Used as the context for toasts, the login route and SDK page starts.
     */
    private Activity activity;

    public StartAppFactory(Activity activity) {
        this.activity = activity;
        factory = new UserCenterFactory();
    }

    /**
     * 设置SDK调用app的登录逻辑
     */
    public void setNativeCallBack() {
        // Any exception while registering is printed and swallowed, so the caller carries on
        // without the callback.
        try {
            factory.setNativeCallBack(new UserCenterFactory.UserCenterCallBack() {
                @Override
                public void returnString(String ticket) {
                    // A null or empty ticket is ignored: no wait dialog and no login request.
                    if (!TextUtils.isEmpty(ticket)) {
                        // A failure to show the wait dialog is printed only, so the login request
                        // is still sent.
                        try {
                            UserCenterSDK.getInstance().showWaitDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Exchanges the SDK ticket for a login; the dialog opened above is hidden
                        // in onEnd.
                        new LoginApi().newLoginReq(ticket, new INetRequestCallBack<LoginRsp>() {
                            @Override
                            public void onSuccess(LoginRsp loginRsp) {
                                // A null response routes nowhere; a non-null one must carry a
                                // login bean with user info, because loginActivity reads through
                                // both.
                                if (null != loginRsp) {
                                    loginActivity(loginRsp.getLoginBean());
                                }

                            }

                            @Override
                            public void onEnd() {
                                // Hides the dialog opened before the request; SDK exceptions are
                                // printed and ignored.
                                try {
                                    UserCenterSDK.getInstance().hideWaitDialog();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sdk跳转页面回调
     */
    public void setH5PageCallBack() {
        // Each result that an SDK page reports arrives here as a UserCenterH5Bean.
        factory.setH5PageCallBack(new UserCenterFactory.UserCenterH5CallBack() {
            @Override
            public void getCallBackStatus(UserCenterH5Bean userCenterH5Bean) {
                //客户端校验参数
                if (null == userCenterH5Bean) {
                    ToastUtils.show(activity, "获取数据失败");
                } else {
                    String cb = userCenterH5Bean.getCb();
                    String action = userCenterH5Bean.getAction();
                    // Only cb equal to "0" counts as success; any other value, including null,
                    // shows the bean's error message instead.
                    if ("0".equals(cb)) {
                        //具体业务逻辑做区分
                        if ("userCancel".equals(action)) {
                            try {
                                UserCenterSDK.getInstance().closeUserCenter();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if ("realPersonBack".equals(action)) {
                            // The toast comes first, then the server is told. Both response
                            // callbacks are empty, so the reply has no effect here.
                            ToastUtils.show(activity, "认证完成");
                            new ProcessRealNameApi().processRealName(new INetRequestCallBack<LoginRsp>() {
                                @Override
                                public void onSuccess(LoginRsp rsp) {
                                }

                                @Override
                                public void onEnd() {

                                }
                            });
                        }
                    } else {
                        String errorMsg = userCenterH5Bean.getErrorMessage();
                        ToastUtils.show(activity, errorMsg);
                    }

                }

            }
        });
    }

    /**
     * 将页面返回结果转交给SDK处理
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passed on unchanged, so the SDK can handle results of pages it started; the host
        // activity has to call this from its own onActivityResult.
        factory.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取进入SDK的H5页面的通行证
     *
     * @param pageType 跳转页面的类型
     */
    private void getPageTicket(final String pageType, final String param) {
        // Asks the server for a ticket for pageType. A non-empty ticket opens the SDK page with
        // the ticket, param and page type; an empty one shows a failure toast.
        new GetPageTicketApi().request(pageType, new INetRequestCallBack<GetPageTicketRsp>() {
            @Override
            public void onSuccess(GetPageTicketRsp rsp) {
                String ticket = rsp.getTicket();
                if (TextUtils.isEmpty(ticket)) {
                    ToastUtils.show(activity, "获取数据失败");
                } else {
                    factory.startSDKPage(activity, ticket, param, pageType);
                }
            }

            @Override
            public void onEnd() {

            }
        });
    }

    /**
     * 页面销毁时通知SDK
     */
    public void onDestory() {
        // Passes the host's destroy on to the SDK factory.
        factory.onDestory();
    }

    /**
     * 根据本地保存的登录信息决定进入的页面
     */
    public void initActivity() {
        // Reads the saved login; the chained getters require a stored login bean that has user
        // info.
        LoginBean loginBean = SharedPreferencesUtil.getLoginInfo().getLoginBean();
        String userId = loginBean.getUserId();
        String authStatus = loginBean.getUserInfo().getAuthStatus();
        String comInfoStatus = loginBean.getUserInfo().getComInfoStatus();
        String privacyAgreementStatus = loginBean.getPrivacyAgreementStatus();
        // An empty or null userId means there is no saved login, so the login page opens;
        // otherwise the saved statuses pick the screen.
        if (TextUtils.isEmpty(userId)) {
            //用户ID不存在，进入登录页
            RouteApp.startLogin(activity);
        } else {
            //用户ID存在,跳转到对应的页面
            startActivity(authStatus, comInfoStatus, privacyAgreementStatus);
        }

    }

    /**
     * 登录成功后根据返回的信息跳转
     */
    public void loginActivity(LoginBean loginBean) {
        // Same routing as initActivity, but it uses the login bean that the server just returned
        // instead of the saved one.
        String authStatus = loginBean.getUserInfo().getAuthStatus();
        String comInfoStatus = loginBean.getUserInfo().getComInfoStatus();
        String privacyAgreementStatus = loginBean.getPrivacyAgreementStatus();
        startActivity(authStatus, comInfoStatus, privacyAgreementStatus);
    }

    /**
     * 具体登录后的跳转逻辑实现
     */
    public void startActivity(String authStatus, String comInfoStatus, String privacyAgreementStatus) {
        // Only the exact string "0" sends the user to sign the agreement; any other value,
        // including null, opens the main page.
        if ("0".equals(privacyAgreementStatus)) {
            //跳转到协议签署页面
            WebIntentBean webIntentBean = new WebIntentBean();
            // The agreement web view opens on this fixed page with no title set.
            webIntentBean.setUrl("https://h5.agent-app.example/protocol-v1.0/content/register.html");
            RouteApp.startRegisterWebView(webIntentBean);
        } else {
            //直接跳转到主页
            RouteApp.startMain();
        }

    }
}
