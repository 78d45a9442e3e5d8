package com.heytap.mcssdk.f;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the bundled push SDK's worker (not served under this name): runs tasks one after
 * another on a background thread.
 */
public final class f {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void a(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
