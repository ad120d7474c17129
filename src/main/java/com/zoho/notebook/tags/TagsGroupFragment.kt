/*
 * Shows the notes attached to one tag in a grid, lets the user rename the tag from the action-bar
 * title, and handles taps, swipe actions and multi-select deletes on the cards. mItemList backs
 * the grid: refreshTagGroups starts TaggedObjectFetchTask, whose main-thread completion replaces
 * mItemList and calls setAdapterToList. setAdapterToList builds ZTagAdapter on first use,
 * otherwise pushes the list into it, and then toggles the menu items and the empty view. Actions
 * on locked notes first open the app lock screen with request code 1040 and an action type, and
 * onActivityResult resumes the matching action by that type. mSelectedPosition and mSelectedObject
 * carry the card acted on from the gesture to the later lock, undo or info result.
 */
package com.zoho.notebook.tags

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.android.material.snackbar.Snackbar
import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.FragmentTagsGroupBinding
import com.zoho.notebook.filter.ZFilterBottomSheetListener
import com.zoho.notebook.fragments.BaseNotesFragment
import com.zoho.notebook.info.NoteCardInfoActivity
import com.zoho.notebook.info.NoteCardInfoBottomSheet
import com.zoho.notebook.info.NoteCardInfoView
import com.zoho.notebook.interfaces.AllFragInterface
import com.zoho.notebook.interfaces.NoteCardGridViewListener
import com.zoho.notebook.interfaces.ZNAnimationListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.ScreenHelper
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.utils.FilterModel
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils
import com.zoho.notebook.search.activities.RecentSearchActivity
import com.zoho.notebook.sort.ZSortByBottomSheetListener
import com.zoho.notebook.utils.CreateNoteHelper
import com.zoho.notebook.utils.PasswordUtil
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.DeleteAlert
import com.zoho.notebook.widgets.NonAdapterTitleTextView

/**
 * Implements View.OnClickListener so the fragment itself can be the snackbar's undo action;
 * onClick restores the last removed object.
 */
class TagsGroupFragment : BaseNotesFragment(), View.OnClickListener {
    private lateinit var binding: FragmentTagsGroupBinding
    private var mSelectInfo: CustomTextView? = null
    /**
     * executeSyncResponse hands this adapter to the base class in place of whatever adapter the
     * caller supplied.
     */
    private val mCloudAdapter = TagsGroupCloudAdapter(this)
    /**
     * Registered in onResume and unregistered in onPause, so lock-session broadcasts arrive only
     * while the screen is in the foreground.
     */
    private val mLockSessionBroadCast = TagsGroupLockSessionReceiver(this)
    private var mAllFragInterface: AllFragInterface? = null
    /**
     * Null until the first setAdapterToList call. copyAdapterToList, deselectAllItems,
     * setMenuSupport and noteList dereference it with !!, so they need a completed first load.
     */
    var mAdapter: ZTagAdapter? = null
    private var mRootView: View? = null
    private var mMaskView: View? = null
    private var mExtras: Bundle? = null
    private var mSnackbar: Snackbar? = null
    /**
     * The object last tapped, opened or deleted. It is read by the undo click, by lock result
     * action 4, by the 1002 and 1003 results, and it is passed to the lock screen from the info
     * sheet.
     */
    private var mSelectedObject: Any? = null
    /**
     * Set to true by saveTagTitle just before the rename request. While it is true,
     * onHomeBackPressed leaves the activity open instead of finishing it.
     */
    var isApiCallInProgress: Boolean = false
    /**
     * Index into mItemList of the card acted on. Tap, more options and delete set it, and
     * showNoteCardInfo, the undo restore and the 1001 result read it.
     */
    private var mSelectedPosition: Int? = -1
    private var mScreenHelper: ScreenHelper? = null
    private var mInfoBottomSheet: NoteCardInfoBottomSheet? = null
    /**
     * Passed to the data helper on every fetch. Its isApplied flag chooses the filter icon and
     * decides whether the filter action stays visible when the list is empty.
     */
    private var mFilterModel: FilterModel? = FilterModel()
    /**
     * Handed to the phone-size NoteCardInfoBottomSheet. It forwards the sheet's delete, tag-list,
     * sync and lock-receiver requests to this fragment; map hiding, cancel and mark-dirty do
     * nothing here.
     */
    private val noteCardInfoListener = object : NoteCardInfoView.InfoBottomSheetListener {
        override fun onDelete() {
            mInfoBottomSheet?.dismiss()
            // Dismisses the sheet before reusing the grid listener's delete path for the stored
            // position, so the card leaves the grid the same way a swipe delete does.
            mNoteCardGridViewListener.onDelete(mSelectedPosition!!)
        }

        override fun onOpenTags(bundle: Bundle) {
            openTagList(bundle)
        }

        override fun onSendSyncCommand(syncType: Int, noteId: Long) {
            sendSyncCommand(syncType, noteId)
        }

        override fun onSendSyncCommandWithAssociation(syncType: Int, noteId: Long, robot: Boolean, tagId: Long) {
            sendSyncCommandWithAssociation(syncType, noteId, robot, tagId)
        }

        override fun registerLockResponse(lockSessionBroadcast: BroadcastReceiver) {
            registerForLockResponse(lockSessionBroadcast)
        }

        override fun showAppLockActivity() {
            // Uses request 1040 with action type 2; when the unlock succeeds, onActivityResult
            // calls mInfoBottomSheet.onUnlock.
            uiOpenUtil.showAppLockActivityForResult(mActivity as BaseActivity, 1040, mSelectedObject, 2)
        }

        override fun unregisterLockResponse(lockSessionBroadcast: BroadcastReceiver) {
            unRegisterForLockResponse(lockSessionBroadcast)
        }

        override fun hideMapView() {
        }

        override fun onCancel() {
        }

        override fun onMarkDirty(data: Intent) {
        }
    }
    /**
     * Receives the gestures of tagGridView. Each handler resolves the position against mItemList,
     * and most return early when the position is past the end of the list or the card has no
     * object.
     */
    private val mNoteCardGridViewListener = object : NoteCardGridViewListener() {
        override fun onScrollDown() {
        }

        override fun onScrollUp() {
        }

        // In multi-select mode a tap only toggles the card's selection. Otherwise it records the
        // position and opens the card's object through onItemSelected.
        override fun onTap(position: Int, params: Bundle?) {
            if (binding.tagGridView.isMultiSelectEnable) {
                handleMultiSelectTap(position)
            } else {
                mSelectedPosition = position
                onItemSelected(mItemList[position].tagObject)
            }
        }

        override fun onMultiSelectStart(position: Int) {
            // A negative position is ignored. Otherwise the fragment enters multi-select mode and
            // the pressed card becomes the first selected one.
            if (position >= 0) {
                handleMultiSelectStart()
                handleMultiSelectTap(position)
            }
        }

        override fun onFavourite(position: Int) {
            if (position >= mItemList.size) {
                return
            }
            val selectedObject = mItemList[position].tagObject ?: return
            // A locked note goes to the lock screen with action 48. After unlocking,
            // onActivityResult reloads the note by id and toggles its favourite state there.
            if (isNeedToShowLockActivity(selectedObject)) {
                showAppLockActivityForResult(mActivity, 1040, selectedObject, 48)
            } else if (selectedObject is ZNote) {
                performFavUnFavAction(selectedObject)
            }
        }

        override fun onMoreOptions(position: Int) {
            super.onMoreOptions(position)
            // The object is cast to ZNote below, so this path expects note cards. Action 52
            // reopens the info view once the lock screen returns.
            if (mItemList[position] == null || mItemList[position].tagObject == null) {
                return
            }
            val selectedObject = mItemList[position].tagObject ?: return
            val mNote = selectedObject as ZNote
            mSelectedPosition = position
            mSelectedObject = selectedObject
            if (isNeedToShowLockActivity(selectedObject)) {
                showAppLockActivityForResult(mActivity, 1040, selectedObject, 52)
            } else if (mNote.id != null) {
                showNoteCardInfo()
            }
        }

        // The branches are tested in order: new-password mode, reverse action, lock screen needed,
        // and the default. The host receives a notebook through a safe cast, so a note arrives
        // there as null. The default branch passes the note's current isLocked; for example, an
        // unlocked note passes false, which takes the locking path in performNoteLockedOperation.
        // The reverse branch passes the negation.
        override fun onShowLockActivity(position: Int) {
            if (position >= mItemList.size) {
                return
            }
            val selectedObject = mItemList[position].tagObject ?: return
            if (PasswordUtil.isNewPassword()) {
                mAllFragInterface?.onShowLockActivity(selectedObject as? ZNotebook, 1)
            } else if (isNeedToDoReverseAction(selectedObject)) {
                if (selectedObject is ZNote) {
                    // Cancels the reminder notification for this note id before its lock state is
                    // changed.
                    ZReminderUtils.cancelNotification(1, selectedObject.id)
                    setLockSessionIsExpire(false)
                    performNoteLockedOperation(selectedObject, !selectedObject.isLocked)
                }
            } else if (isNeedToShowLockActivity(selectedObject)) {
                mAllFragInterface?.onShowLockActivity(selectedObject as? ZNotebook, 1)
            } else {
                if (selectedObject is ZNote) {
                    ZReminderUtils.cancelNotification(1, selectedObject.id)
                    setLockSessionIsExpire(false)
                    performNoteLockedOperation(selectedObject, selectedObject.isLocked)
                }
            }
        }

        // Only notes are acted on, although any object is stored as the selection. Public shared
        // notes first show a confirmation through PublicSharedNoteDeleteAction; other notes go to
        // initiateDeleteNote.
        override fun onDelete(position: Int) {
            if (position >= mItemList.size) {
                return
            }
            val selectedObject = mItemList[position].tagObject ?: return
            mSelectedPosition = position
            mSelectedObject = selectedObject
            if (selectedObject is ZNote) {
                if (zNoteDataHelper.isPublicSharedNote(selectedObject.id)) {
                    functionalHelper.showDeleteAlertForPublicSharedNote(mActivity, PublicSharedNoteDeleteAction(this@TagsGroupFragment, selectedObject, position))
                } else {
                    initiateDeleteNote(selectedObject, position)
                }
            }
        }

        override fun onMultiSelectDelete(noteListAfterDeletion: Any?) {
            // Only a single ZNote argument sends sync command 303; any other value is ignored.
            if (noteListAfterDeletion is ZNote) {
                sendSyncCommand(303, noteListAfterDeletion.id, true)
            }
        }
    }

    /**
     * The list behind the grid. ZTagAdapter receives it when it is created and through set on
     * every later rebind.
     */
    private val mItemList = ArrayList<TagModel>()
    /**
     * Stays at -1 until the fragment arguments or setCustomArguments supply a tagId.
     */
    private var mTagId: Long = -1
    private var mSearch: CustomEditText? = null
    /**
     * Trimmed search text. The fetch task reads it on its background thread.
     */
    private var mSearchQuery = ""
    var mTitle: NonAdapterTitleTextView? = null
    private var mFilterAction: MenuItem? = null
    private var mDeleteAction: MenuItem? = null
    private var mSearchAction: MenuItem? = null
    private var mSelectDeselectAllAction: MenuItem? = null
    private var mSortByAction: MenuItem? = null

    override fun executeSyncResponse(cloudAdapter: CloudAdapter?, optionCode: Int) {
        // Always forwards this fragment's own adapter and option 1, whatever the caller passed.
        super.executeSyncResponse(mCloudAdapter, 1)
    }

    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        // Always registers the sync communicator, whatever the caller requested.
        super.setCanRegisterSyncCommunicator(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTagsGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loads the notes as soon as the activity exists. Loading runs on a background task whose
        // results are copied into mItemList on the main thread; see TaggedObjectFetchTask.
        refreshTagGroups()
    }

    /**
     * Reads tagId from the arguments and turns off the grid's join, reorder, built-in multi-select
     * and fling behaviours. Multi-select is instead driven from this fragment through
     * setMultiSelectStauts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mExtras = arguments
        if (arguments?.containsKey("tagId") == true) {
            this.mTagId = arguments?.getLong("tagId", -1L) ?: -1L
        }
        mAllFragInterface?.onLockDrawer()
        mRootView = view.findViewById(R.id.snackbarPosition)
        mMaskView = view.findViewById(R.id.mask_view)
        binding.tagGridView.isJoinNeeded = false
        binding.tagGridView.isReorderNeeded = false
        binding.tagGridView.isMultiSelectNeeded = false
        binding.tagGridView.isFlingToShowControlsNeeded = false
        binding.tagGridView.setNoteCardGridViewListener(mNoteCardGridViewListener)
        // Uses half the card margin for the current window mode as padding on every side of the
        // grid.
        val margin = DisplayUtils.getNoteCardMargin(mActivity, (activity as BaseActivity).isInMultiWindowModeActive) / 2
        binding.tagGridView.setPadding(margin, margin, margin, margin)
        binding.tagGridView.setOnScrollListener(object: AbsListView.OnScrollListener{
            // The adapter flag is flipped, and the grid redrawn, only on a transition between idle
            // and moving. For example, a change from touch-scroll to fling keeps isScrolling true
            // and triggers no redraw.
            override fun onScrollStateChanged(p0: AbsListView?, p1: Int) {
                if (p1 == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (mAdapter != null && mAdapter!!.isScrolling) {
                        if (mAdapter != null) {
                            mAdapter!!.isScrolling = false
                        }
                        mAdapter?.notifyDataSetChanged()
                    }
                } else {
                    if (mAdapter != null && !mAdapter!!.isScrolling) {
                        if (mAdapter != null) {
                            mAdapter!!.isScrolling = true
                        }
                        mAdapter?.notifyDataSetChanged()
                    }
                }
            }

            override fun onScroll(p0: AbsListView?, p1: Int, p2: Int, p3: Int) {

            }
        })

        val mTag = zNoteDataHelper.getTagForId(this.mTagId)
        if (mTag != null && !mTag.label.isNullOrEmpty()) {
            mTitle?.setText(mTag.label)
        }
        mAllFragInterface?.onLockDrawer()
        setActionBar(view)
    }

    /**
     * Installs the toolbar as the support action bar with a custom view that holds the editable
     * tag title and the search field. The popup theme follows dark mode.
     */
    private fun setActionBar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.tool_bar)
        if (ThemeUtils.isDarkMode()) {
            toolbar.popupTheme = R.style.ThemeOverlay_AppCompat_Dark
        } else {
            toolbar.popupTheme = R.style.ThemeOverlay_AppCompat_Light
        }
        (mActivity as AppCompatActivity).setSupportActionBar(toolbar)
        val mActionBar: ActionBar? = (mActivity as AppCompatActivity).supportActionBar
        if (mActionBar != null) {
            mActionBar.setCustomView(R.layout.actionbar_note_card_add)
            mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            mActionBar.setDisplayHomeAsUpEnabled(true)
            mActionBar.elevation = 0.toFloat()
            mTitle = mActionBar.customView.findViewById(R.id.note_card_action_bar_title_edittext)
            // Caps the title at the note-title length from resources.
            setEditTextMaxLength(resources.getInteger(R.integer.note_title_character_limit), mTitle)
            // A tap makes the title focusable and shows the keyboard. Gaining focus then selects
            // all of the text through the focus listener below. saveTagTitle clears
            // focusableInTouchMode again.
            mTitle?.setOnClickListener {
                if (mTitle?.isFocused == false || mTitle?.isFocused == null) {
                    mTitle?.isFocusableInTouchMode = true
                    mTitle?.isFocusable = true
                    mTitle?.requestFocus()
                    KeyBoardUtil.showSoftKeyboard(mActivity, mTitle)
                }
            }
            mTitle?.setOnEditorActionListener { _: TextView?, actionId: Int, event: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    saveTagTitle()
                }
                // Returning false leaves the default editor-action handling in place after the
                // save.
                return@setOnEditorActionListener false
            }
            // Losing focus also saves, so both Done and focus loss end in saveTagTitle.
            mTitle?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    mTitle?.selectAll()
                } else {
                    saveTagTitle()
                }
            }
            mTitle?.imeOptions = mTitle!!.imeOptions

            mSearch = mActionBar.customView.findViewById(R.id.search_txt)
            // Each edit starts a fresh fetch through TagSearchTextWatcher.
            mSearch?.addTextChangedListener(TagSearchTextWatcher())
        }

        val mTag = zNoteDataHelper.getTagForId(this.mTagId)
        if (mTag != null && !mTag.label.isNullOrEmpty()) {
            mTitle?.setText(mTag.label)
        }
    }

    /**
     * Lets a host swap in new arguments. It updates the tag id and title but does not reload the
     * list, so refreshTagGroups must be called for the new tag's notes to appear.
     */
    fun setCustomArguments(mExtras: Bundle) {
        this.mExtras = mExtras
        if (mExtras.containsKey("tagId")) {
            this.mTagId = mExtras.getLong("tagId", -1L)
        }
        val mTag = zNoteDataHelper.getTagForId(this.mTagId)
        if (mTag != null && !mTag.label.isNullOrEmpty()) {
            mTitle?.setText(mTag.label)
        }
        mAllFragInterface?.onLockDrawer()
    }

    /**
     * Caches the menu items and tints every icon with the theme's menu colour. refreshMenu then
     * sets their visibility. setFilterIcon runs after the loop, so the filter icon ends up tinted
     * Color.BLACK.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.tag_group_menu, menu)
        mSearchAction = menu.findItem(R.id.action_search)
        mSortByAction = menu.findItem(R.id.action_sort_by)
        mFilterAction = menu.findItem(R.id.action_filter)
        mSelectDeselectAllAction = menu.findItem(R.id.action_select_deselect_all)
        mDeleteAction = menu.findItem(R.id.action_delete)
        val count = menu.size()
        for (i in 0 until count) {
            setActionbarMenuItemColor(menu.getItem(i).icon, ColorUtil.getColorByThemeAttr(mActivity, R.attr.menuItemColor, Color.BLACK))
        }
        refreshMenu()
        setFilterIcon()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> enableSearch()
            android.R.id.home -> onHomeBackPressed((requireActivity() as TagGroupActivity).isBottomBarReordered)
            R.id.action_select_deselect_all -> {
                val title = item.title.toString()
                // Chooses between select and deselect by comparing the item's current title with
                // the string resources. setMenuSupport rewrites that title afterwards.
                if (title == mActivity.resources.getString(R.string.selectall_caption_notebook)) {
                    binding.tagGridView.selectAllItems()
                    for (`object` in mAdapter?.items?.toList() as MutableList<*>) {
                        if (`object` is TagModel) {
                            `object`.isSelected = true
                        }
                    }
                    setAdapterToList()
                } else if (title.equals(mActivity.resources.getString(R.string.deselect_all_notebook))) {
                    binding.tagGridView.deselectAllItems()
                    deselectAllItems()
                    setAdapterToList()
                }
                setMenuSupport()
            }
            R.id.action_delete -> {
                // If any selected note is locked and the preference allows it, the host shows the
                // lock screen with action 15. After unlocking, onActivityResult calls
                // performMultiSelectDelete directly, without the confirmation dialog.
                if (isLockedNotesAvailableInSelectedList() && isEligiblePrefForShowLock) {
                    mAllFragInterface?.onShowLockActivity(null, 15)
                } else {
                    showMultiSelectDeleteDialog()
                }
            }
            R.id.action_sort_by -> handleSortBy()
            R.id.action_filter -> handleFilter()
            else -> { }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Deletes every selected note through deleteNote with no undo, then animates the selected
     * cells away. Once the animation ends, mItemList is rebuilt from the adapter's items,
     * multi-select mode is left, and the grid is rebound.
     */
    private fun performMultiSelectDelete() {
        mAdapter?.items?.filterIsInstance<TagModel>()?.filter { it.isSelected }?.forEach { deleteNote(it.tagObject as? ZNote, false, null) }
        binding.tagGridView.deleteMultiSelectItem(object : ZNAnimationListener {
            override fun onAnimationEnd() {
                copyAdapterToList()
                handleMultiSelectEnd()
                setAdapterToList()
            }
        }, 2)
    }

    /**
     * Wraps a ZNote in a new TagModel that copies its favourite flag and passes a TagModel through
     * unchanged. Any other type yields null, which every caller treats as "skip this item".
     */
    private fun getTagModel(noteObject: Any): TagModel? {
        if (noteObject is ZNote) {
            val tagModel = TagModel()
            tagModel.tagObject = noteObject
            tagModel.isFavourite = noteObject.favorite
            return tagModel
        } else if (noteObject is TagModel) {
            return noteObject
        } else {
            return null
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The host activity must implement AllFragInterface; any other host throws
        // ClassCastException here.
        mAllFragInterface = activity as AllFragInterface
    }


    private fun setHomeBtn() {
        // Animates the hamburger icon into an arrow and switches home to up only after the
        // animation ends.
        mAllFragInterface?.onDisplayHamburgerToArrow(object : ZNAnimationListener {
            override fun onAnimationEnd() {
                mAllFragInterface?.onSetHomeUp()
            }
        }, 0)
    }

    /**
     * Does nothing unless needToChangeUpMode is true. Exceptions from the host calls are logged
     * and not rethrown.
     */
    private fun showArrowToHamburger(needToChangeUpMode: Boolean, needToShowDrawer: Boolean) {
        try {
            if (needToChangeUpMode) {
                mAllFragInterface?.onShowDrawer(needToShowDrawer)
                mAllFragInterface?.onUnLockDrawer()
            }
        } catch (e: Exception) {
            Log.logException(e)
        }

    }

    override fun onPause() {
        super.onPause()
        Analytics.logScreenOut("TAG_GROUP")
        unRegisterForLockResponse(mLockSessionBroadCast)
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen("TAG_GROUP")
        registerForLockResponse(mLockSessionBroadCast)
        refreshFilterIfApplied()
    }

    /**
     * Called on every resume but has no body, so an applied filter is not reapplied on resume.
     */
    private fun refreshFilterIfApplied() {
    }

    private fun setFilterIcon() {
        mFilterAction?.let {
            // The selected-filter icon appears only while the filter model reports isApplied.
            it.setIcon(if (mFilterModel?.isApplied == true) R.drawable.ic_filter_selected else R.drawable.ic_filter)
            setActionbarMenuItemColor(it.icon, Color.BLACK)
        }
    }

    /**
     * Clears every model's selection flag and hides all actions, then brings back sort, search and
     * filter. Delete and select-all stay hidden until the next multi-select session.
     */
    private fun handleMultiSelectEnd() {
        deselectAllItems()
        hideAllMenu()
        mTitle?.visibility = View.VISIBLE
        mSortByAction?.isVisible = true
        mSearchAction?.isVisible = true
        mFilterAction?.isVisible = true
        mSelectInfo?.visibility = View.GONE
        binding.tagGridView.setMultiSelectStauts(false)
    }

    /**
     * Hides sort, search and filter and shows select-all. Delete stays hidden here and appears
     * once setMenuSupport counts at least one selected item.
     */
    private fun handleMultiSelectStart() {
        binding.tagGridView.setMultiSelectStauts(true)
        mTitle?.visibility = View.GONE
        mSelectInfo?.visibility = View.VISIBLE
        mAllFragInterface?.onLockDrawer()
        mSelectDeselectAllAction?.isVisible = true
        mSortByAction?.isVisible = false
        mSearchAction?.isVisible = false
        mFilterAction?.isVisible = false
        setHomeBtn()
    }

    private fun handleMultiSelectTap(position: Int) {
        // The model's flag and the grid's selection list are toggled together so they stay in
        // step. setMenuSupport runs even for an out-of-range position, which refreshes the
        // selected count.
        if (position < mItemList.size) {
            mItemList[position].isSelected = !mItemList[position].isSelected
            binding.tagGridView.addOrRemoveItemForMultiselect(position)
            mAdapter?.notifyDataSetChanged()
        }
        setMenuSupport()
    }

    /**
     * Opens the sort sheet. Only the no-argument onSortPreferenceModified callback reloads the
     * list; the overload that takes sortBy does nothing.
     */
    private fun handleSortBy() {
        functionalHelper.showSortByActivity(requireActivity(), 1, 8, object : ZSortByBottomSheetListener {
            override fun onSortPreferenceModified(sortBy: Int) {
            }

            override fun showPremiumBottomSheetForSort(
                s: String,
                function: () -> Unit,
                function1: () -> Unit
            ) {
                super.showPremiumBottomSheetForSort(s, function, function1)
            }

            override fun onSortPreferenceModified() {
                refreshTagGroups()
            }
        }, false, null)
    }

    private fun handleFilter() {
        // Screen id 4 is set on the model before it is shown. onFiltered replaces the model
        // instance, while onClear resets the existing one in place; both reload and re-tint the
        // icon.
        mFilterModel?.mCurrentScreen = 4
        functionalHelper.showFilterOption(requireActivity(), mFilterModel, object : ZFilterBottomSheetListener {
            override fun onFiltered(filterModel: FilterModel?) {
                mFilterModel = filterModel
                refreshTagGroups()
                setFilterIcon()
            }

            override fun onClear() {
                mFilterModel?.refresh()
                refreshTagGroups()
                setFilterIcon()
            }
        })
    }

    /**
     * The checks run in order: multi-select mode is exited first; an unedited title finishes at
     * once; otherwise the title is saved. When the title is unchanged, saveTagTitle itself calls
     * finishActivity.
     */
    fun onHomeBackPressed(isBottomBarReordered: Boolean) {
        if (binding.tagGridView.isMultiSelectEnable) {
            handleMultiSelectEnd()
        } else if (mTitle?.isFocusable != true) {
            finishActivity(isBottomBarReordered)
        } else {
            saveTagTitle()
            if (!isApiCallInProgress) {
                finishActivity(isBottomBarReordered)
            }
        }
    }

    fun finishActivity(isBottomBarReordered: Boolean) {
        // Returns RESULT_OK with isBottomBarReordered so the caller can act on the bottom-bar
        // order.
        Intent().run {
            putExtra("isBottomBarReordered", isBottomBarReordered)
            requireActivity().setResult(Activity.RESULT_OK, this)
            requireActivity().finish()
        }
    }

    val isMultiSelectEnable: Boolean get() = binding.tagGridView.isMultiSelectEnable

    private fun isLockedNotesAvailableInSelectedList(): Boolean {
        // Iterates over a copy of the adapter's selected positions. Positions past the end of
        // mItemList are skipped, and a null list means no locked note.
        val positionList = mAdapter?.multiSelectedPositionList ?: return false
        val tempList = ArrayList<Int>()
        tempList.addAll(positionList)
        for (pos in tempList) {
            if (pos < mItemList.size) {
                val`object` = mItemList[pos].tagObject
                if (`object` is ZNote && `object`.isLocked) {
                    return true
                }
            }
        }
        return false
    }

    private fun setMenuSupport() {
        // With 3 of 3 cards selected the menu title becomes deselect-all; with 2 of 3 it stays
        // select-all. Delete is shown once at least one card is selected.
        val menuTitle: String = if (mAdapter?.multiSelectedPositionList?.size!! == mItemList.size) mActivity.resources.getString(R.string.deselect_all_notebook) else mActivity.resources.getString(R.string.selectall_caption_notebook)
        mSelectDeselectAllAction?.title = menuTitle
        val isEnable = mAdapter?.multiSelectedPositionList?.size!! > 0
        mDeleteAction?.isVisible = isEnable
        if (mSelectInfo != null) {
            val selectedCount = mAdapter?.multiSelectedPositionList?.size
            val selectNotebook = mActivity.resources.getString(R.string.selected_notebook)
            // Produces the count followed by the selected-label string, for example "2 " and then
            // the label.
            mSelectInfo?.text = String.format("$selectedCount $selectNotebook")
        }
    }

    private fun deselectAllItems() {
        // Clears the selection flag on every TagModel in the adapter's items; other item types are
        // skipped.
        for (`object` in mAdapter?.items!!) {
            if (`object` is TagModel) {
                `object`.isSelected = false
            }
        }
    }

    private fun refreshMenu() {
        hideAllMenu()
        // Sort, search and filter return only when the list has items or a filter is applied, so a
        // filter that empties the list can still be reopened and cleared.
        if (mItemList.isEmpty() && !(mFilterModel?.isApplied ?: false)) {
            return
        }
        mSortByAction?.isVisible = true
        mSearchAction?.isVisible = true
        mFilterAction?.isVisible = true
    }

    private fun hideAllMenu() {
        mFilterAction?.isVisible = false
        mSortByAction?.isVisible = false
        mSearchAction?.isVisible = false
        mDeleteAction?.isVisible = false
        mSelectDeselectAllAction?.isVisible = false
    }

    private fun enableSearch() {
        // Opens RecentSearchActivity scoped to this tag with request 1019. That code has no branch
        // of its own, so an OK result with data falls through to CreateNoteHelper in
        // onActivityResult.
        val searchIntent = Intent(mActivity, RecentSearchActivity::class.java)
        searchIntent.putExtra("action", 0)
        searchIntent.putExtra("tagId", this.mTagId)
        startActivityForResult(searchIntent, 1019)
    }

    /**
     * A null selection is ignored. A non-note object is remembered in mSelectedObject but not
     * opened.
     */
    private fun onItemSelected(selectedObject: Any?) {
        if (selectedObject == null) {
            return
        }
        mSelectedObject = selectedObject
        if (selectedObject is ZNote) {
            openSelectedNote(selectedObject)
        }
    }

    private fun openSelectedNote(note: ZNote) {
        uiOpenUtil?.openNote(note, null, "TAG_GROUP")
    }

    private fun openTagList(bundle: Bundle) {
        // Starts the tag list with request 1074, which onActivityResult passes on to
        // CreateNoteHelper.
        val tagsIntent = Intent(activity, TagsInfoActivity::class.java)
        tagsIntent.putExtras(bundle)
        startActivityForResult(tagsIntent, 1074)
    }

    fun initiateDeleteNote(note: ZNote, position: Int) {
        // A locked note goes to the lock screen with action 16, after which deleteParticularNote
        // removes it. Otherwise the cell is animated away and the undo snackbar follows.
        if (isNeedToShowLockActivity(note)) {
            showAppLockActivityForResult(mActivity, 1040, note, 16)
        } else {
            performDeleteProcess(position)
        }
    }

    /**
     * Does nothing when the undo object is null. The bottom bar is hidden while the snackbar
     * shows, this fragment handles the undo click, and SnackbarUndoCallback is given the removed
     * object.
     */
    private fun showSnackBar(undoObject: Any?, snackBarMsg: Int) {
        if (undoObject == null) {
            return
        }
        mAllFragInterface?.onHideBottomBar()
        mSnackbar = Snackbar.make(requireView().findViewById<View>(R.id.snackbarPosition), snackBarMsg, Snackbar.LENGTH_LONG)
        mSnackbar!!.setAction(R.string.snackbar_action_undo_notebook, this)
        mSnackbar?.setCallback(SnackbarUndoCallback(undoObject, this))
        mSnackbar?.show()
        mAllFragInterface?.onLockDrawer()
    }

    fun updateNoteInCurrentList(updatedObject: Any?) {
        // Matches notes by id and replaces the whole TagModel with a fresh one built from the
        // updated note, then rebinds. Only the first match is replaced, and a note not in the list
        // changes nothing.
        if (updatedObject is ZNote) {
            for (i in mItemList.indices) {
                val tagObject = mItemList[i].tagObject
                if (tagObject is ZNote && (tagObject as ZNote?)!!.id == updatedObject.id) {
                    val tagModel = getTagModel(updatedObject)
                    if (tagModel != null) {
                        mItemList[i] = tagModel
                        setAdapterToList()
                    }
                    break
                }
            }
        }
    }

    /**
     * Removes the note's card from the list and offers undo; a null note does nothing.
     */
    private fun deleteParticularNote(noteToBeDeleted: ZNote?) {
        if (noteToBeDeleted != null) {
            removeByObjectFromList(noteToBeDeleted)
            showSnackBar(noteToBeDeleted, R.string.notecard_trashed)
        }
    }

    private fun addNoteToGrid(objectToBeAdd: Any?, animationListener: ZNAnimationListener?, position: Int?) {
        // Inserts the model into mItemList and the grid at the same index. A null object or
        // position returns without change, and an object that getTagModel cannot wrap is skipped.
        if (objectToBeAdd == null || position == null) {
            return
        }
        val tagModel = getTagModel(objectToBeAdd)
        if (tagModel != null) {
            mItemList.add(position, tagModel)
            binding.tagGridView.addNoteCardGridCell(tagModel, animationListener, position)
        }
    }

    fun updateLockedNoteSnap() {
        // Marks each locked note, and each note in a locked notebook, as dirty so the adapter
        // redraws its card, then rebinds the whole list.
        for (tagModel in mItemList) {
            if (tagModel.tagObject is ZNote) {
                val note = tagModel.tagObject as ZNote
                if (note.isLocked || isNoteBookLocked(note)) {
                    note.setDirty(true)
                }
            }
        }
        setAdapterToList()
    }

    private fun performFavUnFavAction(noteToUpdate: ZNote?) {
        if (noteToUpdate == null) {
            return
        }
        // Flips the favourite flag, records the change as a patch update, saves it, redraws the
        // card and sends sync command 322.
        noteToUpdate.favorite = !noteToUpdate.favorite
        zNoteDataHelper.setConstructiveStatusAsPatchUpdate(noteToUpdate)
        zNoteDataHelper?.saveNote(noteToUpdate)
        updateNoteInCurrentList(noteToUpdate)
        sendSyncCommand(322, noteToUpdate.id)
    }

    private fun performNoteLockedOperation(mNote: ZNote?, isLock: Boolean) {
        if (mNote == null) {
            return
        }
        // When isLock is true, only the REMOVE_LOCK event is logged. The locking branch acts only
        // when the stored copy, reloaded by id, is not yet locked, so a note that is already
        // locked is never locked twice.
        if (isLock) {
            Analytics.logEvent("TAG_GROUP", "NOTE_CARD", "REMOVE_LOCK")
        } else {
            val tempNote = zNoteDataHelper!!.getNoteForId(mNote.id)
            if (!tempNote.isLocked) {
                zNoteDataHelper.refreshNote(mNote)
                mNote.setLocked(java.lang.Boolean.TRUE)
                zNoteDataHelper.updateNotebookLastModifiedDate(mNote.zNotebook)
                Analytics.logEvent("TAG_GROUP", "NOTE_CARD", "ADD_LOCK")
                // A constructive status of 2 is kept; any other value, including null, becomes 21.
                if (mNote.constructiveSyncStatus == null || mNote.constructiveSyncStatus != 2) {
                    mNote.constructiveSyncStatus = 21
                }
                zNoteDataHelper.saveNote(mNote)
                sendSyncCommand(322, mNote.id!!)
            }
        }
        // Both branches end by marking the note dirty, redrawing its card and refreshing every
        // locked card.
        mNote.setDirty(true)
        updateNoteInCurrentList(mNote)
        updateLockedNoteSnap()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on RESULT_OK with data. The screen helper's 5013 entries are applied first for
        // every request code, before the code-specific branch runs.
        if (data != null && resultCode == Activity.RESULT_OK) {
            mScreenHelper = data.getParcelableExtra("screenHelper")
            processScreenHelper()
            if (requestCode == 1015 || requestCode == 1016) {
                updateNoteResult(data)
            } else if (requestCode == 1029) {
                // An audio-record result is handled by CreateNoteHelper; every other 1029 result
                // is treated as a note update.
                if (data.getBooleanExtra("noteAudioRecord", false)) {
                    val createNoteHelper = CreateNoteHelper(mActivity, userPreferences, mAllFragInterface, functionalHelper)
                    createNoteHelper.onActivityResult(requestCode, data)
                } else {
                    updateNoteResult(data)
                }
            } else if (requestCode == 1040) {
                updateLockedNoteSnap()
                // With no id (-1) the snaps are refreshed but no action runs and nothing is marked
                // dirty.
                val noteId = data.getLongExtra("id", -1L)
                val isLock = data.getBooleanExtra("isLock", false)
                if (noteId != -1L) {
                    val action = data.getIntExtra("actionType", -1)
                    // Each action type was set when the lock screen was opened, and its branch
                    // resumes the gesture that was interrupted. Types with no branch fall straight
                    // through to markDirtyBasedOnAction.
                    when (action) {
                        4 -> {
                            uiOpenUtil?.openNote(mSelectedObject as ZNote, null, "TAG_GROUP")
                        }
                        84 -> {
                            mAllFragInterface?.onCreateNewPasswordNote()
                        }
                        85 -> {
                            val mNote = zNoteDataHelper.getNoteForId(noteId)
                            mNote.shup = data.getStringExtra("shup")
                            functionalHelper.openPasswordCard(requireActivity(), mNote)
                        }
                        2 -> {
                            mInfoBottomSheet?.onUnlock()
                        }
                        1 -> {
                            performNoteLockedOperation(zNoteDataHelper?.getNoteForId(noteId), isLock)
                        }
                        52 -> {
                            showNoteCardInfo()
                        }
                        48 -> {
                            performFavUnFavAction(zNoteDataHelper?.getNoteForId(noteId))
                        }
                        16 -> {
                            deleteParticularNote(zNoteDataHelper?.getNoteForId(noteId))
                        }
                        15 -> {
                            performMultiSelectDelete()
                        }
                    }
                    markDirtyBasedOnAction(data)
                }
            } else if (requestCode == 1048) {
                // A missing or zero noteId is passed to CreateNoteHelper; a real id is treated as
                // an update to an existing note.
                if (data.getLongExtra("noteId", 0) == 0L) {
                    val createNoteHelper = CreateNoteHelper(mActivity, userPreferences, mAllFragInterface, functionalHelper)
                    createNoteHelper.onActivityResult(requestCode, data)
                } else {
                    updateNoteResult(data)
                }
            } else if (requestCode == 1070) {
                if (mInfoBottomSheet != null) {
                    val associatedTags = data.getStringArrayListExtra("associatedTags")
                    val isTagAssociated = data.getBooleanExtra("isTagAssociated", false)
                }
            } else if (requestCode == 1001) {
                if (data.getBooleanExtra("isDelete", false)) {
                    // An isDelete result reuses the grid delete path for the stored position.
                    mNoteCardGridViewListener.onDelete(mSelectedPosition!!)
                }
            } else if (requestCode == 1002) {
                // A group deletion removes the stored object locally and offers undo without
                // reloading; any other 1002 result reloads the list.
                if (data.getBooleanExtra("isNotegroupDelete", false)) {
                    removeByObjectFromList(mSelectedObject)
                    showSnackBar(mSelectedObject, R.string.snackbar_group)
                    return
                }
                refreshTagGroups()
            } else if (requestCode == 1003) {
                // With extras and a positive notebookId, a delete removes the stored object and
                // offers undo, and anything else reloads. Extras without such an id do nothing,
                // and a result with no extras reloads.
                if (data.extras != null) {
                    if (data.getLongExtra("notebookId", 0) > 0) {
                        if (data.getBooleanExtra("KEY_NOTEBOOK_DELETE", false)) {
                            removeByObjectFromList(mSelectedObject)
                            showSnackBar(mSelectedObject, R.string.notebook_trashed_notebook)
                        } else {
                            refreshTagGroups()
                        }
                    }
                    return
                }
                refreshTagGroups()
            } else {
                // All other request codes, including 1019 and 1074, go to CreateNoteHelper.
                val createNoteHelper = CreateNoteHelper(mActivity, userPreferences, mAllFragInterface, functionalHelper)
                createNoteHelper.onActivityResult(requestCode, data)
            }
        }
    }

    /**
     * A merge reloads everything. A result that carries a batch of note actions applies the batch
     * first, then rebuilds mItemList from the adapter and rebinds, and only then handles the
     * single returned note.
     */
    private fun updateNoteResult(data: Intent) {
        if (data.getBooleanExtra("noteMerged", false)) {
            refreshTagGroups()
        } else {
            val helper = data.getParcelableExtra<ScreenHelper>("screenHelper")
            mScreenHelper = helper
            if (helper == null || helper.noteActionList == null || helper.noteActionList.isEmpty()) {
                processForUpdateNote(data)
            } else {
                processLinkCardResults(object : ZNAnimationListener {
                    override fun onAnimationEnd() {
                        copyAdapterToList()
                        setAdapterToList()
                        processForUpdateNote(data)
                    }

                })
            }
        }
    }

    private fun processForUpdateNote(data: Intent) {
        // Maps the score to an action: 5003 and 5004 remove the note's card, and 5001 redraws it
        // and may sync it. A noteId of zero, or one whose note is not found, returns without
        // change.
        val score = data!!.getIntExtra("score", -1)
        val currentAction = CommonUtils.getCurrentActionFromScore(score)
        val noteId = data.getLongExtra("noteId", 0)
        val isLocked = data.getBooleanExtra("lockStatus", false)
        val mNote = if (noteId > 0) zNoteDataHelper.getNoteForId(noteId) else null
        if (mNote == null) {
            return
        }
        when (currentAction) {
            5003, 5004 -> {
                deleteParticularNote(mNote)
            }
            5001 -> {
                updateNoteInCurrentList(mNote)
                syncUpdateNote(mNote.id)
                if (isLocked) {
                    updateLockedNoteSnap()
                }
            }
        }
    }


    /**
     * Walks each note's action. For example, {7: 5001, 9: 5003} redraws note 7, drops it if it no
     * longer carries this tag, then animates note 9 away before calling the listener. Any 5009
     * entry reloads the whole list and calls the listener at once, and the collected deletions are
     * then not animated.
     */
    private fun processLinkCardResults(animationListener: ZNAnimationListener) {
        var needToRefreshList = false
        var entry: Map.Entry<Long, Int?>
        val deletedNoteIds = ArrayList<Long>()
        val noteActionList = mScreenHelper!!.noteActionList
        val iterator = noteActionList.entries.iterator()
        while (iterator.hasNext()) {
            entry = iterator.next()
            val noteId = entry.key
            val currentAction = entry.value
            val mNote = zNoteDataHelper.getNoteForId(noteId)
            // Ids whose note no longer exists are skipped.
            mNote ?: continue
            when (currentAction) {
                5001 -> {
                    updateNoteInCurrentList(mNote)
                    syncUpdateNote(mNote.id)
                    // After an update, a note that no longer carries this tag is dropped from this
                    // list.
                    if (zNoteDataHelper.getTagModelsForTagId(mTagId, mFilterModel)?.none { it.id == mNote.id } == true) {
                        removeByObjectFromList(mNote)
                    }
                }
                5003, 5004 -> {
                    deletedNoteIds.add(noteId)
                }
                5009 -> {
                    needToRefreshList = true
                }
                5008 -> {
                    updateLockedNoteSnap()
                }
            }
        }
        if (needToRefreshList) {
            refreshTagGroups()
            animationListener.onAnimationEnd()
        } else if (deletedNoteIds.isEmpty()) {
            animationListener.onAnimationEnd()
        } else {
            removeLinkedNoteCards(deletedNoteIds, animationListener)
        }
    }

    private fun removeLinkedNoteCards(removedNoteIds: ArrayList<Long>, animationListener: ZNAnimationListener) {
        // Positions are indices within noteList, which counts only adapter items that wrap a
        // ZNote. If none of the ids is found, the listener is called at once so the caller's
        // follow-up work still runs.
        val notes = noteList
        val positionList = ArrayList<Int>()
        for (i in notes.indices) {
            if (removedNoteIds.contains(notes[i].id)) {
                positionList.add(i)
            }
        }
        if (!positionList.isEmpty()) {
            binding.tagGridView.deleteMultipleLinkedCards(positionList, animationListener)
        } else {
            animationListener.onAnimationEnd()
        }
    }

    /**
     * Hides the keyboard and ends title editing, then decides whether a rename is needed. An empty
     * title, or one equal to the current label, goes to the else branch and finishes the activity.
     */
    private fun saveTagTitle() {
        KeyBoardUtil.hideSoftKeyboard(mActivity, mTitle)
        mTitle?.isFocusableInTouchMode = false
        var title = mTitle?.text.toString().trim()
        val tag = zNoteDataHelper?.getTagForId(mTagId)
        if (tag != null && title.isNotEmpty() && title != tag.label) {
            // While offline, the old label is restored and nothing is sent.
            if (!isOnline) {
                Toast.makeText(mActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                mTitle?.setText(tag.label)
                return
            }
            isApiCallInProgress = true
            showProgressDialog()
            title = TagUtils.parseTagLabel(title)
            // The # prefix is added only to check the pattern; the parsed title without it is what
            // gets sent.
            val validTitle = "#" + title
            if (!TagUtils.isValidTagPattern(validTitle)) {
                Toast.makeText(context, R.string.invalid_tag, Toast.LENGTH_SHORT).show()
                mTitle?.setText(tag.label)
                hideProgressDialog()
                return
            }
            val cloneTag = zNoteDataHelper.getTagForName(title)
            // A name already held by another tag is refused. A match that is this same tag is
            // allowed through.
            if (cloneTag != null && cloneTag.id != tag.id) {
                hideProgressDialog()
                Toast.makeText(mActivity, R.string.tag_exist, Toast.LENGTH_SHORT).show()
                return
            }
            // EditTagCallback receives the tag and the new title; the outcome of the request is
            // handled there.
            APIUtil(mActivity, zNoteDataHelper).editTag(title, tag, EditTagCallback(this, tag, title))
        } else {
            (requireActivity() as TagGroupActivity).isBottomBarReordered.let { finishActivity(it) }
        }
    }

    /**
     * Reloads the notes for a tag. The notes are gathered on the background thread and copied
     * into mItemList on the main thread on completion, followed by setAdapterToList.
     */
    inner class TaggedObjectFetchTask : AsyncTask<Long, Void, Void>() {
        /**
         * Filled on the background thread and read only in onPostExecute.
         */
        private val fetchedList = ArrayList<TagModel>()

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Long?): Void? {
            val tagId = params[0]
            // Changes the shared filter model on every run before the query.
            mFilterModel?.isConsideredSharedWithMe = false
            val listOfNotes = zNoteDataHelper.getTagModelsForTagId(tagId!!, mFilterModel)!!
            for (noteObject in listOfNotes) {
                val model = getTagModel(noteObject)
                // Keeps a note when there is no query or its title contains the query, ignoring
                // case. For example, "plan" keeps "Travel Plans".
                if (model != null && (mSearchQuery.isEmpty() || noteObject?.title?.contains(mSearchQuery, true) == true)) {
                    fetchedList.add(model)
                }
            }
            return null
        }

        /**
         * mItemList is replaced only here on the main thread, so the grid never sees a half-filled
         * list.
         */
        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            mItemList.clear()
            mItemList.addAll(fetchedList)
            setAdapterToList()
        }
    }

    /** Narrows the grid to the notes whose title holds the typed text; an empty field shows them all. */
    inner class TagSearchTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            mSearchQuery = s?.toString()?.trim().orEmpty()
            refreshTagGroups()
        }
    }

    /**
     * Each call starts a separate task, so overlapping calls (for example, fast typing in search)
     * each replace mItemList in turn as they finish. The grid is scrolled back to the top.
     */
    fun refreshTagGroups() {
        TaggedObjectFetchTask().execute(mTagId)
        binding.tagGridView.smoothScrollToPosition(0, 0)
    }

    /**
     * Rebuilds mItemList from the adapter's current items. It is used after grid animations that
     * remove cells, so the list again matches what is on screen.
     */
    fun copyAdapterToList() {
        val mDataList = mAdapter!!.items
        var tagModel: TagModel?
        mItemList.clear()
        for (adapterItem: Any in mDataList) {
            tagModel = getTagModel(adapterItem)
            if (tagModel != null) {
                mItemList.add(tagModel)
            }
        }
    }

    /**
     * The first call creates the adapter with the column count for the current window mode; later
     * calls push mItemList into it and redraw. Either way the grid/empty-view visibility and the
     * menu are updated to the list size.
     */
    private fun setAdapterToList() {
        if (mAdapter == null) {
            val columnCount = DisplayUtils.getColumnCount(mActivity, (mActivity as BaseActivity).isInMultiWindowModeActive)
            mAdapter = ZTagAdapter(context, mItemList, columnCount)
            mAdapter?.setColumnCount(columnCount)
            binding.tagGridView.numColumns = columnCount
            binding.tagGridView.adapter = mAdapter
        } else {
            mAdapter?.set(mItemList)
            mAdapter?.notifyDataSetChanged()
        }
        if (mItemList.size > 0) {
            // During multi-select, sort and search stay hidden even when there are items.
            if (!binding.tagGridView.isMultiSelectEnable) {
                mSortByAction?.isVisible = true
                mSearchAction?.isVisible = true
            }
            binding.tagGridView.visibility = View.VISIBLE
            binding.noResultsView.visibility = View.GONE
        } else {
            mSortByAction?.isVisible = false
            mSearchAction?.isVisible = false
            binding.tagGridView.visibility = View.GONE
            binding.noResultsView.visibility = View.VISIBLE
            // With an empty list, the filter action stays visible only while a filter is applied.
            mFilterModel?.let { mFilterAction?.isVisible = it.isApplied }
        }
        refreshMenu()
    }

    /**
     * Only toggles the grid and the empty view; it leaves the menu unchanged.
     */
    fun setViewBasedOnItem() {
        if (mItemList.size > 0) {
            binding.tagGridView.visibility = View.VISIBLE
            binding.noResultsView.visibility = View.GONE
        } else {
            binding.tagGridView.visibility = View.GONE
            binding.noResultsView.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        // Undo puts a note back at the stored position in both the list and the grid. Any other
        // object type reloads the list instead.
        if (v?.id == R.id.snackbar_action) {
            if (mSelectedObject != null) {
                if (mSelectedObject is ZNote) {
                    addNoteToGrid(mSelectedObject, null, mSelectedPosition)
                } else {
                    refreshTagGroups()
                }
            }
        }
    }

    /**
     * Only animates the cell away; the snackbar appears once the animation has ended.
     */
    private fun performDeleteProcess(position: Int) {
        binding.tagGridView.removeGridCell(position, object : ZNAnimationListener {
            override fun onAnimationEnd() {
                showSnackBar(mSelectedObject, R.string.notecard_trashed)
            }

        })
    }

    /**
     * Handles each kind of object differently. A note card is removed directly; a notebook is
     * deleted through the data helper and the list reloaded; a note inside a group is removed from
     * that group's notes and the group marked dirty; a group card is removed. Matching stops at
     * the first hit through the labelled break.
     */
    fun removeByObjectFromList(data: Any?) {
        if (data != null) {
            tagModelIterator@ for (model in mItemList) {
                if (model.tagObject == null) {
                    continue
                }
                if (data is ZNote && model.tagObject is ZNote) {
                    if (data.id == (model.tagObject as ZNote).id) {
                        mItemList.remove(model)
                        setAdapterToList()
                        break@tagModelIterator
                    }
                }
                if (data is ZNotebook && model.tagObject is ZNotebook) {
                    if (data.id == (model.tagObject as ZNotebook).id) {
                        zNoteDataHelper?.deleteNoteBook(data)
                        refreshTagGroups()
                        break@tagModelIterator
                    }
                }
                if (data is ZNote && model.tagObject is ZNoteGroup) {
                    val group = model.tagObject as ZNoteGroup
                    val noteList = group.notes
                    for (i in noteList.indices) {
                        val note = noteList[i]
                        if (note.id == data.id) {
                            noteList.removeAt(i)
                            (model.tagObject as ZNoteGroup).setDirty(true)
                            setAdapterToList()
                            break@tagModelIterator
                        }
                    }
                }
                if (data is ZNoteGroup && model.tagObject is ZNoteGroup) {
                    if (data.id == (model.tagObject as ZNoteGroup).id) {
                        mItemList.remove(model)
                        setAdapterToList()
                        break@tagModelIterator
                    }
                }
                if (data is TagModel) {
                    mItemList.remove(data)
                    setAdapterToList()
                }
            }
        }
    }


    override fun onCancel() {
    }

    fun setDarkOrLightTheme() {
        // Uses the theme's colorPrimary as the root background, with the container colour resource
        // as the fallback value.
        mRootView?.background = ColorDrawable(ColorUtil.getColorByThemeAttr(mActivity, R.attr.colorPrimary, R.color.application_container_background_color))
    }

    /**
     * Collects the notes wrapped by the adapter's TagModels, in adapter order, skipping every
     * other item.
     */
    private val noteList: List<ZNote>
        get() {
            val notes = ArrayList<ZNote>()
            for (`object` in mAdapter?.items!!) {
                if (`object` !is TagModel) {
                    continue
                }
                if (`object`.tagObject !is ZNote) {
                    continue
                }
                val note = `object`.tagObject as ZNote
                notes.add(note)
            }
            return notes
        }

    private fun showMultiSelectDeleteDialog() {
        // Only the positive button deletes; cancelling leaves the selection as it was.
        DeleteAlert(mActivity, mActivity.getString(R.string.deleting_multiple_items_from_notebook), mActivity.getString(R.string.COM_NOTEBOOK_OK), mActivity.getString(R.string.COM_NOTEBOOK_CANCEL), true, object : DeleteAlert.DeleteAlertListener {
            override fun onYes() {
                performMultiSelectDelete()
            }

            override fun onNo() {
            }
        })
    }

    /**
     * A tablet opens NoteCardInfoActivity with request 1001. A phone shows NoteCardInfoBottomSheet
     * with the same extras and noteCardInfoListener wired in. A null position, or a note without
     * an id, does nothing.
     */
    private fun showNoteCardInfo() {
        if (mSelectedPosition == null) {
            return
        }
        val mNote = mItemList[mSelectedPosition!!].tagObject as ZNote
        if (mNote.id != null) {
            Analytics.logEvent("NOTE_GROUP_GRID", "NOTE_CARD", "VIEW_INFO")
            if (DisplayUtils.isTablet(mActivity)) {
                val infoIntent = Intent(mActivity, NoteCardInfoActivity::class.java)
                infoIntent.putExtra("noteId", mNote.id)
                infoIntent.putExtra("isSwipeOption", true)
                mActivity.startActivityForResult(infoIntent, 1001)
                mActivity.overridePendingTransition(R.anim.add_note_bottom_in, R.anim.stay)
            } else {
                val infoIntent = Intent(mActivity, NoteCardInfoActivity::class.java)
                infoIntent.putExtra("noteId", mNote.id)
                infoIntent.putExtra("isSwipeOption", true)
                mInfoBottomSheet = NoteCardInfoBottomSheet()
                mInfoBottomSheet!!.arguments = infoIntent.extras
                mInfoBottomSheet?.mInfoListener = noteCardInfoListener
                mInfoBottomSheet?.show((mActivity as BaseActivity).supportFragmentManager, mInfoBottomSheet?.tag)
            }
        }
    }

    private fun syncUpdateNote(noteId: Long) {
        val mNote = zNoteDataHelper.getNoteForId(noteId)
        // Sends sync command 305 for every note type except mixed, checklist and image. A note
        // with no template also passes. For example, "note/text" syncs, while "note/image" does
        // not.
        if (mNote.zNoteTypeTemplate?.type != "note/mixed" && mNote.zNoteTypeTemplate?.type != "note/checklist" && mNote.zNoteTypeTemplate?.type != "note/image") {
            sendSyncCommand(305, noteId)
        }
    }

    /**
     * Only 5013 entries are handled here: each such note is reloaded, marked dirty and redrawn. An
     * empty or missing action list returns at once.
     */
    private fun processScreenHelper() {
        if (mScreenHelper == null || mScreenHelper!!.noteActionList == null || mScreenHelper!!.noteActionList.isEmpty()) {
            return
        }
        val noteActionList = mScreenHelper!!.noteActionList
        val iterator = noteActionList.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val noteId = entry.key
            val currentAction = entry.value
            when (currentAction) {
                5013 -> {
                    val mNote = zNoteDataHelper.getNoteForId(noteId)
                    mNote.setDirty(true)
                    updateNoteInCurrentList(mNote)
                }
            }
        }
    }

}
