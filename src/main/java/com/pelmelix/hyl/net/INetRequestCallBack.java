/*
 * Callback contract with a typed success hook and a separate end hook.
 */
package com.pelmelix.hyl.net;

public interface INetRequestCallBack<T> {
    /*****
     * 成功返回
     *
     * @param bean
     */
    void onSuccess(T bean);
    
    void onEnd();
    
}
