/*
 * Shows the user's favourite notes in a grid, loading them through the current FilterModel in a
 * background task and keeping mItemList, the adapter and the grid view in step. Loads go through
 * getFavouriteObjects, which runs GetFavouriteNoteTask and ends in setAdapterToList; most edits
 * change mItemList in place and then call setAdapterToList, which pushes the list to the adapter
 * and switches the grid, the no-result view and the search, sort and filter actions. Multi-select
 * mode is entered by handleMultiSelectStart and left by handleMultiSelectEnd, which clears
 * selection flags and restores the toolbar and drawer. Results from opened screens arrive in
 * onActivityResult keyed by request code, and a ScreenHelper action list lets updates, removals
 * and lock changes be replayed on the current list. mSelectedObject and mSelectedPosition hold the
 * card last acted on, and the snackbar undo, the lock-screen return and the info sheet read them
 * later.
 */
package com.zoho.notebook.favourite.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView

import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.favourite.adapter.ZFavouriteAdapter
import com.zoho.notebook.filter.ZFilterBottomSheetListener
import com.zoho.notebook.fragments.BaseNotesFragment
import com.zoho.notebook.helper.DataHelper
import com.zoho.notebook.info.NoteCardInfoActivity
import com.zoho.notebook.info.NoteCardInfoBottomSheet
import com.zoho.notebook.info.NoteCardInfoView
import com.zoho.notebook.interfaces.AllFragInterface
import com.zoho.notebook.interfaces.NoteCardGridViewListener
import com.zoho.notebook.interfaces.ZNAnimationListener
import com.zoho.notebook.models.ZGridItemModel
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.ScreenHelper
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.utils.FilterModel
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.search.activities.RecentSearchActivity
import com.zoho.notebook.search.filter.model.SearchFilterModel
import com.zoho.notebook.sort.ZSortByBottomSheetListener
import com.zoho.notebook.tags.TagsInfoActivity
import com.zoho.notebook.utils.CreateNoteHelper
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook.widgets.DeleteAlert
import com.zoho.notebook.widgets.NonAdapterTitleTextView
import com.zoho.notebook.widgets.ZCustomRelativeLayout
import com.zoho.notebook.widgets.gridview.ZNGridView

/**
 * Acts as its own click listener, so both the snackbar's undo button and the bottom options view
 * are routed into onClick.
 */
class ZFavouriteFragment : BaseNotesFragment(), View.OnClickListener {

    var mZNGridView: ZNGridView? = null
    /**
     * Position of the card last acted on. It starts at -1 and is read back by the info sheet's
     * delete, by request 1001 and by the snackbar undo, which reinserts the object there.
     */
    var mSelectedPosition: Int? = -1
    var mAdapter: ZFavouriteAdapter? = null
    /**
     * Backing list shared with the adapter: setAdapterToList builds the adapter on it or hands it
     * to set, and grid positions index straight into it.
     */
    var mItemList: ArrayList<ZGridItemModel> = ArrayList()
    /**
     * Filled from a result under request 1058, and only while isSearch is true.
     */
    private var mSearchFilterModel: SearchFilterModel? = null
    var mSelectedNoteBundle: Bundle? = null
    var mAllFragInterface: AllFragInterface? = null
    /**
     * Object last opened or deleted; onItemSelected sets it, and the snackbar undo, openNotebook
     * and the lock-screen return under 1040 act on it.
     */
    var mSelectedObject: Any? = null

    private var mScreenHelper: ScreenHelper? = null
    private var mSelectInfo: CustomTextView? = null
    private var mTitle: NonAdapterTitleTextView? = null
    private var mSearch: CustomEditText? = null
    private var mNoResultFoundView: ZCustomRelativeLayout? = null
    private var mSearchAction: MenuItem? = null
    private var mFilterAction: MenuItem? = null
    private var mClearAction: MenuItem? = null
    private var mDeleteAction: MenuItem? = null
    private var mSortByAction: MenuItem? = null
    private var mUnFavouriteAllAction: MenuItem? = null
    private var mSelectDeselectAllAction: MenuItem? = null

    private var rootView: View? = null
    private var mSnackbar: Snackbar? = null

    private var infoBottomSheet: NoteCardInfoBottomSheet? = null

    /**
     * Starts as a favourite-only filter with mCurrentScreen set to 1; the filter sheet may replace
     * it, and every load reads it.
     */
    private var mFilterModel: FilterModel? = FilterModel().apply {
        isFavourite = true
        mCurrentScreen = 1
    }
    /**
     * executeSyncResponse always hands this listener to the base class instead of the adapter it
     * was given.
     */
    private val mCloudAdapter = CloudAdapterListener(this)
    /**
     * Registered in onResume and unregistered in onPause, so lock-session broadcasts reach this
     * fragment only while it is resumed.
     */
    private val mLockSessionBroadCast = LockSessionBroadcastListener(this)

    private var isSearch: Boolean = false

    /**
     * Receives card events from the grid; the info sheet's delete and request 1001 also call its
     * onDelete with mSelectedPosition.
     */
    private var mNoteCardGridViewListener: NoteCardGridViewListener = NoteCardGridListener(this)
    /**
     * Given to the info bottom sheet in showNoteCardInfo; it forwards delete, lock, sync and tag
     * requests from the sheet back into this fragment.
     */
    private var noteCardInfoListener: NoteCardInfoView.InfoBottomSheetListener = object :
        NoteCardInfoView.InfoBottomSheetListener {
        override fun hideMapView() {}

        override fun onDelete() {
            // The sheet is dismissed first, then the card at mSelectedPosition is deleted through
            // the grid listener, the same call request 1001 makes.
            infoBottomSheet?.dismiss()
            mNoteCardGridViewListener.onDelete(mSelectedPosition!!)
        }

        override fun showAppLockActivity() {
            // Action type 2 comes back under request 1040, where onActivityResult calls
            // infoBottomSheet.onUnlock.
            uiOpenUtil.showAppLockActivityForResult(mActivity as BaseActivity,
                1040,
                mSelectedObject,
                2)
        }

        override fun onCancel() {
        }

        override fun onMarkDirty(data: Intent) {
        }

        override fun onSendSyncCommand(syncType: Int, noteId: Long) {
            sendSyncCommand(syncType, noteId)
        }

        override fun onSendSyncCommandWithAssociation(
            syncType: Int,
            noteId: Long,
            robot: Boolean,
            tagId: Long
        ) {
            sendSyncCommandWithAssociation(syncType, noteId, robot, tagId)
        }

        override fun registerLockResponse(lockSessionBroadcast: BroadcastReceiver) {
            registerForLockResponse(lockSessionBroadcast)
        }

        override fun unregisterLockResponse(lockSessionBroadcast: BroadcastReceiver) {
            unRegisterForLockResponse(lockSessionBroadcast)
        }

        override fun onOpenTags(bundle: Bundle) {
            openTagList(bundle)
        }
    }

    /**
     * Sets each top-level note's dirty flag to whether the note or its notebook is locked, then
     * rebuilds the adapter so cards redraw. Groups and notebooks in the list keep their flags.
     */
    internal fun updateLockedNoteSnap() {
        val objLs: MutableList<ZGridItemModel> = mutableListOf()
        for (gridItem in mItemList) {
            if (gridItem.favObject is ZNote) {
                objLs.add(gridItem)
            }
        }
        for (grModel in objLs) {
            val note = grModel.favObject as ZNote
            // Example: an unlocked note in a locked notebook gets dirty = true; an unlocked note
            // in an unlocked notebook gets dirty = false, even if it was true before.
            note.dirty = note.isLocked || isNoteBookLocked(note)
        }
        setAdapterToList()
    }

    /**
     * Unfavourites every selected note shown by the adapter off the main thread, then leaves
     * multi-select and redraws on the main thread.
     */
    inner class MultiselectUnfavouriteTask : AsyncTask<Void, Void, Void>() {

        override fun onPreExecute() {
            super.onPreExecute()
            // The dialog stays up until onPostExecute, covering the whole background write.
            progressDialog?.show()
        }

        override fun doInBackground(vararg params: Void?): Void? {

            mAdapter?.let {
                val unfavouriteNoteIdList = ArrayList<Long>()
                val list = it.items
                // Only selected ZNote entries are collected and removed from mItemList; other
                // selected kinds stay in the list.
                list.filterIsInstance<ZGridItemModel>().filter { it.isSelected }.filter { it.favObject is ZNote }.forEach {
                    val favNote = it.favObject as ZNote
                    unfavouriteNoteIdList.add(favNote.id)
                    mItemList.remove(it)
                }
                // An empty selection skips both the sync commands and the data write.
                if (!unfavouriteNoteIdList.isEmpty()) {
                    // Sync command 322 is queued for each id before markUnFavourite writes the
                    // whole id list in one call.
                    unfavouriteNoteIdList.forEach { sendSyncCommand(322, it) }
                    zNoteDataHelper.markUnFavourite(unfavouriteNoteIdList)
                }
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            progressDialog?.dismiss()
            // Selection flags are cleared and the toolbar restored before the shortened mItemList
            // reaches the adapter.
            handleMultiSelectEnd()
            setAdapterToList()
        }

    }


    override fun hideMapView() {
    }

    /**
     * Returns true when the press was used to leave multi-select mode, and false so the caller can
     * handle it otherwise.
     */
    fun onBackPresses(): Boolean {
        val isMultiselectEnable = mZNGridView?.isMultiSelectEnable()
        if (isMultiselectEnable!!) {
            handleMultiSelectEnd()
            return true
        }
        return false
    }

    /**
     * Rebuilds mItemList from the adapter's current items, which a grid delete animation may have
     * shortened; items getFavouriteModel cannot wrap are dropped.
     */
    private fun copyListFromAdapter() {
        val list = mAdapter?.items!!
        mItemList.clear()
        list.forEach {
            // Adapter items are expected to be non-null here, since each one is forced with !!.
            getFavouriteModel(it!!)?.let {
                mItemList.add(it)
            }
        }
    }

    /**
     * Loads a new list in the background from the current filter model, then replaces mItemList
     * with it on the main thread and hands it to the adapter. The boolean parameter only decides
     * whether a cloud sync is requested after the load. A null parameter counts as false.
     */
    inner class GetFavouriteNoteTask : AsyncTask<Boolean, Void, Boolean>() {

        /**
         * Filled on the worker thread and copied into mItemList only in onPostExecute, so the
         * shared list is replaced on the main thread.
         */
        private val loadedList = ArrayList<ZGridItemModel>()

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Boolean?): Boolean {
            // Items that are neither a ZGridItemModel nor a ZNote make getFavouriteModel return
            // null and are left out of the result.
            zNoteDataHelper.getNotesByFilterModel(mFilterModel).forEach {
                getFavouriteModel(it)?.let {
                    loadedList.add(it)
                }
            }
            return params[0] ?: false
        }

        override fun onPostExecute(isFetchFromCloud: Boolean) {
            super.onPostExecute(isFetchFromCloud)
            mItemList.clear()
            mItemList.addAll(loadedList)
            setAdapterToList()
            if (isFetchFromCloud) {
                // Sync command 327 with id -1 is sent once, after the list is shown, not per note.
                sendSyncCommand(327, -1L)
            }
        }
    }

    /**
     * Toggles the card at pos in both mItemList and the grid's multiselect record. An out-of-range
     * pos, such as 3 in a list of 3, changes nothing but the menu is still refreshed.
     */
    internal fun handleMultiSelectTap(pos: Int) {
        if (pos < mItemList.size) {
            mItemList[pos].isSelected = !(mItemList[pos].isSelected)
            mZNGridView?.addOrRemoveItemForMultiselect(pos)
            mAdapter?.notifyDataSetChanged()
        }
        setMenuSupport()
    }

    /**
     * Resets only the model flags; the grid's own selected positions are cleared by its separate
     * calls.
     */
    private fun deselectAllItems() {
        mAdapter?.let {
            val list = it.items
            list?.filterIsInstance<Any>()?.filterIsInstance<ZGridItemModel>()?.forEach {
                it.isSelected = false
            }
        }
    }

    /**
     * Undoes handleMultiSelectStart: selection flags cleared, selection actions hidden, title and
     * search, sort and filter shown again, and the grid taken out of multi-select.
     */
    private fun handleMultiSelectEnd() {

        deselectAllItems()

        hideAllMenu()

        mTitle?.visibility = View.VISIBLE
        mSearchAction?.setVisible(true)
        mSortByAction?.setVisible(true)
        mFilterAction?.setVisible(true)
        mSelectInfo?.visibility = View.GONE
        mZNGridView?.setMultiSelectStauts(false)
        // The drawer is unlocked and shown again, releasing the lock taken in
        // handleMultiSelectStart.
        mAllFragInterface?.onUnLockDrawer()
        mAllFragInterface?.onShowDrawer(true)
    }

    private fun hideAllMenu() {
        mDeleteAction?.setVisible(false)
        mUnFavouriteAllAction?.setVisible(false)
        mSelectDeselectAllAction?.setVisible(false)
    }
    
    internal fun setMenuSupport() {
        // Selection size comes from the adapter's multiSelectedPositionList. Example: 5 of 5
        // selected sets the deselect caption; 2 of 5 sets the select-all caption; 0 selected hides
        // delete and unfavourite.
        mAdapter?.let { adapter ->
            mSelectDeselectAllAction?.setTitle(if (adapter.multiSelectedPositionList.size == mItemList.size) mActivity.resources.getString(R.string.deselect_all_notebook) else mActivity.resources.getString(R.string.selectall_caption_notebook))

            val hasSelected: Boolean = adapter.multiSelectedPositionList.size > 0
            mDeleteAction?.setVisible(hasSelected)
            mUnFavouriteAllAction?.setVisible(hasSelected)
            mSelectInfo?.let {
                // The counter text is the selection size, a space, then the selected_notebook
                // string.
                val selectedCountStr = "${adapter.multiSelectedPositionList.size} ${mActivity.resources.getString(R.string.selected_notebook)}"
                it.text = String.format(selectedCountStr)
            }
        }
    }

    /**
     * Removes the card at pos with the grid animation and only after it ends shows the trashed
     * snackbar for mSelectedObject, so undo is offered once the card is gone.
     */
    internal fun performDeleteProcess(pos: Int) {
        mZNGridView?.let {
            it.removeGridCell(pos, object : ZNAnimationListener {
                override fun onAnimationEnd() {
                    showSnackBar(mSelectedObject, R.string.notecard_trashed)
                }
            })
        }
    }

    /**
     * Checks the selected positions and returns true at the first locked note; positions past the
     * end of mItemList and non-note entries are skipped.
     */
    private fun isLockedNotesAvailableInSelectedList(): Boolean {
        mAdapter?.let {
            val orgPosLst = it.multiSelectedPositionList
            if (orgPosLst != null) {
                // Loops over a copy of the position list, so a change to the adapter's list during
                // the loop does not disturb the iteration.
                for (pos in java.util.ArrayList(orgPosLst)) {
                    if (pos < mItemList.size) {
                        val favObject = mItemList[pos].favObject
                        if (favObject is ZNote) {
                            if (favObject.isLocked) {
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Starts the unfavourite task; the menu handler does not use the returned task.
     */
    private fun performUnfavourites(): AsyncTask<Void, Void, Void> {
        return MultiselectUnfavouriteTask().execute()
    }

    /**
     * Either outcome reloads from storage and repaints the filter icon. onFiltered may set
     * mFilterModel to null, which setFilterIcon treats as no filter applied.
     */
    private fun handleFilter() {
        functionalHelper.showFilterOption(requireActivity(), mFilterModel, object : ZFilterBottomSheetListener {
            override fun onFiltered(filterModel: FilterModel?) {
                mFilterModel = filterModel
                getFavouriteObjects()
                setFilterIcon()
            }

            override fun onClear() {
                // Clear keeps the same FilterModel object and calls refresh on it rather than
                // replacing it.
                mFilterModel?.let { it.refresh() }
                getFavouriteObjects()
                setFilterIcon()
            }
        })
    }

    /**
     * The search screen's result comes back as request 1019, which only reloads the list.
     */
    private fun enableSearch() {
        val intent = Intent(mActivity, RecentSearchActivity::class.java).apply {
            putExtra("action", 0)
            putExtra("isFavourite", true)
        }
        startActivityForResult(intent, 1019)
        Analytics.logEvent("FAVOURITES", "FAVOURITE_NOTES", "SEARCH_OPEN")
    }

    /*note delete snackbar action*/
    private fun undoNoteDeleteInGroup(oldNoteGroup: ZNoteGroup?) {
        // Reloads the group by id, marks it dirty and puts the fresh object into every ZNoteGroup
        // entry of mItemList, rebuilding the adapter once per entry. A null group or one no longer
        // found in storage leaves the list alone.
        if (oldNoteGroup != null) {
            val noteGroup = zNoteDataHelper.getNoteGroupForId(oldNoteGroup.id)
            noteGroup?.let {
                it.isDirty = true
                val objLs: MutableList<ZGridItemModel> = mutableListOf()
                for (gridItem in mItemList) {
                    if (gridItem.favObject is ZNoteGroup) {
                        objLs.add(gridItem)
                    }
                }
                for (grModel in objLs) {
                    grModel.favObject = noteGroup
                    setAdapterToList()
                }
            }
        }
    }

    /**
     * Clears the trashed flag, saves it, and then reloads the whole list instead of reinserting a
     * single card.
     */
    private fun undoNotebookDelete(notebook: ZNotebook?) {
        if (notebook != null) {
            notebook.isTrashed = false
            zNoteDataHelper.saveNoteBook(notebook)
            getFavouriteObjects()
        }
    }

    /**
     * Puts the object back at its old index in both mItemList and the grid. A null object or
     * index, or an object getFavouriteModel cannot wrap, is ignored; the index must lie in
     * 0..size, as ArrayList.add requires.
     */
    private fun addNoteToGrid(selectedObject: Any?, pos: Int?) {
        selectedObject?.let { obj ->
            pos?.let { index ->
                val model = getFavouriteModel(obj)
                model?.let {
                    mItemList.add(index, it)
                    mZNGridView?.addNoteCardGridCell(model, null, index)
                }
            }
        }
    }

    /**
     * Replaces the first top-level ZNote entry with the same id by a fresh model of the given
     * note. Notes inside groups, non-note arguments and unmatched ids leave the list unchanged.
     * Example: in [note 7, group, note 9], updating note 9 replaces index 2.
     */
    internal fun updateNoteInCurrentList(updatedObject: Any?) {
        val copyObject = updatedObject
        if (copyObject is ZNote) {
            var index = 0
            for (gridItem in mItemList) {
                if (gridItem.favObject is ZNote) {
                    (gridItem.favObject as ZNote).let {
                        if (it.id == copyObject.id) {
                            val model = getFavouriteModel(copyObject)
                            model?.let {
                                mItemList[index] = it
                                setAdapterToList()
                            }
                            return
                        }
                    }
                }
                // Counts every entry, not only notes, so index stays equal to the position in
                // mItemList.
                index++
            }
        }
    }

    /**
     * An existing model is returned as is; a ZNote is wrapped in a new model that copies its
     * favourite flag; anything else, ZNotebook and ZNoteGroup included, gives null.
     */
    private fun getFavouriteModel(favouriteItem: Any?): ZGridItemModel? {
        var model: ZGridItemModel? = null
        if (favouriteItem is ZGridItemModel) {
            model = favouriteItem
        } else if (favouriteItem is ZNote) {
            model = ZGridItemModel()
            model.favObject = favouriteItem
            model.isFavourite = favouriteItem.favorite
        }
        return model
    }

    /**
     * Puts the grid into multi-select, swaps the title for the selection counter, locks the
     * drawer, and shows only the select-all action among those it touches.
     */
    internal fun handleMultiSelectStart() {
        mZNGridView?.setMultiSelectStauts(true)
        mTitle?.visibility = View.GONE
        mSelectInfo?.visibility = View.VISIBLE
        mAllFragInterface?.onLockDrawer()
        mSelectDeselectAllAction?.setVisible(true)
        mSearchAction?.setVisible(false)
        mSortByAction?.setVisible(false)
        mFilterAction?.setVisible(false)

        // Turns the hamburger into a back arrow, so android.R.id.home then reaches onBackPresses
        // to leave multi-select.
        setHomeBtn()
    }

    /**
     * Only the no-argument callback reloads the list; the overload taking sortBy does nothing
     * here.
     */
    private fun handleSortBy() {
        functionalHelper.showSortByActivity(requireActivity(), 1, 1, object : ZSortByBottomSheetListener {
            override fun onSortPreferenceModified(sortBy: Int) {
            }

            override fun onSortPreferenceModified() {
                getFavouriteObjects()
            }
        }, false, null)
    }

    /**
     * Stops sharing first when the note or its parent is shared by this user, refreshes the note
     * from storage, sets isLocked, updates the notebook's modified date, sets the sync status,
     * saves, and queues sync command 322. A null note does nothing.
     */
    private fun applyLock(note: ZNote?) {
        if (note == null) return
        val mPrivateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
        if (mPrivateShareDataHelper.isNoteOrParentSharedByMe(note.id)) {
            mPrivateShareDataHelper.unShareSentNote(note)
        }
        zNoteDataHelper.refreshNote(note)
        note.isLocked = true
        zNoteDataHelper.updateNotebookLastModifiedDate(note.zNotebook)
        val constructiveSyncStatus = note.constructiveSyncStatus
        // Example: a null status becomes 21, a status of 2 stays 2, and any other value becomes
        // 21.
        if (null == constructiveSyncStatus || constructiveSyncStatus != 2) {
            note.constructiveSyncStatus = 21
        }
        zNoteDataHelper.saveNote(note)
        sendSyncCommand(322, note.id!!)
        Analytics.logEvent("FAVOURITES", "NOTE_CARD", "ADD_LOCK")
    }

    /**
     * isLock true only logs the remove-lock event. False reads the stored note and, if it is not
     * locked yet, locks it, first asking for confirmation when it is shared by this user. Both
     * paths then mark the note dirty and refresh its card.
     */
    internal fun performNoteLockedOperation(note: ZNote?, isLock: Boolean) {
        if (isLock) { //remove lock
            Analytics.logEvent("FAVOURITES", "NOTE_CARD", "REMOVE_LOCK")
        } else {
            // The stored copy is read by id so the locked check uses the saved state rather than
            // the passed object.
            val noteForId = zNoteDataHelper!!.getNoteForId(note?.id)
            if (!noteForId.isLocked) { //add lock
                val mPrivateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
                if (mPrivateShareDataHelper.isNoteOrParentSharedByMe(note!!.id)) {
                    //show alert only for private share scenario
                    val alert = CustomAlert(activity)
                    alert.setPositiveBtnCaption(activity!!.resources.getString(R.string.proceed))
                    alert.setNegativeBtnCaption(activity!!.resources.getString(R.string.COM_NOTEBOOK_CANCEL))
                    alert.setCustomMessage(activity!!.resources.getString(R.string.shared_note_lock_attempt))
                    alert.setCustomAlertListener(object : CustomAlert.CustomAlertListener {
                        override fun onDismiss() {
                        }

                        override fun onCancel() {
                        }

                        override fun onPositiveBtnClicked() {
                            // remove from shared notes
                            applyLock(note)
                        }

                        override fun onNegativeBtnClicked() {

                        }
                    })
                    alert.showAlertDialog(activity)
                } else {
                    applyLock(note)
                }
            }
        }
        // These steps run right after the alert is shown, not after its answer, so a shared note's
        // card is refreshed before the user confirms and applyLock runs.
        note?.dirty = true
        updateNoteInCurrentList(note)
        // This recomputes dirty from the lock state, overriding the true set above: an unlocked
        // note outside a locked notebook ends with dirty = false.
        updateLockedNoteSnap()
    }

    private fun refreshFavourites() {
        refreshFavourites(false)
    }

    /**
     * Shows the bottom bar, refreshes the adapter's objects, resets the toolbar title and reloads;
     * isCloudNeeded only decides whether the cloud sync is requested after the load.
     */
    fun refreshFavourites(isCloudNeeded: Boolean) {
        mAllFragInterface?.onShowBottomBar()
        mAdapter?.refreshObjects()
        getAndSetToolBarData()
        getFavouriteObjects(isCloudNeeded)
    }

    /**
     * Only action 5013 is handled here: each such note is read again, marked dirty and replaced in
     * the list. Other actions are left to the request-specific handling in onActivityResult.
     */
    private fun processScreenHelper() {
        mScreenHelper?.let {
            val actionList = it.noteActionList
            if (actionList != null && !actionList.isEmpty()) {
                for ((key, value) in actionList) {
                    when (value) {
                        5013 -> {
                            val updatedNote = zNoteDataHelper.getNoteForId(key)
                            updatedNote!!.dirty = true
                            updateNoteInCurrentList(updatedNote)
                        }
                    }
                }
            }
        }
    }

    /**
     * Tablets get the info screen as an activity under request 1001; other devices get a bottom
     * sheet wired to noteCardInfoListener. The entry at mSelectedPosition is cast to ZNote, and a
     * note with a null id shows nothing.
     */
    internal fun showNoteCardInfo() {
        mSelectedPosition?.let {
            var noteList = mItemList
            val note = noteList[it].favObject as ZNote
            note.id?.let {
                Analytics.logEvent("NOTE_GROUP_GRID", "NOTE_CARD", "VIEW_INFO")
                if (DisplayUtils.isTablet(mActivity)) {
                    val intent = Intent(mActivity, NoteCardInfoActivity::class.java).apply {
                        putExtra("noteId", note.getId())
                        putExtra("isSwipeOption", true)
                    }
                    mActivity.startActivityForResult(intent, 1001)
                    mActivity.overridePendingTransition(R.anim.add_note_bottom_in, R.anim.stay)
                } else {
                    val infoActivityIntent = Intent(mActivity, NoteCardInfoActivity::class.java).apply {
                        putExtra("noteId", note.getId())
                        putExtra("isSwipeOption", true)
                    }
                    infoBottomSheet = NoteCardInfoBottomSheet()
                    // The intent is built only to reuse its extras as the sheet arguments, so the
                    // sheet gets the same noteId and isSwipeOption keys as the tablet activity.
                    infoBottomSheet?.arguments = infoActivityIntent.extras
                    infoBottomSheet?.mInfoListener = noteCardInfoListener
                    infoBottomSheet?.show((mActivity as BaseActivity).supportFragmentManager, infoBottomSheet?.tag)
                }
            }

        }
    }

    /**
     * Hides the notebook title in the host toolbar and shows this fragment's own title with the
     * favourites text.
     */
    private fun getAndSetToolBarData() {
        mAllFragInterface?.onHideToolBookTitle()
        val title = mTitle
        title?.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
            it.setText(mActivity.resources.getString(R.string.favourites_text))
        }
    }

    /**
     * Once the hamburger-to-arrow animation ends, the drawer icon is hidden and home-up is
     * enabled.
     */
    private fun setHomeBtn() {
        mAllFragInterface?.onDisplayHamburgerToArrow(object : ZNAnimationListener {
            override fun onAnimationEnd() {
                mAllFragInterface?.onHideDrawerIcon()
                mAllFragInterface?.onSetHomeUp()
            }
        }, 0)
    }

    /**
     * Replays each recorded note action: 5001 updates and syncs the note and drops it if no longer
     * favourite, 5003 and 5004 queue removal, 5008 recomputes lock flags, 5009 sets hasTabColor.
     * The listener ends the chain exactly once. Example: {12: 5001, 15: 5003} updates note 12,
     * then animates note 15 out and calls the listener.
     */
    private fun processLinkCardResults(animationListener: ZNAnimationListener) {
        val removedNoteIds = ArrayList<Long>()
        var hasTabColor = false

        // mScreenHelper must already be set; updateNoteResult sets it just before calling this.
        val actionList = mScreenHelper!!.noteActionList
        for ((key, value) in actionList) {
            val note = zNoteDataHelper.getNoteForId(key)
            // A note id no longer found in storage is skipped for every action.
            if (note != null) {
                when (value) {
                    5001 -> {
                        updateNoteInCurrentList(note)
                        syncUpdateNote(note.id)
                        if (!note.favorite) removeByObjectFromList(note)
                    }

                    5003,
                    5004 -> removedNoteIds.add(key)
                    5008 -> updateLockedNoteSnap()
                    5009 -> hasTabColor = true
                    else -> {
                    }
                }
            }
        }

        // When hasTabColor is set, the list is reloaded and queued removals are not animated;
        // without it, the listener is called at once or after the removal animation.
        if (hasTabColor) {
            refreshFavourites()
            animationListener.onAnimationEnd()
        } else if (removedNoteIds.isEmpty()) {
            animationListener.onAnimationEnd()
        } else {
            removeLinkedNoteCards(removedNoteIds, animationListener)
        }
    }

    /**
     * Positions are counted over the adapter's ZNote items only. Example: adapter notes with ids
     * [4, 8, 9] and removed ids [8] give indexList [1]; no match calls the listener at once.
     */
    private fun removeLinkedNoteCards(removedNoteIds: ArrayList<Long>, animationListener: ZNAnimationListener) {
        val noteList = getNoteList()
        val indexList = ArrayList<Int>()
        var i = 0
        val size = noteList.size
        while (i < size) {
            if (removedNoteIds.contains(noteList[i].id)) {
                indexList.add(i)
            }
            i++
        }
        if (!indexList.isEmpty()) {
            mZNGridView?.deleteMultipleLinkedCards(indexList, animationListener)
        } else {
            animationListener.onAnimationEnd()
        }
    }

    /**
     * Only groups with more than one note are deleted; a null group or one with 0 or 1 notes is
     * left alone. Each note is deleted through DataHelper, then sync command 704 is queued for the
     * group and the notebook's modified date is updated.
     */
    internal fun deleteNoteGroup(noteGroup: ZNoteGroup?) {
        if (noteGroup != null && noteGroup.notes != null && noteGroup.notes.size > 1) {
            zNoteDataHelper.deleteNoteGroup(noteGroup)
            val dataHelper = DataHelper(mActivity)
            for (note in noteGroup.notes) {
                dataHelper.deleteNote(note)
            }
            Log.d("HAND_HOLD_LOG_SYNC", "704 enqueue ZFavouriteFragment.deleteNoteGroup id=${noteGroup.id}")
            sendSyncCommand(704, noteGroup.id)
            zNoteDataHelper.updateNotebookLastModifiedDate(noteGroup.zNotebook)
        }
    }

    /**
     * Collects the ZNote objects behind the adapter's items in adapter order, skipping other
     * kinds.
     */
    private fun getNoteList(): List<ZNote> {
        val list = ArrayList<ZNote>()
        val objList = mAdapter?.items!!
        objList.filterIsInstance<Any>().filterIsInstance<ZGridItemModel>().filter { it.favObject is ZNote }.forEach {
            val note = it.favObject as ZNote
            list.add(note)
        }
        return list
    }

    /**
     * Flips the favourite flag, marks a patch update, saves, and then removes the card whatever
     * the new value is; sync command 322 is queued last. A null note does nothing.
     */
    internal fun performFavUnFavAction(note: ZNote?) {
        note?.let {
            it.favorite = !it.favorite
            zNoteDataHelper.setConstructiveStatusAsPatchUpdate(it)
            zNoteDataHelper.saveNote(it)
            removeByObjectFromList(note)
            sendSyncCommand(322, note.id!!)
        }
    }

    /**
     * Stops at the first match, so at most one entry is changed per call. A ZNote found inside a
     * ZNoteGroup is taken out of that group's notes rather than out of mItemList. Groups without
     * the note are passed over.
     */
    internal fun removeByObjectFromList(removedObject: Any?) {
        removedObject ?: return
        val iterator = mItemList.iterator()
        while (iterator.hasNext()) {
            val model = iterator.next()
            model.favObject?.let {
                if ((removedObject is ZNote) && it is ZNote) {
                    if ((removedObject).id == it.id) {
                        // Returning right after removing through the list keeps the iterator from
                        // being advanced over a changed list.
                        mItemList.remove(model)
                        return setAdapterToList()
                    }
                }
                if ((removedObject is ZNotebook) && it is ZNotebook) {
                    if ((removedObject).id == it.id) {
                        // A matching notebook is deleted in storage and the whole list reloaded
                        // instead of removing one entry.
                        zNoteDataHelper.deleteNoteBook(removedObject)
                        return getFavouriteObjects()
                    }
                }
                if ((removedObject is ZNote) && it is ZNoteGroup) {
                    val notes = it.notes
                    val notesCount = notes.size
                    // The loop returns right after removeAt, so the bound taken before the loop
                    // never outruns the shortened list.
                    for (i in 0 until notesCount) {
                        if (notes[i].id == removedObject.id) {
                            notes.removeAt(i)
                            (model.favObject as ZNoteGroup).isDirty = true
                            return setAdapterToList()
                        }
                    }
                }
                if ((removedObject is ZNoteGroup) && it is ZNoteGroup) {
                    if ((removedObject).id == it.id) {
                        mItemList.remove(model)
                        return setAdapterToList()
                    }
                }
                // This runs at the first entry that has a favObject, removes the model and
                // returns, like the typed branches above.
                if ((removedObject is ZGridItemModel)) {
                    mItemList.remove(removedObject)
                    return setAdapterToList()
                }
            }
        }
    }

    /**
     * The result comes back as request 1074, which onActivityResult hands to CreateNoteHelper in
     * its default branch.
     */
    internal fun openTagList(bundle: Bundle) {
        val intent = Intent(activity, TagsInfoActivity::class.java).apply {
            putExtras(bundle)
        }
        startActivityForResult(intent, 1074)
    }

    /**
     * When the app lock is needed, the lock screen is shown with action type 10, so request 1040
     * calls openNotebook again after unlock; otherwise NoteBookActivity opens under request 1003.
     * Anything but a ZNotebook in mSelectedObject does nothing.
     */
    private fun openNotebook() {
        if (mSelectedObject != null && mSelectedObject is ZNotebook) {
            if (isNeedToShowLockActivity((mSelectedObject)!!)) {
                showAppLockActivityForResult(mActivity,
                    1040,
                    mSelectedObject,
                    10)
                return
            }
            val intent = Intent(mActivity, NoteBookActivity::class.java).apply {
                putExtra("notebookId", (mSelectedObject as ZNotebook).getId())
            }
            startActivityForResult(intent, 1003)
            mActivity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
        }
    }

    /**
     * Confirming runs performMultiSelectDelete; cancelling leaves the selection and multi-select
     * mode as they are.
     */
    private fun showMultiSelectDeleteDialog() {
        DeleteAlert(mActivity,
            mActivity.getString(R.string.deleting_multiple_items_from_notebook),
            mActivity.getString(R.string.COM_NOTEBOOK_OK),
            mActivity.getString(R.string.COM_NOTEBOOK_CANCEL),
            true,
            object : DeleteAlert.DeleteAlertListener {
                override fun onYes() {
                    performMultiSelectDelete()
                }

                override fun onNo() {

                }
            })
    }

    /**
     * The selected notes are trashed as a note's own delete does (with their single-note groups).
     * Once the grid's delete animation ends, the list is rebuilt from the adapter and multi-select
     * is closed. Doing it in that order means the menu reset sees the shortened list.
     */
    private fun performMultiSelectDelete() {
        // Passed unchanged as the grid's second argument for the multi-select delete.
        var deleteComments = 2
        // as? turns a selected non-note into null before it is passed to deleteNote.
        mAdapter?.items?.filterIsInstance<ZGridItemModel>()?.filter { it.isSelected }?.forEach { deleteNote(it.favObject as? ZNote, false, null) }
        this.mZNGridView?.deleteMultiSelectItem(object : ZNAnimationListener {
            override fun onAnimationEnd() {
                copyListFromAdapter()
                setAdapterToList()
                handleMultiSelectEnd()
            }
        }, deleteComments)
    }

    /**
     * Removes the note from the list without animation and shows the trashed snackbar. Its
     * dismissal passes this note to onSyncMerge, while its undo in onClick reinserts
     * mSelectedObject at mSelectedPosition. A null note does nothing.
     */
    private fun deleteParticularNote(selectedNote: ZNote?) {
        selectedNote?.let {
            removeByObjectFromList(selectedNote)
            showSnackBar(selectedNote, R.string.notecard_trashed)
        }
    }

    /**
     * With a grid view, the grid shows when mItemList has entries and the no-result view
     * otherwise; without one, only the no-result view is set visible.
     */
    internal fun setViewBasedOnItem() {
        if (mZNGridView != null) {
            if (mItemList.size > 0) {
                mZNGridView?.visibility = View.VISIBLE
                mNoResultFoundView?.visibility = View.GONE
                return
            }
            mZNGridView?.visibility = View.GONE
            mNoResultFoundView?.visibility = View.VISIBLE
            return
        }
        mNoResultFoundView?.visibility = View.VISIBLE
        mZNGridView?.visibility = View.GONE
    }

    /**
     * The selected icon shows only when a filter model exists and reports isApplied. The new icon
     * is tinted again with the theme menu colour, falling back to white in dark mode and black
     * otherwise.
     */
    private fun setFilterIcon() {
        mFilterAction?.let {
            it.setIcon(if (mFilterModel != null && mFilterModel!!.isApplied)
                R.drawable.ic_filter_selected
            else
                R.drawable.ic_filter)
            setActionbarMenuItemColor(it.icon, ColorUtil.getColorByThemeAttr(mActivity, R.attr.menuItemColor, if (ThemeUtils.isDarkMode()) Color.WHITE else Color.BLACK))
        }
    }

    fun refreshActionBarTitle() {
        getAndSetToolBarData()
    }

    /**
     * The drawer is locked while the snackbar shows and unlocked on any dismissal. A dismissal
     * other than the undo tap hands the object to onSyncMerge. The undo button keeps the
     * snackbar_action id, which onClick matches. A null object shows nothing.
     */
    private fun showSnackBar(selectedObject: Any?, delItemMsg: Int) {
        selectedObject?.let {
            // The fragment must have a view here, since view is forced with !!.
            mSnackbar = Snackbar.make(view!!.findViewById(R.id.snackbarPosition), delItemMsg, Snackbar.LENGTH_LONG)
                .apply {
                    setAction(R.string.snackbar_action_undo_notebook, this@ZFavouriteFragment)
                    setCallback(object : Snackbar.Callback() {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            if (event != BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION)
                                mAllFragInterface?.onSyncMerge(it)
                            mAllFragInterface?.onUnLockDrawer()
                        }
                    })
                }
            mSnackbar?.show()
            mAllFragInterface?.onLockDrawer()
        }
    }

    /**
     * Ignored until the fragment has a view. A group opens its first note, and an empty group does
     * nothing.
     */
    fun onItemSelected(selectedObject: Any?) {
        if (selectedObject != null && view != null) {
            mSelectedObject = selectedObject
            if (selectedObject is ZNote) {
                openSelectedNote(selectedObject)
            } else if (selectedObject is ZNotebook) {
                openNotebook()
            } else if (selectedObject is ZNoteGroup) {
                val notesInGroup = selectedObject.getNotes()
                if (notesInGroup != null && notesInGroup.size > 0) {
                    openSelectedNote(notesInGroup[0])
                }
            }
        }
    }


    /**
     * The value returned by openNote is passed back, but onItemSelected does not use it.
     */
    private fun openSelectedNote(selectedObject: ZNote?): Boolean {
        return uiOpenUtil.openNote(selectedObject, null, "FAVOURITES")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first leaves only this fragment's items in the menu before the favourite menu
        // is inflated.
        menu.clear()
        inflater.inflate(R.menu.favourite_menu, menu)
        mClearAction = menu.findItem(R.id.action_clear)
        mSearchAction = menu.findItem(R.id.action_search)
        mFilterAction = menu.findItem(R.id.action_filter)
        mDeleteAction = menu.findItem(R.id.action_delete)
        mSortByAction = menu.findItem(R.id.action_sort_by)
        mUnFavouriteAllAction = menu.findItem(R.id.action_unfavourite_all)
        mSelectDeselectAllAction = menu.findItem(R.id.action_select_deselect_all)
        val defaultMenuItemColor = if (ThemeUtils.isDarkMode()) Color.WHITE else Color.BLACK
        setActionbarMenuItemColor(mDeleteAction?.icon, ColorUtil.getColorByThemeAttr(mActivity, R.attr.menuItemColor, defaultMenuItemColor))
        setActionbarMenuItemColor(mSearchAction?.icon, ColorUtil.getColorByThemeAttr(mActivity, R.attr.menuItemColor, defaultMenuItemColor))
        setActionbarMenuItemColor(mClearAction?.icon, ColorUtil.getColorByThemeAttr(mActivity, R.attr.menuItemColor, defaultMenuItemColor))
        setActionbarMenuItemColor(mFilterAction?.icon, ColorUtil.getColorByThemeAttr(mActivity, R.attr.menuItemColor, defaultMenuItemColor))
        // Run after mFilterAction is found, since setFilterIcon does nothing while it is null.
        setFilterIcon()
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * A merged note reloads the whole list. Otherwise recorded link-card actions are replayed
     * first, and the single-note result is handled only after their animations finish, so it lands
     * on the list the grid shows.
     */
    internal fun updateNoteResult(intent: Intent) {
        val bSuccred = intent.getBooleanExtra("noteMerged", false)
        if (bSuccred) {
            getFavouriteObjects()
        } else {
            mScreenHelper = intent.getParcelableExtra("screenHelper")

            mScreenHelper?.let {
                val actionList = it.noteActionList

                // Requires a non-null action list on the screen helper that was read.
                if (!actionList.isEmpty()) {
                    processLinkCardResults(object : ZNAnimationListener {
                        override fun onAnimationEnd() {
                            // The grid may have removed cards during the animation, so mItemList
                            // is rebuilt from the adapter before it is pushed back.
                            copyListFromAdapter()
                            setAdapterToList()
                            processForUpdateNote(intent)
                        }
                    })
                    return
                }
            }
            processForUpdateNote(intent)
        }
    }

    /**
     * The action is derived from the score extra through CommonUtils. 5001 updates and syncs the
     * note, removes it only if its favourite flag changed and is now off, and refreshes lock flags
     * if the lock changed; 5003 and 5004 delete it with undo. A noteId of 0 or less, or a note not
     * found, does nothing.
     */
    private fun processForUpdateNote(data: Intent?) {
        val noteAction: Int = CommonUtils.getCurrentActionFromScore(data!!.getIntExtra("score", -1))
        val noteId = data.getLongExtra("noteId", 0)
        val isFavStatusChanged = data.getBooleanExtra("favouriteStatus", false)
        val isLockedStatusChanged = data.getBooleanExtra("lockStatus", false)
        if (noteId > 0) {
            val updatedNote = zNoteDataHelper.getNoteForId(noteId)
            updatedNote?.let {
                when (noteAction) {
                    5001 -> {
                        updateNoteInCurrentList(updatedNote)
                        syncUpdateNote(it.id)
                        if (isFavStatusChanged && !it.favorite) removeByObjectFromList(updatedNote)
                        if (isLockedStatusChanged) updateLockedNoteSnap()
                    }
                    5003,
                    5004 -> deleteParticularNote(updatedNote)
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Sync command 305 is queued unless the template type is mixed, checklist or image. A note
     * without a template has a null type, which differs from all three, so it is synced too.
     */
    private fun syncUpdateNote(noteId: Long) {
        val note = zNoteDataHelper.getNoteForId(noteId)
        note?.let {
            if (note.zNoteTypeTemplate?.type != "note/mixed"
                && note.zNoteTypeTemplate?.type != "note/checklist"
                && note.zNoteTypeTemplate?.type != "note/image"
            ) {
                sendSyncCommand(305, noteId)
            }
        }
    }

    /**
     * Only RESULT_OK results with data are handled. Action 5013 entries in the screen helper are
     * applied first for every request, then the request code picks the handler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && resultCode == Activity.RESULT_OK) {
            mScreenHelper = data.getParcelableExtra("screenHelper")
            processScreenHelper()

            when (requestCode) {
                1015,
                1016 -> updateNoteResult(data)
                1019 -> getFavouriteObjects()
                1029 -> {
                    if (data.getBooleanExtra("noteAudioRecord", false)) {
                        // An audio recording result is handed to CreateNoteHelper rather than
                        // treated as an edit of an existing note.
                        CreateNoteHelper(mActivity, userPreferences, mAllFragInterface, functionalHelper)
                            .onActivityResult(requestCode, data)
                    } else {
                        updateNoteResult(data)
                    }
                }
                1048 -> {
                    // A noteId of 0 goes to CreateNoteHelper; any other id is treated as an update
                    // of that note.
                    if (data.getLongExtra("noteId", 0) == 0L) {
                        CreateNoteHelper(mActivity, userPreferences, mAllFragInterface, functionalHelper)
                            .onActivityResult(requestCode, data)
                    } else {
                        updateNoteResult(data)
                    }
                }
                1001 -> {
                    if (data.getBooleanExtra("isDelete", false)) {
                        // Deletes the card at mSelectedPosition, which showNoteCardInfo read when
                        // it opened the tablet info screen.
                        mNoteCardGridViewListener.onDelete(mSelectedPosition!!)
                    }
                }
                1002 -> {
                    if (data.getBooleanExtra("isNotegroupDelete", false)) {
                        // A deleted group is removed and offered for undo; the return skips the
                        // reload below.
                        removeByObjectFromList(mSelectedObject)
                        showSnackBar(mSelectedObject, R.string.snackbar_group)
                        return
                    }
                    getFavouriteObjects()
                }
                1003 -> {
                    // Missing extras reload the list. With extras, a notebookId above 0 either
                    // removes the deleted notebook with undo or reloads; a notebookId of 0 or less
                    // does nothing.
                    if (data.getExtras() != null) {
                        if (data.getLongExtra("notebookId", 0) > 0) {
                            if (data.getBooleanExtra("KEY_NOTEBOOK_DELETE", false)) {
                                removeByObjectFromList(mSelectedObject)
                                showSnackBar(mSelectedObject, R.string.notebook_trashed_notebook)
                            } else {
                                getFavouriteObjects()
                            }
                        }
                    } else {
                        getFavouriteObjects()
                    }

                }

                1040 -> {
                    // Lock flags are recomputed first for every 1040 result, before the action
                    // type is dispatched.
                    updateLockedNoteSnap()
                    val opeartionId = data.getLongExtra("id", -1)
                    val isLockOpOneNote = data.getBooleanExtra("isLock", false)
                    // Without an id extra (-1) no action runs and nothing is marked dirty,
                    // including action types 10 and 15, which do not use the id.
                    if (opeartionId != -1L) {
                        val actionType = data.getIntExtra("actionType", -1)
                        when (actionType) {
                            1 -> performNoteLockedOperation(zNoteDataHelper?.getNoteForId(opeartionId), isLockOpOneNote)
                            2 -> infoBottomSheet?.onUnlock()
                            4 -> {
                                uiOpenUtil.openNote(mSelectedObject as ZNote, null, "FAVOURITES")
                            }
                            10 -> openNotebook()
                            15 -> performMultiSelectDelete()
                            16 -> deleteParticularNote(zNoteDataHelper?.getNoteForId(opeartionId))
                            48 -> performFavUnFavAction(zNoteDataHelper?.getNoteForId(opeartionId))
                            52 -> showNoteCardInfo()
                            84 -> mAllFragInterface?.onCreateNewPasswordNote()
                            85 -> {
                                val userPasswordNote = zNoteDataHelper.getNoteForId(opeartionId)
                                // The shup extra is set on the note before the password card is
                                // opened with it.
                                userPasswordNote.setShup(data.getStringExtra("shup"))
                                functionalHelper.openPasswordCard(requireActivity(), userPasswordNote)
                            }
                        }
                        // Runs after whichever action type matched, including types with no branch
                        // here.
                        markDirtyBasedOnAction(data)
                    }
                }

                1058 -> {
                    // While isSearch is false the returned search filter is ignored and the list
                    // is not reloaded.
                    if (isSearch) {
                        mSearchFilterModel = data.getParcelableExtra<SearchFilterModel>("searchFilter")
                        getFavouriteObjects()
                    }
                }

                1070 -> {
                }

                1103 -> mAllFragInterface?.onShowSaveSnackbar()

                else -> CreateNoteHelper(mActivity, userPreferences, mAllFragInterface, functionalHelper)
                    .onActivityResult(requestCode, data)
            }
        }
    }

    /**
     * The first call, or one after onConfigurationChanged clears the adapter, creates the adapter
     * on mItemList; later calls hand mItemList to set. Then the grid, the no-result view and the
     * actions are switched by whether the list is empty.
     */
    private fun setAdapterToList() {
        mZNGridView?.let {
            if (mAdapter == null) {
                // Chromebook and desktop mode take their column count from getColumnCountForNote;
                // other devices use getColumnCount, both taking multi-window mode into account.
                val colCount: Int = if (DisplayUtils.isChromebook(mActivity) || DisplayUtils.isDesktopMode(mActivity)) DisplayUtils.getColumnCountForNote(mActivity, (mActivity as BaseActivity).isInMultiWindowModeActive)
                else DisplayUtils.getColumnCount(mActivity, (mActivity as BaseActivity).isInMultiWindowModeActive)
                mAdapter = ZFavouriteAdapter(mActivity, mItemList, colCount)
                mAdapter!!.columnCount = colCount
                it.setNumColumns(colCount)
                it.adapter = mAdapter
            } else {
                mAdapter!!.set(mItemList)
            }
            if (mItemList.isNotEmpty()) {
                mSearchAction?.setVisible(true)
                mSortByAction?.setVisible(true)
                mFilterAction?.setVisible(true)
                it.visibility = View.VISIBLE
                mNoResultFoundView?.let { noResultView ->
                    noResultView.visibility = View.GONE
                    return
                }
            } else {
                mSearchAction?.setVisible(false)
                mSortByAction?.setVisible(false)
                it.visibility = View.GONE
                mNoResultFoundView?.visibility = View.VISIBLE
                mFilterModel?.let { filter ->
                    mFilterAction?.isVisible = filter.isApplied
                    return
                }
            }
        }
        // Reached when the grid view is null or when neither early return above fired; search,
        // sort and filter are hidden here.
        mNoResultFoundView?.visibility = View.VISIBLE
        mSearchAction?.setVisible(false)
        mSortByAction?.setVisible(false)
        mFilterAction?.setVisible(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The drawer is told not to show and the bottom bar to show before the layout is inflated.
        mAllFragInterface?.onShowDrawer(false)
        mAllFragInterface?.onShowBottomBar()
        return inflater.inflate(R.layout.favourite_frag, container, false)
    }

    override fun executeSyncResponse(cloudAdapter: CloudAdapter?, pingLevel: Int) {
        // The arguments are ignored: the base class always gets mCloudAdapter with level 2.
        super.executeSyncResponse(mCloudAdapter, 2)
    }

    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        // Always passes true, whatever the caller asked for.
        super.setCanRegisterSyncCommunicator(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The first load after creation requests the cloud sync, unlike later refreshes that pass
        // false.
        refreshFavourites(true)
    }

    fun setDarkOrLightTheme() {
        // Repaints the root background from the theme's colorPrimary, with the container
        // background colour as fallback.
        rootView?.background = ColorDrawable(ColorUtil.getColorByThemeAttr(mActivity, R.attr.colorPrimary, ContextCompat.getColor(mActivity, R.color.application_container_background_color)))
        // A full refresh runs only when the colour-less note preference is on.
        if (NoteBookBaseApplication.getInstance().preferenceCache.isColorLessNote()){
            refreshFavourites()
        }
    }

    private fun getFavouriteObjects(isFetchFromCloud: Boolean) {
        GetFavouriteNoteTask().execute(isFetchFromCloud)
    }

    internal fun getFavouriteObjects() {
        GetFavouriteNoteTask().execute(false)
    }

    override fun onPause() {
        super.onPause()
        Analytics.logScreenOut("FAVOURITES")
        unRegisterForLockResponse(mLockSessionBroadCast)
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen("FAVOURITES")
        registerForLockResponse(mLockSessionBroadCast)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Clearing the adapter makes setAdapterToList build a new one with a column count for the
        // new configuration.
        mAdapter = null
        setAdapterToList()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The host activity must implement AllFragInterface, or this cast throws.
        this.mAllFragInterface = activity as AllFragInterface
    }

    fun onAndroidHome(): Boolean {
        return onBackPresses()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home behaves like back: in multi-select it leaves that mode.
            android.R.id.home -> onBackPresses()
            R.id.action_delete -> {
                // Locked notes in the selection, with the lock preference on, open the lock screen
                // with action 15; request 1040 then calls performMultiSelectDelete. Otherwise the
                // confirmation dialog is shown.
                if (isLockedNotesAvailableInSelectedList() && isEligiblePrefForShowLock()) {
                    mAllFragInterface?.onShowLockActivity(null, 15)
                } else {
                    showMultiSelectDeleteDialog()
                }
            }

            R.id.action_search -> enableSearch()
            R.id.action_filter -> handleFilter()
            R.id.action_sort_by -> handleSortBy()
            R.id.action_unfavourite_all -> performUnfavourites()
            R.id.action_select_deselect_all -> {
                // Select or deselect is chosen by comparing the item's title with the two captions
                // setMenuSupport writes.
                val selectAllMenuTitle = item.getTitle().toString()
                if (selectAllMenuTitle == mActivity.resources.getString(R.string.selectall_caption_notebook)) {
                    mZNGridView?.selectAllItems()
                    mAdapter?.let {
                        val items = it.items
                        items?.filterIsInstance<Any>()?.filterIsInstance<ZGridItemModel>()?.forEach {
                            it.isSelected = true
                        }
                    }
                    // The adapter is refreshed after the flags change, so every card redraws as
                    // selected.
                    setAdapterToList()
                } else if (selectAllMenuTitle == mActivity.resources.getString(R.string.deselect_all_notebook)) {
                    mZNGridView?.deselectAllItems()
                    deselectAllItems()
                    setAdapterToList()
                }
                setMenuSupport()
            }
        }
        // Returns false for every item, so normal menu handling continues after this method.
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared list and drops the adapter, so a later setAdapterToList would build a
        // new one.
        mItemList.clear()
        mAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be a NoteBookActivity, which supplies the title, search field and
        // selection counter shown in its toolbar.
        mTitle = (mActivity as NoteBookActivity).toolTitle
        mZNGridView = view.findViewById<View>(R.id.id_fav_grid_view) as ZNGridView
        mSearch = (mActivity as NoteBookActivity).getmSearch()
        mSelectInfo = (mActivity as NoteBookActivity).selectInfo
        rootView = view.findViewById<View>(R.id.snackbarPosition)
        mNoResultFoundView = view.findViewById<View>(R.id.id_no_result_found) as ZCustomRelativeLayout
        mTitle?.isEnabled = false
        mZNGridView?.isJoinNeeded = false
        rootView?.setOnClickListener(this)
        mZNGridView?.isReorderNeeded = false
        mZNGridView?.setNoteCardGridViewListener(mNoteCardGridViewListener)
        // Half the card margin goes on each side of the grid. Example: a margin of 16 gives
        // padding 8 on all four sides.
        val noteCardMargin = DisplayUtils.getNoteCardMargin(mActivity, (activity as BaseActivity).isInMultiWindowModeActive)
        mZNGridView?.let {
            it.setPadding(noteCardMargin / 2, noteCardMargin / 2, noteCardMargin / 2, noteCardMargin / 2)
        }
        // The adapter's isScrolling flag is flipped and the grid redrawn only when scrolling
        // starts or returns to idle, not on every state change.
        mZNGridView?.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (mAdapter?.isScrolling == true) {
                        mAdapter?.isScrolling = false
                        mAdapter?.notifyDataSetChanged()
                    }
                } else {
                    if (mAdapter?.isScrolling == false) {
                        mAdapter?.isScrolling = true
                        mAdapter?.notifyDataSetChanged()
                    }
                }
            }

            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            }
        })
        return
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            R.id.snackbar_action -> {
                // Undo is chosen by the kind of mSelectedObject: a note is reinserted at
                // mSelectedPosition, a notebook is restored, a group is reloaded, and anything
                // else reloads the list.
                mSelectedObject ?: return
                if (mSelectedObject is ZNote) addNoteToGrid(mSelectedObject, mSelectedPosition)
                else if (mSelectedObject is ZNotebook) undoNotebookDelete(mSelectedObject as ZNotebook)
                else if (mSelectedObject is ZNoteGroup) undoNoteDeleteInGroup(mSelectedObject as ZNoteGroup)
                else getFavouriteObjects()
            }
            // The bottom options view toggles the host activity's bottom bar.
            R.id.bottom_more_options_view -> (mActivity as NoteBookActivity).showOrHideBottomBar()
        }
    }

}
