/*
 * Tells the watch about a login by putting an urgent data item on the LOGGED_IN path, with an
 * empty NOTES map and the current time.
 */
package com.zoho.notebook.nb_watch_comms

import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.zoho.notebook.nb_core.log.Log

fun WatchCommunicator.sendUserLogInTriggerToWear() {
    val dataMap = DataMap()
    val req = PutDataMapRequest.create("/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/LOGGED_IN")
    req.dataMap.putDataMap("NOTES", dataMap)
    // The fresh timestamp makes each put differ from the last one, so the data layer sees a change
    // even though NOTES is always empty.
    req.dataMap.putLong("TIMESTAMP", System.currentTimeMillis())
    val putDataReq = req.asPutDataRequest()
    // Asks the data layer to deliver now instead of batching the sync.
    putDataReq.setUrgent()
    Wearable.getDataClient(mContext)
        .putDataItem(putDataReq)
        .addOnSuccessListener { logLogInTriggerSuccess() }
}

private fun logLogInTriggerSuccess() {
    Log.d("Notes", "LOGIN_TRIGGER SEND CONNECTION REQUEST FROM MOBILE SUCCESSFUL")
}
