/*
 * Counts whole ticks down from a start value on a java.util.Timer and reports each remaining count
 * to a single TickListener. start resets the count and reports the full value at once on the
 * caller's thread. Then, after delayMs and every periodMs, it lowers the count by one and reports
 * it on the timer's thread, until it reaches 0 and the timer cancels itself. stop cancels and
 * resets the count; isFinished reports whether the count is at 0.
 */
package com.alibaba.security.biometrics.face.auth.detect;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时工具
 *
 */
public class CountdownTimer {

    Timer timer = null;

    /**
     * 间隔回调接口
     */
    TickListener tickListener;
    /**
     * 最大计时器
     */
    private int initialCount = 30;
    /**
     * 剩余时间
     */
    int remainingCount = 30;
    /**
     * 首次回调延迟
     */
    int delayMs = 1 * 1000;
    /**
     * 定时间隔
     */
    int periodMs = 1 * 1000;

    /**
     * 构造方法
     *
     * @param initialCount 总计时时间 s
     */
    public CountdownTimer(int initialCount) {
        this.initialCount = initialCount;
        remainingCount = initialCount;
    }

    public void setTickListener(TickListener tickListener) {
        this.tickListener = tickListener;
    }

    /**
     * 计时器是否已经走完
     */
    public boolean isFinished() {
        return remainingCount == 0;
    }

    /**
     * 重置计时器
     */
    public void reset() {
        remainingCount = initialCount;
    }

    /**
     * 开启计时器
     */
    public void start() {
        remainingCount = initialCount;
        if (null != tickListener) {
            tickListener.a(remainingCount);
        }
        // Cancels any earlier timer so two never count at once; the reset stop() also does changes
        // nothing, since the count was just set.
        stop();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                remainingCount--;
                // Clamped so the listener never sees a negative value: with initialCount 3 it gets
                // 3 at start, then 2, 1 and 0 one period apart. With initialCount 0 it gets 0
                // twice.
                if (remainingCount <= 0) {
                    remainingCount = 0;
                    if (null != timer) {
                        timer.cancel();
                        timer = null;
                    }
                }
                if (null != tickListener) {
                    tickListener.a(remainingCount);
                }
            }
        }, delayMs, periodMs);
    }

    /**
     * 停止计时器
     */
    public void stop() {
        remainingCount = initialCount;
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 计时器回调接口
     */
    public interface TickListener {
        /**
         * 计时器定时间隔事件
         *
         * @param remainingCount 剩余时间
         */
        void a(int remainingCount);
    }

}
