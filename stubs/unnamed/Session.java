/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.Session): the SDK's session with its ad server, and the show parameters handed to an ad
 * page. There is no i-mobile server here, so no session is ever opened: its id stays empty.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;

public class Session {
    public static final Session instance = new Session();
    public String sessionId = "";

    public static String getSessionId() {
        return instance.sessionId;
    }

    /** Asks the server for a new session; with none here, the id stays empty. */
    public void refresh() {
    }

    /** The parameters of a show, as the ad page's ShowAdBefore reads them. */
    public static String buildArgs(Activity activity, DisplayMode mode, Rect bounds, boolean closeable, boolean skippable) throws RequestException {
        if (activity == null || bounds == null) {
            throw new RequestException(AdErrorCode2.PARAM);
        }
        return "mode=" + mode + "&left=" + bounds.left + "&top=" + bounds.top + "&width=" + bounds.width()
                + "&height=" + bounds.height() + "&closeable=" + closeable + "&skippable=" + skippable;
    }
}
