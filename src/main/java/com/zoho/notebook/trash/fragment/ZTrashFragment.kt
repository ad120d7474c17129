/*
 * Shows trashed notebooks and note groups in a grid and lets the user restore selected items,
 * erase them for good, or empty the whole trash, fetching more trashed items from the cloud as the
 * list is scrolled to its end. mItemList is the one backing list behind the adapter:
 * getTrashedObjects reloads it from the local store, addNewTrashList merges cloud pages into it,
 * and setAdapterToList pushes every change to the views. A tap reaches onSelect, which opens a
 * bottom sheet whose actions lead to handlePutBack, showDeleteDialog or the background tasks at
 * the end. PutBackObjects and TrashSelectedObjects change local records in doInBackground, save
 * them, send sync commands, and then refresh the list on the main thread. The cloud adapter
 * reloads the list after every delete or restore callback.
 */
package com.zoho.notebook.trash.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.activities.NoteCardMoveCopyActivity
import com.zoho.notebook.activities.TrashActivity
import com.zoho.notebook.db.NoteConstants
import com.zoho.notebook.fragments.BaseFragment
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.interfaces.AllFragInterface
import com.zoho.notebook.nb_core.models.zn.MixedModel
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.CustomTextView
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.MixedModelQueryManager
import com.zoho.notebook.nb_data.helper.isParentActive
import com.zoho.notebook.nb_data.helper.markParentStatusForGroup
import com.zoho.notebook.nb_data.helper.markAsUnTrash
import com.zoho.notebook.nb_data.helper.putBackTrashedNotebook
import com.zoho.notebook.nb_data.utils.MathUtils
import com.zoho.notebook.nb_data.utils.addLoading
import com.zoho.notebook.nb_data.utils.removeLoading
import com.zoho.notebook.nb_data.utils.addTrashedNoteGroupObject
import com.zoho.notebook.nb_data.utils.addTrashedNoteBookObject
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard
import com.zoho.notebook.trash.adapter.ZMixedModelAdapter
import com.zoho.notebook.trash.interfaces.MixedModelSelectionListener
import com.zoho.notebook.trash.util.ZTrashBottomSheetDialogFragment
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.u1.RatingListener
import com.zoho.notebook.widgets.DeleteAlert
import com.zoho.notebook.widgets.NonAdapterTitleTextView
import com.zoho.notebook.widgets.ProgressDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The adapter reports taps through the MixedModelSelectionListener methods; the RatingListener
 * method showRating is left empty.
 */
open class ZTrashFragment : BaseFragment(), RatingListener, MixedModelSelectionListener {

    /**
     * Only handlePutBack sets this, to true, and nothing in this class resets it, so it stays true
     * once any restore has been started.
     */
    var isDataModified: Boolean = false

    private var mAdapter: ZMixedModelAdapter? = null
    /**
     * Set each time a new adapter is built, and read by the span lookup so full-width rows cover
     * every column.
     */
    private var mColumnCount: Int = 0

    private var mRecyclerview: RecyclerView? = null
    private var mNoDataFoundTv: CustomTextView? = null
    private var mTrashItemContainer: View? = null

    private var mProgressDialog: ProgressDialog? = null

    private var mAllFragListener: AllFragInterface? = null

    private var emptyTrashMenuItem: MenuItem? = null

    private var mTitle: NonAdapterTitleTextView? = null

    private var mTrashRootContainer: View? = null

    /**
     * Cleared when a cloud page comes back with fewer than 20 items, which stops onReachLastItem
     * from asking for more; onError sets it again.
     */
    private var isEligibleForNextFetch = true
    /**
     * True from the moment onReachLastItem sends a cloud request until onTrashFetch or onError
     * runs, so scrolling can't start a second request at the same time.
     */
    private var isFetching = false

    /**
     * Cleared and refilled in place rather than reassigned; each change is followed by
     * setAdapterToList so the grid matches it.
     */
    private var mItemList = ArrayList<MixedModel>()

    /**
     * Built on the first onSelect; its action handler keeps a reference to this fragment so the
     * sheet's choices can call back into it.
     */
    private val mZTrashBottomSheet: ZTrashBottomSheetDialogFragment by lazy {
        ZTrashBottomSheetDialogFragment(ZTrashFragmentBottomSheetActions(this))
    }

    internal val mFunctionalHelper: FunctionalHelper by lazy {
        FunctionalHelper(mActivity)
    }
    /**
     * Registered in onResume and unregistered in onPause, so it only gets responses while the
     * screen is in the foreground.
     */
    private val mLockSessionBroadCast = ZTrashFragmentLockSessionBroadCast(this)

    /**
     * executeSyncResponse always hands this object to the base class, whatever argument it
     * receives, so every sync result for this screen arrives here.
     */
    internal var cloudAdapter: CloudAdapter = object : CloudAdapter() {
        // Fetching ends here: the flag is cleared, the loading row is removed, and then the new
        // page is merged. The loading row has to be gone before the merge, or it would be sorted
        // in among the real items.
        override fun onTrashFetch(noteGroupList: List<ZNoteGroup>, noteBookList: List<ZNotebook>): Boolean {
            isFetching = false
            removeLoadingObject()
            addNewTrashList(noteGroupList, noteBookList)
            return true
        }

        // Sync status is shown only when the host is NoteBookActivity.
        override fun newSyncStatus(isSyncing: Boolean): Boolean {
            if (isSyncing)
                (mActivity as? NoteBookActivity)?.setSyncNowButtonState(0)
            else
                (mActivity as? NoteBookActivity)?.updateLastSyncText()
            return true
        }

        // Drops the loading row and resets both paging flags so that the next scroll to the end
        // can try the request again.
        override fun onError(error_code: Int, requestType: Int, extra: Any?): Boolean {
            removeLoadingObject()
            setTrashDefaultValues()
            return super.onError(error_code, requestType, extra)
        }

        // This and the five callbacks after it ignore their arguments and reload the whole list
        // from the local store.
        override fun onGroupDelete(noteGroup: ZNoteGroup?, noteGroupRemoteId: String): Boolean {
            getTrashedObjects()
            return true
        }

        override fun onNoteDelete(note: ZNote?, noteRemoteId: String): Boolean {
            getTrashedObjects()
            return true
        }

        override fun onNoteBookDelete(notebook: ZNotebook?, remoteId: String): Boolean {
            getTrashedObjects()
            return true
        }

        override fun onGroupPutBack(noteGroup: ZNoteGroup?): Boolean {
            getTrashedObjects()
            return true
        }

        override fun onNoteRestore(note: ZNote?): Boolean {
            getTrashedObjects()
            return true
        }

        override fun onNoteBookRestore(notebook: ZNotebook?): Boolean {
            getTrashedObjects()
            return true
        }

        // Returns true without touching the list.
        override fun onNoteGroupFetch(noteGroup: ZNoteGroup?, noteList: List<ZNote>): Boolean {
            return true
        }

    }

    /**
     * Adds at most one loading row, and only when the list already holds at least as many items as
     * getSyncLimit returns for these arguments. For example, if that limit were 40, a list of 25
     * would get no loading row.
     */
    private fun addLoadingObject() {
        if (mItemList.any { it.isLoading() }) return
        if (mItemList.size >= CommonUtils.getSyncLimit(2,500, mActivity, (mActivity as BaseActivity).isInMultiWindowModeActive)) {
            mItemList.addLoading()
        }
    }

    private fun addNoteGroupObject(noteGroupsList: List<*>?) =
        mItemList.addTrashedNoteGroupObject(noteGroupsList)

    private fun addNotebookObject(notebookList: List<*>?) =
         mItemList.addTrashedNoteBookObject(notebookList)

    /**
     * Used on the offline path of TrashSelectedObjects. Only notebooks and note groups are deleted
     * here; any other type falls through and nothing happens. Nothing happens either if
     * getZNoteDataHelper returns null.
     */
    private fun deleteObjects(trashedObject: Any?, removeReference: Boolean) {
        getZNoteDataHelper()?.run {
            when (trashedObject) {
                is ZNotebook -> {
                    // Trashed notes and groups that point at this notebook get -1 as their
                    // notebook id before the notebook row is removed, so none of them keep an id
                    // that no longer exists.
                    if (removeReference) {
                        updateNotebookIdForTrashedNotes(trashedObject.id!!, -1)
                        updateNotebookIdForTrashedNoteGroup(trashedObject.id!!, -1)
                    }
                    removeNotebook(trashedObject)
                }
                is ZNoteGroup -> {
                    removeNoteGroup(trashedObject)
                }
            }
        }
    }


    /**
     * Empties the list at once, then refills it in onFinish with the trashed models the query
     * manager returns. Cloud results added later by addNewTrashList are merged on top of this
     * local set.
     */
    fun getTrashedObjects() {
        mItemList.clear()
        MixedModelQueryManager(getZNoteDataHelper(), object : MixedModelQueryManager.MixedModelQueryListener{
            override fun onStart() {

            }

            override fun onFinish(modelList: ArrayList<MixedModel>) {
                // Cleared again so that items added between the call and the result are not shown
                // twice.
                mItemList.clear()
                mItemList.addAll(modelList)
                if (mItemList.isEmpty()) {
                    // An empty local trash asks the cloud for its first page (offset 0); that
                    // answer comes in through onTrashFetch.
                    sendSyncCommand(500, -1, 0, false)
                }
                setAdapterToList()
            }

        }).getTrashedMixedModels()
    }

    /**
     * Decides from the first selected item alone whether items can return to where they were. If
     * that item's notebook or parent is gone, every selected item goes to the move screen so the
     * user can choose a destination; otherwise PutBackObjects restores them in place.
     */
    internal fun handlePutBack() {
        isDataModified = true
        // With selection [3, 7], position 3 decides the route; with no selection, position 0 is
        // used.
        val firstIndex = mAdapter?.getSelectedList()?.takeIf { it.isNotEmpty() }?.get(0) ?: 0
        val mixedModel = mItemList[firstIndex]
        val firstModelObj = mixedModel.getModelObj()
        val shouldMoveToDefaultNotebook = when (firstModelObj) {
            is ZNote -> {
                // Reloaded so the notebook id checked below is the stored value, not a stale copy.
                firstModelObj.refresh()
                // A note with no positive notebook id has nowhere to go back to, so it counts as
                // needing a move.
                if (firstModelObj.notebookId > 0) {
                    getZNoteDataHelper().isNotebookRemovedOrTrashed(firstModelObj.notebookId)
                } else {
                    true
                }
            }
            is ZNoteGroup -> {
                isGroupRemovedOrTrashed(firstModelObj)
            }
            else -> false
        }
        if (shouldMoveToDefaultNotebook) {
            val moveIntent = Intent(mActivity, NoteCardMoveCopyActivity::class.java)
            // Every selected note or group writes its id into the same intent under a fixed key.
            mAdapter?.getSelectedList()?.forEach { pos ->
                val model = mItemList[pos].getModelObj()
                model?.apply {
                    when (model) {
                        is ZNote -> {
                            moveIntent.putExtra("noteId", model.notegroupId)
                        }
                        is ZNoteGroup -> {
                            moveIntent.putExtra("noteGroupId", model.id)
                        }
                    }
                }
            }
            // Selection is cleared before the move screen opens; onActivityResult then reloads the
            // list when the move succeeds.
            mAdapter?.clearSelectedList()
            Analytics.logEvent(ZAEvents.TRASH.RECOVER_MOVE_ATTEMPTED)
            moveIntent.putExtra("noteIsMove", true)
            // -1 is sent as the notebook id for the move screen, and moveFromTrash tells it where
            // the items come from.
            moveIntent.putExtra("notebookId", -1L)
            moveIntent.putExtra("moveFromTrash", true)
            startActivityForResult(moveIntent, NoteConstants.NOTE_MOVE_COPY_ACTIVITY_REQUEST_CODE)
            mActivity.overridePendingTransition(
                R.anim.add_note_bottom_in,
                R.anim.stay
            )
            onSelectedItemCount(0)
        } else {
            PutBackObjects().execute()
        }
    }

    /**
     * Returns true when the group can't go back to its old place. That is the case when
     * parentStatus is non-zero, when its previous parent group is no longer active, or when its
     * notebook is missing, removed or trashed. For example, a group whose one note has
     * prevnotegroupId 12, where group 12 is inactive, returns true before the notebook is checked.
     */
    private fun isGroupRemovedOrTrashed(zNoteGroup: ZNoteGroup): Boolean {
        zNoteGroup.refresh()
        if (zNoteGroup.parentStatus != 0) {
            return true
        }
        var prevGroupId: Long? = 0L
        // Groups with createdBy 1 use their own parentId. Other groups use the previous group of
        // their only note, and a group with zero or several notes gets 0, which skips the parent
        // check.
        if (zNoteGroup.createdBy == 1) {
            prevGroupId = zNoteGroup.parentId
        } else {
            prevGroupId = zNoteGroup.allNotes?.takeIf { it.isNotEmpty() }?.run {
                if (size == 1) {
                    this[0].prevnotegroupId
                } else {
                    0L
                }
            } ?: 0L
        }
        // A null id becomes 0, which also skips the parent check.
        if (prevGroupId == null) prevGroupId = 0L
        if (prevGroupId > 0) {
            if (!getZNoteDataHelper().isParentActive(prevGroupId)) return true
        }
        // A null or non-positive notebook id means there is no notebook to return to, so the
        // result is true.
        return if (zNoteGroup.notebookId != null && zNoteGroup.notebookId > 0) {
            getZNoteDataHelper().isNotebookRemovedOrTrashed(zNoteGroup.notebookId)
        } else {
            true
        }
    }

    /**
     * Returns false for types other than notes and groups, and also when the helper or its answer
     * is null.
     */
    private fun isNotebookTrashed(any: Any?) =
        when(any) {
            is ZNote -> {
                getZNoteDataHelper()?.isNotebookTrashed(any.notebookId)
            }
            is ZNoteGroup -> {
                getZNoteDataHelper()?.isNotebookTrashed(any.notebookId.toLong())
            }
            else -> false
        } ?: false

    /**
     * Runs every time the scroll listener sees the end of the list. It asks for the next cloud
     * page only when the user is logged in, the base class allows a cloud fetch, no request is in
     * flight, and the last page was full.
     */
    private fun onReachLastItem() {
        if (AccountUtil().isLoggedIn() && isEligibleToFetchFromCloud() && !isFetching && isEligibleForNextFetch) {
            isFetching = true
            // The current item count is used as the offset, so the cloud returns items after those
            // already shown.
            val offset = mAdapter?.itemCount!!
            sendSyncCommand(500, -1, offset, false)
            addLoadingObject()
            // The loading row is shown after a one second delay instead of at once.
            Handler().postDelayed({
                setAdapterToList()
            }, 1000)
        }
    }

    private fun removeLoadingObject() {
        mItemList.removeLoading()
        setAdapterToList()
    }

    /**
     * Saves notebooks first, then note groups, then notes. Nothing is saved when
     * getZNoteDataHelper returns null, and empty lists are skipped.
     */
    private fun saveBulkData(mNoteList: List<ZNote>, mNgList: List<ZNoteGroup>, mNbList: List<ZNotebook>){
        getZNoteDataHelper()?.run {
            mNbList.takeIf { it.isNotEmpty()}?.run {
                for(models in mNbList) {
                    saveNoteBook(models)
                }
            }
            mNgList.takeIf { it.isNotEmpty()}?.run {
                for(models in mNgList) {
                    saveNoteGroup(models)
                }
            }
            mNoteList.takeIf { it.isNotEmpty()}?.run {
                for(models in mNoteList) {
                    saveNote(models)
                }
            }
        }
    }

    /**
     * Takes the title view from whichever host activity is attached. In NoteBookActivity the book
     * title is hidden when the trash title isn't showing. The title is then disabled and set to
     * the trash string.
     */
    private fun setActionBar() {
        when (mActivity) {
            is NoteBookActivity -> {
                mTitle = (mActivity as NoteBookActivity).toolTitle
                if (mTitle == null || mTitle?.visibility != View.VISIBLE) {
                    (mActivity as NoteBookActivity).toolBookTitle.visibility = View.GONE
                }
            }
            is TrashActivity -> mTitle = (mActivity as TrashActivity).toolTitle
        }
        mTitle?.run {
            isEnabled = false
            setText(getString(R.string.CONSTANTS_TRASH))
            if (visibility != View.VISIBLE) {
                // In right-to-left layouts the title is shown 200 ms later; in other layouts it is
                // shown at once.
                if (CommonUtils.getLayoutDirection(mActivity) == View.LAYOUT_DIRECTION_RTL) {
                    Handler().postDelayed(
                        Runnable {
                            visibility = View.VISIBLE
                        }, 200
                    )
                } else {
                    visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * Shows either the grid or the no-data text, depending on whether the list is empty. The first
     * call, and any call after mAdapter is set to null, builds a new adapter and grid with the
     * current column count. Other calls only notify the existing adapter. Configuration and
     * multi-window changes set mAdapter to null to force that rebuild.
     */
    private fun setAdapterToList() {
        if (!mItemList.isEmpty()) {
            setViewGone(mNoDataFoundTv)
            setViewVisible(mTrashItemContainer)
        } else {
            setViewVisible(mNoDataFoundTv)
            setViewGone(mTrashItemContainer)
        }
        mAdapter?.run {
            notifyDataSetChanged()
        } ?: run {
            mAdapter = ZMixedModelAdapter(mActivity, mItemList, this, 4)
            mColumnCount =
                DisplayUtils.getColumnCount(mActivity, (mActivity as BaseActivity).isInMultiWindowModeActive)
            val layoutManager = GridLayoutManager(context, mColumnCount)
            layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                // With 3 columns, a row whose view type is 4 spans all 3 columns and any other row
                // spans 1. When there is no adapter, every row spans the full width.
                override fun getSpanSize(position: Int): Int {
                    return mAdapter?.run {
                        // view type 4 takes the whole row
                        if (getViewType(position) == 4) mColumnCount else 1
                    } ?: mColumnCount
                }
            })
            mRecyclerview?.let {
                it.layoutManager = layoutManager
                it.adapter = mAdapter
            }
        }
        // The empty-trash action is offered only while there is something to erase.
        emptyTrashMenuItem?.isVisible = mItemList.isNotEmpty()
    }

    private fun setTrashDefaultValues() {
        isFetching = false
        isEligibleForNextFetch = true
    }

    private fun setViewGone(view: View?){
        view?.visibility = View.GONE
    }

    private fun setViewVisible(view: View?) {
        view?.visibility = View.VISIBLE
    }

    /**
     * The argument is ignored: this fragment's own cloudAdapter and level 1 are always passed on.
     */
    override fun executeSyncResponse(cloudAdapter: CloudAdapter?, DebugLevel: Int) {
        super.executeSyncResponse(this.cloudAdapter, 1)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBar()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list is reloaded only after a successful return from the move screen that
        // handlePutBack opened, and only when it returned data.
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == NoteConstants.NOTE_MOVE_COPY_ACTIVITY_REQUEST_CODE) {
            getTrashedObjects()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept only when the host implements AllFragInterface; otherwise the listener stays null.
        if (context is AllFragInterface) {
            mAllFragListener = context
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The adapter is dropped so setAdapterToList rebuilds the grid with a column count that
        // fits the new configuration.
        mAdapter = null
        setAdapterToList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        var animation = super.onCreateAnimation(transit, enter, nextAnim)
        // When the base class gives no animation, the requested resource is loaded directly.
        if (animation == null && nextAnim != 0) {
            animation = AnimationUtils.loadAnimation(mActivity, nextAnim)
        }
        animation?.run {
            // The view is put on a hardware layer while it animates, and the listener gets the
            // enter flag and this fragment.
            view?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            setAnimationListener(ZTrashFragmentOnCreateAnimation(enter, this@ZTrashFragment))
        }
        // Shown without an enter animation, the screen has come in at once.
        if (animation == null && enter) onLoad()
        return animation
    }

    /**
     * Clears any items already in the menu, then inflates the trash menu. The empty-trash item
     * starts hidden until setAdapterToList finds items.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.trash_menu, menu)
        emptyTrashMenuItem = menu.findItem(R.id.action_empty_trash)
        emptyTrashMenuItem?.isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ztrash_fragment, container, false)
    }

    /**
     * Releases the grid and adapter along with the view, so a later view gets a fresh adapter from
     * setAdapterToList.
     */
    override fun onDestroyView() {
        mRecyclerview?.adapter = null
        mAdapter = null
        mRecyclerview = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding empties the list so nothing stale is shown; showing the fragment again reloads it
        // from the local store.
        if (isHidden) {
            mItemList.clear()
            mAdapter?.notifyDataSetChanged()
        } else {
            getTrashedObjects()
        }
    }

    override fun onSelectedItemCount(position: Int) {
    }

    fun onLoad() {
        getTrashedObjects()
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        mAdapter = null
        setAdapterToList()
    }

    /**
     * The empty-trash action opens the confirmation with type 101; the base class result is
     * returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_empty_trash) {
            showDeleteDialog(101)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        Analytics.logScreenOut("TRASH")
        unRegisterForLockResponse(mLockSessionBroadCast)
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen("TRASH")
        registerForLockResponse(mLockSessionBroadCast)
    }

    /**
     * The position is marked as selected before the bottom sheet opens, so the sheet's actions
     * work on that selection.
     */
    override fun onSelect(pos: Int) {
        mAdapter?.setSelection(pos)
        mZTrashBottomSheet.show((mActivity as BaseActivity).supportFragmentManager,
            "ZTRASH")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecyclerview = view.findViewById(R.id.id_recyclerview)
        mNoDataFoundTv = view.findViewById(R.id.id_no_data_found_tv)
        mTrashItemContainer = view.findViewById(R.id.id_trash_item_container)
        mTrashRootContainer = view.findViewById(R.id.note_book_fragment_relative_layout)
        // Not cancellable: the background tasks and trashAllObjects dismiss it themselves when
        // they finish.
        mProgressDialog = ProgressDialog(mActivity, R.style.AppProgressDialogTheme).apply {
            setCancelable(false)
        }
        mRecyclerview?.addOnScrollListener(OnScrollListener())
    }

    /**
     * Always passes true, whatever state change is reported.
     */
    override fun setCanRegisterSyncCommunicator(stateChange: Boolean) {
        super.setCanRegisterSyncCommunicator(true)
    }

    override fun showRating() {
    }


    /**
     * Merges one cloud page into the current list. Items already in the list are filtered out, the
     * rest are added, the list is sorted, and the grid is refreshed.
     */
    fun addNewTrashList(noteGroupList: List<*>?, notebookList: List<*>?) {
        // a full page of results means more may be left to fetch
        isEligibleForNextFetch = (noteGroupList?.size ?: 0) + (notebookList?.size ?: 0) >= 20
        noteGroupList?.takeIf { it.isNotEmpty() }?.run {
           addNoteGroupObject(NBUtil.removeTrashDuplicateElements(mItemList, noteGroupList))
        }
        notebookList?.takeIf { it.isNotEmpty() }?.run {
            addNotebookObject(NBUtil.removeTrashDuplicateElements(mItemList, notebookList))
        }
        if (!mItemList.isEmpty()) {
            MathUtils.quickSort(mItemList)
        }
        setAdapterToList()
    }

    fun clearSelectionList() = mAdapter?.clearSelectedList()

    fun refreshActionBar() {
        setActionBar()
    }

    /**
     * Uses the theme's colorPrimary for the background, with the given color resource as the
     * fallback.
     */
    fun setDarkOrLightTheme() {
        mTrashRootContainer?.background =
            ColorDrawable(ColorUtil.getColorByThemeAttr(
                mActivity,
                R.attr.colorPrimary,
                R.color.application_container_background_color)
            )
    }

    /**
     * Shows nothing when there is no adapter. The type is passed to the confirm handler together
     * with the fragment and the adapter, so the handler can act on the current selection.
     */
    fun showDeleteDialog(type: Int){
        mAdapter?.run {
            DeleteAlert(
                mActivity,
                resources.getString(R.string.COM_NOTEBOOK_DELETE),
                resources.getString(R.string.COM_NOTEBOOK_TRASH_ERASE_ALERT),
                resources.getString(R.string.COM_NOTEBOOK_DELETE),
                resources.getString(R.string.COM_NOTEBOOK_CANCEL),
                true,
                ZTrashFragmentDeleteConfirm(type, this@ZTrashFragment, this)
            )
        }
    }

    /**
     * Shows the progress dialog, runs the erase work on the IO dispatcher, and then clears the
     * selection and the list on the main thread. The coroutine is tied to the view's lifecycle, so
     * it is cancelled if the view is destroyed first.
     */
    fun trashAllObjects()
    {
        mProgressDialog?.show()
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                ZTrashFragmentTrashAllObjectsWork(this@ZTrashFragment)
            }
            mProgressDialog?.dismiss()
            mAdapter?.clearSelectedList()
            onSelectedItemCount(0)
            mItemList.clear()
            setAdapterToList()
        }
    }

    /**
     * Reports the end of the list on every scroll event that has the last item on screen. For
     * example, 6 visible children starting at position 14 of 20 items gives 20 >= 20, so the end
     * is reported. Repeated calls are stopped by the guards in onReachLastItem.
     */
    inner class OnScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            recyclerView.layoutManager?.run {
                if (this is GridLayoutManager) {
                    val visibleItemCount = childCount
                    val totalItemCount = itemCount
                    val firstVisibleItemPosition = findFirstVisibleItemPosition()
                    if ((visibleItemCount + firstVisibleItemPosition >= totalItemCount)) {
                        onReachLastItem()
                    }
                }
            }
        }
    }

    /**
     * Pairs a sync type code with an object id for the commands sent after the local changes.
     */
    private fun getSparseObject(type : Int, id: Long) = SparseSupport().apply {
        this.type = type
        this.id = id
    }

    /**
     * Erases the selected items. When the user is logged in or drive backup is on, each item is
     * marked as removed locally, saved, and sent as a sync command. Otherwise the items are simply
     * deleted from the local store. The list is reloaded afterwards either way.
     */
    inner class TrashSelectedObjects : AsyncTask<Void?, Void?, Void?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            mProgressDialog?.show()
        }

        override fun doInBackground(vararg params: Void?): Void? {
            if (AccountUtil().isLoggedIn() || NoteBookApplication.getInstance().userPreferences?.isDriveBackupEnabled!!) {
                val notebookList : MutableList<ZNotebook> = mutableListOf()
                val notequestList : MutableList<ZWhiteBoard> = mutableListOf()
                val noteGroupList = mutableListOf<ZNoteGroup>()
                val noteList = mutableListOf<ZNote>()
                val sparseObjectList = SparseArray<SparseSupport>()
                mAdapter?.getSelectedList()!!.forEach { pos ->
                    if (pos < mItemList.size) {
                        val modelObj = mItemList[pos].getModelObj()
                        when (modelObj) {
                            is ZNotebook -> {
                                getZNoteDataHelper()?.run {
                                    updateNotebookIdForTrashedNotes(modelObj.id!!, -1)
                                    updateNotebookIdForTrashedNoteGroup(modelObj.id!!, -1)
                                    setRemoveDestructiveStatusToZNoteBook(modelObj)
                                    updateTrashInViewPojo(false, true, 3, modelObj.id!!)
                                    // The SparseArray is keyed by list position, so each selected
                                    // item gets exactly one command. The commands are sent in
                                    // order of ascending position.
                                    sparseObjectList.put(pos, getSparseObject(507, modelObj.id.toLong()))
                                    notebookList.add(modelObj)
                                }
                            }
                            is ZWhiteBoard -> {
                                getZNoteDataHelper()?.run {
                                    markAsRemoved(modelObj)
                                    sparseObjectList.put(pos, getSparseObject(513, modelObj.id!!))
                                    notequestList.add(modelObj)
                                }
                            }
                            is ZNoteGroup -> {
                                val groupNotes = modelObj.allNotes
                                // A group with exactly one note is erased as that note: the note
                                // gets the removal status and its own command, and the group is
                                // marked removed. Groups with several notes, or with createdBy 1,
                                // are erased as a group. An empty group with any other createdBy
                                // is left untouched.
                                if (groupNotes.size == 1) {
                                    val note = groupNotes[0]
                                    getZNoteDataHelper()?.setRemoveDestructiveStatusToZNote(note)
                                    getZNoteDataHelper()?.updateTrashInViewPojo(false, true, 1, note.id!!)
                                    sparseObjectList.put(pos, getSparseObject(506, note.id.toLong()))
                                    noteList.add(note)
                                    modelObj.setRemoved(true)
                                    noteGroupList.add(modelObj)
                                } else {
                                    if (groupNotes.size > 1 || modelObj.createdBy == 1) {
                                        getZNoteDataHelper()?.setRemoveDestructiveStatusToZNoteGroup(modelObj)
                                        getZNoteDataHelper()?.updateTrashInViewPojo(false, true, 2, modelObj.id!!)
                                        sparseObjectList.put(pos, getSparseObject(508, modelObj.id.toLong()))
                                        noteGroupList.add(modelObj)
                                    }
                                }
                            }
                        }
                    }
                }
                // Local records are saved before the sync commands go out.
                saveBulkData(noteList, noteGroupList, notebookList)
                for (i in 0 until sparseObjectList.size()) {
                    val syncCommand = sparseObjectList.valueAt(i)
                    sendSyncCommand(syncCommand.type, syncCommand.id)
                }
            } else {
                mAdapter?.getSelectedList()!!.forEach { pos ->
                    if (pos in 0 until mItemList.size) {
                        val mixedModel = mItemList[pos]
                        deleteObjects(mixedModel.getModelObj(), true)
                    }
                }
            }
            return null
        }

        /**
         * Clears the selection and reloads from the local store, so erased items drop out of the
         * grid.
         */
        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            mAdapter?.clearSelectedList()
            onSelectedItemCount(0)
            getTrashedObjects()
            mProgressDialog?.dismiss()
        }
    }

    /**
     * Restores the selected items, saves them, moves anything whose notebook is still trashed into
     * the default notebook, and sends the sync commands. The restored items are then removed from
     * the shown list without a reload.
     */
    inner class PutBackObjects : AsyncTask<Void?, Void?, Void?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            mProgressDialog?.show()
        }

        override fun doInBackground(vararg params: Void?): Void? {
            val notebookList : MutableList<ZNotebook> = mutableListOf()
            val notebookRequestList : MutableList<ZWhiteBoard> = mutableListOf()
            val noteGroupList = ArrayList<ZNoteGroup>()
            val noteList = ArrayList<ZNote>()
            val sparseObjectList = SparseArray<SparseSupport>()
            mAdapter?.getSelectedList()!!.forEach { pos ->
                if (pos < mItemList.size) {
                    var modelObj = mItemList[pos].getModelObj()
                    when (modelObj) {
                        is ZNotebook -> {
                            getZNoteDataHelper()?.setUnTrashDestructiveStatusToZNoteBook(modelObj)
                            sparseObjectList.put(pos, getSparseObject(504, modelObj.id!!))
                            notebookList.add(modelObj)
                            getZNoteDataHelper()?.putBackTrashedNotebook(modelObj)
                        }
                        is ZNoteGroup -> {
                            // A group with createdBy 1 is restored together with its parent status
                            // and every note in it. Each note is cleared of its removed and
                            // trashed flags.
                            if (modelObj.createdBy == 1) {
                                modelObj.setDirty(true)
                                getZNoteDataHelper()?.setUnTrashDestructiveStatusToZNoteGroup(modelObj)
                                sparseObjectList.put(pos, getSparseObject(503, modelObj.id.toLong()))
                                getZNoteDataHelper()?.markParentStatusForGroup(0, modelObj.id, 0, noteGroupList, true)
                                noteGroupList.add(modelObj)
                                modelObj.allNotes.forEach {
                                    it.setRemoved(false)
                                    it.setTrashed(false)
                                    noteList.add(it)
                                }
                                getZNoteDataHelper()?.markAsUnTrash(modelObj, noteGroupList, noteList)
                            } else {
                                // A single-note group is restored by walking the note's
                                // previous-group chain up to the nearest group that is neither
                                // trashed nor removed. For example, previous group 12 is trashed
                                // with parent 5, and group 5 is active: the note moves to group 5,
                                // and group 5 is the one marked as restored. When the chain
                                // reaches a missing group or id 0, the note stays in its own
                                // group.
                                val modelNoteList = modelObj.getAllNotes()
                                if (modelNoteList?.size == 1) {
                                    val note = modelObj.getAllNotes()[0]
                                    // walk up to the nearest parent group that is still active
                                    var parentLongId = note.prevnotegroupId ?: 0L
                                    var hasReachedFirstParent = false
                                    while (!hasReachedFirstParent && parentLongId > 0) {
                                        val parentGroup = getZNoteDataHelper().getNoteGroupForId(parentLongId)
                                        if (parentGroup != null && parentGroup.getTrashed() != true && parentGroup.getRemoved() != true) {
                                            note.notegroupId = parentGroup.id
                                            note.prevnotegroupId = 0L
                                            modelObj = parentGroup
                                            hasReachedFirstParent = true
                                        } else if (parentGroup != null) {
                                            // A parentId of 0 ends the walk.
                                            parentLongId = parentGroup.parentId.toLong()
                                        } else {
                                            hasReachedFirstParent = true
                                        }
                                    }
                                    note.setDirty(true)
                                    getZNoteDataHelper()?.setUnTrashDestructiveStatusToZNote(note)
                                    sparseObjectList.put(pos, getSparseObject(502, note.id.toLong()))
                                    noteList.add(note)
                                    (modelObj as ZNoteGroup).setDirty(true)
                                    modelObj.setRemoved(false)
                                    modelObj.setTrashed(false)
                                    noteGroupList.add(modelObj)
                                }
                            }
                        }
                        is ZWhiteBoard -> {
                            getZNoteDataHelper()?.setUnTrashDestructiveStatusToZWhiteBoard(modelObj)
                            sparseObjectList.put(pos, getSparseObject(514, modelObj.id!!))
                            notebookRequestList.add(modelObj)
                        }
                    }
                }
            }
            saveBulkData(noteList, noteGroupList, notebookList)

            // Groups and notes whose notebook is still trashed are moved into the default
            // notebook; when there is no default notebook they stay where they are.
            noteGroupList.forEach { trashedGroup ->
                if (isNotebookTrashed(trashedGroup)) {
                    val defaultNotebook = getZNoteDataHelper()?.defaultNoteBook
                    defaultNotebook?.run {
                        getZNoteDataHelper()?.moveNoteGroup(trashedGroup, this)
                    }
                }
            }
            noteList.forEach { trashedNote ->
                if (isNotebookTrashed(trashedNote)) {
                    val defaultNotebook = getZNoteDataHelper()?.defaultNoteBook
                    defaultNotebook?.run {
                        getZNoteDataHelper()?.moveNoteCard(trashedNote, this, false)
                    }
                }
            }
            // Local restores always happen; sync commands are sent only when the user is logged in
            // or drive backup is on.
            if (AccountUtil().isLoggedIn() || NoteBookApplication.getInstance().userPreferences?.isDriveBackupEnabled!!) {
                for (i in 0 until sparseObjectList.size()) {
                    val syncCommand = sparseObjectList.valueAt(i)
                    if (syncCommand != null) {
                        sendSyncCommand(syncCommand.type, syncCommand.id)
                    }
                }
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            onSelectedItemCount(0)
            mProgressDialog?.dismiss()
            // The restored items are removed by object from a copy of the list. The positions are
            // read from mItemList before it is refilled, so each position still points to the item
            // that was selected.
            val temp = ArrayList(mItemList)
            mAdapter?.getSelectedList()!!.forEach {
                if(it >= 0 && it < mItemList.size) {
                    temp.remove(mItemList[it])
                }
            }
            this@ZTrashFragment.mItemList.clear()
            this@ZTrashFragment.mItemList.addAll(temp)
            NoteBookActivity.updateWidget()
            setAdapterToList()
            // The selection is cleared last, because the loop above still needs the selected
            // positions.
            mAdapter?.clearSelectedList()
        }
    }

    /**
     * Holds one pending sync command: a type code and the id of the object it applies to.
     */
    inner class SparseSupport {
        var type = 0
        var id : Long = 0
    }
}
