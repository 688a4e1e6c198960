/*
 * Runs one-time setup on the first initialize call: it sets the initialized flag, gives the shared
 * VolumeMonitor a settings observer built from its store and bridge, then passes the context to
 * three singleton initializers. Later calls return at the guard.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public class AdColonySdk {

    public boolean initialized;

    public void initialize(Context context) {

        CommonUtils.checkNotNull(context, "Application Context cannot be null");

        if (initialized) {
            return;
        }
        initialized = true;

        VolumeMonitor controller = VolumeMonitor.getInstance();

        final RatioCalculator calculator = controller.store.create();
        // new Handler() binds to the calling thread's Looper, so initialize must run on a thread
        // that has one.
        controller.settingsObserver = controller.bridge.createPlayer(new Handler(),
                context, calculator, controller);

        BroadcastStateMonitor.instance.initialize(context);
        ViewJson.initialize(context);
        ContextProvider.INSTANCE.initialize(context);

    }

    public String getVersion(){
        return "1.2.17-Adcolony";
    }

    public boolean isInitialized(){
        return initialized;
    }
}
