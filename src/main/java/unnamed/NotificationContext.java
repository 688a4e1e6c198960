/*
 * ContextWrapper around the given context that exposes a fixed notification channel id; its
 * manager field is not assigned in this class.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;

public class NotificationContext extends ContextWrapper {
	public NotificationManager manager;

	public NotificationContext(Context context) {
		super(context);
	}

	public static String getChannelId() {
		return "com.nifcloud.mbaas.push.channel";
	}
}
