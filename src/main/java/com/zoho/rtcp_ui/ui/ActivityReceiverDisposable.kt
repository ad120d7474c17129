/*
 * Unregisters the broadcast receiver from the activity held in the state when the Compose effect
 * that registered it is disposed.
 */
package com.zoho.rtcp_ui.ui

import android.app.Activity
import android.content.BroadcastReceiver
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State

internal class ActivityReceiverDisposable(
    private val activity: State<Activity>,
    private val broadcastReceiver: BroadcastReceiver
) : DisposableEffectResult {

    override fun dispose() {
        // The activity is read from the state at dispose time, not captured earlier.
        activity.value.unregisterReceiver(broadcastReceiver)
    }
}
