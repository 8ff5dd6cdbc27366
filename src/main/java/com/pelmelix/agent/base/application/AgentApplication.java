package com.pelmelix.agent.base.application;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: holds the application context and the device values the code reads.
 */
public class AgentApplication extends Application {

    public static Context context;

    public static String IMEI;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
