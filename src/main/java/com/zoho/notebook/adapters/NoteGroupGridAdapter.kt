/*
 * Fills a grid of note-group cards for one notebook, binding each ZNoteGroup's snapshot, title,
 * more-options button and sync badge into a recycled NoteCardGridItemBinding. Card sizes come from
 * DisplayUtils into companion fields shared by every instance. setHeightAndWidth bumps
 * configVersion, so recycled holders re-apply their layout params the next time getCustomView
 * binds them. Pending sync records are read on an IO coroutine scope, swapped in on the main
 * thread as a map keyed by note id, and read per cell by showSyncStatusView; release cancels that
 * scope. Renaming runs through renameGroup on the title field captured by the last more-options
 * click, and joinNotes merges one group into another, persists both and drops the source from the
 * adapter.
 */
package com.zoho.notebook.adapters

import com.zoho.notebook.fragments.isNoteBookSharedWithMe
import com.zoho.notebook.fragments.isNoteGroupOrParentSharedWithMe

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.NoteCardGridItemBinding
import com.zoho.notebook.glide.BaseNBCacheUtils
import com.zoho.notebook.glide.ImageLoaderTask
import com.zoho.notebook.interfaces.NoteBookEventListener
import com.zoho.notebook.interfaces.NoteCardGridViewListener
import com.zoho.notebook.interfaces.NoteDragReorderListAdapter
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.sync.SyncType
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.NewPendingSyncModel
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.utils.UserPreferences
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.utils.ZNAnimationUtils
import com.zoho.notebook.widgets.CircleImageView
import com.zoho.notebook.widgets.GroupTitleTextView
import com.zoho.notebook.widgets.gridview.BaseZNGridAdapter
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.SyncManager

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NoteGroupGridAdapter @JvmOverloads constructor(private val mContext: Context,
                           items: List<ZNoteGroup>?,
                           columnCount: Int,
                           private var mNotebookId: Long,
                           mNoteCardGridViewListener: NoteCardGridViewListener,
                           private val bookEventListener: NoteBookEventListener? = null) :
    BaseZNGridAdapter(mContext, items, columnCount), NoteDragReorderListAdapter {

    /**
     * Focus listener that renameGroup puts on the captured title field. When focus arrives it
     * selects the text and opens the keyboard. When focus leaves it ends rename mode and reports
     * the final text and the card position to bookEventListener.
     */
    inner class EditTextFocus : View.OnFocusChangeListener {

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            // Focus changes outside a rename started through the more-options flow are ignored.
            if (!hasMoreOptionChoose) return
            val editText: GroupTitleTextView = view as GroupTitleTextView
            if(hasFocus) {
                // Posted to the view's queue, so select-all and the keyboard run after the current
                // focus change has finished.
                editText.post {
                    editText.selectAll()
                    KeyBoardUtil.showSoftKeyboard(mContext, editText)
                }
            } else {
                // Losing focus ends rename mode on both the adapter and the field, so later focus
                // changes do nothing until hasMoreOptionChoose is set true again.
                hasMoreOptionChoose = false
                editText.setHasMoreOptionChoose(hasMoreOptionChoose)

                try {
                    // The position tag is set in getCustomView only for type-1 cards; if the tag
                    // is missing, the Int cast throws, and the exception is caught and logged.
                    bookEventListener?.onEditorFocus(editText.text.toString(), view.getTag(R.string.tag_notebook_pos) as Int, false, true)
                } catch (e: Exception) {
                    Log.logException(e)
                }

            }
        }
    }

    /**
     * Notebook cache; getCurrentNotebook fills it from mNotebookId on first use, and
     * setCurrentNotebook replaces it directly.
     */
    private var mZNotebook: ZNotebook? = null

    private val syncManager by lazy { SyncManager.getInstance() }
    private val noteDataHelper: ZNoteDataHelper by lazy { NoteBookApplication.getInstance().getzNoteDataHelper() }
    /**
     * Read once on first use, so a later login or logout is not seen by this adapter instance.
     */
    private val isLoggedIn by lazy { UserPreferences.getInstance().isLoggedIn() }
    /**
     * IO scope for sync-pending lookups; once release cancels it, new launches on it never run.
     */
    private val mSCOPE by lazy { CoroutineScope(Dispatchers.IO) }

    private val favouriteText by lazy { mContext.getString(R.string.favourite_text) }
    private val unFavouriteText by lazy { mContext.getString(R.string.un_favourite_text) }
    private val lockTitle by lazy { mContext.getString(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_LOCK) }
    private val unlockTitle by lazy { mContext.getString(R.string.COM_NOTEBOOK_PASSCODE_LOCK_TITLE_UNLOCK) }
    private val defaultUntitled by lazy { mContext.getString(R.string.COM_NOTEBOOK_UNTITLED) }

    /**
     * Tri-state caches where null means not computed yet; defaultValues sets them back to null so
     * the next query runs again.
     */
    private var isNoteBookEditable: Boolean? = null
    private var isGroupSharedWithMe: Boolean? = null
    private var isNotebookSharedWithMe: Boolean? = null

    /**
     * With isGroupView true, getItemViewType treats the card whose id equals groupId as type 0
     * (single note) whatever its note count.
     */
    var isGroupView = false
    var groupId: Long = -1

    private var currentMoreOption: CircleImageView? = null
    private var currentGroupTitleFocus: GroupTitleTextView? = null

    var hasMoreOptionChoose = false
    /**
     * While true, getCustomView skips data binding and only reloads snaps whose identity changed,
     * and showSyncStatusView hides every sync badge.
     */
    var isScrolling = false

    /**
     * Pending-sync records keyed by note id; refreshSyncPendingMapAsync replaces the whole map on
     * the main thread, and it starts empty, so no badge shows until the first load lands.
     */
    private var mSyncPendingByModelId = mapOf<Long, NewPendingSyncModel>()

    /**
     * Recomputed on every read from the current height minus the margin; for example, 300 minus 20
     * gives a 280 px image.
     */
    private val noteCardHeight: Int
        get() = mNoteCardHeight - mMarginSpace

    /**
     * Computed at construction from whatever the shared companion sizes hold at that moment (0 on
     * first use); the later init block and setHeightAndWidth recompute it.
     */
    private var noteCardWidth: Int = mNoteCardWidth - mMarginSpace

    /**
     * Position of the title being renamed; -1 means none, and performTitleClickProcess does
     * nothing while it is -1.
     */
    private var currentFocusPosition : Int = -1

    private val syncCapsuleHelper by lazy { ZSyncCapsuleHelper(mContext, noteDataHelper) }

    private var isNightMode: Boolean = ThemeUtils.isDarkMode()

    /**
     * Starts the first sync-pending load without a redraw; cells drawn before it finishes show no
     * badge.
     */
    init {
        refreshSyncPendingMapAsync(false)
    }

    private val noteCardGridViewListener: NoteCardGridViewListener = mNoteCardGridViewListener

    /**
     * Stays 0 until the init block below sets it, so noteCardHeight is not meaningful before that
     * point.
     */
    private var mNoteCardHeight = 0

    /**
     * Lock mode is read once at construction and not refreshed afterwards.
     */
    private val isLockModeEnabled: Boolean = UserPreferences.getInstance().isLockModeEnable()

    /**
     * mContext must be a BaseActivity, or the cast throws. Height is set equal to width, so cards
     * are square; a 300 px width with a 20 px margin gives a 300x300 root and a 280x280 image.
     */
    init {
        mNoteCardWidth = DisplayUtils.getNoteCardWidthHeightWithoutMargin(mContext, (mContext as BaseActivity).isInMultiWindowModeActive())
        mMarginSpace = DisplayUtils.getNoteCardMargin(mContext, mContext.isInMultiWindowModeActive())

        mNoteCardHeight = mNoteCardWidth

        noteCardWidth = mNoteCardWidth - mMarginSpace
    }

    /**
     * Kept as the root view's tag; configVersion records which size pass this holder's layout
     * params belong to.
     */
    data class GridViewHolder(val binding: NoteCardGridItemBinding) {
        var configVersion = 0
    }

    /**
     * Set by setHeightAndWidth and cleared in getCustomView when the last position is rebound
     * under a new configVersion.
     */
    private var isConfigChanged = false
    private var configVersion = 0

    /**
     * Builds a new cell or reuses convertView, applies sizes if the holder is stale, then binds
     * the group at the position. A position past the list end returns convertView untouched, and
     * in that case convertView must be non-null for the final assertion.
     */
    private fun getCustomView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View? = convertView
        if (mItems.size > position) {
            val currentViewType = getItemViewType(position)
            val holder: GridViewHolder
            // A fresh cell is inflated and tagged with its holder, then the container, the control
            // column, the sync badge, the snapshot and the selection overlay are sized.
            if (convertView == null) {
                val binding = NoteCardGridItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
                holder = GridViewHolder(binding)
                view = binding.root.also { it.tag = holder }
                binding.apply {
                    setRootViewParams(noteCardItemContainer)
                    setControlsParams(noteCardControls)
                    setImageParamsForNote(syncStatusContainer)
                    setImageParamsForNote(fakeImage)
                    setSelectedImageParams(selectedImage, false)

                    // For a 350 px card height, (350 / 3.5) gives 100 px tall info, lock and
                    // delete buttons; their width comes from the dimension resource.
                    val param = LinearLayout.LayoutParams(
                        mContext.resources.getDimension(R.dimen.note_book_controlls_layout_chid_width).toInt(),
                        (mNoteCardHeight / 3.5).toInt()
                    )
                    noteCardInfoBtn.layoutParams = param
                    noteCardLockBtn.layoutParams = param
                    noteCardDeleteBtn.layoutParams = param
                }
            } else {
                // A recycled view is made visible again before reuse.
                convertView.visibility = View.VISIBLE
                holder = convertView.tag as GridViewHolder
            }
            val binding: NoteCardGridItemBinding = holder.binding
            // A holder built under an older configVersion re-applies every size here, so a
            // rotation or resize reaches recycled views as they are rebound.
            if (holder.configVersion != configVersion) {
                holder.configVersion = configVersion
                binding.apply {
                    setRootViewParams(noteCardItemContainer)
                    setControlsParams(noteCardControls)
                    setImageParamsForNote(syncStatusContainer)
                    setImageParamsForNote(fakeImage)
                    setSelectedImageParams(selectedImage, false)
                    val param = LinearLayout.LayoutParams(
                        mContext.resources.getDimension(R.dimen.note_book_controlls_layout_chid_width).toInt(),
                        (mNoteCardHeight / 3.5).toInt()
                    )
                    noteCardInfoBtn.layoutParams = param
                    noteCardLockBtn.layoutParams = param
                    noteCardDeleteBtn.layoutParams = param
                    if (position == getItems().size - 1) {
                        isConfigChanged = false
                    }
                }
            }
            val noteGroup: ZNoteGroup? = if (position < mItems.size) mItems[position] as ZNoteGroup else null
            // True only when notes is non-null and non-empty.
            val isValidGroup = noteGroup?.notes?.isNotEmpty() == true
            contentDescriptions(noteGroup, binding)
            // Only groups with notes, a dummy snapshot, or createdBy 1 (the value joinNotes stamps
            // on merged groups) get position tags and a more-options click handler.
            noteGroup?.let { zNoteGroup ->
                if ((isValidGroup) || zNoteGroup.isShowDummyGroupSnap || zNoteGroup.createdBy == 1) {
                    binding.fakeImage.tag = position
                    // Selection is derived again from multiSelectedPositionList on every bind, so
                    // it follows positions, not group objects.
                    zNoteGroup.isSelected = multiSelectedPositionList.contains(position)
                    binding.noteGroupTitle.tag = position
                    binding.noteCardMoreOptions.let {
                        it.tag = position
                        // The click records this cell's title field and button; renameGroup later
                        // acts on these recorded views.
                        it.setOnClickListener({ v ->
                            currentGroupTitleFocus = binding.noteGroupTitle
                            currentMoreOption = v as CircleImageView
                            val moreOptionPosition = currentMoreOption?.tag as Int
                            noteCardGridViewListener.onMoreOptions(moreOptionPosition)
                        })
                    }
                    // The sync badge follows only the group's first note, and only for groups not
                    // marked createdBy 1.
                    if (isValidGroup && zNoteGroup.createdBy != 1) {
                        showSyncStatusView(zNoteGroup.notes[0]!!, binding)
                    }
                }
            }

            // View type 1 (group card) shows a title and the more-options button; type 0 hides
            // both.
            if (currentViewType == 1) {
                val defaultTitle = defaultUntitled
                val title: String? = if (TextUtils.isEmpty(noteGroup?.title)) {
                    defaultTitle
                } else {
                    noteGroup?.title
                }
                binding.noteGroupTitle.apply {
                    setText(title)
                    setTag(R.string.tag_notebook_pos, position)
                }
                // A title equal to the default untitled string is hidden, and the more-options
                // button gets a dark fill instead of a transparent one.
                if (title != null && title.equals(defaultTitle, ignoreCase = false)) {
                    binding.noteGroupTitle.visibility = View.GONE
                    binding.noteCardMoreOptions.setFillColorResource(R.color.more_option_black_50)
                } else {
                    binding.noteGroupTitle.visibility = View.VISIBLE
                    binding.noteCardMoreOptions.setFillColorResource(android.R.color.transparent)
                }
                // Groups or notebooks shared with the user get no more-options button; each check
                // is cached after its first call.
                if (isGroupSharedWithMe() || isNotebookSharedWithMe()) {
                    binding.noteCardMoreOptions.visibility = View.GONE
                } else {
                    binding.noteCardMoreOptions.visibility = View.VISIBLE
                }
            } else {
                binding.noteGroupTitle.visibility = View.GONE
                binding.noteCardMoreOptions.visibility = View.GONE
            }

            if (noteGroup != null) {
                noteGroup.currentViewType = currentViewType
                // While scrolling, data binding is skipped and only the selection overlay and the
                // snapshot are touched; otherwise executePendingBindings applies the new group now
                // rather than on the next frame.
                if(isScrolling) {
                    binding.selectedImage.visibility = if (noteGroup.isSelected) View.VISIBLE else View.GONE
                    val fakeImage = binding.fakeImage
                    val expectedIdentity = noteSnapIdentity(noteGroup)
                    val currentIdentity = fakeImage.getTag(R.id.note_snap_identity_key)
                    // The snapshot is loaded again when the stored identity differs, or when the
                    // image is empty or the shared failure drawable; otherwise the image already
                    // on screen is kept.
                    if (expectedIdentity != currentIdentity || fakeImage.drawable == null ||
                        fakeImage.drawable == BaseNBCacheUtils.FAILURE_DRAWABLE) {
                        loadNoteCards(fakeImage, noteGroup)
                    }
                } else {
                    binding.noteGroup = noteGroup
                    binding.executePendingBindings()
                }
            }

        }
        return view!!
    }

    /**
     * The control column is as tall as the card, wraps its width, and sits at the end edge,
     * centred vertically.
     */
    private fun setControlsParams(mNoteCardControls: LinearLayout) {
        val param = FrameLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            mNoteCardHeight
        )
        param.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        mNoteCardControls.layoutParams = param
    }

    /**
     * The root uses the full card size; only the inner images subtract the margin.
     */
    private fun setRootViewParams(mRoot: FrameLayout) {
        val param = FrameLayout.LayoutParams(mNoteCardWidth, mNoteCardHeight)
        mRoot.layoutParams = param
    }

    /**
     * Snapshot-sized box centred vertically; for example, card 300 and margin 20 give 280x280.
     */
    private fun setImageParamsForNote(fakeImage: View) {
        val param = RelativeLayout.LayoutParams(
            noteCardWidth,
            noteCardHeight
        )
        param.addRule(RelativeLayout.CENTER_VERTICAL)
        fakeImage.layoutParams = param
    }

    /**
     * Selection overlay uses the same size as the snapshot; every call here passes false, so it is
     * centred vertically.
     */
    private fun setSelectedImageParams(image: View, isGroup: Boolean) {
        val param: RelativeLayout.LayoutParams
        var width = noteCardWidth
        var height = noteCardHeight

        param = RelativeLayout.LayoutParams(
            width,
            height
        )
        if (isGroup) {
            param.addRule(RelativeLayout.CENTER_IN_PARENT)
        } else {
            param.addRule(RelativeLayout.CENTER_VERTICAL)
        }
        image.layoutParams = param
    }

    private fun updateViewLayoutParams(view: View, width: Int, height: Int) {
        val layoutParams = view.layoutParams
        if (layoutParams == null || layoutParams.height != width || layoutParams.width != height) {
            view.layoutParams = RelativeLayout.LayoutParams(width, height)
        }
    }

    /**
     * Recomputes the shared card sizes, which also changes them for every other instance. On a
     * config change it bumps configVersion, so each holder re-applies its params when next bound.
     * It does not redraw; the grid must be notified for the new sizes to appear.
     */
    fun setHeightAndWidth(isConfigChange: Boolean) {

        this.isConfigChanged = isConfigChange
        if (isConfigChange) configVersion++

        mNoteCardWidth = DisplayUtils.getNoteCardWidthHeightWithoutMargin(this.mContext, (mContext as BaseActivity).isInMultiWindowModeActive())
        mMarginSpace = DisplayUtils.getNoteCardMargin(mContext, mContext.isInMultiWindowModeActive())

        mNoteCardHeight = mNoteCardWidth

        noteCardWidth = mNoteCardWidth - mMarginSpace
    }

    /**
     * Drops focus and returns true when a title other than the one at this position is focused. It
     * returns false when no title is recorded, when that title is not focused, or when it belongs
     * to this position.
     */
    private fun removeFocus(position: Int): Boolean {
        currentGroupTitleFocus?.let {

            if(currentFocusPosition != position
                && it.isFocused) {

                it.isFocusable = false
                it.isFocusableInTouchMode = false
                it.clearFocus()

                return true
            }
        }
        return false
    }

    fun renameGroup(position: Int) {
        // Renaming stops here when focus had to be dropped from another title field.
        if(removeFocus(position)) { return }

        /*
            In multiple window mode the group is not renamed
         */
        if ((mContext as BaseActivity).isInMultiWindowModeActive) {
            return
        }

        // getItem returns null past the list end, and this cast then throws.
        val zNoteGroup = getItem(position) as ZNoteGroup
        // Trashed or removed groups stop here with a short toast.
        if (zNoteGroup.trashed || zNoteGroup.removed) {
            Toast.makeText(mContext, "NoteGroup Trashed", Toast.LENGTH_SHORT).show()
            return
        }

        // Clears the dark fill from the last clicked more-options button.
        currentMoreOption?.setFillColorResource(android.R.color.transparent)
        // Listeners go onto the title field recorded by the last more-options click; if none was
        // recorded, only the position and title-click steps below run.
        currentGroupTitleFocus?.let {
            it.visibility = View.VISIBLE
            it.setHasMoreOptionChoose(hasMoreOptionChoose)
            it.onFocusChangeListener = EditTextFocus()
            // The IME back key reports the current text and position through onBackPress, then
            // drops focus if the field can still take it.
            it.setOnEditTextImeBackListener(object :
                EditTextImeBackListener {
                override fun onImeBack(v: View) {
                    val textView = v as GroupTitleTextView
                    bookEventListener?.onBackPress(textView.text.toString(), textView.getTag(R.string.tag_notebook_pos) as Int, true)
                    if(textView.hasFocusable()) {
                        textView.isFocusable = false
                        textView.isFocusableInTouchMode = false
                        textView.clearFocus()
                    }
                }
            })
            // Done hides the keyboard and makes the field unfocusable; returning false leaves the
            // action unconsumed, so default handling still runs.
            it.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE && v.hasFocusable()) {
                    Log.d("analyticsLog", "IME_ACTION_DONE - actionId : $actionId - KeyEvent : $event")
                    KeyBoardUtil.hideSoftKeyboard(mContext, v)
                    v.isFocusable = false
                }
                false
            }

            // In group view the keyboard opens after 200 ms, posted on a Handler for the calling
            // thread's looper.
            if (this.isGroupView) {
                Handler().postDelayed({
                    KeyBoardUtil.showSoftKeyboard(mContext, it)
                }, 200)
            }
        }
        currentFocusPosition = position

        // With lock mode on, a locked group sends the listener to its lock screen instead of
        // starting the title edit here.
        if (isLockModeEnabled && zNoteGroup.isLocked) {
            bookEventListener?.onShowLockActivityForTitleSelection()
        } else {
            performTitleClickProcess()
        }
    }

    /**
     * Logs the title click, triggers the title field's onclick and tells the listener the
     * position; it does nothing while no rename position is set.
     */
    private fun performTitleClickProcess() {
        if (currentFocusPosition != -1) {
            Analytics.logEvent("NOTE_GROUP_GRID", "NOTE_GROUP", "TITLE_CLICK")
            currentGroupTitleFocus?.onclick()
            bookEventListener?.onTitleClick(currentFocusPosition)
        }
    }

    /**
     * Chooses one of three badge states. With a pending record, the badge slides in once per note
     * (tracked by isSyncViewAnimated), then shows a spinner, an error, or hides. With no record
     * but a shown badge, it shows a done icon and slides out. With neither, nothing changes here.
     */
    private fun applySyncStatusModel(
        note: ZNote,
        mBinding: NoteCardGridItemBinding,
        syncPendingModel: NewPendingSyncModel?
    ) {
        if (syncPendingModel != null) {
            mBinding.syncStatusContainer.visibility = View.VISIBLE
            mBinding.progressImageView.setImageResource(R.drawable.ic_sync_progress)
            // Slides in from one own width to the right and one own height above, to 0, while
            // fading in the icon.
            if (!note.isSyncViewAnimated) {
                val progressBarContainerTranslationXAnimator = ZNAnimationUtils.translationXAnimation(
                    mBinding.progressParent,
                    mBinding.progressParent.width,
                    0
                )
                val progressBarContainerTranslationYAnimator = ZNAnimationUtils.translationYAnimation(
                    mBinding.progressParent,
                    -mBinding.progressParent.height,
                    0
                )
                val progressBarFadeInAnimator =
                    ZNAnimationUtils.fadeIn(mBinding.progressImageView)
                val progressBarBackgroundAnimator = AnimatorSet()
                progressBarBackgroundAnimator.playTogether(
                    progressBarFadeInAnimator,
                    progressBarContainerTranslationXAnimator,
                    progressBarContainerTranslationYAnimator
                )
                progressBarBackgroundAnimator.start()
                note.isSyncViewAnimated = true
            }
            if (syncPendingModel.isProgress) {
                // The rotation animator is built once per image view and kept in its tag, so
                // recycled cells reuse the same animator.
                if (mBinding.progressImageView.tag == null) {
                    val repeatRotateAnimator =
                        ZNAnimationUtils.repeateRotateAnimation(mBinding.progressImageView)
                    mBinding.progressImageView.tag = repeatRotateAnimator
                }
                (mBinding.progressImageView.tag as ObjectAnimator).start()
            } else if (syncPendingModel.errorCode > 0 && syncPendingModel.errorCode != -20L) {
                if (mBinding.progressImageView.tag != null) {
                    (mBinding.progressImageView.tag as ObjectAnimator).cancel()
                }
                mBinding.progressImageView.rotation = 0f
                mBinding.progressImageView.animation = null
                mBinding.progressImageView.setImageResource(R.drawable.ic_sync_error)
            } else {
                if (mBinding.progressImageView.tag != null) {
                    (mBinding.progressImageView.tag as ObjectAnimator).cancel()
                }
                mBinding.progressImageView.rotation = 0f
                mBinding.progressImageView.animation = null
                // A record that is neither in progress nor failed hides the badge, unless the
                // note's errorMsg equals this literal, in which case the error icon stays.
                if("9203" == note.errorMsg){
                    mBinding.progressImageView.setImageResource(R.drawable.ic_sync_error)
                    mBinding.syncStatusContainer.visibility = View.VISIBLE
                } else {
                    mBinding.syncStatusContainer.visibility = View.GONE
                }
            }
        } else if (note.isSyncViewAnimated) {
            // The pending record is gone but the badge was shown: switch to the done icon and stop
            // any spinner.
            mBinding.progressImageView.rotation = 0f
            mBinding.progressImageView.setImageResource(R.drawable.ic_done)
            if (mBinding.progressImageView.tag != null) {
                (mBinding.progressImageView.tag as ObjectAnimator).cancel()
            }
            ZNAnimationUtils.fadeIn(mBinding.progressImageView, 500)
            val containerTranslationXAnimator = ZNAnimationUtils.translationXAnimation(
                mBinding.progressParent,
                0,
                mBinding.progressParent.width
            )
            val containerTranslationYAnimator = ZNAnimationUtils.translationYAnimation(
                mBinding.progressParent,
                0,
                -mBinding.progressParent.height
            )
            val progressBarContainerMainAnimator = AnimatorSet()
            progressBarContainerMainAnimator.playTogether(
                containerTranslationXAnimator,
                containerTranslationYAnimator
            )
            progressBarContainerMainAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    mBinding.syncStatusContainer.visibility = View.GONE
                }
            })
            // The slide-out starts after 500 ms; the listener hides the container once it ends.
            progressBarContainerMainAnimator.startDelay = 500
            progressBarContainerMainAnimator.start()
            // Cleared, so later binds without a pending record leave the badge alone.
            note.isSyncViewAnimated = false
        }
    }

    /**
     * Queries pending items on IO and keys them by modelId, where a duplicate modelId keeps the
     * last one. The map is assigned on Main, so getView on the main thread never sees a half-built
     * map; the grid is redrawn only when notifyWhenReady is true.
     */
    private fun refreshSyncPendingMapAsync(notifyWhenReady: Boolean) {
        mSCOPE.launch(Dispatchers.IO) {
            val items = syncPendingItems()
            val map = items.associateBy { item -> item.modelId }
            launch(Dispatchers.Main) {
                mSyncPendingByModelId = map
                if (notifyWhenReady) {
                    notifyDataSetChanged()
                }
            }

        }
    }

    private suspend fun syncPendingItems(): List<NewPendingSyncModel> = withContext(Dispatchers.IO) {
        // Only the pending note and resource sync types are queried; records with a model id of
        // zero or less are dropped.
        syncManager.getPendingSyncItemIdBySyncType(SyncType.SYNC_TYPE_FOR_PENDING_NOTE_AND_RESOURCE_ITEMS.map { it.toLong() })
            .map { capsule -> convertToPendingSyncModel(capsule) }
            .filterNotNull()
            .filter { it.modelId > 0 }
    }

    /**
     * Copies model id, error code, progress flag and sync type from the capsule.
     */
    private fun convertToPendingSyncModel(capsule: SYNC_CAPSULE): NewPendingSyncModel {
        val model = NewPendingSyncModel()
        model.modelId = capsule.model_id
        model.errorCode = capsule.error_code
        model.isProgress = capsule.in_progress
        model.syncType = capsule.sync_type.toInt()
        return model
    }

    /**
     * Hides the badge when logged out or scrolling. Otherwise it hides a badge that is not
     * mid-animation, so a recycled cell does not keep the previous note's badge, then applies the
     * current record for this note.
     */
    private fun showSyncStatusView(note: ZNote, mBinding: NoteCardGridItemBinding) {
        if (!isLoggedIn || isScrolling) {
            mBinding.syncStatusContainer.visibility = View.GONE
            return
        }
        if (!note.isSyncViewAnimated) {
            mBinding.syncStatusContainer.visibility = View.GONE
        }
        val syncPendingModel = mSyncPendingByModelId[note.id]
        applySyncStatusModel(note, mBinding, syncPendingModel)
    }

    /**
     * Reloads pending sync records and redraws the grid once they arrive.
     */
    fun refreshSyncStatus() {
        refreshSyncPendingMapAsync(true)
    }

    /**
     * Cancels pending sync loads and drops the recorded title and button views; refreshSyncStatus
     * after this no longer runs.
     */
    fun release() {
        mSCOPE.cancel()
        currentGroupTitleFocus = null
        currentMoreOption = null
    }

    /**
     * Keeps groups that have notes or are marked createdBy 1. The sync map is reloaded without a
     * redraw, so new badges appear on the next redraw after it lands.
     */
    fun setNoteGroups(noteGroups: List<ZNoteGroup>) {
        refreshSyncPendingMapAsync(false)
        val validList = noteGroups.filter { (it.notes != null && it.notes.isNotEmpty()) || it.createdBy == 1 }.toMutableList()
        set(validList)
        isNightMode = ThemeUtils.isDarkMode()
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    /**
     * Returns 0 when the position is out of range or the notebook id is -1. In group view it
     * returns 0 for the groupId card or a single-note, unmerged group, and 1 otherwise. Elsewhere
     * it returns 1 for more than one note, createdBy 1 or a dummy snapshot; for example, 3 notes
     * give 1 and 1 note gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < mItems.size && mNotebookId != -1L) {
            if (isGroupView) {
                val noteGroup = mItems[position] as ZNoteGroup
                val singleNote = noteGroup.notes?.size == 1 && noteGroup.createdBy != 1
                (if (noteGroup.id == groupId || singleNote) {
                    0
                } else {
                    1
                })
            } else {
                if (position < mItems.size) {
                    if ((mItems[position] as ZNoteGroup).notes.size > 1 || (mItems[position] as ZNoteGroup).createdBy == 1 || (mItems[position] as ZNoteGroup).isShowDummyGroupSnap) 1
                    else 0
                } else 0
            }
        } else 0

    }

    fun setCurrentNotebook(nb: ZNotebook?) {
        this.mZNotebook = nb
    }

    /**
     * A new list holding the same group objects, so changes to a group show in the adapter.
     */
    fun getNoteGroupList(): ArrayList<ZNoteGroup> {
        val tempList = arrayListOf<ZNoteGroup>()
        for (item in items) {
            tempList.add(item as ZNoteGroup)
        }
        return tempList
    }

    override fun getItem(position: Int): ZNoteGroup? {
        // Positions past the end give null; negative positions are not checked.
        return if (position < mItems.size) mItems[position] as ZNoteGroup else null
    }

    /**
     * Marks each group selected or not from the selected positions, after the selection changed
     * as a whole (select all, a group picked from its option sheet).
     */
    fun selectionChanged() {
        // Indexed by position so each entry lines up with multiSelectedPositionList.
        for (i in mItems.indices) {
            (mItems[i] as? ZNoteGroup)?.isSelected = multiSelectedPositionList.contains(i)
        }
    }

    /** Adds the group's card to the multi-select selection and redraws the grid. */
    fun selectNote(noteGroup: ZNoteGroup?) {
        // indexOf uses equality; a null or absent group gives -1, and an already selected position
        // is left alone.
        val position = mItems.indexOf(noteGroup)
        if (position >= 0 && !multiSelectedPositionList.contains(position)) {
            multiSelectedPositionList.add(position)
            selectionChanged()
            notifyDataSetChanged()
        }
    }

    /** The notes of every selected group card, in selection order. */
    fun getMultiSelectedGroupNoteList(): List<ZNote> {
        val notes = ArrayList<ZNote>()
        for (position in multiSelectedPositionList) {
            // Positions past the list end are skipped, because getItem returns null for them.
            getItem(position)?.notes?.let { notes.addAll(it) }
        }
        return notes
    }

    /**
     * Loaded on first use, with -1 meaning the default notebook; if the lookup returns null, it is
     * tried again on the next call.
     */
    fun getCurrentNotebook(): ZNotebook? {
        if(mZNotebook == null) {
            mZNotebook = if (mNotebookId == -1L) {
                noteDataHelper.defaultNoteBook
            } else {
                noteDataHelper.getNoteBookForId(mNotebookId)
            }
        }
        return mZNotebook
    }

    fun add(i: Int, noteGroup: ZNoteGroup?) {
        super.add(i, noteGroup)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)
    }

    /**
     * Finds the group by id; in group view or when noteBookId is -1, the group must also contain
     * the note. Removal takes precedence over add, and a plain update replaces the matching note
     * in place. The grid is not redrawn here.
     */
    fun refreshItem(noteGroup: ZNoteGroup, note: ZNote, noteBookId: Long, isRemoved: Boolean, isAdd: Boolean) {
        mNotebookId = noteBookId
        var targetGroup: ZNoteGroup? = null
        for (item in mItems) {
            val itemNoteGroup = item as ZNoteGroup
            if (noteGroup.id == itemNoteGroup.id) {
                if (isGroupView || (noteBookId == -1L)) { // The group must also contain the same note
                    for (groupNote in itemNoteGroup.notes) {
                        if (groupNote.id == note.id) {
                            targetGroup = itemNoteGroup
                            break
                        }
                    }
                } else {
                    targetGroup = itemNoteGroup
                }
            }
            if (targetGroup != null) {
                break
            }
        }
        if (targetGroup != null) {
            if (isRemoved) {
                // Removal drops the note that was passed in.
                val removeIndex = targetGroup.notes.indexOfFirst { it.id == note.id }
                if (removeIndex >= 0) targetGroup.notes.removeAt(removeIndex)
            } else if (!isAdd) {
                for (i in 0 until targetGroup.notes.size) {
                    if (targetGroup.notes[i].id == note.id) {
                        targetGroup.notes[i] = note
                        break
                    }
                }
            } else {
                // Added notes go to the front of the group's list.
                targetGroup.notes.add(0, note)
            }
            // Set on every matched group, whatever the operation.
            targetGroup.isShouldInvalidateCache = true
        }
    }

    /**
     * For each visible child, finds its adapter index from firstVisiblePosition and reloads the
     * snapshot unless it already has an identity tag and a real drawable. The failure and
     * placeholder drawables count as not real. DataBindingUtil.bind returns null for a view that
     * is not a card layout, and such children are skipped.
     */
    fun rebindVisibleSnaps(listView: AbsListView?) {
        if (listView == null) return
        val firstPos = listView.firstVisiblePosition
        val childCount = listView.childCount
        for (i in 0 until childCount) {
            val child = listView.getChildAt(i)
            if (child != null) {
                val cardBinding = DataBindingUtil.bind<NoteCardGridItemBinding>(child)
                if (cardBinding != null) {
                    val indexInAdapter = firstPos + i
                    if (indexInAdapter >= 0 && indexInAdapter < mItems.size) {
                        val group = mItems[indexInAdapter] as? ZNoteGroup ?: continue
                        val iv = cardBinding.fakeImage
                        val currentIdentity = iv.getTag(R.id.note_snap_identity_key)
                        if (currentIdentity != null && iv.drawable != null && iv.drawable != BaseNBCacheUtils.FAILURE_DRAWABLE && iv.drawable != BaseNBCacheUtils.PLACEHOLDER_DRAWABLE) {
                            continue
                        }
                        // The view type is recomputed first, because loadNoteCards and
                        // noteSnapIdentity both read currentViewType.
                        group.currentViewType = getItemViewType(indexInAdapter)
                        loadNoteCards(iv, group)
                    }
                }
            }
        }
    }

    /**
     * The sharing caches are recomputed only when null, so a new groupId or notebook id affects
     * the sharing checks only after this reset.
     */
    fun defaultValues() {
        isNoteBookEditable = null
        isGroupSharedWithMe = null
        isNotebookSharedWithMe = null
    }

    override fun isGroup(position: Int): Boolean {
        return (mItems[position] as ZNoteGroup).notes.size > 1
    }

    /**
     * On tablets, position 0 and position size are fixed, and nothing reorders with exactly 2
     * items; with 5 items, positions 1 to 4 are reorderable. Phones allow every position.
     */
    override fun isReOrderableItem(position: Int): Boolean {
        return if (DisplayUtils.isTablet(mContext)) {
            when(position) {
                0, mItems.size -> false
                else -> mItems.size != 2
            }
        } else {
            true
        }
    }

    /**
     * Moves every note of the group at currentNoteGroupIndex into the group at selectedPosition,
     * saves both, removes the source and returns a bundle with the merged group and the moved note
     * ids. Both groups are refreshed from the store first, so the merge works on stored state.
     */
    fun joinNotes(selectedPosition: Int, currentNoteGroupIndex: Int): Bundle {
        val notesIdList = ArrayList<Long>()

        noteDataHelper.refreshNoteGroup(mItems[selectedPosition] as ZNoteGroup)
        noteDataHelper.refreshNoteGroup(mItems[currentNoteGroupIndex] as ZNoteGroup)

        val target = mItems[selectedPosition] as ZNoteGroup
        val source = mItems[currentNoteGroupIndex] as ZNoteGroup

        val targetTitle = target.title

        // The target takes the source's remote id only when it has none, and its sync status is
        // set from whether a remote id exists after that.
        if(TextUtils.isEmpty(target.remoteId)) {
            target.remoteId = source.remoteId
        }

        target.constructiveSyncStatus = if(TextUtils.isEmpty(target.remoteId)) {
            2
        } else {
            22
        }

        val sourceTitle = source.title
        var targetMaxOrder : Int? = target.noteMaxOrder
        target.noteMaxOrder = target.noteMaxOrder + (source.notes.size)
        val notesTobeUpdatedList = arrayListOf<ZNote>()
        // Source notes are taken last to first and each is put at the front, so they keep their
        // order ahead of the target's notes. With an old max order of 10 and 3 notes, the last
        // gets 11, the middle 12 and the first 13, which matches the new noteMaxOrder of 13.
        for (i in source.notes.size - 1 downTo 0) {
            val tempNote = source.notes[i]

            noteDataHelper.refreshNote(tempNote)

            notesIdList.add(tempNote.id)

            tempNote.zNoteGroup = target
            targetMaxOrder = targetMaxOrder!!.plus(1)
            tempNote.setOrder(targetMaxOrder)

            notesTobeUpdatedList.add(tempNote)

            target.notes.add(0, tempNote)
        }

        // All moved notes are saved in one bulk call.
        noteDataHelper.saveBulkNotes(notesTobeUpdatedList)

        when {
            // Exactly 2 notes after the merge resets createdDate; otherwise, when several notes
            // moved and the target has no title, the source title becomes its sorting column.
            target.notes.size == 2 -> {
                target.createdDate = Date()
            }
            (notesIdList.size > 1 && TextUtils.isEmpty(target.title) && !TextUtils.isEmpty(source.title)) -> {
                target.sortingColumn = source.title
            }
        }
        target.lastModifiedDate = Date()
        noteDataHelper.updateNotebookLastModifiedDate(target.zNotebook)

        // Uses the title captured before the merge; an empty or "Untitled" (any case) target
        // adopts a non-empty source title.
        if((TextUtils.isEmpty(targetTitle) || targetTitle.equals("Untitled", true))
            && !TextUtils.isEmpty(sourceTitle)) {
            target.title = sourceTitle
        }

        // createdBy 1 marks the result as a group card, which getItemViewType, setNoteGroups and
        // loadNoteCards treat as a group whatever its note count.
        target.createdBy = 1

        noteDataHelper.saveNoteGroup(target)

        (mItems[currentNoteGroupIndex] as ZNoteGroup).notes.clear()
        noteDataHelper.saveNoteGroup(target)

        (mItems[currentNoteGroupIndex] as ZNoteGroup).resetNotes()
        (mItems[currentNoteGroupIndex] as ZNoteGroup).resetAllNotes()
        // The source is emptied, deleted from the store, then removed from the adapter; this
        // shifts every later position down by one, so callers' indices after it become stale.
        noteDataHelper.removeNoteGroup(mItems[currentNoteGroupIndex] as ZNoteGroup)
        this.remove(mItems[currentNoteGroupIndex])

        val bundle = Bundle()
        // notesId lists the moved note ids from the source's last note to its first.
        bundle.putSerializable("notegroupObject", target)
        bundle.putSerializable("notesId", notesIdList)

        return bundle
    }

    /**
     * Computed from groupId on the first call and cached until defaultValues.
     */
    fun isGroupSharedWithMe(): Boolean {
        if(isGroupSharedWithMe == null) {
            isGroupSharedWithMe = groupId.isNoteGroupOrParentSharedWithMe()
        }
        return isGroupSharedWithMe == true
    }

    fun isNotebookSharedWithMe(): Boolean {
        if(isNotebookSharedWithMe == null) {
            isNotebookSharedWithMe = mNotebookId.isNoteBookSharedWithMe()
        }
        return isNotebookSharedWithMe == true
    }

    /**
     * Only unmerged groups with notes get descriptions, taken from the first note. The lock
     * button's description is set last, from the lock state, and the snapshot gets the note title,
     * prefixed with the lock title when the note is locked.
     */
    private fun contentDescriptions(zNotegroup: ZNoteGroup?, binding: NoteCardGridItemBinding) {
        zNotegroup ?: return

        if (zNotegroup.createdBy != 1) {
            if (zNotegroup.notes.isNotEmpty()) {
                zNotegroup.notes[0]?.let {
                    if (it.favorite) {
                        binding.noteCardLockBtn.contentDescription = unFavouriteText
                    } else {
                        binding.noteCardLockBtn.contentDescription = favouriteText
                    }

                    if (it.isLocked()) {
                        binding.noteCardLockBtn.contentDescription = unlockTitle
                        binding.fakeImage.contentDescription = lockTitle + it.title
                    } else {
                        binding.noteCardLockBtn.contentDescription = lockTitle
                        binding.fakeImage.contentDescription = it.title
                    }
                }
            }
        }
    }

    /**
     * These sizes are shared by every adapter instance, so one instance's setHeightAndWidth
     * resizes all of them.
     */
    companion object {
        private var mMarginSpace: Int = 0
        private var mNoteCardWidth: Int = 0

        // Identity of the snap shown in a cell, used to skip reloading an unchanged image
        private fun noteSnapIdentity(noteGroup: ZNoteGroup): String {
            val notes = noteGroup.notes
            // For example, single note 5 with snapshot s gives "n_5_s", and group 9 with snapshot
            // g and 3 notes gives "ng_9_g_3", so adding a note changes the identity and forces a
            // reload.
            val isSingleNote = notes != null && notes.size == 1 && noteGroup.currentViewType != 1 && !noteGroup.isShowDummyGroupSnap
            return if (isSingleNote) {
                val note = notes[0]
                "n_${note.id}_${note.snapshotGrid ?: ""}"
            } else {
                "ng_${noteGroup.id}_${noteGroup.snapshotGrid ?: ""}_${notes?.size ?: 0}"
            }
        }

        /**
         * Picks an image source in order. A null group gets the broken image. Empty notes get the
         * broken image unless the group is dummy or merged, which use the group loader. A single
         * note in an unmerged group gets its own snap. More than one note, a dummy snapshot or
         * view type 1 use the group loader. Whatever remains gets its first note's snap.
         */
        @BindingAdapter("re_loadNoteCards")
        @JvmStatic
        fun loadNoteCards(view: ImageView, noteGroup: ZNoteGroup?) {
            if (noteGroup != null) {
                val notes = noteGroup.notes
                if (notes == null || notes.isEmpty()) {
                    if (!noteGroup.isShowDummyGroupSnap && noteGroup.createdBy != 1) {
                        view.setImageResource(R.drawable.broken_image_black)
                        return
                    }
                    ImageLoaderTask.loadGridNoteGroup(noteGroup, view, noteGroup.getMoreOptionView())
                    return
                }
                if (noteGroup.notes.size == 1 && noteGroup.createdBy != 1) {
                    val note = noteGroup.notes[0]
                    if (note != null) {
                        if (note.id != 0L) {
                            ImageLoaderTask.loadGridNoteSnap(note, view)
                        } else {
                            // A note with id 0 shows the shared animated drawable instead of a
                            // snapshot, falling back to the broken image when it is not an
                            // AnimationDrawable.
                            view.setImageDrawable(NoteBookApplication.asyncAnimationDrawable)
                            if (view.drawable is AnimationDrawable) {
                                val animationDrawable: AnimationDrawable = view.drawable as AnimationDrawable
                                animationDrawable.start()
                            } else {
                                view.setImageResource(R.drawable.broken_image_black)
                            }
                        }
                    }
                    return
                }
                if (noteGroup.notes.size > 1 || noteGroup.isShowDummyGroupSnap || noteGroup.currentViewType == 1) {
                    ImageLoaderTask.loadGridNoteGroup(noteGroup, view, noteGroup.getMoreOptionView())
                    return
                }
                // Reached only by a merged group with one note that is not dummy and not type 1.
                val note = noteGroup.notes[0]
                if (note != null) {
                    if (note.id != 0L) {
                        ImageLoaderTask.loadGridNoteSnap(note, view)
                    } else {
                        view.setImageDrawable(NoteBookApplication.asyncAnimationDrawable)
                        if (view.drawable is AnimationDrawable) {
                            val animationDrawable: AnimationDrawable = view.drawable as AnimationDrawable
                            animationDrawable.start()
                        } else {
                            view.setImageResource(R.drawable.broken_image_black)
                        }
                    }
                    return
                }
            }
            view.setImageResource(R.drawable.broken_image_black)
        }

        /**
         * Binding adapter that sets an image button's drawable from the resource id in the
         * img_resource attribute.
         */
        @BindingAdapter("img_resource")
        @JvmStatic
        fun setImageResource(imageView: ImageButton, resource: Int) {
            imageView.setImageResource(resource)
        }
    }
}
