/*
 * Stand-in for the Google Mobile Ads SDK's internal value future (zzbsu), which no registry
 * serves: holds a value together with the executor its listeners run on.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class zzbsu<V> {
    public final V value;
    public final Executor executor;

    public zzbsu(V value, Executor executor) {
        this.value = value;
        this.executor = executor;
    }
}
