/*
 * Binds notebook items to grid cells: each cell shows a cover sized from the display, a title that
 * can be edited in place, and lock, selection and control icons. The init block computes sizes
 * through setWidthAndHeight. getView inflates a binding and applies those sizes once for each new
 * cell, or again for every cell after setWidthAndHeight(true) until the last position is bound. It
 * then fills the cell either through data binding or, while the grid scrolls, by setting the views
 * directly. currentFocus and currentFocusPosition link a title click, removeFocus and
 * performTitleClickProcess, and the lock state is re-read at position 0 and by the rebind methods.
 */
package com.zoho.notebook.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.NotebookGridItemBinding
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.interfaces.NoteBookEventListener
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.widgets.AdapterTitleTextView
import com.zoho.notebook.widgets.gridview.BaseZNGridAdapter

import java.util.ArrayList

/**
 * numColumns only goes to the base adapter; marginPerc feeds every width and height computed in
 * setWidthAndHeight.
 */
class NoteBookAdapter(private val mContext: Context, items: List<ZNotebook?>?, private val bookEventListener: NoteBookEventListener, numColumns: Int, private val marginPerc: Int) : BaseZNGridAdapter(mContext, items, numColumns) {
    private var isMultiSelectEnabled = false
    /**
     * Cell width and height, recomputed by setWidthAndHeight; every layout param below is derived
     * from them.
     */
    private var mNoteBookWidth = 0
    private var mNoteBookHeight = 0
    /**
     * Cover height minus twice the shadow height; it sets the controls column height, and each
     * control button gets a third of it.
     */
    private var shadowHeight = 0
    private var mControlsParams: FrameLayout.LayoutParams? = null
    private var mContainerParams: LinearLayout.LayoutParams? = null
    /**
     * Read once in init and used only by setSelectedImageParams to shrink the selection and lock
     * overlays.
     */
    private var mNoteBookShadowWidth = 0
    private var mNoteBookShadowHeight = 0
    /**
     * Chooses how getView binds a cell: views are set by hand while true, and through data binding
     * otherwise.
     */
    private var isScrolling = false
    private val notebookWord: String by lazy { mContext.getString(R.string.COM_NOTEBOOK_NOTEBOOK) }
    private val lockTitle: String by lazy { mContext.getString(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_LOCK) }
    private val unlockTitle: String by lazy { mContext.getString(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_UNLOCK) }
    /**
     * Passed only to the cover loader in the scrolling path of getView.
     */
    private val coverCornerRadius: Int by lazy { if (DisplayUtils.isChromebook(mContext) || DisplayUtils.isDesktopMode(mContext)) 10 else 25 }

    /**
     * Title last clicked and its position, where -1 means none; performTitleClickProcess and
     * removeFocus act on these.
     */
    private var currentFocus: AdapterTitleTextView? = null
    private var currentFocusPosition = -1
    private var userPreferences: UserPreferences? = null

    /**
     * True only when preferences report lock mode enabled and the lock session expired; with no
     * preferences it is false.
     */
    private var isLockModeEnabled = false
    /**
     * Cached login state; null means not yet read, and refreshLockAttr resets it to null.
     */
    private var isLoggedIn: Boolean? = null
    /**
     * Icon ids pushed into each item in getView; the layout binding reads them from the item.
     */
    private var lockResourceId = R.drawable.ic_lock_gray
    private var infoResourceId = R.drawable.ic_info_grey600_24dp
    private var tickResourceId = R.drawable.ic_done_white_24dp
    private var unLockResourceId = R.drawable.ic_unlock_gray
    private var deleteResourceId = R.drawable.ic_delete_grey600_24dp
    private var shareResourceId = R.drawable.ic_person_add_black_24px
    private var outSideLockResourceId = R.drawable.ic_outside_lock_white

    /**
     * Theme text color with black as fallback; refreshThemeColors re-reads it after a theme
     * change.
     */
    private var titleColor = ColorUtil.getColorByThemeAttr(mContext, R.attr.commonTextColor, Color.BLACK)

    val mPaidFrameworkUtils: PaidFrameworkUtils by lazy { PaidFrameworkUtils.getInstance() }

    /**
     * Set by setWidthAndHeight(true) and cleared when the last position passes through setParams,
     * so one bind pass after a size change re-applies layout params.
     */
    private var mIsConfigChanged = false

    init {
        // userPreferences must be set before refreshLockAttr runs, or lock mode reads as off.
        userPreferences = NoteBookApplication.getInstance().userPreferences
        mNoteBookShadowWidth = mContext.resources.getDimension(R.dimen.notebook_shadow_width).toInt()
        mNoteBookShadowHeight = mContext.resources.getDimension(R.dimen.notebook_shadow_height).toInt()
        setWidthAndHeight(false)
    }

    /**
     * Queries the account only when the cache is null, so within one bind pass every cell uses a
     * single result.
     */
    private fun isLoggedIn(): Boolean {
        if (isLoggedIn == null) {
            isLoggedIn = AccountUtil().isLoggedIn()
        }
        return isLoggedIn ?: false
    }

    /**
     * Clears the login cache and recomputes lock mode, so the next cells bound reflect current
     * preferences.
     */
    private fun refreshLockAttr() {
        isLoggedIn = null
        isLockModeEnabled = userPreferences?.let {
            it.isLockModeEnable && it.isLockSessionExpired
        } ?: false
    }

    /**
     * Applies the current sizes to a cell and installs the title listeners, then returns the title
     * view; it returns null when there is no binding. Calling it again replaces the listeners
     * rather than adding more.
     */
    private fun setParams(mBinding: NotebookGridItemBinding?, position: Int): AdapterTitleTextView? {
        if (mBinding == null) {
            return null
        }
        mBinding.fakeImage.setmBGTransparent(true)
        mBinding.noteBookContainer.layoutParams = mContainerParams
        mBinding.noteCardControls.layoutParams = mControlsParams
        setSelectedImageParams(mBinding.selectedImage)
        setSelectedImageParams(mBinding.lockedImage)
        setWidthForAllNotesBook(mBinding.fakeImage)

        // The three buttons share one params object: a fixed width and a third of shadowHeight, so
        // shadowHeight 220 gives each button a height of 73.
        val mNoteCardLayoutParams = LinearLayout.LayoutParams(mContext.resources.getDimension(R.dimen.note_book_controlls_layout_chid_width).toInt(), shadowHeight / 3)
        mBinding.noteCardInfoBtn.layoutParams = mNoteCardLayoutParams
        mBinding.noteCardLockBtn.layoutParams = mNoteCardLayoutParams
        mBinding.noteCardDeleteBtn.layoutParams = mNoteCardLayoutParams

        if (position == count - 1) {
            mIsConfigChanged = false
        }

        val noteBookTitle = mBinding.noteBookTitleEdittext
        noteBookTitle.layoutParams.width = mNoteBookWidth
        noteBookTitle.onFocusChangeListener = EditTextFocus()
        noteBookTitle.setTextColor(titleColor)

        // Reports the text and position to the listener with true, then removes focusability so
        // the title stops being editable.
        noteBookTitle.setOnEditTextImeBackListener(object : EditTextImeBackListener {
            override fun onImeBack(v: View) {
                v as AdapterTitleTextView
                bookEventListener.onBackPress(v.text.toString(),
                        v.getTag(R.string.tag_notebook_pos) as Int, true)
                if (v.hasFocusable()) {
                    v.isFocusable = false
                    v.isFocusableInTouchMode = false
                    v.clearFocus()
                }
            }
        })

        // Returns false so the editor's default handling of the action still runs after the
        // keyboard is hidden.
        noteBookTitle.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE && v.hasFocusable()) {
                Log.d("analyticsLog", "IME_ACTION_DONE - actionId : $actionId - KeyEvent : $event")
                KeyBoardUtil.hideSoftKeyboard(mContext, v)
                v.isFocusable = false
            }
            false
        }
        // The position comes from the tag set in getView. The click does nothing when it only
        // cleared another title's focus, in multi-select or in multi-window mode. Trashed or
        // removed notebooks show a toast, and exceeded storage shows the premium dialog.
        noteBookTitle.setOnClickListener { view ->
            val pos = view.getTag(R.string.tag_notebook_pos) as Int
            if (!removeFocus(pos) && !isMultiSelectEnabled && !(mContext as BaseActivity).isInMultiWindowModeActive()) {
                val item = getItem(pos) as ZNotebook
                if(item.getTrashed() || item.getRemoved()){
                    Toast.makeText(mContext, R.string.notebook_trashed_notebook, Toast.LENGTH_SHORT).show()
                }
                else{
                    if (mPaidFrameworkUtils.isStorageSizeExceeded()) {
                        bookEventListener.showPremiumDialog()
                    } else {
                        // Recorded before the lock screen is shown, so a later
                        // performTitleClickProcess acts on this title.
                        currentFocus = mBinding.noteBookTitleEdittext
                        currentFocusPosition = pos
                        val note = item
                        if (isLockModeEnabled && note.isLocked()) {
                            bookEventListener.onShowLockActivityForTitleSelection()
                        } else {
                            performTitleClickProcess()
                        }
                    }
                }
            }
        }
        return noteBookTitle
    }

    /**
     * Overlay size is the cell minus 1.5 shadow widths and 1.25 shadow heights, using integer
     * division: width 200 and shadow width 20 give 170; height 300 and shadow height 40 give 250.
     */
    private fun setSelectedImageParams(selectedImage: ImageView) {
        val selectedImageParams = FrameLayout.LayoutParams(mNoteBookWidth - (mNoteBookShadowWidth / 2 + mNoteBookShadowWidth), mNoteBookHeight - (mNoteBookShadowHeight / 4 + mNoteBookShadowHeight))
        selectedImageParams.gravity = Gravity.CENTER
        selectedImage.layoutParams = selectedImageParams
    }

    /**
     * The cover image is the cell minus one shadow width and one shadow height, centered.
     */
    private fun setWidthForAllNotesBook(booksView: ImageView) {
        val imageViewParams = FrameLayout.LayoutParams(mNoteBookWidth - mContext.resources.getDimension(R.dimen.notebook_shadow_width).toInt(), mNoteBookHeight - mContext.resources.getDimension(R.dimen.notebook_shadow_height).toInt())
        imageViewParams.gravity = Gravity.CENTER
        booksView.layoutParams = imageViewParams
    }

    /**
     * Builds a new list by casting each item, so every element must be a non-null ZNotebook or the
     * cast throws.
     */
    val noteBookList: List<ZNotebook>
        get() {
            val notebooks: MutableList<ZNotebook> = ArrayList()
            for (item in items) {
                notebooks.add(item as ZNotebook)
            }
            return notebooks
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun getView(position: Int, _view: View?, parent: ViewGroup): View? {
        var view = _view
        if (view == null) {
            val binding = NotebookGridItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
            view = binding.root
            view.tag = binding
            setParams(binding, position)
        }
        val mBinding = view?.tag as? NotebookGridItemBinding
        mBinding?.let {
            if (mIsConfigChanged) {
                setParams(it, position)
            }

            // Position 0 starts a pass from the top, so lock mode and login are re-read once per
            // pass rather than per cell.
            if (position == 0) {
                refreshLockAttr()
            }

            val mItem = mItems[position] as ZNotebook

            // The selection comes from the base adapter's position list and is written into the
            // item for the binding to show.
            val isSelected = multiSelectedPositionList.contains(position)
            mItem.setSelected(isSelected)

            var isLocked = false
            if (isLockModeEnabled) {
                if (mItem.isLocked()) {
                    isLocked = true
                }
            }

            // A locked item gets the unlock icon and any other item gets the lock icon.
            mItem.setLockResourceId(if (isLocked) unLockResourceId else lockResourceId)
            mItem.setInfoResourceId(infoResourceId)
            mItem.setTickResourceId(tickResourceId)
            // Logged-in users see the share icon where others see delete.
            val resourceId = if (isLoggedIn()) {
                shareResourceId
            } else {
                deleteResourceId
            }
            mItem.setDeleteResourceId(resourceId)
            mItem.setOutSideLockResourceId(outSideLockResourceId)

            mItem.setShowLockIcon(isLocked)

            mBinding.noteBookTitleEdittext.setText(mItem.getTitle())
            // The click, IME back and focus listeners all read the position from this tag.
            mBinding.noteBookTitleEdittext.setTag(R.string.tag_notebook_pos, position)
            mBinding.noteBookTitleEdittext.setTextColor(titleColor)
            // With no data binding here, visibility, descriptions and the cover are set directly.
            if (isScrolling)  {
                // Bind image manually when scrolling is in action
                val isLockedSelection = isLockModeEnabled && mItem.isLocked()
                mBinding.lockedImage.visibility = if(isLockedSelection) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                mBinding.selectedImage.visibility = if(mItem.isSelected) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The lock button of a locked item is described with the unlock title, the same
                // result as in the data-binding branch.
                val lockedTitle = unlockTitle
                val unlockedTitle = lockTitle
                mBinding.noteCardLockBtn.contentDescription = if(mItem?.isLocked() == true) {
                    lockedTitle
                } else {
                    unlockedTitle
                }

                // A locked notebook reads as the lock title, a space, the title, two spaces and
                // the notebook word.
                mBinding.fakeImage.contentDescription = if(mItem.isLocked() == true) {
                    lockTitle + " " + mItem?.getTitle() + "  " + notebookWord
                } else {
                    mItem.getTitle() + notebookWord
                }
                val noteBookImageId = mItem?.getId()
                val coverId = mItem?.coverId
                // The cache key joins the notebook id and cover id, so id 7 with no cover id gives
                // "7_0".
                val imageUniqueKey = "${noteBookImageId}_${coverId ?: 0L}"
                ImageCacheUtils.loadNotebookCovers(mItem?.zCover?.previewPath, mBinding.fakeImage, coverCornerRadius, imageUniqueKey)
            } else {
                // use binding when user is not scroll the items
                mBinding.noteBook = mItem
                mBinding.executePendingBindings()
                mBinding.noteCardLockBtn.contentDescription = if(mBinding.noteBook?.isLocked() == true) {
                    unlockTitle
                } else {
                    lockTitle
                }
                mBinding.fakeImage.contentDescription = if(mBinding.noteBook?.isLocked() == true) {
                    lockTitle + " " + mBinding.noteBook?.getTitle() + "  " + notebookWord
                } else {
                    mBinding.noteBook?.getTitle() + notebookWord
                }
            }
        }
        return view
    }

    fun isMultiSelectEnabled(): Boolean {
        return isMultiSelectEnabled
    }

    fun isScrolling(): Boolean {
        return isScrolling
    }

    /**
     * Does nothing until a title click records a position; otherwise it logs the event, triggers
     * the title view's own click, and tells the listener. The position is left recorded
     * afterwards.
     */
    fun performTitleClickProcess() {
        if (currentFocusPosition != -1) {
            Analytics.logEvent("NOTEBOOK_GRID", "NOTEBOOK","TITLE_CLICK")
            currentFocus?.onclick()
            bookEventListener.onTitleClick(currentFocusPosition)
        }
    }

    /**
     * Re-runs getView on the existing child views of the visible range only; with no grid or no
     * children it falls back to a full refresh. refreshLockAttr runs first because position 0 may
     * not be visible.
     */
    fun rebindVisibleItems(gridView: AbsListView?) {
        if (gridView == null || gridView.childCount == 0) {
            notifyDataSetChanged()
            return
        }
        refreshLockAttr()
        val first = gridView.firstVisiblePosition
        val lastIndex = gridView.lastVisiblePosition
        // The range is clamped to the data: first 4, last visible 11 and count 10 rebind positions
        // 4 through 9, with child index i - first.
        val last = Math.min(lastIndex, count - 1)
        var i = first
        while (i <= last) {
            if (i >= 0) {
                val child = gridView.getChildAt(i - first)
                if (child != null) {
                    getView(i, child, gridView)
                }
            }
            if (i == last) {
                break
            }
            i += 1
        }
    }

    /**
     * Updates only the lock and selection overlays and the descriptions of visible cells, with no
     * full bind and no cover load.
     */
    fun rebindVisibleLockState(gridView: AbsListView?) {
        if (gridView == null || gridView.childCount == 0) {
            notifyDataSetChanged()
            return
        }
        refreshLockAttr()
        val first = gridView.firstVisiblePosition
        val lastIndex = gridView.lastVisiblePosition
        val last = Math.min(lastIndex, count - 1)
        var i = first
        while (i <= last) {
            if (i >= 0 && i < count) {
                val child = gridView.getChildAt(i - first)
                if (child != null) {
                    val mBinding = child.tag as? NotebookGridItemBinding
                    if (mBinding != null) {
                        val mItem = mItems[i] as? ZNotebook
                        if (mItem != null) {
                            val shouldShowLock = isLockModeEnabled && mItem.isLocked()
                            mItem.setSelected(multiSelectedPositionList.contains(i))
                            mItem.setShowLockIcon(shouldShowLock)
                            mBinding.lockedImage.visibility = if (shouldShowLock) View.VISIBLE else View.GONE
                            mBinding.selectedImage.visibility = if (mItem.isSelected) View.VISIBLE else View.GONE
                            mBinding.noteCardLockBtn.contentDescription = if (mItem.isLocked() == true) {
                                unlockTitle
                            } else {
                                lockTitle
                            }
                            mBinding.fakeImage.contentDescription = if (mItem.isLocked() == true) {
                                lockTitle + " " + mItem.getTitle() + "  " + notebookWord
                            } else {
                                mItem.getTitle() + notebookWord
                            }
                        }
                    }
                }
            }
            if (i == last) {
                break
            }
            i += 1
        }
    }

    /**
     * Only updates the field; existing cells pick up the new color the next time they are bound.
     */
    fun refreshThemeColors() {
        titleColor = ColorUtil.getColorByThemeAttr(mContext, R.attr.commonTextColor, Color.BLACK)
    }

    //returns true when another notebook title was in edit mode and its focus got cleared
    //returns false when it is the same item or no other title has focus
    fun removeFocus(position: Int): Boolean {
        // Clearing focus fires EditTextFocus, which reports the edited title for the old position.
        return if (currentFocus != null && currentFocusPosition != position && currentFocus!!.isFocused) {
            currentFocus!!.isFocusable = false
            currentFocus!!.isFocusableInTouchMode = false
            currentFocus!!.clearFocus()
            true
        } else {
            false
        }
    }

    fun setMultiSelectEnabled(isMultiSelectEnabled: Boolean) {
        this.isMultiSelectEnabled = isMultiSelectEnabled
    }

    fun setScrolling(isScrolling: Boolean) {
        this.isScrolling = isScrolling
    }

    /**
     * Recomputes every size from marginPerc and the multi-window state. Height 300 with shadow
     * height 40 gives a container height of 280, and shadowHeight 220. Passing true makes the next
     * bind pass re-apply these sizes to every cell.
     */
    fun setWidthAndHeight(isConfigChanged : Boolean) {
        mIsConfigChanged = isConfigChanged
        refreshThemeColors()
        mNoteBookWidth = DisplayUtils.getNoteBookWidth(marginPerc, mContext, NBUtil.isMultiWindow(mContext))
        mNoteBookHeight = DisplayUtils.getmNoteBookHeight(marginPerc, mContext, NBUtil.isMultiWindow(mContext))
        mContainerParams = LinearLayout.LayoutParams(mNoteBookWidth, mNoteBookHeight - mContext.resources.getDimension(R.dimen.notebook_shadow_height).toInt() / 2)
        shadowHeight = (mNoteBookHeight - mContext.resources.getDimension(R.dimen.notebook_shadow_height) * 2).toInt()
        mControlsParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, shadowHeight)
        mControlsParams?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
    }

    /**
     * Writes a new title straight into a visible cell and its item. It falls back to a full
     * refresh when the position is out of range, not on screen, or has no child or binding.
     */
    fun updateTitleAtVisiblePosition(gridView: AbsListView?, position: Int, title: String?) {
        if (gridView == null || position < 0 || position >= count) {
            notifyDataSetChanged()
            return
        }
        val first = gridView.firstVisiblePosition
        // last is exclusive: the visible range is first up to but not including first plus
        // childCount.
        val last = first + gridView.childCount
        if (position !in first until last) {
            notifyDataSetChanged()
            return
        }
        val child = gridView.getChildAt(position - first)
        if (child == null) {
            notifyDataSetChanged()
            return
        }
        val mBinding = child.tag as? NotebookGridItemBinding
        if (mBinding == null) {
            notifyDataSetChanged()
            return
        }
        mBinding.noteBookTitleEdittext.setText(title)
        val mItem = mItems[position] as? ZNotebook
        mItem?.setTitle(title)
    }

    /**
     * Gaining focus selects all the text and shows the keyboard. Losing focus reports the text and
     * the tagged position, and any exception, such as a missing tag, is logged rather than thrown.
     */
    inner class EditTextFocus : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            val mEditText = v as AdapterTitleTextView
            if (hasFocus) {
                mEditText.selectAll()
                KeyBoardUtil.showSoftKeyboard(mContext, mEditText)
            } else {
                try {
                    bookEventListener.onEditorFocus(mEditText.text.toString(),
                            v.getTag(R.string.tag_notebook_pos) as Int,
                            false, true)
                } catch (e: Exception) {
                    Log.logException(e)
                }
            }
        }
    }
}
