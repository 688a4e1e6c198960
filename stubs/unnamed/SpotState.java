/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.SpotState): one ad spot, holding its status, its ad views, the page its ads are loaded
 * from, the app's listener and the handler that listener is called on.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SpotState {
    public Context context;
    public String spotId;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean busy = new AtomicBoolean(false);
    public AdStatus status = AdStatus.NONE;
    public final List<AdBase> adViews = new ArrayList<AdBase>();
    public AdListener callback;
    public String baseUrl;
    public String html;

    public void setStatus(AdStatus status) {
        this.status = status;
    }
}
