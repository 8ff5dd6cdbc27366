/*
 * Stand-in for the Baidu face liveness SDK (vendor AAR with native code, not on Maven Central; not
 * part of the app): only the members the app calls. Face liveness is not available here.
 */
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/** The liveness screen: reports that face liveness is not available and returns no result. */
public class FaceLivenessActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "人脸识别不可用", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
