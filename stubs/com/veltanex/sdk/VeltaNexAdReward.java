/*
 * Stand-in for the VeltaNex (AdCorsa) SDK's reward result, which no registry serves.
 */
package com.veltanex.sdk;

public class VeltaNexAdReward {
    private final String zoneId;
    private final boolean success;

    public VeltaNexAdReward(String zoneId, boolean success) {
        this.zoneId = zoneId;
        this.success = success;
    }

    public String getZoneId() {
        return zoneId;
    }

    public boolean success() {
        return success;
    }
}
