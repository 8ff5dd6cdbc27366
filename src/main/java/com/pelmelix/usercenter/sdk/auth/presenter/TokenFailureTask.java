/*
 * Runs on the UI thread after the helper reports a token failure and turns its raw result JSON
 * into view actions. It acts only for the one-key login type. Without an intent token, some codes
 * send the view a ResultBean with errorCodeNegative, any other failure falls back to SMS login and
 * closes the auth page, and the parsed code is reported as an event. With an intent token,
 * substring matches choose one of five toasts. Whatever happens, the finally block hides the
 * loading view and the wait dialog.
 */
package com.pelmelix.usercenter.sdk.auth.presenter;

import com.alibaba.fastjson.JSONObject;
import com.pelmelix.usercenter.sdk.auth.R;
import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.bean.ResultBean;
import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;
import com.pelmelix.usercenter.sdk.auth.utils.UCenterStaticUtil;

final class TokenFailureTask implements Runnable
{
    final OneKeyLoginManager.TokenListener listener;
    
    final OneKeyLoginManager owner;
    
    final String resultJson;
    
    TokenFailureTask(OneKeyLoginManager.TokenListener listener, OneKeyLoginManager owner, String resultJson)
    {
        this.listener = listener;
        this.owner = owner;
        this.resultJson = resultJson;
    }
    
    public void run()
    {
        try
        {
            LogUtils.error("UCenterLoginActivity", "TokenResultListener getLoginType:" + owner.view.getLoginType());
            if (SdkConstants.loginTypeOneKey.equals(owner.view.getLoginType()))
            {
                if (!owner.intentTokenPresent)
                {
                    // Matching is by substring over the whole raw JSON, so a code found anywhere
                    // in the text selects the branch; a result containing "1200020" also matches
                    // "200020".
                    if (resultJson.contains("72931") || resultJson.contains("200020"))
                    {
                        ResultBean resultBean = new ResultBean();
                        resultBean.setLoginType(SdkConstants.loginTypeOneKey);
                        resultBean.setStatus(SdkConstants.errorCodeNegative);
                        owner.view.onResult(resultBean);
                    }
                    else
                    {
                        owner.view.fallBackToSmsLogin();
                        owner.authHelper.quitAuthActivity();
                        UCenterStaticUtil.onEvent("一键登录-点击其他登录方式");
                    }
                    
                    // The reported reason is the "code" field of the parsed result; a parse
                    // failure is only printed here, so the view actions above still stand.
                    try
                    {
                        JSONObject jsonObject = JSONObject.parseObject(resultJson);
                        
                        org.json.JSONObject object = new org.json.JSONObject();
                        
                        object.put("失败原因", jsonObject.getString("code"));
                        UCenterStaticUtil.onEvent("一键登录-页面加载失败", object);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    
                }
                else
                {
                    
                    // Branches are tested in order and the first match wins, so a result
                    // containing both "200024" and "200022" gets the SIM toast; a result matching
                    // none shows no toast.
                    if (resultJson.contains("10006") || resultJson.contains("102508") || resultJson.contains("200010") ||
                        resultJson.contains("200027") || resultJson.contains("-8004") || resultJson.contains("-720001") ||
                        resultJson.contains("-720002"))
                    {
                        owner.view.showToast(R.string.user_center_please_open_mobile_network_retry);
                    }
                    else if (resultJson.contains("10005") || resultJson.contains("200002") || resultJson.contains("200048") ||
                             resultJson.contains("200024"))
                    {
                        owner.view.showToast(R.string.user_center_please_check_sim_retry);
                        
                    }
                    else if (resultJson.contains("10004") || resultJson.contains("200005"))
                    {
                        owner.view.showToast(R.string.user_center_please_open_read_phone_status_retry);
                    }
                    else if (resultJson.contains("102101") || resultJson.contains("102506") || resultJson.contains("102507") ||
                             resultJson.contains("200022") || resultJson.contains("200023") || resultJson.contains("200028") ||
                             resultJson.contains("200082") || resultJson.contains("-65") || resultJson.contains("-8001") ||
                             resultJson.contains("-8003") || resultJson.contains("-8003") || resultJson.contains("-8010") ||
                             resultJson.contains("-10002"))
                    {
                        owner.view.showToast(R.string.user_center_network_exception_tips);
                    }
                    else if (resultJson.contains("103911"))
                    {
                        owner.view.showToast(R.string.user_center_please_1_hour_retry);
                    }
                }
            }
            
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Always runs, even when the login type does not match, so the one-key loading view
            // ends up hidden.
            owner.view.setOneKeyLoadingShown(false);
            owner.view.hideWaitDialog();
        }
    }
}
