/*
 * Reacts to a changed data item from a watch by matching its URI host, used as the watch node id,
 * against userPreferences.watchId. When the stored id is "0" it adopts the new id; that case and a
 * match both set watchAppInstalled and same-device to true, while any other id sets same-device
 * false and the status disconnected.
 */
package com.zoho.notebook.nb_watch_comms

import android.net.Uri
import com.zoho.notebook.db.NoteConstants
import com.zoho.notebook.nb_core.log.Log

public fun WatchCommunicator.handleDataChanged(uri: Uri) {
    if (uri?.getHost()?.isNotEmpty() ?: false) {
        val watchNodeId = uri.host
        if (userPreferences.watchId == "0") {
            Log.d("Notes", "FIRST NEW DEVICE")
            userPreferences.watchId = watchNodeId
            userPreferences.setIsSameDevice(true)
            userPreferences.apply {
                watchAppInstalled = true
            }
            // The status check makes sync run once per reconnection: a repeat change from an
            // already connected watch sends nothing again.
            if (userPreferences.watchConnectionStatus == NoteConstants.CONNECTION_STATUS_DISCONNECTED) {
                userPreferences.watchConnectionStatus = NoteConstants.CONNECTION_STATUS_CONNECTED
                sendUserPrefToWear()
                refreshContentAndSyncToWear()
            }
        } else if (userPreferences.watchId.equals(watchNodeId)) {
            Log.d("Notes", "SAME DEVICE")
            userPreferences.apply {
                watchAppInstalled = true
                setIsSameDevice(true)
            }
            if (userPreferences.watchConnectionStatus == NoteConstants.CONNECTION_STATUS_DISCONNECTED) {
                userPreferences.watchConnectionStatus = NoteConstants.CONNECTION_STATUS_CONNECTED
                sendUserPrefToWear()
                refreshContentAndSyncToWear()
            }
        } else if (!userPreferences.watchId.equals(watchNodeId)) {
            Log.d("Notes", "DEVICE NOT MATCHED WITH EXISTING DEVICE")
            userPreferences.setIsSameDevice(false)
            userPreferences.watchConnectionStatus = NoteConstants.CONNECTION_STATUS_DISCONNECTED
        }
    }
}
