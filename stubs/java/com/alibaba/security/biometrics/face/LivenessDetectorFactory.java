/*
 * Plain stand-in for LivenessDetectorFactory of Alibaba's face-liveness SDK (not part of the app).
 * Its detector is a native model and the frames come from the camera, neither of which is here: the
 * detector made here finds a face on every frame (a face is in front of the camera), or on none
 * after a test's setFaceInFront(false).
 */
package com.alibaba.security.biometrics.face;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;

import com.alibaba.security.biometrics.auth.params.FaceParamsHelper;
import com.alibaba.security.biometrics.face.auth.detect.analyzer.FrameAnalyzer;
import com.alibaba.security.biometrics.liveness.face.DetectConfig;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

import java.util.ArrayList;

public class LivenessDetectorFactory {

    private static volatile boolean faceInFront = true;

    /** Whether a face is in front of the camera from now on. */
    public static void setFaceInFront(boolean face) {
        faceInFront = face;
    }

    public static LivenessDetector createDetector(FaceParamsHelper params) {
        return new CameraDetector(new DetectConfig());
    }

    public static FrameAnalyzer createFrameAnalyzer(FaceParamsHelper params) {
        return new FrameAnalyzer();
    }

    /** Finds a face on a frame when one is in front of the camera. */
    static class CameraDetector extends LivenessDetector {
        private DetectType detectType = DetectType.NONE;
        private int frames;

        private int faces;

        CameraDetector(DetectConfig config) {
            super(config);
        }

        @Override
        public boolean init(Context context, Bundle params) {
            return true;
        }

        @Override
        public void changeDetectType(DetectType detectType) {
            this.detectType = detectType;
        }

        @Override
        public boolean doDetect(byte[] frameData, int width, int height, int angle, Bundle params) {
            frames++;
            if (faceInFront) {
                faces++;
            }
            return faceInFront;
        }

        @Override
        public String getLog() {
            return "frames=" + frames + ", faces=" + faces;
        }

        @Override
        public void reset() {
            frames = 0;
            faces = 0;
        }

        @Override
        public void release() {
        }

        @Override
        public DetectType getCurrentDetectType() {
            return detectType;
        }

        @Override
        public byte[] getLocalImage() {
            return null;
        }

        @Override
        public ArrayList<FaceFrame> getValidFrame() {
            return new ArrayList<>();
        }

        @Override
        public byte[] getGlobalImage() {
            return null;
        }

        @Override
        public byte[] getOriginImage() {
            return null;
        }

        @Override
        public byte[] getQualityImage() {
            return null;
        }

        @Override
        public String getVersion() {
            return "stand-in";
        }

        @Override
        public Rect getImageFaceSize() {
            return null;
        }
    }
}
