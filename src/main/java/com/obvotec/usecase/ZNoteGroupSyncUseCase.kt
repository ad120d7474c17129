package com.obvotec.usecase

import android.content.Context
import android.text.TextUtils
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.usecase.helper.ZUseCaseDataHelper
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.syncmanager.NoteGroupSyncAdapter

class ZNoteGroupSyncUseCase(
    val context: Context,
    val zEntityUCHelper: ZEntityUCHelper,
    val loginPreferences: LoginPreferences,
    val userPreferences: UserPreferences,
    val userRepo: UserDBRepoHelper,
    val zUseCaseDataHelper: ZUseCaseDataHelper
) : NoteGroupSyncAdapter() {

    private val syncManager by lazy {
        SyncManagerFactory.getStore()
    }

    private val storageUtils: com.zoho.notebook.nb_core.utils.StorageUtils by lazy {
        StorageUtils(context)
    }

    private fun getCurrentScreenCA(): CloudAdapter? {
        // The current screen's adapter is returned only when it is a CloudAdapter, and null
        // otherwise.
        val currentScreenCA = NoteBookBaseApplication.getInstance().currentScreenCA
        return currentScreenCA as? CloudAdapter
    }

    override suspend fun createCollection(): Long {
        // This always returns 0, whatever the input.
        return 0
    }

    // Updates an existing local note group from the remote card once its pending sync has finished.
    suspend fun copy(znew: ZNoteGroup, syncCard: ZNNoteCard, parentAction: (pZNotegroup: ZNoteGroup?) -> Unit) {
        val zNoteGroupSyncUseCase = zEntityUCHelper.zNoteGroupUseCase
        val kFlags = znew.constructiveSyncStatus
        // Both gates return early unless the status is exactly 19, so nothing is written to the
        // group, its notes or the view data while a constructive or destructive sync is still
        // pending.
        if (kFlags == null || kFlags != 19) {
            Log.d("Notes", "Constructive Sync Pending for NoteGroup")
            return
        }
        val rFlags = znew.destructiveSyncStatus
        if (rFlags == null || rFlags != 19) {
            Log.d("Notes", "Destructive Sync Pending for NoteGroup")
            return
        }
        // Both fields already hold 19 at this point, so these two writes do not change them.
        znew.constructiveSyncStatus = 19
        znew.destructiveSyncStatus = 19
        znew.createdDate = com.obvotec.util.DateUtils.convertRemoteDateStringToDate(syncCard.createdTime)
        znew.lastModifiedDate = com.obvotec.util.DateUtils.convertRemoteDateStringToDate(syncCard.modifiedTime)
        val zNotebook = syncCard.notebookId?.let { zEntityUCHelper.zNoteBookUseCase.getNoteBookForRemoteId(it) }
        if (zNotebook != null) {
            znew.zNotebook = zNotebook
        }
        // Active and trashed notes alike come out untrashed with destructive status 19, and each
        // note is saved on its own before the group itself is saved.
        for (zNote in znew.getNotes()) {
            zNote.isTrashed = false
            zNote.destructiveSyncStatus = 19
            zEntityUCHelper.zNoteUseCase.saveNote(zNote)
        }
        for (zNote2 in znew.getTrashedNotes()) {
            zNote2.isTrashed = false
            zNote2.destructiveSyncStatus = 19
            zEntityUCHelper.zNoteUseCase.saveNote(zNote2)
        }
        znew.remoteId = syncCard.collectionId
        znew.isDirty = true
        znew.isTrashed = false
        znew.isRemoved = false
        znew.isLocked = syncCard.isLocked ?: false
        znew.title = syncCard.name
        znew.createdBy = 1
        if (!TextUtils.isEmpty(syncCard.parentId)) {
            // A blank parentId leaves parentId as it was; a parent not found locally is created as
            // an "Untitled" placeholder in the card's notebook, or with an empty notebook id when
            // the card has none.
            var parentZNoteGroup = syncCard.parentId?.let { zNoteGroupSyncUseCase.getNoteGroupByRemoteId(it) }
            if (parentZNoteGroup == null) {
                parentZNoteGroup = createNoteGroup(syncCard.parentId, syncCard.notebookId ?: "", "Untitled")
                // Only a newly created parent is reported
                if (parentZNoteGroup != null) {
                    parentAction(parentZNoteGroup)
                }
            }
            // If creating the placeholder returned null, parentId is set to null.
            znew.parentId = parentZNoteGroup?.id
        }
        // A missing isConflict counts as false, just as a missing isLocked does above.
        zNoteGroupSyncUseCase.markNoteGroupAsActionConflicted(znew, syncCard.isConflict ?: false)
        zNoteGroupSyncUseCase.saveNoteGroup(znew)
        // The shared check needs the id assigned by saveNoteGroup, so it must run after the save;
        // with no id the group is treated as not shared with the current user.
        val isSharedWithMe = znew.id?.let { zEntityUCHelper.zSharedUseCase.isNoteSharedWithMe(it.toLong()) } ?: false
        zEntityUCHelper.zViewPojoUseCase.updateViewPojoAndSearchPojo(znew, isSharedWithMe)
    }

    // Creates and stores a new local note group from the remote card.
    suspend fun createNoteGroup(zncard: ZNNoteCard, parentAction: (ZNoteGroup?) -> Unit): ZNoteGroup? {
        // Unlike copy, this sets no isDirty flag and starts at status 19 with no pending-sync
        // check.
        val zNoteGroupUseCase = zEntityUCHelper.zNoteGroupUseCase
        val zNoteGroup = ZNoteGroup()
        zNoteGroup.constructiveSyncStatus = 19
        zNoteGroup.destructiveSyncStatus = 19
        zNoteGroup.createdDate = com.obvotec.util.DateUtils.convertRemoteDateStringToDate(zncard.createdTime)
        zNoteGroup.lastModifiedDate = com.obvotec.util.DateUtils.convertRemoteDateStringToDate(zncard.modifiedTime)
        zNoteGroup.lastAccessDate = com.obvotec.util.DateUtils.convertRemoteDateStringToDate(zncard.lastAccessedTime)
        // name comes from StorageUtils.getFileName(), not from the card, and title is taken from
        // the card's name below.
        zNoteGroup.name = StorageUtils.getFileName()
        val zNotebook = zncard.notebookId?.let { zEntityUCHelper.zNoteBookUseCase.getNoteBookForRemoteId(it) }
        if (zNotebook != null) {
            zNoteGroup.zNotebook = zNotebook
        }
        zNoteGroup.remoteId = zncard.collectionId
        zNoteGroup.isTrashed = false
        zNoteGroup.isRemoved = false
        zNoteGroup.isLocked = zncard.isLocked ?: false
        zNoteGroup.title = zncard.name
        zNoteGroup.createdBy = 1
        if (!TextUtils.isEmpty(zncard.parentId)) {
            // Parent handling is the same as in copy: a blank parentId leaves the parent unset.
            var parentZNoteGroup = zncard.parentId?.let { zNoteGroupUseCase.getNoteGroupByRemoteId(it) }
            if (parentZNoteGroup == null) {
                parentZNoteGroup = createNoteGroup(zncard.parentId, zncard.notebookId ?: "", "Untitled")
                // Only a newly created parent is reported
                if (parentZNoteGroup != null) {
                    parentAction(parentZNoteGroup)
                }
            }
            zNoteGroup.parentId = parentZNoteGroup?.id
        }
        zNoteGroupUseCase.markNoteGroupAsActionConflicted(zNoteGroup, zncard.isConflict ?: false)
        zNoteGroupUseCase.saveNoteGroup(zNoteGroup)
        val isSharedWithMe = zNoteGroup.id?.let { zEntityUCHelper.zSharedUseCase.isNoteSharedWithMe(it.toLong()) } ?: false
        zEntityUCHelper.zViewPojoUseCase.updateViewPojoAndSearchPojo(zNoteGroup, isSharedWithMe)
        return zNoteGroup
    }
}
