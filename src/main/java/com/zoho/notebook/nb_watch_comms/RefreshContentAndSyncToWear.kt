/*
 * Asks the watch to refresh and resync by writing an urgent data item with an empty NOTES map and
 * the current time; only success is logged.
 */
package com.zoho.notebook.nb_watch_comms

import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import com.zoho.notebook.nb_core.log.Log

public fun WatchCommunicator.refreshContentAndSyncToWear() {
    val putDataMapReq: PutDataMapRequest =
            PutDataMapRequest.create("/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/REFRESH_AND_SYNC")
    putDataMapReq.dataMap.putDataMap("NOTES", DataMap())
    // The timestamp makes each request differ from the last, so the data item changes and the
    // watch gets a change event even though NOTES is always empty.
    putDataMapReq.dataMap.putLong("TIMESTAMP", System.currentTimeMillis())
    val putDataReq: PutDataRequest = putDataMapReq.asPutDataRequest()

    putDataReq.setUrgent()
    val putDataTask = Wearable.getDataClient(mContext).putDataItem(putDataReq)
    putDataTask.addOnSuccessListener {
        Log.d("Notes", "SEND REFRESH CONTENT AND SYNC FROM MOBILE SUCCESSFUL")
    }
}
