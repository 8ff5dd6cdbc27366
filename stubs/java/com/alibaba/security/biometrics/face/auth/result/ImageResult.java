/*
 * Stand-in for ImageResult of Alibaba's face-liveness SDK (not part of the app): an image of a run.
 */
package com.alibaba.security.biometrics.face.auth.result;

import java.io.Serializable;

public class ImageResult implements Serializable {
}
