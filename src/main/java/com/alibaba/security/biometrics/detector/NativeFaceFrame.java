/*
 * Adapts one native liveness result, together with its camera frame, into the FaceFrame form the
 * liveness layer consumes. The constructor does all the work: it keeps the raw frame with its size
 * and angle, then copies the result's face box, normalized face position, padded eye boxes, and
 * quality and action scores into a fresh DetectInfo. The getters afterwards only read those stored
 * values. Every cropped-image variant returns the whole frame and ignores its index and rectangle
 * arguments.
 */
package com.alibaba.security.biometrics.detector;

import android.graphics.Rect;
import android.graphics.RectF;

import com.alibaba.security.biometrics.liveness.face.DetectInfo;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.util.LogUtil;
import com.alibaba.security.facelivenessjni.NativeLivenessResult;

/**
 * 根据脸核SDK返回参数LivenessResult，获取DetectInfo实例，实现FaceFrame
 */
public class NativeFaceFrame extends FaceFrame {
    protected NativeLivenessResult livenessResult;
    protected byte[] imageData;
    protected int imageWidth;
    protected int imageHeight;
    protected int imageAngle;

    /**
     * @param livenessResult 脸核返回的livenessResult
     */
    public NativeFaceFrame(NativeLivenessResult livenessResult, byte[] imageData, int imageWidth,
                           int imageHeight, int imageAngle) {
        this.livenessResult = livenessResult;
        this.imageData = imageData;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.imageAngle = imageAngle;
        int rotatedWidth;
        int rotatedHeight;
        // 旋转90或270度时宽高互换
        if (imageAngle == 90 || imageAngle == 270) {
            rotatedWidth = imageHeight;
            rotatedHeight = imageWidth;
        } else {
            rotatedWidth = imageWidth;
            rotatedHeight = imageHeight;
        }
        // A DetectInfo is set even when livenessResult is null, so getFaceQuality can always read
        // it. With a null result it keeps its defaults, and facesDetected returns 0.
        setDetectInfo(new DetectInfo());
        if (livenessResult != null) {
            Rect faceSize = livenessResult.faceSize;
            LogUtil.d("faceSize=" + livenessResult.faceSize);
            detectInfo.setFaceSize(livenessResult.faceSize);

            RectF facePosition = new RectF();
            // Face edges are divided by the rotated size to give fractions of the frame. In the
            // 480x640 example, a face left of 120 becomes 0.25 and a top of 160 becomes 0.25. A
            // side of 1 or less skips the division, which avoids dividing by zero, and the
            // position then stays all zeros.
            if (rotatedWidth > 1 && rotatedHeight > 1) {
                facePosition.left = faceSize.left / (float) rotatedWidth;
                facePosition.right = faceSize.right / (float) rotatedWidth;
                facePosition.top = faceSize.top / (float) rotatedHeight;
                facePosition.bottom = faceSize.bottom / (float) rotatedHeight;
            }
            detectInfo.setPosition(facePosition);
            LogUtil.d("facePosition=" + facePosition);

            // 眼睛区域向四周扩展八分之一，并限制在图片范围内
            Rect leftEyeRect = new Rect();
            // The eye box edges come from fixed landmark indices, each float truncated to an int.
            leftEyeRect.left = (int) livenessResult.landmarks[8];
            leftEyeRect.right = (int) livenessResult.landmarks[12];
            leftEyeRect.top = (int) livenessResult.landmarks[11];
            leftEyeRect.bottom = (int) livenessResult.landmarks[15];
            // The padding is one eighth of the box's longer side, using integer division, so sides
            // under 8 get no padding. Each edge is then clamped to 0 or to the unrotated image
            // width and height. For example, left 100, right 140, top 50 and bottom 70 give dx 5
            // and a box of 95, 145, 45, 75 inside a 640x480 image.
            int dx = Math.max(leftEyeRect.width(), leftEyeRect.height()) / 8;
            leftEyeRect.left = Math.max(0, leftEyeRect.left - dx);
            leftEyeRect.right = Math.min(imageWidth, leftEyeRect.right + dx);
            leftEyeRect.top = Math.max(0, leftEyeRect.top - dx);
            leftEyeRect.bottom = Math.min(imageHeight, leftEyeRect.bottom + dx);
            detectInfo.setLeftEyeRect(leftEyeRect);
            Rect rightEyeRect = new Rect();
            rightEyeRect.left = (int) livenessResult.landmarks[16];
            rightEyeRect.right = (int) livenessResult.landmarks[20];
            rightEyeRect.top = (int) livenessResult.landmarks[19];
            rightEyeRect.bottom = (int) livenessResult.landmarks[23];
            // The right eye uses its own landmark indices, with the same one-eighth padding and
            // clamping as the left eye.
            int tdx = Math.max(rightEyeRect.width(), rightEyeRect.height()) / 8;
            rightEyeRect.left = Math.max(0, rightEyeRect.left - tdx);
            rightEyeRect.right = Math.min(imageWidth, rightEyeRect.right + tdx);
            rightEyeRect.top = Math.max(0, rightEyeRect.top - tdx);
            rightEyeRect.bottom = Math.min(imageHeight, rightEyeRect.bottom + tdx);
            detectInfo.setRightEyeRect(rightEyeRect);
            detectInfo.setBrightness(livenessResult.brightness);
            detectInfo.setFaceQuality(livenessResult.faceQuality);
            detectInfo.setStaticQuality(livenessResult.staticQuality);
            // The check result is stored as its numeric value, and pitch3d is set to true for
            // every non-null native result.
            detectInfo.setCheckResult(livenessResult.getCheckResult().getValue());
            detectInfo.setPitch3d(true);
            detectInfo.setPitchScore(livenessResult.pitchScore);
            detectInfo.setYawScore(livenessResult.yawScore);
            detectInfo.setMouthScore(livenessResult.mouthScore);
            detectInfo.setBlinkScore(livenessResult.blinkScore);
            detectInfo.setLandmarkScore(livenessResult.landmarkScore);
            detectInfo.setBrightDiff(livenessResult.brightDiff);
            detectInfo.setBackHightlight(livenessResult.backHighlight);
            detectInfo.setFaceSpeed(livenessResult.faceSpeed);
            detectInfo.setEc(livenessResult.ec);
            detectInfo.setEcpc(livenessResult.ecpc);
            detectInfo.setEtcc(livenessResult.etcc);
            detectInfo.setEcResult(livenessResult.ecResult);
            LogUtil.d("backHightlight=" + livenessResult.backHighlight);
        }
    }

    /**
     * Reports at most one face: 1 when a result exists and flags a face, otherwise 0.
     */
    @Override
    public int facesDetected() {
        if (livenessResult != null && livenessResult.faceDetected) {
            return 1;
        }
        return 0;
    }

    /**
     * 获取人脸图片，默认返回原图
     *
     * @return 图片数据
     */
    @Override
    public byte[] getCroppedFaceImageData() {
        return imageData;
    }

    /**
     * 获取人脸图片，默认返回原图
     *
     * @param index 人脸索引
     * @return 图片数据
     */
    @Override
    public byte[] getCroppedFaceImageData(int index) {
        return imageData;
    }

    /**
     * 获取人脸图片，默认返回原图
     *
     * @param expandRect 指定扩展区域
     * @return 图片数据
     */
    @Override
    public byte[] getCroppedFaceImageData(Rect expandRect) {
        return imageData;
    }

    /**
     * 获取人脸图片，默认返回原图
     *
     * @param index      人脸索引
     * @param expandRect 指定扩展区域
     * @return 图片数据
     */
    @Override
    public byte[] getCroppedFaceImageData(int index, Rect expandRect) {
        return imageData;
    }

    /**
     * 人脸位置信息
     *
     * @return 位置信息
     */
    @Override
    public RectF getFacePos() {
        // Unlike getFaceQuality, this tolerates a missing DetectInfo and returns null in that
        // case.
        return getDetectInfo() == null ? null : getDetectInfo().getPosition();
    }

    @Override
    public float getFaceQuality() {
        // Reads the field directly. It is set in the constructor, so it holds the native quality,
        // or whatever DetectInfo holds by default when the result was null.
        return detectInfo.getFaceQuality();
    }

    /**
     * 获取人脸检测图片
     *
     * @return 图片数据
     */
    @Override
    public byte[] getImageData() {
        return imageData;
    }

    /**
     * 获取图片宽度
     *
     * @return 图片宽度
     */
    @Override
    public int getImageWidth() {
        return imageWidth;
    }

    /**
     * 获取图片高度
     *
     * @return 图片高度
     */
    @Override
    public int getImageHeight() {
        return imageHeight;
    }

    /**
     * 获取图片角度
     *
     * @return 图片角度
     */
    @Override
    public int getImageAngle() {
        return imageAngle;
    }
}
