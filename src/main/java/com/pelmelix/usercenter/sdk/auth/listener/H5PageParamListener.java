/*
 * Callback that receives a result as a method name paired with a JSON string.
 */
package com.pelmelix.usercenter.sdk.auth.listener;

public interface H5PageParamListener {

    void onH5PageResult(String methodName, String jsonString);

}
