/*
 * Stand-in for FrameAnalyzer of Alibaba's face-liveness SDK (not part of the app): its frame
 * analysis is native; nothing to analyse here.
 */
package com.alibaba.security.biometrics.face.auth.detect.analyzer;

public class FrameAnalyzer {
}
