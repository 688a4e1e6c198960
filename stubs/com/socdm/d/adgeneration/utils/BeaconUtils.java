/*
 * Stand-in for the Ad Generation (ADG) SDK's beacon sender, which no registry serves: GETs a
 * beacon URL and logs the outcome through BeaconLogListener; an empty URL sends nothing.
 */
package com.socdm.d.adgeneration.utils;

import java.net.MalformedURLException;
import java.net.URL;

import unnamed.BeaconLogListener;

public class BeaconUtils {
    public static void callBeacon(String beacon) {
        if (beacon == null || beacon.length() == 0) {
            return;
        }
        try {
            HttpGetTask.get(beacon, new BeaconLogListener(new URL(beacon)));
        } catch (MalformedURLException e) {
            LogUtils.w("Bad beacon URL: " + beacon);
        }
    }
}
