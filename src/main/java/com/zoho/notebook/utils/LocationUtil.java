/*
 * Obtains one device location for a LocationResult callback. getLocation registers listeners on
 * the enabled GPS and network providers and starts a 5-second Timer fallback. Whichever listener
 * fires first cancels the timer, delivers its fix and unregisters both listeners. If none fires in
 * time, GetLastLocation unregisters them and delivers the newer last-known fix, or null. The
 * context must be a BaseActivity, because the permission checks cast it, and the fallback runs on
 * the Timer's own background thread.
 */
package com.zoho.notebook.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.zoho.notebook.activities.BaseActivity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings("all")
public class LocationUtil {
    /**
     * Created lazily on the first getLocation call and reused after that.
     */
    LocationManager lm;
    /**
     * Set by getLocation and read again by GetLastLocation to decide which providers' last-known
     * fixes to query.
     */
    boolean gps_enabled = false;
    boolean network_enabled = false;
    /**
     * Replaced on every getLocation call; a cancelled Timer cannot be rescheduled, so a new one is
     * made each time.
     */
    Timer timer1;
    private Context context;
    private LocationResult locationResult;
    private boolean locationPermission = false;

    public LocationUtil(Context context, LocationResult locationResult) {
        this.context = context;
        this.locationResult = locationResult;
    }

    /**
     * Haversine great-circle distance in meters with a mean Earth radius of 6371 km; note the
     * order lat1, lat2, lon1, lon2. Points one degree of latitude apart give about 0.01745 rad ×
     * 6371 × 1000 ≈ 111195 m.
     */
    public static double distance(double lat1, double lat2, double lon1, double lon2) {

        final Double R = 6371d; // Radius of the earth

        Double latDistance = deg2rad(lat2 - lat1);
        Double lonDistance = deg2rad(lon2 - lon1);
        Double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
                + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2))
                * Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2);
        Double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        Double distance = c * R * 1000; // convert to meters

        // Squaring and then taking the square root returns the same value, since c and R are
        // non-negative.
        distance = Math.pow(distance, 2);

        return Math.sqrt(distance);
    }

    private static double deg2rad(double deg) {
        return Math.PI * deg / 180.0;
    }

    /**
     * Returns true once listeners are registered for at least one enabled provider. It returns
     * false when no provider is enabled or when registration throws SecurityException for lack of
     * permission. Each provider query is guarded on its own, so an exception leaves that flag at
     * its earlier value, which starts as false.
     */
    public boolean getLocation() {
        // Lazily obtain the location manager
        if (lm == null) {
            lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Don't start listeners if no provider is enabled
        if (!gps_enabled && !network_enabled) {
            return false;
        }

        try {
            if (gps_enabled) {
                // A minimum time of 0 and a minimum distance of 0 ask for every update, since only
                // the first is wanted.
                lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListenerGps);
            }
            if (network_enabled) {
                lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);
            }
            // Cancelling the earlier timer leaves at most one pending fallback when getLocation is
            // called again.
            if (timer1 != null) {
                timer1.cancel();
            }
            timer1 = new Timer();
            timer1.schedule(new GetLastLocation(), 5000);
            return true;
        } catch (SecurityException se) {
            se.printStackTrace();
            return false;
        }
    }

    public void getAddress(Location location) {
        // Asks for at most one result, with address lines in English; a geocoder I/O failure only
        // prints the trace.
        Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
        try {
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                String addressString = "";
                // The loop covers every line up to and including getMaxAddressLineIndex; the
                // built string is not returned.
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    addressString += address.getAddressLine(i) + ",";
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the timer before reporting so the fallback does not also deliver. Listeners are
     * removed only when the activity's permission check passes.
     */
    LocationListener locationListenerGps = new LocationListener() {
        public void onLocationChanged(Location location) {
            timer1.cancel();
            locationResult.gotLocation(location);
            try {
                if (((BaseActivity) context).checkLocationPermissions()) {
                    lm.removeUpdates(this);
                    lm.removeUpdates(locationListenerNetwork);
                }
            } catch (SecurityException se) {
                se.printStackTrace();
            }
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {
        }
    };

    /**
     * Same as the GPS listener with the roles reversed: it removes itself and the GPS listener.
     */
    LocationListener locationListenerNetwork = new LocationListener() {
        public void onLocationChanged(Location location) {
            timer1.cancel();
            locationResult.gotLocation(location);
            try {
                if (((BaseActivity) context).checkLocationPermissions()) {
                    lm.removeUpdates(this);
                    lm.removeUpdates(locationListenerGps);
                }
            } catch (SecurityException se) {
                se.printStackTrace();
            }
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {
        }
    };

    /**
     * Runs once, 5 s after getLocation, unless a listener cancelled the timer first. It compares
     * fix times (UTC milliseconds), and on a tie the network fix wins. If the permission check
     * fails or both fixes are null, it delivers null.
     */
    class GetLastLocation extends TimerTask {
        @Override
        public void run() {
            timer1.cancel();
            try {
                if (((BaseActivity) context).checkLocationPermissions()) {
                    lm.removeUpdates(locationListenerGps);
                    lm.removeUpdates(locationListenerNetwork);

                    Location net_loc = null, gps_loc = null;
                    if (gps_enabled) {
                        gps_loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    }

                    if (network_enabled) {
                        net_loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }

                    if (gps_loc != null && net_loc != null) {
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
                locationResult.gotLocation(null);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * location can be null when the timeout path finds no usable fix.
     */
    public interface LocationResult {
        public void gotLocation(Location location);
    }

}
