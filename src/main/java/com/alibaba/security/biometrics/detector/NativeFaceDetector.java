/*
 * Wraps a native face liveness engine behind the LivenessDetector interface. The static block
 * loads the engine's shared library when the class is initialised, and nearly every method is a
 * native call into it. Besides the detector operations (init, detect, reset, release, and the
 * image, log and version getters), several overloaded native helpers are declared. The protected
 * fields hold per-session results. handleResult fills the face rectangle and valid frames from a
 * successful native result, then lets the listener choose the next detection type.
 */
package com.alibaba.security.biometrics.detector;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;

import com.alibaba.security.biometrics.liveness.face.DetectConfig;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;
import com.alibaba.security.biometrics.util.LogUtil;
import com.alibaba.security.facelivenessjni.NativeLivenessResult;

import java.util.ArrayList;

/**
 * 原生接口实现的人脸检测器
 */
public class NativeFaceDetector extends LivenessDetector {
    /**
     * Of these fields, only faceRect and validFrames are written in Java, both by handleResult.
     */
    protected Bundle params;
    protected String version;
    protected int errorCount = 0;
    protected int timeoutCount = 0;
    protected int detectCount = 0;
    protected byte[] globalImage;
    protected byte[] localImage;
    protected byte[] originImage;
    protected byte[] qualityImage;
    protected Rect faceRect;
    protected DetectType detectType;
    protected ArrayList<FaceFrame> validFrames;
    private boolean released;

    static {
        // Loading happens once, at class initialisation. If the library cannot be found, the first
        // use of this class fails with UnsatisfiedLinkError, and none of the native methods can be
        // called.
        System.loadLibrary("FaceLivenessOpen-release_alijtca_plus");
    }

    /**
     * 构造函数
     *
     * @param detectConfig 检测配置
     */
    public NativeFaceDetector(DetectConfig detectConfig) {
        // The detect config is kept by the superclass, and no native call is made here.
        super(detectConfig);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     * @param params  初始化参数
     * @return 初始化是否成功
     */
    @Override
    public native boolean init(Context context, Bundle params);

    /** 通过native接口修改动作类型 */
    @Override
    public native void changeDetectType(DetectType detectType);

    /** 进行检测 */
    @Override
    public native boolean doDetect(byte[] frameData, int width, int height, int angle, Bundle params);

    /**
     * 获取检测结果log
     */
    @Override
    public native String getLog();

    /** 重置状态 */
    @Override
    public native void reset();

    /** 释放resource */
    @Override
    public native void release();

    /** 获取当前检测器的检测类型 */
    @Override
    public native DetectType getCurrentDetectType();

    protected native boolean a(byte[] frameData, int width, int height, int angle,
                               NativeLivenessResult livenessResult);

    protected native NativeLivenessResult.ResultCode a(DetectType detectType);

    @Override
    public native byte[] getLocalImage();

    /** 获得有效帧 */
    @Override
    public native ArrayList<FaceFrame> getValidFrame();

    @Override
    public native byte[] getGlobalImage();

    @Override
    public native byte[] getOriginImage();

    @Override
    public native byte[] getQualityImage();

    /**
     * 获取版本号
     *
     * @return 版本号
     */
    @Override
    public native String getVersion();

    /**
     * 获取人脸位置
     *
     * @return 人脸位置 组成的Rect
     */
    @Override
    public native Rect getImageFaceSize();

    protected native int a(NativeLivenessResult.QualityConfig detectConfig);

    protected native int a(NativeLivenessResult.ActionConfig detectConfig);

    protected native String a(Context context);

    protected native boolean a(Context context, String cacheDir, String soPath);

    protected native int a(String s, Context context);

    protected native void a(int width, int height);

    native String a(String pkgName, String version, Context context);

    public native int b(Context context);

    private native void b(NativeLivenessResult livenessResult);

    private native void c(NativeLivenessResult livenessResult);

    private native void a(NativeLivenessResult livenessResult);

    /** 检测成功时记录人脸框和有效帧，并通知监听器切换检测类型 */
    private void handleResult(NativeFaceFrame faceFrame, NativeLivenessResult livenessResult) {
        LogUtil.d("FaceLivenessDetector tLivenessResult.DetectState."
                + "DETECT_STATE_SUC, livenessResult=" + livenessResult);
        b(livenessResult);
        // The rectangle is built from faceLeft, faceTop and faceWidth, with faceWidth used for
        // both right and bottom. For example, left 100, top 80 and width 200 give Rect(100, 80,
        // 300, 280).
        faceRect = new Rect(livenessResult.faceLeft, livenessResult.faceTop,
                livenessResult.faceLeft + livenessResult.faceWidth,
                livenessResult.faceTop + livenessResult.faceWidth);
        // validFrames is replaced rather than appended to on each success. It holds two frames
        // built from frameData[0] and frameData[1] with the result's frame width and height. A
        // frameData with fewer than two entries throws ArrayIndexOutOfBoundsException here.
        validFrames = new ArrayList<>();
        FacePoint struct = new FacePoint(livenessResult.frameData[0], livenessResult.frameWidth,
                livenessResult.frameHeight, 0, 1);
        validFrames.add(struct);
        FacePoint struct1 = new FacePoint(livenessResult.frameData[1], livenessResult.frameWidth,
                livenessResult.frameHeight, 0, 1);
        validFrames.add(struct1);
        // With no listener, the detection type is left unchanged. Otherwise the listener receives
        // the frame and the current type, and the type it returns is passed to the native
        // changeDetectType.
        if (detectListener != null) {
            DetectType nextDetectType = detectListener.onDetectSuccess(faceFrame,
                    detectType);
            if (nextDetectType != DetectType.DONE || nextDetectType != DetectType.NONE) {
                changeDetectType(nextDetectType);
            }
        }
    }
}
