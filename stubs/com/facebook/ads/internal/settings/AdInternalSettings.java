/*
 * Stand-in for the Facebook Audience Network SDK's internal settings (used here instead of the
 * audience-network-sdk AAR): the hashed ids of the test devices.
 */
package com.facebook.ads.internal.settings;

import java.util.HashSet;
import java.util.Set;

public class AdInternalSettings {
    public static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
