/*
 * Restores the merchant settings last cached as JSON in preferences into UserCenterConfig's static
 * fields. It runs on the background thread that UserCenterSDK.init starts. It first tries to
 * initialize the optional real-person library and ends by calling UCenterStaticUtil.initZhuge.
 * init calls PreferenceUtils.init before starting this thread, so PreferenceUtils.getInstance is
 * ready here.
 */
package com.pelmelix.usercenter.sdk.auth;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pelmelix.usercenter.sdk.auth.bean.MerchantInfoResp;
import com.pelmelix.usercenter.sdk.auth.utils.PreferenceUtils;
import com.pelmelix.usercenter.sdk.auth.utils.UCenterStaticUtil;

final class InitConfigTask implements Runnable {
    final Application app;

    InitConfigTask(Application application) {
        this.app = application;
    }

    @Override
    public final void run() {
        try {
            // initAuthPersion only logs when the reflected class is absent, so a missing library
            // does not stop the settings restore below.
            UserCenterSDK.initAuthPersion(app);
            String settingData = PreferenceUtils.getInstance().
                    getString(SdkConstants.settingDataKey, "");
            // An empty or absent cached value skips the copy and leaves the static config fields
            // as they were.
            if (!TextUtils.isEmpty(settingData)) {
                MerchantInfoResp respBean = JSON.
                        parseObject(settingData, MerchantInfoResp.class);
                if (respBean != null) {
                    // secretKey and pwdKey32 are what UserCenterConfig.isInited checks. Restoring
                    // them here can make isInited return true, provided merchantCode was already
                    // set from the builder.
                    UserCenterConfig.secretKey = respBean.getSecretKey();
                    UserCenterConfig.pwdKey32 = respBean.getPwdKey32();
                    UserCenterConfig.protocols = respBean.getProtocols();
                    UserCenterConfig.indexPageUrl = respBean.getIndexPageUrl();
                    UserCenterConfig.forgetPageUrl = respBean.getForgetPageUrl();
                    UserCenterConfig.loginModes = respBean.getLoginModes();
                    UserCenterConfig.customerServiceTel = respBean.getCustomerServiceTel();

                    UserCenterConfig.bizLineCode = respBean.getBizLineCode();
                    UserCenterConfig.bizLineName = respBean.getBizLineName();
                    UserCenterConfig.productCode = respBean.getProductCode();
                    UserCenterConfig.productName = respBean.getProductName();
                    UserCenterConfig.merchantName = respBean.getMerchantName();
                }
            }
            UCenterStaticUtil.initZhuge();
        } catch (Exception e) {
            // Any failure is printed and swallowed, for example fastjson rejecting malformed
            // cached JSON. Fields copied before the failure keep their new values, and initZhuge
            // is skipped.
            e.printStackTrace();
        }
    }
}
