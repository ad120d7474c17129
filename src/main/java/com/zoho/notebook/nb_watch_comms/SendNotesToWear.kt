/*
 * Pushes the phone's note list to the watch as a Wear data item and logs the payload size; on
 * success it only logs, and on failure it logs the error and calls spiltNotes(0).
 */
package com.zoho.notebook.nb_watch_comms

import com.google.android.gms.wearable.Wearable
import com.zoho.notebook.nb_core.log.Log

fun WatchCommunicator.sendNotesToWear() {
    // Throws NullPointerException if dataUtil is null or returns null, so nothing gets sent.
    val req = dataUtil?.getNoteList()!!
    val task = Wearable.getDataClient(mContext)
        .putDataItem(req)
    // Logs the size of the request data, or 0 when it is null.
    Log.d("Notes", "SEND NOTES TO WEAR REQ NOT NULL ${req.data?.size ?: 0}")
    task
        .addOnSuccessListener { logSendNotesSuccess() }
        .addOnFailureListener { e -> logSendNotesFailure(e) }
}

private fun logSendNotesSuccess() {
    Log.d("Notes", "SEND NOTES TO WEAR FROM MOBILE SUCCESSFUL")
}

private fun WatchCommunicator.logSendNotesFailure(e: Exception) {
    Log.d("Notes", "SEND NOTES TO WEAR FROM MOBILE FAILED " + e.message)
    // Runs on the failure listener, after putDataItem has already failed.
    spiltNotes(0)
}
