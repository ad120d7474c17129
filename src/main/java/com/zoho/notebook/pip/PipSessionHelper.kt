package com.zoho.notebook.pip

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.pip.PipConstants.Companion.IS_PIP_ACTIVE
import com.zoho.notebook.pip.PipConstants.Companion.PIP_ACTIVE_NOTE_ID
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

object PipSessionHelper {
    /**
     * Held weakly so this singleton does not keep a destroyed host alive.
     */
    private var pipHostActivityRef: WeakReference<Activity>? = null

    /**
     * Dismisses any active PiP overlay and resets PiP state.
     *
     * @param context Any context; applicationContext is used internally.
     */
    @JvmStatic
    fun dismissPipOnSignOut(context: Context) {
        val activity = pipHostActivityRef?.get()
        // Read before finish() is posted, since finishing can take the host out of PiP mode.
        val wasInPip = activity != null
                && !activity.isFinishing
                && activity.isInPictureInPictureMode

        val wasActive = IS_PIP_ACTIVE
        activity?.takeIf { !it.isFinishing }?.runOnUiThread {
            when {
                // Host is still in PiP — finish it immediately
                activity.isInPictureInPictureMode -> activity.finish()

                // Not in PiP mode but a session is still flagged active
                wasActive -> activity.finish()
            }
        }

        // Listeners hear of an end only when a session actually existed.
        if (IS_PIP_ACTIVE || wasInPip) {
            notifyPipSessionEnd(context)
        }

        // State is cleared even when no host is registered.
        IS_PIP_ACTIVE = false
        PIP_ACTIVE_NOTE_ID = -1L
        pipHostActivityRef = null
    }

    /**
     * Notifies listeners that the PiP session has ended.
     *
     * Using LocalBroadcastManager ensures the notification is confined to this process
     * and is not visible to other apps on the device.
     */
    private fun notifyPipSessionEnd(context: Context) {
        try {
            // Listeners tell broadcasts apart by "broadCastType".
            val sessionEnd = Intent("com.zoho.notebook.pip.session.resultBroadcast").apply {
                putExtra("broadCastType", 1003)
            }
            LocalBroadcastManager.getInstance(context.applicationContext)
                .sendBroadcast(sessionEnd)
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    /**
     * Registers the host activity responsible for the active PiP session.
     */
    @JvmStatic
    fun registerPipHost(activity: Activity) {
        pipHostActivityRef = WeakReference(activity)
    }
}
