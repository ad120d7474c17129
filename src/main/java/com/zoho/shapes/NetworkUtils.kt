/*
 * Answers connectivity queries from one shared ConnectivityManager, which initConnectivityManager
 * must set before isWifiConnected is called.
 */
package com.zoho.shapes

import android.content.Context
import android.net.ConnectivityManager

object  NetworkUtils {
    private lateinit var connectivityManager: ConnectivityManager
    fun initConnectivityManager(context: Context) {
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    fun isConnected(): Boolean {
        // Without this check, reading the uninitialized lateinit manager would throw.
        if (!::connectivityManager.isInitialized) {
            return false
        }
        // A null active network counts as disconnected.
        return connectivityManager.activeNetworkInfo?.isConnectedOrConnecting ?: false
    }

    fun isWifiConnected(): Boolean {
        val activeNetwork = connectivityManager.activeNetworkInfo
        activeNetwork?.let {
            // Checks only the network type, not whether it is connected.
            if (activeNetwork.type == ConnectivityManager.TYPE_WIFI) {
                return true
            }
        }
        return false
    }

}
