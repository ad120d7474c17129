/*
 * Handles the response to a content update for a shared smart note. Error codes 4021 and 4050 take
 * the same conflict path as the shared note update: an action-conflicted copy goes into the
 * default notebook, local-only resources are dropped, the original is marked, a type 309 item is
 * queued, and the write lock is revoked. Code 1133 is stored as the note's status without making a
 * copy. Unlike the shared note callback, success sends no sync-finished notification and leaves
 * the note untouched when the body code is not 200.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.obvotec.util.temp.PrivateSharingCloudBroker

import android.content.Context
import android.text.TextUtils

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse

import okhttp3.Headers

import retrofit2.Call

/**
 * Handles the response of updating the content of a shared smart note. When writing is
 * denied, the local changes are kept in a conflicted copy in the default notebook.
 */
internal class UpdateSharedSmartContentCallback(private val owner: PrivateSharingCloudBroker, private val note: ZNote,
                                                private val syncHandler: SyncHandler, private val syncItem: ZSyncCapsule,
                                                private val call: Call<APIJSONResponse>, context: Context)
    : APICallback<APIJSONResponse>(context) {

    override fun failure(restError: APIError) {
        when {
            restError.code == 4021 || restError.code == 4050 -> {
                Log.d(TAG, "Not able to write someone else is writing in it.")
                // The copy is taken before the original's resources are removed, so the local
                // content is kept in the default notebook.
                val newNote = owner.noteDataHelper?.copyNoteCard(note.id, owner.noteDataHelper?.getDefaultNoteBook(), null, null)
                newNote?.removed = false;
                newNote?.trashed = false;
                owner.noteDataHelper?.saveNote(newNote)
                newNote?.zNoteGroup?.removed = false;
                newNote?.zNoteGroup?.trashed = false;
                owner.noteDataHelper?.saveNoteGroup(newNote?.zNoteGroup)
                owner.noteDataHelper?.markNoteAsActionConflicted(newNote, true)

                // Resources that already have a remoteId stay on the original; only local-only
                // ones are removed.
                for(res in note.resources) {
                    if (TextUtils.isEmpty(res.remoteId)) {
                        owner.noteDataHelper?.removeResource(res)
                    }
                }
                // Status 19 and status 8004 are saved together on the original before the
                // follow-up item is queued.
                note.constructiveSyncStatus = 19
                note.status = 8004;
                owner.noteDataHelper?.saveNote(note)
                val newSyncItem = ZSyncCapsule()
                newSyncItem.syncType = 309
                newSyncItem.modelId = note.id
                syncHandler.addNewSyncItem(newSyncItem)

                val writeDenySi = ZSyncCapsule()
                writeDenySi.syncType = syncItem.syncType
                // The write-lock-expired packet is keyed by the note id as a string and is only
                // sent through notify.
                writeDenySi.cloudSyncPacket = owner.cloudBroker?.syncCapsuleHelper?.getWriteLockExpiredPacket(note.id.toString())
                syncHandler.notify(writeDenySi)
                // The write lock is revoked for the note id after the notification is sent.
                NoteBookBaseApplication.getInstance().writeLockUtil.writeLockRevoked(note.id.toLong())
                syncHandler.resume(syncItem, false)
            }
            restError.code == 1133 -> {
                // The error code itself is stored as the note status, with status 19 set so the
                // note is not left pending. The item resumes with false, and no copy is made.
                note.status = 1133
                note.constructiveSyncStatus = 19
                owner.noteDataHelper!!.saveNote(note)
                syncHandler.resume(syncItem, false)
            }
            else -> {
                owner.failureHandler?.handleError(call, restError, syncItem, syncHandler);
            }
        }
    }

    override fun onFailure(call: Call<APIJSONResponse>, t: Throwable) {
        owner.cloudBroker?.errorHandle(t, syncItem, syncHandler, call);
    }

    override fun success(response: APIJSONResponse?, headers: Headers?, responseCode: Int) {
        // Only a non-null body with code 200 sets status 19 and resumes with true.
        if (response != null && (response.code == 200)) {
            note!!.constructiveSyncStatus = 19;
            owner.noteDataHelper!!.saveNote(note);
            syncHandler.resume(syncItem, true);
        } else {
            // A failed body leaves the note's stored status unchanged.
            syncHandler.resumeWithFailure(syncItem);
        }
    }

    companion object {
        /**
         * The tag is shared with the broker's name, as in the shared note callback.
         */
        val TAG = "PrivateSharingCloudBroker"
    }
}
