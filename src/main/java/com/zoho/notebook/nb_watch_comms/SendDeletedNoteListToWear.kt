/*
 * Sends deleted note maps to the watch as a data item built by dataUtil, which sets the request's
 * path and layout; only success is logged.
 */
package com.zoho.notebook.nb_watch_comms

import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import com.zoho.notebook.nb_core.log.Log

public fun WatchCommunicator.sendDeletedNoteListToWear(deletedDataMapList: ArrayList<DataMap>) {
    val putDataReq: PutDataRequest? =
            dataUtil?.getReqToSendDeletedNoteListToWear(deletedDataMapList)

    val putDataTask = Wearable.getDataClient(mContext).putDataItem(putDataReq!!)
    putDataTask.addOnSuccessListener {
        Log.d("Notes", "SEND DELETED NOTE LIST FROM MOBILE SUCCESSFUL")
    }
}
