/*
 * Polls FaceAuthManager every 100 ms, at most 50 times (about 5 seconds), until it is ready, and
 * calls processor.s() only if it is ready by then. An interrupt ends the wait early, but the final
 * check still runs.
 */
package com.alibaba.security.biometrics.face.auth.detect;

import com.alibaba.security.biometrics.face.auth.FaceAuthManager;

class DetectStarter implements Runnable {
    final FaceLivenessProcessor processor;

    DetectStarter(FaceLivenessProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void run() {
        try {
            int count = 0;
            while ((count < 50) && !FaceAuthManager.getInstance().isReady()) {
                Thread.sleep(100);
                count ++;
            }
        } catch (InterruptedException e) {
        }
        if(FaceAuthManager.getInstance().isReady()){
            processor.s();
        }
    }
}
