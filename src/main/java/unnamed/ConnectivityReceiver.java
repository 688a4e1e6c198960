/*
 * Reacts to a broadcast by checking whether Session has an empty session id. If the id is empty
 * and the manager already has a player, it calls setPaused with false. Otherwise, when the manager
 * has no player, it moves every spot in the singleton manager from PAUSE to START and restores
 * each spot's data. It then refreshes the session if the singleton holds a player at that point.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

public final class ConnectivityReceiver extends BroadcastReceiver {
    public final ImobileAdsManager manager;

    @Override
    public final void onReceive(Context context, Intent intent) {
        Session instance = Session.instance;

        if (Session.getSessionId().equals("")) {
            ColorUtils.trace(null);
            if (ImobileAdsManager.getPlayer(manager) != null) {
                ColorUtils.trace(null);
                ImobileAdsManager.setPaused(manager, false);
            }
        } else {
            ColorUtils.trace(null);
            if (ImobileAdsManager.getPlayer(manager) == null) {
                ColorUtils.trace(null);
                ImobileAdsManager imobileAdsManager = ImobileAdsManager.instance;
                for (Map.Entry<String, SpotState> next : imobileAdsManager.spots.entrySet()) {
                    SpotState spotState = next.getValue();
                    // Paused spots return to START before their data is restored, and spots in any
                    // other status are restored unchanged.
                    if (spotState.status == SpotStatus.PAUSE) {
                        spotState.setStatus(SpotStatus.START);
                    }
                    imobileAdsManager.restore(spotState.spotData);
                }
                // This check runs after the loop, so the refresh happens only when the singleton
                // has a player once all spots are restored.
                if (imobileAdsManager.player != null) {
                    Session.instance.refresh();
                }
            }
        }
    }

    public ConnectivityReceiver(ImobileAdsManager manager) {
        super();
        this.manager = manager;
    }
}
