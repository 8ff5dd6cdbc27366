/*
 * Holds one frame's buffer by reference, not copied, along with its size and angle. When run, it
 * passes them to processor.a and catches any Throwable so nothing escapes to the running thread.
 */
package com.alibaba.security.biometrics.face.auth.detect;

class FrameDataTask implements Runnable {
    final FaceLivenessProcessor processor;

    final byte[] data;
    final int width;
    final int height;
    final int angle;

    FrameDataTask(FaceLivenessProcessor processor, byte[] data, int width, int height,
                  int angle) {
        this.processor = processor;
        this.data = data;
        this.width = width;
        this.height = height;
        this.angle = angle;
    }

    @Override
    public void run() {
        try {
            processor.a(data, width, height, angle);
        } catch (Throwable e) {
        }
    }
}
