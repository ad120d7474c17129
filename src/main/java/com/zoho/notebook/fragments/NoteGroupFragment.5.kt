package com.zoho.notebook.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.guestversions.GuestVersionUtils
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.interfaces.ActionListener
import com.zoho.notebook.interfaces.AllFragInterface
import com.zoho.notebook.interfaces.ProcessStatusListener
import com.zoho.notebook.interfaces.SyncListener
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.analytics.Source
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.utils.FilterModel
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_sync.sync.CloudAdapter
import com.zoho.notebook.utils.KeyBoardUtil
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.u1.RatingListener
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook.widgets.NonAdapterTitleTextView
import com.zoho.notebook.widgets.ZCustomRelativeLayout

// Fragment that shows a notebook's note cards or list.
open class NoteGroupFragment: BaseNotesFragment(), View.OnClickListener, View.OnLongClickListener, RatingListener, SyncListener {
    private var noteGroupList: MutableList<ZNoteGroup> = ArrayList()
    var supportNoteGroupList : SupportNoteGroupList? = null
    var supportNoteGroupGrid : SupportNoteGroupGridKt? = null
    // 500 = grid, 501 = list
    private var mViewMode = 0
    private var mPreLastOnlyForList = -1
    private var mTitle: NonAdapterTitleTextView? = null
    private var mQuoteContainer: View? = null
    private var mNoteEmptyContainer : ZCustomRelativeLayout? = null
    private var mEmptyNoteMsgContainer : View? = null
    private var actionSelect: MenuItem? = null
    private var selectInfo: CustomTextView? = null
    private var actionSearch : MenuItem? = null
    private var actionShortcut : MenuItem? = null
    private var actionView : MenuItem? = null
    private var mAllFragInterface: AllFragInterface? = null
    private var mLoaderView : View? = null
    private var mFilterModel : FilterModel? = FilterModel()
    private var mAccountUtil : AccountUtil? = null
    private var mFunctionalHelper : FunctionalHelper? = null
    private var noteDataHelper : ZNoteDataHelper? = null
    private var mNoteBookId : Long = -1L
    private var isFetching = false
    private var isMove = false

    private fun updateFavouriteStatusInMultiSelect(isFavourite: Boolean) {
        val selectedNoteList = ArrayList<Int>()
        val noteList = ArrayList<ZNoteGroup>()

        // Mode 500 reads selection from the grid adapter and mode 501 from the list adapter; any
        // other mode leaves both lists empty and no note is changed.
        if(mViewMode == 500 && supportNoteGroupGrid != null){
            selectedNoteList.addAll(supportNoteGroupGrid!!.noteGroupGridAdapter.multiSelectedPositionList)
            noteList.addAll(supportNoteGroupGrid!!.noteGroupGridAdapter.noteGroupList)
        }else if(mViewMode == 501){
            supportNoteGroupList?.let {
                selectedNoteList.addAll(it.noteListAdapter.multiselectedList)
                noteList.addAll(it.noteListAdapter.items)
            }
        }

        if(selectedNoteList.size > 0) {
            // Selected positions are mapped back to note ids through the same list they were read
            // from, so both lists must come from the same adapter and view mode.
            val noteIds = NBUtil.getNoteIdFromSelectedNoteGroupList(noteList, selectedNoteList)
            if(noteIds.size > 0){
                zNoteDataHelper.updateFavouriteStatus(noteIds,isFavourite)
                refreshAllNoteCards()
                // Favourite flags are written locally and the cards redrawn before each changed
                // note is queued for sync, one command per note id.
                zNoteDataHelper.updatePatchConstructiveSyncStatus(noteIds)
                noteIds.forEach {
                    sendSyncCommand(322,it)
                }
            }
        }

        // The counter is reset to zero even when nothing was selected, and then multi-select is
        // left.
        selectInfo!!.text = String.format("0 %s", mActivity.resources.getString(R.string.selected_notebook))
        onHomeBackPressed()
    }

    private fun updateParticularNoteWithSync(mNoteId:Long){
        if (mViewMode == 500) {
            supportNoteGroupGrid?.updateParticularNote(mNoteId,-1L)
        }else{
            supportNoteGroupList?.updateParticularNote(mNoteId,-1L)
        }
    }

    private fun updateTitle() {
        KeyBoardUtil.hideSoftKeyboard(mActivity, mTitle)
        mTitle!!.isFocusable = false
    }

    private fun verifyNextFetch(newPatchList: List<*>) {
        // An empty batch means nothing more to fetch, so further fetching is switched off; any
        // non-empty batch, even of one item, keeps it on.
        setEligibleForNextFetch(!(newPatchList.size == 0))
    }

    private fun verifyStorageExceedProcess(){
        (userPreferences).getBooleanValue("spaceNotAvailableDontShowAgain").also {
            var isNoAvailableSpace = false
            if(!it){
                getNoteGroupList().forEach {
                    if(it != null && it.notes != null && it.notes.size > 0){
                        for(note in it.notes){
                            if(note.status != null && note.status.toInt() == 1701){
                                isNoAvailableSpace = true
                                break
                            }
                        }
                        if(isNoAvailableSpace){
                            return@forEach
                        }
                    }
                }
                if(isNoAvailableSpace){
                    // The ordinary tip text is hidden and the dont-show-again link shown in its
                    // place; its click goes to this fragment's onClick.
                    view!!.findViewById<View>(R.id.tip_tv).visibility = View.GONE
                    val dontShowAgainMsg = view!!.findViewById<View>(R.id.dont_show_again_tv)
                    dontShowAgainMsg.visibility = View.VISIBLE
                    dontShowAgainMsg.setOnClickListener(this)
                    setTipContent(mActivity.resources.getString(R.string.no_space_available_tip_title),
                            mActivity.resources.getString(R.string.no_space_available_tip_msg),
                            mActivity.resources.getDrawable(R.drawable.banner_email_confirmation_failure),
                            mActivity.resources.getColor(R.color.error_tip_color))

                    setNoAvailSpaceMsg(mActivity.resources.getString(R.string.no_space_available_tip_msg))
                    showTipView(false)
                }
            }
        }
    }

    fun addLockToNoteBook() {
        if(getCurrentNoteBook() != null) {
            val publicSharedNoteBook = zNoteDataHelper.getPublicSharedNotesForNoteBookId(getCurrentNoteBook().id)
            // Public sharing is switched off for every note in the notebook before locking, and
            // each note is marked dirty so the change is synced.
            for(note in publicSharedNoteBook){
                note.isSharedPublic = false
                note.isDirty = true
                zNoteDataHelper.saveNote(note)
            }
            val privateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
            // If notes in this notebook are shared by the user, locking waits for confirmation,
            // and confirming unshares them first. The steps after this block run at once and do
            // not wait for the dialog.
            if(privateShareDataHelper.isNoteSharedByMeInNotebook(getCurrentNoteBook().id)){
                val alert = CustomAlert(mActivity)
                alert.setCustomMessage(mActivity.resources.getString(R.string.shared_note_multiselect_lock_attempt))
                alert.setPositiveBtnCaption(mActivity.resources.getString(R.string.proceed))
                alert.setNegativeBtnCaption(mActivity.resources.getString(R.string.COM_NOTEBOOK_CANCEL))
                alert.setCustomAlertListener(object : CustomAlert.CustomAlertListener{
                    override fun onPositiveBtnClicked() {
                        val noteList = privateShareDataHelper.getSharedByMeNotesByNoteBookId(getCurrentNoteBook().id)
                        for(note in noteList){
                            privateShareDataHelper.unShareSentNote(note)
                            note.isDirty = true
                            zNoteDataHelper.saveNote(note)
                        }
                        applyLockToNotebook()
                    }

                    override fun onNegativeBtnClicked() {}
                    override fun onCancel() {}
                    override fun onDismiss() {}
                })
                alert.showAlertDialog(mActivity)
            }else{
                applyLockToNotebook()
            }
            // The lock session is expired, the notebook is queued for sync and the menu refreshed
            // on both paths, whether or not the dialog is still open.
            setLockSessionIsExpire()
            sendSyncCommand(105, getCurrentNoteBook().id, false)
            Analytics.logEvent("NOTE_GRID", "NOTEBOOK", "ADD_LOCK", Source.NOTEBOOK_GRID)
            updateLockedNoteSnap(null)
            refreshMenu()
        }
    }

    fun addLockToNotebook() {
        // Only a saved notebook, with an id above zero, is checked for sharing; otherwise it is
        // locked with no prompt.
        if(getNoteBookId() > 0){
            val privateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
            if(privateShareDataHelper.isSharedByMe(getNoteBookId(), 3)){
                val alert = CustomAlert(requireActivity())
                alert.setPositiveBtnCaption(requireActivity().resources.getString(R.string.proceed))
                alert.setNegativeBtnCaption(requireActivity().resources.getString(R.string.COM_NOTEBOOK_CANCEL))
                alert.setCustomMessage(requireActivity().resources.getString(R.string.shared_notebook_lock_attempt))
                alert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                    override fun onPositiveBtnClicked() {
                        lockNotebook()
                    }
                    override fun onNegativeBtnClicked() {}
                    override fun onCancel() { }
                    override fun onDismiss() {}
                })
                alert.showAlertDialog(requireActivity())
            }else {
                lockNotebook()
            }
        }else{
            lockNotebook()
        }
    }

    fun addNewImageNote(data: Intent,
                        processStatusListener: ProcessStatusListener,
                        noteType: String) {
        // Returns early only when extras exist but hold no image path list; null extras still
        // start the task.
        if(data.extras != null && data.extras!!.getStringArrayList("photoCardImagePaths") == null){
            return
        }
        // Image note creation runs on its own thread, and progress is reported through
        // processStatusListener.
        Thread(ImageNoteTask(this,noteType,processStatusListener)).start()
    }

    fun addNewNoteToList(noteId: Long, isEligibleToAddInList: Boolean) {
        if(noteId > 0){
            getFunctionalHelper().addNoteInExistingGroupList(noteId, getNoteGroupList(), isEligibleToAddInList)
            setLowRatingScore()
            setDataModified(true)
            displayEmptyViews()
        }
    }

    fun addNewSketchNoteToList(data: Intent,listener: ActionListener?) {
        val noteId = data.extras!!.getLong("noteId")
        val noteGroupId = data.extras!!.getLong("noteGroupId",  0L)
        // A missing id reads as 0, so both the note id and the group id must be present.
        if(noteId == 0L || noteGroupId == 0L){
            return
        }
        val newNote = getNoteDataHelper().getNoteForId(noteId)
        var noteGroup = getNoteDataHelper().getNoteGroupForId(noteGroupId)
        val notesForNoteGroup = getNoteDataHelper().getNotesForNoteGroup(noteGroupId)
        // Nothing changes unless the note and its group exist and the group holds at least one
        // note.
        if(newNote == null || noteGroup == null || notesForNoteGroup == null || notesForNoteGroup.size == 0){
            return
        }
        setLowRatingScore()
        setDataModified(true)
        // The group is saved with its new sync status before its notes are attached in memory.
        noteGroup.constructiveSyncStatus = 2
        getNoteDataHelper().saveNoteGroup(noteGroup)
        noteGroup.notes = notesForNoteGroup
        // Only the card of the new note has its cache invalidated, so the other cards are not
        // redrawn from scratch.
        for(note in noteGroup.notes){
            if (newNote.id == note.id) {
                note.setShouldInvalidateCache(true)
                break
            }
        }
        (mActivity as BaseActivity).setLatandLong(newNote)
        // Guests get a local version only; signed-in users queue the note for sync.
        if (isGuest()) {
            GuestVersionUtils.createGuestVersion(newNote.id)
        } else {
            sendSyncCommand(301, newNote.id,false)
        }
        // A group with more than one note is already listed and is replaced in place. A group with
        // one note is new and goes to the top, unless the active filter would hide it.
        if(noteGroup.notes.size > 1){
            for(i in getNoteGroupList().indices){
                val data = getNoteGroupList()[i]
                if(noteGroup.id == data.id) {
                    sendSyncCommand(700,noteGroupId)
                    getNoteGroupList()[i] = noteGroup
                    break
                }
            }
        }else if(!isDifferentNoteCreateInFilter(newNote)){
            getNoteGroupList().add(0,noteGroup)
        }
        displayEmptyViews()
        // The listener is skipped when the filter hides the new note, so it never acts on a card
        // that is not shown.
        if(listener != null && !isDifferentNoteCreateInFilter(newNote)) {
            listener.onAction()
        }
    }

    fun copyNotes() {
        // The move/copy flow is delayed by 200 ms. isMove is set to false inside the delayed
        // block, so it is read correctly when the flow runs.
        Handler().postDelayed({
            isMove = false
            performMultiSelectMoveCopyProcess() }, 200)

    }

    fun deleteNotebook() {
        Analytics.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "TRASH", Source.NOTEBOOK_GRID)
        performNotebookDeleteProcess()
    }

    fun disableMenuDuringDrag(){
        actionSearch?.isEnabled = false
        actionView?.isEnabled = false
        actionShortcut?.isEnabled = false
    }


    fun displayEmptyViews() {
        // With no groups, a filtered view shows the no-match message; otherwise it shows the quote
        // and the empty-notebook actions.
        if (getNoteGroupList().size <= 0) {
            mNoteEmptyContainer?.visibility = View.VISIBLE
            if (mFilterModel != null && mFilterModel!!.isApplied) {
                mQuoteContainer?.visibility = View.GONE
                mEmptyNoteMsgContainer?.visibility = View.VISIBLE
            } else {
                setEmptyNoteActionItems()
                mQuoteContainer?.visibility = View.VISIBLE
                mEmptyNoteMsgContainer?.visibility = View.GONE
            }
        } else {
            mQuoteContainer?.visibility = View.GONE
            mNoteEmptyContainer?.visibility = View.GONE
            mEmptyNoteMsgContainer?.visibility = View.GONE
            refreshMenu()
        }
    }

    fun enableMenuDuringDrag(){
        actionSearch?.isEnabled = true
        actionView?.isEnabled = true
        actionShortcut?.isEnabled = true
    }

    override fun executeSyncResponse(cloudAdapter: CloudAdapter, pingLevel: Int) {
        // The incoming adapter and ping level are not forwarded; the base class always receives
        // this fragment's own cloudAdapter with level 2.
        super.executeSyncResponse(this.cloudAdapter, 2)
    }



    fun fetchNotesFromCloud(startPosition: Int): Boolean {
        if (isEligibleToFetchFromCloud() && !isFetching()) {
            setFetching(true)
            // Id -1 means no single notebook is open, so a different command is sent. The fetching
            // flag stays set until it is cleared elsewhere, which stops overlapping requests.
            if (mNoteBookId == -1L) {
                sendSyncCommand(313, mNoteBookId, startPosition, false)
            } else {
                sendSyncCommand(300, mNoteBookId, startPosition, false)
            }
            // True only when a request was actually sent.
            return true
        } else {
            return false
        }
    }

    fun fetchNotesFromLocalDB(startRow: Int): List<*> {
        val noteGroupList: List<ZNoteGroup> = loadNoteForNoteBookId(startRow)
        return noteGroupList
    }

    fun getAccountUtil() : AccountUtil{
        // Created lazily on first use and reused after that.
        if(mAccountUtil == null) {
            mAccountUtil = AccountUtil()
        }
        return mAccountUtil!!
    }

    fun getActionSelect(): MenuItem? {
        return actionSelect
    }



    fun getAllFragInterface(): AllFragInterface? {
        return mAllFragInterface
    }

    fun getCloudAdapter(): CloudAdapter {
        return cloudAdapter
    }

    override fun getFunctionalHelper(): FunctionalHelper {
        if (mFunctionalHelper == null) {
            // The helper reports sync events back to this fragment, which acts as its
            // SyncListener.
            mFunctionalHelper = FunctionalHelper(mActivity)
            mFunctionalHelper!!.setSyncListener(this)
        }
        return mFunctionalHelper!!
    }



    fun getNoteBookId(): Long {
        return mNoteBookId
    }

    fun getNoteDataHelper(): ZNoteDataHelper {
        if (noteDataHelper == null) {
            // Taken from the application on first use and cached here.
            noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
        }
        return noteDataHelper!!
    }

    fun getNoteGroupList(): MutableList<ZNoteGroup> {
        return noteGroupList
    }

    fun getPreLastOnlyForList(): Int {
        return mPreLastOnlyForList
    }

    fun getSelectInfoView(): CustomTextView? {
        return selectInfo
    }

    fun handleDragText(v: View, text: String, isLink: Boolean) {
        // Empty drops are ignored. A drop on the title replaces the notebook title; a drop on the
        // card area creates a new note.
        if(!TextUtils.isEmpty(text)){
            when(v.id){
                R.id.note_card_action_bar_title_edittext -> {
                    if(mTitle != null){
                        mTitle!!.setText(text)
                        setDataModified(true)
                    }
                }
                R.id.note_card_fragment_relative_layout -> {
                    val listener = DragNoteListener(this)
                    var note: ZNote
                    // Links become bookmark notes built from the parsed smart content; other text
                    // becomes a plain text note in this notebook.
                    if (isLink) {
                        Analytics.logEvent("NOTE_GRID", "NOTE_BOOKMARK", "ADD", "DRAG")
                        val smartCardUtils = SmartCardUtils()
                        val data = smartCardUtils.getSmartContentBase(text)
                        note = getNoteDataHelper().createBookmarkNote(data, getNoteBookId(), 0)
                    } else {
                        note = getFunctionalHelper().createTextNote(getNoteBookId(), 0, text, "")
                    }
                    val newNoteId = note.id
                    // An id of 0 means the note was not created, so no card is added.
                    if(newNoteId != 0L){
                        if (mViewMode == 500) {
                            supportNoteGroupGrid?.addNewNote(newNoteId, listener)
                        } else {
                            supportNoteGroupList?.addNewNote(newNoteId, listener)
                        }
                        Analytics.logEvent("NOTE_GRID", "NOTE_CARD", "DRAG_AND_DROP_CONTENT")
                    }
                }
                else -> {}
            }
        }
    }

    fun hideAndChangeFocusForTitle() {
        // Runs only while the title is being edited. An empty title is saved as the untitled
        // string, never as blank.
        if (mTitle!!.isFocusable) {
            if (TextUtils.isEmpty(mTitle!!.text)) {
                mTitle!!.setText(mActivity.resources.getString(R.string.COM_NOTEBOOK_UNTITLED))
            }
            updateTitle()
            saveBookTitle()
        }
    }

    fun hideBottomBar() {
        mAllFragInterface!!.onSetDraggingState(true)
    }

    fun hideLoader() {
        // The loader slides down 300 px and is hidden only when the animation ends; a loader that
        // is already hidden is left alone.
        if(mLoaderView?.visibility == View.VISIBLE) {
            val translate = ObjectAnimator
                    .ofFloat(mLoaderView, "translationY", 0f, 300f)
            translate.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    mLoaderView!!.visibility = View.GONE
                }
            })
            translate.start()
        }
    }

}
