package com.zoho.notebook.nb_core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import com.zoho.notebook.nb_core.NoteBookBaseApplication

/************
 * Checking Network Connection
 */

object NetworkUtil {
    /**
     * check network is vaialbe or not
     *
     * @return true if available false otherwise
     */
    @JvmStatic
    fun isOnline():Boolean {
        val cm = NoteBookBaseApplication.getInstance().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetwork = cm?.activeNetworkInfo
        // Unlike isNetworkCheck, this also returns true while a connection is still being set up.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting
    }

    /**
     * check is connected to wifi or not
     *
     * @return true if connected
     */
    @JvmStatic
    fun isOnlineOnWifi():Boolean {
        val wifiManager = NoteBookBaseApplication.getInstance().applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager

        // WiFi being enabled is not enough on its own; the active network must also be of WiFi
        // type.
        if (wifiManager != null && wifiManager.isWifiEnabled ) {
            val cm = NoteBookBaseApplication.getInstance().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val ni = cm?.activeNetworkInfo

            // Returns false when the active network is not WiFi, even if a WiFi connection exists
            // alongside it.
            return ni != null && ni.type == ConnectivityManager.TYPE_WIFI && ni.isConnectedOrConnecting
        } else {
            return false
        }
    }

}
