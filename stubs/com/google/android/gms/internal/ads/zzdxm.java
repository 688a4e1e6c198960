/*
 * Stand-in for the Google Mobile Ads SDK's internal future tagging helper (zzdxm), which no
 * registry serves: remembers the tag given to each future.
 */
package com.google.android.gms.internal.ads;

import java.util.Map;
import java.util.WeakHashMap;

public class zzdxm {
    public static final Map<Object, String> tags = new WeakHashMap<>();

    public static void zza(Object future, String tag) {
        synchronized (tags) {
            tags.put(future, tag);
        }
    }
}
