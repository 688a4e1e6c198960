/*
 * Runnable that calls VastPlayer.c on the given player, doing nothing when it is null; the
 * listener argument is not stored.
 */
package unnamed;

import com.socdm.d.adgeneration.video.view.VastPlayer;

public class VastTask implements Runnable {
	public VastPlayer player;


	public VastTask(VastPlayer.a listener, VastPlayer vastPlayer) {
		this.player = vastPlayer;
	}

	@Override
	public void run() {
		if (player == null) {
			return;
		}
		VastPlayer.c(this.player);
	}
}
