package com.zoho.notebook.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.activities.NoteCardMoveCopyActivity
import com.zoho.notebook.info.NotebookInfoBottomSheet
import com.zoho.notebook.interfaces.AllFragInterface
import com.zoho.notebook.interfaces.ProcessStatusListener
import com.zoho.notebook.interfaces.SyncListener
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.search.activities.RecentSearchActivity
import com.zoho.notebook.utils.u1.RatingListener
import com.zoho.notebook.widgets.NonAdapterTitleTextView

import java.util.ArrayList

class NoteGroupFragment : BaseNotesFragment(), View.OnClickListener, View.OnLongClickListener, RatingListener, SyncListener {

    private lateinit var mTitle: NonAdapterTitleTextView

    private var notifier: View? = null
    private var isEligibleForNextFetch = true
    private var isProcessing = false
    private var isMultiTouchStart = false
    private var optionsPopup: PopupWindow? = null

    private var isFetching = false
    private var mViewMode = 0
    internal var mTipView: LinearLayout? = null
    internal var supportNoteGroupGrid: SupportNoteGroupGridKt? = null
    internal var supportNoteGroupList: SupportNoteGroupList? = null
    private var actionSelect: MenuItem? = null
    private var actionAddLock: MenuItem? = null
    private var actionRemoveLock: MenuItem? = null
    private var actionView: MenuItem? = null
    private var actionInfo: MenuItem? = null
    private var actionClear: MenuItem? = null
    private var actionDelete: MenuItem? = null
    private var actionSearch: MenuItem? = null
    private var actionGroup: MenuItem? = null
    private var actionFilter: MenuItem? = null
    private var actionCopy: MenuItem? = null
    private var actionMove: MenuItem? = null
    private var actionFavourite: MenuItem? = null
    private var actionUnFavourite: MenuItem? = null
    private var actionNotification: MenuItem? = null
    private var actionSortby: MenuItem? = null
    private var actionExport: MenuItem? = null
    private var actionShare: MenuItem? = null
    private var actionMarkAsDone: MenuItem? = null
    private var actionShortcut: MenuItem? = null
    private var actionLockNow: MenuItem? = null
    private var actionNoteBookDelete: MenuItem? = null
    private var audioHeadBroadcastReceiver: BroadcastReceiver? = null
    private var mAllFragInterface: AllFragInterface? = null
    private var quote: MutableList<String>? = null
    private var isModified = false
    private var arguments: Bundle? = null
    private var notebookInfoBottomSheet: NotebookInfoBottomSheet? = null
    private var mNoteBookId: Long = -1

    val isMultiSelectEnabled: Boolean
        get() {
            if (mViewMode == 500) {
                // Mode 500 reads the grid and any other mode reads the list; the matching helper
                // must already be set, or the non-null assertion throws.
                return supportNoteGroupGrid!!.gridView.isMultiSelectEnable
            } else {
                return supportNoteGroupList!!.listView.isMultiSelectEnable
            }
        }


    /**
     * The bottom bar is collapsed first, and the tip slides up only from its callback and only if
     * the tip is still visible. The suggestion snack bar is hidden at once either way, even when
     * there is no activity.
     */
    fun hideTipView() {
        if (mActivity != null) {
            (mActivity as NoteBookActivity).collapseBottomBar {
                if (mTipView?.visibility == View.VISIBLE) {
                    val slideToTopTip = AnimationUtils.loadAnimation(mActivity, R.anim.slide_to_top_tip)
                    if (slideToTopTip != null) {
                        slideToTopTip.setAnimationListener(slideToTopTipListener(this))
                        mTipView?.startAnimation(slideToTopTip)
                    }
                }
            }
        }
        mAllFragInterface?.onHideZiaSuggestionSnackBar()
    }

    /**
     * allNotes is true exactly when no notebook is set (id -1). Request 1019 makes
     * onActivityResult refresh the views on return.
     */
    fun initiateSearch() {
        val mSearchIntent = Intent(mActivity, RecentSearchActivity::class.java)
        mSearchIntent.putExtra("action", 0)
        mSearchIntent.putExtra("notebookId", mNoteBookId)
        mSearchIntent.putExtra("allNotes", mNoteBookId == -1L)
        startActivityForResult(mSearchIntent, 1019)
    }

    fun isDataModified(): Boolean {
        return isModified
    }


    /**
     * A null note is never treated as different.
     */
    fun isDifferentNoteCreateInFilter(newNote: ZNote?): Boolean {
        if (newNote != null) {
            return isDifferentNoteCreateInFilter(newNote.noteTypeTemplateId.toLong())
        }
        return false
    }

    fun isEligibleForNextFetch(): Boolean {
        return isEligibleForNextFetch
    }

    fun isFetching(): Boolean {
        return isFetching
    }

    fun isGuest(): Boolean {
        return getAccountUtil().isGuest
    }

    /**
     * The handler given to the snack bar runs onHomeBackPressed when it receives a message. This
     * returns false when the current mode's helper is null or the mode is neither 500 nor 501.
     */
    fun isSnackBarVisibleHandler(): Boolean {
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

    /**
     * The listener is told only after the empty views are shown, so it receives the note that was
     * just added.
     */
    internal fun addLoadingNoteAndShowEmpty(noteType: String, listener: ProcessStatusListener?) {
        val loadingNote = addLoadingNoteObj(noteType)
        displayEmptyViews()
        listener?.onProcessFinished(loadingNote)
    }

    /**
     * As above, the listener is called after the views refresh.
     */
    internal fun addLoadingNoteAndRefresh(noteType: String, listener: ProcessStatusListener?) {
        val loadingNote = addLoadingNoteObj(noteType)
        refreshAdapterViews()
        listener?.onProcessFinished(loadingNote)
    }

    fun finishAllNoteSnapUpdate() {
        refreshAdapterViews()
        // isProcessing stays true for one more second after the refresh, which keeps it set while
        // the adapters redraw.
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

    private var isMove = false

    /**
     * The drawer lock and the lock-now option are refreshed for every result, even cancelled ones,
     * before the result code is checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An id of -1 means the fragment shows all notes rather than one notebook, so the drawer
        // is locked only inside a notebook.
        if (mNoteBookId != -1L) {
            mAllFragInterface!!.onLockDrawer()
        }
        setLockNowOptionVisibility()
        // A cancelled or failed move or copy (request 1014, started by multiSelectCopyMoveProcess)
        // still refreshes the menu and backs out of the current mode. Other non-OK results are
        // dropped.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == 1014) {
                refreshMenu()
                onHomeBackPressed()
            }
            return
        }
        when (requestCode) {
            1000 -> {
                if (data != null) {
                    // Here the whole list is reloaded from notebook id 0, not from mNoteBookId.
                    if (data.getBooleanExtra("refreshAllNotes", false)) {
                        setDataModified(true)
                        setNoteGroupList(loadNoteForNoteBookId(0))
                        refreshAdapterViews()
                    }
                    val mNotebookId = data.getLongExtra("notebookId", -1)
                    // A returned notebook id of -1 means no notebook changed, so the title is
                    // kept.
                    if (mNotebookId != -1L) {
                        setDataModified(true)
                        val note = getNoteDataHelper().getNoteBookForId(mNotebookId)
                        if (note != null) {
                            mTitle.setText(note.title)
                        }
                    }
                }
            }

            1071 -> {
                // The result is passed on only while the info sheet exists and is not hidden.
                // Otherwise it is dropped.
                if (notebookInfoBottomSheet != null && !notebookInfoBottomSheet!!.isHidden) {
                    notebookInfoBottomSheet?.onActivityResult(requestCode, resultCode, data);
                }
            }

            1019 -> refreshAdapterViews()

            // Any other result is handed to the grid or list currently shown
            else -> {
                val listener = noteGroupResultHandler(this)
                // When the grid handles the result, the method returns so the list branch cannot
                // also handle it. If the grid is null in mode 500, nothing handles it.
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

    /**
     * Nothing happens while a multi-touch gesture is in progress. The title is cleared only when
     * the current view is not in multi-select, and for the list, not animating. onHomeBackPressed
     * still runs in every case that passes the first two checks.
     */
    fun onAndroidHome(mHomeBackBtn: Toolbar?) {
        if (mHomeBackBtn == null) {
            return
        }
        if (isMultiTouchStart()) {
            return
        }

        if (mViewMode == 500) {
            val supportNoteGroupGrid = this.supportNoteGroupGrid
            if (supportNoteGroupGrid != null && supportNoteGroupGrid.gridView != null) {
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
        // The hosting activity must implement AllFragInterface, or this cast throws when the
        // fragment attaches.
        mAllFragInterface = activity as AllFragInterface
    }

    override fun onClick(v: View) {
        // Every click, including popup actions, first hides the tip.
        hideTipView()
        when (v.id) {
            R.id.popup_add_note -> {
                setLowRatingScore()
                setDataModified(true)
                // The quote must already be set when the add action fires, and the popup must
                // exist for each popup action.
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
                    mTitle.onclick()
                } else if (!supportNoteGroupGrid.gridView.isMultiSelectEnable) {
                    mTitle.onclick()
                }
            }

            R.id.dont_show_again_tv -> {
                userPreferences.setBooleanValue("spaceNotAvailableDontShowAgain", true)
                hideTipView()
            }

            R.id.notifier -> {
                // The notifier slides up 50 dp and is removed from layout only after the animation
                // ends, and the views refresh at that point.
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
                // Clicks not handled above go to the helper for the current mode. If that helper
                // is null, nothing happens.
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
        // An open popup is dismissed before the views adapt to the new configuration. Both helpers
        // are updated when present, whichever mode is active.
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
        // The fragment requires arguments with a notebookId. A missing key gives 0, not -1.
        mNoteBookId = arguments!!.getLong("notebookId")
        audioHeadBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                handleAudioNoteResultCode(intent)
            }
        }
        // This receiver is registered in onCreate and unregistered in onDestroy, so broadcasts are
        // handled for the whole life of the fragment.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(audioHeadBroadcastReceiver!!, IntentFilter("com.zoho.notebook.audiohead.resultBroadcast"))
        // The drawer is hidden and the bottom bar shown only if the activity was already attached.
        if (mAllFragInterface != null) {
            mAllFragInterface?.onShowDrawer(false)
            mAllFragInterface?.onShowBottomBar()
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is cleared before inflating so repeated calls do not pile up duplicate items.
        menu.clear()
        inflater.inflate(R.menu.notegroup_menu, menu)
        // When opened from search, only the up arrow and bottom bar are set. Inside a notebook,
        // the drawer icon swaps to the up arrow in a callback given 300 ms by the host.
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
        // The items must be looked up before the show or hide and refresh calls below, since those
        // use these fields. The search and filter icons must exist in the menu, or the tinting
        // throws.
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
        // An error while unregistering is logged and not rethrown, so the rest of teardown is not
        // cut short.
        try {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(audioHeadBroadcastReceiver!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onError() {
        // After an error, no further fetch is allowed until the eligibility flag is set again.
        setFetching(false)
        setEligibleForNextFetch(false)
        hideLoader()
    }

    /**
     * isMove is set inside the delayed runnable, so it only becomes true 200 ms later, right
     * before the process reads it. It is never reset here, so later copies in this fragment still
     * see true.
     */
    fun moveNotes() {
        val handler = Handler()
        handler.postDelayed({
            isMove = true
            performMultiSelectMoveCopyProcess()
        }, 200)
    }

    /**
     * The adapter's selected positions index into a snapshot of the note list, so later changes to
     * the list do not shift the ids collected here.
     */
    fun multiSelectCopyMoveProcess() {
        val tempList = ArrayList(getNoteGroupList())
        var positionArray: IntArray? = null
        var idList: LongArray? = null
        if (mViewMode == 500) {
            val supportNoteGroupGrid = this.supportNoteGroupGrid
            if (supportNoteGroupGrid != null && supportNoteGroupGrid.noteGroupGridAdapter != null) {
                val size = supportNoteGroupGrid.noteGroupGridAdapter.multiSelectedPositionList.size
                idList = LongArray(size)
                positionArray = IntArray(size)
                // The selection count sizes both arrays. A slot stays 0 when its index or its
                // stored position falls outside the snapshot, so the arrays can hold zeros next to
                // real entries. Example: with 5 selections and 3 notes, slots 3 and 4 stay 0.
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
        // Nothing starts when no adapter was available, or when nothing was selected.
        if (idList != null && idList.size > 0) {
            // A move out of a notebook needs at least one other notebook as a target. Copies and
            // moves from the all-notes view skip this check.
            if (isMove && mNoteBookId != -1L && zNoteDataHelper.getNotebooksExceptId(mNoteBookId).isEmpty()) {
                Toast.makeText(mActivity, mActivity.resources.getString(R.string.no_notes_to_move_notebook), Toast.LENGTH_SHORT).show()
            } else {
                val moveIntent = Intent(mActivity, NoteCardMoveCopyActivity::class.java)
                moveIntent.putExtra("noteIsMove", isMove)
                moveIntent.putExtra("notebookId", mNoteBookId)
                moveIntent.putExtra("noteGroupIdList", idList)
                moveIntent.putExtra("noteGroupPositionList", positionArray)
                // Request code 1014 is matched in onActivityResult, where a non-OK result backs
                // out of the current mode.
                startActivityForResult(moveIntent, 1014)
                mActivity.overridePendingTransition(R.anim.add_note_bottom_in, R.anim.stay)
            }
        }
    }
}
