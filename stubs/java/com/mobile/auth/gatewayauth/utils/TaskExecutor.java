/*
 * Replacement for TaskExecutor of Aliyun's number-auth SDK (not part of the app): runs the SDK's
 * tasks on one background thread.
 */
package com.mobile.auth.gatewayauth.utils;

import com.mobile.auth.gatewayauth.TokenResultListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /** A task that reports to a token listener. */
    public abstract static class ListenerTask {
        protected final TokenResultListener listener;

        protected ListenerTask(TokenResultListener listener) {
            this.listener = listener;
        }

        protected abstract void run();
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void execute(final ListenerTask task) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        });
    }
}
