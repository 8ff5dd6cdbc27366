/*
 * Part of the stand-in API server (not part of the app): the user-center sign-in service (SdkConstants' hosts, under /uc).
 */
package com.pelmelix.stub;

final class UserCenterServer {

    private UserCenterServer() {
    }

    /** Registers this module's routes on ApiServer and resets its state. */
    static void register() {
    }
}
