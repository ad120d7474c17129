/*
 * Handles the response to a shared note update. On success the capsule status becomes 8014 and a
 * sync-finished "IN_SYNC" packet is sent for the note. Then, with a body code of 200, the remote
 * id and status 19 are stored; otherwise the note gets status 4. Error codes 4021, 4050 and 1081
 * all keep the local edits in an action-conflicted copy in the default notebook. For 4021 and 4050
 * the original is marked, a follow-up item is queued and the write lock is revoked; for 1081 the
 * original is removed. Other API errors go to the owner's failureHandler.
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
import com.zoho.notebook.nb_sync.sync.models.APINoteCard

import okhttp3.Headers

import retrofit2.Call

/**
 * Handles the response of updating a shared note. When writing is denied, the local
 * changes are kept in a conflicted copy in the default notebook.
 */

internal class UpdateSharedNoteCallback(private val owner: PrivateSharingCloudBroker,
                                        private val zNote: ZNote,
                                        private val syncHandler: SyncHandler,
                                        private val syncItem: ZSyncCapsule,
                                        private val call: Call<APINoteCard>, context: Context)
    : APICallback<APINoteCard>(context) {

    override fun failure(restError: APIError) {
        when {
            restError.code == 4021 || restError.code == 4050 -> {
                Log.d(TAG, "Not able to write someone else is writing in it or no access")
                // The copy is made before the original's resources are touched, so the local edits
                // survive in it; its removed and trashed flags are then cleared whatever state it
                // was copied with.
                val newNote = owner.noteDataHelper?.copyNoteCard(zNote!!.id, owner.noteDataHelper?.getDefaultNoteBook(), null, null)
                newNote?.removed = false
                newNote?.trashed = false
                owner.noteDataHelper?.saveNote(newNote)
                newNote?.zNoteGroup?.removed = false
                newNote?.zNoteGroup?.trashed = false
                // The copy's note group gets the same flags cleared and is saved separately, since
                // saving the note is a separate call.
                owner.noteDataHelper?.saveNoteGroup(newNote?.zNoteGroup)
                owner.noteDataHelper?.markNoteAsActionConflicted(newNote, true)

                // Only resources with an empty remoteId are removed. For example, with three
                // resources of which one has a remote id, two are removed and one stays.
                for(res in zNote!!.resources) {
                    if (TextUtils.isEmpty(res.remoteId)) {
                        owner.noteDataHelper?.removeResource(res)
                    }
                }

                zNote.constructiveSyncStatus = 19
                // The original keeps status 19 together with status 8004 before the follow-up item
                // is queued.
                zNote.status = 8004;
                owner.noteDataHelper?.saveNote(zNote)
                val newSyncItem = ZSyncCapsule()
                // A new item of type 309 is queued for the same note id; the failed item itself is
                // resumed below.
                newSyncItem.syncType = 309
                newSyncItem.modelId = zNote.id
                syncHandler.addNewSyncItem(newSyncItem)

                // This capsule is only passed to notify, not queued. It reuses the failed item's
                // syncType and carries a write-lock-expired packet for the note id.
                val writeDenySi = ZSyncCapsule()
                writeDenySi.syncType = syncItem.syncType
                writeDenySi.cloudSyncPacket = owner.cloudBroker?.syncCapsuleHelper?.getWriteLockExpiredPacket(zNote.id.toString())
                syncHandler.notify(writeDenySi)
                NoteBookBaseApplication.getInstance().writeLockUtil.writeLockRevoked(zNote!!.id.toLong())
                // Both conflict branches resume with false, after the local state has been
                // settled.
                syncHandler.resume(syncItem, false)
            }
            restError.code == 1081 -> {
                Log.d(TAG, "Not able to write, no access.")
                val newNote = owner.noteDataHelper?.copyNoteCard(zNote!!.id, owner.noteDataHelper?.getDefaultNoteBook(), null, null)
                newNote?.removed = false;
                newNote?.trashed = false;
                owner.noteDataHelper?.saveNote(newNote)
                newNote?.zNoteGroup?.removed = false;
                newNote?.zNoteGroup?.trashed = false;
                owner.noteDataHelper?.saveNoteGroup(newNote?.zNoteGroup)
                owner.noteDataHelper?.markNoteAsActionConflicted(newNote, true)

                for(res in zNote!!.resources) {
                    if (TextUtils.isEmpty(res.remoteId)) {
                        owner.noteDataHelper?.removeResource(res)
                    }
                }
                // Here the original is removed rather than marked, so no follow-up item is queued
                // and no write-lock notification is sent.
                owner.noteDataHelper?.removeNote(zNote)
                syncHandler.resume(syncItem, false)
            }
            else -> {
                owner.failureHandler?.handleError(call, restError, syncItem, syncHandler);
            }
        }
    }

    override fun onFailure(call: Call<APINoteCard>, t: Throwable) {
        owner.cloudBroker?.errorHandle(t, syncItem, syncHandler, call);
    }

    override fun success(apijsonResponse: APINoteCard?, headers: Headers, responseCode: Int) {
        // The capsule status and the sync-finished notification are saved and sent before the body
        // is checked, so a non-200 body still sends the IN_SYNC packet.
        syncItem.status = 8014;
        owner.cloudBroker?.syncCapsuleHelper?.saveSyncCapsule(syncItem);
        val si44 = ZSyncCapsule()

        si44.syncType = syncItem.syncType
        si44.cloudSyncPacket = owner.cloudBroker?.syncCapsuleHelper?.getSyncFinishedPacket(zNote!!.id.toString(), "IN_SYNC", "NOTE")
        syncHandler.notify(si44)
        if (apijsonResponse != null && (apijsonResponse.code == 200)) {
            // The server id from the reply becomes the note's remoteId.
            zNote!!.remoteId = apijsonResponse.id
            zNote.constructiveSyncStatus = 19;
            owner.noteDataHelper!!.saveNote(zNote);
            syncHandler.resume(syncItem, true);
        } else {
            // A null body or a code other than 200 leaves the note with status 4.
            zNote!!.constructiveSyncStatus = 4
            owner.noteDataHelper!!.saveNote(zNote);
            syncHandler.resumeWithFailure(syncItem);
        }
    }

    companion object {
        /**
         * The tag matches the broker's name, so these logs appear under the broker's tag.
         */
        val TAG = "PrivateSharingCloudBroker"
    }
}
