/*
 * Empty response type with no fields or methods.
 */
package com.pelmelix.usercenter.sdk.auth.bean;

public class OcrResp {
}
