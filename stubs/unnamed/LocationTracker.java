/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.LocationTracker): the device location the SDK targets ads by, from the location
 * manager's updates or, when they time out (LocationTimerTask), from a recent last-known fix.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class LocationTracker {
    public LocationManager locationManager;
    public double latitude;
    public double longitude;

    public static final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static void setLatitude(LocationTracker tracker, double latitude) {
        tracker.latitude = latitude;
    }

    public static void setLongitude(LocationTracker tracker, double longitude) {
        tracker.longitude = longitude;
    }
}
