/*
 * Stand-in for LivenessDetectActionLayout of Alibaba's face-liveness SDK (not part of the app): the
 * closed view of the liveness screen, here a plain layout with a prompt line, a close button and the
 * screen's alert dialogs, whose buttons go back through Callback.onErrorPromptButtonClick.
 */
package com.alibaba.security.biometrics.face.auth.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.security.biometrics.face.auth.widget.CameraSurfaceView;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

public class LivenessDetectActionLayout extends LinearLayout {

    public interface Callback {
        /** which: 0 = positive button, 1 = negative button. */
        void onErrorPromptButtonClick(int dialogIndex, int which);

        void doSoundChanged(boolean soundOn);

        void onCloseClick();
    }

    private Callback callback;
    private TextView promptView;
    private TextView debugView;
    private Button soundButton;
    private boolean soundOn = true;

    public LivenessDetectActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        Button close = new Button(getContext());
        close.setText("关闭");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCloseClick();
                }
            }
        });
        addView(close);
        soundButton = new Button(getContext());
        soundButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSoundEnable(!soundOn);
                if (callback != null) {
                    callback.doSoundChanged(soundOn);
                }
            }
        });
        addView(soundButton);
        promptView = new TextView(getContext());
        promptView.setText("请把脸移入框内");
        addView(promptView);
        debugView = new TextView(getContext());
        debugView.setVisibility(GONE);
        addView(debugView);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setSurfaceListener(CameraSurfaceView.SurfaceCallback listener) {
    }

    public int getCircleBottom() {
        return getHeight() / 2;
    }

    public void setSoundEnable(boolean enable) {
        soundOn = enable;
        soundButton.setText(enable ? "声音开" : "声音关");
    }

    public void showSoundSwitch() {
        soundButton.setVisibility(VISIBLE);
    }

    public void hideSoundSwitch() {
        soundButton.setVisibility(GONE);
    }

    public void onDetectStart() {
        promptView.setText("请把脸移入框内");
    }

    public void onFaceDetected() {
    }

    public void onFirstActionStart() {
    }

    public void showAction(LivenessDetector.DetectType type) {
        promptView.setText(type == LivenessDetector.DetectType.BLINK ? "请眨眼"
                : type == LivenessDetector.DetectType.MOUTH ? "请张嘴" : "请左右摇头");
    }

    public void showActionText(String text) {
        promptView.setText(text);
    }

    public void hideAction() {
    }

    public void setActionStep(int step) {
    }

    public void showMirror() {
    }

    public void setFaceImage(Bitmap bitmap) {
    }

    public void animateMaskAlpha(float alpha, int durationMs) {
    }

    public void showToast(int iconId, String msg, int durationMs) {
        promptView.setText(msg);
    }

    public void showWaitingView(FaceFrame frame) {
    }

    public void showResultView(boolean success) {
        promptView.setText(success ? "认证通过" : "认证未通过");
    }

    public void setDebugVisible(boolean visible) {
        debugView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void showDebugInfo(String info) {
        debugView.setText(info);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void showAlert(final int dialogIndex, String title, String msg, String positiveText,
                          DialogInterface.OnClickListener positiveListener, String negativeText,
                          DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onErrorPromptButtonClick(dialogIndex, 0);
                    }
                });
        if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onErrorPromptButtonClick(dialogIndex, 1);
                }
            });
        }
        builder.show();
    }
}
