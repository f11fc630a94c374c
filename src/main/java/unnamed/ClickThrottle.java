package unnamed;

import android.os.SystemClock;

/**
 * Lets one click through per interval.
 */
public class ClickThrottle {

    private static final long INTERVAL_MS = 500L;
    private static long sLastClickTime = -INTERVAL_MS;

    /**
     * @return false when the previous allowed click was less than the interval ago (a clock
     * that went back, as a test's reset clock does, lets the click through).
     */
    public static synchronized boolean enableClick() {
        long now = SystemClock.elapsedRealtime();
        if (now >= sLastClickTime && now - sLastClickTime < INTERVAL_MS) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }
}
