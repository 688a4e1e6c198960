/*
 * Falls back to the last known location from either the gps or the network provider, and stores
 * its latitude and longitude on the tracker only if the fix is younger than
 * LocationConfig.LONG_TIMEOUT_MS.
 */
package unnamed;

import android.location.Location;

import java.util.Date;
import java.util.TimerTask;

public final class LocationTimerTask extends TimerTask {
    public final LocationTracker tracker;
    public final boolean useGps;

    public LocationTimerTask(LocationTracker locationTracker, boolean useGps) {
        this.tracker = locationTracker;
        this.useGps = useGps;
    }

    public final void run() {
        // Stops the shared listener first, so no later update from it arrives after this fallback
        // has run.
        this.tracker.locationManager.removeUpdates(LocationTracker.listener);
        Location lastKnownLocation = this.tracker.locationManager.getLastKnownLocation(this.useGps ? "gps" : "network");
        if (lastKnownLocation != null) {
            Date date = new Date();
            Date date2 = new Date(lastKnownLocation.getTime());
            // The fix's age is now minus its timestamp; for example, a fix taken 10 s ago is used
            // whenever the timeout exceeds 10 s.
            if (date.getTime() - date2.getTime() < LocationConfig.LONG_TIMEOUT_MS) {
                LocationTracker.setLatitude(this.tracker, lastKnownLocation.getLatitude());
                LocationTracker.setLongitude(this.tracker, lastKnownLocation.getLongitude());
                new StringBuilder().append("Last known location use lat:").append(lastKnownLocation.getLatitude())
                        .append(" lng:").append(lastKnownLocation.getLongitude());
            }
        }
        ErrorLogger.reportError((Throwable) null);
    }
}
