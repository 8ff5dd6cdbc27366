/*
 * Stand-in for ActionResult of Alibaba's face-liveness SDK (not part of the app): the record of the
 * actions of one run.
 */
package com.alibaba.security.biometrics.face.auth.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActionResult implements Serializable {
    private final List<Mine> ms = new ArrayList<>();
    private long et;
    private int r;

    public List<Mine> getMs() {
        return ms;
    }

    public void setEt(long et) {
        this.et = et;
    }

    public void setR(int r) {
        this.r = r;
    }
}
