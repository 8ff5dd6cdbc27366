/*
 * Startup presenter. On creation it makes sure the image cache directory exists, then asks the
 * view to show the version, start push and request the IMEI permission. All other work is
 * delegated to a StartAppFactory built from the activity given to the constructor. The presenter
 * forwards callback setup, activity results, activity initialisation and teardown to that factory.
 */
package com.pelmelix.agent.presenter;

import android.app.Activity;
import android.content.Intent;

import com.pelmelix.agent.IView.IInitView;
import com.pelmelix.agent.base.constants.Constants;
import com.pelmelix.agent.utils.StartAppFactory;
import com.pelmelix.hyl.base.mvp.BasePresenter;

import java.io.File;

public class InitPresenter extends BasePresenter<IInitView> {

    private StartAppFactory appUtils;

    private IInitView initView;

    public InitPresenter(Activity activity) {
        appUtils = new StartAppFactory(activity);
    }

    @Override
    public void onMvpCreate() {
        mkdirs();
        initView = getView();
        initView.displayVersion();
        initView.startPush();
        initView.imeiPermission();
    }

    /**
     * 初始化图片缓存目录
     */
    private void mkdirs() {
        File file = new File(Constants.IMAGE_CACHE_PATH);
        // mkdirs also creates any missing parent folders; an existing path is left untouched.
        if (!file.exists() && !file.isDirectory()) {
            file.mkdirs();
        }
    }

    /**
     * 设置原生回调
     */
    public void setNativeCallBack() {
        appUtils.setNativeCallBack();
    }

    /**
     * 设置H5页面的回调
     */
    public void setH5PageCallBack() {
        appUtils.setH5PageCallBack();
    }

    /**
     * 转发Activity返回结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        appUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化Activity
     */
    public void initActivity() {
        appUtils.initActivity();
    }

    /**
     * mvp销毁
     */
    @Override
    public void onMvpDestroy() {
        // The base teardown runs first, and the factory is released after it.
        super.onMvpDestroy();
        appUtils.onDestory();
    }
}
