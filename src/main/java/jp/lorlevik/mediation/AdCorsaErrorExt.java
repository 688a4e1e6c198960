/*
 * Enum pairing each constant with the error string reported to mediation listeners as
 * adnetworkError.
 */
package jp.lorlevik.mediation;

import androidx.annotation.NonNull;

public enum AdCorsaErrorExt {
    PRELOAD_NOT_COMPLETED("PRELOAD_NOT_COMPLETED"),
    CANT_SHOW("CANT_SHOW");

    public final String adnetworkError;

    private AdCorsaErrorExt(@NonNull String adnetworkError) {
        this.adnetworkError = adnetworkError;
    }
}
