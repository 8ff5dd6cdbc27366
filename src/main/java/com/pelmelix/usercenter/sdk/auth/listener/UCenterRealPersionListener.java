/*
 * RealPersonCallback calls onReady before it acts on a check response, and onAuditResult with a
 * serialized ResultBean.
 */
package com.pelmelix.usercenter.sdk.auth.listener;

/**
 * 人脸识别 刷脸 结果回调
 *
 */
public interface UCenterRealPersionListener {

    void onReady();

    void onStart();

    /**
     * 实名认证回调函数
     *
     * @param jsonData
     */
    void onAuditResult(String jsonData);

}
