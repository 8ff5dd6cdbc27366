package com.pelmelix.hyl.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池: runs work off the main thread; results go back through the caller's Handler.
 */
public class ThreadFactory {

    private static ThreadFactory instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadFactory() {
    }

    public static synchronized ThreadFactory getInstence() {
        if (instance == null) {
            instance = new ThreadFactory();
        }
        return instance;
    }

    public void execute(ThreadCallBack callBack) {
        executor.execute(callBack);
    }

    /**
     * The work to run on a pool thread.
     */
    public interface ThreadCallBack extends Runnable {
        @Override
        void run();
    }
}
