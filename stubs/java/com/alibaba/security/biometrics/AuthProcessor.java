/*
 * Stand-in for the closed AuthProcessor of Alibaba's face-liveness SDK (not part of the app): one
 * link of the processor chain that takes an AuthContext and starts its screen.
 */
package com.alibaba.security.biometrics;

import android.content.Context;

public abstract class AuthProcessor {

    protected AuthContext authContext;
    private AuthProcessor nextProcessor;

    protected boolean canProcess(AuthContext authContext) {
        return true;
    }

    protected void prepare(AuthContext authContext) {
        this.authContext = authContext;
    }

    protected abstract boolean startAuthActivity(AuthContext authContext);

    public boolean process(AuthContext authContext) {
        if (canProcess(authContext)) {
            prepare(authContext);
            authContext.setAuthState(AuthContext.AuthState.PROCESSING);
            if (startAuthActivity(authContext)) {
                return true;
            }
        }
        return nextProcessor != null && nextProcessor.process(authContext);
    }

    public Context getContext() {
        return authContext == null ? null : authContext.getContext();
    }

    public AuthProcessor getNextProcessor() {
        return nextProcessor;
    }
}
