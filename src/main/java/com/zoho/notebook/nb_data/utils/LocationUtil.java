/*
 * Fetches one device location for a LocationResult callback, and computes great-circle distances
 * between coordinates. getLocation records which of the GPS and network providers are enabled,
 * registers a listener for each enabled one and starts a five-second timer. The first to act wins:
 * a listener's fix cancels the timer and removes both listeners, while the timer task removes them
 * and falls back to the newest cached fix, or null. The provider flags, listeners and timer1 are
 * shared state, set up by getLocation before either path runs.
 */
package com.zoho.notebook.nb_data.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.zoho.notebook.nb_core.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class LocationUtil {

    private Context context;
    private Timer timer1;
    private LocationManager locationManager;
    private LocationResult locationResult;
    /**
     * Set by getLocation and read later by GetLastLocation, so the fallback only asks providers
     * that were enabled when updates were requested; if isProviderEnabled throws, the flag keeps
     * its earlier value.
     */
    private boolean gps_enabled = false;
    private boolean network_enabled = false;

    public LocationUtil(Context context, LocationResult locationResult) {
        this.context = context;
        this.locationResult = locationResult;
    }

    /**
     * Below Marshmallow, permissions are granted at install time, so the check passes without
     * querying. From Marshmallow on, either fine or coarse location must be granted.
     */
    private boolean checkLocationPermissions() {
        boolean result = !Utils.hasMarshmallow() || checkPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                || checkPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
        return result;
    }

    /**
     * Returns true only if every permission in the array is granted, stopping at the first that is
     * not; an empty array yields true because result starts true.
     */
    private boolean checkPermissions(String[] permissions) {
        boolean result = true;
        for (String permission : permissions) {
            result = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            if (!result) {
                break;
            }
        }
        return result;
    }

    private static double deg2rad(double deg) {
        return deg * Math.PI / 180.0;
    }

    /**
     * Haversine distance in metres; the arguments are both latitudes, then both longitudes.
     * Example: latFrom 0, latTo 1, equal longitudes gives a difference of 0.017453 rad, a of about
     * 7.615e-5, c of about 0.017453, d of about 111.19 km, returned as about 111195 m.
     */
    public static double distance(double latFrom, double latTo, double longFrom, double longTo) {
        int earthRadius = 6371; // R km
        double differenceLatitudes = deg2rad(latTo - latFrom);
        double differenceLongitudes = deg2rad(longTo - longFrom);
        double a = Math.sin(differenceLatitudes / 2d) * Math.sin(differenceLatitudes / 2d) + Math.cos(deg2rad(latFrom)) * Math.cos(deg2rad(latTo)) *
                Math.sin(differenceLongitudes / 2d) * Math.sin(differenceLongitudes / 2d);
        double c = 2d * Math.atan2(Math.sqrt(a), Math.sqrt(1d - a));
        double d = earthRadius * c; // Distance in km
        double returnValue = d * 1000d;
        // Squaring and taking the root returns the absolute value of the distance in metres.
        return Math.sqrt(Math.pow(returnValue, 2));
    }

    /**
     * A function to get current location
     *
     * @return true - if it fetched location, false - Location Denied
     */
    public boolean getLocation() {

        // The manager is fetched once and reused, so removeUpdates in the callbacks acts on the
        // same manager that registered the listeners.
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With neither provider enabled nothing is registered and no callback follows, which the
        // caller learns from the false result.
        if (!gps_enabled && !network_enabled) {
            return false;
        }

        try {

            if (gps_enabled) {
                // A minimum time and distance of 0 accept the very first fix, and the first fix
                // delivered ends the request.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListenerGps);
            }

            if (network_enabled) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);
            }

            // A new Timer is created on every call, and the previous one is cancelled. The
            // listeners and GetLastLocation use whichever Timer is current.
            if (timer1 != null) {
                timer1.cancel();
            }
            timer1 = new Timer();
            // The task runs on the Timer's own background thread, so gotLocation may be called off
            // the thread that called getLocation.
            timer1.schedule(new GetLastLocation(), 5000);
        } catch (SecurityException e) {
            e.printStackTrace();
            // The fallback timer is not started when either request throws.
            return false;
        }
        return true;
    }

    /**
     * Reports the first GPS fix, cancelling the pending fallback timer before the callback, then
     * removes itself and the network listener while permission still holds.
     */
    private LocationListener locationListenerGps = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            timer1.cancel();
            locationResult.gotLocation(location);
            try {
                if (checkLocationPermissions()) {
                    locationManager.removeUpdates(this);
                    locationManager.removeUpdates(locationListenerNetwork);
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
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

    /**
     * Same as the GPS listener for the network provider; it removes itself and the GPS listener
     * after its first fix.
     */
    private LocationListener locationListenerNetwork = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            timer1.cancel();
            locationResult.gotLocation(location);
            try {
                if (checkLocationPermissions()) {
                    locationManager.removeUpdates(this);
                    locationManager.removeUpdates(locationListenerGps);
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }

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

    public class GetLastLocation extends TimerTask {

        @Override
        public void run() {
            timer1.cancel();
            try {
                if (checkLocationPermissions()) {
                    // Both listeners are removed before reading cached fixes, so no more updates
                    // are requested once the fallback answers.
                    locationManager.removeUpdates(locationListenerGps);
                    locationManager.removeUpdates(locationListenerNetwork);

                    Location net_loc = null, gps_loc = null;

                    if (gps_enabled) {
                        gps_loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    }

                    if (network_enabled) {
                        net_loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }

                    if (gps_loc != null && net_loc != null) {

                        // The fix with the later timestamp wins and equal times go to the network
                        // fix; for example GPS at 1000 ms and network at 2000 ms reports the
                        // network fix.
                        if (gps_loc.getTime() > net_loc.getTime()) {
                            locationResult.gotLocation(gps_loc);
                        } else {
                            locationResult.gotLocation(net_loc);
                        }

                        return;
                    }

                    if (gps_loc != null) {
                        locationResult.gotLocation(gps_loc);
                        return;
                    }
                    if (net_loc != null) {
                        locationResult.gotLocation(net_loc);
                        return;
                    }
                }
                // Reached when permission is missing or no enabled provider has a cached fix, so
                // the callback gets null.
                locationResult.gotLocation(null);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the result; the location may be null when the fallback finds nothing.
     */
    public interface LocationResult {
        void gotLocation(Location location);
    }
}
