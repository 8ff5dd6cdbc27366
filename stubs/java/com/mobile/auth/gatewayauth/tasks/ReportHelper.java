/*
 * Stand-in for ReportHelper of Aliyun's number-auth SDK (not part of the app): its reports go to the
 * vendor's analytics; here to the log.
 */
package com.mobile.auth.gatewayauth.tasks;

import android.content.Context;

import com.mobile.auth.gatewayauth.model.UStruct;
import com.mobile.auth.gatewayauth.utils.LogUtils;

public class ReportHelper {
    private static final ReportHelper INSTANCE = new ReportHelper();

    public static ReportHelper getInstance(Context context) {
        return INSTANCE;
    }

    public void reportFailure(UStruct uStruct) {
        LogUtils.log("report failure " + uStruct);
    }

    public void reportSuccess(UStruct uStruct, String accessCode, String vendor) {
        LogUtils.log("report success " + vendor + " " + uStruct);
    }
}
