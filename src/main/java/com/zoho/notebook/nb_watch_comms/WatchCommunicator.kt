package com.zoho.notebook.nb_watch_comms

import android.content.Context
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.zoho.notebook.nb_core.log.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.ArrayList

private val LOG_TAG = "Notes"

class WatchCommunicator(val mContext: Context) {
    /**
     * Created on first use by the send methods that read it, so one instance serves every later
     * call.
     */
    var dataUtil: DataUtil? = null

    fun sendNotesToWear(list: List<Note>) {
        if (dataUtil == null)
            dataUtil = DataUtil(mContext)
        SendNotesToWearFromMobile(list, this).send()
    }

    fun sendUserPrefToWear() {
        if (dataUtil == null)
            dataUtil = DataUtil(mContext)
        CoroutineScope(Dispatchers.IO).launch {
            launch {
                val userPrefReq = dataUtil?.userPrefReq
                Wearable.getDataClient(mContext)
                        .putDataItem(userPrefReq!!).addOnSuccessListener { Log.d(LOG_TAG, "SEND USER PREF FROM MOBILE SUCCESSFUL") }
            }
        }
    }

    fun splitAndSendNotesToWear(dataMapList: ArrayList<DataMap>, endIndex: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val req = PutDataMapRequest.create("/PATH_RECENT_NOTES/PATH_FROM_HAND_HOLD_TO_WEAR/SEND_NOTES_FROM_HAND_HOLD").apply {
                dataMap.apply {
                    putDataMapArrayList("NOTES", dataMapList)
                    // The changing timestamp makes each request differ, so the Data Layer reports
                    // a change even when the note list is identical to the last one sent.
                    putLong("TIMESTAMP", System.currentTimeMillis())

                }
            }.asPutDataRequest().apply {
                // Urgent requests are delivered right away instead of being batched.
                setUrgent()
            }
            val p = Wearable.getDataClient(mContext).putDataItem(req)
            p.addOnSuccessListener {
                Log.d(LOG_TAG, "SEND NOTES TO WEAR FROM MOBILE SUCCESSFUL - SPLIT AND SEND")
            }
            p.addOnFailureListener {
                Log.e(LOG_TAG, "SEND NOTES TO WEAR FROM MOBILE FAILED  - SPLIT AND SEND" + it.message)
            }
            // The next chunk starts after endIndex. It runs as soon as this item is queued,
            // without waiting for the put to succeed.
            spiltNotes(endIndex + 1)
        }
    }

    fun spiltNotes(firstIndex: Int = 0) {
        SpiltNotes(this).spilt(firstIndex)
    }

    suspend fun updateNoteIdForCreatedNoteInWear(rowId: Int, noteId: Long) {
        if (dataUtil == null)
            dataUtil = DataUtil(mContext)
        withContext(Dispatchers.IO) {
            val req = dataUtil?.getReqToUpdateNoteIdForCreatedNoteInWear(rowId, noteId)
            val p =
                Wearable.getDataClient(mContext).putDataItem(req!!)
            p.addOnSuccessListener {
                Log.d(LOG_TAG, "SEND UPDATED NOTE ID FOR NEWLY CREATED NOTES FROM MOBILE SUCCESSFUL")
            }
            p
        }
    }

}
