/*
 * Stand-in for the Ad Generation (ADG) SDK's advertising-id holder, which no registry serves: a is
 * the advertising id, b the limit-ad-tracking flag, c whether the lookup (AdvertisingIdFetcher)
 * has ended, d whether Play services' advertising-id client is on the class path.
 */
package com.socdm.d.adgeneration.utils;

public class AdIDUtils {
    public static String a = "";
    public static boolean b;
    public static boolean c;
    public static boolean d = isClientPresent();

    static boolean isClientPresent() {
        try {
            Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static void traceFromException(Throwable throwable) {
        LogUtils.w("Advertising id unavailable: " + throwable);
    }
}
