/*
 * Stand-in for the Google Mobile Ads SDK's AdFormat, which no registry serves: the ad format a
 * mediation configuration is for (only the format the adapters ask about).
 */
package com.google.android.gms.ads;

public enum AdFormat {
    REWARDED
}
