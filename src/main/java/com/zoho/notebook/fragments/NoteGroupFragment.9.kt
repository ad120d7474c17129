package com.zoho.notebook.fragments

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.info.NotebookInfoActivity
import com.zoho.notebook.info.NotebookInfoBottomSheet
import com.zoho.notebook.info.NotebookInfoView
import com.zoho.notebook.interfaces.AllFragInterface
import com.zoho.notebook.interfaces.SyncListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.analytics.Source
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.utils.FilterModel
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate
import com.zoho.notebook.sharing.ShareBottomSheet
import com.zoho.notebook.sharing.ShareView
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.utils.u1.RatingListener
import com.zoho.notebook.widgets.NonAdapterTitleTextView
import com.zoho.notebook.widgets.ProgressDialog
import java.util.ArrayList
import java.util.Date

class NoteGroupFragment : BaseNotesFragment(),
        View.OnClickListener, View.OnLongClickListener,
        RatingListener, SyncListener {

    var supportNoteGroupGrid: SupportNoteGroupGridKt? = null
    var supportNoteGroupList: SupportNoteGroupList? = null

    /**
     * This holds the groups this fragment shows. The update methods below replace or remove
     * entries in it by matching the group id.
     */
    private var noteGroupList: MutableList<ZNoteGroup> = ArrayList()

    private var mViewMode: Int = 0

    private var mAllFragInterface: AllFragInterface? = null

    private lateinit var mTitle: NonAdapterTitleTextView
    private lateinit var selectInfo: CustomTextView

    private var actionSelect: MenuItem? = null
    private var actionShare: MenuItem? = null
    private var actionNotification: MenuItem? = null

    private var quote: List<String>? = null
    private var mFilterModel: FilterModel = FilterModel()
    /**
     * -1 means no value has been set.
     */
    private var mPreLastOnlyForList = -1

    /**
     * -1 marks All Notes, meaning no single notebook is open. Several branches below check for
     * this value.
     */
    private var mNoteBookId = -1L

    lateinit var mTipView: LinearLayout

    private var notebookInfoBottomSheet: NotebookInfoBottomSheet? = null
    private var mLoaderView: View? = null

    /**
     * Guards the snap updates so that only one runs at a time. The completion callback clears it.
     * A call that arrives while one is running is dropped, not queued.
     */
    private var isProcessing = false
    private var isNotebookCoverGen = false

    private var shareBottomSheet: ShareBottomSheet? = null

    fun setPreLastOnlyForList(preLastOnlyForList: Int) {
        mPreLastOnlyForList = preLastOnlyForList
    }

    fun setNotebookCoverUpdated(notebookCoverUpdated: Boolean) {
        isNotebookCoverGen = notebookCoverUpdated
    }

    /**
     * Sets a quote and its author on the empty notes view
     */
    fun setQuote() {
        // The first entry is used as the quote and the second as its author, so the list must hold
        // at least two strings.
        quote = DisplayUtils.getQuotesString(mActivity)
        val text = getCurrentView().findViewById<View>(R.id.empty_text) as TextView
        text.text = quote!![0]
        val author = getCurrentView().findViewById<View>(R.id.author_text) as TextView
        author.text = quote!![1]
    }


    fun showBottomBar() {
        mAllFragInterface!!.onSetDraggingState(false)
    }

    fun showInfoActivity() {
        if (getCurrentNoteBook() == null) {
            return
        }
        if (isNeedToShowLockActivity(getCurrentNoteBook())) {
            // 31 is the request code passed with the lock screen when the notebook info is locked.
            mAllFragInterface!!.onShowLockActivity(getCurrentNoteBook(), 31)
        } else {
            showNoteBookInfo()
        }
    }

    fun showLoader() {
        if (mLoaderView == null) return
        var showLoader = true
        val columnCount = DisplayUtils.getColumnCount(mActivity, (mActivity as BaseActivity).isInMultiWindowModeActive)
        val rowCount = DisplayUtils.getRowCount(mActivity, (mActivity as BaseActivity).isInMultiWindowModeActive)
        if (mViewMode == 500) {
            supportNoteGroupGrid?.let {
                // The loader appears only once the grid holds at least two screens of cards. For
                // example, 3 columns by 4 rows needs 24 groups, so 23 or fewer keeps it hidden.
                if (it.noteGroupGridAdapter != null && it.noteGroupGridAdapter.noteGroupList.size < rowCount * columnCount * 2) {
                    showLoader = false
                }
            }
        } else {
            supportNoteGroupList?.let {
                // The list view uses the same two-screen threshold as the grid, but it counts the
                // adapter items.
                if (it.noteListAdapter != null && it.noteListAdapter.items.size < rowCount * columnCount * 2) {
                    showLoader = false
                }
            }
        }
        if (showLoader) {
            mLoaderView!!.visibility = View.VISIBLE
            // The loader slides from 300px below its resting place up to 50px above it.
            ObjectAnimator.ofFloat(mLoaderView!!, "translationY", 300f, -50f).start()
        }
    }

    fun showNoteBookInfo() {
        Analytics.logEvent("NOTEBOOK_GRID", "NOTEBOOK", "VIEW_INFO", Source.NOTEBOOK_GRID)
        if (isTablet) {
            val intent = Intent(mActivity, NotebookInfoActivity::class.java)
            intent.putExtra("notebookId", mNoteBookId)
            // Tablets open the info as a full activity and receive the result under request code
            // 1000. Phones show a bottom sheet instead.
            mActivity.startActivityForResult(intent, 1000)
            mActivity.overridePendingTransition(-1, -1)
        } else {
            refreshFilterIfApplied()
            notebookInfoBottomSheet = NotebookInfoBottomSheet()
            val bundle = Bundle()
            bundle.putLong("notebookId", mNoteBookId)
            notebookInfoBottomSheet!!.arguments = bundle
            notebookInfoBottomSheet!!.setNotebookInfoListener(object : NotebookInfoView.NotebookInfoListener {
                override fun onRemoveLock() {
                    if (mAllFragInterface == null) return
                    mAllFragInterface!!.onShowLockActivity(null, 22)
                }

                override fun onDismiss() {
                    if (mAllFragInterface == null) return
                    mAllFragInterface!!.onRefreshHeaderImage()
                }
            })
            notebookInfoBottomSheet!!.show(mActivity.supportFragmentManager, "notebookInfoBottomSheet")
        }
    }

    fun showOrHideNotificationOptions() {
        if (actionNotification != null) {
            if (isNeedToShowNotification) {
                actionNotification!!.setIcon(if (ThemeUtils.isDarkMode()) R.drawable.ic_alarm_white_red_dot_24px else R.drawable.ic_alarm_black_red_dot_24px)
                actionNotification!!.isVisible = true
            } else {
                actionNotification!!.isVisible = false
            }
        }
    }

    fun showOrHideShareMenu() {
        // Sharing needs an open notebook that has a remote id and was not shared with this user.
        // In All Notes the share action is hidden.
        if (getNoteBookId() != -1L) {
            val privateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
            if (!TextUtils.isEmpty(zNoteDataHelper.getNoteBookForId(getNoteBookId()).remoteId) && !privateShareDataHelper.isNotebookSharedWithMe(getNoteBookId())) {
                // actionShare must already be set from the menu before this is called.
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

    /**
     * modelType 3 is a notebook and 2 is a note group. Any other type still dismisses the sheet
     * when share details are requested, but nothing is unshared.
     */
    fun showShareBottomSheet(modelId: Long, modelType: Int) {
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

                // Called when the sender has no users left. The local shared-by-me state is
                // cleared to match and a sync is requested (109 for a notebook, 713 for a note
                // group).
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

                override fun onPublicShareCreate(mZNote: ZNote?) { }

                override fun onPublicShareUpdate(mZNote: ZNote?, expiryTime: String?) { }

                override fun onPublicShareDelete(mZNote: ZNote?) { }

                override fun onDismiss() { }

                override fun onPublicLinkShareViaOtherApp(url: String?) { }
            })
            shareBottomSheet!!.arguments = bundle
            shareBottomSheet!!.show(mActivity.supportFragmentManager, shareBottomSheet!!.tag)
        } else {
            Toast.makeText(mActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    fun showTipSnackbar() {
        // The tip shows only on the fifth checklist open, and only while the preference is still
        // true. Clearing the preference after showing it makes the tip appear once.
        if (userPreferences.getChecklistOpenCount() == 5 && userPreferences.getBooleanValue("checklistWidgetTip", true)) {
            // The bottom bar is hidden and the drawer locked while the snackbar is up. Dismissing
            // the snackbar restores both.
            getAllFragInterface().onHideBottomBarWithAnimation(null)
            val snackbar = Snackbar.make((mActivity as NoteBookActivity).coordinatorView, R.string.checklist_widget_tip, Snackbar.LENGTH_LONG)
            snackbar.addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    getAllFragInterface().onShowBottomBar()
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
        // Nothing happens if the tip is already visible or invisible. Only a GONE tip slides in.
        if (mTipView.visibility == View.GONE) {
            if (needToChangeTipIcon) {
                val tipImg = mTipView.findViewById<ImageView>(R.id.tip_img)
                tipImg.setImageResource(if (mViewMode == 500)
                                            R.drawable.tip_multiselect_grid
                                        else R.drawable.tip_multiselect_list)
            }
            val animSlideUp = AnimationUtils.loadAnimation(mActivity, R.anim.slide_from_top_tip)
            if (animSlideUp != null) {
                animSlideUp.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}

                    override fun onAnimationEnd(animation: Animation) {
                        // The view becomes VISIBLE only when the animation ends.
                        mTipView.visibility = View.VISIBLE
                        mTipView.clearAnimation()
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                mTipView.startAnimation(animSlideUp)
            }
        }
    }

    fun sortNoteCards() {
        // Re-sorting reloads the cards only in All Notes.
        if (mNoteBookId == -1L) {
            refreshAllNoteCards()
        }
    }

    fun startMultiSelectionProcess() {
        supportNoteGroupGrid?.let {
            if (it.gridView != null) it.gridView.setMultiSelectStauts(true)
        }
        supportNoteGroupList?.let {
            if (it.listView != null) it.listView.setMultiSelectStauts(true)
        }
        refreshMenu()
        // refreshMenu runs first so that the menu items exist before actionSelect is retitled.
        actionSelect!!.title = mActivity.resources.getString(R.string.selectall_caption_notebook)
        mTitle.visibility = View.GONE
        selectInfo.visibility = View.VISIBLE
        selectInfo.text = String.format("0 %s", mActivity.resources.getString(R.string.selected_notebook))
        if (mNoteBookId == -1L) {
            Analytics.logEvent("NOTE_GRID", "ALL_NOTES", "MULTI_SELECT_ENABLE")
        } else {
            Analytics.logEvent("NOTE_GRID", "NOTE_CARD", "MULTI_SELECT_ENABLE")
        }
        mAllFragInterface!!.onHideBottomBarWithAnimation(null)
        // Only sort mode 6 allows reordering. In any other sort mode the user is told that reorder
        // is restricted.
        if (userPreferences.getNoteSortBy() != 6) {
            Toast.makeText(mActivity, R.string.restrict_reorder_for_notecards, Toast.LENGTH_SHORT).show()
        }
        enableBackArrowForAllNotes()
    }

    fun unlockDrawer() {
        mAllFragInterface?.onUnLockDrawer()
    }

    fun updateAllNoteSnap() {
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
        loadingNote.resetNotes()
        var tempLoadingNote: ZNoteGroup = loadingNote
        // A group that has no notes loaded after the reset is reloaded by id. If the lookup fails,
        // the passed object is kept.
        if (tempLoadingNote.id != null && (tempLoadingNote.notes == null
                        || tempLoadingNote.notes.size == 0)) {
            val noteGroupForId = getNoteDataHelper().getNoteGroupForId(tempLoadingNote.id)
            if (noteGroupForId != null) {
                tempLoadingNote = noteGroupForId
            }
        }
        // Only the first group with a matching id is replaced.
        for (pos in 0 until getNoteGroupList().size) {
            if (getNoteGroupList()[pos].id == tempLoadingNote.id) {
                getNoteGroupList()[pos] = tempLoadingNote
                break
            }
        }
    }

    fun updateLockedNoteSnap(alreadyUpdatedNote: ZNote?) {
        if (!isProcessing) {
            isProcessing = true
            updateLockedNoteSnap(mNoteBookId, alreadyUpdatedNote,
                    noteGroupList, getNoteDataHelper()) {
                isProcessing = false
            }
        }
    }

    fun updateNoteGroup(noteGroupId: Long) {
        if (noteGroupId == -1L) {
            return
        }
        for (pos in 0 until noteGroupList.size) {
            val noteGroup = noteGroupList[pos]
            if (noteGroup.id == noteGroupId) {
                val tempNoteGroup = getNoteDataHelper().getNoteGroupForId(noteGroupId)
                if (tempNoteGroup != null) {
                    // A group with notes is swapped in with its cache invalidated. A group with
                    // zero notes is dropped from the list. A group with null notes, or one not
                    // found in storage, is left as it is.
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
        if (updatedNote == null || updatedNote.zNoteGroup == null) {
            return
        }
        for (pos in 0 until getNoteGroupList().size) {
            val noteGroup = getNoteGroupList()[pos]
            // Both the note and its group are marked dirty. In All Notes the note is replaced in
            // place inside the group. Inside a notebook the whole group is reloaded from storage
            // instead.
            if (noteGroup.id == updatedNote.zNoteGroup.id && noteGroup.notes != null) {
                setDataModified(true)
                getNoteDataHelper().setDirtyForNote(updatedNote.id)
                getNoteDataHelper().setDirtyForNoteGroup(updatedNote.notegroupId)
                if (mNoteBookId == -1L) {
                    updatedNote.isDirty = true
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
        if (mFilterModel.isApplied) {
            return !mFilterModel.isNoteTemplateTypePresent(noteTemplateId)
        }
        return false
    }

    /**
     * With no filter applied, this always returns false. An unknown template also returns false,
     * so a new note only counts as different when its template exists and is outside the filter.
     */
    fun isDifferentNoteCreateInFilter(noteTypeTemplate: String?): Boolean {
        if (mFilterModel.isApplied) {
            val zNoteTypeTemplate: ZNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate(noteTypeTemplate)
                    ?: return false
            return !mFilterModel.isNoteTemplateTypePresent(zNoteTypeTemplate.id)
        }
        return false
    }

    private fun refreshFilterIfApplied() {
    }

    inner class MultiMarkAsDone private constructor() : AsyncTask<Void, Void, Void?>() {

        private var progressDialog: ProgressDialog? = null

        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog = ProgressDialog(mActivity, R.style.AppProgressDialogTheme, false)
            progressDialog!!.show()
        }

        /**
         * Runs off the main thread. It copies the selection and the adapter items first, so a
         * later change to the adapter lists cannot shift the loop. Only note groups holding
         * exactly one note are marked done. Stacks of several notes are skipped.
         */
        override fun doInBackground(vararg voids: Void): Void? {
            val selectedPosition = ArrayList<Int>()
            val adapterList = ArrayList<ZNoteGroup>()
            if (mViewMode == 500 && supportNoteGroupGrid != null) {
                selectedPosition.addAll(supportNoteGroupGrid!!.noteGroupGridAdapter.multiSelectedPositionList)
                adapterList.addAll(supportNoteGroupGrid!!.noteGroupGridAdapter.noteGroupList)
            } else if (mViewMode == 501 && supportNoteGroupList != null) {
                selectedPosition.addAll(supportNoteGroupList!!.noteListAdapter.multiselectedList)
                adapterList.addAll(supportNoteGroupList!!.noteListAdapter.items)
            }
            if (selectedPosition.size > 0) {
                for (markedItem in selectedPosition) {
                    // A selected position past the end of the copied items is skipped rather than
                    // indexed. The selection and the items can fall out of step if the list
                    // changed after selecting.
                    if (markedItem < adapterList.size) {
                        val noteGroup = adapterList[markedItem]
                        if (noteGroup.notes != null && noteGroup.notes.size == 1) {
                            val note = noteGroup.notes[0]
                            if (note != null) {
                                // Reminders are reset before reading so the list comes fresh from
                                // storage. Only the first reminder is marked done, and an empty or
                                // null list leaves the note untouched.
                                note.resetReminders()
                                val reminders = note.reminders
                                if (reminders != null && reminders.size > 0) {
                                    val reminder = reminders[0]
                                    reminder.status = 100
                                    reminder.setConstructiveSyncStatus(4)
                                    reminder.isRead = true
                                    reminder.modified_date = Date()
                                    zNoteDataHelper.saveReminder(reminder)
                                    // The reminder is saved locally before the sync command goes
                                    // out, so the sync picks up the status 100 record.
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
            // The dialog is only closed if it is still showing, which avoids dismissing one that
            // was already closed. The back action runs whether or not anything was marked.
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
                progressDialog!!.cancel()
            }
            onHomeBackPressed()
        }
    }

}
