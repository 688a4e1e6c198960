/*
 * Stand-in for the Unity Ads SDK's SdkProperties, which no registry serves: holds the debug flag.
 */
package com.unity3d.services.core.properties;

public class SdkProperties {
    public static boolean debugMode = false;

    public static void setDebugMode(boolean debugMode) {
        SdkProperties.debugMode = debugMode;
    }

    public static boolean getDebugMode() {
        return debugMode;
    }

    public static String getVersionName() {
        return "stand-in";
    }
}
