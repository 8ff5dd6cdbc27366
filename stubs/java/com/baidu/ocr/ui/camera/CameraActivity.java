/*
 * Stand-in for the Baidu OCR SDK (vendor AAR, not on Maven Central; not part of the app): only the
 * members the app calls. Recognition is not available here: every call reports an error.
 */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;

/** The OCR camera screen: reports that recognition is not available and returns no photo. */
public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, OCR.NOT_AVAILABLE, Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
