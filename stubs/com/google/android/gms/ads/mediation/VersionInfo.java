/*
 * Stand-in for the Google Mobile Ads SDK's mediation VersionInfo, which no registry serves: a
 * major, minor and micro version number.
 */
package com.google.android.gms.ads.mediation;

public class VersionInfo {
    public final int major;
    public final int minor;
    public final int micro;

    public VersionInfo(int major, int minor, int micro) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
    }
}
