package com.zoho.notebook.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.android.tools.r8.GeneratedOutlineSupport
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.filter.ZFilterBottomSheetListener
import com.zoho.notebook.interfaces.AllFragInterface
import com.zoho.notebook.interfaces.SyncListener
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.analytics.Source
import com.zoho.notebook.nb_data.html.HtmlHelper
import com.zoho.notebook.nb_data.utils.FilterModel
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.nb_core.utils.ActionModeCallbackUtil
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.utils.u1.RatingListener
import com.zoho.notebook.widgets.NonAdapterTitleTextView

import java.util.ArrayList
import java.util.Date

open class NoteGroupFragment : BaseNotesFragment(), View.OnClickListener, View.OnLongClickListener, RatingListener, SyncListener {

    internal var supportNoteGroupList: SupportNoteGroupList? = null
    internal var supportNoteGroupGrid: SupportNoteGroupGridKt? = null

    private var mAllFragInterface: AllFragInterface? = null

    private var mTitle: NonAdapterTitleTextView? = null
    private var selectInfo: CustomTextView? = null

    private var mViewMode: Int = 0
    private var mNoteBook : ZNotebook?=null
    private var noteGroupList: MutableList<ZNoteGroup> = ArrayList()

    private var mFilterModel: FilterModel? = FilterModel()

    private var mNoteBookId: Long=-1
    private var actionView: MenuItem? = null
    private var actionFilter: MenuItem? = null
    private var actionSearch: MenuItem? = null
    private var actionSortby: MenuItem? = null
    private var actionSelect: MenuItem? = null
    private var actionDelete: MenuItem? = null
    private var actionFavourite: MenuItem? = null
    private var actionUnFavourite: MenuItem? = null
    private var actionAddLock: MenuItem? = null
    private var actionRemoveLock: MenuItem? = null
    private var actionNoteBookDelete: MenuItem? = null
    private var actionLockNow: MenuItem? = null
    private var actionInfo: MenuItem? = null
    private var actionShortcut: MenuItem? = null
    private var actionGroup: MenuItem? = null
    private var actionCopy: MenuItem? = null
    private var actionExport: MenuItem? = null
    private var actionMove: MenuItem? = null
    private var arguments: Bundle? = null
    private var quote: List<String>? = null

    // Adds a placeholder note group shown while the new note is being created.
    private fun addLoadingNoteObj(noteType: String?): ZNoteGroup {
        // The group is saved before it gets its note, so it has a stored identity while the
        // placeholder note with id 0 and status 8005 marks it as still loading.
        val group = ZNoteGroup()
        group.setZNotebook(currentNoteBook)
        getNoteDataHelper().saveNoteGroup(group)
        val note = ZNote()
        note.setId(0L)
        note.setStatus(8005)
        val notes = ArrayList<ZNote>()
        notes.add(note)
        group.setNotes(notes)
        // The placeholder is only shown at the top when the new note type would pass the active
        // filter.
        if (!isDifferentNoteCreateInFilter(noteType)) {
            getNoteGroupList().add(0, group)
        }
        return group
    }

    private fun addNewItemToCurrentList(newPatchList: List<*>?) {
        // Moves the server fetch offset past this page when every item in it is already shown,
        // then asks the server for the next page. This keeps paging going instead of stopping on a
        // page of duplicates. For example, offset 40 and a page of 20 known groups refetch from
        // offset 60. A null result returns at once without touching the offset.
        val uniqueList = NBUtil.removeDuplicateElements(noteGroupList, newPatchList) ?: return
        if (uniqueList.size > 0) {
            // Appends into the fragment's own list and hands the whole list to the visible
            // adapter, so only the adapter for the current mode (500 grid, 501 list) is updated.
            if (mViewMode == 500 && supportNoteGroupGrid != null) {
                noteGroupList.addAll(uniqueList as Collection<ZNoteGroup>)
                supportNoteGroupGrid!!.addNextPatchToList(noteGroupList)
            } else if (mViewMode == 501 && supportNoteGroupList != null) {
                noteGroupList.addAll(uniqueList as Collection<ZNoteGroup>)
                supportNoteGroupList!!.addNextPatchToList(noteGroupList)
            }
        } else {
            val currentNoteBook = currentNoteBook
            if (currentNoteBook != null) {
                val offsetValue: Int = currentNoteBook.getNoteOffset()
                currentNoteBook.setNoteOffset(offsetValue + newPatchList!!.size)
                getNoteDataHelper().saveNoteBook(currentNoteBook)
                fetchNotesFromCloud(currentNoteBook.getNoteOffset())
            }
        }
    }

    private fun applyLock(selectedList: List<Int>, groupList: List<ZNoteGroup>, isAddLock: Boolean) {
        val noteIdList = ArrayList<Long>()
        val mEditedList = ArrayList<ZNoteGroup>()
        // Positions past the fragment's current list size are skipped, although the group is read
        // from groupList, so both lists are expected to line up by index.
        for (i in selectedList) {
            if (i < getNoteGroupList().size) {
                val mNoteGroup = groupList[i]
                if (mNoteGroup.getNotes() != null && mNoteGroup.getNotes().size > 0) {
                    for (mNote in mNoteGroup.getNotes()) {
                        // Adding a lock marks every note, but removing one only touches notes that
                        // are locked now. This way, unlocked notes are not made dirty or sent to
                        // sync.
                        if (isAddLock || mNote.isLocked()) {
                            mNote.setLocked(isAddLock)
                            mNote.setDirty(true)
                            mNote.setLastModifiedDate(Date())
                            mNote.setConstructiveSyncStatus(21)
                            noteIdList.add(mNote.id)
                        }
                    }
                    mNoteGroup.setLastModifiedDate(Date())
                    mNoteGroup.setIsLocked(isAddLock)
                    // Only multi-note groups are made dirty here; for a single note the note's own
                    // dirty flag carries the change.
                    if (mNoteGroup.getNotes().size > 1)
                        mNoteGroup.setDirty(true)
                    mEditedList.add(mNoteGroup)
                }
            }
        }
        if (mEditedList.size > 0) {
            zNoteDataHelper.saveBulkNoteGroup(mEditedList)
        }
        setNoteGroupList(groupList)
        onHomeBackPressed()
        updateLockedNoteSnap(null)
        // The notebook date is updated only when at least one note changed, and the notebook is
        // taken from the first group.
        if( noteIdList.size > 0 && groupList.size > 0) {
            zNoteDataHelper.updateNotebookLastModifiedDate(groupList[0].getZNotebook())
        }
        updateAndsendLockOperationSync(noteIdList, isAddLock)
    }

    private fun applyLockToNotebook() {
        setDataModified(true)
        // Both adapters get the updated notebook because either view may be holding a copy of it,
        // whichever mode is showing.
        currentNoteBook!!.setLocked(true)
        getNoteDataHelper().updateNotebook(currentNoteBook!!)
        if (supportNoteGroupGrid != null && supportNoteGroupGrid!!.noteGroupGridAdapter != null) {
            supportNoteGroupGrid!!.noteGroupGridAdapter!!.setCurrentNotebook(currentNoteBook)
        }
        if (supportNoteGroupList != null && supportNoteGroupList!!.noteListAdapter != null) {
            supportNoteGroupList!!.noteListAdapter!!.setCurrentNotebook(currentNoteBook)
        }
        // The lock session is expired right after locking, so the notebook's content is no longer
        // open without unlocking.
        setLockSessionIsExpire()
        sendSyncCommand(105, currentNoteBook!!.getId()!!, false)
        Analytics.logEvent("NOTE_GRID",
            "NOTEBOOK",
            "ADD_LOCK",
            Source.NOTEBOOK_GRID)
        updateLockedNoteSnap(null)
        refreshMenu()
    }

    private fun copyQuote() {
        val clipboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Needs a quote with at least two parts; the clipboard text is "text - author" built from
        // elements 0 and 1.
        val clip = ClipData.newPlainText("quote", quote!![0] + " - " + quote!![1])
        clipboard.setPrimaryClip(clip)
    }

    private fun createTextNote(quote: List<String>): ZNote {
        val mContent = quote[0] + " " + quote[1]
        // -1 means the all-notes view with no single notebook, so the note goes to the default
        // notebook.
        val notebookId = if (mNoteBookId == -1L)
            getNoteDataHelper().getDefaultNoteBook().getId()
        else
            mNoteBookId
        val mNote = getNoteDataHelper().createEmptyNote(notebookId.toLong(), 0L, "note/mixed")
        mNote.setTitle("")
        val htmlContent = HtmlHelper.encloseWithBlockQuotes(mContent)
        val dataArray = HtmlHelper.getJSONForHTML(mActivity, htmlContent, -1L, zNoteDataHelper)

        // Element 1 of the converted array is the editor structure and element 0 the short text;
        // the same structure is stored again below as a separate EDITOR_JSON record tied to the
        // note.
        mNote.setShortStructure(dataArray!![1])
        mNote.setShortContent(dataArray[0])
        mNote.setConstructiveSyncStatus(2)
        // The note is ordered and saved before its content and structure are saved, since those
        // records point back to the saved note.
        getNoteDataHelper().setOrderNSaveNote(mNote)
        getNoteDataHelper().saveContent(mNote, htmlContent)
        val structuredContent = ZStructuredContent()
        structuredContent.setName(StorageUtils.getFileName())
        structuredContent.setParentName(mNote.getName())
        structuredContent.setStructureType("EDITOR_JSON")
        structuredContent.setStructureObject(dataArray[1], mActivity)
        structuredContent.setZNote(mNote)
        zNoteDataHelper.saveZStructureContent(structuredContent)
        getNoteDataHelper().updateViewPojoAndSearchPojo(mNote)
        return mNote
    }

    private fun deleteOrMove(data: Intent, mNoteId: Long) {
        if (mViewMode == 500) {
            if (supportNoteGroupGrid != null) {
                supportNoteGroupGrid!!.performDeleteProcess(data, mNoteId)
            }
        } else if (supportNoteGroupList != null) {
            supportNoteGroupList!!.performDeleteProcess(data, mNoteId, false)
        }
    }

    private fun enableBackArrowForAllNotes() {
        // The back arrow replaces the hamburger only in the all-notes view; a real notebook id
        // keeps the default toolbar.
        if (mNoteBookId == -1L) {
            mAllFragInterface!!.onDisplayHamburgerToArrow({
                mAllFragInterface!!.onLockDrawer()
                mAllFragInterface!!.onHideDrawerIcon()
                mAllFragInterface!!.onSetHomeUp()
            }, 0)
        }
    }

    private fun enableDefaultMenu() {
        if (isNoteAvailable()) {
            if (actionView != null) {
                actionView!!.isVisible = true
                if (mViewMode == 501) {
                    actionView!!.title = mActivity.resources.getString(R.string.grid_view_notebook)
                    actionView!!.setIcon(R.drawable.ic_gridview_all_black__outline_24dp)
                } else {
                    actionView!!.title = mActivity.resources.getString(R.string.list_view_notebook)
                    actionView!!.setIcon(R.drawable.ic_listview_all_black_24dp)
                }
                setActionbarMenuItemColor(actionView!!.icon, -0x1000000)
            }
            actionSearch?.isVisible = true
            actionFilter?.isVisible = true
            actionSortby?.isVisible = true
        } else {
            // With no notes showing, search and filter stay visible only while a filter is
            // applied, so the user can still clear it.
            if (mFilterModel != null && mFilterModel!!.isApplied()) {
                actionSearch?.isVisible = true
                actionFilter?.isVisible = true
            }
        }
        if (mNoteBookId != -1L) {
            actionInfo?.isVisible = true
            if (actionShortcut != null) {
                val arguments = this.arguments
                // The shortcut option is hidden when this screen was itself opened from a
                // shortcut, and also when there are no arguments.
                if (arguments != null && !arguments.getBoolean("isFromShortcut", false)) {
                    actionShortcut!!.isVisible = true
                }
            }
            if (currentNoteBook != null) {
                if (currentNoteBook!!.isLocked()) {
                    // Lock now is offered only on a locked notebook that is currently open without
                    // the lock screen and only when lock mode is turned on.
                    if (actionLockNow != null && !isNeedToShowLockActivity(currentNoteBook)
                        && userPreferences.isLockModeEnable()) {
                        actionLockNow!!.isVisible = true
                    }
                    actionRemoveLock?.isVisible = true
                } else {
                    actionAddLock?.isVisible = true
                }
                if (actionNoteBookDelete != null && currentNoteBook!!.getDeletable()) {
                    actionNoteBookDelete!!.isVisible = true
                }
            }
        }
        showOrHideNotificationOptions()
    }

    private fun enableMultiSelectMenu() {
        val selectedPositions = ArrayList<Int>()
        val groupList = ArrayList<ZNoteGroup>()
        if (mViewMode == 500 && supportNoteGroupGrid != null) {
            selectedPositions.addAll(supportNoteGroupGrid!!.noteGroupGridAdapter!!.multiSelectedPositionList)
            groupList.addAll(supportNoteGroupGrid!!.noteGroupGridAdapter!!.noteGroupList)
        } else if (mViewMode == 501 && supportNoteGroupList != null) {
            selectedPositions.addAll(supportNoteGroupList!!.noteListAdapter!!.multiselectedList)
            groupList.addAll(supportNoteGroupList!!.noteListAdapter!!.items)
        }
        actionSelect?.isVisible = true
        if (selectedPositions.size > 0) {
            if (actionDelete != null) {
                actionDelete!!.isVisible = true
                val defaultColor = if (ThemeUtils.isDarkMode()) -1 else -0x1000000
                setActionbarMenuItemColor(actionDelete!!.icon,
                    ColorUtil.getColorByThemeAttr(mActivity, R.attr.menuItemColor, defaultColor))
            }
            val noteIds = NBUtil.getNoteIdFromSelectedNoteGroupList(groupList, selectedPositions)
            // Favourite and unfavourite are shown only for a uniform selection; a mixed selection
            // shows neither. The same applies to the lock actions below.
            if (isAllNotesAreFavourites(noteIds)) {
                actionUnFavourite?.isVisible = true
            } else if (isAllNotesAreUnFavourites(noteIds)) {
                actionFavourite?.isVisible = true
            }
            if (isAllNotesAreLocked(noteIds)) {
                actionRemoveLock?.isVisible = true
            } else if (actionAddLock != null && isAllNotesAreUnlocked(noteIds)) {
                // Inside a locked notebook, adding a note lock is offered only when
                // isEligiblePrefForShowLock is false.
                if (currentNoteBook != null && currentNoteBook!!.isLocked()) {
                    if (!isEligiblePrefForShowLock) {
                        actionAddLock!!.isVisible = true
                    }
                } else {
                    actionAddLock!!.isVisible = true
                }
            }
        }
        // Grouping needs at least two selected items and a real notebook, so it never appears in
        // the all-notes view.
        if (mNoteBookId != -1L && selectedPositions.size > 1) {
            actionGroup?.isVisible = true
        }
        actionCopy?.isVisible = true
        actionMove?.isVisible = true
        if (actionExport != null && GeneratedOutlineSupport.outline101()) {
            actionExport!!.isVisible = true
        }
    }

    /**
     * Loaded lazily and cached; -1 resolves to the default notebook, and any other id is looked up
     * once and kept until mNoteBook is reset.
     */
    private val currentNoteBook: ZNotebook?
        get() {
            if (mNoteBook == null) {
                if (mNoteBookId == -1L) {
                    mNoteBook = zNoteDataHelper.getDefaultNoteBook()
                } else {
                    mNoteBook = getNoteDataHelper().getNoteBookForId(mNoteBookId)
                }
            }
            return mNoteBook
        }

    private fun getCurrentView(): View? {
        return this.view
    }

    private fun getNoteCardGroupListFromDB(): List<ZNoteGroup> {
        val list = loadNoteForNoteBookId(0)
        setEmptyNoteActionItems()
        return list
    }

    private fun getNotegroupListForThisNoteBook(notesGroupList: List<ZNoteGroup>?): List<ZNoteGroup> {
        val list = ArrayList<ZNoteGroup>()
        if (notesGroupList != null) {
            // In the all-notes view the input list is returned as it is. Otherwise only non-empty
            // groups of this notebook are kept.
            if (mNoteBookId == -1L) {
                return notesGroupList
            }
            for (group in notesGroupList) {
                if (group.getNotebookId() != null && group.getNotebookId() == mNoteBookId
                    && group.getNotes() != null && group.getNotes().size > 0) {
                    list.add(group)
                }
            }
        }
        return list
    }

    internal fun getNotesFromDB() {
        setNoteGroupList(getNoteCardGroupListFromDB())
    }

    private fun getToolBarView() {
        mTitle = (mActivity as NoteBookActivity).getToolTitle()
        if (mTitle != null)
            mTitle!!.setCustomSelectionActionModeCallback(ActionModeCallbackUtil())
        selectInfo = (mActivity as NoteBookActivity).getSelectInfo()
        (mActivity as BaseActivity).setMultiwindowDragItem(mTitle, multiWindowAbstractDragListener)
    }

    private fun handleAudioNoteResultCode(intent: Intent) {
        if (isVisible) {
            try {
                val audioNoteId = intent.extras!!.getLong("noteId")
                val id = getNoteDataHelper().getNoteForId(audioNoteId).zNotebook.id
                // The audio result is replayed as request 1029 with result -1 only when the note
                // belongs to this notebook or the all-notes view is showing. Lookup failures are
                // logged and ignored.
                if (id!! == getNoteBookId() || getNoteBookId() == -1L)
                    onActivityResult(1029, -1, intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun handleEditNoteAndSync(data: Intent, mNoteId: Long) {
        setDataModified(true)
        val score = data.getIntExtra("score", -1)
        val action = CommonUtils.getCurrentActionFromScore(score)
        when (action) {
            5000, 5002 -> {
                // For actions 5000 and 5002, a move takes precedence over a copy when both flags
                // are set.
                when {
                    data.getBooleanExtra("noteIsMove", false) -> //to move the noteGroup.
                        deleteOrMove(data, mNoteId)
                    data.getBooleanExtra("noteCopied", false) -> {
                        setDataModified(true)
                        refreshAllNoteCards()
                    }
                }
            }
            5001 -> updateParticularNoteWithSync(mNoteId)
            5003, 5004 -> deleteOrMove(data, mNoteId)
        }

        // The snapshot refresh runs after the action handling, so it reloads the note from storage
        // in its final state.
        if (data.getBooleanExtra("isUpdateSnap", false)) {
            val mNote = zNoteDataHelper.getNoteForId(mNoteId)
            updateNoteObj(mNote)
            refreshAdapterViews()
        }
    }

    private fun handleFilter() {
        getFunctionalHelper().showFilterOption(requireActivity(), mFilterModel, object : ZFilterBottomSheetListener {
            override fun onFiltered(model: FilterModel) {
                // The icon is updated before mFilterModel is replaced, so it is set from the
                // previous model.
                setFilterIcon()
                mFilterModel = model
                refreshAllNoteCards()
            }

            override fun onClear() {
                setFilterIcon()
                if (mFilterModel != null) {
                    mFilterModel!!.refresh()
                }
                // Clearing the filter marks the groups of this notebook dirty so the cards are
                // rebuilt without the filter; the all-notes view skips this.
                if (getNoteBookId() != -1L) {
                    zNoteDataHelper.setDirtyForNoteGroupByNBId(getNoteBookId())
                }
                refreshAllNoteCards()
            }
        })
    }

    private fun handleSortBy() {
        // Sort source 2 is used for the all-notes view and 0 for a single notebook.
        val sortSource = if (mNoteBookId == -1L) 2 else 0
        getFunctionalHelper().showSortByActivity(requireActivity(), 1, sortSource) { this.refreshAllNoteCards() }
    }

    private fun handleViewMode() {
        // Switching views is ignored while an animation is running. Otherwise the fetch state is
        // reset before the mode changes, so the new view pages from the start.
        if (isAnimating()) {
            return
        }
        refreshSnapPath()
        isSnackBarVisible()
        hideAndChangeFocusForTitle()
        setDefaultValueForFetching()
        setViewMode()
    }

}
