/*
 * Stand-in for the VeltaNex (AdCorsa) SDK's load callbacks, which no registry serves.
 */
package com.veltanex.listener;

import com.veltanex.sdk.VeltaNex;

public interface VeltaNexLoadListener {
    void onVeltaNexLoadSuccess(String zoneId);

    void onVeltaNexLoadFail(String zoneId, VeltaNex.VeltaNexError error);
}
