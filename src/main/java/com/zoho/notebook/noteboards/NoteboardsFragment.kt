/*
 * Shows the user's noteboards and whiteboards in a paged, pull-to-refresh list and sends every row
 * action (open, rename, favorite, share, info, delete, drag reorder) to the server through ZSyncVM
 * or ZSpaceViewModel. refreshItems fetches pages of ten, sorted by the user's sort preference. The
 * scroll listener calls loadMoreItems near the end of the list. offset, isLoadding and isCameLast
 * are the shared paging state, and every full-reload path resets them. Sync events, activity
 * results, the reload snackbar and sort changes all end in refreshItems, which also turns drag
 * reordering on or off. onCreateView must run before onActivityCreated, because the first fetch
 * uses the adapter and layout manager built there.
 */
package com.zoho.notebook.noteboards

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.obvotec.viewmodel.ZSyncVM
import com.obvotec.viewmodel.createNoteBoardList
import com.obvotec.viewmodel.getAllResources
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.activities.installWhiteboardModule
import com.zoho.notebook.activities.toAPINoteboard
import com.zoho.notebook.activities.toNoteBoardModel
import com.zoho.notebook.activities.toUpdateNoteboardModel
import com.zoho.notebook.databinding.NoteboardsFragmentBinding
import com.zoho.notebook.fragments.BaseFragment
import com.zoho.notebook.helper.FunctionalHelper
import com.zoho.notebook.interfaces.AllFragInterface
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.sync.APIConstants
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_sync.sync.models.APINoteboard
import com.zoho.notebook.nb_sync.sync.mvvm.base.ApiRequestFilters
import com.zoho.notebook.note_boards.ZNoteboardsViewModel
import com.zoho.notebook.sharing.BoardOptionAdapter
import com.zoho.notebook.sharing.ShareBottomSheet
import com.zoho.notebook.sharing.ShareView
import com.zoho.notebook.sharing.ZBoardOptionBS
import com.zoho.notebook.sort.ZSortByBottomSheetListener
import com.zoho.notebook.spaces.ZSpaceViewModel
import com.zoho.notebook.spaces.startWhiteBoardListActivity
import com.zoho.notebook.utils.DynamicModuleManager
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.widgets.DeleteAlert
import com.zoho.notebook.widgets.NonAdapterTitleTextView
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.BoardListsModel
import com.zoho.notebook_api_kit.response.FilterModel
import com.zoho.notebook_api_kit.response.NoteBoardListResponse
import kotlinx.coroutines.launch
import java.util.Date

/**
 * The host activity must implement AllFragInterface and be both a BaseActivity and a
 * NoteBookActivity, because onAttach, onCreateView and onViewCreated cast it to each of these.
 */
class NoteboardsFragment : BaseFragment(), View.OnClickListener {

    /**
     * This is the toolbar title view of the host NoteBookActivity, taken in onViewCreated;
     * getAndSetToolBarData writes to it only once it is set.
     */
    private var mTitle: NonAdapterTitleTextView? = null
    var noteboardList: RecyclerView? = null
    private var mSnackbar: Snackbar? = null
    /**
     * This view model is scoped to the fragment, and the same instance is handed to the list
     * adapter and the info sheets, so their server calls all go through it.
     */
    internal val zSyncVM by viewModels<ZSyncVM>()
    private lateinit var zNoteboardsViewModel: ZNoteboardsViewModel
    internal lateinit var binding: NoteboardsFragmentBinding

    private val zSpaceViewModel: ZSpaceViewModel by viewModels()

    val zPrivateShareDataHelper: PrivateShareDataHelper by lazy { PrivateShareDataHelper(zNoteDataHelper) }

    private var mColumnCount: Int = 0
    /**
     * Holds the offset of the last page requested. It grows by 10 on each loadMoreItems and goes
     * back to 0 on every full reload.
     */
    private var offset: Int = 0
    /**
     * True while a next-page request is in flight, so scrolling cannot start a second one; both
     * fetch callbacks clear it.
     */
    private var isLoadding: Boolean = false
    /**
     * Set once a page shorter than 10 comes back or a fetch fails, and it blocks further paging
     * until a reload path sets it back to false.
     */
    private var isCameLast: Boolean = false
    internal var noteboardListAdapter: NoteboardsListAdapter? = null
    /**
     * Kept in a field so the share sheet's onDismiss callback can close it.
     */
    private var shareBottomSheet: ShareBottomSheet? = null

    /**
     * Always registers the sync communicator, whatever value the caller passes.
     */
    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        super.setCanRegisterSyncCommunicator(true)
    }

    /**
     * These sync callbacks handle whiteboard events. Each event with a non-null id shows a reload
     * snackbar instead of editing the list in place, and every callback returns true.
     */
    private var mCloudAdapter: CloudAdapter = object : CloudAdapter() {

        override fun onCreateWhiteBoard(resId: String?) : Boolean {
            resId?.let {
                showReloadSnackBar(R.string.whiteboard_created)
            }
            return true
        }

        override fun onTrashWhiteBoard(resId: String?) : Boolean {
            resId?.let {

                // Only redraws the rows from the adapter's current data; nothing is removed from
                // the adapter here.
                noteboardListAdapter?.notifyDataSetChanged()
                showReloadSnackBar(R.string.whiteboard_trashed)
            }
            return true
        }

        override fun onUpdateWhiteBoard(resId: String?) : Boolean {
            resId?.let {
                showReloadSnackBar(R.string.whiteboard_modified)
            }
            return true
        }

    }

    /**
     * Ignores the adapter and level that are passed in, and always handles responses with
     * mCloudAdapter at ping level 3.
     */
    override fun executeSyncResponse(cloudAdapter: CloudAdapter?, pingLevel: Int) {
        super.executeSyncResponse(mCloudAdapter, 3)
    }

    fun onAndroidHome(): Boolean {
        return onBackPresses()
    }

    /**
     * Returns false in every case, so onAndroidHome also always returns false.
     */
    fun onBackPresses(): Boolean {
        return false
    }

    private var mAllFragInterface: AllFragInterface? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    private var isReorderEnabled = false

    /**
     * The cast throws ClassCastException if the host activity does not implement AllFragInterface.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mAllFragInterface = activity as AllFragInterface
    }

    /**
     * Hides the book title and shows the noteboards caption in the toolbar; this runs at the start
     * of every refreshItems.
     */
    fun getAndSetToolBarData() {
        mAllFragInterface?.onHideToolBookTitle()
        if (mTitle != null) {
            if (mTitle!!.visibility != View.VISIBLE) mTitle!!.visibility = View.VISIBLE
            mTitle!!.setText(mActivity.resources.getString(R.string.noteboard_caption))
        }
    }

    fun setDarkOrLightTheme() {
        // The background comes from the theme's colorPrimary and falls back to the container
        // colour. Each row is then notified one at a time so it rebinds with the current theme.
        binding.rootView.background = ColorDrawable(ColorUtil.getColorByThemeAttr(requireContext(), R.attr.colorPrimary, ContextCompat.getColor(requireContext(), R.color.application_container_background_color)))
        for (position in 0 until (noteboardListAdapter?.itemCount ?: 0)) {
            noteboardListAdapter?.notifyItemChanged(position)
        }
    }

    /**
     * Shows the install banner only when the Whiteboard dynamic module is missing, and returns
     * whether the module is installed.
     */
    private fun checkAndShowInstallModuleScreen(context: Activity): Boolean {
        var isInstalled = DynamicModuleManager(context).isModuleInstalled("Whiteboard")
        binding.whiteboardModuleBanner.isVisible = !isInstalled
        return isInstalled
    }

    /**
     * Builds the binding, the layout manager and the adapter. The first refreshItems in
     * onActivityCreated uses the adapter made here, and enableReorder dereferences it with !!.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        zNoteboardsViewModel = ViewModelProvider(this).get(ZNoteboardsViewModel::class.java)

        mColumnCount = DisplayUtils.getColumnCount(mActivity, (activity as BaseActivity).isInMultiWindowModeActive)

        // On phones the screen is held in portrait; onPause and onDestroy release the lock and
        // onResume applies it again.
        if (DisplayUtils.isTablet(requireContext()).not())
          lockOrientationPortrait()

        mAllFragInterface?.onShowDrawer(false)
        binding = NoteboardsFragmentBinding.inflate(inflater, container, false)
        checkAndShowInstallModuleScreen(requireActivity())
        noteboardList = binding.noteboardsList

        // Create first default noteboard
        if (!userPreferences.isDefaultBoardCreated) {
            // No adapter is attached yet at this point, so a freshly inflated list has no
            // children. The preference is set only in the success callback, and the failure
            // callback is empty. If creation fails, the preference stays false and the next
            // onCreateView tries again.
            if (noteboardList?.childCount == 0) {
                val apiNoteboard = APINoteboard().apply {
                    name = "My Noteboard"
                    created_time_long = Date().time
                    modified_time_long = Date().time
                    // Picks a random colour from the shared palette; if the palette is empty,
                    // firstOrNull gives null.
                    background_color = APIConstants.NOTEBOARD_COLORS.shuffled().firstOrNull()
                    is_default = true
                }
                apiNoteboard.toNoteBoardModel()?.let { model ->
                    zSyncVM.createNoteBoard(model, { response ->
                        userPreferences.isDefaultBoardCreated = true
                        val filters = ApiRequestFilters(
                            "My Reminders",
                            System.currentTimeMillis(),
                            "(1)",
                            mutableListOf(ApiRequestFilters.Filter("1", "=", System.currentTimeMillis(), "REMINDER", "ALL", null)),
                            System.currentTimeMillis()
                        )
                        // The new board is put in the list (unless the first page, fetched at the
                        // same time, already lists it) and scrolled to. After that, a default
                        // reminders list is created on the server under the returned board id.
                        if (noteboardListAdapter?.boardListSize == 0 || noteboardListAdapter?.getBoard(response.response.noteBoardId ?: "") == null)
                            noteboardListAdapter?.addBoard(response.response.toAPINoteboard())
                        if (noteboardList?.childCount!! >= 0) {
                            // Replaces any empty-state quote with the list so the new board is
                            // visible.
                            binding.quoteContainer.visibility = View.GONE
                            binding.swipeRevealLayout.visibility = View.VISIBLE
                        }
                        noteboardList?.scrollToPosition(0)
                        Gson().toJson(filters)
                        // Add a default reminders list to the new noteboard
                        response.response.noteBoardId?.let { noteBoardId ->
                            zSyncVM.createNoteBoardList(
                                noteBoardId,
                                BoardListsModel(
                                    null,
                                    null,
                                    System.currentTimeMillis(),
                                    "(1)",
                                    listOf(FilterModel(null, System.currentTimeMillis(), "1", "REMINDER", "=", "ALL", null, null, null, null, null)),
                                    System.currentTimeMillis(),
                                    "My Reminders"
                                ),
                                { },
                                { })
                        }
                    }, { })
                }
            }
        }

        // GridLayoutManager extends LinearLayoutManager, so this cast works for both layouts
        // chosen below. Example: with 10 rows and last visible position 9, loadMoreItems runs
        // once. isLoadding then blocks further calls until that page returns, and isCameLast
        // blocks all of them after the last page.
        noteboardList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                val linearLayoutManager = layoutManager as? LinearLayoutManager
                val lastVisiblePos = linearLayoutManager?.findLastVisibleItemPosition()
                if (!isLoadding && !isCameLast) {
                    if (layoutManager != null && lastVisiblePos != null && lastVisiblePos == noteboardListAdapter?.itemCount?.minus(1)) {
                        loadMoreItems()
                    }
                }
            }
        })

        binding.swipeRevealLayout.run {
            setOnRefreshListener {
                // Pull to refresh restarts paging: the offset goes back to 0 and the end marker is
                // cleared before the first page is fetched again.
                offset = 0
                isCameLast = false
                refreshItems()
            }
        }

        // set the layout manager for recycler view
        if (DisplayUtils.isTablet(requireContext()) || DisplayUtils.isFoldables(requireContext()) || DisplayUtils.isChromebook(requireContext()) || DisplayUtils.isDesktopMode(requireContext())) {
            // Tablets, foldables, Chromebooks and desktop mode get a grid whose column count
            // depends on multi-window mode; other devices get a single-column list.
            // onConfigurationChanged repeats this choice.
            val columnCount = DisplayUtils.getColumnCountForNoteboards(requireContext(), NBUtil.isMultiWindow(requireContext()))
            noteboardList?.layoutManager = GridLayoutManager(requireContext(), columnCount)
        } else {
            noteboardList?.layoutManager = LinearLayoutManager(requireContext())
        }

        noteboardListAdapter = NoteboardsListAdapter(object : NoteboardsListAdapter.NoteboardsListListener {
            override fun onBackPress(title: String, noteboardId: String, hasFocus: Boolean) {
                // Renames the board object held by the adapter in place, then sends the change to
                // the server. The id must be present in the adapter, or the !! throws.
                val tempNote = noteboardListAdapter?.getBoard(noteboardId)
                tempNote!!.name = title
                updateNoteboardTitle(tempNote)
                noteboardList?.requestFocus()
            }

            override fun showPremiumDialog() {
                PaidUtils.showPaidFeaturesBottomSheet(
                    mActivity,
                    mActivity.supportFragmentManager,
                    "com.zoho.notebook.storage",
                    null,
                    null)
            }

            override fun onBoardTitleFocus(title: String, noteboardId: String, hasFocus: Boolean) {
                // Does the same as onBackPress when the title field's focus changes, but does not
                // move focus back to the list.
                val tempNote = noteboardListAdapter?.getBoard(noteboardId)
                tempNote!!.name = title
                updateNoteboardTitle(tempNote)
            }

            override fun onBoardOpen(noteboard: APINoteboard) {
                // Both kinds of board need a connection. A noteboard opens BoardlistActivity with
                // request code 1109, whose result is read in onActivityResult. An entry with only
                // a whiteboard id opens the whiteboard list instead.
                if (NetworkUtil.isOnline()) {
                    if (noteboard.noteboard_id != null) {

                        val intent = Intent(requireContext(), BoardlistActivity::class.java).apply {
                            putExtra("noteboard_id", noteboard.noteboard_id)
                            putExtra("noteboard_name", noteboard.name)
                            putExtra("isFavourite", noteboard.favorite)
                            putExtra("noteboard_color", noteboard.background_color)
                            putExtra("noteboard_cover_id", noteboard.board_cover_id)
                            putExtra("api_noteboard", noteboard)
                        }
                        startActivityForResult(intent, 1109)
                    } else if (noteboard.whiteboard_id != null) {
                        noteboard.whiteboard_id?.let {
                            it.startWhiteBoardListActivity(requireActivity())
                        }
                    }
                } else {
                    Toast.makeText(requireContext(), R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onBoardInfo(noteboard: APINoteboard) {
                val bottomsheet = NoteboardInfoBottomSheet.newInstance(noteboard, OnBoardInfoSheetListener(this@NoteboardsFragment), zSpaceViewModel, zSyncVM)
                bottomsheet.show(requireActivity().supportFragmentManager, bottomsheet.tag)
            }

            override fun onBoardFavorite(noteboard: APINoteboard, position: Int) {
                favoriteNoteboard(noteboard, position)
            }

            override fun onBoardShare(noteboard: APINoteboard) {
                showShareSheet(noteboard)
            }

            override fun onClickMoreOptions(apiNoteboard: APINoteboard, position: Int) {
                showMoreOptions(apiNoteboard, position)
            }

            override fun onTitleClick(noteboardId: String) {
            }

            override fun onReorder(targetNoteboardId: String, boardBeforeTargetBoardId: String?) {
                // Sends the moved board and the id of the board now placed before it. A failure
                // only shows a toast; the list is not reloaded.
                if (NetworkUtil.isOnline()) {
                    zSyncVM.reorderNoteBoard(targetNoteboardId, boardBeforeTargetBoardId, { }, {
                        Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                    })
                } else {
                    Toast.makeText(requireContext(), R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            }
        },
                zSpaceViewModel = zSpaceViewModel,
                zSyncVM = zSyncVM)
        noteboardList?.adapter = noteboardListAdapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Casts the host to NoteBookActivity to reach its toolbar title view.
        mTitle = (mActivity as NoteBookActivity).toolTitle
        binding.installBtn.setOnClickListener(this)
    }

    /**
     * Empty state: hides the list and shows a quote, using index 0 of the quote strings as the
     * text and index 1 as the author.
     */
    fun setQuote() {
        val sw = binding.swipeRevealLayout
        sw.visibility = View.GONE
        binding.quoteContainer.visibility = View.VISIBLE
        binding.emptyText.text = (DisplayUtils.getQuotesString(mActivity)[0])
        binding.authorText.text = (DisplayUtils.getQuotesString(mActivity)[1])
    }
    /**
     * The offset parameter shadows the field. Callers that reset the field and call refreshItems()
     * fetch offset 0 through the default, while loadMoreItems passes the grown field. Before each
     * fetch, drag reorder is rechecked against the sort preference and the toolbar title is set.
     */
    fun refreshItems(offset: Int = 0) {
        checkAndEnableReorder()
        binding.swipeRevealLayout.isRefreshing = false
        getAndSetToolBarData()
        showProgressDialog()

        // Maps the stored sort preference to the server's sort column, where a leading minus
        // reverses the order. Any value not listed, for example 3, falls through to
        // "-LastModifiedTime". Only 6 allows drag reordering.
        val sortCode = when (NoteBookBaseApplication.getInstance().userPreferences.noteBoardSortBy) {
            0 -> "Alphabet"             // Alphabet
            1 -> "-Alphabet"            // Reverse Alphabet
            2 -> "LastModifiedTime"     // Last Modified Time
            4 -> "CreatedTime"          // Created Time
            5 -> "-CreatedTime"         // Reverse Created Time
            6 -> "CustomOrder"          // Custom Order
            else -> "-LastModifiedTime" // Reverse Modification Time
        }

        zSyncVM.getAllResources(
            offset = offset,
            sortColumn = sortCode,
            success = { model: SuccessResponse<NoteBoardListResponse> ->
                run {
                    val noteboardListResponseModel = model.response
                    if (noteboardListResponseModel.noteBoardList != null) {
                        hideProgressDialog()
                        // Pages hold 10 boards, so a shorter page means the end was reached.
                        // Example: offsets 0 and 10 return 10 boards each and offset 20 returns 4,
                        // so isCameLast stops paging at 24 boards.
                        if (noteboardListResponseModel.noteBoardList!!.size < 10) {
                            isCameLast = true
                        }
                        // The first page clears the adapter before filling it; later pages hand
                        // only the new page to setBoardList.
                        if (offset == 0) {
                            noteboardListAdapter?.clearBoard()
                            noteboardListAdapter?.let {
                                it.setBoardList(model.response.noteBoardList?.map { boardModel ->
                                    boardModel?.toAPINoteboard()
                                } as MutableList<APINoteboard>)
                            }
                        } else {
                            noteboardListAdapter?.run {
                                setBoardList(model.response.noteBoardList?.map { boardModel ->
                                    boardModel?.toAPINoteboard()
                                } as MutableList<APINoteboard>)
                            }
                        }
                    } else {
                        // A response with a null list shows the quote only when no boards are
                        // shown yet; otherwise the current list is kept as it is.
                        if (noteboardListAdapter?.boardListSize == 0) {
                            hideProgressDialog()
                            setQuote()
                        } else {
                            hideProgressDialog()
                        }
                    }
                    isLoadding = false
                }
            }
        ) {
            // On error, an empty list shows the quote. Paging is marked finished so scrolling
            // stops retrying until a reload path resets isCameLast.
            hideProgressDialog()
            if (noteboardListAdapter?.boardListSize == 0) {
                setQuote()
            }
            isLoadding = false
            isCameLast = true
        }
    }

    private fun loadMoreItems() {
        // Called only from the scroll listener after its guards pass. isLoadding is set first so
        // the next scroll event cannot start another page.
        isLoadding = true
        offset += 10
        refreshItems(offset)
    }

    fun addABoardToListAfterSuccessApiCall(noteboard: APINoteboard) {

        // Inserts the board, replaces any empty-state quote with the list, and scrolls to the top
        // so the new entry can be seen.
        noteboardListAdapter?.addBoard(noteboard)
        if (noteboardList?.childCount!! >= 0) {
            binding.quoteContainer.visibility = View.GONE
            binding.swipeRevealLayout.visibility = View.VISIBLE
        }
        noteboardList?.run {
            scrollToPosition(0)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The sort item opens the sort sheet, but the item is still passed on to super.
        if (item.itemId == R.id.action_sort_by) {
            handleSortBy()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun handleSortBy() {
        // The callback without arguments restarts from the first page; the one that takes sortBy
        // only clears isCameLast.
        FunctionalHelper(requireContext()).showSortByActivity(requireActivity(), 5, 7, object : ZSortByBottomSheetListener {
            override fun onSortPreferenceModified() {
                offset = 0
                refreshItems()
            }

            override fun onSortPreferenceModified(sortBy: Int) {
                isCameLast = false
            }
        }, false, null)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears the menu first so only the noteboards menu items show.
        menu.clear()
        inflater.inflate(R.menu.noteboards_menu, menu)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is the first load. It runs after onCreateView, so the adapter and layout manager
        // already exist.
        offset = 0
        isCameLast = false
        refreshItems()
        showProgressDialog()
    }

    private fun unlockOrientation() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    private fun lockOrientationPortrait() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onDestroy() {
        super.onDestroy()
        if (DisplayUtils.isTablet(requireContext()).not())
            unlockOrientation()
    }

    /**
     * Pausing releases the portrait lock on phones; onResume applies it again when the screen
     * returns.
     */
    override fun onPause() {
        super.onPause()
        if (DisplayUtils.isTablet(requireContext()).not())
            unlockOrientation()
    }

    override fun onResume() {
        super.onResume()
        if (DisplayUtils.isTablet(requireContext()).not())
            lockOrientationPortrait()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1109 is the request code used when a board is opened here. dataModified reloads from the
        // first page. Otherwise, previewModified redraws only the row whose remote id comes back,
        // and nothing happens if that id is missing or not found.
        if ((requestCode == 1109 || requestCode == 1107) && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getBooleanExtra("dataModified", false)) {
                offset = 0
                isCameLast = false
                refreshItems()
            } else if (data != null && data.getBooleanExtra("previewModified", false)) {
                val updatedPosition = data.getStringExtra("modelRemoteId")?.let {
                    noteboardListAdapter?.getPositionByRemoteId(it)
                }
                updatedPosition?.run {
                    noteboardListAdapter?.notifyItemChanged(this)
                }
            }
        }
    }

    private fun updateNoteBoardApiCall(noteboard: APINoteboard) {
        // Runs only for boards with a noteboard id. Success is silent and failure shows a toast.
        // The update model is built from the board's current fields, so callers set those fields
        // before calling.
        noteboard.noteboard_id?.let { noteboardId ->
            noteboard.toUpdateNoteboardModel()?.let { updateNoteBoardModel ->
                zSyncVM.updateNoteBoard(
                    noteboardId,
                    updateNoteBoardModel,
                    { },
                    { Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show() })
            }
        }
    }

    private fun updateNoteboardTitle(noteboard: APINoteboard) {
        // Offline, nothing is sent: a toast shows and all rows are redrawn. Online, entries
        // without a noteboard id are treated as whiteboards and renamed through updateSpace, which
        // needs whiteboard_id. A null name falls back to the untitled string, or to an empty
        // string if the context is gone.
        if (NetworkUtil.isOnline()) {
            noteboard.modified_time_long = Date().time
            noteboard.background_color = null
            noteboard.background_color = null
            if (noteboard.noteboard_id != null) {
                updateNoteBoardApiCall(noteboard)
            } else {
                // Launched in lifecycleScope, so the rename is cancelled if the fragment's
                // lifecycle is destroyed first.
                lifecycleScope.launch {
                    zSpaceViewModel.updateSpace(noteboard.name
                        ?: context?.getString(R.string.COM_NOTEBOOK_UNTITLED) ?: "", noteboard.whiteboard_id!!)
                }
            }
        } else {
            Toast.makeText(requireContext(), R.string.no_internet, Toast.LENGTH_SHORT).show()
            noteboardListAdapter?.notifyDataSetChanged()
        }
    }

    private fun favoriteNoteboard(noteboard: APINoteboard, position: Int) {
        // The flag is flipped and the row redrawn before the network check, so the toggled state
        // shows at once. Offline, a toast reports that nothing was sent. background_color and
        // board_cover_id are cleared before the update model is built.
        noteboard.favorite = !noteboard.favorite
        noteboard.background_color = null
        noteboard.board_cover_id = null
        noteboard.modified_time_long = Date().time
        noteboardListAdapter?.notifyItemChanged(position)
        if (NetworkUtil.isOnline()) {
            updateNoteBoardApiCall(noteboard)
        } else {
            Toast.makeText(requireContext(), R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    @Suppress("DEPRECATION")
    private fun showReloadSnackBar(@StringRes msgId: Int) {
        // The snackbar stays until it is dismissed and offers a reload instead of merging the
        // change into the list. The drawer is locked after the snackbar shows and unlocked in
        // onDismissed.
        val snackBarView = requireView().findViewById<View>(R.id.rootView)
        mSnackbar = Snackbar.make(snackBarView, msgId, Snackbar.LENGTH_INDEFINITE)
        mSnackbar!!.setAction(R.string.reload) {
            // Reload restarts paging from offset 0 with the end marker cleared.
            offset = 0
            isCameLast = false
            refreshItems()
        }
        mSnackbar!!.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                mAllFragInterface?.onUnLockDrawer()
            }
        })
        mSnackbar?.show()
        mAllFragInterface?.onLockDrawer()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The install button installs the whiteboard module and hides the banner once
            // installation reports back.
            R.id.installBtn -> {
                (activity as BaseActivity).installWhiteboardModule {
                    binding.whiteboardModuleBanner.isVisible = false
                }
            }
        }
    }

    private fun showShareSheet(noteboard: APINoteboard) {
        // Noteboards and whiteboards are shared with different modelType values, keyed by
        // whichever id the entry has.
        val bundle = Bundle()
        if (noteboard.noteboard_id != null) {
            bundle.putString("modelRemoteId", noteboard.noteboard_id)
            bundle.putInt("modelType", 8)
        } else {
            bundle.putString("modelRemoteId", noteboard.whiteboard_id)
            bundle.putInt("modelType", 10)
        }
        shareBottomSheet = ShareBottomSheet.newInstance(object : ShareView.ShareViewListener {
            override fun updateNoteSnap() {
            }

            override fun onDismiss() {
                Analytics.logEvent(ZAEvents.PRIVATE_SHARING.PRIVATE_SHARE_LIST_CLOSE)
                shareBottomSheet?.dismiss()
            }

            override fun showProgress() {
                showProgressDialog()
            }

            override fun hideProgress() {
                hideProgressDialog()
            }

            override fun sendGetShareDetails() {
            }

            override fun onPublicLinkShareViaOtherApp(url: String) {
            }

            override fun onPublicShareCreate(mZNote: ZNote) {
            }

            override fun onPublicShareDelete(mZNote: ZNote) {
                showProgressDialog()
            }

            override fun onPublicShareUpdate(mZNote: ZNote, expiryTime: String) {
                showProgressDialog()
            }
        }, noteboard)
        // The arguments are set on the sheet after newInstance and before show.
        shareBottomSheet?.arguments = bundle
        shareBottomSheet?.show(requireActivity().supportFragmentManager, shareBottomSheet?.tag)
    }

    private fun showMoreOptions(noteboard: APINoteboard, position: Int) {

        // Shows the options sheet for one row. Each action calls super, then reuses the same
        // helpers as the row callbacks. The position is captured so a favorite toggle can redraw
        // that row.
        ZBoardOptionBS(noteboard, object: BoardOptionAdapter() {
            override fun onShare(noteboard: APINoteboard) {
                super.onShare(noteboard)
                showShareSheet(noteboard)
            }

            override fun onInfo(noteboard: APINoteboard) {
                super.onInfo(noteboard)
                val bottomsheet = NoteboardInfoBottomSheet.newInstance(noteboard, OnBoardInfoSheetListener(this@NoteboardsFragment), zSpaceViewModel, zSyncVM)
                bottomsheet.show(requireActivity().supportFragmentManager, bottomsheet.tag)
            }

            override fun onFavorite(noteboard: APINoteboard) {
                super.onFavorite(noteboard)
                favoriteNoteboard(noteboard, position)
            }

            override fun onDelete(note: APINoteboard) {
                super.onDelete(note)
                // Delete asks for confirmation first. deleteBoard gets callbacks to show and hide
                // progress, and its result goes to OnBoardInfoSheetListener.onClose with true.
                DeleteAlert(context, getString(R.string.delete_noteboard_confirmation), getString(R.string.COM_NOTEBOOK_DELETE), getString(R.string.COM_NOTEBOOK_CANCEL), true) {
                    deleteBoard(requireContext(), note, zSyncVM, zSpaceViewModel, lifecycleScope, { showProgressDialog() }, { hideProgressDialog() }) {
                        OnBoardInfoSheetListener(this@NoteboardsFragment).onClose(it, true)
                    }
                }
            }

        }).show(mActivity.supportFragmentManager, "ZBoardOptionBS")

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // set the layout manager for recycler view
        if (DisplayUtils.isTablet(requireContext()) || DisplayUtils.isFoldables(requireContext()) || DisplayUtils.isChromebook(requireContext()) || DisplayUtils.isDesktopMode(requireContext())) {
            val columnCount = DisplayUtils.getColumnCountForNoteboards(requireContext(), NBUtil.isMultiWindow(requireContext()))
            noteboardList?.layoutManager = GridLayoutManager(requireContext(), columnCount)
        } else {
            noteboardList?.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun checkAndEnableReorder() {
        // Called at the start of every refreshItems, so changing the sort turns drag reorder on or
        // off at the next load.
        if (isReorderAllowed())
            enableReorder()
        else
            disableReorder()
    }

    private fun isReorderAllowed(): Boolean {
        val currentSortCode = NoteBookBaseApplication.getInstance().userPreferences.noteBoardSortBy
        // 6 is the custom order sort
        return currentSortCode == 6
    }

    private fun enableReorder() {
        // This guard stops a second ItemTouchHelper from being attached to the same list. The
        // callback gets true under the same device checks that choose the grid layout.
        if (isReorderEnabled)
            return
        itemTouchHelper = if (DisplayUtils.isTablet(requireContext())
                        || DisplayUtils.isFoldables(requireContext())
                        || DisplayUtils.isChromebook(requireContext())
                        || DisplayUtils.isDesktopMode(requireContext())) {
            ItemTouchHelper(NoteboardMoveCallback(noteboardListAdapter!!, true)).apply {
                attachToRecyclerView(noteboardList)
            }
        } else {
            ItemTouchHelper(NoteboardMoveCallback(noteboardListAdapter!!, false)).apply {
                attachToRecyclerView(noteboardList)
            }
        }
        isReorderEnabled = true
    }

    private fun disableReorder() {
        // Detaching with null removes drag handling from the list; the next enableReorder builds
        // and attaches a new helper.
        itemTouchHelper?.attachToRecyclerView(null)
        isReorderEnabled = false
    }

}
