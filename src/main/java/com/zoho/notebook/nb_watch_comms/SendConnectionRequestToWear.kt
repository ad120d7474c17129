/*
 * Writes an urgent connection-request data item to the watch under its own path, shaped like the
 * refresh request: an empty NOTES map plus a timestamp; success and failure are both logged.
 */
package com.zoho.notebook.nb_watch_comms

import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import com.zoho.notebook.nb_core.log.Log

public fun WatchCommunicator.sendConnectionRequestToWear() {
    val putDataMapReq =
            PutDataMapRequest.create("/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/CONNECTION_REQUEST")
    putDataMapReq.dataMap.putDataMap("NOTES", DataMap())
    putDataMapReq.dataMap.putLong("TIMESTAMP", System.currentTimeMillis())
    val putDataReq: PutDataRequest = putDataMapReq.asPutDataRequest()
    // setUrgent asks the Data Layer to deliver the item at once rather than batching it.
    putDataReq.setUrgent()

    val putDataTask = Wearable.getDataClient(mContext).putDataItem(putDataReq)
    putDataTask.addOnSuccessListener {
        Log.d("Notes", "SEND CONNECTION REQUEST FROM MOBILE SUCCESSFUL")
    }
    putDataTask.addOnFailureListener {
        Log.d("Notes", "SEND CONNECTION REQUEST FROM MOBILE Failed")
        Log.logException(it)
    }
}
