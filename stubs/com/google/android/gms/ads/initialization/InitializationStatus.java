/*
 * Stand-in for the Google Mobile Ads SDK's initialization status, which no registry serves: the
 * stand-in SDK has no mediation adapters to report on.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
