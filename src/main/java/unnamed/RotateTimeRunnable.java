/*
 * Fires the rotate-time callback on the listener read from the timer's b field; when that read
 * returns null, it cancels the timer instead of notifying.
 */
package unnamed;

import com.socdm.d.adgeneration.mediation.ADGNativeInterface;
import com.socdm.d.adgeneration.mediation.ADGNativeInterfaceListener;

/**
 * ローテート時間の到達をリスナーに通知する.
 */
public class RotateTimeRunnable implements Runnable {

	public ADGNativeInterface.a timer;

	@Override
	public void run() {
		ADGNativeInterfaceListener nativeInterfaceData = (ADGNativeInterfaceListener) timer.b.get();
		if (nativeInterfaceData == null) {
			timer.cancel();
			return;
		}

		nativeInterfaceData.onReachRotateTime();
	}

	public RotateTimeRunnable(ADGNativeInterface.a timer) {
		this.timer = timer;
	}
}
