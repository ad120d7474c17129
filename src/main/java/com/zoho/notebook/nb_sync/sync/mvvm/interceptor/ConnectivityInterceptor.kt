/*
 * Checks the device's active network before each request moves down the OkHttp chain.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.interceptor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails requests with NoConnectivityException while the device has no network, so no call is
 * attempted offline.
 */
class ConnectivityInterceptor(private val context: Context) : Interceptor {

    /**
     * Read afresh on each access. It is false when the service is missing, there is no active
     * network, or the network reports no capabilities. It is true when the network claims
     * internet, even if unvalidated.
     */
    val isOnline: Boolean
        get() {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isOnline) throw NoConnectivityException()
        return chain.proceed(chain.request())
    }
}
