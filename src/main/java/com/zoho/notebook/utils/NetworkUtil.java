/*
 * Answers connectivity questions for the stored Context by asking the system services on every
 * call; nothing is cached, so each call reflects the current network.
 */
package com.zoho.notebook.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class NetworkUtil {
    private Context mContext;

    public NetworkUtil(Context context) {
        mContext = context;
    }

    /**
     * A missing ConnectivityManager or no active network counts as offline; a network that is
     * still connecting counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = null;
        if (cm != null) {
            netInfo = cm.getActiveNetworkInfo();
        }
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public boolean isOnlineOnWifi() {
        WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);

        // Only an active Wi-Fi connection counts; mobile networks return false
        if (wifi.isWifiEnabled()) {

            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // The Wi-Fi radio being on is not enough: the active network must also be of type
            // Wi-Fi, and connecting counts as connected.
            if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI){
                return netInfo.isConnectedOrConnecting();
            }

        }
        return false;
    }
}
