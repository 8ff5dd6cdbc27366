/*
 * Handles one message from the slider check page of UCenterCheckCodeView, given as an action name
 * and a JSON payload. For "slidingBlockValidate", a payload with a ticket hands the ticket to the
 * view's result listener, closes the view and logs a success event; without a ticket it logs a
 * failure event and leaves the view open. For "closeBlockValidate" it only closes the view.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.pelmelix.usercenter.sdk.auth.utils.UCenterStaticUtil;

final class BlockValidateRunnable
        implements Runnable {
    final UCenterCheckCodeView checkCodeView;
    final String action;
    final String json;
    BlockValidateRunnable(UCenterCheckCodeView checkCodeView,String action,String json){
        this.checkCodeView = checkCodeView;
        this.action = action;
        this.json = json;
    }
    @Override
    public void run() {
        // Without a result listener nothing happens, not even closing the view for
        // "closeBlockValidate".
        if (null != checkCodeView.resultListener){
            try {
                if ("slidingBlockValidate".equals(action)) {
                    //验证滑块
                    JSONObject jobj = JSONObject.parseObject(json);
                    String s_ticket = jobj.getString("ticket");
                    // A missing or empty ticket counts as failure: {"ticket":"abc"} succeeds,
                    // while {"status":"1"} does not.
                    if (!TextUtils.isEmpty(s_ticket)) {
                        //成功
                        checkCodeView.resultListener.onResult(s_ticket);
                        // The listener receives the ticket before the view is dismissed.
                        checkCodeView.dismissView();
                        UCenterStaticUtil.onEvent("短信登录-滑块成功");
                    } else {
                        //失败
                        String s_errorcode = jobj.getString("status");
                        jobj.getString("errorMessage");
                        new org.json.JSONObject().put("错误码", s_errorcode);
                        UCenterStaticUtil.onEvent("短信登录-滑块失败");
                    }
                } else if ("closeBlockValidate".equals(action)) {
                    //关闭滑块
                    checkCodeView.dismissView();
                }
            } catch (Exception e) {
                // Malformed JSON and any other exception are printed and swallowed here, so the
                // view stays as it was.
                e.printStackTrace();
            }
        }
    }
}
