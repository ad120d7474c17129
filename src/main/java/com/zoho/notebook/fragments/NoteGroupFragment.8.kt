package com.zoho.notebook.fragments

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.guestversions.GuestVersionUtils
import com.zoho.notebook.interfaces.AllFragInterface
import com.zoho.notebook.interfaces.ProcessStatusListener
import com.zoho.notebook.interfaces.SyncListener
import com.zoho.notebook.interfaces.ZNAnimationListener
import com.zoho.notebook.nb_core.extensions.appendEmptyDiv
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.utils.FilterModel
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.filecard.FileCardUtils
import com.zoho.notebook.utils.u1.RatingListener
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook.widgets.ZCustomRelativeLayout

class NoteGroupFragment : BaseNotesFragment() , View.OnClickListener, RatingListener,
        View.OnLongClickListener, SyncListener {

    private var rootView: View? = null
    private var mNoteEmptyContainer: ZCustomRelativeLayout? = null


    internal var supportNoteGroupList: SupportNoteGroupList? = null
    internal var supportNoteGroupGrid: SupportNoteGroupGridKt? = null
    private var mViewMode: Int = 0


    private var mFilterModel = FilterModel()
    private var isModified = false

    private var isMultiTouchStart = false

    private var isCustomArgument = false
    private var arguments: Bundle? = null
    private var mImageNoteData: Intent? = null
    private var mImageNoteAnimationListener: ZNAnimationListener? = null
    private var mImageNoteRequestCode: Int = 0
    private var mAllFragInterface: AllFragInterface? = null

    private var mNoteBookId = -1L

    private var noteGroupList = arrayListOf<ZNoteGroup>()

    fun performMultiSelectLockOperation(isAddLock: Boolean) {
        setDataModified(true)
        setLowRatingScore()
        val selectedList = arrayListOf<Int>()

        if (isAddLock) {
            setLockSessionIsExpire(false)
            // The lock session is marked active only if the preference still reports it as not
            // expired after the reset above.
            if (!userPreferences.isLockSessionExpired()) {
                userPreferences.setBooleanValue("PREFERENCE_LOCK_SESSION_STATUS", true)
            }
        }

        // 500 is the grid view mode and 501 the list mode; each keeps its own selected positions
        // in its adapter.
        if (mViewMode == 500) {
            supportNoteGroupGrid?.noteGroupGridAdapter?.multiSelectedPositionList?.let {
                selectedList.addAll(it)
            }

        } else {
            supportNoteGroupList?.noteListAdapter?.multiselectedList?.let {
                selectedList.addAll(it)
            }
        }

        if (selectedList.size > 0) {
            val sharedNoteList = arrayListOf<ZNote>()
            // The groups are copied before the alert opens, so the indexes in selectedList keep
            // pointing at the same groups even if the live list changes before the user confirms.
            val groupList = ArrayList<ZNoteGroup>(getNoteGroupList())
            for ( i in selectedList) {
                // The size check uses the live list while the lookup uses the copy; an index past
                // the live size is skipped instead of throwing.
                if (i < getNoteGroupList().size) {
                    val noteGroup = groupList[i]
                    // Shared notes are only collected when adding a lock; removing a lock leaves
                    // sharedNoteList empty and goes straight to applyLock.
                    if (noteGroup.notes != null && noteGroup.notes.size > 0) {
                        for (note in noteGroup.notes) {
                            if (isAddLock) {
                                val privateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
                                if (privateShareDataHelper.isNoteSharedByMe(note.id)) {
                                    sharedNoteList.add(note)
                                }
                            }
                        }
                    }

                }
            }
            // When any selected note is shared by this user, locking waits for confirmation; on
            // proceed those notes are unshared first, then locked. Cancel or dismiss locks
            // nothing.
            if (sharedNoteList.size > 0) {
                val customAlert = CustomAlert(mActivity)
                customAlert.setPositiveBtnCaption(mActivity.getResources().getString(R.string.proceed))
                customAlert.setNegativeBtnCaption(mActivity.getResources().getString(R.string.COM_NOTEBOOK_CANCEL))
                customAlert.setCustomMessage(mActivity.getResources().getString(R.string.shared_note_multiselect_lock_attempt))
                customAlert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                    override fun onPositiveBtnClicked() {

                        for (note in sharedNoteList) {
                            // Sharing is checked again at confirm time, so a note unshared while
                            // the dialog was open is not unshared a second time.
                            val privateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
                            if (privateShareDataHelper.isNoteSharedByMe(note.id)) {
                                privateShareDataHelper.unShareSentNote(note)
                            }
                        }
                        applyLock(selectedList, groupList, isAddLock)
                    }

                    override fun onNegativeBtnClicked() {
                    }

                    override fun onDismiss() {
                    }

                    override fun onCancel() {
                    }
                })
                customAlert.showAlertDialog(mActivity)
            } else {
                applyLock(selectedList, groupList, isAddLock)
            }

        }
    }

    fun processBookmarkOrForkResults(noteId: Long) {
        val note = zNoteDataHelper.getNoteForId(noteId)
        if (note != null &&note.notegroupId != null && note.notegroupId > 0) {
            // -1 means no single notebook is shown, so the whole card list is reloaded; otherwise
            // only the affected group is refreshed in the current view.
            if (mNoteBookId == -1L) {
                refreshAllNoteCards()
            } else {
                if (mViewMode == 500) {
                    updateNoteGroup(note.notegroupId)
                    refreshAdapterViews()

                } else {
                    val noteGroup = zNoteDataHelper.getNoteGroupForId(note.notegroupId)
                    // In list mode the group is re-read from the database and expanded so the
                    // bookmarked or forked note is visible when it replaces the old row.
                    noteGroup.isCollapsed = false
                    supportNoteGroupList?.replaceNotegroup(noteGroup)
                }
            }
        }
    }

    fun processFileCardResult(data: Intent?, requestCode: Int) {
        data?.let {
            // 0 stands for "no note id"; an existing note is edited and synced, while 0 with
            // request code 1048 or 1006 creates a new card from the picked file.
            val noteId = it.getLongExtra("noteId", 0)
            val secretCardLockStatus = it.getBooleanExtra("lockStatus", false)
            if (secretCardLockStatus) {
                setDataModified(true)
                refreshAllNoteCards()
            }
            if (it.getBooleanExtra("noteForked", false)
                || it.getBooleanExtra("convertToTextCard", false)) {
                processBookmarkOrForkResults(noteId)
            }
            if (noteId != 0L) {
                handleEditNoteAndSync(it, noteId)
            } else {
                if (requestCode == 1048 || requestCode == 1006) {
                    functionalHelper.canAddNewFileCard(mActivity, it, "", object : ProcessStatusListener {
                        // outputFields is expected to be the file path as a String, or null; a
                        // null result skips every branch and nothing is created or logged.
                        override fun onProcessFinished(outputFields: Any?) {
                            if (outputFields != null) {
                                val path = outputFields as String?
                                if (!TextUtils.isEmpty(path)) {
                                    // A path equal to "FILE_SIZE_EXCEED" (case ignored) marks an
                                    // oversized file; it returns before any card is created or
                                    // analytics logged.
                                    if(path!!.equals("FILE_SIZE_EXCEED",true)) return
                                    if (FileCardUtils.isImageFile(path)) {
                                        // The incoming intent is reused and extended with the
                                        // image extras, so the caller's Intent object is modified.
                                        val intent = it
                                        intent.putExtra("selectImageFromFile", true)
                                        intent.putExtra("fileExtension", FileCardUtils.getExtensionFromPath(path))
                                        val list = ArrayList<String>()
                                        list.add(path)
                                        intent.putStringArrayListExtra("photoCardImagePaths", list)
                                        Analytics.logEvent(if(mViewMode == 500) "NOTE_GRID" else "NOTE_LIST", "NOTE_IMAGE", "CREATE")
                                        if (mViewMode == 500) {
                                            supportNoteGroupGrid?.imageProcessFromCameraOrHandDraw(intent,false,"note/image")
                                        } else {
                                            supportNoteGroupList?.imageProcessFromCameraOrHandDraw(intent,false,"note/image")
                                        }
                                    } else if (FileCardUtils.isVcfFile(path)) {
                                        val note = functionalHelper.createContactCard(path, getNoteBookId(), 0)
                                        if (note != null) {
                                            val noteGroup = note.zNoteGroup
                                            // resetNotes runs on the new group before it is
                                            // inserted into the grid or list.
                                            noteGroup.resetNotes()
                                            if (mViewMode == 500) {
                                                supportNoteGroupGrid?.addNewNoteToGridView(noteGroup)
                                            } else if (mViewMode == 501) {
                                                supportNoteGroupList?.addNewNoteToListView(noteGroup)
                                            }
                                        }
                                        Analytics.logEvent(if(mViewMode == 500) "NOTE_GRID" else "NOTE_LIST", "NOTE_CONTACT", "CREATE")
                                    } else if (FileCardUtils.isSupportedAudioFile(path)) {
                                        val note = functionalHelper.createAudioNote(getNoteBookId(), 0, path)
                                        if (note != null) {
                                            val noteGroup = note.zNoteGroup
                                            noteGroup.resetNotes()
                                            if (mViewMode == 500) {
                                                supportNoteGroupGrid?.addNewNoteToGridView(noteGroup)
                                            } else if (mViewMode == 501) {
                                                supportNoteGroupList?.addNewNoteToListView(noteGroup)
                                            }
                                        }
                                        Analytics.logEvent(if(mViewMode == 500) "NOTE_GRID" else "NOTE_LIST", "NOTE_AUDIO", "CREATE")
                                    } else {
                                        if (FileCardUtils.isZNoteFile(path)) {
                                            importZNote(path)
                                        } else {
                                            Analytics.logEvent(if(mViewMode == 500) "NOTE_GRID" else "NOTE_LIST", "NOTE_FILE", "CREATE")
                                            addFileProcess(path, it, "note/file")
                                        }
                                    }
                                }
                            }
                        }

                        override fun onError(errMsg: String?) {
                            Toast.makeText(mActivity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                            Log.d("Error File card", errMsg)
                        }
                    })
                }
            }
        }
    }

    fun processGalleryData(data: Intent?, requestCode: Int, listener: ZNAnimationListener?) {
        // The intent, listener and request code are kept in fields so
        // processUploadImageSettingResult can use them after the photo size setting screen
        // returns.
        mImageNoteData = data
        mImageNoteAnimationListener = listener
        mImageNoteRequestCode = requestCode
        if (userPreferences.isShowImageUploadSetting()) {
            functionalHelper.startPhotoSizeSetting(mActivity, true)
        } else {
            processGalleryResults()
        }
    }

    fun processImageCardResult(data: Intent, requestCode: Int, listener: ZNAnimationListener?) {
        mImageNoteData = data
        mImageNoteAnimationListener = listener
        mImageNoteRequestCode = requestCode
        // A restart request opens a new image note in this notebook and skips both table scan and
        // upload handling.
        if(data.getBooleanExtra("restartActivity", false)){
            functionalHelper.createNewNote(mActivity, mNoteBookId, "note/image", 0)
            return
        }

        if (data.getBooleanExtra("scanTable", false)) {
            val cardHtml = data.getStringExtra("scanTableData")
            val text = KtExtensions.removeHtmlTag(cardHtml)
            // Scanned table HTML is reduced to plain text, then an empty div is appended before
            // the text note is created.
            val note = functionalHelper.createTextNote(currentNoteBook.id, 0, appendEmptyDiv(text),"")
            note?.let {
                when (mViewMode) {
                    500 -> {
                        supportNoteGroupGrid?.addNewNote(note.id) {
                            // The save snackbar is only shown for the all-notes view (mNoteBookId
                            // == -1).
                            if (mNoteBookId == -1L) {
                                mAllFragInterface?.onShowSaveSnackbar()
                            }
                        }
                    }
                    501 -> {
                        supportNoteGroupList?.addNewNote(note.id) {
                            if (mNoteBookId == -1L) {
                                mAllFragInterface?.onShowSaveSnackbar()
                            }
                        }
                    }
                }
            }
        } else {
            if (userPreferences.isShowImageUploadSetting()) {
                // PDF saves skip the photo size screen even when that setting is on, since no
                // image resizing applies.
                if (data.getBooleanExtra("saveAsPdf", false)) {
                    processUploadImageSettingResult()
                } else {
                    functionalHelper.startPhotoSizeSetting(mActivity, false)
                }
            } else {
                processUploadImageSettingResult()
            }
        }
    }

    fun processUploadImageSettingResult() {
        if (mViewMode == 500) {
            supportNoteGroupGrid?.processImageCardResult(mImageNoteRequestCode, mImageNoteData, mImageNoteAnimationListener)
        } else if (mViewMode == 501) {
            supportNoteGroupList?.processImageCardResult(mImageNoteRequestCode, mImageNoteData, mImageNoteAnimationListener)
        }
    }

    fun refreshAllNoteCards() {
        // Loads notes for notebook id 0, then resets paging so the next scroll fetch starts fresh.
        setNoteGroupList(loadNoteForNoteBookId(0))
        refreshAdapterViews()
        setDefaultValueForFetching()
    }

    fun refreshMenu() {
        hideAllMenu();
        // The grid is checked first; the list's multi-select is only considered when the grid is
        // absent or not in multi-select.
        if (supportNoteGroupGrid != null && supportNoteGroupGrid?.getGridView() != null && supportNoteGroupGrid?.getGridView()?.isMultiSelectEnable()!!) {
            enableMultiSelectMenu();
        } else if (supportNoteGroupList != null && supportNoteGroupList?.getListView() != null
                && supportNoteGroupList?.getListView()?.isMultiSelectEnable()!!) {
            enableMultiSelectMenu();
        } else {
            enableDefaultMenu();
        }
    }

    fun removeLockFromNoteBook() {
        if (currentNoteBook != null) {
            setDataModified(true)
            functionalHelper.removeNotebookLock(currentNoteBook, mActivity)
            updateAllNoteSnap()
        }
    }

    fun removeNoteGroup(zNoteGroupToBeRemoved: ZNoteGroup?) {
        // Removes by equality from the in-memory list only; nothing is deleted from storage.
        this.noteGroupList.remove(zNoteGroupToBeRemoved)
    }

    fun removeNoteGroupUsingId(noteGroupId: Long?) {
        if (noteGroupId != null && getNoteGroupList().size > 0) {
            for (group in getNoteGroupList()) {
                if (group.id == noteGroupId) {
                    removeNoteGroup(group)
                    // Only the first group with a matching id is removed.
                    break
                }
            }
        }
    }

    fun saveImageToDatabase(data: Intent?, processStatus: ProcessStatusListener?, notegroupId: Long, isGalleryImages:Boolean) {

        if (data == null) return

        // Image processing runs on the thread pool; results are saved and synced on the main
        // thread in onPostExecute.
        object : AsyncTask<Void, Void, Any?>() {

            private fun processResult(noteObj: ZNote) {
                noteDataHelper.updateViewPojoAndSearchPojo(noteObj)
                noteDataHelper.saveNote(noteObj)
                // Location and sync are skipped when the fragment has no activity, but the note is
                // still saved and the listener notified.
                mActivity?.let {
                    (it as BaseActivity).setLatandLong(noteObj)
                    if (isGuest) {
                        GuestVersionUtils.createGuestVersion(noteObj.id)
                    } else {
                        (mActivity as BaseActivity).sendSyncCommand(301, noteObj.id, false)
                    }
                }
                processStatus?.onProcessFinished(noteObj)
            }

            override fun doInBackground(vararg p0: Void?): Any? {
                Analytics.logEvent(if(mViewMode == 500) "NOTE_GRID"
                else "NOTE_LIST", "NOTE_IMAGE", "CREATE")

                return functionalHelper.imageProcessFromPhotocard(data, mNoteBookId, notegroupId, false, mActivity, isGalleryImages)
            }

            override fun onPostExecute(result: Any?) {
                super.onPostExecute(result)
                if(result != null) {
                    if(result is ZNote) {
                        processResult(result)
                    } else if (result is java.util.ArrayList<*>) {
                        val list = result as ArrayList<ZNote>
                        val noteGroupList = arrayListOf<ZNoteGroup>()
                        for(note in list) {
                            processResult(note)
                            val group = noteDataHelper.getNoteGroupForId(note.notegroupId)
                            noteGroupList.add(group)
                        }

                        if(noteGroupList.size>0) {
                            // Groups already in the current list are filtered out first, and null
                            // entries are skipped, so a group is never shown twice.
                            val result = NBUtil.removeDuplicateElements(getNoteGroupList(), noteGroupList)
                            for (it in result) {
                                if (it != null) {
                                    // Inserting each at index 0 leaves the remaining groups in
                                    // reverse order at the top.
                                    getNoteGroupList().add(0, it)
                                }
                            }
                            refreshListOrGrid()
                        }
                    }
                }
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        // The argument is ignored; this fragment always registers for sync communication.
        super.setCanRegisterSyncCommunicator(true)
    }

    override fun sendSyncCommandForNoteCreate(noteId: Long) {
        val note = zNoteDataHelper.getNoteForId(noteId)
        // Checklist and mixed notes send no create command here. Unlike the update path, a missing
        // note is not null-checked.
        if (!note.isAssociatedFile("note/checklist") && !note.isAssociatedFile("note/mixed")) {
            if (isGuest) {
                GuestVersionUtils.createGuestVersion(note.id)
            } else {
                sendSyncCommand(301, noteId, false)
            }
        }
    }

    override fun sendSyncCommandForNoteUpdate(noteId: Long) {
        val note = zNoteDataHelper.getNoteForId(noteId)
        if (note != null) {
            // Mixed, checklist and image notes send no update command (305) here.
            if (!note.isAssociatedFile("note/mixed")
                    && !note.isAssociatedFile("note/checklist")
                    && !note.isAssociatedFile("note/image")) {
                if (isGuest) {
                    GuestVersionUtils.createGuestVersion(note.id)
                } else {
                    sendSyncCommand(305, noteId)
                }
            }
        }
    }

    fun setCustomArguments(mArguments: Bundle?) {
        // New arguments reset the filter, clear the modified flag and restart paging.
        mFilterModel.refresh()
        setDataModified(false)
        isCustomArgument = true
        arguments = mArguments
        setDefaultValueForFetching()
    }

    fun setDataModified(dataModified: Boolean) {
        isModified = dataModified
    }

    fun setDarkorLightTheme() {
        val primaryColorDrawable = ColorDrawable(ColorUtil.getColorByThemeAttr(mActivity, R.attr.colorPrimary, R.color.application_container_background_color))

        if (rootView != null) {
            rootView?.setBackground(primaryColorDrawable)
        }

        mNoteEmptyContainer?.setBackground(primaryColorDrawable)
    }

    fun setDefaultValueForFetching() {
        setFetching(false)
        setEligibleForNextFetch(true)
        // -1 resets the list's last-seen position and 0 the grid's, so the next end-of-scroll
        // triggers a fetch.
        setPreLastOnlyForList(-1)
        supportNoteGroupGrid?.getGridView()?.setPreLast(0)
    }

    fun setIsMultiTouchStart(isMultiTouchStart: Boolean) {
        this.isMultiTouchStart = isMultiTouchStart
    }

    /**
     * Groups with null or empty notes are dropped, so the stored list holds only groups that have
     * at least one note.
     */
    fun setNoteGroupList(noteGroupList: List<ZNoteGroup>) {
        val result = arrayListOf<ZNoteGroup>()
        for(i in noteGroupList) {
            i.notes?.let {
                if(it.size != 0) {
                    result.add(i)
                }
            }
        }
        // A new list replaces the old one; references held from getNoteGroupList() no longer
        // reflect later changes.
        this.noteGroupList = result
    }
}
