/*
 * Replacement for Novate's error type (com.tamic.novate, not served by Maven Central), not part
 * of the app: the failure of a request, wrapping its cause.
 */
package com.tamic.novate;

public class Throwable extends Exception {

    public Throwable(java.lang.Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
