/*
 * Base activity for the face flow: onCreate builds a FaceParamsHelper from the auth params, and
 * the pause, resume and destroy callbacks are passed on to an optional LifecycleListener. If
 * creating the activity or reading the params throws, the error goes to ErrorReporter and the log,
 * and the activity answers with sendResponse(200) instead of letting the exception escape. The
 * listener runs before super in onPause and onDestroy but after super in onResume.
 */
package com.alibaba.security.biometrics.face.auth;

import android.os.Bundle;
import android.view.Menu;

import com.alibaba.security.biometrics.auth.params.FaceParamsHelper;
import com.alibaba.security.biometrics.auth.processor.AuthActivity;
import com.alibaba.security.biometrics.face.auth.detect.ErrorReporter;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * Activity基类
 * Activity生命周期回调和一些公用的工具方法
 */
public class FaceBaseActivity extends AuthActivity {

    private int requestCode;

    protected FaceParamsHelper paramsHelper;

    /**
     * Optional; while it is null, the three lifecycle overrides only call super.
     */
    private LifecycleListener lifecycleListener;

    public FaceParamsHelper getParamsHelper() {
        return paramsHelper;
    }

    public int getRequestCode() {
        return requestCode;
    }

    protected void initParams() {
        paramsHelper = FaceParamsHelper.explain(getAuthParams());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Runs after super.onCreate; if either step throws, paramsHelper can stay null, so
            // getParamsHelper may return null after a failed create.
            initParams();
        } catch (Throwable e) {
            ErrorReporter.getInstance().reportError(e);
            LogUtil.e("FaceBaseActivity.onCreate:" + e.getMessage());
            sendResponse(200);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so any menu shown is empty.
        return true;
    }

    @Override
    protected void onDestroy() {
        if (lifecycleListener != null) {
            lifecycleListener.onDestroy2();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (lifecycleListener != null) {
            lifecycleListener.onPause2();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (lifecycleListener != null) {
            lifecycleListener.onResume2();
        }
    }

    /**
     * Activity 生命周期回调接口
     */
    public interface LifecycleListener {
        /**
         * 返回事件
         */
        void onResume2();

        /**
         * 前后台切换事件
         */
        void onPause2();

        /**
         * 退出事件
         */
        void onDestroy2();
    }


}
