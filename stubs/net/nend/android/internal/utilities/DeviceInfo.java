/*
 * Stand-in for the nend SDK's device info: the platform's default web user agent.
 */
package net.nend.android.internal.utilities;

import android.content.Context;
import android.webkit.WebSettings;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }
}
