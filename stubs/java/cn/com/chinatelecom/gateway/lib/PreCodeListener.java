/*
 * Stand-in for China Telecom's one-key login SDK (cn.com.chinatelecom) (not part of the app): its
 * pre-login answer callback.
 */
package cn.com.chinatelecom.gateway.lib;

public interface PreCodeListener {
    void onResult(String result);
}
