package com.evvador.spirit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.backend.Backend;

/**
 * What the tests share: the backend stand-in on this machine, and waiting for the app's
 * background work while the main looper runs.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the backend stand-in (once) and points the app's clients at it. */
    public static String startBackend() {
        return Backend.start();
    }

    /** Runs the main looper until the condition holds; fails after the given seconds. */
    public static void waitUntil(Callable<Boolean> condition, double seconds) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (Boolean.TRUE.equals(condition.call())) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }
}
