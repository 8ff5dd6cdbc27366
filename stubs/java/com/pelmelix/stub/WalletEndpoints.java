/*
 * Part of the stand-in API server (not part of the app): the wallet endpoints (api/user/pocket/*).
 */
package com.pelmelix.stub;

final class WalletEndpoints {

    private WalletEndpoints() {
    }

    /** Registers this module's routes on ApiServer and resets its state. */
    static void register() {
    }
}
