/*
 * Part of the stand-in API server (not part of the app): the driver and vehicle endpoints (api/driver/*, api/vehicle/*).
 */
package com.pelmelix.stub;

final class DriverEndpoints {

    private DriverEndpoints() {
    }

    /** Registers this module's routes on ApiServer and resets its state. */
    static void register() {
    }
}
