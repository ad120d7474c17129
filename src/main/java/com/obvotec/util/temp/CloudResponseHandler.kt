/*
 * Turns cloud responses into a one-argument function, so a single callback object can finish
 * several upload and sharing calls. The integer kind decides which branch runs when invoke gets
 * the response. The three Any? slots are cast differently in each branch. In the upload kinds,
 * owner is a ZNoteDataHelper, firstArg the local ZNote and secondArg the upload callback. In the
 * share kinds, owner is a PrivateSharingCloudBroker. Successful upload branches refresh the note,
 * store the card's id and status 19, then save it. Share branches re-encode the payload as JSON,
 * parse it into APIShareDetailResponse, hand it to the broker and then notify the adapters.
 */
package com.obvotec.util.temp

import com.obvotec.helper.UploadServiceCheckAndCreateNoteTokenCallback
import com.obvotec.helper.UploadServiceUpdateFileNoteCardTokenCallback
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.helper.saveNoteSize
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.notebook.nb_sync.sync.models.APIShareDetailResponse
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Handles a cloud response; [kind] selects the handling:
 * 0 updated file note card, 1 created note card, 2 note share details, otherwise notebook share details.
 */
class CloudResponseHandler(
    val kind: Int,
    val owner: Any?,
    val firstArg: Any?,
    val secondArg: Any?
) : (Any?) -> Unit {

    /**
     * Builds the notebook-share variant: kind 3 falls into the else branch, which reads firstArg
     * as the note and secondArg as the remote id, the reverse of the slot order that kind 2 uses.
     */
    constructor(broker: PrivateSharingCloudBroker, remoteId: String?, note: ZNote?) : this(3, broker, note, remoteId)

    /**
     * Every branch uses unchecked hard casts, so a kind that does not fit the shape of arg or the
     * slots throws ClassCastException.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val card = arg as ZNNoteCard
                val code = card.code
                val helper = owner as ZNoteDataHelper
                val note = firstArg as ZNote
                val callback = secondArg as UploadServiceUpdateFileNoteCardTokenCallback
                // Any code except 200 sets status 4 and saves the note, so the failure is stored
                // locally before the callback hears of it with -1 and no error.
                if (code != 200) {
                    note.constructiveSyncStatus = 4
                    helper.saveNote(note)
                    callback.onFailure(-1, null)
                } else {
                    // The note is refreshed first and only then given the card's id and status 19,
                    // so the saveNote below stores those values on top of the refreshed state.
                    helper.refreshNote(note)
                    note.remoteId = card.notecardId
                    note.constructiveSyncStatus = 19
                    // A size of 0 or null leaves the stored size untouched; for example, a size of
                    // 2048 is saved under note.id.
                    if (card.size != 0) {
                        card.size?.let { size -> helper.saveNoteSize(note.id, size) }
                    }
                    helper.saveNote(note)
                    callback.uploadService.onUploadServiceSuccess()
                    Log.d("SyncManager", "UploadService : File Note Updated")
                }
            }
            1 -> {
                val card = arg as ZNNoteCard
                // Unlike kind 0, both 200 and 201 count as success here, and a failure returns
                // silently: the note is not saved and the callback is never told.
                if (card.code != 201 && card.code != 200) {
                    return
                }
                val helper = owner as ZNoteDataHelper
                val note = firstArg as ZNote
                helper.refreshNote(note)
                note.constructiveSyncStatus = 19
                note.remoteId = card.notecardId
                helper.saveNote(note)
                // Here the note is saved before its size, the reverse of the order kind 0 uses.
                if (card.size != 0) {
                    card.size?.let { size -> helper.saveNoteSize(note.id, size) }
                }
                (secondArg as UploadServiceCheckAndCreateNoteTokenCallback).onNoteCreated(note)
            }
            2 -> {
                // arg must be a SuccessResponse that wraps a PrivateSharedUserResponse; the status
                // code is read from that inner payload.
                val sharedUserResponse = (arg as SuccessResponse<*>).response as PrivateSharedUserResponse
                val broker = owner as PrivateSharingCloudBroker
                // This per-call adapter may be null, and the broker's own adapter is notified as
                // well, so each outcome reaches both listeners.
                val adapter = secondArg as PrivateSharingCloudBroker.Adapter?
                if (sharedUserResponse.code != 200 && sharedUserResponse.code != 201) {
                    broker.adapter?.onFailure(null)
                    adapter?.onFailure(null)
                    return
                }
                // The kotlinx-serialized response is read back with the broker's gson into
                // APIShareDetailResponse, which carries it across the two JSON libraries.
                val json = Json.encodeToString(sharedUserResponse)
                val shareDetails = broker.gson.fromJson(APIShareDetailResponse::class.java, json) as APIShareDetailResponse
                // firstArg is the note's remote id; if no local note matches, or the broker has no
                // data helper, both adapters get onFailure even though the server reported
                // success.
                val noteForRemoteId: ZNote? = broker.noteDataHelper?.getNoteForRemoteId(firstArg as String?)
                val brokerAdapter = broker.adapter
                if (noteForRemoteId != null) {
                    // processShareDetails receives the local id, the value 1 and no note; the
                    // notebook branch below passes 2 together with the note from firstArg.
                    broker.processShareDetails(shareDetails, noteForRemoteId.id, 1, null)
                    brokerAdapter?.onShareDetailSuccess(noteForRemoteId.id)
                    adapter?.onShareDetailSuccess(noteForRemoteId.id)
                } else {
                    brokerAdapter?.onFailure(null)
                    adapter?.onFailure(null)
                }
            }
            else -> {
                val sharedUserResponse = (arg as SuccessResponse<*>).response as PrivateSharedUserResponse
                val broker = owner as PrivateSharingCloudBroker
                // This variant has only the broker's adapter, so failures are reported to it
                // alone.
                if (sharedUserResponse.code != 200 && sharedUserResponse.code != 201) {
                    broker.adapter?.onFailure(null)
                    return
                }
                val json = Json.encodeToString(sharedUserResponse)
                val shareDetails = broker.gson.fromJson(APIShareDetailResponse::class.java, json) as APIShareDetailResponse
                // Here secondArg holds the notebook's remote id, and a missing local ZNoteGroup
                // reports failure.
                val noteGroupForRemoteId: ZNoteGroup? = broker.noteDataHelper?.getNoteGroupForRemoteId(secondArg as String?)
                val adapter = broker.adapter
                if (noteGroupForRemoteId != null) {
                    broker.processShareDetails(shareDetails, noteGroupForRemoteId.id, 2, firstArg as ZNote?)
                    adapter?.onShareDetailSuccess(noteGroupForRemoteId.id)
                } else {
                    adapter?.onFailure(null)
                }
            }
        }
    }
}
