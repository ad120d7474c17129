/*
 * Tracks whether the device currently has an internet-capable network and exposes it as a Boolean
 * StateFlow. Construction checks the network-state permission and then registers one callback with
 * ConnectivityManager. The callback keeps a set of available networks. It emits true on each
 * onAvailable, and on onLost it emits whether any network is still in the set. Callers observe
 * onNetworkAvailable and call dispose to unregister the callback.
 */
package com.zoho.rtcplatform.meetingsclient.networkhandler

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import com.zoho.rtcplatform.meetingsclient.AppEnvironmentManager
import com.zoho.rtcplatform.meetingsclient.data.PermissionsUtil
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@SuppressLint("MissingPermission")
class RTCPMeetingsNetworkHandler @Throws(RTCPMeetingsClientException::class) constructor() {

    private val connectivityManager = ContextCompat.getSystemService(AppEnvironmentManager.getApplicationContext(), ConnectivityManager::class.java) as ConnectivityManager

    /**
     * Starts false until the first onAvailable. tryEmit on a MutableStateFlow always succeeds, and
     * repeated equal values are conflated, so collectors see only changes.
     */
    private val _onNetworkAvailable = MutableStateFlow(false)
    val onNetworkAvailable: StateFlow<Boolean> = _onNetworkAvailable.asStateFlow()

    private val callback = object : ConnectivityManager.NetworkCallback() {
        // Guarded by synchronized because the pre-O registration passes no Handler, so callbacks
        // are not tied to the main thread.
        private val activeNetworks = mutableSetOf<Network>()
        override fun onAvailable(network: Network) {
            synchronized(activeNetworks) {
                // A best-matching callback (S and later) tracks one network and may switch without onLost.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) activeNetworks.clear()
                activeNetworks.add(network)
            }
            _onNetworkAvailable.tryEmit(true)
            super.onAvailable(network)
        }
        override fun onLost(network: Network) {
            // Example: with networks A and B available, losing A leaves B and emits true; losing B
            // afterwards empties the set and emits false.
            val anyLeft = synchronized(activeNetworks) {
                activeNetworks.remove(network)
                activeNetworks.isNotEmpty()
            }
            _onNetworkAvailable.tryEmit(anyLeft)
            super.onLost(network)
        }
    }

    init {
        // Throws before any registration, so a failed construction leaves no callback registered.
        if (PermissionsUtil.needNetworkAccessPermission())
            throw RTCPMeetingsClientException("Missing permission ACCESS_NETWORK_STATE in manifest!")
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        // The Handler on the main looper delivers callbacks on the main thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            // On S and later only the single best-matching internet network is tracked; a switch
            // may bring onAvailable for the new network without onLost for the old one.
            connectivityManager.registerBestMatchingNetworkCallback(request, callback, Handler(Looper.getMainLooper()))
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            connectivityManager.registerNetworkCallback(request, callback, Handler(Looper.getMainLooper()))
        else
            connectivityManager.registerNetworkCallback(request, callback)
    }

    fun dispose() {
        // Unregistering a callback that is not registered, for example on a second dispose call,
        // throws; this is logged rather than rethrown.
        try {
            connectivityManager.unregisterNetworkCallback(callback)
        } catch (e: Exception) {
            Log.e("RTCPMeetingsClient", "dispose: ${e.message}", e)
        }
    }

}
