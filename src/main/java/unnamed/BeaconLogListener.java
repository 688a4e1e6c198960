/*
 * Callback for an async beacon request that only writes a debug log line naming the target URL, on
 * success or with the exception message on failure.
 */
package unnamed;

import com.socdm.d.adgeneration.utils.AsyncTaskListener;
import com.socdm.d.adgeneration.utils.LogUtils;

import java.net.URL;

/**
 * Beacon request callback class.
 */
public final class BeaconLogListener implements AsyncTaskListener {
    public URL url;

    public BeaconLogListener(URL url) {
        this.url = url;
    }

    @Override
    public final void onSuccess(Object obj) {
        String response = (String) obj;
        LogUtils.d("Beacon request succeed. " + url.toString());
    }

    @Override
    public final void onError(Exception exc) {
        // Only the exception message is logged, not the stack trace.
        LogUtils.d("Beacon request failed." + "(" + exc.getMessage() + ")" + " " + url.toString());
    }
}
