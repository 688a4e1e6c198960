/*
 * Stand-in for the Ad Generation (ADG) SDK's video errors, which no registry serves.
 */
package com.socdm.d.adgeneration.video;

public enum ADGPlayerError {
    UNSPECIFIED,
    NO_AD,
    CACHE_SERVICE_ERROR,
    PLAYBACK_ERROR
}
