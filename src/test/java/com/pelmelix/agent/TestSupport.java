package com.pelmelix.agent;

import com.pelmelix.stub.ApiServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Test helpers: the stand-in servers, and waiting for answers that come back on other threads. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the stand-in servers (once per JVM) and gives them fresh state. ARouter is set up once
     * per JVM and keeps the first test's Application, so it is handed this test's; the last click
     * of the test before must not make this test's first click a "fast click".
     */
    public static void startServers() throws Exception {
        ApiServer.start();
        ApiServer.reset();
        Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        f.setAccessible(true);
        f.set(null, RuntimeEnvironment.getApplication());
        Field click = Class.forName("com.pelmelix.agent.base.utils.AgentUtil").getDeclaredField("lastClickTime");
        click.setAccessible(true);
        click.set(null, 0L);
    }

    /** Runs the main looper until cond holds; fails after 30 s (a loaded machine answers slowly). */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
