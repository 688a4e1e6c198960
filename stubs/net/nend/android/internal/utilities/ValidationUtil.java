/*
 * Stand-in for the nend SDK's parameter checks: a spot id must be positive, an API key non-empty.
 */
package net.nend.android.internal.utilities;

import android.text.TextUtils;

public final class ValidationUtil {
    private ValidationUtil() {
    }

    public static void validate(int value, String message) {
        if (value <= 0) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void validate(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
    }
}
