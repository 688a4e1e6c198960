/*
 * Stand-in for the Unity Ads SDK's UnityAds, which no registry serves: the states a shown ad ends
 * in and the errors the SDK reports.
 */
package com.unity3d.ads;

public class UnityAds {
    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED, INITIALIZE_FAILED, SHOW_ERROR
    }

    public enum PlacementState {
        READY, NOT_AVAILABLE, DISABLED, WAITING, NO_FILL
    }
}
