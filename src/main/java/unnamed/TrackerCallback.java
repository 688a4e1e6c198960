/*
 * Logs the result of a tracker call; only the failure message names the tracker URL, and the
 * exception itself is not logged.
 */
package unnamed;

import com.socdm.d.adgeneration.utils.AsyncTaskListener;
import com.socdm.d.adgeneration.utils.LogUtils;

public final class TrackerCallback implements AsyncTaskListener {
    public String trackerUrl;

    public TrackerCallback(String str) {
        this.trackerUrl = str;
    }

    @Override
    public final void onSuccess(Object result) {
        LogUtils.d("Tracker calling is succeeded.");
    }

    @Override
    public final void onError(Exception exc) {
        // For trackerUrl t the logged line reads "Tracker calling is failed(t).".
        StringBuilder sb = new StringBuilder("Tracker calling is failed(");
        sb.append(this.trackerUrl);
        sb.append(").");
        LogUtils.d(sb.toString());
    }
}
