package com.pelmelix.usercenter.sdk.auth.bean;

/**
 * 绑定手机号的实体bean
 */
public class BindPhoneResp {
}
