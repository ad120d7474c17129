/*
 * Tells the watch about a logout the same way login is signalled, but on the LOGGED_OUT path, so
 * the watch can tell the two events apart by path alone.
 */
package com.zoho.notebook.nb_watch_comms

import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.zoho.notebook.nb_core.log.Log

fun WatchCommunicator.sendUserLogoutTriggerToWear() {
    val dataMap = DataMap()
    val req = PutDataMapRequest.create("/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/LOGGED_OUT")
    req.dataMap.putDataMap("NOTES", dataMap)
    // Without this changing value, putting the same empty payload again might not count as a new
    // data change on the watch.
    req.dataMap.putLong("TIMESTAMP", System.currentTimeMillis())
    val putDataReq = req.asPutDataRequest()
    // Urgent delivery lets the watch respond to a logout promptly rather than at the next batched
    // sync.
    putDataReq.setUrgent()
    Wearable.getDataClient(mContext)
        .putDataItem(putDataReq)
        .addOnSuccessListener { logLogoutTriggerSuccess() }
}

private fun logLogoutTriggerSuccess() {
    Log.d("Notes", "LOGOUT_TRIGGER SEND CONNECTION REQUEST FROM MOBILE SUCCESSFUL")
}
