/*
 * Stand-in for the Google Mobile Ads SDK's internal logger (zzayu), which no registry serves:
 * zzc logs an error message with its cause.
 */
package com.google.android.gms.internal.ads;

import android.util.Log;

public class zzayu {
    public static void zzc(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
