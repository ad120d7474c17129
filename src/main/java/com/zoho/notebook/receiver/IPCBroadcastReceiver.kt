package com.zoho.notebook.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zoho.notebook.nb_core.log.Log

/**
 * Receives the app's own cross-process broadcasts (BuildConfig.IPC_BROADCAST) while it is in the
 * foreground; it is registered not exported, so only the app's processes can reach it.
 */
class IPCBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "IPC broadcast received: ${intent.action}")
    }

    companion object {
        private const val TAG = "IPCBroadcastReceiver"
    }
}
