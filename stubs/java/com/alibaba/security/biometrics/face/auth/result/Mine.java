/*
 * Stand-in for Mine of Alibaba's face-liveness SDK (not part of the app): one failed action check
 * (mt = its kind).
 */
package com.alibaba.security.biometrics.face.auth.result;

import java.io.Serializable;

public class Mine implements Serializable {
    private int mt;

    public int getMt() {
        return mt;
    }
}
