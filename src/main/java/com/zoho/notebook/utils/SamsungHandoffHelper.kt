/*
 * Connects the app to a Samsung handoff content provider, both to publish a JSON payload to other
 * devices and to report provider events to a listener. Construction checks that the provider
 * exists and registers three content observers on per-package URIs. Their callbacks either ask the
 * provider to sync, pull received data, or just notify the listener on the UI thread. Sending,
 * reading and disabling all go through ContentResolver.call on one provider URI with a method-name
 * string.
 */
package com.zoho.notebook.utils

import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle

import com.google.gson.Gson
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_core.utils.RootUtil

/**
 *  Samsung Handoff
 *  Helper class to handle all the functions with samsung handoff.
 *  Reports results back to the caller through SamsungHandoffHelperListener.
 *  Caller must unregister the samsung service content observers when done.
 */
class SamsungHandoffHelper(val context: Context, val listener: SamsungHandoffHelperListener) {

    internal val TAG = "HANDOFF_TEST"
    private val KEY_HANDOFF_DATA = "handoffData"
    private val KEY_HANDOFF_DATA_URL = "handoffDataURL"
    private val mUsingProvider: Boolean = false
    private val URI_HANDOFF = "content://com.samsung.android.mcfds.HandoffPublicProvider"
    /**
     * 30 * 1000 = 30000, sent as expiryTime with every enableHandoff request.
     */
    private val EXPIRY_TIME = (30 * 1000).toLong()

    //** observer for app event changes.
    private val mEventChangedObserver: ContentObserver = object : ContentObserver(null) {
        // The observer is created with no Handler, so onChange can arrive off the main thread, and
        // every observer therefore posts listener calls through runOnUiThread. Here the provider
        // is asked to sync handoff data before the listener hears of the change.
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            Log.d(TAG, "onChange : eventChanged")
            context.contentResolver.call(Uri.parse(URI_HANDOFF), "requestSyncHandoffData", null, null)

            KtExtensions.runOnUiThread(context, {
                listener.onChange()
            })

        }
    }

    //** observer for data sending success status.
    private val mDataSendingSuccessObserver: ContentObserver = object : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            Log.d(TAG, "onChange : DataSendingSuccess")

            KtExtensions.runOnUiThread(context, {
                listener.onDataSent()
            })
        }
    }

    //** observer to check any data received in this device.
    private val mDataReceivingSuccessObserver: ContentObserver = object : ContentObserver(null) {
        // The notification carries no data. checkReceivedData pulls it from the provider and posts
        // to the UI thread itself.
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            Log.d(TAG, "onChange : dataReceivingSuccess")
            checkReceivedData()
        }
    }

    /**
     * Observers are registered only when the provider is present. A registration error is logged,
     * not thrown, so construction still succeeds, but no listener callbacks will fire.
     */
    init {
        if (isHandoffSupported(context)) {
            try {
                registerContentObservers()
            } catch (e: Exception) {
                Log.d(TAG, "Error registering content observers: " + e.message)
            }
        }
    }

    /**
     * Each URI ends in this app's package name, and notifyForDescendants is false, so only exact
     * matches for this package trigger an observer.
     */
    private fun registerContentObservers() {

        //** observe app event changes
        context.contentResolver.registerContentObserver(Uri.parse(URI_HANDOFF + "/AppEventChanged/" + context.packageName), false,
                mEventChangedObserver)

        //** Observe if data is send to other device
        context.contentResolver.registerContentObserver(Uri.parse(URI_HANDOFF + "/DataSendingSuccess/" + context.packageName), false,
                mDataSendingSuccessObserver)

        //* observe if data is received from other device
        context.contentResolver.registerContentObserver(Uri.parse(URI_HANDOFF + "/DataReceivingSuccess/" + context.packageName), false,
                mDataReceivingSuccessObserver)
        Log.d(TAG, "Registration Done for Samsung Handoff")
    }


    /**
     * This is public, so callers can poll as well as react. A null bundle or a missing handoffData
     * string is only logged, and the listener is not called.
     */
    fun checkReceivedData() {
        val result = context.contentResolver.call(Uri.parse(URI_HANDOFF), "getHandoffData", null, null)
        if (result == null) {
            Log.d(TAG, "onChange : result == null")
            return
        }

        //** get data
        val handoffData = result.getString(KEY_HANDOFF_DATA)
        if (handoffData != null) {
            KtExtensions.runOnUiThread(context, {
                listener.onDataReceived(handoffData)
            })

        } else {
            Log.e(TAG, "Data Empty")
        }
    }

    fun disableHandoff() {
        if (isHandoffSupported(context)) {
            context.contentResolver.call(Uri.parse(URI_HANDOFF), "disableHandoff", null, null)
        }
    }

    /**
     * This returns true only on a Samsung device whose provider authority resolves. A lookup
     * exception is logged and counts as unsupported.
     */
    fun isHandoffSupported(context: Context): Boolean {
        val uriHandoff = Uri.parse(URI_HANDOFF)
        if (!RootUtil.isSamsungDevice()) return false
        try {
            if (context.packageManager.resolveContentProvider(uriHandoff.authority!!, PackageManager.GET_META_DATA) != null) {
                return true
            }
        } catch (e: Exception) {
            Log.logException(e)
        }

        return false
    }

    /**
     * onDataSent runs as soon as the enableHandoff call returns. It is separate from
     * listener.onDataSent, which fires later from the DataSendingSuccess observer. Unlike
     * disableHandoff, no support check is made first.
     */
    fun sendDataToOtherDevices(handoffPayload: HandoffPayload, onDataSent: () -> Unit = {}) {
        val uriStr = "content://" + context.packageName + ".AppProvider/"
        val options = Bundle()
        val json = Gson().toJson(handoffPayload)
        if (mUsingProvider) {
            options.putString(KEY_HANDOFF_DATA_URL, uriStr)
        } else {
            options.putString(KEY_HANDOFF_DATA, json)
        }

        options.putLong("expiryTime", EXPIRY_TIME)
        //Enable handoff with options
        context.contentResolver.call(Uri.parse(URI_HANDOFF), "enableHandoff", null, options)
        onDataSent()
    }

    /**
     * This removes all three observers, then disables handoff if it is supported. It returns
     * quietly when there is no application context and logs any exception.
     */
    fun unregisterContentObservers() {
        try {
            val applicationContext = context.applicationContext ?: return
            applicationContext.contentResolver.unregisterContentObserver(
                    mDataReceivingSuccessObserver)
            applicationContext.contentResolver.unregisterContentObserver(
                    mDataSendingSuccessObserver)
            applicationContext.contentResolver.unregisterContentObserver(
                    mEventChangedObserver)
            if (isHandoffSupported(applicationContext)) {
                applicationContext.contentResolver.call(Uri.parse(URI_HANDOFF), "disableHandoff", null, null)
            }
        } catch (e: Exception) {
            Log.d("SamsungHandoffHelper", "Error unregistering content observers")
            Log.logException(e)
        }
    }

    interface SamsungHandoffHelperListener {
        fun onChange()

        fun onDataSent()

        fun onDataReceived(result: String)
    }
}
