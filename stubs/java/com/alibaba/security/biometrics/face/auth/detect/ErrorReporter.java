/*
 * Stand-in for ErrorReporter of Alibaba's face-liveness SDK (not part of the app): its event and
 * error reports go to the vendor's analytics; here they go to the log.
 */
package com.alibaba.security.biometrics.face.auth.detect;

import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.util.LogUtil;

public class ErrorReporter {

    private static ErrorReporter instance;

    private AuthContext authContext;
    private int sensorInterval;
    private long lastSensorTime;

    public static synchronized ErrorReporter getInstance() {
        if (instance == null) {
            instance = new ErrorReporter();
        }
        return instance;
    }

    public static synchronized void reset() {
        instance = null;
    }

    public void setAuthContext(AuthContext authContext) {
        this.authContext = authContext;
    }

    /** Records an event with its data (the SDK hands these to the auth callback's doRecord). */
    public void record(String eventId, Bundle data) {
        Bundle bundle = data == null ? new Bundle() : new Bundle(data);
        bundle.putString("eventId", eventId);
        bundle.putString("code", eventId);
        if (authContext != null && authContext.getAuthCallback() != null) {
            authContext.getAuthCallback().doRecord(bundle);
        }
    }

    public void reportEvent(String eventId, Bundle data) {
        record(eventId, data);
    }

    public void report(Throwable t) {
        LogUtil.e("report: " + t);
    }

    public void reportError(Throwable t) {
        LogUtil.e("reportError: " + t);
    }

    public int getSensorInterval() {
        return sensorInterval;
    }

    public void setSensorInterval(int sensorInterval) {
        this.sensorInterval = sensorInterval;
    }

    public long getLastSensorTime() {
        return lastSensorTime;
    }

    public void setLastSensorTime(long lastSensorTime) {
        this.lastSensorTime = lastSensorTime;
    }
}
