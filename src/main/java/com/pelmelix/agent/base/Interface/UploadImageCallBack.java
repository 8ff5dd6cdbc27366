/*
 * Reports an uploaded image's network address with the caller's type value.
 */
package com.pelmelix.agent.base.Interface;

/**
 * 图片上传结果: 上传后的网络地址和调用方传入的类型
 */
public interface UploadImageCallBack {
    void success(String netUrl, int type);
}
