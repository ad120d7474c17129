package com.zoho.notebook.fragments

import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.google.android.material.snackbar.Snackbar
import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.info.NotebookInfoBottomSheet
import com.zoho.notebook.interfaces.AllFragInterface
import com.zoho.notebook.interfaces.MultiWindowAbstractDragListener
import com.zoho.notebook.interfaces.ProcessStatusListener
import com.zoho.notebook.interfaces.SyncListener
import com.zoho.notebook.interfaces.ZNAnimationListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.utils.FilterModel
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_sync.sync.CloudAdapter
import com.zoho.notebook.nb_sync.sync.models.VersionNote
import com.zoho.notebook.sharing.ShareBottomSheet
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.filecard.FileCardSupportUtils
import com.zoho.notebook.utils.u1.RatingListener
import com.zoho.notebook.widgets.NonAdapterTitleTextView
import com.zoho.notebook.widgets.ZCustomRelativeLayout

/**
 * Fragment that shows the note groups of one notebook, or of every notebook when mNoteBookId is
 * -1, and keeps that list in step with sync callbacks from cloudAdapter.
 */
class NoteGroupFragment : BaseNotesFragment(), View.OnClickListener, View.OnLongClickListener,
        RatingListener, SyncListener {

    private lateinit var mFunctionalHelper: FunctionalHelper

    var supportNoteGroupGrid: SupportNoteGroupGridKt? = null
    var supportNoteGroupList: SupportNoteGroupList? = null
    private var mViewMode: Int = 0

    private var noteGroupList: MutableList<ZNoteGroup> = ArrayList()
    private var mFilterModel = FilterModel()
    private var mPreLastOnlyForList :Int = -1
    /**
     * -1 means no single notebook is bound: sync callbacks then refresh every card instead of
     * patching one note, and note filters by notebook are skipped.
     */
    private var mNoteBookId : Long = -1
    private var mNoteBook: ZNotebook? = null
    private var mAllFragInterface: AllFragInterface? = null
    private var mTitle: NonAdapterTitleTextView? = null

    private var shareBottomSheet: ShareBottomSheet? = null
    private var arguments: Bundle? = null
    private var notebookInfoBottomSheet: NotebookInfoBottomSheet? = null
    private var mDeletedNBText: View? = null

    private var actionClear: MenuItem? = null
    private var actionFilter: MenuItem? = null
    private var actionView: MenuItem? = null
    private var actionSortby: MenuItem? = null
    private var actionSelect: MenuItem? = null
    private var actionSearch: MenuItem? = null
    private var actionNoteBookDelete: MenuItem? = null
    private var actionShortcut: MenuItem? = null
    private var actionExport: MenuItem? = null
    private var actionAddLock: MenuItem? = null
    private var actionRemoveLock: MenuItem? = null
    private var actionLockNow: MenuItem? = null


    private var actionInfo: MenuItem? = null
    private var actionMove: MenuItem? = null
    private var actionGroup: MenuItem? = null
    private var actionMarkAsDone: MenuItem? = null
    private var actionNotification: MenuItem? = null
    private var actionFavourite: MenuItem? = null
    private var actionUnFavourite: MenuItem? = null
    private var actionShare: MenuItem? = null
    private var actionDelete: MenuItem? = null
    private var actionCopy: MenuItem? = null
    private var selectInfo: CustomTextView? = null
    private var rootView: View? = null

    private var isModified = false
    private var isFetching = false
    private var snackbarSync: Snackbar? = null
    var isAlreadyReceivedBroadcast: Boolean = false
    private var isMove: Boolean = false
    private var isProcessing: Boolean = false
    private var isCustomArgument: Boolean = false
    private var mImageNoteRequestCode: Int = 0
    private var mImageNoteData: Intent? = null
    private var isMultiTouchStart: Boolean = false
    private var mImageNoteAnimationListener: ZNAnimationListener? = null
    private var isNotebookCoverGen = false
    private var audioHeadBroadcastReceiver: BroadcastReceiver? = null

    private var mQuoteContainer: View? = null
    private var quote: List<String>? = null
    private var mAccountUtil: AccountUtil? = null

    var mTipView: LinearLayout? = null
    private var optionsPopup: PopupWindow? = null

    private var isEligibleForNextFetch = true

    private var noteDataHelper: ZNoteDataHelper? = null
    private var mEmptyNoteMsgContainer: View? = null
    private var mLoaderView: View? = null
    private var mNoteEmptyContainer: ZCustomRelativeLayout? = null

    private var notifier : View? = null

    private val cloudAdapter = object : CloudAdapter() {

        override fun onNoteSync(note: ZNote?, status: Int): Boolean {
            if(!isHidden){
                Log.d("Notes","Notegroup Note Sync: $status")
                // Events are ignored while the fragment is hidden, and for notes of another
                // notebook unless every notebook is shown. The notebookId null check comes before
                // toLong so a note without a notebook is skipped rather than throwing.
                if(note!=null && (mNoteBookId==-1L || note.notebookId != null && note.notebookId.toLong() == mNoteBookId)){
                    // Status 8014 reloads all cards after a one second delay instead of refreshing
                    // sync icons in place; any other status only redraws the sync state of both
                    // grid and list adapters.
                    if(status == 8014){
                        var handler = Handler()
                        handler.postDelayed({ refreshAllNoteCards() },1000)
                    }else {
                        supportNoteGroupGrid?.refreshSyncStatus()
                        supportNoteGroupList?.refreshSyncStatus()
                    }
                }
            }
            return true
        }

        // The snackbar action hands control to the given handler, which reloads the notebook
        private fun showStaticSnackBar(handler: Handler, res: Int) {
            // Only one sync snackbar is shown at a time, so a second event while it is visible
            // neither stacks another nor replaces its handler.
            if (snackbarSync?.isShown == true) {
                return
            }
            // The bottom bar is hidden while the indefinite snackbar is up and shown again from
            // onDismissed, whatever the dismiss reason, so every show is paired with a restore.
            getAllFragInterface().onHideBottomBarWithAnimation(null)
            snackbarSync = Snackbar.make((mActivity as NoteBookActivity).syncCoordinatorView, res, Snackbar.LENGTH_INDEFINITE).setAction(R.string.snackbar_action_reload_notebook) { handler.sendEmptyMessage(0) }
            snackbarSync?.addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    getAllFragInterface().onShowBottomBar()
                    if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
                        Log.d("Notes", "Dismiss called")
                    }
                }
            })

            snackbarSync?.show()
        }

        override fun onNoteCreate(note: ZNote?): Boolean {
            // While the reload snackbar is visible the list is stale, so a new note is not
            // inserted and false is returned.
            if(isSnackBarVisible()){
                return false
            }
            if (note != null) {
                getNoteDataHelper().refreshNote(note)
                // The group is inserted only once: an existing duplicate of it is removed first
                // and it is then added at the top, so the newest group always leads the list. The
                // notifier is moved down by 50dp to announce it.
                if(!isDuplicateAvailable(note) && notifier != null && note.zNotebook != null && (mNoteBookId == note.zNotebook!!.id || mNoteBookId == -1L)){
                    NBUtil.removeDuplicateElements(noteGroupList,note.zNoteGroup)
                    noteGroupList.add(0,note.zNoteGroup)
                    notifier?.visibility = View.VISIBLE
                    ObjectAnimator.ofFloat(notifier,"translationY",DisplayUtils.dpToPx(mActivity,50).toFloat()).start()
                }
            }

            return true
        }

        override fun onNoteUpdate(note: ZNote?, versionNote: VersionNote?): Boolean {
            if (note != null) {
                // With every notebook shown there is no single card to patch, so the whole list is
                // reloaded. The same split is used by the other update, fetch, conflict and
                // reminder callbacks below.
                if (mNoteBookId == -1L) {
                    refreshAllNoteCards()
                } else {
                    onUpdateNote(note)
                }
            }
            return true
        }

        override fun onNoteDelete(note: ZNote?, remoteId: String?): Boolean {
            if (note != null) {
                setDataModified(true)
                onUpdateNote(note)
                // A deleted or trashed note is marked dirty and saved after the view is updated,
                // so the local change is sent again on the next sync.
                note.dirty = true
                getNoteDataHelper().saveNote(note)
            }
            return true
        }

        override fun onNoteTrash(note: ZNote?): Boolean {
            if (note != null) {
                setDataModified(true)
                onUpdateNote(note)
                note.dirty = true
                getNoteDataHelper().saveNote(note)
            }
            return true
        }

        override fun onNoteMove(note: ZNote?): Boolean {
            // A note moved into this notebook cannot be placed in the current list in order, so
            // the user is offered a full reload through the snackbar instead.
            if (note != null && note.notebookId != null && note.notebookId.toLong() == mNoteBookId) {
                showStaticSnackBar(Handler(Handler.Callback { refreshAllNoteCards(); true }), R.string.note_modified)
            }
            return true
        }

        override fun onNoteDetailFetch(note: ZNote?): Boolean {
            if (note != null) {
                if (mNoteBookId == -1L) {
                    refreshAllNoteCards()
                } else {
                    onUpdateNote(note)
                }
            }
            return true
        }

        override fun onNoteAsNotegroupFetch(notebookId: Long, notesGroupList: List<ZNoteGroup>?): Boolean {
            // Results for another notebook are dropped; the loader is hidden only for this
            // notebook's own fetch.
            if (getNoteBookId() == notebookId) {
                hideLoader()
                if (notesGroupList != null && notesGroupList.isNotEmpty()) {
                    val listNotegroup = getNotegroupListForThisNoteBook(notesGroupList!!)
                    if (!listNotegroup.isEmpty()) {
                        // In the all-notebooks view the page is read from the local database,
                        // starting at the current list size as the offset, and only groups not
                        // already listed are appended.
                        if (getNoteBookId() == -1L) {
                            val list = NBUtil.removeDuplicateElements(getNoteGroupList(), fetchNotesFromLocalDB(getNoteGroupList().size))
                            if (list != null && !list.isEmpty()) {
                                getNoteGroupList().addAll(list)
                                refreshAdapterViews()
                            }
                        } else {
                            verifyNextFetch(notesGroupList)
                            addNewItemToCurrentList(notesGroupList)
                        }
                        displayEmptyViews()
                    } else if (isFetching()) {
                        setEligibleForNextFetch(false)
                        setFetching(false)

                    }
                } else if (isFetching()) {
                    setEligibleForNextFetch(false)
                    setFetching(false)

                }
            }
            return true
        }

        override fun onNoteConflicted(note: ZNote?): Boolean {

            if (note != null) {
                if (mNoteBookId == -1L) {
                    refreshAllNoteCards()
                } else {
                    onUpdateNote(note)
                }
            }
            return true
        }

        override fun onNoteDownload(status: Int, note: ZNote?): Boolean {

            // 8002 is the only download status that updates the card; other statuses, such as
            // progress, are ignored.
            if (note != null && status == 8002) {
                onUpdateNote(note)
            }
            return true
        }

        override fun onResourceDownload(status: Int, resource: ZResource?, progress: Int): Boolean {

            if (resource != null && status == 8002) {
                if (mNoteBookId == -1L) {
                    refreshAllNoteCards()
                } else {
                    val note = resource.zNote
                    if (note != null) {
                        // Resources cached on the note are reset so the card is rebuilt from the
                        // newly downloaded resource and not from the old list.
                        note.resetResources()
                        onUpdateNote(note)
                    }
                }
            }
            return true
        }

        override fun onNoteRestore(note: ZNote?): Boolean {
            if (note != null) {
                getNoteDataHelper().refreshNote(note)
                // The restore is applied only when the note belongs to this notebook. The note is
                // put back, saved with destructiveSyncStatus 19, refreshed, and only then is its
                // group put back, so the group sees the saved state.
                if (mNoteBookId == note.zNotebook.id) {
                    getNoteDataHelper().putBackNote(note, false)
                    note.destructiveSyncStatus = 19
                    getNoteDataHelper().saveNote(note)
                    getNoteDataHelper().refreshNote(note)
                    getNoteDataHelper().putBackNoteGroup(note.zNoteGroup, false)
                }
            }
            return true
        }

        override fun onThumbDownloaded(status: Int, note: ZNote?): Boolean {
            if (note != null && status == 8002 && note.notebookId != null && note.notebookId.toLong() == mNoteBookId)
                onUpdateNote(note)
            return true
        }

        override fun onReminderCreate(reminder: ZReminder?): Boolean {
            if (reminder != null) {
                val note = reminder.zNote
                if (note != null) {
                    if (mNoteBookId == -1L) {
                        refreshAllNoteCards()
                    } else {
                        onUpdateNote(note)
                    }
                }
            }
            return true
        }

        override fun onReminderDelete(reminder: ZReminder): Boolean {
            val note = reminder.zNote
            if (note != null) {
                if (mNoteBookId == -1L) {
                    refreshAllNoteCards()
                } else {
                    onUpdateNote(note)
                }
            }
            return true
        }

        override fun onResourceDelete(resource: ZResource?, remoteId: String?): Boolean {
            if (resource != null) {
                if (mNoteBookId == -1L) {
                    refreshAllNoteCards()
                } else {
                    val note = resource.zNote
                    onUpdateNote(note)
                }
            }
            return true
        }

        override fun onNotebookSuggestion(zNote: ZNote?, suggestedNoteBooks: List<ZNotebook>?): Boolean {
            if (mAllFragInterface != null && suggestedNoteBooks != null && !suggestedNoteBooks.isEmpty()) {
                // View mode 500 is the grid; any other value is reported as the list.
                val mode: String = if (mViewMode == 500)
                    "NOTE_GROUP_GRID"
                else
                    "NOTE_GROUP_LIST"
                mAllFragInterface?.showZiaSuggestion(mode, zNote, suggestedNoteBooks[0])
            }
            return true
        }

        override fun onNoteBookUpdate(noteBook: ZNotebook?): Boolean {
            // Only the title of the notebook on screen is updated, and only while the fragment is
            // visible. False is returned here as it is for the group trash and delete events.
            if (getCurrentNoteBook() != null && noteBook != null && !isHidden && getCurrentNoteBook().id == noteBook.id) {
                setNoteBookTitle(noteBook)
            }
            return false
        }

        override fun onGroupTrash(noteGroup: ZNoteGroup?): Boolean {
            // A trashed or deleted group of this notebook makes the list stale, so a reload
            // snackbar is shown rather than changing the list in place.
            if (noteGroup != null && noteGroup.id != null && noteGroup.notebookId.toLong() == mNoteBookId) {
                showStaticSnackBar(Handler(Handler.Callback { refreshAllNoteCards(); true }), R.string.group_deleted)
            }
            return false
        }

        override fun onGroupDelete(noteGroup: ZNoteGroup?, remoteId: String?): Boolean {
            if (noteGroup != null && noteGroup.id != null && noteGroup.notebookId.toLong() == mNoteBookId) {
                showStaticSnackBar(Handler(Handler.Callback { refreshAllNoteCards(); true }), R.string.group_deleted)
            }
            return false
        }

        override fun onSmartContentDownload(note: ZNote?): Boolean {
            if (note != null) {
                if (mNoteBookId == -1L) {
                    refreshAllNoteCards()
                } else {
                    onUpdateNote(note)
                }
            }
            return true
        }

        override fun onGroupCreate(noteGroup: ZNoteGroup?): Boolean {
            if (noteGroup != null && noteGroup.notebookId != null && noteGroup.notebookId.toLong() == mNoteBookId) {
                showStaticSnackBar(Handler(Handler.Callback { refreshAllNoteCards(); true }), R.string.note_modified)
            }
            return true
        }

        override fun onGroupDetailFetch(zNoteGroup: ZNoteGroup?): Boolean {
            if (zNoteGroup != null) {
                if (mNoteBookId == -1L) {
                    refreshAllNoteCards()
                } else {
                    onUpdateNoteGroup(zNoteGroup)
                }
            }
            return true
        }

        override fun onSyncFinished(): Boolean {
            (mActivity as NoteBookActivity).updateLastSyncText()
            return true
        }
    }

    private val mLockSessionBroadCast = object :BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            if (isHidden) {
                return
            }
            // The broadcast may arrive off the UI thread; the lock event touches views, so it runs
            // on the UI thread and only when an intent is present.
            mActivity.runOnUiThread(object : Runnable{
                override fun run() {
                    intent?.let {
                        onLockSessionEvent(it)
                    }
                }
            })
        }
    }

    private val multiWindowAbstractDragListener = object : MultiWindowAbstractDragListener() {
        override fun onDragText(v: View, text: String) {
            super.onDragText(v, text)
            // The third argument tells handleDragText whether the dropped text is plain text
            // (false) or a link (true).
            handleDragText(v, text, false)
        }

        override fun onDragLink(v: View, text: String) {
            super.onDragLink(v, text)
            handleDragText(v, text, true)
        }
    }

    private val mNotificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showOrHideNotificationOptions()
        }
    }

    /**
     * Adds a file as a new card. A placeholder group is created first by showLoadingView, then the
     * file card is saved into that group and the placeholder is swapped for the real group. Any
     * exception is only logged.
     */
    private fun addFileProcess(
            filePath: String?,
            data: Intent,
            noteType: String
    ) {
        try {
            // An empty or null path creates nothing and is only logged.
            if (!TextUtils.isEmpty(filePath)) {
                showLoadingView(object : ProcessStatusListener {
                    override fun onError(error: String?) {
                    }

                    override fun onProcessFinished(obj: Any?) {
                        val zNoteGroup: ZNoteGroup = obj as ZNoteGroup
                        val grpId: Long = zNoteGroup.id
                        // The path and file name are put on the intent before saveFileCard is
                        // called, so the save reads them from the same intent.
                        data.putExtra("filePath", filePath)
                        data.putExtra("fileName", FileCardSupportUtils.getFileName(mActivity, data.data))
                        getFunctionalHelper().saveFileCard(FileCardSupportUtils.getFileName(mActivity, data.data), data, object : ProcessStatusListener {
                            override fun onError(error: String?) {
                            }

                            override fun onProcessFinished(obj: Any?) {
                                val note: ZNote? = obj as ZNote?
                                if (note != null) {
                                    // A note returned without its group object has the group
                                    // looked up by notegroupId, but that lookup only runs when the
                                    // id resolved to -1.
                                    if (note.zNoteGroup == null) {
                                        var groupId = if (note.notegroupId != null) note.notegroupId!!.toLong() else -1
                                        if (groupId == -1L) {
                                            val noteGroup = getNoteDataHelper().getNoteGroupForId(note.notegroupId)
                                            if (noteGroup != null) {
                                                updateLoadingNoteObj(noteGroup)
                                                refreshAdapterViews()
                                                // The save snackbar is shown only in the
                                                // all-notebooks view; inside a single notebook the
                                                // new card is enough.
                                                if (mNoteBookId == -1L && mAllFragInterface != null) {
                                                    mAllFragInterface?.onShowSaveSnackbar()
                                                }
                                            }
                                        }
                                    } else {
                                        updateLoadingNoteObj(note.zNoteGroup)
                                        refreshAdapterViews()
                                        if (mNoteBookId == -1L && mAllFragInterface != null) {
                                            mAllFragInterface?.onShowSaveSnackbar()
                                        }
                                    }
                                } else {
                                    Log.d("FileCard", "Note is null")
                                }
                            }

                        }, grpId, mNoteBookId)
                    }

                }, noteType)
            } else {
                Log.d("FileCard", "File path is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
