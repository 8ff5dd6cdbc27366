/*
 * Forwards an activity result's request code, result code and data to a receiver.
 */
package com.pelmelix.agent.base.Interface;

import android.content.Intent;

/**
 * 转交页面返回结果
 */
public interface ActivityResultProxy {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
