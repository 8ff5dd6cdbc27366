/*
 * Runs the screen of an authentication step and sends its outcome back to the processor that
 * launched it. onCreate records the display size in the FaceAuthManager singleton and reads the
 * broadcast action passed as K_PROCESSOR_NAME. It also claims the AuthContext that
 * AuthActivityProcessor stored under this activity's class name, and starts a background handler
 * thread. sendResponse packs the result from FaceAuthManager's shared state into a Bundle and
 * hands it to dispatchResult, which broadcasts it from that thread. onCreate must run before a
 * result is sent, since the handler and context are set only there.
 */
package com.alibaba.security.biometrics.auth.processor;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.broadcast.BroadcastHelper;
import com.alibaba.security.biometrics.face.auth.FaceAuthManager;
import com.alibaba.security.biometrics.face.auth.detect.ErrorReporter;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * Activity实现的Processor，继承后需要在AndroidManifest中注册
 */
public class AuthActivity extends Activity implements ResponseCallback {

    /**
     * Broadcast action the launching processor listens on; null when the launch intent carried no
     * extras.
     */
    protected String        processorName;
    protected HandlerThread handlerThread;
    /**
     * Removed from the shared map in onCreate, so it is null if no processor stored one for this
     * class; dispatchResult then sends nothing.
     */
    protected AuthContext   authContext;
    /**
     * Bound to handlerThread's looper, so broadcasting happens off the main thread.
     */
    protected Handler       handler;

    protected Bundle getAuthParams() {
        return authContext != null
                ? authContext.getAuthParams()
                : null;
    }

    /**
     * A response of 0 means success (callback type 1); any other value is an error (type 2) whose
     * error code is the response itself. Both cases report the same event with succ, reason and
     * the retry count. Anything thrown while building the result is reported and logged. The
     * activity still finishes on any non-zero response, while a success leaves it open.
     */
    @Override
    public void sendResponse(int response) {

        try {
            Bundle result = new Bundle();
            if (FaceAuthManager.getInstance().getExtraParams() != null) {
                result.putAll(FaceAuthManager.getInstance().getExtraParams());
            }

            if (response == 0) {
                result.putInt("K_CALLBACK_TYPE", 1);
                Bundle bundle = new Bundle();
                bundle.putInt("succ", 1);
                bundle.putInt("reason", response);
                bundle.putInt("retry_tt", FaceAuthManager.getInstance().getRetryTimes());
                ErrorReporter.getInstance().reportEvent("10031", bundle);
            } else {
                result.putInt("K_CALLBACK_TYPE", 2); // 1=success,2=error
                result.putInt("K_CALLBACK_ERRORCODE", response);
                Bundle bundle = new Bundle();
                bundle.putInt("succ", 0);
                bundle.putInt("reason", response);
                bundle.putInt("retry_tt", FaceAuthManager.getInstance().getRetryTimes());
                ErrorReporter.getInstance().reportEvent("10031", bundle);
            }
            // 这里记录结束时间
            long et = System.currentTimeMillis();
            // End time, response and retry count are stamped on the liveness result, and on the
            // detect result only when a liveness result exists; without one the Bundle carries no
            // K_RESULT_DATA or retry count.
            if (FaceAuthManager.getInstance().getLivenessResult() != null) {
                FaceAuthManager.getInstance().getLivenessResult().setEt(et);
                FaceAuthManager.getInstance().getLivenessResult().setR(response);
                FaceAuthManager.getInstance().getLivenessResult().setRt(FaceAuthManager.getInstance().getRetryTimes());
                if (FaceAuthManager.getInstance().getDetectResult() != null) {
                    FaceAuthManager.getInstance().getDetectResult().setEt(et);
                    FaceAuthManager.getInstance().getDetectResult().setR(response);
                }
                result.putSerializable("K_RESULT_DATA", FaceAuthManager.getInstance().getLivenessResult());
                result.putInt("K_RESULT_RETRYTIMES", FaceAuthManager.getInstance().getRetryTimes());
            } else {
                LogUtil.e("sendResponse FaceContext.i().getLivenessResult() is null");
            }
            //原样传回
            if (FaceAuthManager.getInstance().getExtraParams() != null) {
                result.putAll(FaceAuthManager.getInstance().getExtraParams());
            }
            FaceAuthManager.getInstance().getStatusTracker().setStatus(7);
            dispatchResult(result);
        } catch (Throwable t) {
            ErrorReporter.getInstance().reportError(t);
            LogUtil.e("sendResponse error" + t.getMessage());
        } finally {
            if (response != 0) {
                // 非0为失败，自动结束页面
                finish();
            }
        }
    }

    /**
     * Does nothing when no AuthContext was claimed. The intent's action is processorName, which
     * matches the receiver that AuthActivityProcessor registered through BroadcastHelper. If
     * BroadcastHelper.sendBroadcast returns false, the same intent goes out as a system broadcast
     * limited to the host app's package.
     */
    public void dispatchResult(final Bundle result) {
        if (authContext != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent intent = new Intent(processorName);
                        if (result != null) {
                            intent.putExtra("K_CALLBACK_RESULTDATA", result);
                        }
                        // 优先发送到应用，通过广播方式
                        if (broadcastManager == null) {
                            broadcastManager = BroadcastHelper
                                    .getInstance(getApplicationContext());
                        }
                        if (!broadcastManager.sendBroadcast(intent)) {
                            intent.setPackage(authContext.getContext().getPackageName());
                            authContext.getContext().sendBroadcast(intent);
                        }
                    } catch (Throwable t) {
                        ErrorReporter.getInstance().reportError(t);
                        LogUtil.e("sendResponse:" + t.getMessage());
                    }
                }
            });

        }
    }

    protected BroadcastHelper broadcastManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Display display = ((WindowManager) getApplicationContext()
                .getSystemService(WINDOW_SERVICE))
                .getDefaultDisplay();

        FaceAuthManager.getInstance().setScreenWidth(display.getWidth());
        FaceAuthManager.getInstance().setScreenHeight(display.getHeight());

        // Hardware volume keys adjust the media stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        if (getIntent() != null && getIntent().getExtras() != null) {
            processorName = getIntent().getExtras().getString("K_PROCESSOR_NAME");
        }

        // Removing rather than reading the entry hands each stored context to one activity
        // instance. The key is the runtime class name, so the processor's activityName must equal
        // it.
        authContext = AuthActivityProcessor.removeAuthContext(getClass().getName());

        // One thread per activity instance, used only by dispatchResult.
        handlerThread = new HandlerThread("AuthActivity");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }
}
