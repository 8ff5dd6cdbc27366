/*
 * Stand-in for LivenessDetectorFactory of Alibaba's face-liveness SDK (not part of the app). Its
 * detector is native; the one made here finds no face on any frame.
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

    public static LivenessDetector createDetector(FaceParamsHelper params) {
        return new NoFaceDetector(new DetectConfig());
    }

    public static FrameAnalyzer createFrameAnalyzer(FaceParamsHelper params) {
        return new FrameAnalyzer();
    }

    /** The native detector can't be had here: every frame comes back without a face. */
    static class NoFaceDetector extends LivenessDetector {
        private DetectType detectType = DetectType.NONE;
        private int frames;

        NoFaceDetector(DetectConfig config) {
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
            return false;
        }

        @Override
        public String getLog() {
            return "frames=" + frames + ", faces=0";
        }

        @Override
        public void reset() {
            frames = 0;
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
