package com.zoho.notebook.fragments

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Toast
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.export_import.ZNELEngine
import com.zoho.notebook.interfaces.AllFragInterface
import com.zoho.notebook.interfaces.SyncListener
import com.zoho.notebook.interfaces.ZNAnimationListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.utils.FilterModel
import com.zoho.notebook.nb_data.utils.PasswordUtil
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.utils.removeNoteDuplicate
import com.zoho.notebook.utils.removeNoteGroupDuplicate
import com.zoho.notebook.utils.u1.RatingListener
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook.widgets.ZCustomRelativeLayout
import java.util.Date

class NoteGroupFragment : BaseNotesFragment(), View.OnClickListener,
    View.OnLongClickListener, RatingListener, SyncListener {

    private var mNoteBook: ZNotebook? = null

    private lateinit var mDeletedNBText: View
    private lateinit var mEmptyNoteMsgContainer: View
    private lateinit var mQuoteContainer: View
    private lateinit var mAllFragInterface: AllFragInterface
    private lateinit var mNoteEmptyContainer: ZCustomRelativeLayout

    private var mViewMode: Int = 0
    internal var supportNoteGroupGrid: SupportNoteGroupGridKt? = null
    internal var supportNoteGroupList: SupportNoteGroupList? = null

    private var noteGroupList: List<ZNoteGroup> = ArrayList()
    private var mFilterModel = FilterModel()
    private var mNoteBookId = -1L
    private var arguments: Bundle? = null
    private var isCustomArgument: Boolean = false
    private var optionsPopup: PopupWindow? = null

    private var actionInfo: MenuItem? = null
    private var actionCopy: MenuItem? = null
    private var actionMove: MenuItem? = null
    private var actionGroup: MenuItem? = null
    private var actionFilter: MenuItem? = null
    private var actionDelete: MenuItem? = null
    private var actionClear: MenuItem? = null
    private var actionAddLock: MenuItem? = null
    private var actionRemoveLock: MenuItem? = null
    private var actionLockNow: MenuItem? = null
    private var actionShortcut: MenuItem? = null
    private var actionNotification: MenuItem? = null
    private var actionSearch: MenuItem? = null
    private var actionView: MenuItem? = null
    private var actionSortby: MenuItem? = null
    private var actionSelect: MenuItem? = null
    private var actionNoteBookDelete: MenuItem? = null
    private var actionFavourite: MenuItem? = null
    private var actionUnFavourite: MenuItem? = null
    private var actionExport: MenuItem? = null
    private var actionMarkAsDone: MenuItem? = null
    private var isMultiTouchStart = false
    private var isNotebookCoverGen = false
    internal lateinit var mTipView: LinearLayout

    private fun isMultiTouchStart(): Boolean {
        return isMultiTouchStart
    }

    private fun isNotebookCoverUpdated(): Boolean {
        return isNotebookCoverGen
    }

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

    private fun hideControls(znAnimationListener: ZNAnimationListener?) {
        // 500 is grid mode; every other mode is treated as list here.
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
        // A value of -1 means no notebook is open, so the imported note goes to the default
        // notebook.
        var notebookId: Long = getNoteBookId()
        if (notebookId == -1L) {
            notebookId = zNoteDataHelper.defaultNotebookId
        }
        val status = ZNELEngine.importNote(filePath, mActivity, notebookId, null)
        if (status) {
            Toast.makeText(mActivity, R.string.note_imported, Toast.LENGTH_SHORT).show()
            setDataModified(true)
            // After a successful import the list is reloaded from row 0 and the adapters are
            // refreshed so the new note appears. A failed import changes nothing and shows no
            // message.
            val list = loadNoteForNoteBookId(0)
            setNoteGroupList(list)
            refreshAdapterViews()
        }
    }

    private fun initTipView(v: View) {
        mTipView = v.findViewById(R.id.multi_select_tip_layout)
        // Half the card margin on each side lines the tip up with the note cards, and it takes
        // multi-window mode into account.
        val margin = DisplayUtils.getNoteCardMargin(mActivity, (mActivity as BaseActivity).isInMultiWindowModeActive) / 2
        val params = mTipView.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(margin, 0, margin, 0)
        mTipView.layoutParams = params
        v.findViewById<View>(R.id.multi_select_tip_close_btn).setOnClickListener(this)
    }

    /**
     * Empty selections and selections of 100 or more notes always report false here, so the menu
     * never offers the all-favourite state for them, and the data helper is not queried for large
     * batches.
     */
    private fun isAllNotesAreFavourites(multiSelectedNoteIds: List<Long>): Boolean {
        return multiSelectedNoteIds.isNotEmpty() && multiSelectedNoteIds.size < 100 && zNoteDataHelper.isAllNotesAreFavourites(multiSelectedNoteIds)
    }

    /**
     * Same limits as the favourite check: empty selections or selections of 100 or more always
     * give false.
     */
    private fun isAllNotesAreLocked(multiSelectedNoteIds: List<Long>): Boolean {
        return multiSelectedNoteIds.isNotEmpty() && multiSelectedNoteIds.size < 100 && zNoteDataHelper.isAllNotesAreLocked(multiSelectedNoteIds)
    }

    private fun isAllNotesAreUnFavourites(multiSelectedNoteIds: List<Long>): Boolean {
        return multiSelectedNoteIds.isNotEmpty() && multiSelectedNoteIds.size < 100 && zNoteDataHelper.isAllNotesAreUnFavourites(multiSelectedNoteIds)
    }

    private fun isAllNotesAreUnlocked(multiSelectedNoteIds: List<Long>): Boolean {
        return multiSelectedNoteIds.isNotEmpty() && multiSelectedNoteIds.size < 100 && zNoteDataHelper.isAllNotesAreUnLocked(multiSelectedNoteIds)
    }

    /**
     * True only when every selected position holds a single-note group whose first reminder is not
     * at status 100 and falls after the current time. A selected position that is in range but has
     * zero or several notes returns false at once. Positions past the end of the list are skipped
     * without counting, so they also end in false, because the count must equal the number of
     * positions.
     */
    private fun isAllReminderNotCompleted(multiSelectedPostions: List<Int>, noteGroupList: List<ZNoteGroup>): Boolean {
        var result = false
        if (multiSelectedPostions.isNotEmpty() && multiSelectedPostions.size < 100) {
            var successCount = 0
            for (position in multiSelectedPostions) {
                if (position < noteGroupList.size) {
                    val note = noteGroupList[position]
                    if (note.notes != null && note.notes.size == 1) {
                        val achieveNote = note.notes[0] as ZNote?
                        if (achieveNote != null) {
                            // Reminders are reset before being read, so the status and time
                            // checked below are current for this note and not left over from an
                            // earlier read.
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
            // Each position adds at most one to the count. With three selected positions, all
            // three must pass for the result to be true.
            result = successCount == multiSelectedPostions.size
        }
        return result
    }

    /**
     * Only modes 500 (grid) and 501 (list) are checked; any other mode reports no animation.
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

    /**
     * Despite its name this function returns nothing. When the open notebook has been removed or
     * trashed, it swaps the screen to the deleted-notebook empty state and hides the bottom bar.
     */
    private fun isBookDeleted() {
        if (mNoteBookId != -1L && getNoteDataHelper().isNotebookRemovedOrTrashed(mNoteBookId)) {
            mNoteEmptyContainer.visibility = View.VISIBLE
            mDeletedNBText.visibility = View.VISIBLE
            mQuoteContainer.visibility = View.GONE
            mEmptyNoteMsgContainer.visibility = View.GONE
            setEmptyNoteActionItems()
            mAllFragInterface.onHideBottomBar()
        }
    }

    /**
     * The check looks for the note's group id among the groups the current adapter already shows.
     * This compares group ids, so any note in an already-shown group counts as present.
     */
    private fun isDuplicateAvailable(znote: ZNote): Boolean {
        val modledNote = znote.zNoteGroup
        if (mViewMode == 500) {
            if (supportNoteGroupGrid != null && supportNoteGroupGrid!!.noteGroupGridAdapter != null) {
                val canvasList = supportNoteGroupGrid!!.noteGroupGridAdapter.noteGroupList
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

    private fun isMoreMenuVisible(): Boolean {
        if (mViewMode == 500) {
            if (supportNoteGroupGrid != null) {
                // hideMoreOptionsMenu(0) is used as a query here. Its return value reports whether
                // the menu was shown.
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

    internal fun isSnackBarVisible(): Boolean {
        if (mViewMode == 500) {
            if (supportNoteGroupGrid != null) {
                // hideSnackBar also hides the snackbar, so this check changes the UI as well as
                // reporting the snackbar's state.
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
        var noteGroups: MutableList<ZNoteGroup> = ArrayList()
        if (mNoteBookId == -1L) {
            // The filter's current screen is set before the query so the data helper filters for
            // this view: 2 for all notes and 0 for a single notebook.
            mFilterModel.mCurrentScreen = 2
            val zNoteGroups = getNoteDataHelper().getSortedAllNotes(startRow.toLong(), userPreferences.noteSortBy, mFilterModel)
            for (z in removeNoteDuplicate(zNoteGroups)) {
                try {
                    val n = z.zNoteGroup
                    if (n != null) {
                        val zNoteGroup = n.clone() as ZNoteGroup
                        val temp1 = ArrayList<ZNote>()
                        temp1.add(z)
                        zNoteGroup.notes = temp1
                        noteGroups.add(zNoteGroup)
                    }
                } catch (e: CloneNotSupportedException) {
                    Log.logException(e)
                }

            }
        } else {
            mFilterModel.mCurrentScreen = 0
            noteGroups = removeNoteGroupDuplicate(getNoteDataHelper().getSortedNoteGroupsForNoteBookIdOrder(mNoteBookId, startRow.toLong(), userPreferences.noteSortBy, mFilterModel))
        }
        // An empty result is swapped for a new empty list, so callers always get a non-null list.
        return if (noteGroups.size == 0)
            ArrayList()
        else
            noteGroups
    }

    private fun lockNotebook() {
        // The 200 ms delay lets the current UI action finish before the lock screen or the lock
        // operation starts. With a new password, the lock activity (code 21) is shown instead of
        // locking right away.
        val handler = Handler()
        handler.postDelayed({
            if (PasswordUtil.isNewPassword()) {
                mAllFragInterface.onShowLockActivity(null, 21)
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

    /**
     * The menu is refreshed before the export starts. After the export, the callback redraws the
     * cards and leaves multi-select.
     */
    private fun performMultiExport() {
        refreshMenu()
        if (mViewMode == 500) {
            supportNoteGroupGrid?.multiSelectExport {
                refreshAllNoteCards()
                onHomeBackPressed()
                setEmptyNoteActionItems()
            }
        } else if (mViewMode == 501) {
            supportNoteGroupList?.multiSelectExport {
                refreshAllNoteCards()
                onHomeBackPressed()
                setEmptyNoteActionItems()
            }
        }
        if (mNoteBookId == -1L) {
            Analytics.logEvent("allnotes-MULTI_SELECT_EXPORT")
        } else {
            Analytics.logEvent("notecard-MULTI_SELECT_EXPORT")
        }
    }

    private fun performMultiSelectMoveCopyProcess() {
        // When lock prompts are enabled and any selected note is locked, the lock activity (code
        // 71) must be passed before copying or moving. Otherwise the copy/move runs at once.
        if (isEligiblePrefForShowLock) {
            if (mViewMode == 500) {
                if (supportNoteGroupGrid != null) {
                    if (supportNoteGroupGrid!!.isLockedNotesAvailableInSelectedList) {
                        mAllFragInterface.onShowLockActivity(null, 71)
                        return
                    }
                }
            }
            if (mViewMode == 501) {
                if (supportNoteGroupList != null) {
                    if (supportNoteGroupList!!.isLockedNotesAvailableInSelectedList) {
                        mAllFragInterface.onShowLockActivity(null, 71)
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
        val notebook = getCurrentNoteBook() ?: return
        // The default notebook and undeletable notebooks are never deleted; a message is shown
        // instead. A notebook shared by the user asks for confirmation before it goes to trash.
        if (notebook.deletable && notebook.id.toLong() != zNoteDataHelper.defaultNotebookId) {
            if (isNeedToShowLockActivity(getCurrentNoteBook())) {
                mAllFragInterface.onShowLockActivity(getCurrentNoteBook(), 3)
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
                            mAllFragInterface.onShowNoteBookFragAndDeleteNoteBookBook(getCurrentNoteBook(), isDataModified())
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
                    mAllFragInterface.onShowNoteBookFragAndDeleteNoteBookBook(getCurrentNoteBook(), isDataModified())
                }
            }
        } else {
            Toast.makeText(mActivity, NoteBookApplication.getContext().resources.getString(R.string.default_notebook_delete_msg), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * This step order matters. Arguments are read only when none were set in code, and the flag is
     * cleared afterwards so the next call reads the fragment arguments again. The notebook id and
     * view mode must be set before loading, and the deleted-notebook check runs after refreshUI so
     * its empty-state views stay visible.
     */
    private fun performProcess() {
        if (!isCustomArgument) {
            arguments = getArguments()
        }
        mNoteBook = null
        mFilterModel.refresh()
        // The arguments must be non-null at this point, or the call throws. When no notebookId key
        // is present, getLong returns 0, not -1.
        mNoteBookId = arguments!!.getLong("notebookId")
        mViewMode = userPreferences.viewMode
        mDeletedNBText.visibility = View.GONE
        // The drawer is locked only when a specific notebook is open. The all-notes view keeps it
        // usable.
        if (mNoteBookId != -1L) {
            mAllFragInterface.onLockDrawer()
        }
        setNoteGroupList(loadNoteForNoteBookId(0))
        refreshUI()
        isCustomArgument = false
        isBookDeleted()
        refreshMenu()
        verifyStorageExceedProcess()
    }

    private fun popupShow(height: Int, startSlot: Int) {
        // The popup is placed so its bottom edge sits at the given height. Its content view must
        // already be measured, or this offset is wrong.
        optionsPopup!!.showAtLocation(optionsPopup!!.contentView, Gravity.NO_GRAVITY, startSlot,
                height - optionsPopup!!.contentView.measuredHeight)
    }
}
