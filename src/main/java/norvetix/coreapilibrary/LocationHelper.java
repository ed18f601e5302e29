/*
 * Picks the most recent cached fix over every location provider and returns its coordinates,
 * without asking for a new fix.
 */
package norvetix.coreapilibrary;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.SparseArray;

/**
 * The device's newest last-known location, for ad targeting.
 */
public class LocationHelper {

    /**
     * Returns 0 = latitude and 1 = longitude of the newest last-known location among all
     * providers, or null when there is none or the app may not read the location.
     */
    public static SparseArray<Double> getLocation(Context context) {
        // Either the fine or the coarse permission is enough; it returns null only when both are
        // missing.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        try {
            // Providers with no cached fix give null and are skipped. For a network fix at time
            // 1000 and a GPS fix at 2000, the GPS one wins; equal times keep the first.
            for (String provider : locationManager.getAllProviders()) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            // A SecurityException ends the loop but keeps any fix already found.
            Logger.warn("LocationHelper", e.toString());
        }
        if (newest == null) {
            return null;
        }
        SparseArray<Double> result = new SparseArray<Double>();
        result.put(0, newest.getLatitude());
        result.put(1, newest.getLongitude());
        return result;
    }
}
