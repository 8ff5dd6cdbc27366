/*
 * Holds the state of one liveness session: whether it is running, a numeric phase, and a cursor
 * over an ordered list of DetectType steps. setDetectTypes rewinds the cursor to before the first
 * step, and each nextType call moves one step on, returning DONE once the list is used up. start
 * marks the session running, stamps phaseStartTime and resets the phase to 0. The phase setter
 * takes the object lock; DetectTypeTask and FrameAnalysisTask use the phase to decide whether to
 * act.
 */
package com.alibaba.security.biometrics.face.auth.detect;

import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.List;

public class DetectSession {

    private List<DetectType> detectTypes;
    private boolean running = false;

    private DetectType currentType = DetectType.DONE;
    private DetectType previousType = DetectType.DONE;
    /**
     * -1 means no step has been taken yet; the first nextType call raises it to 0.
     */
    private int currentIndex = -1;

    protected long phaseStartTime;

    public int getCurrentPhase() {
        return currentPhase;
    }

    public void setCurrentPhase(int currentPhase) {
        LogUtil.d("=========setCurrentPhase===from" +
                "" + this.currentPhase + " to " + currentPhase);
        synchronized (this) {
            this.currentPhase = currentPhase;
        }
    }

    protected int currentPhase = 0;

    public void setDetectTypes(List<DetectType> detectTypes) {
        this.detectTypes = detectTypes;
        currentIndex = -1;
        currentType = DetectType.NONE;
        previousType = DetectType.NONE;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getTypeCount() {
        return detectTypes == null ? 0 : detectTypes.size();
    }

    public List<DetectType> getDetectTypes() {
        return detectTypes;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        running = true;
        phaseStartTime = System.currentTimeMillis();
        currentPhase = 0;
    }

    public void stop() {
        running = false;
    }

    public void clearTypes() {
        if (detectTypes != null) {
            detectTypes.clear();
        }
    }


    public DetectType getPreviousType() {
        return previousType;
    }

    public DetectType getCurrentType() {
        return currentType;
    }

    public DetectType nextType() {
        previousType = currentType;
        currentType = DetectType.DONE;
        // Needs setDetectTypes to have been called first. With three types the calls return types
        // 0, 1 and 2, then DONE with the index left at 2; an empty list gives DONE at once.
        if (currentIndex < detectTypes.size() - 1) {
            currentIndex ++;
            currentType = detectTypes.get(currentIndex);
        }
        return currentType;
    }


    // 屏幕旋转角度
    public int getDisplayRotation() {
        return DisplayUtil.getRotationAngle();
    }

}
