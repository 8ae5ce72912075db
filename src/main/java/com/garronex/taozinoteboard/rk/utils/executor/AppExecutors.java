/*
 * Static shortcuts that hand a Runnable to the shared ArchTaskExecutor instance: one for disk I/O
 * work, one to post on the main thread, and one to post there after a delay in milliseconds.
 */
package com.garronex.taozinoteboard.rk.utils.executor;

public class AppExecutors {

    public static void runOnIoThread(Runnable runnable) {
        ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
    }

    public static void postToMainThread(Runnable runnable) {
        ArchTaskExecutor.getInstance().postToMainThread(runnable);
    }

    public static void postToMainThreadDelay(Runnable runnable, long delayMillis) {
        ArchTaskExecutor.getInstance().postToMainThreadDelay(runnable, delayMillis);
    }
}
