/*
 * Stand-in for the VeltaNex (AdCorsa) SDK's video playback callbacks, which no registry serves.
 */
package com.veltanex.listener;

import com.veltanex.sdk.VeltaNex;

public interface VeltaNexAdListener {
    void onVeltaNexVideoStart(String zoneId);

    void onVeltaNexVideoPause(String zoneId);

    void onVeltaNexVideoResume(String zoneId);

    void onVeltaNexVideoFinish(String zoneId, boolean completed);

    void onVeltaNexVideoSkip(String zoneId);

    void onVeltaNexVideoClick(String zoneId);

    void onVeltaNexVideoClose(String zoneId);

    void onVeltaNexVideoPlayError(String zoneId, VeltaNex.VeltaNexError error);
}
