/*
 * Stand-in for the nend SDK's refresh interval rule: kept between 30 and 99 seconds.
 */
package net.nend.android.internal.utilities;

public final class IntervalUtil {
    private IntervalUtil() {
    }

    public static int normalizeRefreshInterval(int seconds) {
        return Math.min(Math.max(seconds, 30), 99);
    }
}
