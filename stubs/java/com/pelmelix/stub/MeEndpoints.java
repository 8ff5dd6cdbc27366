/*
 * Part of the stand-in API server (not part of the app): the account endpoints of the Me tab (company/personal verify, feedback, passwords, unregister, version check).
 */
package com.pelmelix.stub;

final class MeEndpoints {

    private MeEndpoints() {
    }

    /** Registers this module's routes on ApiServer and resets its state. */
    static void register() {
    }
}
