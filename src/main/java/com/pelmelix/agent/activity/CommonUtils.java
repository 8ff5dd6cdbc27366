/*
 * Lazily created shared singleton for common helpers; only the first caller's Context reaches the
 * constructor, and the constructor ignores it.
 */
package com.pelmelix.agent.activity;

import android.content.Context;

/**
 * 存放一些公共方法
 */
public class CommonUtils {
    private static CommonUtils instance;

    public static CommonUtils getInstance(Context context){
        if(instance == null){
            instance = new CommonUtils(context);
        }
        return instance;
    }
    public CommonUtils(Context context){

    }

}
