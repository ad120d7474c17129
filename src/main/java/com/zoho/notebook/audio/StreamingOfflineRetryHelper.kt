/*
 * Acts as a one-shot trigger for coming back online. arm registers a default-network callback, and
 * the first availability event, or an immediate online check, unregisters it and posts the stored
 * action to the main looper. retryConsumed is claimed with compare-and-set, so the network thread
 * and the caller's thread can fire it only once per arm. cancel marks it consumed, so any late
 * event does nothing.
 */
package com.zoho.notebook.audio

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.os.Handler
import android.os.Looper
import com.zoho.notebook.nb_core.utils.NetworkUtil
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Waits for connectivity and invokes the armed callback once, on the main thread, when the device is online.
 */
class StreamingOfflineRetryHelper {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var connectivityManager: ConnectivityManager? = null
    private var networkCallback: NetworkCallback? = null
    private val retryConsumed = AtomicBoolean(false)
    private var onOnline: (() -> Unit)? = null

    fun arm(context: Context, onOnline: () -> Unit) {
        this.onOnline = onOnline
        // Re-arming while registered only swaps the action. The consumed flag and the registration
        // are left as they are.
        if (networkCallback != null) {
            return
        }
        retryConsumed.set(false)
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return
        connectivityManager = cm
        val callback = object : NetworkCallback() {
            override fun onAvailable(network: Network) {
                dispatchOnlineIfNeeded()
            }
        }
        networkCallback = callback
        try {
            cm.registerDefaultNetworkCallback(callback)
        } catch (e: Exception) {
            networkCallback = null
            connectivityManager = null
            return
        }
        // The registered callback may also report availability. The compare-and-set in dispatch
        // keeps this path and that one from both firing.
        if (NetworkUtil.isOnline()) {
            dispatchOnlineIfNeeded()
        }
    }

    fun cancel() {
        unregisterCallback()
        onOnline = null
        retryConsumed.set(true)
    }

    val isArmed: Boolean
        get() = networkCallback != null

    private fun dispatchOnlineIfNeeded() {
        if (!retryConsumed.compareAndSet(false, true)) {
            return
        }
        val callback = onOnline
        unregisterCallback()
        onOnline = null
        if (callback == null) {
            return
        }
        // Online status is rechecked when the posted task runs. If the device is offline by then,
        // the action is dropped and the helper is no longer armed, so the caller must arm again.
        mainHandler.post {
            if (NetworkUtil.isOnline()) {
                callback.invoke()
            }
        }
    }

    private fun unregisterCallback() {
        val callback = networkCallback ?: return
        networkCallback = null
        try {
            connectivityManager?.unregisterNetworkCallback(callback)
        } catch (e: Exception) {
            // ignored
        }
        connectivityManager = null
    }
}
