/*
 * Base activity that ties a presenter, view binding, EventBus and analytics to the Android
 * lifecycle for MVP screens. onCreate inflates the subclass layout, binds views, creates and
 * attaches the presenter, registers for events and pushes itself onto the ActivityManager stack,
 * and only then calls the subclass's no-argument onCreate(). onDestroy detaches the presenter,
 * unregisters and pops itself. EventBus and Handler messages go to the overridable messageEvent
 * and handle hooks, and runtime-permission results go to an optional IPermissionListener.
 */
package com.pelmelix.hyl.base.mvp;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.pelmelix.hyl.eventbus.model.EventBusBean;
import com.pelmelix.hyl.utils.ActivityManager;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * MVPActivity基类
 */
public abstract class MVPBaseActivity<V, T extends BasePresenter<V>> extends FragmentActivity {


    protected T mPresenter;
    private IPermissionListener mPremission;

    /**
     * 设置activity的布局文件
     */
    protected abstract int getContentView();

    protected abstract T createPresenter();

    protected abstract void onCreate();
    // 全局handler
    protected Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handle(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        // Binding must follow setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The cast is unchecked, so the subclass must itself implement V for the presenter to
            // use it.
            mPresenter.attachView((V) this);
        }
        EventBus.getDefault().register(this);//注册订阅事件
        ActivityManager.getScreenManager().pushActivity(this);
        // Runs last, so subclass code can already use the bound views and mPresenter.
        onCreate();
    }

    /**
     * 设置ActivityAPI23 权限回调接口
     *
     * @param mPremission
     */
    public void setIPremission(IPermissionListener mPremission) {
        this.mPremission = mPremission;
    }


    /**
     * api23 处理权限回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // With no listener set, or for any other request code, the result is ignored here and only
        // passed to super. Only the first grant decides: grantResults {GRANTED, DENIED} reports
        // success, and an empty array reports failure.
        if (mPremission != null && requestCode == mPremission.getPermissionCode()) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPremission.getPermissSuccess();
            } else {
                mPremission.getPermissFail();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBean message) {
        if (null != message) {
            messageEvent(message);
        }
    }

    protected void messageEvent(EventBusBean messageEvent) {

    }

    /**
     * 处理 handleMessage
     *
     * @param msg
     */
    protected void handle(Message msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.dettachView();
        }
        EventBus.getDefault().unregister(this);//注销订阅事件
        ActivityManager.getScreenManager().popActivity(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); //友盟

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//友盟
    }
}
