/*
 * Plugs into Robolectric's environment lifecycle so that retrofit2.Platform is first initialised
 * while java.vm.name reads "Dalvik". The JVM's real name is restored immediately afterwards.
 */
package com.pelmelix.usercenter.sdk.auth;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Test host: Retrofit picks its Android platform (answers delivered on the main looper, as on a
 * device) only when java.vm.name is "Dalvik". The user-center SDK's callbacks touch views and
 * toasts, so before each sandbox's first application Retrofit's platform is made there with that
 * name set, and the name is put back at once (OkHttp and others keep seeing the JVM).
 */
public final class RetrofitOnAndroid implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // The current name is kept so finally can restore it.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Class.forName with initialize set to true runs Platform's static setup now, under
            // the temporary name; a later use finds the class already initialised.
            Class.forName("retrofit2.Platform", true, Thread.currentThread().getContextClassLoader());
        } catch (ClassNotFoundException e) {
            // Without Retrofit on the class path the sandbox setup fails at once.
            throw new IllegalStateException(e);
        } finally {
            // In finally, so the name is restored even when loading fails.
            System.setProperty("java.vm.name", vm);
        }
    }
}
