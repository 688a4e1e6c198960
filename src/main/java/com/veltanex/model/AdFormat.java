/*
 * Lists the ad formats, with UNDEFINED as the first value at ordinal zero.
 */
package com.veltanex.model;

public enum AdFormat {
	UNDEFINED,
	REWARD,
	FEED,
	INTERSTITIAL,
	BILL_BOARD
}
