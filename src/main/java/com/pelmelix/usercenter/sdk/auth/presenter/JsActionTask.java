/*
 * Runs one command from the web page against WebViewPresenter, with action naming the command and
 * data carrying its JSON payload. Most actions call straight into owner.view. authWx and
 * authAlipay start OAuth through the owner, and personalAuth loads a face-verification SDK by
 * reflection, with an AuditHandler proxy as its callback. Unknown actions do nothing, and any
 * exception is printed and dropped.
 */
package com.pelmelix.usercenter.sdk.auth.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.utils.PreferenceUtils;

import java.lang.reflect.Proxy;

/***
 * 处理前台JS传递过来的各种事件指令
 */
final class JsActionTask implements Runnable {
    final String data;
    final String action;
    final WebViewPresenter owner;

    JsActionTask(WebViewPresenter owner, String action, String data) {
        this.owner = owner;
        this.action = action;
        this.data = data;
    }

    @Override
    public final void run() {
        try {
            if ("openNewWebView".equals(action)) {
                //打开新页面
                String url = JSONObject.parseObject(data).getString("urlString");
                // url is the urlString field of data; a malformed payload throws before this and
                // is caught at the end.
                owner.view.openNewUrl(url);
            } else if ("hideTitle".equals(action)) {
                //隐藏标题
                owner.view.setTitleHidden(true);
            } else if ("showTitle".equals(action)) {
                //显示标题
                owner.view.setTitleHidden(false);
            } else if ("showWaitDialog".equals(action)) {
                //显示等待框
                owner.view.showWaitDialog();
            } else if ("hideWaitDialog".equals(action)) {
                //隐藏等待框
                owner.view.hideWaitDialog();
            } else if ("closeWindow".equals(action)) {
                // 清理第三方登录数据信息
                if (data != null && (data.contains(":\"quit\"") || data.contains(":\"resetPwd\""))) {
                    // A close whose payload carries "quit" or "resetPwd" as a quoted value clears
                    // both stored third-party login entries. A null payload skips this check and
                    // falls through to the default close message below.
                    PreferenceUtils.getInstance().putString(SdkConstants.loginType3, null);
                    PreferenceUtils.getInstance().putString(SdkConstants.loginType4, null);
                }

                //关闭页面
                if (TextUtils.isEmpty(data)) {
                    // An empty payload is replaced by a default closeWindow message with cb 0, so
                    // the view always receives a JSON message.
                    owner.view.closeWindow("{\"action\":\"closeWindow\",\"cb\":\"0\"}");
                } else {
                    owner.view.closeWindow(data);
                }
            } else if ("openOcrPage".equals(action)) {
                //打开OCR扫描页面
                JSONObject jsonObject = JSONObject.parseObject(data);
                String pageType = jsonObject.getString("pageType");
                owner.view.showPhotoSelectPopup(pageType);
            } else if ("authWx".equals(action)) {
                //微信认证
                owner.view.sendToPage("{\"action\":\"authWx\",\"cb\":\"0\"}");
                // OAuth starts only after the page has been acknowledged with cb 0; the Alipay
                // branch sends no acknowledgement.
                owner.startOauth(SdkConstants.loginType3);
            } else if ("authAlipay".equals(action)) {
                //支付宝认证
                owner.startOauth(SdkConstants.loginType4);
            } else if ("personalAuth".equals(action)) {
                //人脸认证
                if (!TextUtils.isEmpty(data)) {
                    // Runs only with a non-empty payload; without one the page gets status -2 and
                    // no SDK is started.
                    JSONObject jsonObject = JSONObject.parseObject(data);

                    // token由h5页面传递过来，初始化sdk所需一个参数
                    String token = jsonObject.getString("token");
                    // The useNatvieNotiServer value is passed unchanged to AuditHandler.
                    String notiServer = jsonObject.getString("useNatvieNotiServer");
                    try {
                        // 通过反射启动认证SDK，回调由动态代理转发
                        Class sdkClass = Class.forName("com.alibaba.security.rp.RPSDK");
                        Class listenerClass = Class.forName("com.alibaba.security.rp.RPSDK$RPCompletedListener");
                        WebViewPresenter.AuditHandler handler = owner.new AuditHandler(notiServer);
                        Object listener = Proxy.newProxyInstance(WebViewPresenter.class.getClassLoader(),
                                new Class[]{listenerClass}, handler);
                        // start is invoked with the class as receiver and the view cast to
                        // Context, so the view must be a Context.
                        sdkClass.getDeclaredMethod("start", String.class, Context.class, listenerClass)
                                .invoke(sdkClass, token, (Context) owner.view, listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Reached when the SDK class, its listener type or its start method cannot
                        // be found or invoked; the page gets status -3 instead of a crash.
                        owner.view.sendResult(owner.pluginId,
                                "{'status':'-3','errorMessage':'not found ersonal authentication sdk'}");
                    }
                } else {
                    //页面没有传递token
                    owner.view.sendResult(owner.pluginId, "{'status':'-2'}");
                }
            } else if ("transferAction".equals(action)) {
                // The payload is forwarded to the page unchanged.
                owner.view.sendToPage(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
