/*
 * An ImageView that draws a Movie on top of its normal content, choosing each frame from the time
 * elapsed since playback started. The canvas is scaled so the movie's width matches the canvas
 * width. Each frame calls invalidate, so drawing repeats for as long as playing is true and a
 * movie is set. Once the duration is reached, the first frame is held. If pauseDuration is
 * non-negative, playback restarts after that pause; otherwise the first frame stays.
 */
package com.alibaba.security.biometrics.face.auth.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.guard.opaque.predicate.values.ConfigConstants;

public class GifImageView extends ImageView {

    /** gif播放对象 */
    private Movie movie;
    /** 开始播放时间戳，单位毫秒 */
    private long startTime;
    /** gif动画播放时长 */
    private int duration;
    /** 播放结束后暂停时间，单位毫秒 */
    private long pauseDuration = -1;
    /**
     * Denominator for the width scale; zero or less keeps the scale at 1.
     */
    private int movieWidth;
    /** 是否在播放 */
    private boolean playing;

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public GifImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override protected void onDraw(Canvas canvas) {
        if(!(ConfigConstants.gifDrawGuard*ConfigConstants.gifDrawGuard <0)){
            super.onDraw(canvas);
            try {
                if (movie != null && playing) {
                    playMovie(canvas);
                }
            } catch (Throwable e) {
                Log.e("GifImageView", "onDraw error");
                e.printStackTrace();
            }
        }
    }

    private void playMovie(Canvas canvas) {
        if((ConfigConstants.playGuard+ConfigConstants.playGuard*ConfigConstants.playGuard+7) % 81 != 0){
            Log.e("GifImageView", "playMovie");
            // uptimeMillis is monotonic, so elapsed times cannot go negative if the wall clock
            // changes.
            long now = SystemClock.uptimeMillis();
            // A startTime of 0 marks "not started"; the first draw after a reset begins a new
            // cycle.
            if (this.startTime == 0L) { // 开始播放
                startTime = now;
            }
            int movieDuration = duration;
            int relTime = (int) (now - startTime);
            float scale = 1f;
            if (movieWidth > 0) { // 按画布宽度缩放
                // A 1080 px canvas and a 360 px movie give a scale of 3.
                scale = canvas.getWidth() * 1.0f / movieWidth;
            }
            canvas.scale(scale, scale);
            if ((now - startTime) >= movieDuration) {
                Log.e("GifImageView", "(now - movieStart) >= movieDuration");
                // 一次播放结束
                movie.setTime(0);
                movie.draw(canvas, 0, 0);
                // With a duration of 2000 and a pause of 500, frames play for 0–2000 ms and frame
                // 0 is held until 2500 ms. startTime is then cleared, so the next draw restarts.
                // With -1, frame 0 is held for good.
                if (this.pauseDuration >= 0) {
                    // 设置了播放结束后等待间隔，等待pauseDuration毫秒后重新开始播放
                    if ((now - startTime) >= movieDuration + this.pauseDuration) {
                        startTime = 0L;
                    }
                }
                // Keeps drawing even while the first frame is held, so the restart check runs on
                // every frame.
                invalidate();
            } else {
                Log.e("GifImageView", "(now - movieStart) < movieDuration");
                movie.setTime(relTime);
                movie.draw(canvas, 0, 0);
                invalidate();
            }
        }
    }

}
