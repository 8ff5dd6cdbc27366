package com.pelmelix.hyl.utils;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 短信验证码倒计时: once a second it sends the handler a Message whose obj is the Integer seconds
 * left, from 60 down to 0; 0 means the countdown has finished.
 */
public class SmsTimer {

    private static final int SECONDS = 60;

    private Timer timer;

    public void setTimerTask(final Handler handler) {
        cancle();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            private int seconds = SECONDS;

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                msg.obj = seconds;
                handler.sendMessage(msg);
                if (seconds == 0) {
                    cancel();
                }
                seconds--;
            }
        }, 0, 1000);
    }

    public void cancle() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
