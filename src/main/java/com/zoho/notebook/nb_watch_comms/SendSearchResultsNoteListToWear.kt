/*
 * Sends the notes from a search to the watch as a Wear data item and logs only on success, because
 * no failure listener is attached.
 */
package com.zoho.notebook.nb_watch_comms

import com.google.android.gms.wearable.Wearable
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote

fun WatchCommunicator.sendSearchResultsNoteListToWear(zNote: List<ZNote>) {
    // The !! throws if dataUtil is null or returns null.
    val req = dataUtil?.getSearchResultsNoteList(zNote)!!
    Wearable.getDataClient(mContext)
        .putDataItem(req)
        .addOnSuccessListener { logSearchResultsSuccess() }
}

private fun logSearchResultsSuccess() {
    Log.d("Notes", "SEND SEARCH RESULTS FROM MOBILE SUCCESSFUL")
}
