/*
 * Shows the note groups of one notebook, or of every note when the notebook id is -1, as a grid
 * (view mode 500, drawn by supportNoteGroupGrid) or a list (501, drawn by supportNoteGroupList).
 * Both helpers draw from noteGroupList. performProcess and refreshAllNoteCards fill it from the
 * local database through loadNoteForNoteBookId. fetchNotesFromCloud asks sync for further pages,
 * and the cloudAdapter callbacks merge the answers or refresh single cards. The options menu is
 * cached once in onCreateOptionsMenu and rebuilt by refreshMenu, which hides every item and then
 * shows either the multi-select set or the default set. The flags isFetching,
 * isEligibleForNextFetch, isProcessing and isModified carry paging, snapshot and "changed" state
 * between these paths. onAttach must supply mAllFragInterface and onCreate must read "notebookId"
 * before any view work runs.
 */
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
import com.zoho.notebook.interfaces.NoteBookEventListener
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
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.VersionNote
import com.zoho.notebook.sharing.ShareBottomSheet
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.filecard.FileCardSupportUtils
import com.zoho.notebook.utils.u1.RatingListener
import com.zoho.notebook.widgets.NonAdapterTitleTextView
import com.zoho.notebook.widgets.ZCustomRelativeLayout
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.NoteCardMoveCopyActivity
import com.zoho.notebook.export_import.ZNELEngine
import com.zoho.notebook.export_import.DataExportManager
import com.zoho.notebook.feedback.ZFeedbackActivity
import com.zoho.notebook.filter.ZFilterBottomSheetListener
import com.zoho.notebook.sort.ZSortByBottomSheetListener
import com.zoho.notebook.guestversions.GuestVersionUtils
import com.zoho.notebook.info.NotebookInfoActivity
import com.zoho.notebook.info.NotebookInfoView
import com.zoho.notebook.interfaces.ActionListener
import com.zoho.notebook.nb_core.extensions.appendEmptyDiv
import com.zoho.notebook.nb_core.utils.ActionModeCallbackUtil
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.analytics.Source
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.html.HtmlHelper
import com.zoho.notebook.nb_data.utils.PasswordUtil
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.search.activities.RecentSearchActivity
import com.zoho.notebook.sharing.ShareView
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_data.helper.updateViewPojoAndSearchPojoAsync
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.utils.filecard.FileCardUtils
import com.zoho.notebook.utils.removeNoteDuplicate
import com.zoho.notebook.utils.removeNoteGroupDuplicate
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook.widgets.DeleteAlert
import com.zoho.notebook.widgets.ProgressDialog
import java.util.ArrayList
import java.util.Date
import android.net.Uri
import java.io.File

/**
 * Registers itself as the click and long-click listener for its own views and popups, as the sync
 * listener handed to the grid helper, and as the notebook event listener used by the list's group
 * title editor.
 */
open class NoteGroupFragment : BaseNotesFragment(), View.OnClickListener, View.OnLongClickListener,
        RatingListener, SyncListener, NoteBookEventListener {

    /**
     * Filled lazily by the functionalHelper getter, which also registers this fragment as its sync
     * listener, so read it only through that getter.
     */
    private var mFunctionalHelper : FunctionalHelper? = null

    /**
     * Grid renderer. Every call site here checks or asserts it non-null before use, and mViewMode
     * decides whether it or the list helper receives the work.
     */
    var supportNoteGroupGrid: SupportNoteGroupGrid? = null
    /**
     * List renderer, the counterpart of supportNoteGroupGrid. refreshAdapterViews and
     * onConfigurationChanged update it even while the grid is the visible mode.
     */
    var supportNoteGroupList: SupportNoteGroupList? = null
    /**
     * 500 routes work to the grid helper and 501 to the list helper. It is loaded from
     * userPreferences.viewMode in performProcess and flipped (and saved back) by setViewMode.
     */
    private var mViewMode: Int = 0

    /**
     * The fragment's working list. setNoteGroupList swaps in a new list, so a reference taken
     * earlier through getNoteGroupList stops seeing later changes.
     */
    private var noteGroupList: MutableList<ZNoteGroup> = ArrayList()
    /**
     * loadNoteForNoteBookId sets mCurrentScreen to 2 for all notes and to 0 for a notebook before
     * each query. performProcess, setCustomArguments and the filter sheet's clear action reset it.
     */
    private var mFilterModel = FilterModel()
    /**
     * Reset to -1 by setDefaultValueForFetching whenever paging restarts.
     */
    private var mPreLastOnlyForList :Int = -1
    /**
     * -1 means the all-notes screen. It is read from the "notebookId" argument in onCreate,
     * performProcess and setNoteBookTitle, so a changed argument bundle is picked up on the next
     * of those calls.
     */
    private var mNoteBookId : Long = -1
    /**
     * Cache behind currentNoteBook. performProcess clears it so a newly shown notebook is loaded
     * again.
     */
    private var mNoteBook: ZNotebook? = null
    private var mAllFragInterface: AllFragInterface? = null
    private var mTitle: NonAdapterTitleTextView? = null

    private var shareBottomSheet: ShareBottomSheet? = null
    /**
     * Shadows Fragment.getArguments. setCustomArguments replaces it, and performProcess only
     * rereads the fragment's own bundle when isCustomArgument is false.
     */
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

    /**
     * Returned by isDataModified and handed to the activity on back and on notebook delete.
     * onHomeBackPressed clears it once the screen is left.
     */
    private var isModified = false
    /**
     * True while a cloud page request is out. fetchNotesFromCloud and fetchNotesFromSharedNotebook
     * refuse to send another while it is set.
     */
    private var isFetching = false
    private var snackbarSync: Snackbar? = null
    var isAlreadyReceivedBroadcast: Boolean = false
    /**
     * Set by copyNotes (false) and moveNotes (true) before performMultiSelectMoveCopyProcess reads
     * it. The move/copy screen receives it as "noteIsMove".
     */
    private var isMove: Boolean = false
    /**
     * Guard shared by updateAllNoteSnap and updateLockedNoteSnap, so only one snapshot pass runs
     * at a time. It is cleared by their callbacks, or one second after finishAllNoteSnapUpdate or
     * finishLockedNoteSnapUpdate.
     */
    private var isProcessing: Boolean = false
    /**
     * One-shot flag set by setCustomArguments. performProcess uses it to keep the supplied bundle,
     * and refreshUI uses it to hand that bundle to the grid, before performProcess clears it.
     */
    private var isCustomArgument: Boolean = false
    /**
     * mImageNoteRequestCode, mImageNoteData and mImageNoteAnimationListener keep an image result
     * while the photo size setting screen is open, so processGalleryResults or
     * processUploadImageSettingResult can finish it afterwards.
     */
    private var mImageNoteRequestCode: Int = 0
    private var mImageNoteData: Intent? = null
    private var isMultiTouchStart: Boolean = false
    private var mImageNoteAnimationListener: ZNAnimationListener? = null
    /**
     * Passed to refreshAllNoteBooks when leaving a notebook and cleared afterwards.
     */
    private var isNotebookCoverGen = false
    /**
     * Registered in onCreate with the local broadcast manager and unregistered in onDestroy, so it
     * lives for the whole fragment, not just while resumed.
     */
    private var audioHeadBroadcastReceiver: BroadcastReceiver? = null

    private var mQuoteContainer: View? = null
    /**
     * Two entries: the quote text at index 0 and its author at index 1. setQuote fills it, and the
     * copy, share and add-note actions assume it is already set.
     */
    private var quote: List<String>? = null
    private var mAccountUtil: AccountUtil? = null

    var mTipView: LinearLayout? = null
    private var optionsPopup: PopupWindow? = null

    /**
     * Set false by verifyNextFetch on an empty page and by onError. setDefaultValueForFetching and
     * refreshUI set it true again.
     */
    private var isEligibleForNextFetch = true

    private var noteDataHelper: ZNoteDataHelper? = null
    private var mEmptyNoteMsgContainer: View? = null
    private var mLoaderView: View? = null
    private var mNoteEmptyContainer: ZCustomRelativeLayout? = null

    /**
     * Banner parked 50 dp above its place by onViewCreated. onNoteCreate slides it down, and a tap
     * slides it back and shows the new cards.
     */
    private var notifier : View? = null

    /**
     * Sync callbacks for this screen, handed to the base class by executeSyncResponse. In
     * all-notes mode most note events reload the whole list, because each note is shown in its own
     * group copy. In a notebook they redraw just the affected card.
     */
    private val cloudAdapter = object : CloudAdapter() {

        override fun onNoteSync(note: ZNote?, status: Int): Boolean {
            // Ignored while the fragment is hidden. It applies to any note in all-notes mode,
            // otherwise only to notes of this notebook.
            if(!isHidden){
                Log.d("Notes","Notegroup Note Sync: $status")
                if(note!=null && (mNoteBookId==-1L || note.notebookId != null && note.notebookId.toLong() == mNoteBookId)){
                    // Status 8014 reloads every card one second later. Any other status only
                    // redraws the sync state of the cards in both helpers.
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
            // Only one reload snackbar at a time. An event arriving while one is shown is dropped,
            // and its handler never runs.
            if (snackbarSync?.isShown == true) {
                return
            }
            // The bottom bar is hidden for the snackbar, and the dismiss callback shows it again
            // whatever the dismiss reason was.
            getAllFragInterface()!!.onHideBottomBarWithAnimation(null)
            snackbarSync = Snackbar.make((mActivity as NoteBookActivity).syncCoordinatorView, res, Snackbar.LENGTH_INDEFINITE).setAction(R.string.snackbar_action_reload_notebook) { handler.sendEmptyMessage(0) }
            snackbarSync?.addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    getAllFragInterface()!!.onShowBottomBar()
                    if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
                        Log.d("Notes", "Dismiss called")
                    }
                }
            })

            snackbarSync?.show()
        }

        override fun onNoteCreate(note: ZNote?): Boolean {
            // isSnackBarVisible also dismisses a showing snackbar. When it reports one, the new
            // note is not added here.
            if(isSnackBarVisible()){
                return false
            }
            if (note != null) {
                getNoteDataHelper().refreshNote(note)
                // The note's group is put at the head of noteGroupList only if no card for that
                // group is on screen yet and the note belongs here (or the screen is all notes).
                // Adapters are not refreshed here, and the notifier banner waits for a tap to show
                // it.
                if(!isDuplicateAvailable(note) && notifier != null && note.zNotebook != null && (mNoteBookId == note.zNotebook!!.id || mNoteBookId == -1L)){
                    NBUtil.removeDuplicateElements(noteGroupList,note.zNoteGroup)
                    noteGroupList.add(0,note.zNoteGroup)
                    notifier?.visibility = View.VISIBLE
                    ObjectAnimator.ofFloat(notifier,"translationY",DisplayUtils.dpToPx(mActivity,50).toFloat()).start()
                }
            }

            return true
        }

        // All notes reloads the list, because there every card is a per-note copy of its group. In
        // a notebook only this card is redrawn.
        override fun onNoteUpdate(note: ZNote?, versionNote: VersionNote?): Boolean {
            if (note != null) {
                if (mNoteBookId == -1L) {
                    refreshAllNoteCards()
                } else {
                    onUpdateNote(note)
                }
            }
            return true
        }

        // The card is redrawn and the note is then saved marked dirty, and the screen counts as
        // modified for the notebooks screen.
        override fun onNoteDelete(note: ZNote?, remoteId: String?): Boolean {
            if (note != null) {
                setDataModified(true)
                onUpdateNote(note)
                note.dirty = true
                getNoteDataHelper().saveNote(note)
            }
            return true
        }

        // Same handling as a delete: mark modified, redraw the card, then save the note dirty.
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
            // Only notes whose notebookId equals this notebook trigger the snackbar. Its reload
            // button runs refreshAllNoteCards through the handler.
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

        // Answer to a page request. It only applies when the notebook id matches the current
        // screen. A null, empty or fully filtered-out page while fetching ends paging (eligible
        // false, fetching false).
        override fun onNoteAsNotegroupFetch(notebookId: Long, notesGroupList: List<ZNoteGroup>?): Boolean {
            if (getNoteBookId() == notebookId) {
                hideLoader()
                if (notesGroupList != null && notesGroupList.isNotEmpty()) {
                    val listNotegroup = getNotegroupListForThisNoteBook(notesGroupList!!)
                    if (!listNotegroup.isEmpty()) {
                        if (getNoteBookId() == -1L) {
                            // All notes reads the next page from the local database starting at
                            // the current count. For example, with 40 groups held, rows from 40 on
                            // are loaded, then deduplicated against the held list and appended.
                            val list = NBUtil.removeDuplicateElements(getNoteGroupList(), fetchNotesFromLocalDB(getNoteGroupList().size))
                            if (list != null && !list.isEmpty()) {
                                getNoteGroupList().addAll(list as Collection<ZNoteGroup>)
                                refreshAdapterViews()
                            }
                        } else {
                            // notesGroupList is non-empty in this branch, so this keeps paging
                            // enabled. addNewItemToCurrentList then appends the unique groups or,
                            // if all were duplicates, skips ahead and fetches again.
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

        // Conflicted notes follow the same rule as updates: a full reload for all notes, a single
        // card redraw in a notebook.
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

            // Only status 8002 redraws the card. There is no all-notes reload here.
            if (note != null && status == 8002) {
                onUpdateNote(note)
            }
            return true
        }

        override fun onResourceDownload(status: Int, resource: ZResource?, progress: Int): Boolean {

            // On status 8002 the note's cached resources are reset first, so the redrawn card
            // reads the downloaded file.
            if (resource != null && status == 8002) {
                if (mNoteBookId == -1L) {
                    refreshAllNoteCards()
                } else {
                    val note = resource.zNote
                    if (note != null) {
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
                // Only a note restored into this notebook is handled. The note is put back, saved
                // with destructive sync status 19, refreshed and then its group is put back. The
                // refresh in between makes putBackNoteGroup see the saved note's group.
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
            // Only for notes of this notebook with status 8002. In all-notes mode nothing is
            // redrawn.
            if (note != null && status == 8002 && note.notebookId != null && note.notebookId.toLong() == mNoteBookId)
                onUpdateNote(note)
            return true
        }

        override fun onReminderCreate(reminder: ZReminder?): Boolean {
            // A reminder change redraws the card that shows the reminder, or reloads all notes.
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
            // In a notebook the resource's note may be null; onUpdateNote ignores null.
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
            // Only the first suggested notebook is offered. The mode string tells the suggestion
            // banner whether the grid or the list is showing.
            if (mAllFragInterface != null && suggestedNoteBooks != null && !suggestedNoteBooks.isEmpty()) {
                val mode: String = if (mViewMode == 500)
                    "NOTE_GROUP_GRID"
                else
                    "NOTE_GROUP_LIST"
                mAllFragInterface?.showZiaSuggestion(mode, zNote, suggestedNoteBooks[0])
            }
            return true
        }

        override fun onNoteBookUpdate(noteBook: ZNotebook?): Boolean {
            // Retitles only while visible and only for the notebook shown. The false return
            // differs from most other callbacks here.
            if (currentNoteBook != null && noteBook != null && !isHidden && currentNoteBook!!.id == noteBook.id) {
                setNoteBookTitle(noteBook)
            }
            return false
        }

        override fun onGroupTrash(noteGroup: ZNoteGroup?): Boolean {
            // A trashed or deleted group of this notebook offers a reload through the snackbar
            // instead of reloading at once.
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
            // A group created elsewhere in this notebook also offers a reload through the
            // snackbar.
            if (noteGroup != null && noteGroup.notebookId != null && noteGroup.notebookId.toLong() == mNoteBookId) {
                showStaticSnackBar(Handler(Handler.Callback { refreshAllNoteCards(); true }), R.string.note_modified)
            }
            return true
        }

        override fun onGroupDetailFetch(zNoteGroup: ZNoteGroup?): Boolean {
            // Unlike note events, this redraws the group's snapshot rather than a single note
            // card.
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

    /**
     * Registered in onResume and unregistered in onPause. Events are ignored while hidden and run
     * on the UI thread because they redraw cards and the menu.
     */
    private val mLockSessionBroadCast = object :BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            if (isHidden) {
                return
            }
            mActivity.runOnUiThread(object : Runnable{
                override fun run() {
                    intent?.let {
                        onLockSessionEvent(it)
                    }
                }
            })
        }
    }

    /**
     * Attached to the title and the root layout. A dropped link becomes a bookmark note and
     * dropped text becomes a text note or the new title (see handleDragText).
     */
    private val multiWindowAbstractDragListener = object : MultiWindowAbstractDragListener() {
        override fun onDragText(v: View, text: String) {
            super.onDragText(v, text)
            handleDragText(v, text, false)
        }

        override fun onDragLink(v: View, text: String) {
            super.onDragLink(v, text)
            handleDragText(v, text, true)
        }
    }

    /**
     * Registered in onResume and unregistered in onPause. It only toggles the notification menu
     * item.
     */
    private val mNotificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showOrHideNotificationOptions()
        }
    }

    /**
     * Works in two stages. A placeholder group is first created on a background thread by
     * LoadingRunnable. Then the file card is saved into that group's id. On failure the
     * placeholder is removed and a toast shown; on success the placeholder is replaced by the
     * saved group. An empty path only logs, and exceptions are printed.
     */
    private fun addFileProcess(
            filePath: String?,
            data: Intent,
            noteType: String
    ) {
        try {
            if (!TextUtils.isEmpty(filePath)) {
                showLoadingView(object : ProcessStatusListener {
                    override fun onError(error: String?) {
                    }

                    override fun onProcessFinished(obj: Any?) {
                        val zNoteGroup: ZNoteGroup = obj as ZNoteGroup
                        val grpId: Long = zNoteGroup.id
                        // The path and display name are put on the same intent that is handed to
                        // saveFileCard.
                        data.putExtra("filePath", filePath)
                        data.putExtra("fileName", FileCardSupportUtils.getFileName(mActivity, data.data))
                        functionalHelper.saveFileCard(FileCardSupportUtils.getFileName(mActivity, data.data), data, object : ProcessStatusListener {
                            override fun onError(error: String?) {
                                removeNoteGroupUsingId(grpId)
                                refreshAdapterViews()
                                displayEmptyViews()
                                Toast.makeText(mActivity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                            }

                            override fun onProcessFinished(obj: Any?) {
                                val note: ZNote? = obj as ZNote?
                                if (note != null) {
                                    // A note returned without its group object has the group
                                    // looked up by notegroupId, when that id is set.
                                    if (note.zNoteGroup == null) {
                                        var groupId = if (note.notegroupId != null) note.notegroupId!! else -1
                                        if (groupId != -1L) {
                                            val noteGroup = getNoteDataHelper().getNoteGroupForId(note.notegroupId)
                                            if (noteGroup != null) {
                                                updateLoadingNoteObj(noteGroup)
                                                refreshAdapterViews()
                                                // The save snackbar is shown only on the all-notes
                                                // screen.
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

    // Adds a placeholder note group shown while the new note is being created.
    private fun addLoadingNoteObj(noteType: String?): ZNoteGroup {
        // The group is saved at once so it has an id; addFileProcess later saves the file card
        // into that id and matches it in updateLoadingNoteObj.
        val group = ZNoteGroup()
        group.setZNotebook(currentNoteBook)
        getNoteDataHelper().saveNoteGroup(group)
        // The single note, with id 0 and status 8005, is never saved. It only lets the card render
        // in its loading state.
        val note = ZNote()
        note.setId(0L)
        note.setStatus(8005)
        val notes = ArrayList<ZNote>()
        notes.add(note)
        group.setNotes(notes)
        // When an active filter excludes this note type, the placeholder is saved and returned but
        // not listed.
        if (!isDifferentNoteCreateInFilter(noteType)) {
            getNoteGroupList().add(0, group)
        }
        return group
    }

    /**
     * Duplicates of held groups are dropped, and a null result means there is nothing to do.
     * Unique groups are appended and the whole list is given to the active helper. If the helper
     * for the current mode is null, nothing is appended.
     */
    private fun addNewItemToCurrentList(newPatchList: List<*>?) {
        val uniqueList = NBUtil.removeDuplicateElements(noteGroupList, newPatchList) ?: return
        if (uniqueList.size > 0) {
            if (mViewMode == 500 && supportNoteGroupGrid != null) {
                noteGroupList.addAll(uniqueList as Collection<ZNoteGroup>)
                supportNoteGroupGrid!!.addNextPatchToList(noteGroupList)
            } else if (mViewMode == 501 && supportNoteGroupList != null) {
                noteGroupList.addAll(uniqueList as Collection<ZNoteGroup>)
                supportNoteGroupList!!.addNextPatchToList(noteGroupList)
            }
        } else {
            // The whole page was already held, so the notebook's stored offset skips past it and
            // the next page is requested. For example, offset 20 with a page of 10 duplicates
            // becomes 30, and the fetch starts at 30. setFetching(false) lets that fetch pass its
            // guard.
            val currentNoteBook = currentNoteBook
            if (currentNoteBook != null) {
                val offsetValue: Int = currentNoteBook.getNoteOffset()
                currentNoteBook.setNoteOffset(offsetValue + newPatchList!!.size)
                getNoteDataHelper().saveNoteBook(currentNoteBook)
                setFetching(false)
                fetchNotesFromCloud(currentNoteBook.getNoteOffset())
            }
        }
    }

    /**
     * Adding a lock touches every note of each selected group. Removing touches only notes that
     * are locked. Each touched note is marked dirty, given the current time and constructive
     * status 21, and its id collected for sync. Positions at or beyond the held list size are
     * skipped.
     */
    private fun applyLock(selectedList: List<Int>, groupList: List<ZNoteGroup>, isAddLock: Boolean) {
        val noteIdList = ArrayList<Long>()
        val mEditedList = ArrayList<ZNoteGroup>()
        for (i in selectedList) {
            if (i < getNoteGroupList().size) {
                val mNoteGroup = groupList[i]
                if (mNoteGroup.getNotes() != null && mNoteGroup.getNotes().size > 0) {
                    for (mNote in mNoteGroup.getNotes()) {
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
                    // Only groups with more than one note are marked dirty themselves.
                    if (mNoteGroup.getNotes().size > 1)
                        mNoteGroup.setDirty(true)
                    mEditedList.add(mNoteGroup)
                }
            }
        }
        if (mEditedList.size > 0) {
            zNoteDataHelper.saveBulkNoteGroup(mEditedList)
        }
        // The list is replaced with the edited copy before leaving multi-select, so the redraw in
        // updateLockedNoteSnap sees the new lock flags.
        setNoteGroupList(groupList)
        onHomeBackPressed()
        updateLockedNoteSnap(null)
        // The notebook's modified date is taken from the first group's notebook and only changes
        // when some note changed.
        if( noteIdList.size > 0 && groupList.size > 0) {
            zNoteDataHelper.updateNotebookLastModifiedDate(groupList[0].getZNotebook())
        }
        updateAndsendLockOperationSync(noteIdList, isAddLock)
    }

    /**
     * Public shares of the notebook's notes are switched off and saved dirty before the lock is
     * set. Both adapters get the updated notebook so they draw the locked state. The session is
     * then expired so locked content is hidden, and the notebook is synced with command 105.
     */
    private fun applyLockToNotebook() {
        setDataModified(true)
        val publicSharedNoteBook = zNoteDataHelper.getPublicSharedNotesForNoteBookId(currentNoteBook!!.id)
        for(note in publicSharedNoteBook){
            note.sharedPublic = false
            note.dirty = true
            zNoteDataHelper.saveNote(note)
        }
        currentNoteBook!!.setLocked(true)
        getNoteDataHelper().updateNotebook(currentNoteBook!!)
        if (supportNoteGroupGrid != null && supportNoteGroupGrid!!.noteGroupGridAdapter != null) {
            supportNoteGroupGrid!!.noteGroupGridAdapter!!.setCurrentNotebook(currentNoteBook)
        }
        if (supportNoteGroupList != null && supportNoteGroupList!!.noteListAdapter != null) {
            supportNoteGroupList!!.noteListAdapter!!.setCurrentNotebook(currentNoteBook)
        }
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
        // Copied as "quote - author".
        val clip = ClipData.newPlainText("quote", quote!![0] + " - " + quote!![1])
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Builds a mixed note from the quote in this notebook, or in the default notebook on the
     * all-notes screen. The text "quote author" is wrapped in a block quote and converted; from
     * the array getJSONForHTML returns, index 0 is used as the short content and index 1 as the
     * structure. The note, its HTML, an EDITOR_JSON structured content and the search data are
     * then saved in that order.
     */
    private fun createTextNote(quote: List<String>): ZNote {
        val mContent = quote[0] + " " + quote[1]
        val notebookId = if (mNoteBookId == -1L)
            getNoteDataHelper().getDefaultNoteBook().getId()
        else
            mNoteBookId
        val mNote = getNoteDataHelper().createEmptyNote(notebookId.toLong(), 0L, "note/mixed")
        mNote.setTitle("")
        val htmlContent = HtmlHelper.encloseWithBlockQuotes(mContent)
        val dataArray = HtmlHelper.getJSONForHTML(mActivity, htmlContent, -1L, zNoteDataHelper)

        mNote.setShortStructure(dataArray!![1])
        mNote.setShortContent(dataArray[0])
        mNote.setConstructiveSyncStatus(2)
        getNoteDataHelper().setOrderNSaveNote(mNote)
        getNoteDataHelper().saveContent(mNote, htmlContent)
        val structuredContent = ZStructuredContent()
        structuredContent.setName(StorageUtils.getFileName())
        structuredContent.setParentName(mNote.getName())
        structuredContent.setStructureType("EDITOR_JSON")
        structuredContent.setStructureObject(dataArray[1], mActivity)
        structuredContent.setZNote(mNote)
        zNoteDataHelper.saveZStructureContent(structuredContent)
        getNoteDataHelper().updateViewPojoAndSearchPojoAsync(mNote)
        return mNote
    }

    private fun deleteOrMove(data: Intent, mNoteId: Long) {
        // The list helper takes an extra false argument that the grid helper does not.
        if (mViewMode == 500) {
            if (supportNoteGroupGrid != null) {
                supportNoteGroupGrid!!.performDeleteProcess(data, mNoteId)
            }
        } else if (supportNoteGroupList != null) {
            supportNoteGroupList!!.performDeleteProcess(data, mNoteId, false)
        }
    }

    private fun enableBackArrowForAllNotes() {
        // Only all notes needs this. In a notebook onCreateOptionsMenu already turns the hamburger
        // into an arrow.
        if (mNoteBookId == -1L) {
            mAllFragInterface!!.onDisplayHamburgerToArrow({
                mAllFragInterface!!.onLockDrawer()
                mAllFragInterface!!.onHideDrawerIcon()
                mAllFragInterface!!.onSetHomeUp()
            }, 0)
        }
    }

    private fun enableDefaultMenu() {
        // Search, filter and sort appear only when groups are held. With none, search and filter
        // stay while a filter is applied so it can be changed or cleared.
        if (isNoteAvailable()) {
            if (actionView != null) {
                actionView!!.isVisible = true
                // The view item offers the other mode: in list mode it reads "grid view" with a
                // grid icon, and the reverse.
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
            if (mFilterModel != null && mFilterModel!!.isApplied) {
                actionSearch?.isVisible = true
                actionFilter?.isVisible = true
            }
        }
        // Notebook-only items. The shortcut is hidden when the screen was opened from a shortcut.
        // Lock-now needs a locked notebook whose session is open and lock mode enabled.
        if (mNoteBookId != -1L) {
            actionInfo?.isVisible = true
            if (actionShortcut != null) {
                val arguments = this.arguments
                if (arguments != null && !arguments.getBoolean("isFromShortcut", false)) {
                    actionShortcut!!.isVisible = true
                }
            }
            if (currentNoteBook != null) {
                if (currentNoteBook!!.isLocked()) {
                    if (actionLockNow != null && !isNeedToShowLockActivity(currentNoteBook)
                        && userPreferences.isLockModeEnable) {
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
        // Selection and groups are copied from the adapter of the active mode, so positions index
        // that adapter's list.
        val selectedPositions = ArrayList<Int>()
        val groupList = ArrayList<ZNoteGroup>()
        if (mViewMode == 500 && supportNoteGroupGrid != null) {
            selectedPositions.addAll(supportNoteGroupGrid!!.noteGroupGridAdapter!!.multiSelectedPositionList)
            groupList.addAll(supportNoteGroupGrid!!.noteGroupGridAdapter!!.getNoteGroupList())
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
            // isAllNotesAre* accept only 1 to 99 ids. With 100 or more notes selected, neither
            // favourite option nor either lock option is offered.
            if (isAllNotesAreFavourites(noteIds)) {
                actionUnFavourite?.isVisible = true
            } else if (isAllNotesAreUnFavourites(noteIds)) {
                actionFavourite?.isVisible = true
            }
            if (isAllNotesAreLocked(noteIds)) {
                actionRemoveLock?.isVisible = true
            } else if (actionAddLock != null && isAllNotesAreUnlocked(noteIds)) {
                // In a locked notebook, add-lock is hidden when isEligiblePrefForShowLock is set.
                if (currentNoteBook != null && currentNoteBook!!.isLocked()) {
                    if (!isEligiblePrefForShowLock) {
                        actionAddLock!!.isVisible = true
                    }
                } else {
                    actionAddLock!!.isVisible = true
                }
            }
        }
        // Grouping needs a notebook and at least two selected cards.
        if (mNoteBookId != -1L && selectedPositions.size > 1) {
            actionGroup?.isVisible = true
        }
        actionCopy?.isVisible = true
        actionMove?.isVisible = true
        // Export is offered to guest users only, as in the notebook grid's and the note card
        // screen's multi-select menus (R8 had outlined this AccountUtil().isGuest check).
        if (actionExport != null && AccountUtil().isGuest) {
            actionExport!!.isVisible = true
        }
    }

    /**
     * Loaded once and cached in mNoteBook. On the all-notes screen it is the default notebook, so
     * code using it there (placeholders, lock menu) acts on the default notebook.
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
        // Always the first page; the menu is refreshed so items match whether any notes remain.
        val list = loadNoteForNoteBookId(0)
        setEmptyNoteActionItems()
        return list
    }

    /**
     * A null input gives an empty list. All notes returns the input list itself, unfiltered. A
     * notebook keeps only its own groups that hold notes.
     */
    private fun getNotegroupListForThisNoteBook(notesGroupList: List<ZNoteGroup>?): List<ZNoteGroup> {
        val list = ArrayList<ZNoteGroup>()
        if (notesGroupList != null) {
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
        // The title and selection-count views belong to the activity. The title is registered as a
        // drop target for dragged text.
        mTitle = (mActivity as NoteBookActivity).getToolTitle()
        if (mTitle != null)
            mTitle!!.setCustomSelectionActionModeCallback(ActionModeCallbackUtil())
        selectInfo = (mActivity as NoteBookActivity).getSelectInfo()
        (mActivity as BaseActivity).setMultiwindowDragItem(mTitle, multiWindowAbstractDragListener)
    }

    private fun handleAudioNoteResultCode(intent: Intent) {
        // Only acts while visible and only for an audio note of this notebook, or any note on all
        // notes. It replays the result as request 1029 with RESULT_OK (-1). A missing extra or
        // note throws, and the exception is printed.
        if (isVisible) {
            try {
                val audioNoteId = intent.extras!!.getLong("noteId")
                val id = getNoteDataHelper().getNoteForId(audioNoteId).zNotebook.id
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
        // The "score" extra is turned into an action code by CommonUtils. 5000 and 5002 look at
        // the move and copy flags, 5001 redraws one note, and 5003 and 5004 delete or move the
        // card.
        val action = CommonUtils.getCurrentActionFromScore(score)
        when (action) {
            5000, 5002 -> {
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

        // isUpdateSnap also redraws the snapshot of the edited note's group.
        if (data.getBooleanExtra("isUpdateSnap", false)) {
            val mNote = zNoteDataHelper.getNoteForId(mNoteId)
            updateNoteObj(mNote)
            refreshAdapterViews()
        }
    }

    private fun handleFilter() {
        functionalHelper.showFilterOption(requireActivity(), mFilterModel, object : ZFilterBottomSheetListener {
            override fun onFiltered(model: FilterModel?) {
                // The icon is updated after mFilterModel is replaced, so it is set from the
                // new model.
                mFilterModel = model!!
                setFilterIcon()
                refreshAllNoteCards()
            }

            // Clearing resets the model in place. In a notebook it also marks all its groups dirty
            // before reloading.
            override fun onClear() {
                if (mFilterModel != null) {
                    mFilterModel!!.refresh()
                }
                setFilterIcon()
                if (getNoteBookId() != -1L) {
                    zNoteDataHelper.setDirtyForNoteGroupByNBId(getNoteBookId())
                }
                refreshAllNoteCards()
            }
        })
    }

    private fun handleSortBy() {
        // Source 2 is sent for all notes and 0 for a notebook. Only the callback without an
        // argument reloads.
        val sortSource = if (mNoteBookId == -1L) 2 else 0
        functionalHelper.showSortByActivity(requireActivity(), 1, sortSource, object : ZSortByBottomSheetListener {
            override fun onSortPreferenceModified(sortBy: Int) {
            }

            override fun onSortPreferenceModified() {
                refreshAllNoteCards()
            }
        }, false, null)
    }

    private fun handleViewMode() {
        // Ignored while the grid or list is animating. Snapshot paths are reset for the new
        // layout, a snackbar is dismissed, a pending title edit is saved and paging is reset
        // before the toggle.
        if (isAnimating()) {
            return
        }
        refreshSnapPath()
        isSnackBarVisible()
        hideAndChangeFocusForTitle()
        setDefaultValueForFetching()
        setViewMode()
    }

    private fun isMultiTouchStart(): Boolean {
        return isMultiTouchStart
    }

    private fun isNotebookCoverUpdated(): Boolean {
        return isNotebookCoverGen
    }

    /**
     * Hides every cached item except actionShare. refreshMenu relies on this before re-enabling a
     * set, and showOrHideShareMenu handles share separately.
     */
    private fun hideAllMenu() {
        if (actionView != null) {
            actionView!!.setVisible(false)
        }
        if (actionCopy != null) {
            actionCopy!!.setVisible(false)
        }
        if (actionMove != null) {
            actionMove!!.setVisible(false)
        }
        if (actionGroup != null) {
            actionGroup!!.setVisible(false)
        }
        if (actionInfo != null) {
            actionInfo!!.setVisible(false)
        }
        if (actionClear != null) {
            actionClear!!.setVisible(false)
        }
        if (actionSearch != null) {
            actionSearch!!.setVisible(false)
        }
        if (actionSelect != null) {
            actionSelect!!.setVisible(false)
        }
        if (actionDelete != null) {
            actionDelete!!.setVisible(false)
        }
        if (actionAddLock != null) {
            actionAddLock!!.setVisible(false)
        }
        if (actionLockNow != null) {
            actionLockNow!!.setVisible(false)
        }
        if (actionShortcut != null) {
            actionShortcut!!.setVisible(false)
        }
        if (actionRemoveLock != null) {
            actionRemoveLock!!.setVisible(false)
        }
        if (actionMarkAsDone != null) {
            actionMarkAsDone!!.setVisible(false)
        }
        if (actionNoteBookDelete != null) {
            actionNoteBookDelete!!.setVisible(false)
        }
        if (actionNotification != null) {
            actionNotification!!.setVisible(false)
        }
        if (actionFilter != null) {
            actionFilter!!.setVisible(false)
        }
        if (actionFavourite != null) {
            actionFavourite!!.setVisible(false)
        }

        if (actionUnFavourite != null) {
            actionUnFavourite!!.setVisible(false)
        }
        if (actionExport != null) {
            actionExport!!.setVisible(false)
        }
        if (actionSortby != null) {
            actionSortby!!.setVisible(false)
        }
    }

    /**
     * The listener reaches only the helper of the active mode. If that helper or its view is null,
     * the listener never runs, so menu actions queued in onOptionsItemSelected are dropped.
     */
    private fun hideControls(znAnimationListener: ZNAnimationListener?) {
        if (mViewMode == 500) {
            if (supportNoteGroupGrid != null && supportNoteGroupGrid!!.gridView != null) {
                supportNoteGroupGrid!!.hideSnackBar()
                supportNoteGroupGrid!!.gridView.hideGridControls(znAnimationListener)
            }
        } else {
            if (supportNoteGroupList != null && supportNoteGroupList?.listView != null) {
                supportNoteGroupList?.hideSnackBar()
                supportNoteGroupList?.listView?.hideListControls(znAnimationListener)
            }
        }
    }

    private fun importZNote(filePath: String) {
        // Imports into the default notebook on the all-notes screen. On success the first page is
        // reloaded; a failure shows nothing.
        var notebookId: Long = getNoteBookId()
        if (notebookId == -1L) {
            notebookId = zNoteDataHelper.defaultNotebookId
        }
        val status = ZNELEngine.importNote(filePath, Uri.fromFile(File(filePath)), mActivity, notebookId, null)
        if (status) {
            Toast.makeText(mActivity, R.string.note_imported, Toast.LENGTH_SHORT).show()
            setDataModified(true)
            val list = loadNoteForNoteBookId(0)
            setNoteGroupList(list)
            refreshAdapterViews()
        }
    }

    private fun initTipView(v: View) {
        mTipView = v.findViewById(R.id.multi_select_tip_layout)
        // Side margins are half the note card margin, so the tip lines up with the cards.
        val margin = DisplayUtils.getNoteCardMargin(mActivity, (mActivity as BaseActivity).isInMultiWindowModeActive) / 2
        val params = mTipView!!.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(margin, 0, margin, 0)
        mTipView!!.layoutParams = params
        v.findViewById<View>(R.id.multi_select_tip_close_btn).setOnClickListener(this)
    }

    private fun isAllNotesAreFavourites(multiSelectedNoteIds: List<Long>): Boolean {
        // True only for 1 to 99 ids that the data helper reports as all favourites.
        return multiSelectedNoteIds.isNotEmpty() && multiSelectedNoteIds.size < 100 && zNoteDataHelper.isAllNotesAreFavourites(multiSelectedNoteIds)
    }

    private fun isAllNotesAreLocked(multiSelectedNoteIds: List<Long>): Boolean {
        return multiSelectedNoteIds.isNotEmpty() && multiSelectedNoteIds.size < 100 && zNoteDataHelper.isAllNotesAreLocked(multiSelectedNoteIds)
    }

    private fun isAllNotesAreUnFavourites(multiSelectedNoteIds: List<Long>): Boolean {
        return multiSelectedNoteIds.isNotEmpty() && multiSelectedNoteIds.size < 100 && zNoteDataHelper.isAllNotesAreUnFavourites(multiSelectedNoteIds)
    }

    private fun isAllNotesAreUnlocked(multiSelectedNoteIds: List<Long>): Boolean {
        return multiSelectedNoteIds.isNotEmpty() && multiSelectedNoteIds.size < 100 && zNoteDataHelper.isAllNotesAreUnLocked(multiSelectedNoteIds)
    }

    private fun isAllReminderNotCompleted(multiSelectedPostions: List<Int>, noteGroupList: List<ZNoteGroup>): Boolean {
        // Counts selected single-note groups whose first reminder is not status 100 and is due in
        // the future. A selected group with several notes returns false at once. Positions past
        // the list are skipped but still count in the total, so 3 selected with one out of range
        // gives false.
        var result = false
        if (multiSelectedPostions.isNotEmpty() && multiSelectedPostions.size < 100) {
            var successCount = 0
            for (position in multiSelectedPostions) {
                if (position < noteGroupList.size) {
                    val note = noteGroupList[position]
                    if (note.notes != null && note.notes.size == 1) {
                        val achieveNote = note.notes[0]
                        if (achieveNote != null) {
                            achieveNote.resetReminders()
                            val reminderList = achieveNote.reminders
                            if (reminderList != null && reminderList.size > 0) {
                                val remind = reminderList[0]
                                if (remind.status.toInt() != 100) {
                                    val isFutureReminderTime = remind.reminder_time.after(Date())
                                    if (isFutureReminderTime) {
                                        successCount++
                                    }
                                }
                            }
                        }
                    } else {
                        return false
                    }
                }
            }
            result = successCount == multiSelectedPostions.size
        }
        return result
    }

    /**
     * Reads the animation state of the active mode's view; false when its helper is null.
     */
    private fun isAnimating(): Boolean {
        if (mViewMode == 500) {
            if (supportNoteGroupGrid != null) {
                return supportNoteGroupGrid!!.gridView.isAnimationPlaying
            }
        }
        if (mViewMode == 501) {
            if (supportNoteGroupList != null) {
                return supportNoteGroupList!!.listView.isAnimationPlaying
            }
        }
        return false
    }

    private fun isBookDeleted() {
        // A removed or trashed notebook shows the deleted text in the empty container, hides the
        // quote and message, rebuilds the menu and hides the bottom bar.
        if (mNoteBookId != -1L && getNoteDataHelper().isNotebookRemovedOrTrashed(mNoteBookId)) {
            mNoteEmptyContainer!!.visibility = View.VISIBLE
            mDeletedNBText!!.visibility = View.VISIBLE
            mQuoteContainer!!.visibility = View.GONE
            mEmptyNoteMsgContainer!!.visibility = View.GONE
            setEmptyNoteActionItems()
            mAllFragInterface!!.onHideBottomBar()
        }
    }

    private fun isDuplicateAvailable(znote: ZNote): Boolean {
        // Compares with the adapter's own list (what is on screen), not noteGroupList, by group
        // id.
        val modledNote = znote.zNoteGroup
        if (mViewMode == 500) {
            if (supportNoteGroupGrid != null && supportNoteGroupGrid!!.noteGroupGridAdapter != null) {
                val canvasList = supportNoteGroupGrid!!.noteGroupGridAdapter.getNoteGroupList()
                for (posNote in canvasList) {
                    if (posNote != null && modledNote != null && modledNote.id == posNote.id) {
                        return true
                    }
                }
            }
        } else {
            if (supportNoteGroupList != null && supportNoteGroupList!!.noteListAdapter != null) {
                val canvasList = supportNoteGroupList!!.noteListAdapter.items
                for (posNote in canvasList) {
                    if (posNote != null && modledNote != null && modledNote.id == posNote.id) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * The result of the helper's hideMoreOptionsMenu(0) decides. When true, onHomeBackPressed's
     * listener skips navigation.
     */
    private fun isMoreMenuVisible(): Boolean {
        if (mViewMode == 500) {
            if (supportNoteGroupGrid != null) {
                return supportNoteGroupGrid!!.hideMoreOptionsMenu(0)
            }
        }
        if (mViewMode == 501) {
            if (supportNoteGroupList != null) {
                return supportNoteGroupList!!.hideMoreOptionsMenu(0)
            }
        }
        return false
    }

    private fun isNoteAvailable(): Boolean {
        return getNoteGroupList().isNotEmpty()
    }

    /**
     * The check goes through hideSnackBar, so calling it also dismisses a showing snackbar.
     * Several callers use it just for that.
     */
    internal fun isSnackBarVisible(): Boolean {
        if (mViewMode == 500) {
            if (supportNoteGroupGrid != null) {
                return supportNoteGroupGrid!!.hideSnackBar()
            }
        }
        if (mViewMode == 501) {
            if (supportNoteGroupList != null && supportNoteGroupList!!.hideSnackBar()) {
                return true
            }
        }
        return false
    }

    // Without a notebook every note is shown on its own, wrapped in a copy of its group
    private fun loadNoteForNoteBookId(startRow: Int): List<ZNoteGroup> {
        // startRow is the offset into the sorted result, and the sort comes from
        // userPreferences.noteSortBy. Notes without a group are dropped, and a clone failure is
        // logged and skips that note.
        var noteGroups: MutableList<ZNoteGroup> = ArrayList()
        if (mNoteBookId == -1L) {
            mFilterModel.mCurrentScreen = 2
            val zNoteGroups = getNoteDataHelper().getSortedAllNotes(startRow, userPreferences.noteSortBy, mFilterModel)
            for (note in zNoteGroups.removeNoteDuplicate()) {
                try {
                    val parentGroup = note.zNoteGroup
                    if (parentGroup != null) {
                        val zNoteGroup = parentGroup.clone() as ZNoteGroup
                        val singleNoteList = ArrayList<ZNote>()
                        singleNoteList.add(note)
                        zNoteGroup.notes = singleNoteList
                        noteGroups.add(zNoteGroup)
                    }
                } catch (e: CloneNotSupportedException) {
                    Log.logException(e)
                }

            }
        } else {
            mFilterModel.mCurrentScreen = 0
            // In a notebook, duplicate groups are removed from the query result.
            noteGroups = getNoteDataHelper().getSortedNoteGroupsForNoteBookIdOrder(mNoteBookId, startRow, userPreferences.noteSortBy, mFilterModel).removeNoteGroupDuplicate().toMutableList()
        }
        return if (noteGroups.size == 0)
            ArrayList()
        else
            noteGroups
    }

    private fun lockNotebook() {
        // Runs after 200 ms. A new password opens the lock screen with action 21. Otherwise
        // multi-select locks only the selected groups and normal mode locks the whole notebook.
        val handler = Handler()
        handler.postDelayed({
            if (PasswordUtil.isNewPassword()) {
                mAllFragInterface!!.onShowLockActivity(null, 21)
            } else {
                if (supportNoteGroupGrid != null && mViewMode == 500) {
                    if (supportNoteGroupGrid!!.gridView.isMultiSelectEnable) {
                        performMultiSelectLockOperation(true)
                    } else {
                        addLockToNoteBook()
                    }
                } else if (supportNoteGroupList != null && mViewMode == 501) {
                    if (supportNoteGroupList!!.listView.isMultiSelectEnable) {
                        performMultiSelectLockOperation(true)
                    } else {
                        addLockToNoteBook()
                    }
                }
            }
        }, 200)
    }

    private fun onUpdateNote(note: ZNote?) {
        if (note != null) {
            // Only the helper of the active mode redraws the note.
            if (mViewMode == 500) {
                if (supportNoteGroupGrid != null) {
                    supportNoteGroupGrid!!.refresh(note, false)
                }
            }
            if (mViewMode == 501) {
                if (supportNoteGroupList != null) {
                    supportNoteGroupList!!.refreshItemInList(note, false, false)
                }
            }
        }
    }

    private fun onUpdateNoteGroup(noteGroup: ZNoteGroup?) {
        if (noteGroup != null) {
            if (mViewMode == 500) {
                if (supportNoteGroupGrid != null) {
                    supportNoteGroupGrid!!.updateGroupSnap(noteGroup)
                }
            }
            if (mViewMode == 501) {
                if (supportNoteGroupList != null) {
                    supportNoteGroupList!!.updateGroupSnap(noteGroup)
                }
            }
        }
    }

    private fun performMultiExport() {
        // The menu is rebuilt first. When export ends, the list reloads, multi-select ends and the
        // menu is rebuilt again. The analytics name depends on the screen.
        refreshMenu()
        if (mViewMode == 500) {
            supportNoteGroupGrid?.multiSelectExport(object : DataExportManager.DataExportListener {
                override fun onExported(activity: Activity, path: String?) {
                }

                override fun onExportFinished() {
                    refreshAllNoteCards()
                    onHomeBackPressed()
                    setEmptyNoteActionItems()
                }
            })
        } else if (mViewMode == 501) {
            supportNoteGroupList?.multiSelectExport(object : DataExportManager.DataExportListener {
                override fun onExported(activity: Activity, path: String?) {
                }

                override fun onExportFinished() {
                    refreshAllNoteCards()
                    onHomeBackPressed()
                    setEmptyNoteActionItems()
                }
            })
        }
        if (mNoteBookId == -1L) {
            Analytics.logEvent("allnotes-MULTI_SELECT_EXPORT")
        } else {
            Analytics.logEvent("notecard-MULTI_SELECT_EXPORT")
        }
    }

    private fun performMultiSelectMoveCopyProcess() {
        // A password card is copied with the SHUP of the passcode, which the lock (71) hands on to
        // the picker, whatever the lock settings are.
        val selected = if (mViewMode == 500) supportNoteGroupGrid?.noteGroupGridAdapter?.multiSelectedPositionList else supportNoteGroupList?.noteListAdapter?.multiselectedList
        if (!isMove && selected != null && zNoteDataHelper.isPasswordCardAvailable(getNoteGroupList().getNoteIdFromSelectedNoteGroupList(selected).filterNotNull())) {
            mAllFragInterface!!.onShowLockActivity(null, 71)
            return
        }
        // When locked notes are among the selection and isEligiblePrefForShowLock is set, the lock
        // screen (action 71) comes first; otherwise the picker opens with no passcode.
        if (isEligiblePrefForShowLock) {
            if (mViewMode == 500) {
                if (supportNoteGroupGrid != null) {
                    if (supportNoteGroupGrid!!.isLockedNotesAvailableInSelectedList) {
                        mAllFragInterface!!.onShowLockActivity(null, 71)
                        return
                    }
                }
            }
            if (mViewMode == 501) {
                if (supportNoteGroupList != null) {
                    if (supportNoteGroupList!!.isLockedNotesAvailableInSelectedList) {
                        mAllFragInterface!!.onShowLockActivity(null, 71)
                        return
                    }
                }
            }
            multiSelectCopyMoveProcess()
        } else {
            multiSelectCopyMoveProcess()
        }
    }

    private fun performNotebookDeleteProcess() {
        // The default notebook or an undeletable one only gets a toast. A locked session opens the
        // lock screen with action 3. A notebook shared by the user asks for confirmation. Deletion
        // itself is handed to the activity with the modified flag.
        val notebook = currentNoteBook ?: return
        if (notebook.deletable && notebook.id.toLong() != zNoteDataHelper.defaultNotebookId) {
            if (isNeedToShowLockActivity(currentNoteBook)) {
                mAllFragInterface!!.onShowLockActivity(currentNoteBook, 3)
            } else {
                val privateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
                val shared = privateShareDataHelper.isSharedByMe(notebook.id, 3)
                if (shared) {
                    val customAlert = CustomAlert(requireActivity())
                    customAlert.positiveBtnCaption = requireActivity().resources.getString(R.string.proceed)
                    customAlert.negativeBtnCaption = requireActivity().resources.getString(R.string.COM_NOTEBOOK_CANCEL)
                    customAlert.setCustomMessage(requireActivity().resources.getString(R.string.shared_notebook_trash))
                    customAlert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                        override fun onPositiveBtnClicked() {
                            showArrowToHamburger(true, true)
                            mAllFragInterface!!.onShowNoteBookFragAndDeleteNoteBookBook(currentNoteBook, isDataModified())
                        }

                        override fun onNegativeBtnClicked() {

                        }

                        override fun onDismiss() {

                        }

                        override fun onCancel() {

                        }
                    })
                    customAlert.showAlertDialog(requireActivity())
                } else {
                    showArrowToHamburger(true, true)
                    mAllFragInterface!!.onShowNoteBookFragAndDeleteNoteBookBook(currentNoteBook, isDataModified())
                }
            }
        } else {
            Toast.makeText(mActivity, NoteBookApplication.getContext().resources.getString(R.string.default_notebook_delete_msg), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Order matters. The arguments and notebook id must be set before the first page loads.
     * refreshUI reads isCustomArgument before it is cleared. The deleted check and menu rebuild
     * need the loaded list.
     */
    private fun performProcess() {
        if (!isCustomArgument) {
            arguments = getArguments()
        }
        mNoteBook = null
        mFilterModel.refresh()
        mNoteBookId = arguments!!.getLong("notebookId")
        mViewMode = userPreferences.viewMode
        mDeletedNBText!!.visibility = View.GONE
        if (mNoteBookId != -1L) {
            mAllFragInterface!!.onLockDrawer()
        }
        setNoteGroupList(loadNoteForNoteBookId(0))
        refreshUI()
        isCustomArgument = false
        isBookDeleted()
        refreshMenu()
        verifyStorageExceedProcess()
    }

    private fun popupShow(height: Int, startSlot: Int) {
        // The popup's bottom edge sits at the given y: for example, y 600 and a popup 120 high
        // puts its top at 480.
        optionsPopup!!.showAtLocation(optionsPopup!!.contentView, Gravity.NO_GRAVITY, startSlot,
                height - optionsPopup!!.contentView.measuredHeight)
    }

    private fun processGalleryResults() {
        // Finishes a gallery import held in mImageNoteData once the photo size screen has closed
        // or was skipped.
        if (mViewMode == 500) {
            if (supportNoteGroupGrid != null) {
                supportNoteGroupGrid!!.imageProcessFromCameraOrHandDraw(mImageNoteData, true, "note/image")
            }
        } else if (mViewMode == 501) {
            if (supportNoteGroupList != null) {
                supportNoteGroupList!!.imageProcessFromCameraOrHandDraw(mImageNoteData, true, "note/image")
            }
        }
    }

    private fun refreshAdapterViews() {
        // Both helpers are refreshed whatever the mode, and the grid also runs refresh().
        if (supportNoteGroupGrid != null) {
            supportNoteGroupGrid!!.refreshAdapter()
            supportNoteGroupGrid!!.refresh()
        }
        if (supportNoteGroupList != null) {
            supportNoteGroupList!!.refreshAdapter()
        }
    }

    internal fun refreshListOrGrid() {
        // Scrolls the active view to the top before refreshing, so groups just put at the head of
        // the list are in sight.
        if (mViewMode == 500) {
            if (supportNoteGroupGrid != null) {
                supportNoteGroupGrid!!.gridView.smoothScrollToPosition(0)
                supportNoteGroupGrid!!.refreshAdapter()
            }
        } else if (mViewMode == 501) {
            if (supportNoteGroupList != null) {
                supportNoteGroupList!!.listView.smoothScrollToPosition(0)
                supportNoteGroupList!!.refreshAdapter()
            }
        }
    }

    private fun refreshSnapPath() {
        // Clears cached snapshot paths of every held group and its notes so the next draw renders
        // them again.
        for (i in 0 until getNoteGroupList().size) {
            val zNoteGroup = getNoteGroupList()[i]
            if (zNoteGroup != null && zNoteGroup.notes != null && zNoteGroup.notes.size > 0) {
                zNoteGroup.resetViewSnapPath()
                for (j in 0 until zNoteGroup.notes.size) {
                    val note = zNoteGroup.notes[j]
                    note.resetViewSnapPath()
                }
            }
        }
    }

    private fun refreshUI() {

        // A shortcut made by another account, whose userId matches neither the email nor the zuid,
        // closes the screen with a toast.
        if (mActivity.intent.getBooleanExtra("isFromShortcut", false)) {
            if (AccountUtil().userEmail != mActivity.intent.getStringExtra("userId")
                    && AccountUtil().zuid != mActivity.intent.getStringExtra("userId")) {
                Toast.makeText(context, R.string.notebook_access_denied_notebook, Toast.LENGTH_SHORT).show()
                mActivity.finish()
                return
            }
        }
        // A notebook that no longer loads closes the screen.
        if (mNoteBookId != -1L) {
            if (currentNoteBook == null) {
                Toast.makeText(context,
                        R.string.NOTEBOOK_TEXT_NOTEBOOK_DELETED, Toast.LENGTH_SHORT).show()
                mActivity.finish()
                return
            }
        }

        setFetching(false)
        setEligibleForNextFetch(true)
        setNoteBookTitle(currentNoteBook)
        if (mViewMode == 500) {
            // The grid reuses its adapter unless custom arguments arrived. The list always
            // receives the arguments and a new adapter.
            if (supportNoteGroupGrid != null && isCustomArgument) {
                supportNoteGroupGrid!!.setCustomArguments(arguments)
                supportNoteGroupGrid!!.setGridAapter()
            } else if (supportNoteGroupGrid != null) {
                supportNoteGroupGrid!!.setSyncListener(this)
            }
        } else if (mViewMode == 501) {
            if (supportNoteGroupList != null) {
                supportNoteGroupList!!.setCustomArguments(arguments)
                supportNoteGroupList!!.getAndSetAdapter()
            }
        }
    }

    private fun saveBookTitle() {
        // The keyboard is hidden first. Only a notebook's title is saved. An empty title is stored
        // as "Untitled". A changed title is stored as typed. Both send sync 105 and update the
        // search data. An unchanged title, or a stored title that is null, saves nothing.
        updateTitle()
        if (mNoteBookId != -1L) {
            var title = parseTitle(mTitle!!.text.toString())
            mTitle!!.setText(
                    if (!TextUtils.isEmpty(title))
                        title
                    else
                        mActivity.resources.getString(R.string.COM_NOTEBOOK_UNTITLED))
            if (title == null) {
                title = ""
            }
            if (TextUtils.isEmpty(title)) {
                setDataModified(true)
                currentNoteBook!!.setTitle(mActivity.resources.getString(R.string.COM_NOTEBOOK_UNTITLED))
                getNoteDataHelper().updateNotebook(currentNoteBook)
                zNoteDataHelper.updateViewPojoAndSearchPojo(currentNoteBook)
                Analytics.logEvent("NOTE_GRID", "NOTEBOOK", "UPDATE_TITLE")
                sendSyncCommand(105, currentNoteBook!!.id!!, false)
            } else if (!TextUtils.isEmpty(title) && currentNoteBook!!.title != null && currentNoteBook!!.title != title) {
                setDataModified(true)
                currentNoteBook!!.title = title
                getNoteDataHelper().updateNotebook(currentNoteBook)
                zNoteDataHelper.updateViewPojoAndSearchPojo(currentNoteBook)
                Analytics.logEvent("NOTE_GRID", "NOTEBOOK", "UPDATE_TITLE", Source.TITLE_BAR)
                sendSyncCommand(105, currentNoteBook!!.id!!, false)
            }
        }
    }

    private fun setActionBar() {
        // setTitleListener needs mTitle, which getToolBarView has just fetched.
        getToolBarView()
        mTitle!!.setCustomFont(mActivity,
                resources.getString(R.string.font_notebook_bold_default))
        mTitle!!.setOnClickListener(this)
        mTitle!!.imeOptions = mTitle!!.imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        setTitleListener()
    }

    private fun setEligibleForNextFetch(eligibleForNextFetch: Boolean) {
        isEligibleForNextFetch = eligibleForNextFetch
    }

    private fun setEmptyNoteActionItems() {
        refreshMenu()
    }

    private fun setFetching(fetching: Boolean) {
        isFetching = fetching
    }

    private fun setFilterIcon() {
        if (actionFilter != null) {
            // The selected icon shows while a filter is applied.
            if (mFilterModel?.isApplied == true) {
                actionFilter!!.setIcon(R.drawable.ic_filter_selected)
            } else {
                actionFilter!!.setIcon(R.drawable.ic_filter)
            }
            setActionbarMenuItemColor(actionFilter!!.icon, Color.BLACK)
        }
    }

    private fun setLockNowOptionVisibility() {
        if (actionLockNow != null) {
            // Lock-now appears only for a locked notebook whose session is open.
            if (currentNoteBook != null && !isNeedToShowLockActivity(currentNoteBook!!)) actionLockNow!!.setVisible(currentNoteBook!!.isLocked)
            else actionLockNow!!.setVisible(false)
        }
    }

    private fun setMoreOptionsView() {
        (mActivity as NoteBookActivity).moreOptionsLayout.setOnClickListener(this)
        (mActivity as NoteBookActivity).editNoteGroupTitleBtn.setOnClickListener(this)
        (mActivity as NoteBookActivity).copyNoteBtn.setOnClickListener(this)
        (mActivity as NoteBookActivity).moveNoteBtn.setOnClickListener(this)
        (mActivity as NoteBookActivity).deleteNoteBtn.setOnClickListener(this)
        (mActivity as NoteBookActivity).shareNoteGroupBtn.setOnClickListener(this)
    }

    private fun setNoAvailSpaceMsg(msg: String?) {
        if (!TextUtils.isEmpty(msg)) {
            val msgTextView = requireView().findViewById<TextView>(R.id.tip_msg)
            msgTextView.setTextColor(mActivity.resources.getColor(R.color.space_error_txt_color))
            // The message must end with the support string, because the link covers its last
            // characters. For example, a 40-character message ending in a 7-character string links
            // characters 33 to 40 (end exclusive). Tapping it hides the tip and opens feedback.
            val clickableText = mActivity.resources.getString(R.string.CONSTANTS_SUPPORT)
            val length = clickableText.length
            // The support link is the trailing part of the message
            val startIndexOfLink = msg!!.length - length
            val endIndexOfLink = msg.length
            val spannableString = SpannableString(msg)
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    hideTipView()
                    val buggyIntent = Intent(mActivity, ZFeedbackActivity::class.java)
                    mActivity.startActivity(buggyIntent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }
            spannableString.setSpan(clickableSpan, startIndexOfLink,
                    endIndexOfLink, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // -0x1 is opaque white.
            spannableString.setSpan(ForegroundColorSpan(-0x1), startIndexOfLink, endIndexOfLink, 0)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), startIndexOfLink, endIndexOfLink, 0)
            msgTextView.text = spannableString
            msgTextView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun setNoteBookTitle(mNoteBook: ZNotebook?) {
        setTitleVisibility()
        if (mTitle != null) {
            // mNoteBookId is read from the arguments again here, so a replaced bundle takes
            // effect.
            mNoteBookId = arguments!!.getLong("notebookId")
            if (mNoteBookId == -1L) {
                // The all-notes title is fixed text and not editable.
                mTitle!!.setText(mActivity.resources.getString(R.string.ALLNOTES_TEXT_ALL_NOTES))
                mTitle!!.isEnabled = false
            } else {
                mTitle!!.isEnabled = true
                if (mNoteBook != null) {
                    val mNoteBookTitle = mNoteBook.title
                    mTitle!!.setText(mNoteBookTitle)
                    mTitle!!.isEnabled = true
                }
            }
        }
    }

    private fun setTipContent(title: String?, msg: String?, icon: Drawable?, color: Int) {
        // Each part is set only when given, but the background colour is always set.
        if (icon != null) {
            requireView().findViewById<ImageView>(R.id.tip_img).setImageDrawable(icon)
        }
        if (!TextUtils.isEmpty(title)) {
            requireView().findViewById<TextView>(R.id.tip_title).text = title
        }
        if (!TextUtils.isEmpty(msg)) {
            requireView().findViewById<TextView>(R.id.tip_msg).text = msg
        }
        requireView().findViewById<View>(R.id.tip_container).setBackgroundColor(color)
    }

    private fun setTitleListener() {
        mTitle!!.setOnEditTextImeBackListener(ImeBackListener(this))
        mTitle!!.setOnEditorActionListener(EditorActionListener(this))
        mTitle!!.onFocusChangeListener = FocusChangeListener(this)
    }

    private fun setTitleVisibility() {
        // mTitle must already be fetched; the activity's own book title is hidden.
        if (mTitle!!.visibility != View.VISIBLE) {
            mTitle!!.visibility = View.VISIBLE
        }
        mAllFragInterface!!.onHideToolBookTitle()
    }

    private fun setViewMode() {
        // List becomes grid (500) and grid becomes list (501), and the choice is saved under
        // "viewMode". The action item then offers the mode just left.
        if (mViewMode == 501) {
            actionView!!.title = mActivity.resources.getString(R.string.list_view_notebook)
            actionView!!.setIcon(R.drawable.ic_listview_all_black_24dp)
            setActionbarMenuItemColor(actionView!!.icon, -0x1000000)
            mViewMode = 500
            userPreferences.setIntValue("viewMode", 500)

            supportNoteGroupGrid!!.refreshAdapter()
            supportNoteGroupGrid!!.refreshAdapter()
            supportNoteGroupGrid!!.setCustomArguments(arguments)
            supportNoteGroupGrid!!.gridView.visibility = View.VISIBLE
            supportNoteGroupGrid!!.listView.visibility = View.GONE
            // Lets the grid recompute its layout for the now visible view.
            supportNoteGroupGrid!!.onConfigurationChanged()
            if (mNoteBookId == -1L) {
                Analytics.logEvent("NOTE_GRID", "ALL_NOTES",
                        "VIEW_CHANGED_TO_GRID")
            } else {
                Analytics.logEvent("NOTE_GRID", "NOTE_CARD",
                        "VIEW_CHANGED_TO_GRID")
            }
        } else {
            actionView!!.title = mActivity.resources.getString(R.string.grid_view_notebook)
            actionView!!.setIcon(R.drawable.ic_gridview_all_black__outline_24dp)
            setActionbarMenuItemColor(actionView!!.icon, -0x1000000)
            mViewMode = 501
            userPreferences.setIntValue("viewMode", 501)

            supportNoteGroupList!!.refreshAdapter()
            if (supportNoteGroupList != null) {
                supportNoteGroupList!!.refreshAdapter()
                supportNoteGroupList!!.setCustomArguments(arguments)
                supportNoteGroupList!!.gridView.visibility = View.GONE
                supportNoteGroupList!!.listView.visibility = View.VISIBLE
            }
            if (mNoteBookId == -1L) {
                Analytics.logEvent("NOTE_GRID", "ALL_NOTES",
                        "VIEW_CHANGED_TO_LIST")
            } else {
                Analytics.logEvent("NOTE_GRID", "NOTE_CARD",
                        "VIEW_CHANGED_TO_LIST")
            }
        }
    }

    private fun shareQuote() {
        // Shares "quote - author" as plain text through a chooser.
        val shareintent = Intent(Intent.ACTION_SEND)
        shareintent.type = "text/plain"
        shareintent.putExtra(Intent.EXTRA_SUBJECT, "Notebook Quote")
        shareintent.putExtra(Intent.EXTRA_TEXT, quote!![0] + " - " + quote!![1])
        startActivity(Intent.createChooser(shareintent,
                mActivity.resources.getString(R.string.share_using)))
    }

    private fun showArrowToHamburger(show_drawer_icon: Boolean, needToAnimate: Boolean) {
        try {
            // The drawer is shown and unlocked when asked, or always on all notes. Exceptions such
            // as a missing interface are printed.
            if (show_drawer_icon || mNoteBookId == -1L) {
                mAllFragInterface!!.onShowDrawer(needToAnimate)
                mAllFragInterface!!.onUnLockDrawer()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showLoadingView(processStatusListener: ProcessStatusListener, noteType: String) {
        // LoadingRunnable runs on a new thread and reports back through processStatusListener.
        val thread = Thread(LoadingRunnable(this, noteType, processStatusListener))
        thread.start()
    }

    private fun showPopupMenu() {
        val xofset: Int
        val position: IntArray
        // The popup is built once and reused; its position is measured again each time. For
        // example, a container at x 100 and 400 wide with a 200-wide popup gives 100 + 200 - 100 =
        // 200.
        if (optionsPopup == null) {
            val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val layout = inflater.inflate(R.layout.quote_options_menu, null)
            val popup = PopupWindow(context)
            optionsPopup = popup
            popup.contentView = layout
            // The background drawable lets outside touches dismiss the popup.
            optionsPopup!!.setBackgroundDrawable(BitmapDrawable())
            optionsPopup!!.isOutsideTouchable = true
            optionsPopup!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
            optionsPopup!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
            optionsPopup!!.setAnimationStyle(R.style.alert_dialog_animation)
            position = IntArray(2)
            mQuoteContainer!!.getLocationOnScreen(position)
            optionsPopup!!.contentView.measure(0, 0)
            // Center the popup horizontally over the quote container
            xofset = position[0] + mQuoteContainer!!.width / 2 - optionsPopup!!.contentView.measuredWidth / 2
            layout.findViewById<View>(R.id.popup_add_note).setOnClickListener(this)
            layout.findViewById<View>(R.id.popup_copy_quote).setOnClickListener(this)
            layout.findViewById<View>(R.id.popup_share_quote).setOnClickListener(this)

        } else {
            position = IntArray(2)
            mQuoteContainer!!.getLocationOnScreen(position)
            optionsPopup!!.contentView.measure(0, 0)
            xofset = position[0] + mQuoteContainer!!.width / 2 - optionsPopup!!.contentView.measuredWidth / 2
        }
        popupShow(position[1], xofset)

    }

    private fun showShortcutdialog() {
        val shortcutMessage: String
        // With a notebook the message names it, with "Untitled" for an empty title, and the same
        // name is passed to the shortcut.
        if (currentNoteBook == null) {
            shortcutMessage = mActivity.resources.getString(
                    R.string.shorcut_message_notebook)
        } else {
            val title: String = if (TextUtils.isEmpty(mTitle!!.text.toString()))
                mActivity.resources.getString(R.string.COM_NOTEBOOK_UNTITLED)
            else
                mTitle!!.text.toString()
            shortcutMessage = mActivity.resources.getString(
                    R.string.shorcut_message_without_name_notebook) + " '" + title + "'"
        }
        DeleteAlert(context, shortcutMessage, mActivity.resources.getString(R.string.COM_NOTEBOOK_OK),
                mActivity.resources.getString(R.string.COM_NOTEBOOK_CANCEL), true, object : DeleteAlert.DeleteAlertListener {

            override fun onYes() {
                Analytics.logEvent("NOTE_GRID", "NOTEBOOK", "ADD_SHORTCUT")
                mAllFragInterface!!.onAddNBShortCut(currentNoteBook, if (TextUtils.isEmpty(mTitle!!.text.toString()))
                    mActivity.resources.getString(R.string.COM_NOTEBOOK_UNTITLED)
                else
                    mTitle!!.text.toString())
            }

            override fun onNo() {}
        })

    }

    private fun stopMultiSelectionProcess() {
        // Turns off multi-select in both helpers, rebuilds the menu, restores the title, resets
        // the select item and re-enables drag-disabled items. The hamburger comes back on all
        // notes.
        mAllFragInterface!!.onShowBottomBar()
        if (supportNoteGroupGrid != null && supportNoteGroupGrid!!.gridView != null)
            supportNoteGroupGrid!!.gridView.setMultiSelectStauts(false)
        if (supportNoteGroupList != null && supportNoteGroupList!!.listView != null)
            supportNoteGroupList!!.listView.setMultiSelectStauts(false)
        refreshMenu()
        mTitle!!.visibility = View.VISIBLE
        selectInfo!!.visibility = View.GONE
        actionSelect!!.setTitle(mActivity.resources.getString(R.string.COM_NOTEBOOK_SELECT))
        showBottomBar()
        enableMenuDuringDrag()
        showArrowToHamburger(mNoteBookId == -1L, true)
    }

    private fun updateAndsendLockOperationSync(noteIdList: List<Long>?, isAddLock: Boolean) {
        // Runs on the thread pool. It changes lock status in bulk, then sends sync 322 for each
        // note id.
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg voids: Void): Void? {
                if (noteIdList != null && noteIdList.size > 0) {
                    getNoteDataHelper().changeLockStatusAtMultiselect(noteIdList, isAddLock)
                    for (noteId in noteIdList) {
                        sendSyncCommand(322, noteId)
                    }
                }
                return null
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    private fun updateFavouriteStatusInMultiSelect(isFavourite: Boolean) {
        // Works on the active adapter's selection. It saves the favourite flag, reloads the cards,
        // marks the notes for sync and sends 322 for each, then resets the count and leaves
        // multi-select.
        val selectedNoteList = ArrayList<Int>()
        val noteList = ArrayList<ZNoteGroup>()

        if(mViewMode == 500 && supportNoteGroupGrid != null){
            selectedNoteList.addAll(supportNoteGroupGrid!!.noteGroupGridAdapter.multiSelectedPositionList)
            noteList.addAll(supportNoteGroupGrid!!.noteGroupGridAdapter.getNoteGroupList())
        }else if(mViewMode == 501){
            supportNoteGroupList?.let {
                selectedNoteList.addAll(it.noteListAdapter.multiselectedList)
                noteList.addAll(it.noteListAdapter.items)
            }
        }

        if(selectedNoteList.size > 0) {
            val noteIds = NBUtil.getNoteIdFromSelectedNoteGroupList(noteList, selectedNoteList)
            if(noteIds.size > 0){
                zNoteDataHelper.updateFavouriteStatus(noteIds,isFavourite)
                refreshAllNoteCards()
                zNoteDataHelper.updatePatchConstructiveSyncStatus(noteIds)
                noteIds.forEach {
                    sendSyncCommand(322,it)
                }
            }
        }

        selectInfo!!.text = String.format("0 %s", mActivity.resources.getString(R.string.selected_notebook))
        onHomeBackPressed()
    }

    private fun updateParticularNoteWithSync(mNoteId:Long){
        // -1L means no group is given.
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
        // An empty page stops further cloud paging.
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

    /**
     * Locks the current notebook, asking first when notes in it are shared by the user (see
     * below).
     */
    fun addLockToNoteBook() {
        if(currentNoteBook != null) {
            val privateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
            // If notes in this notebook are shared by the user, locking waits for confirmation,
            // and confirming unshares them first.
            if(privateShareDataHelper.isNoteSharedByMeInNotebook(currentNoteBook!!.id)){
                val alert = CustomAlert(mActivity)
                alert.setCustomMessage(mActivity.resources.getString(R.string.shared_note_multiselect_lock_attempt))
                alert.setPositiveBtnCaption(mActivity.resources.getString(R.string.proceed))
                alert.setNegativeBtnCaption(mActivity.resources.getString(R.string.COM_NOTEBOOK_CANCEL))
                alert.setCustomAlertListener(object : CustomAlert.CustomAlertListener{
                    override fun onPositiveBtnClicked() {
                        val noteList = privateShareDataHelper.getSharedByMeNotesByNoteBookId(currentNoteBook!!.id)
                        for(note in noteList){
                            privateShareDataHelper.unShareSentNote(note)
                            note.dirty = true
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
        }
    }

    /**
     * Entry for the add-lock menu item. A notebook shared by the user (type 3) asks first. Ids of
     * 0 or less, such as all notes, go straight to lockNotebook.
     */
    fun addLockToNotebook() {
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
        // Stops when extras exist but carry no photo path list. An intent without extras still
        // proceeds.
        if(data.extras != null && data.extras!!.getStringArrayList("photoCardImagePaths") == null){
            return
        }
        Thread(ImageNoteTask(this,noteType,processStatusListener)).start()
    }

    fun addNewNoteToList(noteId: Long, isEligibleToAddInList: Boolean) {
        // Ids of 0 or less are ignored. Otherwise the note goes into its group in the held list
        // and the screen counts as modified.
        if(noteId > 0){
            functionalHelper.addNoteInExistingGroupList(noteId, getNoteGroupList(), isEligibleToAddInList)
            setLowRatingScore()
            setDataModified(true)
            displayEmptyViews()
        }
    }

    fun addNewSketchNoteToList(data: Intent,listener: ActionListener?) {
        // Both ids must be non-zero, and the note, group and its notes must load, or nothing
        // happens.
        val noteId = data.extras!!.getLong("noteId")
        val noteGroupId = data.extras!!.getLong("noteGroupId",  0L)
        if(noteId == 0L || noteGroupId == 0L){
            return
        }
        val newNote = getNoteDataHelper().getNoteForId(noteId)
        var noteGroup = getNoteDataHelper().getNoteGroupForId(noteGroupId)
        val notesForNoteGroup = getNoteDataHelper().getNotesForNoteGroup(noteGroupId)
        if(newNote == null || noteGroup == null || notesForNoteGroup == null || notesForNoteGroup.size == 0){
            return
        }
        setLowRatingScore()
        setDataModified(true)
        // The group is saved with constructive status 2, and its new note's cache is invalidated
        // so the sketch is drawn again.
        noteGroup.constructiveSyncStatus = 2
        getNoteDataHelper().saveNoteGroup(noteGroup)
        noteGroup.notes = notesForNoteGroup
        for(note in noteGroup.notes){
            if (newNote.id == note.id) {
                note.setShouldInvalidateCache(true)
                break
            }
        }
        (mActivity as BaseActivity).setLatandLong(newNote)
        // Guests get a local version; signed-in users sync the note with 301.
        if (isGuest()) {
            GuestVersionUtils.createGuestVersion(newNote.id)
        } else {
            sendSyncCommand(301, newNote.id,false)
        }
        // A group that already has notes replaces its held entry and is synced with 700. A new
        // single-note group goes to the top unless the filter excludes its type.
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
        if(listener != null && !isDifferentNoteCreateInFilter(newNote)) {
            listener.onAction()
        }
    }

    fun copyNotes() {
        // Runs after 200 ms, with isMove false.
        Handler().postDelayed({
            isMove = false
            performMultiSelectMoveCopyProcess() }, 200)

    }

    fun deleteNotebook() {
        Analytics.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "TRASH", Source.NOTEBOOK_GRID)
        performNotebookDeleteProcess()
    }

    /**
     * Keeps search, view switch and shortcut disabled while a card is dragged;
     * enableMenuDuringDrag turns them back on.
     */
    fun disableMenuDuringDrag(){
        actionSearch?.isEnabled = false
        actionView?.isEnabled = false
        actionShortcut?.isEnabled = false
    }

    fun displayEmptyViews() {
        // Empty with a filter shows the "no match" message. Empty without one shows the quote and
        // rebuilds the menu. Otherwise all empty views hide.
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

    override fun executeSyncResponse(cloudAdapter: CloudAdapter?, pingLevel: Int) {
        // The argument is ignored; this fragment's cloudAdapter is always registered, with level
        // 2.
        super.executeSyncResponse(this.cloudAdapter, 2)
    }

    fun fetchNotesFromCloud(startPosition: Int): Boolean {
        // All notes uses sync 313 and a notebook 300, with the start position as offset. It
        // returns false when paging is off or a fetch is already out.
        if (isEligibleToFetchFromCloud() && !isFetching()) {
            setFetching(true)
            if (mNoteBookId == -1L) {
                sendSyncCommand(313, mNoteBookId, startPosition, false)
            } else {
                sendSyncCommand(300, mNoteBookId, startPosition, false)
            }
            return true
        } else {
            return false
        }
    }

    fun fetchNotesFromLocalDB(startRow: Int): List<*> {
        return loadNoteForNoteBookId(startRow)
    }

    fun getAccountUtil() : AccountUtil{
        // Created once and reused.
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

    /**
     * Created on first read with this fragment as its sync listener.
     */
    override val functionalHelper: FunctionalHelper
        get() {
            if (mFunctionalHelper == null) {
                mFunctionalHelper = FunctionalHelper(mActivity)
                mFunctionalHelper!!.setSyncListener(this)
            }
            return mFunctionalHelper!!
        }

    fun getNoteBookId(): Long {
        return mNoteBookId
    }

    fun getNoteDataHelper(): ZNoteDataHelper {
        // Taken from the application on first use and cached.
        if (noteDataHelper == null) {
            noteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
        }
        return noteDataHelper!!
    }

    /**
     * The live list. Callers add and remove through it, but setNoteGroupList later replaces it.
     */
    fun getNoteGroupList(): MutableList<ZNoteGroup> {
        return noteGroupList
    }

    fun getPreLastOnlyForList(): Int {
        return mPreLastOnlyForList
    }

    fun getSelectInfoView(): CustomTextView? {
        return selectInfo
    }

    /**
     * Empty text is ignored. A drop on the title replaces it. A drop on the root layout creates a
     * bookmark (link) or text note and adds it through the active helper.
     */
    fun handleDragText(v: View, text: String, isLink: Boolean) {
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
                    if (isLink) {
                        Analytics.logEvent("NOTE_GRID", "NOTE_BOOKMARK", "ADD", "DRAG")
                        val smartCardUtils = SmartCardUtils()
                        val data = smartCardUtils.getSmartContentBase(text)
                        note = getNoteDataHelper().createBookmarkNote(data, getNoteBookId(), 0)
                    } else {
                        note = functionalHelper.createTextNote(getNoteBookId(), 0, text, "")
                    }
                    val newNoteId = note.id
                    // A note id of 0 means nothing was created, so nothing is added.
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
        // Only while the title is being edited. An empty title becomes "Untitled" before saving.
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
        // Slides the loader 300 px down, then hides it at the end of the animation.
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

    override fun onHiddenChanged(hidden: Boolean) {
        // Showing or hiding scrolls the active view to the top.
        super.onHiddenChanged(hidden)
        when {
            mViewMode == 500 && supportNoteGroupGrid != null -> {
                if (supportNoteGroupGrid!!.gridView != null) {
                    supportNoteGroupGrid!!.gridView.smoothScrollToPosition(0, 0)
                }
            }
            mViewMode == 501 && supportNoteGroupList != null -> if (supportNoteGroupList!!.listView != null) {
                supportNoteGroupList!!.listView.smoothScrollToPosition(0, 0)
            }
        }
    }

    /**
     * Returns false while a snackbar or animation blocks it and true when it ended multi-select.
     * Otherwise it returns true only in a notebook, whose back goes to the notebooks screen.
     */
    fun onHomeBackPressed(): Boolean {
        Log.d("Notegroup fragment ", "Home Back press")
        hideTipView()

        // A showing snackbar is dismissed with a handler that calls this method again when its
        // message arrives.
        if (isSnackBarVisibleHandler() || this.isAnimating()) {
            return false
        }
        if (this.supportNoteGroupGrid != null && this.supportNoteGroupGrid!!.gridView.isMultiSelectEnable ||
                this.supportNoteGroupList != null && this.supportNoteGroupList!!.listView.isMultiSelectEnable) {
            this.stopMultiSelectionProcess()
            return true
        } else {
            optionsPopup?.dismiss()
            // Navigation waits until the controls are hidden. An open more-options menu is closed
            // instead of leaving.
            this.hideControls(ZNAnimationListener {
                if (!this.isMoreMenuVisible()) {
                    if (this.supportNoteGroupGrid != null) {
                        this.supportNoteGroupGrid!!.setDirtyForZerothPosition()
                    }
                    saveBookTitle()
                    // In a notebook the menu is hidden, notebooks refresh with the cover flag and
                    // the notebooks screen shows with the modified flag, before both flags are
                    // cleared.
                    if (mNoteBookId != -1L) {
                        this.setMenuVisibility(false)
                        mAllFragInterface!!.refreshAllNoteBooks(isNotebookCoverUpdated())
                        mAllFragInterface!!.onShowNBFragFromNGFrag(mNoteBookId, isDataModified())
                        this.showArrowToHamburger(true, mNoteBookId != -1L)
                    }
                    this.setDataModified(false)
                    this.setNotebookCoverUpdated(false)
                }
            })
            return mNoteBookId != -1L
        }
    }

    fun onJoin(): List<ZNoteGroup> {
        // Reloads the first page after groups were joined; onUngroup does the same after a split.
        setNoteGroupList(getNoteCardGroupListFromDB())
        return noteGroupList
    }

    fun onLoad() {
        this.performProcess()
    }

    fun onShowNoteBookFragAndDeleteNoteBookBook() {
        if (currentNoteBook != null) {
            mAllFragInterface!!.onShowNoteBookFragAndDeleteNoteBookBook(currentNoteBook, isDataModified())
        }
    }

    fun onUngroup() {
        setNoteGroupList(getNoteCardGroupListFromDB())
    }

    override fun onLongClick(v: View): Boolean {
        // A long press on the quote opens its options popup. It returns false in every case.
        if (v.id == R.id.quote_container) {
            this.isSnackBarVisible()
            this.showPopupMenu()
        }
        return false
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        when {
            // In grid mode the list's width is reset too, so a later switch uses the new size.
            mViewMode == 500 && supportNoteGroupGrid != null -> {
                supportNoteGroupGrid!!.onConfigurationChanged()
                supportNoteGroupList?.setDefaultWidth()
            }
            mViewMode == 501 && supportNoteGroupList != null -> supportNoteGroupList!!.onConfigurationChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root layout doubles as a drop target for dragged text and links.
        rootView = view.findViewById(R.id.note_card_fragment_relative_layout)
        (mActivity as BaseActivity).setMultiwindowDragItem(rootView, multiWindowAbstractDragListener)
        if (rootView != null) {
            rootView!!.background = ColorDrawable(ColorUtil.getColorByThemeAttr(mActivity, R.attr.colorPrimary, ContextCompat.getColor(mActivity, R.color.application_container_background_color)))
        }
        notifier = view.findViewById(R.id.notifier)
        val mMaskView = view.findViewById<View>(R.id.mask_view)
        mLoaderView = view.findViewById(R.id.progress_bar)
        mDeletedNBText = view.findViewById(R.id.deleted_text)
        mQuoteContainer = view.findViewById(R.id.quote_container)
        mNoteEmptyContainer = view.findViewById(R.id.empty_container_grid)
        mEmptyNoteMsgContainer = view.findViewById(R.id.empty_note_msg_container)
        // Tapping the empty container is handled by EmptyContainerListener.
        mNoteEmptyContainer!!.background = ColorDrawable(ColorUtil.getColorByThemeAttr(mActivity, R.attr.colorPrimary, ContextCompat.getColor(mActivity, R.color.application_container_background_color)))
        mNoteEmptyContainer!!.setListener(EmptyContainerListener(this))
        arguments = getArguments()
        this.setActionBar()
        this.setMoreOptionsView()
        // The notifier starts 50 dp above its place, out of sight, until onNoteCreate slides it
        // in.
        notifier!!.setTranslationY(DisplayUtils.dpToPx(requireContext(), -50).toFloat())
        notifier!!.setOnClickListener(this)
        mMaskView.setOnClickListener(this)
        mQuoteContainer!!.setOnLongClickListener(this)
        this.initTipView(view)
        this.hideLoader()
        this.setWindowBackgroundColor(resources.getColor(R.color.application_container_background_color))
    }

    override fun onResume() {
        super.onResume()
        when (mViewMode) {
            500 -> Analytics.logScreen("NOTE_GRID")
            501 -> Analytics.logScreen("NOTE_LIST")
        }
        // Receivers are registered here and dropped in onPause, so broadcasts only reach a resumed
        // fragment.
        registerForLockResponse(mLockSessionBroadCast)
        registerReminderNotification(mNotificationReceiver)
        setDefaultValueForFetching()
        if (userPreferences.isNoteCreateViaShare) {
            userPreferences.setBooleanValue("createNoteViaShare", false)
        }
        // After the app returned from background, groups created since the resume time are put at
        // the head one by one, so the last of them ends first. The flag is then cleared.
        if (userPreferences.isAppWentToBackground) {
            val newGroups = getNoteDataHelper().getNotegroupBasedonCreatedDate(Date(userPreferences.appResumeTime), mNoteBookId)
            if (newGroups != null && newGroups.size > 0) {
                val noteList = getNoteGroupList()
                if (noteList != null) {
                    for (group in newGroups) {
                        noteList.add(0, group)
                    }
                    this.refreshListOrGrid()
                }
            }
            userPreferences.setBooleanValue("AppWentToBackground", false)
        }
        refreshFilterIfApplied()
    }

    override fun onPause() {
        when (mViewMode) {
            500 -> com.zoho.notebook.nb_data.analytics.Analytics.logScreenOut("NOTE_GRID")
            501 -> com.zoho.notebook.nb_data.analytics.Analytics.logScreenOut("NOTE_LIST")
        }
        // Cleared so the next resume can handle a broadcast again.
        isAlreadyReceivedBroadcast = false
        unRegisterForLockResponse(mLockSessionBroadCast)
        unRegisterReminderBrodcast(mNotificationReceiver)
        BaseActivity.isShowNotebookSuggestion = false
        super.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The chosen action runs only after the bottom bar collapses and the grid or list controls
        // are hidden. The method always returns false.
        mActivity.closeOptionsMenu()

        var listener = ZNAnimationListener {
            when (item.itemId) {
                android.R.id.home -> {
                    this.hideTipView()
                    this.onHomeBackPressed()
                }
                // Select all and deselect all items only act in grid mode.
                R.id.action_select_all -> {
                    when {
                        mViewMode == 500 && supportNoteGroupGrid != null -> supportNoteGroupGrid!!.gridView.selectAllItems()
                    }
                }
                R.id.action_deselect_all -> {
                    when {
                        mViewMode == 500 && supportNoteGroupGrid != null -> supportNoteGroupGrid!!.gridView.deselectAllItems()
                    }
                }
                R.id.action_multi_copy -> {
                    this.copyNotes()
                }
                R.id.action_multi_move -> {
                    this.moveNotes()
                }
                R.id.action_info -> {
                    this.showInfoActivity()
                }
                R.id.action_add_shortcut -> {
                    this.isSnackBarVisible()
                    this.hideAndChangeFocusForTitle()
                    this.showShortcutdialog()
                }
                R.id.action_add_lock -> {
                    this.addLockToNotebook()
                }
                R.id.action_remove_lock -> {
                    mAllFragInterface!!.onShowLockActivity(null, 22)
                }
                R.id.action_lock_now -> {
                    this.performLockProcess()
                }
                R.id.action_notebook_delete -> {
                    this.deleteNotebook()
                }
                R.id.action_multi_mark_as_done -> {
                    MultiMarkAsDone().execute()
                }
                R.id.action_favourite -> {
                    this.updateFavouriteStatusInMultiSelect(true)
                }
                R.id.action_unfavourite -> {
                    this.updateFavouriteStatusInMultiSelect(false)
                }
                R.id.action_group -> {
                    this.performMultiSelectGroup()
                }
                R.id.action_notification -> {
                    mAllFragInterface?.onShowNotificationFragment(2, mNoteBookId)
                }
                R.id.action_search -> {
                    this.initiateSearch()
                }
                R.id.action_sort_by -> {
                    handleSortBy()
                }
                R.id.action_share -> {
                    showShareBottomSheet(getNoteBookId(), 3)
                }
                R.id.action_export -> {
                    this.performMultiExport()
                }
                R.id.action_view -> {
                    this.handleViewMode()
                }
                R.id.action_delete -> {
                    performMultiDelete()
                }
                R.id.action_filter -> {
                    this.handleFilter()
                }
                // The select item's title drives a cycle: Select starts multi-select, Select all
                // selects every card and becomes Deselect all, Deselect all clears and becomes
                // Select all.
                R.id.action_select -> {
                    this.isSnackBarVisible()
                    when {
                        actionSelect!!.title == mActivity.resources.getString(R.string.COM_NOTEBOOK_SELECT) -> {
                            this.startMultiSelectionProcess()
                        }
                        actionSelect!!.title == mActivity.resources.getString(R.string.selectall_caption_notebook) -> {
                            actionSelect!!.title = mActivity.resources.getString(R.string.deselect_all_notebook)
                            val selectedCount = if (mViewMode == 500) {
                                supportNoteGroupGrid!!.gridView.selectAllItems()
                            } else {
                                supportNoteGroupList!!.listView.selectAllItems()
                            }
                            selectInfo!!.setText(selectedCount.toString() + " " + mActivity.resources.getString(R.string.selected_notebook))
                            this.refreshMenu()
                            if (mNoteBookId == -1L) {
                                com.zoho.notebook.nb_data.analytics.Analytics.logEvent("NOTE_GRID", "ALL_NOTES", "MULTI_SELECT_ALL")
                            } else {
                                com.zoho.notebook.nb_data.analytics.Analytics.logEvent("NOTE_GRID", "NOTE_CARD", "MULTI_SELECT_ALL")
                            }
                        }
                        actionSelect!!.title == mActivity.resources.getString(R.string.deselect_all_notebook) -> {
                            selectInfo!!.text = String.format("0 %s", mActivity.getString(R.string.selected_notebook))
                            actionSelect!!.title = mActivity.resources.getString(R.string.selectall_caption_notebook)
                            if (mViewMode == 500) {
                                supportNoteGroupGrid!!.gridView.deselectAllItems()
                            } else {
                                supportNoteGroupList!!.listView.deselectAllItems()
                            }
                            if (mNoteBookId == -1L) {
                                com.zoho.notebook.nb_data.analytics.Analytics.logEvent("NOTE_GRID", "ALL_NOTES", "MULTI_DESELECT_ALL")
                            } else {
                                com.zoho.notebook.nb_data.analytics.Analytics.logEvent("NOTE_GRID", "NOTE_CARD", "MULTI_DESELECT_ALL")
                            }
                            this.refreshMenu()
                        }
                    }
                }
            }
        }

            (mActivity as NoteBookActivity).collapseBottomBar {
                hideControls(listener)
            }
            return false
        }

        /**
         * Lock-now expires the session and redraws locked snapshots. If no notes remain, it
         * returns to the notebooks screen.
         */
        fun performLockProcess() {
            setDataModified(true)
            setLockSessionIsExpire()
            updateLockedNoteSnap(null)
            if (!isNoteAvailable()) {
                mAllFragInterface!!.onShowNBFragFromNGFrag(mNoteBookId, isDataModified())
            }
        }

        fun performMultiDelete() {
            // After deletion the cards reload, multi-select ends and the menu is rebuilt, after
            // 500 ms in grid mode and 1000 ms in list mode.
            this.refreshMenu()
            if (mViewMode == 500 && supportNoteGroupGrid != null) {
                supportNoteGroupGrid!!.deleteMultiSelectItem {
                    selectInfo!!.setText(String.format("0 %s", mActivity.resources.getString(R.string.selected_notebook)))
                    Handler().postDelayed({
                        refreshAllNoteCards()
                        this@NoteGroupFragment.onHomeBackPressed()
                        setEmptyNoteActionItems()
                    }, 500)
                }
            } else if (mViewMode == 501 && supportNoteGroupList != null) {
                supportNoteGroupList!!.deleteMultiSelectItem {
                    selectInfo!!.setText(String.format("0 %s", mActivity.resources.getString(R.string.selected_notebook)))

                    Handler().postDelayed({
                        refreshAllNoteCards()
                        this@NoteGroupFragment.onHomeBackPressed()
                        setEmptyNoteActionItems()
                    }, 1000)
                }
            }
            if (mNoteBookId == -1L) com.zoho.notebook.nb_data.analytics.Analytics.logEvent("NOTE_GRID", "ALL_NOTES", "MULTI_SELECT_DELETE")
            else com.zoho.notebook.nb_data.analytics.Analytics.logEvent("NOTE_GRID", "NOTE_CARD", "MULTI_SELECT_DELETE")
        }

        fun performMultiSelectGroup() {
            // When grouping finishes, the cards reload, the count resets and multi-select ends.
            if (mViewMode == 500 && supportNoteGroupGrid != null) {
                com.zoho.notebook.nb_data.analytics.Analytics.logEvent("NOTE_GRID", "NOTE_CARD", "MULTI_SELECT_GROUP")
                supportNoteGroupGrid!!.performMultiSelectGroupProcess {
                    this@NoteGroupFragment.refreshAllNoteCards()
                    selectInfo!!.text = String.format("0 %s", mActivity.resources.getString(R.string.selected_notebook))
                    this@NoteGroupFragment.onHomeBackPressed()
                }
            } else if (mViewMode == 501 && supportNoteGroupList != null) {
                com.zoho.notebook.nb_data.analytics.Analytics.logEvent("NOTE_LIST", "NOTE_CARD", "MULTI_SELECT_GROUP")
                supportNoteGroupList!!.performMultiSelectGroupProcess {
                    this@NoteGroupFragment.refreshAllNoteCards()
                    selectInfo!!.text = String.format("0 %s", mActivity.resources.getString(R.string.selected_notebook))
                    this@NoteGroupFragment.onHomeBackPressed()
                }
            }
        }

    fun performMultiSelectLockOperation(isAddLock: Boolean) {
        setDataModified(true)
        setLowRatingScore()
        val selectedList = arrayListOf<Int>()

        // Adding a lock first keeps the session open, so the notes just locked stay readable.
        if (isAddLock) {
            setLockSessionIsExpire(false)
            if (!userPreferences.isLockSessionExpired) {
                userPreferences.setBooleanValue("PREFERENCE_LOCK_SESSION_STATUS", true)
            }
        }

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
            // A copy of the held list, so applyLock indexes the same order even if the list is
            // replaced meanwhile.
            val groupList = ArrayList<ZNoteGroup>(getNoteGroupList())
            for ( i in selectedList) {
                if (i < getNoteGroupList().size) {
                    val noteGroup = groupList[i]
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
            // Notes shared by the user need confirmation. On confirmation they are unshared, then
            // locked; otherwise the lock is applied directly.
            if (sharedNoteList.size > 0) {
                val customAlert = CustomAlert(mActivity)
                customAlert.setPositiveBtnCaption(mActivity.getResources().getString(R.string.proceed))
                customAlert.setNegativeBtnCaption(mActivity.getResources().getString(R.string.COM_NOTEBOOK_CANCEL))
                customAlert.setCustomMessage(mActivity.getResources().getString(R.string.shared_note_multiselect_lock_attempt))
                customAlert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                    override fun onPositiveBtnClicked() {

                        for (note in sharedNoteList) {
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
        // Needs a saved group id above 0. All notes reloads. A grid reloads the group from the
        // database. A list replaces it expanded.
        if (note != null &&note.notegroupId != null && note.notegroupId > 0) {
            if (mNoteBookId == -1L) {
                refreshAllNoteCards()
            } else {
                if (mViewMode == 500) {
                    updateNoteGroup(note.notegroupId)
                    refreshAdapterViews()

                } else {
                    val noteGroup = zNoteDataHelper.getNoteGroupForId(note.notegroupId)
                    noteGroup.collapsed = false
                    supportNoteGroupList?.replaceNotegroup(noteGroup)
                }
            }
        }
    }

    fun processFileCardResult(data: Intent?, requestCode: Int) {
        data?.let {
            val noteId = it.getLongExtra("noteId", 0)
            // A changed lock status reloads every card.
            val secretCardLockStatus = it.getBooleanExtra("lockStatus", false)
            if (secretCardLockStatus) {
                setDataModified(true)
                refreshAllNoteCards()
            }
            if (it.getBooleanExtra("noteForked", false)
                || it.getBooleanExtra("convertToTextCard", false)) {
                processBookmarkOrForkResults(noteId)
            }
            // An existing note goes through the edit and sync path. A zero id with request 1048 or
            // 1006 means a new file was picked.
            if (noteId != 0L) {
                handleEditNoteAndSync(it, noteId)
            } else {
                if (requestCode == 1048 || requestCode == 1006) {
                    functionalHelper.canAddNewFileCard(mActivity, it, "", object : ProcessStatusListener {
                        override fun onProcessFinished(outputFields: Any?) {
                            if (outputFields != null) {
                                val path = outputFields as String?
                                if (!TextUtils.isEmpty(path)) {
                                    // "FILE_SIZE_EXCEED" (any case) is returned in place of a path
                                    // and stops here.
                                    if(path!!.equals("FILE_SIZE_EXCEED",true)) return
                                    // Images go through the image note path, vCards become contact
                                    // cards, supported audio becomes audio notes, ZNote files are
                                    // imported, and anything else becomes a file card.
                                    if (FileCardUtils.isImageFile(path)) {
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
        mImageNoteData = data
        mImageNoteAnimationListener = listener
        mImageNoteRequestCode = requestCode
        // With the photo size setting on, that screen opens first and the saved fields finish the
        // import later.
        if (userPreferences.isShowImageUploadSetting) {
            functionalHelper.startPhotoSizeSetting(mActivity, true)
        } else {
            processGalleryResults()
        }
    }

    fun processImageCardResult(data: Intent, requestCode: Int, listener: ZNAnimationListener?) {
        mImageNoteData = data
        mImageNoteAnimationListener = listener
        mImageNoteRequestCode = requestCode
        // restartActivity opens a new image note instead of saving this result.
        if(data.getBooleanExtra("restartActivity", false)){
            functionalHelper.createNewNote(mActivity, mNoteBookId, "note/image", 0)
            return
        }

        if (data.getBooleanExtra("scanTable", false)) {
            val cardHtml = data.getStringExtra("scanTableData")
            // A scanned table's HTML is stripped to text, and an empty div is appended before it
            // is saved as a text note in the current notebook.
            val text = with(KtExtensions) { cardHtml.removeHtmlTag() }
            val note = functionalHelper.createTextNote(currentNoteBook!!.id, 0, text.appendEmptyDiv(),"")
            note?.let {
                when (mViewMode) {
                    500 -> {
                        supportNoteGroupGrid?.addNewNote(note.id) {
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
            if (userPreferences.isShowImageUploadSetting) {
                // saveAsPdf skips the photo size setting even when it is enabled.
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
        // Uses the request code, intent and listener stored by processImageCardResult or
        // processGalleryData.
        if (mViewMode == 500) {
            supportNoteGroupGrid?.processImageCardResult(mImageNoteRequestCode, mImageNoteData, mImageNoteAnimationListener)
        } else if (mViewMode == 501) {
            supportNoteGroupList?.processImageCardResult(mImageNoteRequestCode, mImageNoteData, mImageNoteAnimationListener)
        }
    }

    fun refreshAllNoteCards() {
        // Reloads the first page, redraws both helpers and restarts paging.
        setNoteGroupList(loadNoteForNoteBookId(0))
        refreshAdapterViews()
        setDefaultValueForFetching()
    }

    fun refreshMenu() {
        // Multi-select in either helper takes priority over the default set.
        hideAllMenu();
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
            // The helper removes the lock, and every snapshot is then redrawn.
            functionalHelper.removeNotebookLock(currentNoteBook, mActivity)
            updateAllNoteSnap()
        }
    }

    fun removeNoteGroup(zNoteGroupToBeRemoved: ZNoteGroup?) {
        this.noteGroupList.remove(zNoteGroupToBeRemoved)
    }

    fun removeNoteGroupUsingId(noteGroupId: Long?) {
        // Only the first group with that id is removed.
        if (noteGroupId != null && getNoteGroupList().size > 0) {
            for (group in getNoteGroupList()) {
                if (group.id == noteGroupId) {
                    removeNoteGroup(group)
                    break
                }
            }
        }
    }

    // List mode passes a fifth argument: true for scanned documents. Without it the fourth argument
    // goes to imageProcessFromPhotocard's doc-scanner slot as before.
    @JvmOverloads
    fun saveImageToDatabase(data: Intent?, processStatus: ProcessStatusListener?, notegroupId: Long, isGalleryImages:Boolean, isFromDocScanner: Boolean = isGalleryImages) {

        // A null intent does nothing.
        if (data == null) return

        object : AsyncTask<Void, Void, Any?>() {

            /**
             * Each note gets its search data refreshed, is saved, gets the location, and is
             * versioned (guest) or synced with 301 before the caller is told.
             */
            private fun processResult(noteObj: ZNote) {
                noteDataHelper!!.updateViewPojoAndSearchPojoAsync(noteObj)
                noteDataHelper!!.saveNote(noteObj)
                mActivity?.let {
                    (it as BaseActivity).setLatandLong(noteObj)
                    if (isGuest()) {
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

                // Runs off the main thread. The result is either one note or a list of notes.
                return functionalHelper.imageProcessFromPhotocard(data, mNoteBookId, notegroupId, false, mActivity, isFromDocScanner)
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
                            val group = noteDataHelper!!.getNoteGroupForId(note.notegroupId)
                            noteGroupList.add(group)
                        }

                        if(noteGroupList.size>0) {
                            val result = NBUtil.removeDuplicateElements(getNoteGroupList(), noteGroupList)
                            for (it in result) {
                                if (it != null) {
                                    getNoteGroupList().add(0, it as ZNoteGroup)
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
        // Always registers, whatever is passed.
        super.setCanRegisterSyncCommunicator(true)
    }

    override fun sendSyncCommandForNoteCreate(noteId: Long) {
        val note = zNoteDataHelper.getNoteForId(noteId)
        // Checklist and mixed notes are skipped here.
        if (!note.isAssociatedFile("note/checklist") && !note.isAssociatedFile("note/mixed")) {
            if (isGuest()) {
                GuestVersionUtils.createGuestVersion(note.id)
            } else {
                sendSyncCommand(301, noteId, false)
            }
        }
    }

    override fun sendSyncCommandForNoteUpdate(noteId: Long) {
        val note = zNoteDataHelper.getNoteForId(noteId)
        if (note != null) {
            // Mixed, checklist and image notes are skipped. Others sync with 305, or get a guest
            // version.
            if (!note.isAssociatedFile("note/mixed")
                    && !note.isAssociatedFile("note/checklist")
                    && !note.isAssociatedFile("note/image")) {
                if (isGuest()) {
                    GuestVersionUtils.createGuestVersion(note.id)
                } else {
                    sendSyncCommand(305, noteId)
                }
            }
        }
    }

    fun setCustomArguments(mArguments: Bundle?) {
        // Must be called before performProcess, which keeps this bundle only while
        // isCustomArgument is set.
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
        // Applies the theme's primary colour to the root and empty container after a theme change.
        val primaryColorDrawable = ColorDrawable(ColorUtil.getColorByThemeAttr(mActivity, R.attr.colorPrimary, ContextCompat.getColor(mActivity, R.color.application_container_background_color)))

        if (rootView != null) {
            rootView?.setBackground(primaryColorDrawable)
        }

        mNoteEmptyContainer?.setBackground(primaryColorDrawable)
    }

    fun setDefaultValueForFetching() {
        // Restarts paging: not fetching, eligible, and both helpers' last-seen positions reset.
        setFetching(false)
        setEligibleForNextFetch(true)
        setPreLastOnlyForList(-1)
        supportNoteGroupGrid?.getGridView()?.setPreLast(0)
    }

    fun setIsMultiTouchStart(isMultiTouchStart: Boolean) {
        this.isMultiTouchStart = isMultiTouchStart
    }

    fun setNoteGroupList(noteGroupList: List<ZNoteGroup>) {
        // Groups with null or empty notes are dropped, and a new list replaces the old one.
        val result = arrayListOf<ZNoteGroup>()
        for(i in noteGroupList) {
            i.notes?.let {
                if(it.size != 0) {
                    result.add(i)
                }
            }
        }
        this.noteGroupList = result
    }

    fun setPreLastOnlyForList(preLastOnlyForList: Int) {
        mPreLastOnlyForList = preLastOnlyForList
    }

    fun setNotebookCoverUpdated(notebookCoverUpdated: Boolean) {
        isNotebookCoverGen = notebookCoverUpdated
    }

    // Members SupportNoteGroupList calls on its fragment.

    /**
     * From the bottom the loader slides up as showLoader() does; from the top it is only shown.
     */
    fun showLoader(isFromTop: Boolean) {
        if (!isFromTop) {
            showLoader()
        } else {
            mLoaderView?.visibility = View.VISIBLE
        }
    }

    fun isNotebookSharedWithMe(): Boolean {
        return PrivateShareDataHelper(zNoteDataHelper).isNotebookSharedWithMe(mNoteBookId)
    }

    /**
     * Opens the calendar's new-event screen with the group's title, as the note card screen does.
     */
    fun addGroupToCalendar(noteGroup: ZNoteGroup?) {
        if (noteGroup == null) return
        startActivity(Intent(Intent.ACTION_INSERT)
                .setData(android.provider.CalendarContract.Events.CONTENT_URI)
                .putExtra(android.provider.CalendarContract.Events.TITLE, noteGroup.title)
                .putExtra(android.provider.CalendarContract.Events.AVAILABILITY,
                        android.provider.CalendarContract.Events.AVAILABILITY_BUSY))
    }

    /**
     * A document note gets a loading placeholder card of its type first, as an image note does;
     * the listener then saves the scanned pages into it.
     */
    fun addNewDocumentNote(data: Intent, processStatusListener: ProcessStatusListener, noteType: String) {
        Thread(ImageNoteTask(this, noteType, processStatusListener)).start()
    }

    /**
     * The note screen may have switched the saved view mode; the fragment follows it if it differs.
     */
    fun changeViewModeIfNeeded() {
        if (userPreferences.viewMode != mViewMode) {
            handleViewMode()
        }
    }

    /**
     * After the lock screen (action 5010), the note Zia suggested moving goes to the suggested
     * notebook, as the suggestion banner's move does, and the list reloads.
     */
    fun moveSuggestedNote() {
        val note = zNoteDataHelper.getNoteForId(userPreferences.suggestedNoteId)
        val suggestedNotebook = zNoteDataHelper.getNoteBookForId(userPreferences.suggestedNotebookId)
        if (note != null && suggestedNotebook != null) {
            com.zoho.notebook.activities.moveNoteToNoteBook(mActivity as BaseActivity, note, suggestedNotebook)
            setDataModified(true)
            refreshAllNoteCards()
        }
        // The stored ids are cleared even when the note or notebook was not found, so the move is
        // not tried again.
        userPreferences.suggestedNoteId = -1L
        userPreferences.suggestedNotebookId = -1L
    }

    /**
     * Fetches the notes of a notebook shared with the user, as the note card screen's
     * fetchNotesFromSharedNotegroup does for a group. A full sync resets the notebook's stored note
     * offset to 0 so paging restarts from the first note; otherwise it pages on from the groups held.
     * showLoader shows the loader while it runs; saveOffline asks for the offline copies (sync 356,
     * else 355). Offline nothing is fetched and the empty views follow the list held.
     */
    fun fetchNotesFromSharedNotebook(fullSync: Boolean, showLoader: Boolean, saveOffline: Boolean) {
        if (!isOnline()) {
            hideLoader()
            displayEmptyViews()
            return
        }
        if (isFetching()) return
        setFetching(true)
        if (fullSync) {
            zNoteDataHelper.updateNoteOffsetForNotebook(mNoteBookId, 0)
        }
        if (showLoader) {
            showLoader()
        }
        // 356 asks for offline copies and 355 does not. The offset is 0 on a full sync, else the
        // number of groups held.
        sendSyncCommand(if (saveOffline) 356 else 355, mNoteBookId, if (fullSync) 0 else getNoteGroupList().size, false)
    }

    // NoteBookEventListener: list mode's group title editor (AnimatedExpandableAdapter.renameGroup).
    // The edited title is saved as the note card screen saves a list group title; the other
    // callbacks do nothing here, as on that screen.

    override fun onEditorFocus(title: String?, index: Int, isCurrentlySaved: Boolean, isFromSave: Boolean) {
        saveGroupListTitle(title, index)
    }

    override fun onBackPress(title: String?, action: Int, isFromList: Boolean) {
        // The action argument is used as the group position.
        saveGroupListTitle(title, action)
    }

    override fun onTitleClick(position: Int) {
    }

    override fun onShowLockActivityForTitleSelection() {
    }

    override fun showPremiumDialog() {
    }

    /**
     * An empty title becomes "Untitled"; an unchanged one is not saved. The group is saved with
     * sync status 4 and sent with sync command 710.
     */
    private fun saveGroupListTitle(s: String?, pos: Int) {
        val adapter = supportNoteGroupList?.noteListAdapter ?: return
        // Positions outside the adapter's groups and groups without an id are ignored.
        if (pos < 0 || pos >= adapter.groupCount) return
        val card = adapter.getItem(pos) ?: return
        if (card.id == null) return
        val title = parseTitle(s ?: "")
        val newTitle = if (TextUtils.isEmpty(title)) mActivity.resources.getString(R.string.COM_NOTEBOOK_UNTITLED) else title
        if (newTitle == card.title) return
        // The group is reloaded before the title is set, so the save keeps its stored fields.
        zNoteDataHelper.refreshNoteGroup(card)
        card.title = newTitle
        card.constructiveSyncStatus = 4
        zNoteDataHelper.saveNoteGroup(card)
        (mActivity as BaseActivity).sendSyncCommand(710, card.id, false)
        setDataModified(true)
        adapter.notifyDataSetChanged()
    }

    /**
     * Sets a quote and its author on the empty notes view
     */
    fun setQuote() {
        quote = DisplayUtils.getQuotesString(mActivity)
        val text = getCurrentView()!!.findViewById<View>(R.id.empty_text) as TextView
        text.text = quote!![0]
        val author = getCurrentView()!!.findViewById<View>(R.id.author_text) as TextView
        author.text = quote!![1]
    }

    fun showBottomBar() {
        // Marks dragging as over so the bottom bar can return.
        mAllFragInterface!!.onSetDraggingState(false)
    }

    fun showInfoActivity() {
        if (currentNoteBook == null) {
            return
        }
        // A locked session opens the lock screen with action 31 before showing info.
        if (isNeedToShowLockActivity(currentNoteBook)) {
            mAllFragInterface!!.onShowLockActivity(currentNoteBook, 31)
        } else {
            showNoteBookInfo()
        }
    }

    fun showLoader() {
        // Shown only once the active adapter holds at least two screens of cards (rows × columns ×
        // 2). For example, 4 rows and 2 columns need 16; with 10 held no loader appears.
        if (mLoaderView == null) return
        var showLoader = true
        val columnCount = DisplayUtils.getColumnCount(mActivity, (mActivity as BaseActivity).isInMultiWindowModeActive)
        val rowCount = DisplayUtils.getRowCount(mActivity, (mActivity as BaseActivity).isInMultiWindowModeActive)
        if (mViewMode == 500) {
            supportNoteGroupGrid?.let {
                if (it.noteGroupGridAdapter != null && it.noteGroupGridAdapter.getNoteGroupList().size < rowCount * columnCount * 2) {
                    showLoader = false
                }
            }
        } else {
            supportNoteGroupList?.let {
                if (it.noteListAdapter != null && it.noteListAdapter.items.size < rowCount * columnCount * 2) {
                    showLoader = false
                }
            }
        }
        if (showLoader) {
            mLoaderView!!.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(mLoaderView!!, "translationY", 300f, -50f).start()
        }
    }

    fun showNoteBookInfo() {
        Analytics.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "VIEW_INFO", Source.NOTEBOOK_GRID)
        // Tablets open an activity (request 1000, handled in onActivityResult); phones get a
        // bottom sheet whose remove-lock opens the lock screen with action 22.
        if (isTablet) {
            val intent = Intent(mActivity, NotebookInfoActivity::class.java)
            intent.putExtra("notebookId", mNoteBookId)
            mActivity.startActivityForResult(intent, 1000)
            mActivity.overridePendingTransition(-1, -1)
        } else {
            refreshFilterIfApplied()
            notebookInfoBottomSheet = NotebookInfoBottomSheet()
            val bundle = Bundle()
            bundle.putLong("notebookId", mNoteBookId)
            notebookInfoBottomSheet!!.arguments = bundle
            notebookInfoBottomSheet!!.notebookInfoListener = object : NotebookInfoView.NotebookInfoListener {
                override fun onRemoveLock() {
                    if (mAllFragInterface == null) return
                    mAllFragInterface!!.onShowLockActivity(null, 22)
                }

                override fun onDismiss() {
                    if (mAllFragInterface == null) return
                    mAllFragInterface!!.onRefreshHeaderImage()
                }
            }
            notebookInfoBottomSheet!!.show(mActivity.supportFragmentManager, "notebookInfoBottomSheet")
        }
    }

    fun showOrHideNotificationOptions() {
        if (actionNotification != null) {
            // The icon follows the theme; the item is hidden when there is nothing to show.
            if (isNeedToShowNotification()) {
                actionNotification!!.setIcon(if (ThemeUtils.isDarkMode()) R.drawable.ic_alarm_white_red_dot_24px else R.drawable.ic_alarm_black_red_dot_24px)
                actionNotification!!.isVisible = true
            } else {
                actionNotification!!.isVisible = false
            }
        }
    }

    fun showOrHideShareMenu() {
        // actionShare must exist. Sharing is offered only for a notebook already synced (remote id
        // set) and not shared with the user.
        if (getNoteBookId() != -1L) {
            val privateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
            if (!TextUtils.isEmpty(zNoteDataHelper.getNoteBookForId(getNoteBookId()).remoteId) && !privateShareDataHelper.isNotebookSharedWithMe(getNoteBookId())) {
                actionShare!!.isVisible = true
            } else {
                actionShare!!.isVisible = false
            }

        } else {
            actionShare!!.isVisible = false
        }
    }

    override fun showRating() {
        NBUtil.showRatingAlert(mActivity, "", false,
                true)
    }

    fun showShareBottomSheet(modelId: Long, modelType: Int) {
        // Offline it only shows a toast.
        if (isOnline) {
            val bundle = Bundle()
            bundle.putLong("modelId", modelId)
            bundle.putInt("modelType", modelType)
            shareBottomSheet = ShareBottomSheet(object : ShareView.ShareViewListener {
                override fun showProgress() {
                    showProgressDialog()
                }

                override fun hideProgress() {
                    hideProgressDialog()
                }

                override fun updateNoteSnap() {

                }

                // Called when the share has no recipients left: it syncs (109 for a notebook, 713
                // for a group), unshares it locally, shows a toast and closes the sheet.
                override fun sendGetShareDetails() {
                    if (modelType == 3) {
                        sendSyncCommand(109, modelId)
                        Log.d("Notes", "The notebook is not shared anymore. No users found for sender.")
                        val privateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
                        if (privateShareDataHelper.isNotebookSharedByMe(modelId)) {
                            privateShareDataHelper.unShareSentNotebook(zNoteDataHelper.getNoteBookForId(modelId))
                        }
                        Toast.makeText(mActivity, R.string.notebook_not_shared, Toast.LENGTH_SHORT).show()
                    } else if (modelType == 2) {
                        sendSyncCommand(713, modelId)
                        Log.d("Notes", "The notegroup is not shared anymore. No users found for sender.")
                        val privateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
                        if (privateShareDataHelper.isNotegroupSharedByMe(modelId)) {
                            privateShareDataHelper.unShareSentNotegroup(zNoteDataHelper.getNoteGroupForId(modelId))
                        }
                        Toast.makeText(mActivity, R.string.notegroup_not_shared, Toast.LENGTH_SHORT).show()
                    }
                    if (shareBottomSheet != null) {
                        shareBottomSheet!!.dismiss()
                    }
                }

                override fun onPublicShareCreate(mZNote: ZNote) { }

                override fun onPublicShareUpdate(mZNote: ZNote, expiryTime: String) { }

                override fun onPublicShareDelete(mZNote: ZNote) { }

                override fun onDismiss() { }

                override fun onPublicLinkShareViaOtherApp(url: String) { }
            })
            shareBottomSheet!!.arguments = bundle
            shareBottomSheet!!.show(mActivity.supportFragmentManager, shareBottomSheet!!.tag)
        } else {
            Toast.makeText(mActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    fun showTipSnackbar() {
        // Shown only when the checklist open count is exactly 5 and the tip flag is still set.
        // Clearing the flag makes it appear once. The drawer stays locked until the snackbar goes.
        if (userPreferences.checklistOpenCount == 5 && userPreferences.getBooleanValue("checklistWidgetTip", true)) {
            getAllFragInterface()!!.onHideBottomBarWithAnimation(null)
            val snackbar = Snackbar.make((mActivity as NoteBookActivity).coordinatorView, R.string.checklist_widget_tip, Snackbar.LENGTH_LONG)
            snackbar.addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    getAllFragInterface()!!.onShowBottomBar()
                    unlockDrawer()
                }

                override fun onShown(event: Snackbar?) {
                    super.onShown(event)
                    Analytics.logEvent("TIPS-CHECKLIST_WIDGET_TIP")
                }
            })
            snackbar.show()
            lockDrawer()
            userPreferences.setBooleanValue("checklistWidgetTip", false)
        }
    }

    fun showTipView(needToChangeTipIcon: Boolean) {
        // Only starts when the tip is gone. It becomes visible at the end of the slide.
        if (mTipView!!.visibility == View.GONE) {
            if (needToChangeTipIcon) {
                val tipImg = mTipView!!.findViewById<ImageView>(R.id.tip_img)
                tipImg.setImageResource(if (mViewMode == 500)
                                            R.drawable.tip_multiselect_grid
                                        else R.drawable.tip_multiselect_list)
            }
            val animSlideUp = AnimationUtils.loadAnimation(mActivity, R.anim.slide_from_top_tip)
            if (animSlideUp != null) {
                animSlideUp.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}

                    override fun onAnimationEnd(animation: Animation) {
                        mTipView!!.visibility = View.VISIBLE
                        mTipView!!.clearAnimation()
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                mTipView!!.startAnimation(animSlideUp)
            }
        }
    }

    fun sortNoteCards() {
        // Only all notes reloads here.
        if (mNoteBookId == -1L) {
            refreshAllNoteCards()
        }
    }

    fun startMultiSelectionProcess() {
        // Both helpers enter multi-select, so switching views keeps the mode.
        supportNoteGroupGrid?.let {
            if (it.gridView != null) it.gridView.setMultiSelectStauts(true)
        }
        supportNoteGroupList?.let {
            if (it.listView != null) it.listView.setMultiSelectStauts(true)
        }
        refreshMenu()
        actionSelect!!.title = mActivity.resources.getString(R.string.selectall_caption_notebook)
        mTitle!!.visibility = View.GONE
        selectInfo!!.visibility = View.VISIBLE
        selectInfo!!.text = String.format("0 %s", mActivity.resources.getString(R.string.selected_notebook))
        if (mNoteBookId == -1L) {
            Analytics.logEvent("NOTE_GRID", "ALL_NOTES", "MULTI_SELECT_ENABLE")
        } else {
            Analytics.logEvent("NOTE_GRID", "NOTE_CARD", "MULTI_SELECT_ENABLE")
        }
        mAllFragInterface!!.onHideBottomBarWithAnimation(null)
        // With any sort other than 6 a toast says cards cannot be reordered.
        if (userPreferences.noteSortBy != 6) {
            Toast.makeText(mActivity, R.string.restrict_reorder_for_notecards, Toast.LENGTH_SHORT).show()
        }
        enableBackArrowForAllNotes()
    }

    fun unlockDrawer() {
        mAllFragInterface?.onUnLockDrawer()
    }

    fun updateAllNoteSnap() {
        // Skipped while another snapshot pass holds isProcessing.
        if (!isProcessing) {
            isProcessing = true
            updateAllNoteSnap(noteGroupList) {
                isProcessing = false
            }
        }
    }

    fun updateLoadingNoteObj(loadingNote: ZNoteGroup?) {
        if (loadingNote == null) {
            return
        }
        // Notes are reset. A group without notes is replaced by the database copy, which then
        // replaces the held entry with the same id.
        loadingNote.resetNotes()
        var tempLoadingNote: ZNoteGroup = loadingNote
        if (tempLoadingNote.id != null && (tempLoadingNote.notes == null
                        || tempLoadingNote.notes.size == 0)) {
            val noteGroupForId = getNoteDataHelper().getNoteGroupForId(tempLoadingNote.id)
            if (noteGroupForId != null) {
                tempLoadingNote = noteGroupForId
            }
        }
        for (pos in 0 until getNoteGroupList().size) {
            if (getNoteGroupList()[pos].id == tempLoadingNote.id) {
                getNoteGroupList()[pos] = tempLoadingNote
                break
            }
        }
    }

    /**
     * A lock session broadcast (session expired, or locked snapshots updated) changes how locked
     * notes are drawn and which lock actions the menu offers, so the locked snapshots are redrawn
     * and the menu rebuilt.
     */
    private fun onLockSessionEvent(intent: Intent) {
        if (!isAdded) {
            return
        }
        updateLockedNoteSnap(null)
        refreshMenu()
    }

    fun updateLockedNoteSnap(alreadyUpdatedNote: ZNote?) {
        // Skipped while another snapshot pass runs. The callback releases the guard.
        if (!isProcessing) {
            isProcessing = true
            updateLockedNoteSnap(mNoteBookId, alreadyUpdatedNote,
                    noteGroupList, getNoteDataHelper()) {
                isProcessing = false
            }
        }
    }

    fun updateNoteGroup(noteGroupId: Long) {
        // -1 is ignored. A group that now has notes replaces the held one with its cache
        // invalidated. A group with no notes is removed. A group missing from the database is left
        // as is.
        if (noteGroupId == -1L) {
            return
        }
        for (pos in 0 until noteGroupList.size) {
            val noteGroup = noteGroupList[pos]
            if (noteGroup.id == noteGroupId) {
                val tempNoteGroup = getNoteDataHelper().getNoteGroupForId(noteGroupId)
                if (tempNoteGroup != null) {
                    if (tempNoteGroup.notes != null && tempNoteGroup.notes.size > 0) {
                        tempNoteGroup.setShouldInvalidateCache(true)
                        noteGroupList[pos] = tempNoteGroup
                    } else if (tempNoteGroup.notes != null && tempNoteGroup.notes.size == 0) {
                        noteGroupList.remove(noteGroup)
                    }
                }
                return
            }
        }
    }

    fun updateNoteObj(updatedNote: ZNote?) {
        // On all notes the note is swapped inside the held copy of its group, since copies are not
        // stored. In a notebook the whole group is reloaded. Both mark the note and group dirty.
        if (updatedNote == null || updatedNote.zNoteGroup == null) {
            return
        }
        for (pos in 0 until getNoteGroupList().size) {
            val noteGroup = getNoteGroupList()[pos]
            if (noteGroup.id == updatedNote.zNoteGroup.id && noteGroup.notes != null) {
                setDataModified(true)
                getNoteDataHelper().setDirtyForNote(updatedNote.id)
                getNoteDataHelper().setDirtyForNoteGroup(updatedNote.notegroupId)
                if (mNoteBookId == -1L) {
                    updatedNote.dirty = true
                    for (pos1 in 0 until noteGroup.notes.size) {
                        val note = noteGroup.notes[pos1]
                        if (updatedNote.id == note.id) {
                            noteGroup.notes[pos1] = updatedNote
                        }
                    }
                } else {
                    getNoteGroupList()[pos] = getNoteDataHelper().getNoteGroupForId(noteGroup.id)
                }
                return
            }
        }
    }

    private fun isDifferentNoteCreateInFilter(noteTemplateId: Long): Boolean {
        // With a filter applied, a type it does not include counts as different. Without a filter,
        // nothing does.
        if (mFilterModel.isApplied) {
            return !mFilterModel.isNoteTemplateTypePresent(noteTemplateId)
        }
        return false
    }

    fun isDifferentNoteCreateInFilter(newNote: ZNote?): Boolean {
        if (newNote != null) {
            return isDifferentNoteCreateInFilter(newNote.noteTypeTemplateId.toLong())
        }
        return false
    }

    fun isDifferentNoteCreateInFilter(noteTypeTemplate: String?): Boolean {
        // An unknown type name is treated as not different.
        if (mFilterModel.isApplied) {
            val zNoteTypeTemplate: ZNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate(noteTypeTemplate)
                    ?: return false
            return !mFilterModel.isNoteTemplateTypePresent(zNoteTypeTemplate.id)
        }
        return false
    }

    fun isEligibleForNextFetch(): Boolean {
        return isEligibleForNextFetch
    }

    fun isFetching(): Boolean {
        return isFetching
    }

    private fun refreshFilterIfApplied() {
    }

    /**
     * Marks the first reminder of each selected single-note group done, then leaves multi-select.
     */
    inner class MultiMarkAsDone : AsyncTask<Void, Void, Void?>() {

        private var progressDialog: ProgressDialog? = null

        override fun onPreExecute() {
            super.onPreExecute()
            // Stays open until onPostExecute dismisses it.
            progressDialog = ProgressDialog(mActivity, R.style.AppProgressDialogTheme, false)
            progressDialog!!.show()
        }

        override fun doInBackground(vararg voids: Void): Void? {
            val selectedPosition = ArrayList<Int>()
            val adapterList = ArrayList<ZNoteGroup>()
            if (mViewMode == 500 && supportNoteGroupGrid != null) {
                selectedPosition.addAll(supportNoteGroupGrid!!.noteGroupGridAdapter.multiSelectedPositionList)
                adapterList.addAll(supportNoteGroupGrid!!.noteGroupGridAdapter.getNoteGroupList())
            } else if (mViewMode == 501 && supportNoteGroupList != null) {
                selectedPosition.addAll(supportNoteGroupList!!.noteListAdapter.multiselectedList)
                adapterList.addAll(supportNoteGroupList!!.noteListAdapter.items)
            }
            if (selectedPosition.size > 0) {
                for (markedItem in selectedPosition) {
                    if (markedItem < adapterList.size) {
                        val noteGroup = adapterList[markedItem]
                        // Groups with several notes are skipped. The first reminder is set to
                        // status 100, read and modified now, then saved and synced with 8001.
                        if (noteGroup.notes != null && noteGroup.notes.size == 1) {
                            val note = noteGroup.notes[0]
                            if (note != null) {
                                note.resetReminders()
                                val reminders = note.reminders
                                if (reminders != null && reminders.size > 0) {
                                    val reminder = reminders[0]
                                    reminder.status = 100
                                    reminder.setConstructiveSyncStatus(4)
                                    reminder.isRead = true
                                    reminder.modified_date = Date()
                                    zNoteDataHelper.saveReminder(reminder)
                                    sendSyncCommand(8001, reminder.id, false)
                                }
                            }
                        }
                    }
                }

            }
            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
                progressDialog!!.cancel()
            }
            onHomeBackPressed()
        }
    }

    /**
     * Asserts the helper of the current mode is non-null.
     */
    val isMultiSelectEnabled: Boolean
        get() {
            if (mViewMode == 500) {
                return supportNoteGroupGrid!!.gridView.isMultiSelectEnable
            } else {
                return supportNoteGroupList!!.listView.isMultiSelectEnable
            }
        }

    fun hideTipView() {
        // The tip slides out only after the bottom bar collapses. The suggestion snackbar is
        // hidden in every case.
        if (mActivity != null) {
            (mActivity as NoteBookActivity).collapseBottomBar {
                if (mTipView?.visibility == View.VISIBLE) {
                    val slideToTopTip = AnimationUtils.loadAnimation(mActivity, R.anim.slide_to_top_tip)
                    if (slideToTopTip != null) {
                        slideToTopTip.setAnimationListener(TipAnimationListener(this))
                        mTipView?.startAnimation(slideToTopTip)
                    }
                }
            }
        }
        mAllFragInterface?.onHideZiaSuggestionSnackBar()
    }

    fun initiateSearch() {
        // Request 1019 is answered in onActivityResult by redrawing the cards.
        val mSearchIntent = Intent(mActivity, RecentSearchActivity::class.java)
        mSearchIntent.putExtra("action", 0)
        mSearchIntent.putExtra("notebookId", mNoteBookId)
        mSearchIntent.putExtra("allNotes", mNoteBookId == -1L)
        startActivityForResult(mSearchIntent, 1019)
    }

    fun isDataModified(): Boolean {
        return isModified
    }

    fun isGuest(): Boolean {
        return getAccountUtil().isGuest
    }

    fun isSnackBarVisibleHandler(): Boolean {
        // The handler's message calls onHomeBackPressed again after the snackbar is gone.
        val handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                onHomeBackPressed()
            }
        }
        if (mViewMode == 500 && supportNoteGroupGrid != null) {
            return supportNoteGroupGrid!!.hideSnackBar(handler)
        }
        if (mViewMode == 501 && supportNoteGroupList != null) {
            return supportNoteGroupList!!.hideSnackBar(handler)
        }
        return false
    }

    internal fun addLoadingNoteAndShowEmpty(noteType: String, listener: ProcessStatusListener?) {
        // Adds a placeholder, updates the empty views and passes the group to the listener.
        val loadingNote = addLoadingNoteObj(noteType)
        displayEmptyViews()
        listener?.onProcessFinished(loadingNote)
    }

    internal fun addLoadingNoteAndRefresh(noteType: String, listener: ProcessStatusListener?) {
        val loadingNote = addLoadingNoteObj(noteType)
        refreshAdapterViews()
        listener?.onProcessFinished(loadingNote)
    }

    fun finishAllNoteSnapUpdate() {
        refreshAdapterViews()
        // The guard is released one second after the redraw.
        Handler().postDelayed({ isProcessing = false }, 1000)
    }

    fun finishLockedNoteSnapUpdate() {
        refreshAdapterViews()
        setLockNowOptionVisibility()
        Handler().postDelayed({ isProcessing = false }, 1000)
    }

    fun lockDrawer() {
        mAllFragInterface?.onLockDrawer()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // In a notebook the drawer is locked again after any result, since the screen that
        // returned may have changed it.
        if (mNoteBookId != -1L) {
            mAllFragInterface!!.onLockDrawer()
        }
        setLockNowOptionVisibility()
        if (resultCode != Activity.RESULT_OK) {
            // A cancelled move or copy (1014) leaves multi-select and rebuilds the menu. Other
            // non-OK results are ignored.
            if (requestCode == 1014) {
                refreshMenu()
                onHomeBackPressed()
            }
            return
        }
        when (requestCode) {
            1000 -> {
                if (data != null) {
                    // 1000 comes from the info screen. It may ask for a full reload and may return
                    // a notebook id whose title is shown.
                    if (data.getBooleanExtra("refreshAllNotes", false)) {
                        setDataModified(true)
                        setNoteGroupList(loadNoteForNoteBookId(0))
                        refreshAdapterViews()
                    }
                    val mNotebookId = data.getLongExtra("notebookId", -1)
                    if (mNotebookId != -1L) {
                        setDataModified(true)
                        val note = getNoteDataHelper().getNoteBookForId(mNotebookId)
                        if (note != null) {
                            mTitle!!.setText(note.title)
                        }
                    }
                }
            }

            1071 -> {
                // Forwarded only while the info bottom sheet is shown.
                if (notebookInfoBottomSheet != null && !notebookInfoBottomSheet!!.isHidden) {
                    notebookInfoBottomSheet?.onActivityResult(requestCode, resultCode, data);
                }
            }

            1019 -> refreshAdapterViews()

            // Any other result is handed to the grid or list currently shown
            else -> {
                // noteGroupResultHandler(this) receives the outcome from the grid or list helper
                // that handles the result.
                val listener = noteGroupResultHandler(this)
                if (mViewMode == 500) {
                    if (supportNoteGroupGrid != null) {
                        supportNoteGroupGrid!!.onActivityResult(requestCode, resultCode, data, arguments, listener)
                        return
                    }
                }
                if (mViewMode == 501) {
                    if (supportNoteGroupList != null) {
                        supportNoteGroupList!!.onActivityResult(requestCode, resultCode, data, arguments, listener)
                    }
                }
            }
        }
    }

    fun onAndroidHome(mHomeBackBtn: Toolbar?) {
        if (mHomeBackBtn == null) {
            return
        }
        // Ignored during a multi-touch gesture.
        if (isMultiTouchStart()) {
            return
        }

        if (mViewMode == 500) {
            val supportNoteGroupGrid = this.supportNoteGroupGrid
            if (supportNoteGroupGrid != null && supportNoteGroupGrid.gridView != null) {
                // The toolbar title is cleared unless multi-select is on; in list mode also not
                // while animating.
                if (!supportNoteGroupGrid.gridView.isMultiSelectEnable) {
                    mHomeBackBtn.title = ""
                }
            }
        } else {
            val supportNoteGroupList = this.supportNoteGroupList
            if (supportNoteGroupList != null && supportNoteGroupList.listView != null) {
                if (!supportNoteGroupList.listView.isAnimationPlaying && !supportNoteGroupList.listView.isMultiSelectEnable) {
                    mHomeBackBtn.title = ""
                }
            }
        }
        onHomeBackPressed()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The activity must implement AllFragInterface, or the cast throws.
        mAllFragInterface = activity as AllFragInterface
    }

    override fun onClick(v: View) {
        // Every click first hides the tip.
        hideTipView()
        when (v.id) {
            R.id.popup_add_note -> {
                setLowRatingScore()
                setDataModified(true)
                // The quote becomes a text note, is added to its group and shown from the top.
                addNewNoteToList(createTextNote(quote!!).id, true)
                refreshListOrGrid()
                optionsPopup!!.dismiss()
                Analytics.logEvent("NOTE_GRID", "QUOTE", "CREATE")
            }

            R.id.popup_copy_quote -> {
                copyQuote()
                optionsPopup!!.dismiss()
                Analytics.logEvent("NOTE_GRID", "QUOTE", "COPY")
            }

            R.id.popup_share_quote -> {
                setLowRatingScore()
                shareQuote()
                optionsPopup!!.dismiss()
                Analytics.logEvent("NOTE_GRID", "QUOTE", "SHARE")
            }

            R.id.mask_view -> onHomeBackPressed()

            R.id.note_card_action_bar_title_edittext -> {
                val supportNoteGroupGrid = this.supportNoteGroupGrid
                if (supportNoteGroupGrid == null) {
                    mTitle!!.onclick()
                } else if (!supportNoteGroupGrid.gridView.isMultiSelectEnable) {
                    mTitle!!.onclick()
                }
            }

            R.id.dont_show_again_tv -> {
                userPreferences.setBooleanValue("spaceNotAvailableDontShowAgain", true)
                hideTipView()
            }

            R.id.notifier -> {
                // Slides the notifier back up. When it ends, the list scrolls to the top and
                // redraws, which shows groups added by onNoteCreate.
                val hideNotifier = ObjectAnimator.ofFloat(notifier, "translationY", DisplayUtils.dpToPx(NoteBookApplication.getContext(), -50).toFloat())
                hideNotifier.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        notifier!!.visibility = View.GONE
                        refreshListOrGrid()
                    }
                })
                hideNotifier.start()
            }

            R.id.multi_select_tip_close_btn -> hideTipView()

            else -> {
                isSnackBarVisible()
                val mode = mViewMode
                val ng = supportNoteGroupGrid
                val nl = supportNoteGroupList
                if (mode == 500 && ng != null) {
                    ng.onClick(v)
                } else if (mode == 501 && nl != null) {
                    nl.onClick(v)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The quote popup is dismissed, since its position was computed for the old layout.
        if (optionsPopup != null) {
            optionsPopup!!.dismiss()
        }
        refreshSnapPath()
        if (supportNoteGroupGrid != null) supportNoteGroupGrid!!.onConfigurationChanged()
        if (supportNoteGroupList != null) {
            supportNoteGroupList!!.setDefaultWidth()
            supportNoteGroupList!!.onConfigurationChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        arguments = getArguments()
        // The "notebookId" argument is required here.
        mNoteBookId = arguments!!.getLong("notebookId")
        audioHeadBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                handleAudioNoteResultCode(intent)
            }
        }
        // Audio note results from the audio head come through this local broadcast.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(audioHeadBroadcastReceiver!!, IntentFilter("com.zoho.notebook.audiohead.resultBroadcast"))
        if (mAllFragInterface != null) {
            mAllFragInterface?.onShowDrawer(false)
            mAllFragInterface?.onShowBottomBar()
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Cleared and inflated again each time. Opened from search, the screen shows home-up; in a
        // notebook the hamburger turns into an arrow after 300 ms.
        menu.clear()
        inflater.inflate(R.menu.notegroup_menu, menu)
        if (arguments!!.getBoolean("isFromSearch", false)) {
            mAllFragInterface!!.onSetHomeUp()
            mAllFragInterface!!.onShowBottomBar()
        } else if (mNoteBookId != -1L) {
            mAllFragInterface!!.onListenMenuItem(menu, null)
            mAllFragInterface!!.onDisplayHamburgerToArrow({
                mAllFragInterface!!.onHideDrawerIcon()
                mAllFragInterface!!.onSetHomeUp()
                mAllFragInterface!!.onAnimateMenuItems(null)
            }, 300)
        }
        actionView = menu.findItem(R.id.action_view)
        actionInfo = menu.findItem(R.id.action_info)
        actionClear = menu.findItem(R.id.action_clear)
        actionGroup = menu.findItem(R.id.action_group)
        actionSelect = menu.findItem(R.id.action_select)
        actionDelete = menu.findItem(R.id.action_delete)
        actionFilter = menu.findItem(R.id.action_filter)
        actionSearch = menu.findItem(R.id.action_search)
        actionCopy = menu.findItem(R.id.action_multi_copy)
        actionMove = menu.findItem(R.id.action_multi_move)
        actionAddLock = menu.findItem(R.id.action_add_lock)
        actionLockNow = menu.findItem(R.id.action_lock_now)
        actionFavourite = menu.findItem(R.id.action_favourite)
        actionShortcut = menu.findItem(R.id.action_add_shortcut)
        actionRemoveLock = menu.findItem(R.id.action_remove_lock)
        actionUnFavourite = menu.findItem(R.id.action_unfavourite)
        actionNotification = menu.findItem(R.id.action_notification)
        actionMarkAsDone = menu.findItem(R.id.action_multi_mark_as_done)
        actionNoteBookDelete = menu.findItem(R.id.action_notebook_delete)
        actionExport = menu.findItem(R.id.action_export)
        actionSortby = menu.findItem(R.id.action_sort_by)
        actionShare = menu.findItem(R.id.action_share)
        // Every item must be found first, since these calls and refreshMenu use the cached items
        // (share and search are asserted).
        showOrHideShareMenu()
        showOrHideNotificationOptions()
        refreshMenu()
        setFilterIcon()
        setActionbarMenuItemColor(actionSearch!!.icon, Color.BLACK)
        setActionbarMenuItemColor(actionFilter!!.icon, Color.BLACK)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.note_card_grid_fragment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // A missing receiver throws and is printed.
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(audioHeadBroadcastReceiver!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onError() {
        // Stops paging and hides the loader.
        setFetching(false)
        setEligibleForNextFetch(false)
        hideLoader()
    }

    fun moveNotes() {
        // Runs after 200 ms, with isMove true.
        val handler = Handler()
        handler.postDelayed({
            isMove = true
            performMultiSelectMoveCopyProcess()
        }, 200)
    }

    /**
     * Builds parallel arrays of selected positions and group ids from the active adapter. For
     * example, selection [2, 5] with 6 groups held gives positions [2, 5] and those groups' ids.
     * Entries whose index or position reach the held count stay 0.
     */
    fun multiSelectCopyMoveProcess(shup: String? = null) {
        val tempList = ArrayList(getNoteGroupList())
        var positionArray: IntArray? = null
        var idList: LongArray? = null
        if (mViewMode == 500) {
            val supportNoteGroupGrid = this.supportNoteGroupGrid
            if (supportNoteGroupGrid != null && supportNoteGroupGrid.noteGroupGridAdapter != null) {
                val size = supportNoteGroupGrid.noteGroupGridAdapter.multiSelectedPositionList.size
                idList = LongArray(size)
                positionArray = IntArray(size)
                for (i in 0 until size) {
                    if (i >= tempList.size) {
                        continue
                    }
                    if (i < supportNoteGroupGrid.noteGroupGridAdapter.multiSelectedPositionList.size) {
                        val position = supportNoteGroupGrid.noteGroupGridAdapter.multiSelectedPositionList[i]
                        if (position < tempList.size) {
                            positionArray[i] = position
                            idList[i] = tempList[position].id
                        }
                    }
                }
            }
        } else {
            val supportNoteGroupList = this.supportNoteGroupList
            if (supportNoteGroupList != null && supportNoteGroupList.noteListAdapter != null) {
                val size = supportNoteGroupList.noteListAdapter.multiselectedList.size
                idList = LongArray(size)
                positionArray = IntArray(size)
                for (i in 0 until size) {
                    if (i >= tempList.size) {
                        continue
                    }
                    if (i < supportNoteGroupList.noteListAdapter.multiselectedList.size) {
                        val position = supportNoteGroupList.noteListAdapter.multiselectedList[i]
                        if (position < tempList.size) {
                            positionArray[i] = position
                            idList[i] = tempList[position].id
                        }
                    }
                }

            }
        }
        if (idList != null && idList.size > 0) {
            // Moving when no other notebook exists only shows a toast.
            if (isMove && mNoteBookId != -1L && zNoteDataHelper.getNotebooksExceptId(mNoteBookId).isEmpty()) {
                Toast.makeText(mActivity, mActivity.resources.getString(R.string.no_notes_to_move_notebook), Toast.LENGTH_SHORT).show()
            } else {
                val moveIntent = Intent(mActivity, NoteCardMoveCopyActivity::class.java)
                moveIntent.putExtra("noteIsMove", isMove)
                moveIntent.putExtra("notebookId", mNoteBookId)
                moveIntent.putExtra("noteGroupIdList", idList)
                moveIntent.putExtra("noteGroupPositionList", positionArray)
                moveIntent.putExtra("shup", shup)
                // Request 1014, which onActivityResult handles when cancelled.
                startActivityForResult(moveIntent, 1014)
                mActivity.overridePendingTransition(R.anim.add_note_bottom_in, R.anim.stay)
            }
        }
    }
}
