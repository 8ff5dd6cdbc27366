/*
 * Runs on the UI thread with the helper's success JSON, parsed with fastjson. Code 8000 carries a
 * login token that is stored in the view and, for the one-key type only, used to log in. Code 6000
 * reports a page-opened event with the time since startTime; any other code is only logged.
 */
package com.pelmelix.usercenter.sdk.auth.presenter;

import com.alibaba.fastjson.JSONObject;
import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;
import com.pelmelix.usercenter.sdk.auth.utils.UCenterStaticUtil;

final class TokenSuccessTask implements Runnable
{
    final OneKeyLoginManager.TokenListener listener;
    final String                            token;
    final OneKeyLoginManager owner;

    TokenSuccessTask(OneKeyLoginManager.TokenListener listener, String token, OneKeyLoginManager owner)
    {
        this.listener = listener;
        this.token = token;
        this.owner = owner;
    }

    public void run()
    {
        try
        {
            JSONObject origin = JSONObject.parseObject(token);
            String      code   = origin.getString("code");
            if ("8000".equals(code))
            {
                String    loginToken = origin.getString("token");
                // The token is kept for a retry from the error panel; only a one-key login goes on
                // to log in with it.
                owner.view.setPhoneToken(loginToken);
                if (SdkConstants.loginTypeOneKey.equals(owner.view.getLoginType()))
                {
                    owner.view.showLoggingInPanel(false);
                    // The logging-in panel and polling start before the auth page closes and the
                    // request is sent, so ticks run for the whole server call until LoginCallback
                    // or TokenRetryCallback stops them.
                    owner.startTimer();

                    //登录
                    owner.authHelper.quitAuthActivity();
                    owner.loginWithToken(loginToken);
                }
            }

            // Checked separately from 8000 rather than as an else, though a single code can match
            // only one of them.
            if ("6000".equals(code))
            {
                org.json.JSONObject jsonObject = new org.json.JSONObject();
                jsonObject.put("耗时", (System.currentTimeMillis() - owner.startTime));
                UCenterStaticUtil.onEvent("一键登录-页面打开", jsonObject);
            }

            LogUtils.error("UCenterLoginActivity", "TokenResultListener onTokenSuccess: " + code);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Runs after every outcome, even a parse failure, so the one-key loading view is
            // always left hidden.
            owner.view.setOneKeyLoadingShown(false);
            owner.view.hideWaitDialog();
        }
    }
}
