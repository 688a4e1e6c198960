/*
 * Registered as a ConnectivityManager network callback, it asks the SdkController to reload each
 * time the system reports a network as available.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Notifies the controller when a network becomes available
 */
public class NetworkAvailabilityCallback extends ConnectivityManager.NetworkCallback {

    public final SdkController callback;

    public NetworkAvailabilityCallback(SdkController callback) {
        this.callback = callback;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        callback.reloadAfterNetworkChange();
    }
}
