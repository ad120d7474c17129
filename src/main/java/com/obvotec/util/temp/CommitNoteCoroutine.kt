/*
 * Commits a note's current version to the server through the sync manager, after choosing its id
 * and checking that it can be sent. A new note uses a temporary id and must have a notebook remote
 * id, plus a collection remote id when its group holds several notes; an existing note needs its
 * own remote id. A missing id returns early with only a log line, while an oversized note or
 * missing or oversized content reports onFailure(-1) to the adapter. The request then goes to the
 * shared-note or the regular commit call, with two result handlers built from the adapter, scope,
 * util and note.
 */
package com.obvotec.util.temp

import com.google.gson.Gson
import com.obvotec.extension.ConversionExtension
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook_api_kit.response.NoteCardRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

suspend fun APIUtil.commitNoteCoroutine(scope: CoroutineScope, adapter: APIUtil.APIUtilAdapter, util: APIUtil, note: ZNote, isCreate: Boolean) {
    // Fetched once and used both for the JSON metadata string and for the NoteCardRequest sent
    // below.
    val currentVersionNote = util.getVersionNote()
    val zUid: String
    // Metadata for an existing note; numbers and booleans go in unquoted, so a note with time 5
    // that is not locked gives "modified_time":5 and "is_locked":false.
    var noteInfo = String.format("{\"modified_time\":%s,\"notes\":%s,\"is_locked\":%s,\"favorite\":%s,\"parse_smart\":%s}",
        note.lastModifiedDate.time, Gson().toJson(currentVersionNote), note.isLocked, note.favorite, note.canParse)
    if(isCreate){
        // A new note has no remote id yet, so its id is "t-" plus the note name: a note named abc
        // commits as t-abc.
        zUid = "t-${note.name}"
        // A group holding two or more notes needs both notebook_id and collection_id in the
        // metadata; a single-note group sends notebook_id only.
        if(note.zNoteGroup.notes.size>1){
            if(note.zNotebook?.remoteId.isNullOrEmpty()) {
                Log.d("Notes", "Notebook ID empty or Notebook null. Can't do commit")
                return
            }
            if(note.zNoteGroup?.remoteId.isNullOrEmpty()) {
                Log.d("Notes", "Notegroup ID empty or Notegroup null. Can't do commit")
                return
            }

            noteInfo = String.format("{\"modified_time\":%s,\"notes\":%s,\"is_locked\":%s,\"favorite\":%s," +
                    "\"parse_smart\":%s,\"notebook_id\":\"%s\",\"collection_id\":\"%s\"}", note.lastModifiedDate.time,
                Gson().toJson(currentVersionNote), note.isLocked, note.favorite, note.canParse, note.zNotebook.remoteId, note.zNoteGroup.remoteId)
        } else {
            if(note.zNotebook?.remoteId.isNullOrEmpty()) {
                Log.d("Notes", "Notebook ID empty or Notebook null. Can't do commit")
                return
            }
            noteInfo = String.format("{\"modified_time\":%s,\"notes\":%s,\"is_locked\":%s,\"favorite\":%s," +
                    "\"parse_smart\":%s,\"notebook_id\":\"%s\"}", note.lastModifiedDate.time,
                JSONObject.quote(Gson().toJson(currentVersionNote)), note.isLocked, note.favorite, note.canParse, note.zNotebook.remoteId)
        }
    } else {
        if(note.remoteId.isNullOrEmpty()) {
            Log.d("Notes", "Note ID empty. Can't do commit")
            return
        }
        zUid = note.remoteId
    }

    // Don't commit when the note exceeds the allowed size
    if(PaidFrameworkUtils.getInstance().isNoteSizeExceeded(note)){
        Log.d("SyncManager", "Note size exceeded. Cannot commit")
        adapter.onFailure(-1)
        return
    }

    // don't commit if the note content is too big
    val zNote = noteDataHelper?.getZContent(note, null)
    // A null content also stops the commit and reports onFailure(-1).
    if(zNote == null || zNote.length > 100000){
        // The limit counts characters of the content string: 100000 passes, 100001 stops the
        // commit.
        Log.d("SyncManager", "Note content size is too big to commit. Size: ${zNote?.length}")
        adapter.onFailure(-1)
        return
    }
    val noteRequestBody = zNote?.toRequestBody("text/xml".toMediaTypeOrNull())
    val jsonRequestBody = noteInfo.toRequestBody("text/json".toMediaTypeOrNull())
    val requestBodyMap = HashMap<String, RequestBody>()
    requestBodyMap["JSONString"] = jsonRequestBody
    // Non-null here, because a null content from getZContent ends the call above.
    requestBodyMap["attachment"] = noteRequestBody!!
    val requestNotebookId = note.zNotebook?.remoteId?.takeIf { it.isNotEmpty() }
    // The collection id is sent only when the group's createdBy is 1 and its remote id is
    // non-empty; otherwise it is null, like an empty notebook id above.
    val requestCollectionId = note.zNoteGroup?.takeIf { it.createdBy == 1 }?.remoteId?.takeIf { it.isNotEmpty() }

    // Notes shared with this user, directly or through a parent, use the share commit and get the
    // handler objects as they are.
    if(PrivateShareDataHelper(noteDataHelper).isNoteOrParentSharedWithMe(note.id)) {
        util.zUiSyncUseCase.syncManager.commitShareNoteDeferred(
            zUid,
            NoteCardRequest(
                notes = ConversionExtension.toVersionNote(currentVersionNote),
                isLocked = note.isLocked,
                favorite = note.favorite,
                parseSmart = note.canParse,
                notebookId = requestNotebookId,
                collectionId = requestCollectionId
            ),
            zNote,
            APIUtilCommitNote1(adapter),
            APIUtilCommitNote(scope,util,note,adapter)
        )
    } else {
        util.zUiSyncUseCase.syncManager.commitNoteDeferred(
            zUid,
            NoteCardRequest(
                notes = ConversionExtension.toVersionNote(currentVersionNote),
                isLocked = note.isLocked,
                favorite = note.favorite,
                parseSmart = note.canParse,
                notebookId = requestNotebookId,
                collectionId = requestCollectionId
            ),
            zNote,
            {
                // The regular commit wraps each handler in scope.launch, so results run as new
                // coroutines in the caller's scope.
                scope.launch { APIUtilCommitNote1(adapter)(it) }
            },
            {
                scope.launch { APIUtilCommitNote(scope, util, note, adapter)(it) }
            })
    }
}
