/*
 * Base for typed response callbacks; the constructor captures the subclass's type argument so that
 * HttpRequest can parse the body into it.
 */
package com.pelmelix.usercenter.sdk.auth.net.retorfit;

import java.lang.reflect.ParameterizedType;

public abstract class ResultCallback<T> {

    public Class<T> mClass;

    /**
     * Requires a direct parameterized subclass, e.g. new ResultCallback<Foo>(){} gives mClass
     * Foo.class; otherwise the casts throw.
     */
    public ResultCallback() {
        //通过反射来获取Class对象
        this.mClass =  (Class<T>)(((ParameterizedType) (this.getClass().getGenericSuperclass())).getActualTypeArguments()[0]);
    }

    /**
     * 请求服务端数据成功时回调
     */
    public abstract void onSuccess(T t);

    /**
     * 请求服务端数据发生错误时回调
     */
    public abstract void onError(ResponseErrorBean error);

}
