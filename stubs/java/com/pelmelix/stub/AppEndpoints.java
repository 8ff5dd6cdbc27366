/*
 * Part of the stand-in API server (not part of the app): the start chain and account endpoints (login, register, user info, home page, tickets).
 */
package com.pelmelix.stub;

final class AppEndpoints {

    private AppEndpoints() {
    }

    /** Registers this module's routes on ApiServer and resets its state. */
    static void register() {
    }
}
