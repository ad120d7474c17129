package com.zoho.notebook.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.PopupWindow
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.interfaces.AllFragInterface
import com.zoho.notebook.interfaces.SyncListener
import com.zoho.notebook.interfaces.ZNAnimationListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.utils.u1.RatingListener
import com.zoho.notebook.widgets.ZCustomRelativeLayout
import java.util.Date

/**
 * Hosts the notes of one notebook, or of all notes when mNoteBookId is -1, in either a grid or a
 * list. It also handles back navigation, multi-select actions, lock, and the sync and rating
 * callbacks.
 */
class NoteGroupFragment : BaseNotesFragment(), View.OnClickListener, View.OnLongClickListener, RatingListener, SyncListener {

    private var mAllFragInterface: AllFragInterface? = null
    private var rootView: View? = null
    private var notifier: View? = null
    private var mLoaderView: View? = null

    private var mDeletedNBText: View? = null
    private var selectInfo: CustomTextView? = null
    private var mQuoteContainer: View? = null

    private var mNoteEmptyContainer: ZCustomRelativeLayout? = null
    private var mEmptyNoteMsgContainer: View? = null
    private var optionsPopup: PopupWindow? = null

    private var actionSelect: MenuItem? = null

    var supportNoteGroupGrid: SupportNoteGroupGridKt? = null
    var supportNoteGroupList: SupportNoteGroupList? = null

    // 500 is the grid view mode, 501 the list view mode
    private var mViewMode: Int = 0

    private var arguments: Bundle? = null

    private var noteGroupList: MutableList<ZNoteGroup> = ArrayList()
    /**
     * -1 means no single notebook is open. The analytics calls below log "ALL_NOTES" in that case
     * and "NOTE_CARD" otherwise, and back navigation only returns to the notebook screen when this
     * is not -1.
     */
    private var mNoteBookId: Long = -1

    private val mNotificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showOrHideNotificationOptions()
        }
    }

    /**
     * Reset to false on every pause, so a broadcast handled while this fragment was visible can be
     * handled again after the next resume.
     */
    var isAlreadyReceivedBroadcast: Boolean = false

    /**
     * Whenever the fragment is shown or hidden, the active grid or list scrolls back to the top. A
     * null grid or list is skipped, so this is safe before the views exist.
     */
    override fun onHiddenChanged(hidden: Boolean) {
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
     * Return value: false while a snackbar or animation is running, true when this press only
     * ended multi-select, and otherwise whether a notebook is open. That last value is returned at
     * once, while the hide animation and its callback finish later.
     */
    fun onHomeBackPressed(): Boolean {
        Log.d("Notegroup fragment ", "Home Back press")
        hideTipView()

        if (isSnackBarVisibleHandler() || this.isAnimating()) {
            return false
        }
        // While multi-select is active, back only leaves multi-select and stays on this screen.
        if (this.supportNoteGroupGrid != null && this.supportNoteGroupGrid!!.gridView.isMultiSelectEnable ||
                this.supportNoteGroupList != null && this.supportNoteGroupList!!.listView.isMultiSelectEnable) {
            this.stopMultiSelectionProcess()
            return true
        } else {
            optionsPopup?.dismiss()
            this.hideControls(ZNAnimationListener {
                if (!this.isMoreMenuVisible()) {
                    if (this.supportNoteGroupGrid != null) {
                        // Marks the first grid cell dirty so it is redrawn when the grid is shown
                        // again.
                        this.supportNoteGroupGrid!!.setDirtyForZerothPosition()
                    }
                    // The title is saved before the notebook screen is refreshed, so the refresh
                    // can pick up an edited title.
                    saveBookTitle()
                    if (mNoteBookId != -1L) {
                        this.setMenuVisibility(false)
                        // Both callbacks read the modified and cover flags, so those flags are
                        // cleared only after these calls, further down.
                        mAllFragInterface!!.refreshAllNoteBooks(isNotebookCoverUpdated())
                        mAllFragInterface!!.onShowNBFragFromNGFrag(mNoteBookId, isDataModified())
                        this.showArrowToHamburger(true, mNoteBookId != -1L)
                    }
                    // Cleared even when no notebook is open, so a stale flag never carries into
                    // the next visit.
                    this.setDataModified(false)
                    this.setNotebookCoverUpdated(false)
                }
            })
            return mNoteBookId != -1L
        }
    }

    /**
     * Reloads the groups from the database, replacing the in-memory list, and returns that fresh
     * list.
     */
    fun onJoin(): List<ZNoteGroup> {
        setNoteGroupList(getNoteCardGroupListFromDB())
        return noteGroupList
    }

    fun onLoad() {
        this.performProcess()
    }

    fun onShowNoteBookFragAndDeleteNoteBookBook() {
        if (this.getCurrentNoteBook() != null) {
            mAllFragInterface!!.onShowNoteBookFragAndDeleteNoteBookBook(getCurrentNoteBook(), isDataModified())
        }
    }

    fun onUngroup() {
        setNoteGroupList(getNoteCardGroupListFromDB())
    }

    override fun onLongClick(v: View): Boolean {
        if (v.id == R.id.quote_container) {
            // The result is not used here. The call is made only for its side effect on any
            // visible snackbar.
            this.isSnackBarVisible()
            this.showPopupMenu()
        }
        // Returning false leaves the long press unconsumed, so other handlers on the view still
        // receive it.
        return false
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        when {
            mViewMode == 500 && supportNoteGroupGrid != null -> {
                supportNoteGroupGrid!!.onConfigurationChanged()
                // In grid mode the list's width is reset too, so a later switch to list mode fits
                // the new window size.
                supportNoteGroupList?.setDefaultWidth()
            }
            mViewMode == 501 && supportNoteGroupList != null -> supportNoteGroupList!!.onConfigurationChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // rootView may be null for this layout, so every later use of it is guarded.
        // mNoteEmptyContainer and notifier are not guarded, so the layout must contain them.
        rootView = view.findViewById(R.id.note_card_fragment_relative_layout)
        (mActivity as BaseActivity).setMultiwindowDragItem(rootView, multiWindowAbstractDragListener)
        if (rootView != null) {
            rootView!!.background = ColorDrawable(ColorUtil.getColorByThemeAttr(mActivity, R.attr.colorPrimary, R.color.application_container_background_color))
        }
        notifier = view.findViewById(R.id.notifier)
        val mMaskView = view.findViewById<View>(R.id.mask_view)
        mLoaderView = view.findViewById(R.id.progress_bar)
        mDeletedNBText = view.findViewById(R.id.deleted_text)
        mQuoteContainer = view.findViewById(R.id.quote_container)
        mNoteEmptyContainer = view.findViewById(R.id.empty_container_grid)
        mEmptyNoteMsgContainer = view.findViewById(R.id.empty_note_msg_container)
        mNoteEmptyContainer!!.background = ColorDrawable(ColorUtil.getColorByThemeAttr(mActivity, R.attr.colorPrimary, R.color.application_container_background_color))
        mNoteEmptyContainer!!.setListener(EmptyContainerListener(this))
        arguments = getArguments()
        this.setActionBar()
        this.setMoreOptionsView()
        // The notifier starts 50dp above its resting place, which hides it until it is animated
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
        registerForLockResponse(mLockSessionBroadCast)
        registerReminderNotification(mNotificationReceiver)
        setDefaultValueForFetching()
        // The share flag is one-shot and is cleared on the first resume that sees it.
        if (userPreferences.isNoteCreateViaShare) {
            userPreferences.setBooleanValue("createNoteViaShare", false)
        }
        // After a return from the background, groups created since the saved resume time are added
        // in place without a full reload.
        if (userPreferences.isAppWentToBackground) {
            val newGroups = getNoteDataHelper().getNotegroupBasedonCreatedDate(Date(userPreferences.appResumeTime), mNoteBookId)
            if (newGroups != null && newGroups.size > 0) {
                val noteList = getNoteGroupList()
                if (noteList != null) {
                    for (group in newGroups) {
                        // Each group goes in at index 0, which reverses their order. For newGroups
                        // [A, B, C] the list starts C, B, A.
                        noteList.add(0, group)
                    }
                    this.refreshListOrGrid()
                }
            }
            // Cleared here so the same groups are not inserted again on the next resume.
            userPreferences.setBooleanValue("AppWentToBackground", false)
        }
        refreshFilterIfApplied()
    }

    override fun onPause() {
        // Mirrors the screens logged in onResume, so each screen-in is matched by a screen-out for
        // the same mode.
        when (mViewMode) {
            500 -> com.zoho.notebook.nb_data.analytics.Analytics.logScreenOut("NOTE_GRID")
            501 -> com.zoho.notebook.nb_data.analytics.Analytics.logScreenOut("NOTE_LIST")
        }
        isAlreadyReceivedBroadcast = false
        unRegisterForLockResponse(mLockSessionBroadCast)
        // Both receivers are unregistered here, matching their registration in onResume, so no
        // broadcast reaches a paused fragment.
        unRegisterReminderBrodcast(mNotificationReceiver)
        BaseActivity.isShowNotebookSuggestion = false
        super.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The chosen action runs only after the bottom bar collapses and the controls finish
        // hiding. Returning false lets the activity handle the item as well.
        mActivity.closeOptionsMenu()

        var listener = ZNAnimationListener {
            when (item.itemId) {
                android.R.id.home -> {
                    this.hideTipView()
                    this.onHomeBackPressed()
                }
                R.id.action_select_all -> {
                    when {
                        // Select all and deselect all from these menu ids act only in grid mode.
                        // In list mode they do nothing.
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
                    // 22 is the request code handed to the lock screen when removing the lock.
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
                    // 2 identifies this screen to the notification fragment, and the notebook id
                    // scopes what it shows.
                    mAllFragInterface?.onShowNotificationFragment(2, mNoteBookId)
                }
                R.id.action_search -> {
                    this.initiateSearch()
                }
                R.id.action_sort_by -> {
                    handleSortBy()
                }
                R.id.action_share -> {
                    // 3 is passed as the share type for a whole notebook.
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
                R.id.action_select -> {
                    this.isSnackBarVisible()
                    when {
                        // The item's title acts as the select state. "Select" starts multi-select,
                        // "Select all" selects every item and becomes "Deselect all", and
                        // "Deselect all" clears the selection and turns back into "Select all".
                        actionSelect!!.title == mActivity.resources.getString(R.string.COM_NOTEBOOK_SELECT) -> {
                            this.startMultiSelectionProcess()
                        }
                        actionSelect!!.title == mActivity.resources.getString(R.string.selectall_caption_notebook) -> {
                            actionSelect!!.title = mActivity.resources.getString(R.string.deselect_all_notebook)
                            // selectAllItems returns how many items were selected, and that count
                            // is shown in the header, for example "12 selected".
                            val selectedCount = if (mViewMode == 500) {
                                supportNoteGroupGrid!!.gridView.selectAllItems()
                            } else {
                                supportNoteGroupList!!.listView.selectAllItems()
                            }
                            // Any mode other than 500 is treated as list mode here.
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

        fun performLockProcess() {
            // When no notes remain after locking, the fragment returns to the notebook screen and
            // passes the modified flag, set to true on the line above.
            setDataModified(true)
            setLockSessionIsExpire()
            updateLockedNoteSnap(null)
            if (!isNoteAvailable()) {
                mAllFragInterface!!.onShowNBFragFromNGFrag(mNoteBookId, isDataModified())
            }
        }

        fun performMultiDelete() {
            // The analytics event at the end is logged as soon as the delete starts, before the
            // deletion finishes.
            this.refreshMenu()
            if (mViewMode == 500 && supportNoteGroupGrid != null) {
                supportNoteGroupGrid!!.deleteMultiSelectItem {
                    selectInfo!!.setText(String.format("0 %s", mActivity.resources.getString(R.string.selected_notebook)))
                    // The delay lets the grid's delete animation finish before the cards are
                    // reloaded and the fragment navigates back.
                    Handler().postDelayed({
                        refreshAllNoteCards()
                        this@NoteGroupFragment.onHomeBackPressed()
                        setEmptyNoteActionItems()
                    }, 500)
                }
            } else if (mViewMode == 501 && supportNoteGroupList != null) {
                supportNoteGroupList!!.deleteMultiSelectItem {
                    selectInfo!!.setText(String.format("0 %s", mActivity.resources.getString(R.string.selected_notebook)))

                    // The list waits 1000 ms, twice as long as the grid, before refreshing and
                    // going back.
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
            if (mViewMode == 500 && supportNoteGroupGrid != null) {
                com.zoho.notebook.nb_data.analytics.Analytics.logEvent("NOTE_GRID", "NOTE_CARD", "MULTI_SELECT_GROUP")
                // The completion callback reloads the cards first, then resets the count, then
                // leaves multi-select through onHomeBackPressed.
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
            if (mNoteBookId == -1L) com.zoho.notebook.nb_data.analytics.Analytics.logEvent("NOTE_GRID", "ALL_NOTES", "MULTI_SELECT_DELETE")
            else com.zoho.notebook.nb_data.analytics.Analytics.logEvent("NOTE_GRID", "NOTE_CARD", "MULTI_SELECT_DELETE")
        }
    }
