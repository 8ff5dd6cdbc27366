/*
 * Plays prompt sounds from raw resources on its own handler thread, queuing each new prompt behind
 * the one still sounding. play estimates how long the current prompt has left from the
 * playStartTime and duration fields, delays the new playback by that much and returns the total
 * wait. playResource then rebuilds or resets the MediaPlayer, plays the resource through an asset
 * file descriptor and overwrites both fields with the real start time and length. When muted, both
 * entry points return 0 at once; release frees the player.
 */
package com.alibaba.security.biometrics.face.auth.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.alibaba.security.biometrics.face.auth.detect.ErrorReporter;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;

public class SoundPlayer implements FaceEventListener {

	protected Context context;
	protected HandlerThread thread;
	private int duration;
	protected Handler handler;
	protected MediaPlayer mediaPlayer;
	protected boolean muted = false;
	protected int resourceId;

	private long playStartTime;

	protected ArrayList<Integer> queue = new ArrayList<Integer>();

	protected AssetFileDescriptor assetFd;

	public SoundPlayer(Context context) {
		this.context = context;
		thread = new HandlerThread("face-sound-play-thread");
		thread.start();
		handler = new Handler(thread.getLooper());
		mediaPlayer = new MediaPlayer();
	}

	@Override
	public int play(final int resId) {

		if (muted) {
			return 0;
		}
		// The remaining time is read before the start time and duration are overwritten for the
		// new prompt. For example, a 1600 ms prompt begun 1000 ms ago gives a 600 ms delay, and
		// the method returns 600 plus the new prompt's table duration.
		long delayTime = getRemainPlayTime();
		LogUtil.d("=play delayTime=" + delayTime);
		playStartTime = System.currentTimeMillis();
		duration = getDurationFor(resId);

		if (delayTime > 0) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					playResource(resId, null);
				}
			}, delayTime);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					playResource(resId, null);
				}
			});
		}

		return (int) (duration + delayTime);
	}

	public int playResource(final int resId, final PlaybackCallback callback) {
		LogUtil.d("=play:resid=" + resId);
		try {
			if (muted) {
				LogUtil.d("isMuted");
				if (callback != null) {
					callback.onComplete();
				}
				return 0;
			}
			duration = getDurationFor(resId);
			resourceId = resId;
			// From KitKat on, the old player is released and a fresh one is created for each
			// prompt; on older versions the existing player is reset and reused.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				release();
				mediaPlayer = MediaPlayer.create(context, resId);
			}
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
				}
				mediaPlayer.reset();
				try {

					if (assetFd != null) {
						assetFd.close();
					}

					// The previous descriptor is closed before a new one is opened, so a prompt
					// never leaves an old descriptor open; the completion listener also closes it
					// once playback ends.
					assetFd = context.getResources().openRawResourceFd(resId);

					mediaPlayer.setDataSource(assetFd.getFileDescriptor(), assetFd.getStartOffset(),
							assetFd.getLength());

					mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer player) {
							try {
								if (assetFd != null) {
									assetFd.close();

									assetFd = null;
								}
							} catch (IOException e) {
								LogUtil.e(e.toString());
							}
						}
					});

					mediaPlayer.prepare();
					mediaPlayer.start();

					playStartTime = System.currentTimeMillis();

					// The real media length replaces the table estimate, so the next play call
					// computes its delay from it.
					duration = mediaPlayer.getDuration();
					LogUtil.i("media time t:" + duration);

				} catch (Throwable e) {
					ErrorReporter.getInstance().report(e);
					LogUtil.e("faild to play " + e.toString());
				}
			}

			return duration;
		} catch (Throwable e) {
			ErrorReporter.getInstance().report(e);
			LogUtil.e("faild to play:resid=" + resId);
		}
		return 0;
	}

	@Override
	public void stop() {
		if (isPlaying()) {
			mediaPlayer.pause();
			mediaPlayer.stop();
		}
		if (mediaPlayer != null) {
			mediaPlayer.reset();
		}

	}

	@Override
	public void setMuted(boolean mute) {
		muted = mute;
		if (muted) {
			stop();
		}
	}

	/**
	 * Fixed estimates in milliseconds for the known prompts; any other resource is assumed to last
	 * 200 ms.
	 */
	public int getDurationFor(int resId) {
		if (resId == R.raw.face_very_good) {
			return 1600;
		} else if (resId == R.raw.face_good) {
			return 720;
		} else if (resId == R.raw.face_pitch_up) {
			return 1620;
		} else if (resId == R.raw.face_open_mouth) {
			return 1350;
		} else if (resId == R.raw.face_yaw_left_right) {
			return 1600;
		} else if (resId == R.raw.face_blink) {
			return 1400;
		} else if (resId == R.raw.face_ding) {
			return 200;
		}
		return 200;
	}

	@Override
	public void release() {

		if (mediaPlayer != null) {
			mediaPlayer.setOnCompletionListener(null);
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}

	}

	@Override
	public boolean isMuted() {
		return muted;
	}

	/**
	 * 获取声音剩余播放时间
	 */
	public long getRemainPlayTime() {
		long remainTime = (duration + playStartTime) - System.currentTimeMillis();
		// A negative value means the prompt has already ended. Any value above 3000 ms is also
		// treated as nothing left, so the next prompt is never delayed by more than 3000 ms.
		if (remainTime < 0 || remainTime > 3000) {
			remainTime = 0;
		}
		LogUtil.d("=play getRemainPlayTime remainTime=" + remainTime + ",playtime=" + duration + ",playBeginTime="
				+ playStartTime);
		return remainTime;
	}

	public boolean isPlaying() {
		boolean playing = false;
		try {
			if (mediaPlayer != null) {
				playing = mediaPlayer.isPlaying();
			}
		} catch (Throwable e) {
		}
		return playing;
	}
}
