/*
 * Part of the stand-in API server (not part of the app): the bill endpoints (api/bill/*).
 */
package com.pelmelix.stub;

final class BillEndpoints {

    private BillEndpoints() {
    }

    /** Registers this module's routes on ApiServer and resets its state. */
    static void register() {
    }
}
