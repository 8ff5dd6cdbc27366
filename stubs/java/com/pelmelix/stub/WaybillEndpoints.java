/*
 * Part of the stand-in API server (not part of the app): the waybill endpoints (api/task/*) and the image upload URL.
 */
package com.pelmelix.stub;

final class WaybillEndpoints {

    private WaybillEndpoints() {
    }

    /** Registers this module's routes on ApiServer and resets its state. */
    static void register() {
    }
}
