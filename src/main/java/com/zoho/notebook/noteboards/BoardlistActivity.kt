/*
 * Shows one note board as a horizontal DragBoardView whose columns are the entries of mData.
 * onCreate wires the adapter, applies the cover or colour, and calls loadBoardlists to fetch a
 * page of lists. Each list's cards are then fetched by loadBoardlistResources, written back into
 * its mData entry and followed by notifyItemChanged. Results from note creation, file picking and
 * opened notes return through onActivityResult, which adds a new note to the list at
 * createdBoardListPosition or refreshes the affected list. The top-level functions below are
 * module-internal helpers that call into the activity.
 */
package com.zoho.notebook.noteboards

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.obvotec.viewmodel.getBoardListDetails
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.ActivityBoardlistBinding
import com.zoho.notebook.export_import.ZNELEngine
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_sync.sync.mvvm.base.BoardLists
import com.zoho.notebook.nb_sync.sync.mvvm.base.Filter
import com.zoho.notebook.note_boards.ZNoteboardsViewModel
import com.zoho.notebook.noteboards.dragboardview.DragBoardView
import com.zoho.notebook.noteboards.dragboardview.DragColumn
import com.zoho.notebook.sort.ZSortByBottomSheet
import com.zoho.notebook.sort.ZSortByBottomSheetListener
import com.zoho.notebook.widgets.CreateAlert
import com.zoho.notebook_api_kit.response.BoardListsModel
import com.zoho.notebook_api_kit.response.FilterModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A note board: its board lists as columns of note cards, side by side on a horizontal board.
 * Cards are dragged between lists and lists along the board; each list loads its own cards.
 */
class BoardlistActivity : BaseActivity() {

    lateinit var binding: ActivityBoardlistBinding
    lateinit var zNoteboardsViewModel: ZNoteboardsViewModel
    lateinit var mBoardlistAdapter: BoardListAdapter
    lateinit var dragBoardView: DragBoardView
    lateinit var mHorizontalRecyclerView: RecyclerView

    /**
     * Columns shown by the board. Entries are replaced by index and the adapter is told with
     * notifyItemChanged. Every entry must be a BoardList, because loadBoardlistResources casts
     * them.
     */
    val mData = ArrayList<DragColumn>()
    var insideNoteBoardList = ArrayList<BoardLists>()
    /**
     * Start index sent with the request for board lists; loadBoardlists asks for 20 at a time.
     */
    var boardlistOffset = 0
    var isFromSharedWithMe = false
    var isFavorite = false
    /**
     * When true, leaving the screen sets RESULT_OK for the caller.
     */
    var isNeedToRefresh = false
    /**
     * Index in mData of the list a note is being created for. It picks the list that receives the
     * new note and, when no list was clicked, the list refreshed after a result.
     */
    var createdBoardListPosition: Int? = null
    var lastClickedNoteBoardListPosition: Int? = null
    /**
     * List whose note was opened. onActivityResult prefers it over createdBoardListPosition and
     * clears it after asking for the list's details.
     */
    var lastClickedNoteBoardList: BoardList? = null
    var bgImageView: ImageView? = null
    var bgColor = Color.WHITE

    private var mFunctionalHelper: FunctionalHelper? = null
    val functionalHelper: FunctionalHelper?
        get() {
            if (mFunctionalHelper == null) mFunctionalHelper = FunctionalHelper(this)
            return mFunctionalHelper
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBoardlistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isFromSharedWithMe = intent.getBooleanExtra("isSharedWithMe", false)
        isFavorite = intent.getBooleanExtra("isFavourite", false)
        zNoteboardsViewModel = ViewModelProvider(this)[ZNoteboardsViewModel::class.java]

        dragBoardView = binding.layoutMain
        mHorizontalRecyclerView = dragBoardView.recyclerView
        mBoardlistAdapter = BoardListAdapter(this, this, isFromSharedWithMe, supportFragmentManager)
        mBoardlistAdapter.setData(mData)
        mBoardlistAdapter.setBoardlistListener(BoardlistActivityListener(this))
        dragBoardView.setHorizontalAdapter(mBoardlistAdapter)

        setActionBar()
        val coverId = intent.getStringExtra("noteboard_cover_id")
        // A cover image wins over the colour: the colour extra is read only when there is no cover
        // id. Color.parseColor throws IllegalArgumentException on an unparsable string.
        if (!coverId.isNullOrEmpty()) {
            updateBackgroundImage(coverId)
        } else {
            intent.getStringExtra("noteboard_color")?.let { color ->
                bgColor = Color.parseColor(color)
                zNoteboardsViewModel.setBackGroundColor(color, 0)
                binding.root.setBackgroundColor(bgColor)
                setActionBarColor(bgColor)
            }
        }

        // Add list asks for the new list's name; the list is made on the server and shown as the last column.
        binding.addListButton.setOnClickListener {
            val alert = CreateAlert(this)
            alert.setCustomAlertListener(object : CreateAlert.CustomAlertListener {
                override fun onYes(title: String) { lifecycleScope.launch { createBoardListOnYes(title.trim()) } }
                override fun onNo() {}
                override fun onDismiss() {}
            })
            alert.showAlertDialog(this)
        }
        // A list pushed by the view model is reloaded with sync false, so no dialog is opened, but
        // the default needLoaderRemoval still hides one already shown.
        zNoteboardsViewModel.refreshList.observe(this) { loadBoardlistResources(it, false) }
        zNoteboardsViewModel.showProgressDialog.observe(this) { showProgressDialog() }
        loadBoardlists()
    }

    /** Loads the next page of the board's lists; each list then loads its cards. */
    private fun loadBoardlists() {
        // Without a noteboard id, nothing is fetched and no dialog is shown.
        val noteboardId = intent.getStringExtra("noteboard_id") ?: return
        showProgressDialog()
        lifecycleScope.launch(Dispatchers.IO) {
            // Arguments are the offset, a page of 20 and the Custom sort. A null response and the
            // failure callback both hide the dialog on the main thread. A non-null response is
            // handed to BoardlistsLoader without hiding the dialog here.
            zSyncVM.zSyncUseCase.syncManager.getInsideNoteBoardList(noteboardId, boardlistOffset, 20, "Custom", { response ->
                if (response != null) BoardlistsLoader(this@BoardlistActivity).execute(response)
                else withContext(Dispatchers.Main) { hideProgressDialog() }
            }, {
                withContext(Dispatchers.Main) { hideProgressDialog() }
            })
        }
    }

    /**
     * Null fields become empty defaults: a model with no id, name or filters yields boardlistId
     * "", name "", an empty filter list and times of 0.
     */
    fun toBoardList(model: BoardListsModel): BoardLists = BoardLists(
        model.boardListId ?: "",
        model.boardListType ?: "",
        model.createdTimeLong ?: 0L,
        model.filterExpression ?: "",
        model.filters?.map { it.toFilter() } ?: emptyList(),
        model.modifiedTimeLong ?: 0L,
        model.name ?: "",
        model.noteboardId ?: "",
        model.sortColumn ?: ""
    )

    /** Puts the fetched details of a board list in place of the shown one and reloads its cards. */
    fun loadBoardListItem(boardLists: BoardLists?, activity: BoardlistActivity, boardList: BoardList) {
        if (boardLists == null) return
        // The shown entry is found by equality with boardList. If it is gone, mData is left alone
        // but the cards are still fetched, since loadBoardlistResources finds its column by id.
        val index = activity.mData.indexOf(boardList)
        val updated = boardList.copy(boardLists = boardLists, filtersList = boardLists.filters)
        if (index != -1) activity.mData[index] = updated
        activity.loadBoardlistResources(updated, false)
    }

    /** Fetches the cards of one board list in its sort order and shows them in its column. */
    fun loadBoardlistResources(boardList: BoardList, sync: Boolean, needLoaderRemoval: Boolean = true) {
        val lists = boardList.boardLists
        if (sync) showProgressDialog()
        lifecycleScope.launch {
            // Shared boards use their own call, which takes no sort column.
            val resources = if (isFromSharedWithMe) {
                zNoteboardsViewModel.getSharedBoardListResources(lists.boardlistId, lists.noteboardId)
            } else {
                zNoteboardsViewModel.getBoardListResources(lists.sortColumn, lists.noteboardId, lists.boardlistId)
            }
            // Each card gets mData as well as its resource; a null response gives no cards.
            val items = resources?.boardResources?.map { NotecardModel(mData, it) } ?: emptyList()
            // Matched by boardlistId rather than by equality, so a column replaced since the call
            // began is still found.
            val index = mData.indexOfFirst { (it as BoardList).boardLists.boardlistId == lists.boardlistId }
            if (index != -1) {
                // The server's count is used when present, otherwise the number of cards: 3 cards
                // with a null count give totalCount 3.
                mData[index] = (mData[index] as BoardList).copy(totalCount = resources?.totalCount ?: items.size, itemList = items)
                mBoardlistAdapter.notifyItemChanged(index)
            }
            // Only sync false together with needLoaderRemoval false leaves the dialog as it is.
            if (needLoaderRemoval || sync) hideProgressDialog()
        }
    }

    fun handleSortBy(boardList: BoardList, initialSortType: Int) {
        // The position is taken when the sheet opens and used unchanged when a sort is picked.
        val position = mData.indexOf(boardList)
        // Type 7 keeps the pick for its listener (a list's sort is kept on the server), starting from the list's own sort.
        functionalHelper?.showSortByActivity(this, 7, ZSortByBottomSheet.CURRENT_SCREEN_BOARDLIST, object : ZSortByBottomSheetListener {
            override fun onSortPreferenceModified(sortBy: Int) {
                lifecycleScope.launch {
                    refreshItems(sortBy, position, boardList, boardList.boardLists.noteboardId, boardList.boardLists.boardlistId)
                }
            }

            override fun onSortPreferenceModified() {
            }
        }, false, initialSortType)
    }

    private fun updateBackgroundImage(noteboardCover: String) {
        bgImageView = ImageView(this)
        // Index 0 puts the image beneath the root's other children, so it draws behind the board.
        binding.root.addView(bgImageView, 0)
        AccountUtil().getOAuthToken(BoardlistActivityUpdateBackgroundImage1(noteboardCover, this))
    }

    fun setActionBar() {
        setSupportActionBar(binding.toolBarLayout.toolBar)
        supportActionBar?.apply {
            title = intent.getStringExtra("noteboard_name")
            setDisplayHomeAsUpEnabled(true)
        }
    }

    fun setActionBarColor(color: Int) {
        binding.toolBarLayout.toolBar.setBackgroundColor(color)
        window.statusBarColor = color
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val noteboardId = intent.getStringExtra("noteboard_id") ?: return
        // A note made from a list's note-create options joins that list.
        if (requestCode == 1004 && resultCode == RESULT_OK && lastClickedNoteBoardList == null) {
            // Runs only when no existing note was clicked; a result without noteId looks up id 0.
            processForNewNote(zNoteDataHelper.getNoteForId(data?.getLongExtra("noteId", 0L) ?: 0L))
            return
        }
        // A file picked from them becomes the note its type makes.
        if (requestCode == 1048 && resultCode == RESULT_OK && data != null) {
            functionalHelper?.canAddNewFileCard(this, data, "", ProcessFileCardResultListener(data, this))
            return
        }
        // The list of the opened note, or the list a note was created in, shows the change.
        val boardList = lastClickedNoteBoardList
            ?: createdBoardListPosition?.let { mData.getOrNull(it) as? BoardList } ?: return
        // Any other result, cancelled ones included, reaches here; with neither a clicked list nor
        // a valid created position, the method has already returned. Failures are ignored, and
        // success hands the details to BoardListDetailsSuccess for this list.
        zSyncVM.getBoardListDetails(noteboardId, boardList.boardLists.boardlistId,
            BoardListDetailsSuccess(this, boardList)::execute) { }
        // Cleared so that a later result does not refresh the same list again.
        lastClickedNoteBoardList = null
    }

    /** A note made for the list it was asked from joins that list and is sent up (its push names the list), as the notes screens send a new note. */
    fun processForNewNote(note: ZNote?) = runOnUiThread {
        // The rating score is updated before the null check, so it runs even when no note was
        // made.
        setLowRatingScore()
        val noteId = note?.id ?: return@runOnUiThread
        // With no created position the note is not added to any column, but it is still sent up.
        createdBoardListPosition?.let { mBoardlistAdapter.addNewNoteToList(noteId, it) }
        uiOpenUtil.sendSyncCommand(301, noteId, false)
    }

    /** A picked image: the photo notes it makes, in the default notebook, join the list. */
    fun imageProcessFromGallery(data: Intent, isFromFile: Boolean, isFromDocScanner: Boolean) {
        val notes = functionalHelper?.imageProcessFromPhotocard(data, zNoteDataHelper.defaultNotebookId, 0L, false, this, isFromDocScanner)
        // The helper may return one note or a list. A list is filtered to its ZNote items, a
        // single value is wrapped, and null gives nothing to save.
        for (note in (notes as? List<*> ?: listOf(notes)).filterIsInstance<ZNote>()) {
            zNoteDataHelper.saveNote(note)
            processForNewNote(note)
        }
    }

    /** Any other picked file: a file note in a new group of the default notebook, which joins the list. */
    fun addFileProcess(filePath: String, data: Intent) = runOnUiThread {
        // The group is saved before the listener runs, so it is already stored when the listener
        // receives it.
        val group = zNoteDataHelper.createEmptyNoteGroup(zNoteDataHelper.defaultNotebookId)
        zNoteDataHelper.saveNoteGroup(group)
        BoardlistActivityAddFileListener(data, filePath, this).onProcessFinished(group)
    }

    /** A picked .znote file: the note it holds, imported into the default notebook. */
    fun importZNote(filePath: String, uri: Uri) {
        // Only a successful import shows the toast, which is posted to the UI thread.
        if (ZNELEngine.importNote(filePath, uri, this, zNoteDataHelper.defaultNotebookId, null)) {
            runOnUiThread { Toast.makeText(this, R.string.note_imported, Toast.LENGTH_SHORT).show() }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPress()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        onBackPress()
    }

    fun onBackPress() {
        // Otherwise the caller receives the default result, RESULT_CANCELED.
        if (isNeedToRefresh) setResult(RESULT_OK)
        finish()
    }
}

/**
 * Only createdTime, criteriaId, filterKey and filterOperator get defaults (0 and ""); the other
 * nullable fields pass through. Collaborator details are copied field by field into an
 * APIShareUser and stay null when absent.
 */
fun FilterModel.toFilter(): Filter = Filter(
    boardListId,
    createdTime ?: 0L,
    criteriaId ?: "",
    filterKey ?: "",
    filterOperator ?: "",
    filterValue,
    sharedBy,
    sharedTo,
    collaborator,
    collaboratorUserDetails?.let {
        APIShareUser(it.emailId, it.permission, it.expiryTime, it.zuid, it.fullName, it.displayName, it.sharedType, it.isNewContact)
    },
    duration
)

internal suspend fun onCreateNewNoteTask(activity: BoardlistActivity, boardList: BoardList) {
    CreateCustomBoardlist(activity, boardList).execute()
}

internal fun onSettingsDoneSuccess(boardList: BoardList, filterModel: List<FilterModel>, activity: BoardlistActivity) {
    // filtersList is changed in place, then the cards reload with sync true, which both opens and
    // hides the dialog, so needLoaderRemoval false changes nothing.
    boardList.filtersList = filterModel.map { it.toFilter() }
    activity.loadBoardlistResources(boardList, true, false)
}

internal fun onSettingsDoneFailure(activity: BoardlistActivity) {
    Toast.makeText(activity, "Filter Setting Failed", Toast.LENGTH_SHORT).show()
}

internal suspend fun onDeleteBoardListTask(activity: BoardlistActivity, noteboardId: String, boardListId: String, position: Int, noOfItems: Int) {
    DeleteBoardlist(activity, noteboardId, boardListId, position, noOfItems).execute()
}

internal suspend fun onUpdateBoardlistTitleTask(activity: BoardlistActivity, boardList: BoardList, title: String) {
    activity.onUpdateBoardlistTitle(boardList, title)
}

internal suspend fun onDropBoardListTask(activity: BoardlistActivity, noteboardId: String, boardListId: String, precursorBoardListId: String?) {
    // The order is changed through the view model; the columns are not touched here.
    activity.zNoteboardsViewModel.reorderBoardList(noteboardId, boardListId, precursorBoardListId)
}

/** Shows in the board list's column only the cards that match the query. */
internal suspend fun searchNoteInBoardListTask(activity: BoardlistActivity, query: String, boardList: BoardList) {
    // Searches from offset 0; results are applied on the main thread because mData and the adapter
    // are touched there.
    val resources = activity.zNoteboardsViewModel.searchNoteInBoardList(query, 0, boardList.boardLists.boardlistId)
    withContext(Dispatchers.Main) {
        // The column is found by equality with the list passed in; with no match, mData is
        // unchanged.
        val index = activity.mData.indexOf(boardList)
        if (index != -1) {
            activity.mData[index] = boardList.copy(itemList = resources?.map { NotecardModel(activity.mData, it) } ?: listOf())
        }
        activity.zNoteboardsViewModel.setSearchContainerVisibility(true, index, query)
        activity.mBoardlistAdapter.notifyItemChanged(index)
        activity.hideProgressDialog()
    }
}
