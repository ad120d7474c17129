/*
 * Extension functions on NoteCardActivity and ZNoteGroup that drive a note group's card grid:
 * locking and unlocking, building the sorted and filtered card list, handling results returned to
 * the screen, removing cards, setting share menu visibility, replacing an updated group and
 * exporting the group to PDF. Locking starts in performLockOperation, which may first ask to
 * unshare entities shared by the user, then calls applyLock. applyLock either locks the selected
 * cards one by one or hands the whole current group to applyLockIndividualNoteGroup, which sets a
 * sync status and sends a sync command. Most functions read and change the activity's shared
 * noteCardList, noteCardGridAdapter, gridView, noteGroup and noteGroupPosition.
 * populateListWithSort turns each note of the group into its own single-note card through
 * customClone.
 */
package com.zoho.notebook.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import com.zoho.notebook.R
import com.zoho.notebook.fragments.isNoteBookSharedWithMe
import com.zoho.notebook.fragments.isNoteGroupOrParentSharedWithMe
import com.zoho.notebook.interfaces.ZNAnimationListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.helper.getSharedByMeEntities
import com.zoho.notebook.nb_data.utils.FilterModel
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.utils.PdfWriter
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook.widgets.ProgressDialog
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * In multi-select mode noteCardList is reloaded from the adapter so that the adapter's selected
 * positions index the same list. A selected card with the current group's id only gets its first
 * note locked, and only when isAddLock is true and that note is not already locked; with isAddLock
 * false such cards are left unchanged. Other selected cards are passed to
 * applyLockIndividualNoteGroup only when their createdBy is 1. Outside multi-select mode the
 * current noteGroup is handled as a whole.
 */
internal fun NoteCardActivity.applyLock(isAddLock: Boolean) {
    if (gridView.isMultiSelectEnable) {
        val multiSelectPositionSet = ArrayList<Int>()
        this.mLockStatus = true
        noteCardList.clear()
        noteCardList.addAll(noteCardGridAdapter.getNoteGroupList())
        setLowRatingScore()
        // The loop runs over a copy of the adapter's selected positions.
        multiSelectPositionSet.addAll(noteCardGridAdapter.multiSelectedPositionList)
        for (position in multiSelectPositionSet) {
            // Positions outside the reloaded list are skipped; for example, position 5 in a list
            // of 4 cards.
            if (position >= noteCardList.size) {
                continue
            }
            val cardGroup = noteCardList[position] ?: continue
            if (cardGroup.id == noteGroup.id) {
                if (cardGroup.notes != null && cardGroup.notes.isNotEmpty()) {
                    val note = cardGroup.notes[0]
                    zNoteDataHelper.refreshNote(note)
                    if (isAddLock) {
                        if (!note.isLocked) {
                            note.isLocked = isAddLock
                            note.setDirty(true)
                            val status = note.constructiveSyncStatus
                            // A constructiveSyncStatus of 2 is kept; any other value, null
                            // included, becomes 21 before the note is saved and sync command 322
                            // is sent for it.
                            if (status != null && status == 2) {
                                // to do nothing
                            } else {
                                note.constructiveSyncStatus = 21
                            }
                            zNoteDataHelper.saveNote(note)
                            val noteId = note.id
                            sendSyncCommand(322, noteId)
                        }
                    }
                }
            } else if (cardGroup.createdBy != null && cardGroup.createdBy == 1) {
                applyLockIndividualNoteGroup(cardGroup, isAddLock)
            }
        }
        if (gridView.isMultiSelectEnable) {
            revertMultiSelectOptions()
        }

        // After every selected card has been handled, the notebook's modified date is updated and
        // the current group is saved as dirty; the adapter then gets the reloaded list.
        zNoteDataHelper.updateNotebookLastModifiedDate(noteGroup.zNotebook)
        zNoteDataHelper.refreshNoteGroup(noteGroup)

        noteGroup.setDirty(true)
        zNoteDataHelper.saveNoteGroup(noteGroup)
        noteCardGridAdapter.set(noteCardList)
    } else {
        applyLockIndividualNoteGroup(noteGroup, isAddLock)
    }
}

/**
 * Sets the group's lock flag to isAddLock, stamps the modified date with the current time and
 * flags the screen data as changed. A sync status of 2 stays 2 and sends command 700; any other
 * status, null included, is set to 4 and sends command 710. The group is written through
 * updateGroupInDB before the command goes out. A null group does nothing.
 */
private fun NoteCardActivity.applyLockIndividualNoteGroup(noteGroup: ZNoteGroup?, isAddLock: Boolean) {
    if (noteGroup != null) {
        zNoteDataHelper.refreshNoteGroup(noteGroup)
        noteGroup.setIsLocked(isAddLock)
        noteGroup.lastModifiedDate = Date()
        isDataChanged = true
        var command: Int
        val status = noteGroup.constructiveSyncStatus

        //Sync with same api for lock and unlock
        if (status != null && status == 2) {
            command = 700
            noteGroup.setConstructiveSyncStatus(2)
        } else {
            noteGroup.setConstructiveSyncStatus(4)
            command = 710
        }

        updateGroupInDB()
        val pojoId = noteGroup.getId()
        sendSyncCommand(command, pojoId, false)
    }
}

/**
 * Returns a clone of this group that holds only the given note, with its modified, created and
 * access dates and its sort order taken from that note and its title from the group.
 * populateListWithSort sorts these clones, so each card ranks by its own note's values. The clone
 * has its dummy snap turned off and is marked to invalidate its cache.
 */
internal fun ZNoteGroup.customClone(note: ZNote): ZNoteGroup {
    val zNoteGroup = clone() as ZNoteGroup
    zNoteGroup.title = title
    zNoteGroup.lastModifiedDate = note.lastModifiedDate
    zNoteGroup.createdDate = note.createdDate
    zNoteGroup.lastAccessDate = note.lastViewedDate
    zNoteGroup.sortOrder = note.sortOrder
    zNoteGroup.setShowDummyGroupSnap(false)
    zNoteGroup.setShouldInvalidateCache(true)
    val zNotes = ArrayList<ZNote>()
    zNotes.add(note)
    zNoteGroup.notes = zNotes
    return zNoteGroup
}

/**
 * Does nothing without a current group. When adding a lock, the lock session is expired and the
 * notes and groups under this group shared by the user are collected; if there are any, a
 * confirmation dialog is shown and the lock is applied only on Proceed, while Cancel, back or
 * dismiss leave everything as it was. With nothing shared, or when removing a lock, applyLock runs
 * at once with no dialog.
 */
internal fun NoteCardActivity.performLockOperation(isAddLock: Boolean) {
    if (noteGroup == null) {
        return
    }
    if (isAddLock) {
        setLockSessionIsExpire()
        val sharedNotes = ArrayList<ZNote>()
        val sharedNoteGroup = ArrayList<ZNoteGroup>()
        zNoteDataHelper.getSharedByMeEntities(noteGroup, sharedNotes, sharedNoteGroup, privateShareDataHelper)
        if (sharedNotes.size > 0 || sharedNoteGroup.size > 0) {
            CustomAlert(this).apply {
                positiveBtnCaption = resources.getString(R.string.proceed)
                negativeBtnCaption = resources.getString(R.string.COM_NOTEBOOK_CANCEL)
                customMessage = resources.getString(R.string.shared_note_multiselect_lock_attempts)
                setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                    override fun onPositiveBtnClicked() {
                        PrivateShareDataHelper(zNoteDataHelper).run {
                            for (note in sharedNotes) {
                                // A collected note is unshared only when it or its parent is
                                // shared by the user.
                                if (isNoteOrParentSharedByMe(note.id)) {
                                    unShareSentNote(note)
                                }
                            }
                            for (group in sharedNoteGroup) {
                                unShareSentNotegroup(group)
                                if (isNoteOrParentSharedByMe(group.id)) {
                                    unShareSentNotegroup(group)
                                }
                            }
                        }
                        // The lock is applied only after the unshare calls have run, and the lock
                        // menu is refreshed again here because the call after the dialog runs
                        // before the user answers.
                        applyLock(isAddLock)
                        setVisibleLockOption()
                    }

                    override fun onNegativeBtnClicked() {

                    }

                    override fun onCancel() {

                    }

                    override fun onDismiss() {

                    }
                })
            }.also {
                it.showAlertDialog(this)
            }
        } else {
            applyLock(isAddLock)
        }
    } else {
        applyLock(isAddLock)
    }
    // Runs as soon as the dialog is shown or the lock is applied.
    setVisibleLockOption()
}

/**
 * Removes the group with this id from noteCardList, then animates away the cell at
 * noteGroupPosition and checks for the empty view when the animation ends. Any exception is logged
 * and the remaining steps are skipped.
 */
internal fun NoteCardActivity.performMove(groupId: Long) {
    try {
        removeNoteGroupUsingId(groupId)
        gridView?.removeGridCell(noteGroupPosition, object : ZNAnimationListener {
            override fun onAnimationEnd() {
                displayEmptyView(noteCardList)
            }
        })
    } catch (e: Exception) {
        Log.logException(e)
    }
}


/**
 * Returns an empty list when this group's own filterModel is applied and is a collection with
 * favourite or reminder filter. Otherwise the groups fetched for this group's id are turned into
 * cards: each note of the matching group becomes a single-note clone that must pass mFilterModel,
 * and other fetched groups with a parentId above 0 are added as they are. The cards are then
 * sorted by the user's note sort preference.
 */
@SuppressLint("NewApi")
internal fun ZNoteGroup.populateListWithSort(mFilterModel: FilterModel): ArrayList<ZNoteGroup> {
    if (this.filterModel != null && this.filterModel.isApplied && this.filterModel.isOnlyCollectionAndFavOrReminder()) {
        return ArrayList()
    }
    val dataHelper = ZNoteDataHelper.getInstance()
    val privateShareDataHelper = PrivateShareDataHelper(dataHelper)
    val sortBy = NoteBookBaseApplication.getInstance().userPreferences.noteSortBy

    val tempSortNoteGroupList = dataHelper.getSortedNoteGroupsForNoteGroupIdOrder(id, 0, sortBy, mFilterModel)

    val sortNoteGroupList = ArrayList<ZNoteGroup>()
    for (zNoteGroup in tempSortNoteGroupList) {
        if (zNoteGroup.id == id) {
            val noteCount = zNoteGroup.notes.size
            for (i in 0 until noteCount) {
                // A note that throws is logged and skipped, and the remaining notes are still
                // processed.
                try {
                    val note = zNoteGroup.notes[i]
                    // With an applied filter that has only note-type templates, a note is kept
                    // when its template is in the filter. With no templates, it is kept when it
                    // matches any set flag among favourite, reminders and shared by me. With both,
                    // a template match or any flag is enough. For example, a filter with only
                    // isFavourite set and no templates keeps just the favourite notes.
                    if (mFilterModel.isApplied) {
                        if (mFilterModel.isOnlyNoteTypeTemplate()) {
                            if (mFilterModel.isNoteTemplateTypePresent(note.noteTypeTemplateId)) {
                                sortNoteGroupList.add(zNoteGroup.customClone(note))
                            }
                        } else if (mFilterModel.mNoteTypeTemplate.isEmpty()) {
                            val reminders = note.reminders
                            // isReminderEmpty is true when the note has a non-null reminder list
                            // with at least one entry.
                            val isReminderEmpty = reminders != null && !reminders.isEmpty()
                            if ((mFilterModel.isFavourite && note.favorite)
                                || (mFilterModel.isReminders && isReminderEmpty)
                                || (mFilterModel.isSharedByMe && privateShareDataHelper.isSharedByMe(note.id, 1))
                            ) {
                                sortNoteGroupList.add(zNoteGroup.customClone(note))
                            }
                        } else {
                            val reminders = note.reminders
                            val isReminderEmpty = reminders != null && !reminders.isEmpty()
                            if (mFilterModel.isNoteTemplateTypePresent(note.noteTypeTemplateId)
                                || (mFilterModel.isFavourite && note.favorite)
                                || (mFilterModel.isReminders && isReminderEmpty)
                                || (mFilterModel.isSharedByMe && privateShareDataHelper.isSharedByMe(note.id, 1))
                            ) {
                                sortNoteGroupList.add(zNoteGroup.customClone(note))
                            }
                        }
                    } else {
                        sortNoteGroupList.add(zNoteGroup.customClone(note))
                    }
                } catch (e: Exception) {
                    Log.logException(e)
                }

            }
        } else if (zNoteGroup.parentId > 0) {
            // Groups under a parent are left out only when the filter is a collection filter that
            // also asks for favourites or reminders.
            val isFilteredByFavOrReminder = mFilterModel.isCollection && (mFilterModel.isFavourite || mFilterModel.isReminders)
            if (!isFilteredByFavOrReminder) {
                sortNoteGroupList.add(zNoteGroup)
            }
        }
    }

    val sortedNoteList = ArrayList<ZNoteGroup>()

    try {
        // Sort keys: 11 and 10 use lastAccessDate newest or oldest first, 3 and 2 use
        // lastModifiedDate newest or oldest first, 5 and 4 use createdDate newest or oldest first,
        // 6 uses sortOrder highest first, 0 and 7 use title ascending, and any other value uses
        // title descending. Kotlin's sortedBy is stable, so ties keep the fetched order. If
        // sorting throws, the exception is logged and an empty list is returned.
        when (sortBy) {
            11 -> sortedNoteList.addAll(sortNoteGroupList.sortedByDescending { it.lastAccessDate })
            3 -> sortedNoteList.addAll(sortNoteGroupList.sortedByDescending { it.lastModifiedDate })
            5 -> sortedNoteList.addAll(sortNoteGroupList.sortedByDescending { it.createdDate })
            2 -> sortedNoteList.addAll(sortNoteGroupList.sortedBy { it.lastModifiedDate })
            4 -> sortedNoteList.addAll(sortNoteGroupList.sortedBy { it.createdDate })
            6 -> sortedNoteList.addAll(sortNoteGroupList.sortedByDescending { it.sortOrder })
            10 -> sortedNoteList.addAll(sortNoteGroupList.sortedBy { it.lastAccessDate })
            0, 7 -> sortedNoteList.addAll(sortNoteGroupList.sortedBy { it.title })
            else -> sortedNoteList.addAll(sortNoteGroupList.sortedByDescending { it.title })
        }
    } catch (e: Exception) {
        Log.logException(e)
    }

    return sortedNoteList
}

/**
 * When the current group or its parent is shared with the user, only a group delete result is
 * handled, by clearing isFetching and fetching the shared group's notes again. For other groups
 * each flag is checked on its own, so one result can trigger several steps. lockStatus refreshes
 * every card and takes precedence over isDelete and isUpdated. A missing or non-positive
 * noteGroupId is ignored.
 */
internal fun NoteCardActivity.processNoteGroupResult(data: Intent) {
    if (noteGroup != null && noteGroup.id != null && noteGroup.id.isNoteGroupOrParentSharedWithMe()) {
        if (data.getBooleanExtra("isNotegroupDelete", false)) {
            isFetching = false
            fetchNotesFromSharedNotegroup(true)
        }
        return
    }
    if (data.getBooleanExtra("lockStatus", false)) {
        refreshAllNoteCards()
    } else if (data.getBooleanExtra("isDelete", false) || data.getBooleanExtra("isUpdated", false)) {
        val noteGroupId = data.getLongExtra("noteGroupId", -1)
        if (noteGroupId > 0) {
            updateGroup(zNoteDataHelper.getNoteGroupForId(noteGroupId))
        }
    }
    if (data.getBooleanExtra("isNotegroupMove", false)) {
        val noteGroupId = data.getLongExtra("noteGroupId", 0)
        if (noteGroupId > 0) {
            performMove(noteGroupId)
        }
    }
    if (data.getBooleanExtra("isNotegroupDelete", false)) {
        showSnackBar(noteGroupPosition)
    }
    if (data.getBooleanExtra("isNotegroupDeleteFromSync", false)) {
        removeGridCell(true)
    }
}

/**
 * Stops when noteGroupPosition is -1 or the adapter has no item there. After the removal
 * animation, if the removed group's first note is in trash, nothing further happens. Otherwise the
 * group leaves noteCardList. When isMove is false and the current notebook is not shared with the
 * user, a snackbar is shown for the removed position in place of the empty-view check.
 * processNoteGroupResult passes true.
 */
private fun NoteCardActivity.removeGridCell(isMove: Boolean) {
    val deletePosition = noteGroupPosition
    if (deletePosition == -1) {
        return
    }
    deletedNoteGroup = noteCardGridAdapter?.getItem(deletePosition)
    if (deletedNoteGroup == null) {
        return
    }
    gridView?.removeGridCell(deletePosition, object : ZNAnimationListener {
        override fun onAnimationEnd() {
            deletedNoteGroup?.let { deletedGroup ->
                val firstNoteId = if (deletedGroup.notes.isNotEmpty()) deletedGroup.notes?.get(0)?.id else null
                if (firstNoteId != null && firstNoteId > 0) {
                    val firstNote = zNoteDataHelper.getNoteForId(firstNoteId)
                    // A note that is already in trash needs no further handling here
                    if (firstNote?.trashed == true) {
                        return
                    }
                }
                removeNoteGroupUsingId(deletedNoteGroup?.id ?: 0)
                if (!isMove) {
                    // A null notebookId counts as not the user's own notebook, which leads to the
                    // empty-view check.
                    val isOwnNotebook = noteGroup?.notebookId?.let { !it.isNoteBookSharedWithMe() } ?: false
                    if (isOwnNotebook) {
                        showSnackBar(deletePosition)
                        return
                    }
                }
                displayEmptyView(noteCardList)
            }
        }
    })
}

/**
 * Removes every card in noteCardList whose id equals groupId; null cards and cards without an id
 * are skipped. Any exception is logged and not rethrown.
 */
internal fun NoteCardActivity.removeNoteGroupUsingId(groupId: Long) {
    try {
        for (mZNoteGroup in noteCardList) {
            mZNoteGroup?.let {
                it.id?.let { id ->
                    if (id == groupId) {
                        noteCardList.remove(mZNoteGroup)
                    }
                }
            }
        }
    } catch (e: Exception) {
        Log.logException(e)
    }
}

/**
 * The checks run in order and the first match wins. A group without a remoteId only hides Share. A
 * group whose notebookId is set and which, or whose parent, is shared with the user hides Share,
 * Lock, Move, Copy and Delete. The next branch can still be reached when notebookId is null; it
 * also shows Unshare and Collaborators. Any other group shows Share.
 */
internal fun NoteCardActivity.showOrHideShareMenuExt() {
    val privateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
    if (TextUtils.isEmpty(noteGroup.remoteId)) {
       mActionShare?.isVisible = false
    } else if (noteGroup.notebookId != null && privateShareDataHelper.isNoteGroupOrParentSharedWithMe(noteGroup.id)) {
        mActionShare?.isVisible = false
        mAddLockOption?.isVisible = false
        mMoveOption?.isVisible = false
        mCopyOption?.isVisible = false
        mGroupDeleteOption?.isVisible = false
    } else if (privateShareDataHelper.isNoteGroupSharedWithMe(noteGroup.id)) {
        mMoveOption?.isVisible = false
        mCopyOption?.isVisible = false
        mActionShare?.isVisible = false
        mAddLockOption?.isVisible = false
        mGroupDeleteOption?.isVisible = false
        mActionUnShare?.isVisible = true
        mActionShowCollaborators?.isVisible = true
    } else if (privateShareDataHelper.isNotegroupSharedByMe(noteGroup.id)) {
        mActionShare?.isVisible = true
    } else {
        mActionShare?.isVisible = true
    }
    // Collaborators is shown for any group that is shared with the user directly or through its
    // parent, whatever branch ran above.
    if (privateShareDataHelper.isNoteGroupOrParentSharedWithMe(noteGroup.id)) {
        mActionShowCollaborators?.isVisible = true
    }

    // The Share and Collaborators icons are tinted with the theme's menuItemColor, falling back to
    // white in dark mode and black otherwise.
    val color: Int = if (ThemeUtils.isDarkMode()) Color.WHITE else Color.BLACK

    mActionShare?.let {
        setActionbarMenuItemColor(it.icon, ColorUtil.getColorByThemeAttr(this, R.attr.menuItemColor, color))
    }

    mActionShowCollaborators?.let {
        setActionbarMenuItemColor(it.icon, ColorUtil.getColorByThemeAttr(this, R.attr.menuItemColor, color))
    }
}

/**
 * A null group is ignored. The list search, the card swap and the adapter refresh run in a child
 * coroutine on the main thread. The isDataChanged flag and markAsDirty, which applies to the
 * screen's own noteGroup and not the passed group, run on the IO thread and may finish before the
 * list is updated.
 */
internal fun NoteCardActivity.updateGroup(group: ZNoteGroup?) {
    group?.let { mNoteGroup ->
        GlobalScope.launch(Dispatchers.IO) {
            /* Update the list view*/
            // The search, list swap and adapter refresh all run on the main thread.
            launch(Dispatchers.Main) {
                // pos stays -1 when no card has the group's id, and the list is left unchanged;
                // with duplicate ids the last matching index is used.
                var pos = -1
                noteCardList.forEachIndexed { i, zNoteGroup ->
                    if (zNoteGroup?.id == mNoteGroup.id)
                        pos = i
                }
                if (pos >= 0 && pos < noteCardList.size) {
                    mNoteGroup.setDirty(true)
                    mNoteGroup.setShouldInvalidateCache(true)
                    noteCardList[pos] = mNoteGroup
                    noteCardGridAdapter?.set(noteCardList)
                }
            }
            isDataChanged = true
            this@updateGroup.noteGroup?.let {
                zNoteDataHelper?.markAsDirty(it)
            }
        }
    }
}

/**
 * Writes the group's notes into one PDF in the app's storage folder, named after the group: the
 * group title, then each note as the single-note export writes it (its title, except for document
 * and image notes, then its content). Locked notes are left out. The work runs off the main
 * thread behind a progress dialog; the listener gets the saved file's path and the group id on
 * the main thread, and is not called when nothing could be saved.
 */
internal fun NoteCardActivity.onPdfExport(listener: ExportWebView.ExportWebViewListener, noteGroup: ZNoteGroup?) {
    val group = noteGroup ?: return
    val groupId = group.id ?: return
    // Notes whose lock flag is false or null are kept.
    val notes = group.notes?.filter { it.isLocked() != true } ?: emptyList()
    // When no note is left, no dialog is shown and the listener is not called.
    if (notes.isEmpty()) {
        return
    }
    // One font size is used for text, checklist and password notes.
    val fontSize = 15
    val groupTitle = if (TextUtils.isEmpty(group.title)) getString(R.string.COM_NOTEBOOK_UNTITLED) else group.title
    val progressDialog = ProgressDialog(this, R.style.AppProgressDialogTheme, false)
    progressDialog.show()
    GlobalScope.launch(Dispatchers.IO) {
        var filePath: String? = null
        val pdfWriter = PdfWriter()
        try {
            // The text note fonts (bold and italic too) are loaded once for the whole document.
            pdfWriter.initializeFonts(this@onPdfExport, "note/mixed")
            pdfWriter.setPdfTitle(groupTitle, this@onPdfExport)
            for (note in notes) {
                // A note without a template type is skipped entirely, its title included.
                val type = note.zNoteTypeTemplate?.type ?: continue
                if (!TextUtils.isEmpty(note.title) && type != "note/document" && type != "note/image") {
                    pdfWriter.setPdfTitle(note.title, this@onPdfExport)
                }
                when (type) {
                    "note/text", "note/mixed" -> pdfWriter.setTextNoteStrAsParagraph(note, fontSize,
                            if (note.hasWebContent == true) null else SpannableString(note.content ?: ""), this@onPdfExport)
                    "note/image", "note/document" -> pdfWriter.createImageOrSketchNoteAsPdf(note, this@onPdfExport, false)
                    "note/sketch" -> pdfWriter.createImageOrSketchNoteAsPdf(note, this@onPdfExport, true)
                    "note/checklist" -> pdfWriter.createPdfUsingChecklist(note, fontSize, this@onPdfExport)
                    "note/password" -> pdfWriter.createPdfUsingPasswordCard(note.getzPassword(), fontSize)
                }
            }
            // The file name comes from the group title, or the untitled caption when the title is
            // empty, made valid as a file name.
            val path = StorageUtils.getInstance().storagePath + File.separator + CommonUtils.getValidFileName(groupTitle) + ".pdf"
            pdfWriter.saveAndCloseDocument(path)
            // filePath is set only after saving returns, so any exception before that leaves it
            // null and the listener is not called.
            filePath = path
        } catch (e: Exception) {
            Log.logException(e)
        }
        // The dialog is dismissed and the undefined-character check runs on the main thread
        // whether or not the export succeeded.
        launch(Dispatchers.Main) {
            progressDialog.dismiss()
            pdfWriter.checkForUndefinedCharacters(this@onPdfExport)
            if (filePath != null && File(filePath).exists()) {
                listener.onPdfDocSaved(filePath, groupId)
            }
        }
    }
}
