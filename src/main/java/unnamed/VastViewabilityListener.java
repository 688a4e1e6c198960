/*
 * Forwards each viewability change to the player: VastPlayer.a when onChange reports true,
 * VastPlayer.b when it reports false.
 */
package unnamed;

import com.socdm.d.adgeneration.utils.Viewability;
import com.socdm.d.adgeneration.video.view.VastPlayer;

public class VastViewabilityListener implements Viewability.ViewabilityListener {

    public VastPlayer player;

    public VastViewabilityListener(VastPlayer player) {
        this.player = player;
    }

    @Override
    public void onChange(boolean in) {
        if (in) {
            VastPlayer.a(player);
        } else {
            VastPlayer.b(player);
        }
    }
}
