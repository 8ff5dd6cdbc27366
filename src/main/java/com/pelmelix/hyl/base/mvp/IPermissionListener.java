/*
 * Callback for a runtime permission request: the request code to match, then success or failure.
 */
package com.pelmelix.hyl.base.mvp;

/**
 * 权限申请回调接口
 */
public interface IPermissionListener {

    void getPermissSuccess();

    void getPermissFail();

    int getPermissionCode();
}
