/*
 * Runnable that clears keep-screen-on on the view holder's parent when run.
 */
package unnamed;

public class KeepScreenOnReset implements Runnable {

	public KeepScreenOnReset(AdViewHolder adViewHolder) {
		host = adViewHolder;
	}

	@Override
	public void run() {
		host.parent.setKeepScreenOn(false);
	}

	public final AdViewHolder host;
}
