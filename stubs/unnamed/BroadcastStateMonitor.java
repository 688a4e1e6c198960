/*
 * Stand-in for the OM SDK's screen-state monitor, which no registry serves: registered, it
 * follows the screen going off (paused) and the user unlocking it again, and tells its listener
 * (VolumeMonitor) whether measurement should run. initialize keeps the application context.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

public class BroadcastStateMonitor {
    public interface Listener {
        void onStateChanged(boolean active);
    }

    public static final BroadcastStateMonitor instance = new BroadcastStateMonitor();
    public Context context;
    public BroadcastReceiver receiver;
    public Listener listener;
    public boolean started;
    public boolean paused;

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    public void register() {
        if (started || context == null) {
            return;
        }
        started = true;
        paused = !((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean off = Intent.ACTION_SCREEN_OFF.equals(intent.getAction());
                if (off != paused) {
                    paused = off;
                    if (listener != null) {
                        listener.onStateChanged(!off);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }
}
