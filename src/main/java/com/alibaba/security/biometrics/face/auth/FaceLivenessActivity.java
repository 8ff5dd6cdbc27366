/*
 * Runs one face liveness session on screen. onCreate sets up the window, sound state, brightness,
 * layout, sensors and receivers, and onResume then starts detection, shows a start prompt or shows
 * an alert. A lazily built FaceLivenessProcessor does the detection and reports back through the
 * DetectListener and FaceLivenessView methods here, which drive LivenessDetectActionLayout (action
 * prompts, hint toasts, result, waiting and alert views). Errors pass through showAlertDialog,
 * which maps an error code to a dialog index, and the button press returns through onClick or
 * onErrorPromptButtonClick into handleAlertButton, which either restarts detection or passes a
 * result code to sendResponse and finishes. The FaceAuthManager and ErrorReporter singletons hold
 * the shared session state and event records, and both are reset in onCreate and again in
 * onDestroy.
 */
package com.alibaba.security.biometrics.face.auth;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.broadcast.BroadcastHelper;
import com.alibaba.security.biometrics.face.auth.detect.ErrorReporter;
import com.alibaba.security.biometrics.face.auth.detect.FaceLivenessProcessor;
import com.alibaba.security.biometrics.face.auth.result.Mine;
import com.alibaba.security.biometrics.face.auth.camera.AuthChecker;
import com.alibaba.security.biometrics.face.auth.camera.CameraCheckRouter;
import com.alibaba.security.biometrics.face.auth.sound.FaceEventListener;
import com.alibaba.security.biometrics.face.auth.sound.SoundPlayer;
import com.alibaba.security.biometrics.face.auth.util.AngleUtil;
import com.alibaba.security.biometrics.face.auth.util.DeviceSupport;
import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.face.auth.util.StringUtil;
import com.alibaba.security.biometrics.face.auth.view.LivenessDetectActionLayout;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.util.LogUtil;

import java.math.BigDecimal;
import java.util.Timer;

/**
 * Takes four callback roles at once: system dialog clicks, the view AuthContext reports to, the
 * processor's DetectListener and the action layout's Callback. All of them read and write the same
 * flag fields below, so a change to one flag's meaning affects every entry point.
 */
public class FaceLivenessActivity extends FaceBaseActivity implements DialogInterface.OnClickListener, AuthContext.FaceLivenessView, FaceLivenessProcessor.DetectListener, LivenessDetectActionLayout.Callback {

    /**
     * Stops detection when the screen turns off. It is registered in initWithParams and
     * unregistered in onDestroy.
     */
    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                LogUtil.i("ACTION_SCREEN_OFF");
                // Reads the field rather than calling getLivenessController, so a screen-off event
                // that arrives before the processor exists does not create one.
                if (livenessController != null) {
                    livenessController.stopDetect();
                }
            }
        }
    };

    BroadcastHelper broadcastManager2;
    private SoundBroadCastReceiver soundReceiver;
    private SampleBroadCastReceiver sampleReceiver;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor gyroscope;
    private AudioManager audioManager;
    /**
     * True means the sound player is muted; derived from stream volume and K_SOUNDON in onCreate
     * and kept in sync by the volume receiver and doSoundChanged.
     */
    private boolean soundMuted;
    protected Timer navTimer = null;
    /**
     * Set when showAlertDialog commits to showing an alert and cleared on any alert button press;
     * while true, further alerts and the start prompt are refused.
     */
    private boolean alertShowing = false;
    /**
     * Set in onPause and read in onResume, where it turns a return to an unfinished session into
     * the 10004 interrupt alert instead of a silent restart.
     */
    private boolean paused = false;
    /**
     * True from onDetectStart or onActionStart until an action ends, detection succeeds or an
     * alert is shown; onDetectHint shows hint toasts only while it is true.
     */
    private boolean actionInProgress = false;
    /**
     * Result of the last accelerometer tilt check; it is forced to true when the accelerometer
     * cannot be registered.
     */
    private boolean tiltOk = true;
    /**
     * Created when the activity is constructed, so its posted runnables run on the activity's main
     * thread.
     */
    private Handler handler2 = new Handler();
    protected int navCountdown = 0;
    /**
     * True while the start prompt is on screen; keeps showNavDialog from showing it twice and lets
     * showAlertDialog hide it first.
     */
    protected boolean navShown = false;
    protected LivenessDetectActionLayout actionLayout;
    protected RelativeLayout navDialogLayout;
    protected TextView navDialogText;
    protected Button navBackButton, navButton;
    protected FaceLivenessProcessor livenessController;
    /**
     * startTime is the zero point for the elapsed-millisecond prefix of the sensor data strings;
     * lastNotInRegionTime is updated by the 1002 hint.
     */
    protected long startTime, lastNotInRegionTime;
    /**
     * Brightness read before the window is forced to full; holds -1 when the system setting cannot
     * be read.
     */
    protected int originalBrightness;
    protected String gyroData;
    private FaceEventListener audioPlayer;
    /**
     * Makes actionLayout.onFaceDetected fire once per detection run; onDetectStart clears it.
     */
    private boolean faceDetected = false;
    /**
     * Throttles hint toasts to one per 2000 ms window, see showFaceHintToast.
     */
    private boolean toastShowing = false;
    /**
     * Stays null until initWithParams finishes, so onResume treats null as setup that did not
     * complete and does nothing.
     */
    private AuthChecker deviceChecker;

    /**
     * Acts on the button pressed in an alert. errorCode is the dialog index chosen in
     * showAlertDialog, not the raw error, and ok is true for the positive button. Each case either
     * restarts detection or passes a result code to sendResponse, and most then finish the
     * activity.
     */
    private void handleAlertButton(int errorCode, boolean ok) {
        LogUtil.d("pressAlertButton , dialogIndex=" + errorCode + ", positive=" + ok);
        alertShowing = false;
        switch (errorCode) {
            // Reached from the business retry alerts 1070, 1071 and 1072, which all use dialog
            // index 162; it records 10012 with the retry count but does not call finish here.
            case 162: {
                Bundle ev = new Bundle();
                ev.putInt("retry_tt", FaceAuthManager.getInstance().getRetryTimes());
                ErrorReporter.getInstance().record("10012", ev);
                sendResponse(162);
                break;
            }
            // Index used by the unsupported-device alert raised in onCreate.
            case 170:
                sendResponse(170);
                finish();
                break;
            // Retry threshold dialog; it behaves exactly like 162, recording 10012 and sending
            // 162.
            case 1024: {
                Bundle ev = new Bundle();
                ev.putInt("retry_tt", FaceAuthManager.getInstance().getRetryTimes());
                ErrorReporter.getInstance().record("10012", ev);

                sendResponse(162);
                break;
            }
            // 1056, 1057 and the network error 10007 (upload again) restart detection from the
            // beginning on confirm and log a fresh 10000 start event, matching the one recorded in
            // onCreate.
            case 1056:
            case 1057:
            case 10007: {
                Bundle ev = new Bundle();
                ev.putInt("confirm", ok ? 1 : 0);
                ErrorReporter.getInstance().record("10033", ev);
                if (ok) {
                    Bundle ev2 = new Bundle();
                    ev2.putString("nav", paramsHelper.getParams().getBoolean("STEP_NAV", false) ? "1" : "0");
                    ErrorReporter.getInstance().record("10000", ev2);

                    getLivenessController().startDetect();
                }
                break;
            }
            // Dialog index for errors 1058 and 1059. Positive resumes detection after a delay,
            // while negative records 10013 with confirm 0 and exits with 150; restartDetect
            // records 10013 with confirm 1, so both choices leave one 10013 record.
            case 10002: {
                if (ok) {
                    restartDetect();
                } else {
                    Bundle ev = new Bundle();
                    ev.putInt("confirm", 0);
                    ErrorReporter.getInstance().record("10013", ev);

                    sendResponse(150);
                    finish();
                }
                break;
            }
            // Dialog index for errors 1012, 1051 and 10004, including the interrupt alert raised
            // by onResume after a pause; negative exits with 163.
            case 10004:
                if (ok) {
                    restartDetect();
                } else {
                    Bundle ev = new Bundle();
                    ev.putInt("confirm", 0);
                    ErrorReporter.getInstance().record("10013", ev);

                    sendResponse(163);
                    finish();
                }
                break;
            // Dialog index for error 1005; negative exits with 158.
            case 10009:
                if (ok) {
                    restartDetect();
                } else {
                    Bundle ev = new Bundle();
                    ev.putInt("confirm", 0);
                    ErrorReporter.getInstance().record("10013", ev);

                    sendResponse(158);
                    finish();
                }
                break;
            // Dialog index for error 1009. Either button ends the session, preferring a nonzero
            // business retry code from FaceAuthManager over 152.
            case 10010: {
                if (FaceAuthManager.getInstance().getBusinessRetryCode() != 0) {
                    sendResponse(FaceAuthManager.getInstance().getBusinessRetryCode());
                } else {
                    sendResponse(152);
                }
                finish();
                break;
            }
            case 10011:
                if (ok) {
                    openAppSettings();
                }
                sendResponse(102);
                finish();
                break;
            // Dialog index for errors 102, 1014 and 1015. Positive first opens this app's system
            // settings page; both buttons then send 102 and finish.
            case 10012:
                if (ok) {
                    openAppSettings();
                }
                sendResponse(102);
                finish();
                break;
            case 10013:
                sendResponse(103);
                finish();
                break;
            case 10014:
                sendResponse(154);
                finish();
                break;
            // The button roles are reversed relative to the other retry dialogs: positive confirms
            // closing with 159, and negative goes back to detection. Both record 10027 with the
            // choice.
            case 10020: {
                if (ok) {
                    Bundle ev = new Bundle();
                    ev.putInt("confirm", 1);
                    ErrorReporter.getInstance().record("10027", ev);

                    sendResponse(159);
                } else {
                    Bundle ev2 = new Bundle();
                    ev2.putInt("confirm", 0);
                    ErrorReporter.getInstance().record("10027", ev2);

                    restartDetect();
                }
                break;
            }
            case 10021:
                sendResponse(200);
                finish();
                break;
            case 10022:
                sendResponse(151);
                finish();
                break;

            // Covers dialog index 0, which showAlertDialog assigns to unknown codes.
            default:
                break;
        }
    }

    /**
     * Binds the start prompt views, scales them to the screen and wires the start button. It must
     * run after actionLayout.init in onCreate because fitNavDialogInScreen reads the layout's
     * circle bottom.
     */
    private void initNavDialog() {
        LogUtil.d("initNavDialog");
        navDialogLayout = (RelativeLayout) findViewById(R.id.face_nav_dialog_layout);
        navDialogText = (TextView) findViewById(R.id.face_nav_dialog_text);
        navBackButton = (Button) findViewById(R.id.face_nav_button_back);
        navButton = (Button) findViewById(R.id.face_nav_button);
        fitNavDialogInScreen();
        bindNavButtons();
        // Kept invisible until showNavDialog reveals it.
        navDialogLayout.setVisibility(View.INVISIBLE);
        navButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("faceNavButton onClick");
                handleNavButtonClick();
            }
        });
        LogUtil.d("initNavDialog end");
    }

    /**
     * Scales the prompt's margins, heights and text sizes linearly by screen height over 1334 and
     * the text width by screen width over 750. Integer math is used for sizes and float math for
     * text sizes.
     */
    private void fitNavDialogInScreen() {
        LogUtil.d("fitNavDialogInScreen");
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display dis = windowManager.getDefaultDisplay();
        int width = dis.getWidth();
        int height = dis.getHeight();
        LogUtil.d("W=" + width + ",H=" + height);
        RelativeLayout.LayoutParams topParam = (RelativeLayout.LayoutParams) navDialogLayout.getLayoutParams();
        // Example: a top margin of 100 on a 2668-pixel-high screen becomes 100 * 2668 / 1334 =
        // 200.
        topParam.topMargin = topParam.topMargin * height / 1334;
        navDialogLayout.setLayoutParams(topParam);
        LogUtil.d("faceNavDialogLayoutTopParam height=" + topParam.height + ",width=" + topParam.width + ",topMargin=" + topParam.topMargin);

        RelativeLayout.LayoutParams textParam = (RelativeLayout.LayoutParams) navDialogText.getLayoutParams();
        textParam.topMargin = textParam.topMargin * height / 1334;

        // Keeps the text below the detection circle. With a circle bottom of 800, a height of 1334
        // and a container top margin of 100, a text margin below 800 + 5 - 100 = 705 is raised to
        // 705.
        if (textParam.topMargin < actionLayout.getCircleBottom() + 5 * height / 1334 - topParam.topMargin) {
            textParam.topMargin = actionLayout.getCircleBottom() + 5 * height / 1334 - topParam.topMargin;
        }

        // Example: on a 1080-pixel-wide screen the text width is 630 * 1080 / 750 = 907.
        textParam.width = 630 * width / 750;
        textParam.height = textParam.height * height / 1334;
        navDialogText.setLayoutParams(textParam);
        float textSize = navDialogText.getTextSize();
        // getTextSize returns pixels, so the scaled value is set back in COMPLEX_UNIT_PX to avoid
        // a second density conversion.
        navDialogText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * height / 1334.0F);
        LogUtil.d("faceNavTextView height=" + textParam.height + ",width=" + textParam.width + ",topMargin=" + textParam.topMargin);

        RelativeLayout.LayoutParams backButtonBackGroundParam = (RelativeLayout.LayoutParams) navBackButton.getLayoutParams();
        backButtonBackGroundParam.topMargin = backButtonBackGroundParam.topMargin * height / 1334;
        backButtonBackGroundParam.height = backButtonBackGroundParam.height * height / 1334;
        navBackButton.setLayoutParams(backButtonBackGroundParam);
        LogUtil.d("faceNavButtonBackground height=" + backButtonBackGroundParam.height + ",width=" + backButtonBackGroundParam.width + ",bottomMargin=" + backButtonBackGroundParam.bottomMargin);

        RelativeLayout.LayoutParams buttonParam = (RelativeLayout.LayoutParams) navButton.getLayoutParams();
        buttonParam.height = buttonParam.height * height / 1334;
        navButton.setLayoutParams(buttonParam);
        float buttonSize = navButton.getTextSize();
        navButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonSize * height / 1334.0F);

        LogUtil.d("faceNavButton height=" + buttonParam.height + ",width=" + buttonParam.width + ",bottomMargin=" + buttonParam.bottomMargin);

    }

    /**
     * Shows the start prompt once and records event 10001; detection is started later by the
     * prompt's button through handleNavButtonClick.
     */
    private void showNavDialog() {
        LogUtil.d("showNavDialog");
        // An open alert takes precedence over the prompt.
        if (alertShowing) {
            LogUtil.e("alertDialogIsOn");
            return;
        }
        if (navShown) {
            LogUtil.d("navShowed == true");
            return;
        }
        navShown = true;
        ErrorReporter.getInstance().record("10001", null);
        String str = "";
        // The user name is HTML-escaped before it is placed in the font markup, so Html.fromHtml
        // renders its characters as text rather than tags.
        if (paramsHelper.getParams().containsKey("KEY_USERNAME")) {
            String userName = paramsHelper.getParams().getString("KEY_USERNAME");
            str = "请 <font color=\"#D1713C\">" + TextUtils.htmlEncode(String.valueOf(userName)) + "</font> 本人操作，点击按钮开始";
        } else {
            str = "请本人操作，点击按钮开始";
        }
        navDialogText.setText(Html.fromHtml(str));
        navDialogLayout.setVisibility(View.VISIBLE);
        // Cancels any earlier timer before a new one replaces it, so at most one navigation timer
        // is held.
        if (navTimer != null) {
            navTimer.cancel();
        }
        navTimer = new Timer(false);
        navCountdown = Setting.DEFAULT_NAV_DIALOG_TIMEOUT + 1;

    }

    /**
     * Returns the system brightness setting, or -1 when the setting is missing or reading it
     * throws; the error is reported in the second case.
     */
    public static int getScreenBrightness(Activity context) {
        int nowBrightnessValue = -1;
        try {
            ContentResolver resolver = context.getContentResolver();
            try {
                nowBrightnessValue = Settings.System.getInt(resolver, "screen_brightness");
            } catch (Settings.SettingNotFoundException e) {
                // stays -1 when the setting is missing
            }
        } catch (Throwable t) {
            ErrorReporter.getInstance().reportError(t);
        }

        return nowBrightnessValue;
    }

    /**
     * Overrides brightness for this window only. Values outside 0 to 255, such as a saved -1, are
     * ignored. Example: 255 gives 1.0 and 128 gives about 0.502.
     */
    public static void setScreenBrightness(Activity context, int value) {
        if (value < 0 || value > 255) {
            return;
        }

        try {
            Window localWindow = context.getWindow();
            WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
            float f = value / 255.0F;
            localLayoutParams.screenBrightness = f;
            context.getWindow().setAttributes(localLayoutParams);
        } catch (Throwable t) {
            ErrorReporter.getInstance().reportError(t);
        }

    }

    /**
     * Accepts an angle in degrees only in the open ranges 0 to 35 and 325 to 360. Example: 10 and
     * 330 pass, while 0, 35, 180 and 360 fail.
     */
    private boolean isTiltAcceptable(double angle) {
        if (angle <= 0 || angle >= 360) {
            return false;
        }
        if (angle > 325) {
            return true;
        }
        if (angle < 35) {
            return true;
        }

        return false;
    }

    /**
     * Stores the latest accelerometer reading in the session extras as "gra", updates the pose
     * validity from both tilt angles, and records event 11001 at most once per configured sensor
     * interval.
     */
    public void handleAccelerometer(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        long timestamp = System.currentTimeMillis() - startTime;
        // Format is elapsed milliseconds, a colon, then x|y|z rounded by formatFloat, for example
        // "1520:0.12|9.81|0.3".
        String accData = timestamp + ":" + formatFloat(x) + "|" + formatFloat(y) + "|" + formatFloat(z);
        FaceAuthManager.getInstance().getExtras().putString("gra", accData);

        double _angle1 = AngleUtil.getAngle(y, z);
        double _angle2 = AngleUtil.getAngle(y, x);
        // The pose is valid only when both the y/z and the y/x angles pass isTiltAcceptable.
        if (isTiltAcceptable(_angle1) && isTiltAcceptable(_angle2)) {
            tiltOk = true;
        } else {
            tiltOk = false;
        }
        FaceAuthManager.getInstance().setPoseValid(tiltOk);

        long curTime = System.currentTimeMillis();
        // An interval of 0 disables these records. ErrorReporter holds one last-sensor time for
        // both sensors, so with an interval of 1000 and a last record at 5000, a reading at 5800
        // is skipped and one at 6000 is recorded, whichever sensor it came from.
        if (ErrorReporter.getInstance().getSensorInterval() > 0 && curTime - ErrorReporter.getInstance().getLastSensorTime() >= ErrorReporter.getInstance().getSensorInterval()) {
            ErrorReporter.getInstance().setLastSensorTime(curTime);
            Bundle ev = new Bundle();
            ev.putString("acc_data", accData);
            ErrorReporter.getInstance().record("11001", ev);
        }
    }

    /**
     * Routes accelerometer events to both the processor and handleAccelerometer. Gyroscope events
     * only refresh gyroData and feed the throttled 11001 record.
     */
    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // do nothing
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Guards the type check below, which dereferences the event's sensor.
            if (event == null || event.sensor == null) {
                return;
            }
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                if (livenessController != null) {
                    livenessController.onSensorChanged(event);
                }
                handleAccelerometer(event);
            } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                long timestamp = System.currentTimeMillis() - startTime;
                gyroData = timestamp + ":" + formatFloat(x) + "|" + formatFloat(y) + "|" + formatFloat(z);
                long curTime = System.currentTimeMillis();
                if (ErrorReporter.getInstance().getSensorInterval() > 0 && curTime - ErrorReporter.getInstance().getLastSensorTime() >= ErrorReporter.getInstance().getSensorInterval()) {
                    ErrorReporter.getInstance().setLastSensorTime(curTime);
                    Bundle ev = new Bundle();
                    ev.putString("gyro_data", gyroData);
                    ErrorReporter.getInstance().record("11001", ev);
                }
            }
        }
    };

    /**
     * Prepares the session. A failure anywhere in the sequence is reported and answered with
     * response 200.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.d("FaceLivenessActivity.onCreate");
        LogUtil.d("==time FaceLivenessActivity.onCreate");
        try {
            // Must come before setContentView, because Android rejects window feature requests
            // once content has been set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            super.onCreate(savedInstanceState);
            authContext.setFaceLivenessView(FaceLivenessActivity.this);

            // Clears session state left by a previous run before any new values are stored into
            // it.
            FaceAuthManager.reset();
            ErrorReporter.reset();
            // Bundle.getInt returns 0 when the key is absent, which turns off sensor records and
            // gyroscope registration.
            ErrorReporter.getInstance().setSensorInterval(paramsHelper.getParams().getInt("KEY_SENSORDATA_INTERVALS"));
            ErrorReporter.getInstance().setAuthContext(authContext);


            // vol_s holds the music stream volume, or "0" when K_SOUNDON is false.
            if (getAudioManager() != null) {
                //获取当前音量设置
                int volume = getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
                if (getParamsHelper().getParams().getBoolean("K_SOUNDON", true)) {
                    FaceAuthManager.getInstance().getExtras().putString("vol_s", String.valueOf(volume));
                } else {
                    FaceAuthManager.getInstance().getExtras().putString("vol_s", "0");
                }
                // Muted is the default. It is lifted only when the volume is nonzero and K_SOUNDON
                // is present and true; with a nonzero volume and no K_SOUNDON key the sound stays
                // muted.
                soundMuted = true;
                if (volume == 0) {
                    soundMuted = true;
                } else if (getParamsHelper().getParams().containsKey("K_SOUNDON")) {
                    soundMuted = !getParamsHelper().getParams().getBoolean("K_SOUNDON");
                }
            } else {
                LogUtil.e("(AudioManager) getSystemService(Context.AUDIO_SERVICE) failed");
            }
            setVolumeControlStream(AudioManager.STREAM_MUSIC); //设置音量可以由用户进行手动调节
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Saves the current brightness, then drives this window to full brightness (0xFF maps
            // to 1.0).
            originalBrightness = getScreenBrightness(this);
            setScreenBrightness(this, 0xFF);
            setContentView(R.layout.face_liveness_activity);
            ThemeHelper.getInstance().init(this);

            // On an unsupported device the rest of setup is skipped, so deviceChecker stays null
            // and onResume returns at once; showAlertDialog finds the layout itself for the 170
            // alert.
            if (!DeviceSupport.isSupported()) {
                showAlertDialog(170);
                return;
            }

            // Must be assigned before initWithParams, which registers a receiver on it.
            broadcastManager2 = BroadcastHelper.getInstance(getApplicationContext());

            actionLayout = (LivenessDetectActionLayout) findViewById(R.id.abface_facedetect_pattern);
            actionLayout.init();

            LogUtil.d("onCreate FaceParams:" + getParamsHelper());

            // Runs after actionLayout.init because it attaches the processor to the layout's
            // surface and sets the layout's sound state and callback.
            initWithParams();

            if (getParamsHelper().getParams().getBoolean("K_SHOW_SOUND_SWITCH", true)) {
                actionLayout.showSoundSwitch();
            } else {
                actionLayout.hideSoundSwitch();
            }

            // Records the session start with whether the start prompt is enabled;
            // handleAlertButton records the same event when a retry restarts detection.
            Bundle ev = new Bundle();
            ev.putString("nav", paramsHelper.getParams().getBoolean("STEP_NAV", false) ? "1" : "0");
            ErrorReporter.getInstance().record("10000", ev);

            initNavDialog();
        } catch (Throwable e) {
            ErrorReporter.getInstance().reportError(e);
            LogUtil.e("FaceLivenessActivity.onCreate:" + e.getMessage());
            sendResponse(200);
        }
        LogUtil.d("FaceLivenessActivity.onCreate end");
    }

    /**
     * Wires sound, receivers and sensors for the session, then creates deviceChecker last, which
     * onResume takes as the sign that setup finished.
     */
    private void initWithParams() {
        LogUtil.d("initWithParams");
        DisplayUtil.setBackCameraConfig(getParamsHelper().getParam("K_BACK_CAMERA_CFG"));
        DisplayUtil.setRotationAngleConfig(getParamsHelper().getParam("K_ROTATION_ANGLE_CFG"));
        // The player must exist before getLivenessController runs on the next line, because the
        // processor is handed this player when it is built.
        audioPlayer = new SoundPlayer(this);
        actionLayout.setSurfaceListener(getLivenessController());

        soundReceiver = new SoundBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(soundReceiver, filter);

        IntentFilter lockScreenFilter = new IntentFilter();
        lockScreenFilter.addAction("android.intent.action.SCREEN_OFF");
        registerReceiver(screenOffReceiver, lockScreenFilter);

        sampleReceiver = new SampleBroadCastReceiver();
        IntentFilter sampleFilter = new IntentFilter();
        sampleFilter.addAction("android.broad.autoclose");
        // Registered through BroadcastHelper rather than the activity's registerReceiver, so
        // onDestroy unregisters it through the same helper.
        broadcastManager2.registerReceiver(sampleReceiver, sampleFilter);

        sensorManager = (SensorManager) getApplication().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        }
        boolean result = false;
        // If registration fails the pose is reported as valid, since no tilt readings will arrive
        // to judge it.
        if (accelerometer != null) {
            result = sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
            if (!result) {
                LogUtil.d("Sensor.TYPE_ACCELEROMETER register failed");
                tiltOk = true;
                FaceAuthManager.getInstance().setPoseValid(tiltOk);
            }
        }
        // The gyroscope is only read for the throttled sensor records, so it is registered only
        // when an interval above 0 is configured.
        if (gyroscope != null && ErrorReporter.getInstance().getSensorInterval() > 0) {
            result = sensorManager.registerListener(sensorListener, gyroscope, SensorManager.SENSOR_DELAY_NORMAL);
            if (!result) {
                LogUtil.d("Sensor.TYPE_GYROSCOPE register failed");
            }
        }
        startTime = System.currentTimeMillis();
        // Applies the mute state computed in onCreate to both the sound switch and the player.
        actionLayout.setSoundEnable(!soundMuted);
        audioPlayer.setMuted(soundMuted);
        actionLayout.setCallback(FaceLivenessActivity.this);
        deviceChecker = new CameraCheckRouter(getApplicationContext());
    }

    /**
     * Opens this app's system settings page; FLAG_ACTIVITY_NEW_TASK starts it in its own task.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Re-reads the music volume on every volume change. A volume of 0 mutes, and any nonzero
     * volume unmutes even when K_SOUNDON turned sound off in onCreate.
     */
    public class SoundBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //获取当前音量
            int volume = getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
            FaceAuthManager.getInstance().getExtras().putString("vol_s", String.valueOf(volume));
            soundMuted = volume == 0;
            actionLayout.setSoundEnable(!soundMuted);
            audioPlayer.setMuted(soundMuted);
        }
    }

    /**
     * Listens for the auto-close action on the helper and only logs it.
     */
    public class SampleBroadCastReceiver extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i("rev close action" + intent.getAction());
        }
    }

    /**
     * Applies the themed background and text styles to the start prompt's views.
     */
    protected void bindNavButtons() {
        ThemeHelper.getInstance().applyBackground(navBackButton, ThemeHelper.NAV_BACK_BUTTON);
        ThemeHelper.getInstance().loadConfig();
        ThemeHelper.getInstance().applyTextStyle(navDialogText, ThemeHelper.NAV_TEXT);
        ThemeHelper.getInstance().applyTextStyle(navButton, ThemeHelper.NAV_BUTTON);
    }

    /**
     * 恢复检测
     */
    private void restartDetect() {
        LogUtil.d("FaceLivenessActivity.restartDetect");
        // Waits 500 ms, then records 10013 with confirm 1 and calls resumeDetect rather than
        // startDetect, unlike the 1056, 1057 and 10007 path in handleAlertButton.
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle ev = new Bundle();
                ev.putInt("confirm", 1);
                ErrorReporter.getInstance().record("10013", ev);

                getLivenessController().resumeDetect();
            }
        }, 500);

    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.d("onDetectStart");
    }

    /**
     * Stops detection whenever the screen leaves the foreground. A session at phase 1 or higher
     * but below 7 is answered with 159, and any session at phase 1 or higher detaches this view
     * from authContext and marks the process ended.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.d("onPause");
        paused = true;
        getLivenessController().stopDetect();
        // Only devices reporting model M040 forward pause and resume to the layout, and only
        // before phase 7.
        if (FaceAuthManager.getInstance().getFaceState().getCurrentPhase() < 7 && "M040".equals(Build.MODEL)) {
            actionLayout.onPause();
        }
        ErrorReporter.getInstance().record("10028", null);
        // Before phase 1 nothing is reported and the view stays attached.
        if (FaceAuthManager.getInstance().getFaceState().getCurrentPhase() < 1) {
            LogUtil.d("FaceContext.i().getFaceState().getCurrentPhase() < FaceContext.PHASE_ADJUST_BEGIN");
            return;
        }

        if (FaceAuthManager.getInstance().getFaceState().getCurrentPhase() < 7) {
            sendResponse(159);
        }
        if (authContext != null) {
            authContext.setFaceLivenessView(null);
            authContext.setAuthState(AuthContext.AuthState.PROCESS_END);
        }

    }

    /**
     * Chooses what the foreground screen does: the camera check alert, the business retry limit
     * alert (1070), the interrupt alert after a pause, the start prompt when STEP_NAV is set, or
     * an immediate detection start.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d("onResume");
        // Null when onCreate returned early or threw before initWithParams finished.
        if (deviceChecker == null) {
            return;
        }
        // The checker supplies the error code, which showAlertDialog maps to a dialog index.
        if (!deviceChecker.check(paramsHelper.getParams())) {
            showAlertDialog(deviceChecker.getErrorCode());
            return;
        }

        if (FaceAuthManager.getInstance().getFaceState().getCurrentPhase() < 7 && "M040".equals(Build.MODEL)) {
            actionLayout.onResume();
        }

        if (getParamsHelper().getParams().getBoolean("KEY_REACH_BUSINESS_RETRY_LIMITED", false)) {
            showAlertDialog(1070);
            return;
        }
        // paused is cleared only on this path, so a later resume without a new pause starts
        // normally.
        if (paused == true
                && FaceAuthManager.getInstance().getFaceState().getCurrentPhase() < 7) {
            paused = false;
            ErrorReporter.getInstance().record("10029", null);
            showAlertDialog(10004);
        } else if (paramsHelper.getParams().getBoolean("STEP_NAV", false)) {
            showNavDialog();
        } else {
            // Starts from the first action of the sequence.
            FaceAuthManager.getInstance().setActionIndex(0);
            getLivenessController().startDetect();
        }
        LogUtil.d("onResume end");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.d("onStop");
    }

    /**
     * Both back and home stop detection, record 10028 and answer an unfinished session (below
     * phase 7) with 159.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean mFlag = false;
        LogUtil.i("KEYCODE" + keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                LogUtil.i("KeyEvent.KEYCODE_BACK");
                if (livenessController != null) {
                    getLivenessController().stopDetect();
                }

                if (FaceAuthManager.getInstance().getFaceState().getCurrentPhase() < 7) {
                    sendResponse(159);
                }
                mFlag = true;
                // back also runs the home handling below
            case KeyEvent.KEYCODE_HOME:
                if (livenessController != null) {
                    getLivenessController().stopDetect();
                }
                ErrorReporter.getInstance().record("10028", null);
                if (FaceAuthManager.getInstance().getFaceState().getCurrentPhase() < 7) {
                    sendResponse(159);
                }
                break;
            default:
                break;
        }
        // The back key is consumed only when the session is at phase 7; every other key, and back
        // at other phases, goes to the default handling, which for back closes the activity.
        if (mFlag && FaceAuthManager.getInstance().getFaceState().getCurrentPhase() == 7) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Releases everything the session acquired, in reverse of setup, and then resets the shared
     * singletons.
     */
    @Override
    protected void onDestroy() {
        LogUtil.d("FaceLivnessActivity onDestroy");

        // Each unregister is wrapped because setup may have stopped before registering it, and
        // unregistering an unregistered receiver throws IllegalArgumentException.
        if (screenOffReceiver != null) {
            try {
                unregisterReceiver(screenOffReceiver);
            } catch (Exception e) {
                //ignore
            }
        }

        if (soundReceiver != null) {
            try {
                unregisterReceiver(soundReceiver);
            } catch (Throwable e) {
                // do nothing
            }
        }

        if (broadcastManager2 != null) {
            try {
                broadcastManager2.unregisterReceiver(sampleReceiver);
            } catch (Exception e) {
                // ignore
            }
        }
        if (sensorManager != null) {
            try {
                sensorManager.unregisterListener(sensorListener);
            } catch (Exception e) {
                //ignore
            }
        }
        // Clearing these makes any later reference fail fast instead of reaching a dead listener.
        sensorListener = null;
        sensorManager = null;

        if (livenessController != null) {
            try {
                // The same support check that gated setup in onCreate gates the stop and release
                // here.
                if (DeviceSupport.isSupported()) { //只有支持的机型才会初始化livenessController
                    getLivenessController().stopDetect();
                    getLivenessController().release();
                }
            } catch (Exception e) {
                //ignore
            }
        }

        if (audioPlayer != null) {
            try {
                audioPlayer.release();
            } catch (Exception e) {
                //ignore
            }
        }
        FaceAuthManager.reset();

        // The context is detached before the reset so the reporter holds no reference to it.
        ErrorReporter.getInstance().setAuthContext((AuthContext) null);
        ErrorReporter.reset();

        super.onDestroy();
    }

    /**
     * MSG_CLOSE finishes immediately and calls onFinish if a callback is set. MSG_CLOSE_FAIL and
     * MSG_CLOSE_SUCCESS first show the result view and finish 300 ms later, and every other
     * message is ignored.
     */
    @Override
    public void onMessage(int what, Bundle data) {
        if (what == MSG_CLOSE) {
            finish();
            if (authContext.getAuthCallback() == null) {
                return;
            }
            authContext.getAuthCallback().onFinish(new Bundle());
            return;
        }
        if (what != MSG_CLOSE_FAIL && what != MSG_CLOSE_SUCCESS) {
            return;
        }
        boolean success = what == MSG_CLOSE_SUCCESS;
        actionLayout.showResultView(success);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                if (authContext.getAuthCallback() != null) {
                    authContext.getAuthCallback().onFinish(new Bundle());
                }
            }
        }, 300);
    }

    /**
     * Shows 1056 by default and 1057 only when FACE_ERROR_KEY is present and equal to 0; null data
     * or a missing key keeps 1056. The action index is reset so a retry starts from the first
     * action.
     */
    @Override
    public void onResultError(Bundle data) {
        int dialogIndex = 1056;

        if (data != null && data.containsKey("FACE_ERROR_KEY")) {
            LogUtil.d("data.getInt(AuthContext.FACE_ERROR_KEY)=" + data.getInt("FACE_ERROR_KEY"));
            if (data.getInt("FACE_ERROR_KEY") != 1 && data.getInt("FACE_ERROR_KEY") == 0) {
                dialogIndex = 1057;
            }
        }
        FaceAuthManager.getInstance().setActionIndex(0);
        showAlertDialog(dialogIndex);
    }

    /**
     * Ignores frames while the start prompt is visible or once the session has reached phase 7.
     */
    @Override
    public void onFrameDetected(FaceFrame frame) {
        LogUtil.d("FaceLivenessActivity.onFrameDetected");
        if (navDialogLayout != null && navDialogLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        if (frame == null || FaceAuthManager.getInstance().getFaceState().getCurrentPhase() >= 7) {
            return;
        }

        // Fires onFaceDetected only for the first frame with a face after each onDetectStart.
        if (!faceDetected && frame.hasFace()) {
            faceDetected = true;
            actionLayout.onFaceDetected();
        }
        // A frame whose measured brightness is below 90 fades the layout's mask to full alpha with
        // a duration argument of 300.
        if (frame.getDetectInfo() != null && frame.getDetectInfo().getBrightness() < 90.0F) {
            actionLayout.animateMaskAlpha(1.0F, 300);
        }

    }

    /**
     * Renders a sensor value for the data strings. Values strictly between -0.00005 and 0.00005
     * give "0"; others are rounded half-up to two decimals, for example 9.806 gives "9.81".
     * BigDecimal(float) keeps the float's exact binary value, so a value stored slightly below a
     * half rounds down.
     */
    String formatFloat(float _float) {
        if (_float < 0.00005 && _float > -0.00005) {
            return "0"; //直接取两位小数，后面去掉这么多0是有冗余，因此最小精度取5E-5
        }
        return Float.toString(new BigDecimal(_float).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
    }

    /**
     * The layout's own alert reports button 0 as positive and 1 as negative; other values are
     * ignored. A failure in the handler is reported and answered with 200.
     */
    @Override
    public void onErrorPromptButtonClick(int dialogIndex, int which) {
        try {
            alertShowing = false;
            switch (which) {
                case 0:
                    handleAlertButton(dialogIndex, true);
                    break;
                case 1:
                    handleAlertButton(dialogIndex, false);
                    break;
                default:
                    break;
            }
        } catch (Throwable t) {
            LogUtil.e("onErrorPromptButtonClick:" + t.getMessage());
            ErrorReporter.getInstance().reportError(t);
            sendResponse(200);
        }
    }

    /**
     * Handles the layout's sound switch. The flag reaches the player inverted, so a true value
     * unmutes the player. vol_s is the current volume only when the volume is nonzero and the flag
     * is true, otherwise "0".
     */
    @Override
    public void doSoundChanged(boolean muted) {
        audioPlayer.setMuted(!muted);
        LogUtil.d("LivenessDetectActionLayoutCallback.doSoundChanged:" + muted);
        int volume = getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
        if (volume != 0 && muted) {
            FaceAuthManager.getInstance().getExtras().putString("vol_s", String.valueOf(volume));
        } else {
            FaceAuthManager.getInstance().getExtras().putString("vol_s", "0");
        }
        ErrorReporter.getInstance().record("10025", null);
        // With the flag true and the stream volume at 0, the ringer mode is set to normal, but
        // only below API 23; errors from that call are ignored.
        if (muted) {
            soundMuted = volume == 0;
            if (soundMuted) {
                try {
                    if (Build.VERSION.SDK_INT < 23) {
                        getAudioManager().setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    }
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * Begins a detection run: face detection is allowed to fire again and hint toasts are enabled.
     */
    @Override
    public void onDetectStart() {
        LogUtil.d("FaceLivenessActivity.onDetectStart");
        actionLayout.onDetectStart();
        faceDetected = false;
        actionInProgress = true;
    }

    /**
     * The mirror view is always shown; its text only when KEY_ACTION_COUNT, defaulting to 2, is
     * above 0.
     */
    @Override
    public void onMirrorActionStart() {
        String detectMsg = getResources().getString(R.string.face_detect_action_mirror);

        if (paramsHelper.getParams().getInt("KEY_ACTION_COUNT", 2) > 0) {
            actionLayout.showActionText(detectMsg);
        }
        actionLayout.showMirror();
    }

    /**
     * The ding plays only when the session is at phase 2 at this moment.
     */
    @Override
    public void onAdjustEnd() {
        LogUtil.i("onAdjustEnd");
        if (FaceAuthManager.getInstance().getFaceState().getCurrentPhase() == 2) {
            LogUtil.d("=play R.raw.face_ding");
            audioPlayer.play(R.raw.face_ding);
        }
    }

    /**
     * Clears the face image held by the layout.
     */
    @Override
    public void onFrameReset() {
        actionLayout.setFaceImage((Bitmap) null);
    }

    /**
     * The system dialog's request code is used as the dialog index. Positive and negative buttons
     * go to handleAlertButton, and other buttons are ignored.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            int dialogIndex = getRequestCode();
            alertShowing = false;
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    handleAlertButton(dialogIndex, true);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    handleAlertButton(dialogIndex, false);
                    break;
                default:
                    break;
            }
        } catch (Throwable t) {
            LogUtil.e("onclick:" + t.getMessage());
            ErrorReporter.getInstance().reportError(t);
            sendResponse(200);
        }
    }

    /**
     * Marks an action as running right away and posts the view updates to handler2, so they run on
     * the main thread.
     */
    @Override
    public void onActionStart(final LivenessDetector.DetectType actionType, final int actionIndex, int actionCount) {
        LogUtil.i("onActionStart:" + FaceAuthManager.getInstance().getCurrentAction());
        actionInProgress = true;
        handler2.post(new Runnable() {
            @Override
            public void run() {
                // actionIndex 0 gives the layout its first-action start; an AIMLESS type shows no
                // action prompt.
                if (actionIndex == 0) {
                    actionLayout.onFirstActionStart();
                }

                if (actionType != LivenessDetector.DetectType.AIMLESS) {
                    actionLayout.showAction(actionType);
                }
            }
        });
        LogUtil.i("DetectStep start:" + FaceAuthManager.getInstance().getCurrentAction() + "  " + actionIndex + "/" + actionCount);
    }

    /**
     * AIMLESS actions leave the view and the progress flag alone. For others the step shown is the
     * manager's action index plus one, so index 0 shows step 1.
     */
    @Override
    public void onActionEnd(LivenessDetector.DetectType actionType, int actionIndex, int actionCount) {
        LogUtil.i("onActionEnd:" + FaceAuthManager.getInstance().getCurrentAction());
        if (actionType != LivenessDetector.DetectType.AIMLESS) {
            actionInProgress = false;
            actionLayout.hideAction();
            actionLayout.setActionStep(FaceAuthManager.getInstance().getActionIndex() + 1);
        }
    }

    // The detect session reports to this screen through AuthContext.FaceLivenessView; these
    // DetectListener events need nothing more here.
    @Override
    public void onRegisterStart() {
    }

    @Override
    public void onRegisterFrameComposed() {
    }

    @Override
    public void onDetectFail() {
    }

    @Override
    public void onSingleDetectFail(LivenessDetector.DetectType detectType, int errorCode, int faceScore) {
    }

    @Override
    public void onDetectError(int errorCode) {
    }

    @Override
    public void onFaceRectChanged(FaceFrame frame) {
    }

    @Override
    public void onDetectEvent(int event, Bundle data) {
    }

    /**
     * Either shows the waiting view with the best frame (K_NEED_DISPLAY_WAITING_VIEW) or finishes
     * at once.
     */
    @Override
    public void onDetectSuccess() {
        LogUtil.i("FaceLivenessActivity.onDetectSuccess");
        actionInProgress = false;
        if (getParamsHelper().getParams().getBoolean("K_NEED_DISPLAY_WAITING_VIEW", false)) {
            actionLayout.showWaitingView(FaceAuthManager.getInstance().getBestFrame());
        } else {
            finish();
        }
    }

    /**
     * Error 200 is answered directly. Error 1012 goes to an alert that may turn into the retry
     * threshold dialog, 1024 records 10012 and answers 162 with no dialog, and every other code
     * goes to showAlertDialog.
     */
    @Override
    public void onDetectError(int errorCode, Bundle data) {
        LogUtil.d("onDetectError＝" + errorCode);
        if (errorCode == 200) {
            sendResponse(200);
            return;
        } else if (errorCode == 1012) {
            LogUtil.d("FaceDetect.ERROR_TOUCH_TOO_MUCH_MINE");
            showAlertDialog(1012);
            return;
        } else if (errorCode == 1024) {
            Bundle ev = new Bundle();
            ev.putInt("retry_tt", FaceAuthManager.getInstance().getRetryTimes());
            ErrorReporter.getInstance().record("10012", ev);

            this.sendResponse(162);
            return;
        }
        showAlertDialog(errorCode);
    }

    /**
     * Maps an error code to a dialog index, title, message, button labels and cancelability, then
     * shows it through the layout. A title left empty shows nothing.
     */
    protected void showAlertDialog(int errorCode) {
        LogUtil.d("showAlertDialog:" + errorCode);
        if (alertShowing) {
            LogUtil.e("alertDialogIsOn");
            return;
        }
        // The start prompt is hidden to make room for the alert.
        if (navShown) {
            LogUtil.e("navShowed setVisibility(View.INVISIBLE)");
            navDialogLayout.setVisibility(View.INVISIBLE);
            navShown = false;
        }
        // A prompt that is still visible at this point blocks the alert.
        if (navDialogLayout != null && navDialogLayout.getVisibility() == View.VISIBLE) {
            LogUtil.d("faceNavDialogLayout.getVisibility() == View.VISIBLE");
            return;
        }
        alertShowing = true;
        actionInProgress = false;
        // Tests actionLayout rather than the processor, so on the unsupported-device path from
        // onCreate, where the layout is still null, no processor is created just to be stopped.
        if (actionLayout != null) {
            getLivenessController().stopDetect();
        }
        String msg = "";
        String positiveText = getResources().getString(R.string.face_detect_dialog_btn_retry);
        String negativeText = null;
        boolean cancelable = true;
        int dialogIndex;
        String title;
        // too many retries on these failures turn into the retry threshold dialog
        int code = FaceAuthManager.getInstance().getRetryTimes() >= getParamsHelper().getParams().getInt("K_RT_THRESHOLD")
                && (errorCode == 1059 || errorCode == 1058 || errorCode == 1012) ? 1024 : errorCode;
        // When K_RT_THRESHOLD is absent, getInt returns 0, so any retry count turns 1058, 1059 or
        // 1012 into 1024. Example: with a threshold of 3 and 3 retries, 1059 becomes 1024; its
        // positive button then records 10012 and answers 162.
        switch (code) {
            case 102:
            case 1014:
            case 1015:
                dialogIndex = 10012;
                title = getResources().getString(R.string.face_detect_camera_no_permission_title);
                msg = getResources().getString(R.string.face_detect_camera_open_permission_text);
                negativeText = getResources().getString(R.string.face_detect_alert_dialog_msg_exit_text);
                positiveText = getResources().getString(R.string.face_detect_alert_dialog_msg_ok_text);
                cancelable = false;
                break;
            case 103:
            case 1016:
                dialogIndex = 10013;
                title = getResources().getString(R.string.face_detect_camera_configuration_nofront_title);
                negativeText = getResources().getString(R.string.face_detect_dialog_btn_ok);
                cancelable = false;
                break;
            case 154:
            case 1017:
                dialogIndex = 10014;
                title = getResources().getString(R.string.face_detect_camera_configuration_cpu_low_title);
                negativeText = getResources().getString(R.string.face_detect_dialog_btn_ok);
                cancelable = false;
                break;
            case 170:
                dialogIndex = 170;
                title = getResources().getString(R.string.face_detect_camera_configuration_cpu_low_title);
                negativeText = getResources().getString(R.string.face_detect_dialog_btn_ok);
                cancelable = false;
                break;
            case 1005:
                dialogIndex = 10009;
                title = getResources().getString(R.string.face_detect_dialog_quality_not_enough_error);
                positiveText = getResources().getString(R.string.face_detect_dialog_btn_retry);
                break;
            case 1009:
                dialogIndex = 10010;
                title = getResources().getString(R.string.face_detect_dialog_algorithm_init_error);
                positiveText = getResources().getString(R.string.face_detect_dialog_btn_ok);
                cancelable = false;
                break;
            case 1012:
                dialogIndex = 10004;
                title = getResources().getString(R.string.face_liveness_action_fail);
                msg = getResources().getString(R.string.face_liveness_action_fail_msg);
                // In debug builds with SHOW_ERROR_ONDIALOG set, the title gets the failure reason
                // and a label for the failure type appended.
                if (Setting.DEBUG && Setting.SHOW_ERROR_ONDIALOG) {
                    if (FaceAuthManager.getInstance().getFailedType() == LivenessDetector.DetectFailedType.ACTIONBLEND.getValue()) {
                        title = title + "(" + FaceAuthManager.getInstance().getFailedReason() + ":动作错误)";
                    } else if (FaceAuthManager.getInstance().getFailedType() == LivenessDetector.DetectFailedType.NOTVIDEO.getValue()) {
                        title = title + "(" + FaceAuthManager.getInstance().getFailedReason() + ":连续性错误)";
                    } else if (FaceAuthManager.getInstance().getFailedType() == LivenessDetector.DetectFailedType.NOTLIVE.getValue()) {
                        title = title + "(" + FaceAuthManager.getInstance().getFailedReason() + ":非活体错误)";
                    } else if (FaceAuthManager.getInstance().getFailedType() == LivenessDetector.DetectFailedType.TIMEOUT.getValue()) {
                        title = title + "(" + FaceAuthManager.getInstance().getFailedReason() + ":超时)";
                    } else if (FaceAuthManager.getInstance().getFailedType() == LivenessDetector.DetectFailedType.BAD3D.getValue()) {
                        title = title + "(" + FaceAuthManager.getInstance().getFailedReason() + ":3D错误)";
                    } else {
                        title = title + "(" + FaceAuthManager.getInstance().getFailedReason() + ":" + FaceAuthManager.getInstance().getFailedReason() + ")";
                    }
                }
                break;
            case 1024:
                dialogIndex = 1024;
                title = getResources().getString(R.string.face_liveness_reach_retry_threshold);
                positiveText = getResources().getString(R.string.face_liveness_ok);
                break;
            case 1051:
            case 10004:
                dialogIndex = 10004;
                title = getResources().getString(R.string.face_detect_dialog_interrupt_error);
                cancelable = false;
                break;
            case 1056:
                dialogIndex = 1056;
                title = getResources().getString(R.string.face_liveness_upload_fail);
                msg = getResources().getString(R.string.face_liveness_upload_fail_msg);
                break;
            case 1057:
                dialogIndex = 1057;
                title = getResources().getString(R.string.face_liveness_recognize_fail);
                msg = getResources().getString(R.string.face_liveness_recognize_fail_msg);
                cancelable = false;
                break;
            case 1058:
                dialogIndex = 10002;
                title = getResources().getString(R.string.face_liveness_adjust_fail);
                msg = getResources().getString(R.string.face_liveness_adjust_fail_msg);
                break;
            case 1059:
                dialogIndex = 10002;
                title = getResources().getString(R.string.face_liveness_action_fail);
                msg = getResources().getString(R.string.face_liveness_action_fail_msg);
                break;
            // All three business retry codes share dialog index 162 and differ only in title.
            case 1070:
                title = getResources().getString(R.string.face_liveness_business_reach_retry_threshold_first);
                positiveText = getResources().getString(R.string.face_liveness_ok);
                dialogIndex = 162;
                break;
            case 1071:
                title = getResources().getString(R.string.face_liveness_business_reach_retry_threshold_1);
                positiveText = getResources().getString(R.string.face_liveness_ok);
                dialogIndex = 162;
                break;
            case 1072:
                title = getResources().getString(R.string.face_liveness_business_reach_retry_threshold_2);
                positiveText = getResources().getString(R.string.face_liveness_ok);
                dialogIndex = 162;
                break;
            case 10007:
                dialogIndex = 10007;
                title = getResources().getString(R.string.face_detect_dialog_network_error);
                negativeText = getResources().getString(R.string.face_detect_dialog_btn_cancel);
                positiveText = getResources().getString(R.string.face_detect_dialog_btn_reupload);
                cancelable = false;
                break;
            case 10020:
                dialogIndex = 10020;
                title = getResources().getString(R.string.face_detect_windows_close);
                negativeText = getResources().getString(R.string.face_detect_dialog_btn_cancel);
                positiveText = getResources().getString(R.string.face_detect_dialog_btn_sure);
                cancelable = false;
                break;
            // Unknown codes get an empty title, so no alert is displayed for them.
            default:
                dialogIndex = 0;
                title = "";
                cancelable = false;
                break;
        }
        if (!StringUtil.isEmpty(title)) {
            // Covers calls made before onCreate assigned the layout, such as the
            // unsupported-device alert.
            if (actionLayout == null) {
                actionLayout = (LivenessDetectActionLayout) findViewById(R.id.abface_facedetect_pattern);
                actionLayout.init();
            }
            actionLayout.showResultView(false);
            actionLayout.showAlert(dialogIndex, title, msg, positiveText, this, negativeText, this, cancelable);
        }
    }

    /**
     * Hint 1050 shows the summary from getDetectResultSummary only in debug builds. Other hints
     * become toasts only while an action is in progress, and hint 1002 also stamps
     * lastNotInRegionTime.
     */
    @Override
    public void onDetectHint(final int faceType) {
        if (faceType == 1050) {
            if (Setting.DEBUG) { // debug版本弹出提示信息
                actionLayout.setDebugVisible(true);
                String msg = getDetectResultSummary();
                actionLayout.showDebugInfo(msg);
            }
        } else if (actionInProgress) {
            showFaceHintToast(faceType);
            if (faceType == 1002) { //不在识别区域
                // 更新上一次脸不在识别区域的时间
                lastNotInRegionTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Records 10026, stops detection if a processor exists, and answers 159 whatever the phase.
     */
    @Override
    public void onCloseClick() {
        ErrorReporter.getInstance().record("10026", null);
        if (livenessController != null) {
            getLivenessController().stopDetect();
        }
        sendResponse(159);
    }

    /**
     * Starts detection from the start prompt. The countdown is zeroed, the timer cancelled, event
     * 10002 recorded and the action index reset before startDetect.
     */
    protected void handleNavButtonClick() {
        LogUtil.d("navButtonClick");
        navCountdown = 0;
        if (navTimer != null) {
            navTimer.cancel();
            navTimer = null;
        }
        // The prompt hides 50 ms later, after detection has been started.
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                navDialogLayout.setVisibility(View.INVISIBLE);
                navShown = false;
            }
        }, 50);
        ErrorReporter.getInstance().record("10002", null);
        FaceAuthManager.getInstance().setActionIndex(0);
        getLivenessController().startDetect();
    }

    /**
     * At most one hint is accepted per 2000 ms; a later hint inside the window is dropped, not
     * queued.
     */
    protected void showFaceHintToast(int faceType) {
        if (toastShowing == true) {
            return;
        }
        toastShowing = true;
        // The window opens before the message is chosen, so even a hint that yields no text blocks
        // the others for 2000 ms.
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                toastShowing = false;
            }
        }, 2000);

        int iconId = R.drawable.face_warning_exclamatory;
        String msg = "";
        // Hints 1002 and 1054 also require an action in progress, and unlisted hints produce no
        // text.
        switch (faceType) {
            case 1001:
                msg = getResources().getString(R.string.face_detect_toast_too_dark);
                break;
            case 1007:
                msg = getResources().getString(R.string.face_detect_toast_too_close);
                break;
            case 1008:
                msg = getResources().getString(R.string.face_detect_toast_too_far);
                break;
            case 1013:
                msg = getResources().getString(R.string.face_detect_toast_pitch_angle_not_suitable);
                break;
            case 1006:
                msg = getResources().getString(R.string.face_detect_toast_no_dectect_action);
                break;
            case 1004:
                msg = getResources().getString(R.string.face_detect_toast_too_shake);
                break;
            case 1002:
                if (actionInProgress) {
                    msg = getResources().getString(R.string.face_detect_toast_not_in_region);
                }
                break;
            case 1053:
                msg = getResources().getString(R.string.face_detect_toast_action_too_small);
                break;
            case 1054:
                if (actionInProgress) {
                    msg = getResources().getString(R.string.face_detect_toast_raise_phone);
                }
                break;
            case 1055:
                msg = getResources().getString(R.string.face_detect_toast_face_light);
                break;
            default:
                break;
        }

        // Only a real message is recorded as event 10007 and shown, with a duration argument of
        // 1000.
        if (!StringUtil.isEmpty(msg)) {
            Bundle ev = new Bundle();
            ev.putString("hint_c", msg);
            ErrorReporter.getInstance().record("10007", ev);
            actionLayout.showToast(iconId, msg, 1000);
        }
    }

    /**
     * Fetches the audio service once and caches it.
     */
    protected AudioManager getAudioManager() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }
        return audioManager;
    }

    /**
     * Builds the processor on first use: the listener, the sound player, then init. Construction
     * failure is reported and answered with 152, and the null field is returned, so callers such
     * as startDetect would throw.
     */
    protected FaceLivenessProcessor getLivenessController() {
        try {
            if (livenessController == null) {
                livenessController = new FaceLivenessProcessor(getApplicationContext(), authContext, this);
                livenessController.setDetectListener(this);
                livenessController.setSoundPlayer(audioPlayer);
                livenessController.init();
            }
        } catch (Throwable e) {
            ErrorReporter.getInstance().reportError(e);
            sendResponse(152);
        }
        return livenessController;
    }

    /**
     * Builds a debug line from the action result's entries. It returns "" when there is no result
     * or no entry list.
     */
    protected String getDetectResultSummary() {
        String ret = "";
        if (FaceAuthManager.getInstance().getActionResult() == null) {
            return ret;
        }

        if (FaceAuthManager.getInstance().getActionResult().getMs() == null) {
            return ret;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("雷 ");
        int failCount2 = 0;
        int failCount3 = 0;
        int failCount4 = 0;
        int failCount5 = 0;
        int failCount6 = 0;
        // Buckets entries by getMt: 0, 1, -1 and 4 each have their own counter, and any other
        // value is counted together in one counter.
        for (int i = 0; i < FaceAuthManager.getInstance().getActionResult().getMs().size(); i++) {
            Mine mine = (Mine) FaceAuthManager.getInstance().getActionResult().getMs().get(i);
            if (mine.getMt() == 0) {
                failCount6++;
            } else if (mine.getMt() == 1) {
                failCount3++;
            } else if (mine.getMt() == -1) {
                failCount2++;
            } else if (mine.getMt() == 4) {
                failCount4++;
            } else {
                failCount5++;
            }
        }

        // Each section, including the ones for the other counters, is appended only when the count
        // for mt 0 is above zero.
        if (failCount6 > 0) {
            sb.append("动作错误:" + failCount6 + "  ");
        }
        if (failCount6 > 0) {
            sb.append("不连续:" + failCount3 + "  ");
        }
        if (failCount6 > 0) {
            sb.append("颜色错误:" + failCount4 + "  ");
        }
        if (failCount6 > 0) {
            sb.append("其他:" + failCount5 + "  ");
        }
        if (failCount6 > 0) {
            sb.append("未知:" + failCount2 + "  ");
        }

        return sb.toString();
    }

}
