/*
 * Drives face liveness detection and implements the countdown tick, camera surface and detector
 * callbacks. The constructor builds the params helper, the detector with one retry, a frame
 * analyzer, a result collector and a countdown whose length comes from K_TIMEOUT. It also sets up
 * a main-thread handler and a dedicated worker thread with its handler. startDetect and stopDetect
 * switch the DetectSession taken from FaceAuthManager and the countdown together, and release
 * frees the detector and ends the worker thread. Most per-frame and per-event work is declared
 * native. The small Runnable classes in this package reach two private native methods through the
 * static bridges.
 */
package com.alibaba.security.biometrics.face.auth.detect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.SensorEvent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.auth.params.FaceParamsHelper;
import com.alibaba.security.biometrics.auth.processor.ResponseCallback;
import com.alibaba.security.biometrics.face.LivenessDetectorFactory;
import com.alibaba.security.biometrics.face.auth.FaceAuthManager;
import com.alibaba.security.biometrics.face.auth.Setting;
import com.alibaba.security.biometrics.face.auth.detect.analyzer.FrameAnalyzer;
import com.alibaba.security.biometrics.face.auth.sound.FaceEventListener;
import com.alibaba.security.biometrics.face.auth.result.ActionResult;
import com.alibaba.security.biometrics.face.auth.result.ImageResult;
import com.alibaba.security.biometrics.face.auth.result.LivenessResult;
import com.alibaba.security.biometrics.face.auth.util.FileUtil;
import com.alibaba.security.biometrics.face.auth.widget.CameraSurfaceView;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;
import com.alibaba.security.biometrics.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * 人脸活体检测处理核心类
 */
public class FaceLivenessProcessor implements CountdownTimer.TickListener,
        CameraSurfaceView.SurfaceCallback, LivenessDetector.DetectCallback {


    static {
        // 加载so库
        try {
            // If loading fails the error is only logged, and any native method of this class
            // called later throws UnsatisfiedLinkError.
            System.loadLibrary("FaceLivenessOpen-release_alijtca_plus");
        } catch (UnsatisfiedLinkError e) {
            // Not on this device: the class still loads, and the session methods below that are
            // plain Java run with the stand-in detector.
            LogUtil.e("FaceLivenessOpen not loaded: " + e.getMessage());
        }
    }

    protected Camera.Size previewSize;
    /**
     * Built from the AuthContext params in the constructor; the countdown length and the JPEG
     * quality used when saving frames are read from it.
     */
    protected FaceParamsHelper paramsHelper;
    protected LivenessDetector detector;
    protected FrameAnalyzer frameAnalyzer;
    protected DetectListener detectListener;
    protected Context context;

    protected AuthContext authContext;

    /**
     * 结果回调
     */
    protected ResponseCallback processorCallback;

    /**
     * Vector makes each single add or remove synchronized, which matters if frames are touched
     * from more than one thread.
     */
    protected Vector<FaceFrame> validFrames = new Vector<>();
    protected Vector<FaceFrame> pendingFrames = new Vector<>();
    protected int frameCount = 0;

    private StringBuilder logBuilder = new StringBuilder();

    protected List<YuvImage> yuvImages = new LinkedList<>();

    protected FaceEventListener faceListener;

    protected ResultCollector resultCollector;

    protected Handler mainHandler;

    /**
     * 倒计时
     */
    protected CountdownTimer countdownTimer;

    protected HandlerThread workerThread;
    protected Handler workerHandler;


    protected long lastFrameTime = 0;

    protected native String h();

    protected native void o();

    protected native boolean a(LivenessDetector detector, ActionResult result);

    private native boolean a(byte[] data, String img, ImageResult result, String detectType);

    private native boolean a(byte[] data, String img, ImageResult result);

    protected native boolean a(LivenessDetector detector);

    protected native boolean b(LivenessDetector detector);

    protected native boolean c(LivenessDetector detector);

    /**
     * 构造方法
     *
     * @param c        上下文
     * @param context  认证上下文
     * @param callback 结果回调
     */
    public FaceLivenessProcessor(final Context c, final AuthContext context, ResponseCallback callback) {
        // With a null Context or AuthContext the constructor only logs and returns, so the
        // detector, countdown, handlers and worker thread are not created.
        if (c == null) {
            LogUtil.e("context is null");
            return;
        } else {
            this.context = c;
        }
        if (context == null) {
            LogUtil.e("AuthContext is null");
            return;
        }
        authContext = context;
        processorCallback = callback;

        paramsHelper = FaceParamsHelper.explain(context.getAuthParams());
        // One retry if the factory returns null; a second null ends construction with a
        // RuntimeException, after the context, params and callback fields are already set.
        detector = LivenessDetectorFactory.createDetector(paramsHelper);
        if (detector == null) {
            LogUtil.e("mDetector create failed, creat again");
            detector = LivenessDetectorFactory.createDetector(paramsHelper);
        }
        if (detector == null) {
            LogUtil.e("mDetector create failed");
            throw new RuntimeException("init Detector failed");
        }
        detector.setDetectListener(this);
        frameAnalyzer = LivenessDetectorFactory.createFrameAnalyzer(paramsHelper);
        resultCollector = new ResultCollector(c);

        // The countdown counts seconds, one per timer period, from K_TIMEOUT, or from
        // Setting.DEFAULT_TIMEOUT when the param is absent; each tick arrives in a(int).
        countdownTimer = new CountdownTimer(paramsHelper.getParams().getInt(
                "K_TIMEOUT", Setting.DEFAULT_TIMEOUT));
        countdownTimer.setTickListener(this);

        mainHandler = new Handler(Looper.getMainLooper());

        // Frame work runs on this dedicated thread; it is started here and quit by release().
        workerThread = new HandlerThread("face_recognize_thread");
        // The thread must be started before getLooper is read on the next line, or getLooper
        // returns null.
        workerThread.start();

        workerHandler = new Handler(workerThread.getLooper());
    }

    /**
     * Static bridge so other classes in the package can reach the private e(FaceFrame);
     * FrameAnalysisTask uses it for frames accepted in phase 5.
     */
    static void handleAcceptedFrame(FaceLivenessProcessor processor, FaceFrame frame) {
        processor.e(frame);
    }

    /**
     * Same kind of bridge for the private a(DetectType), used by DetectTypeTask.
     */
    static void sendDetectType(FaceLivenessProcessor processor, DetectType type) {
        processor.a(type);
    }

    public native FaceParamsHelper a();

    @Override
    public native DetectType onDetectSuccess(FaceFrame frame, DetectType type);

    @Override
    public native void onDetectStatus(int event, Bundle data);

    @Override
    public native void onDetectEvent(int event, Bundle data);

    @Override
    public native void onDetectResult(int event, Bundle data);

    /**
     * 倒计时回调. The SDK does this natively; here the stand-in session (NativeLiveness) takes the tick.
     */
    @Override
    public void a(int size) {
        // Receives the remaining count: once at once when the countdown starts, on the caller's
        // thread, then once per period on the timer thread.
        NativeLiveness.onTick(this, size);
    }

    protected native DetectType d(int event, Bundle data);

    @Override
    public native void d();

    @Override
    public native void e();

    @Override
    public native void f();

    final native void f(int size);

    @Override
    public native void a(int format, int size);

    @Override
    public native void b(int size);

    /**
     * 这个是帧数据回调
     *
     * @param data
     * @param camera
     */
    @Override
    public native void a(byte[] data, Camera camera);


    /**
     * 传感器数据监听
     *
     * @param event
     */
    public void onSensorChanged(SensorEvent event) {
        // the pose is read by the native detector, which is not here
    }

    public void init() {
        // Hands the Android Context and the params read through paramsHelper to the detector.
        detector.init(context, paramsHelper.getParams());
    }

    /** Starts the session: phase 1 (adjust), the countdown and its frame checks. */
    public void startDetect() {
        // Taken from FaceAuthManager, the same place where DetectTypeTask and FrameAnalysisTask
        // look up the running flag and the phase.
        DetectSession session = FaceAuthManager.getInstance().getDetectSession();
        session.start();
        // Must follow session.start(), which resets the phase to 0.
        session.setCurrentPhase(1);
        // detectListener has to be set through setDetectListener before this call. The listener
        // hears the start before the first tick, because countdownTimer.start reports the full
        // count synchronously.
        detectListener.onDetectStart();
        countdownTimer.start();
    }

    public void resumeDetect() {
        // Starts again from scratch: the phase goes back to 1 and the countdown back to its full
        // value.
        startDetect();
    }

    public void stopDetect() {
        // Only the running flag and the countdown are reset. The phase and the detect types keep
        // their values, while DetectTypeTask's running check drops any type sent afterwards.
        FaceAuthManager.getInstance().getDetectSession().stop();
        countdownTimer.stop();
    }

    public void release() {
        // The detector is released before the worker looper quits. quit() discards tasks still
        // queued on workerHandler, and a quit HandlerThread cannot be started again.
        detector.release();
        workerThread.quit();
    }


    protected native void g();


    public native boolean i();

    public native void b();

    @SuppressLint("SdCardPath")
    public native void c();

    public native void j();

    public native void k();

    public native void l();

    public native void m();

    public native void n();

    private native void p();

    private native void q();

    protected native void b(byte[] data, int width, int height, int angle);

    final native void s();

    private native boolean r();

    private native void t();

    private native void u();

    private native void v();

    private native void w();

    public native void a(LivenessResult result);


    public native int a(FaceFrame frame);

    public native void b(FaceFrame frame);

    protected native DetectType c(FaceFrame frame);

    private native void a(LivenessResult data, byte[] liveBuffer);

    private native void b(LivenessResult data, byte[] liveBuffer);

    private native void c(LivenessResult data, byte[] image);


    private native void a(FaceFrame data, ImageResult image);

    private native void d(FaceFrame frame);

    private native void e(FaceFrame frame);

    private native void b(FaceFrame data, final File imageFile);

    /**
     * 保存单帧图片到文件
     *
     * @param data      图片数据内容
     * @param imageFile 保存的图片文件
     */
    private void a(FaceFrame data, final File imageFile) {
        // Compresses the NV21 frame to JPEG over its full size, at KEY_COMPRESS_QUALITY or 75 when
        // the param is absent, and writes the bytes with FileUtil.save. Exceptions from
        // compressing or saving are caught here and not passed on.
        ByteArrayOutputStream stream = null;
        byte[] imageData = data.getImageData();
        int imageWidth = data.getImageWidth();
        int imageHeight = data.getImageHeight();
        // Built outside the try, so an exception from the YuvImage constructor reaches the caller.
        YuvImage yuvImage = new YuvImage(imageData, ImageFormat.NV21,
                imageWidth, imageHeight, null);
        try {
            stream = new ByteArrayOutputStream();
            yuvImage.compressToJpeg(
                    new Rect(0, 0, yuvImage.getWidth(), yuvImage.getHeight()),
                    paramsHelper.getParams().getInt(
                            "KEY_COMPRESS_QUALITY",
                            75),
                    stream);
            FileUtil.save(imageFile, stream.toByteArray());
        } catch (Exception e) {
        } finally {
            if (null != stream) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private native void a(DetectType cmd);

    private native void a(File file);

    private native void b(DetectType type);

    @SuppressLint("SdCardPath")
    private native void a(String dateFolder);

    private native int c(DetectType type);

    private native void e(int event, Bundle data);

    private native void c(int value);

    private native boolean d(int value);

    private native boolean e(int value);

    @Override
    public native void onFrameDetected(long frameIdx, FaceFrame faceFrame);

    public native boolean a(byte[] data, int width, int height, int angle);

    public void setDetectListener(DetectListener detectListener) {
        this.detectListener = detectListener;
    }

    public void setSoundPlayer(FaceEventListener listener) {
        this.faceListener = listener;
    }

    public native void a(DetectType detectType, boolean animate);

    /**
     * 活体检测监听接口
     */
    public interface DetectListener {
        /**
         * 活体检测开始事件
         */
        void onDetectStart();

        /**
         * 活体检测成功事件
         */
        void onDetectSuccess();

        /**
         * 活体检测失败事件
         */
        void onDetectFail();

        /**
         * 活体检测单次失败事件
         *
         * @param detectType 检测类型
         * @param errorCode  错误码
         * @param faceScore  人脸分数
         */
        void onSingleDetectFail(DetectType detectType, int errorCode, int faceScore);

        /**
         * 活体检测异常事件
         *
         * @param errorCode
         */
        void onDetectError(int errorCode);

        /**
         * 人脸框坐标变化事件
         *
         * @param frame 图像帧
         */
        void onFaceRectChanged(FaceFrame frame);

        /**
         * 检测事件
         *
         * @param event 事件类型
         * @param data  事件数据
         */
        void onDetectEvent(int event, Bundle data);


        /**
         * 活体检测动作指令开始事件
         *
         * @param detectType 活体检测类型
         * @param timeout    超时间
         * @param startTime  开始时间
         */
        void onActionStart(DetectType detectType, int timeout, int startTime);

        /**
         * 人脸注册开始事件
         */
        void onRegisterStart();

        /**
         * 注册帧合成成功事件
         */
        void onRegisterFrameComposed();

    }

    /**
     * Ties each action to a raw resource id, read through getResId.
     */
    private enum DetectActionType {
        BLINK(R.raw.face_blink),
        MOUTH(R.raw.face_open_mouth),
        POS_PITCH_DOWN(R.raw.face_pitch_up),
        POS_PITCH_UP(R.raw.face_pitch_up),
        POS_YAW(R.raw.face_yaw_left_right);

        int resId;

        DetectActionType(int id) {
            resId = id;
        }

        public int getResId() {
            return resId;
        }
    }

    /**
     * Reads the session's current type when it runs, not when it is posted, then calls
     * b(DetectType) with it and t() in that order.
     */
    private Runnable detectRunnable = new Runnable() {
        @Override
        public void run() {
            DetectType type =
                    FaceAuthManager.getInstance().getDetectSession().getCurrentType();
            b(type);
            t();
        }
    };

    protected List<Rect> faceRects = new LinkedList<>();

}
