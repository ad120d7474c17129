/*
 * Shows a grid of notes that can be merged into the note whose id arrives in the "noteId"
 * argument, lets the user search and pick notes, then merges them and offers to trash or keep the
 * merged-in sources. Searches run on an AsyncTask that fetches up to 30 rows per page from
 * DataHelper, and the scroll listener asks for the next page at the count fetched so far. All rows
 * live in mItemList, which the NoteMergeAdapter reads directly, so every change to the list must
 * be followed by setAdapterToList. A merge goes through NoteMergeHelper locally for guest accounts
 * and through APIUtil otherwise; both paths then end in a trash-or-keep prompt that finishes the
 * activity with RESULT_OK.
 */
package com.zoho.notebook.merge

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvotec.util.temp.APIUtil
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.databinding.FragmentObjectSelectionBinding
import com.zoho.notebook.db.NoteConstants
import com.zoho.notebook.editor.applyCustomActionBar
import com.zoho.notebook.editor.isGuestAccount
import com.zoho.notebook.fragments.BaseNotesFragment
import com.zoho.notebook.helper.DataHelper
import com.zoho.notebook.helper.NoteMergeHelper
import com.zoho.notebook.interfaces.ProgressListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.sync.SyncType
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo
import com.zoho.notebook.search.SearchModel
import com.zoho.notebook.search.filter.model.SearchFilterModel
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook.widgets.DeleteAlert
import com.zoho.notebook.widgets.NonAdapterTitleTextView
import com.zoho.notebook.widgets.ProgressDialog
import com.zoho.notebook.widgets.ZCustomRecyclerView
import com.zoho.notebook.widgets.ZCustomRelativeLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds the search, paging and selection state for one merge session; onBackPressed must be called
 * by the host activity for the search box and the selection to be dismissed before the screen
 * closes.
 */
class NoteMergeFragment : BaseNotesFragment()  {
    private lateinit var binding: FragmentObjectSelectionBinding
    private var mAdapter: NoteMergeAdapter?= null
    private var mColumnCount = 0
    private var mTitle: NonAdapterTitleTextView? = null
    private var isSearch = false
    private var mMergeBtn: TextView? = null
    private var mSearchAction: MenuItem? = null
    private var mClearAction: MenuItem? = null
    private var mSearch : CustomEditText?= null
    /**
     * Total number of notes matching the current text and filter, refreshed on every page fetch;
     * the scroll listener compares it with mFetchedCount to decide whether more pages exist.
     */
    private var mSearchNoteCount: Int = 0
    /**
     * Page size passed to getMergeViewPojo and the minimum fetched count before paging starts.
     */
    private val mLimit = 30
    /**
     * Last scroll state seen by the scroll listener; paging is only triggered while the list is
     * idle or settling.
     */
    private var mScrollState: Int = 0
    /**
     * Read from the "filter_type" argument; values 1 to 4 each add one note type to the search
     * filter, any other value adds none.
     */
    private var mFilterType: Int = 0
    private var mNoResultFoundView: ZCustomRelativeLayout?= null
    private var mSearchRecyclerview: ZCustomRecyclerView?= null
    /**
     * Cleared after a fetch that yields no rows, which stops further paging; each new task sets it
     * back to true before running.
     */
    private var isEligibleForNetFetch = true
    /**
     * Offset plus raw row count of the last page, counted before shared-with-me notes are dropped,
     * so it is the offset for the next page.
     */
    private var mFetchedCount = 0
    /**
     * Kept so a new search at offset 0 can cancel the one still running.
     */
    private var mSearchTask: SearchNoteTask? = null
    /**
     * The same list instance is handed to NoteMergeAdapter, so adding or removing here changes
     * what the adapter shows once it is notified.
     */
    private val mItemList = ArrayList<SearchModel>()
    /**
     * Carries the search text and the note type filters into every count and page query.
     */
    private val mFilterModel = SearchFilterModel()
    private val dataHelper: DataHelper by lazy { DataHelper(requireContext()) }
    @get:JvmName("getMergeProgressDialog")
    private val progressDialog by lazy {
        ProgressDialog(requireContext(), R.style.AppProgressDialogTheme).also {
            it.setCancelable(false)
        }
    }

    /**
     * Passes true to the base class whatever argument is given, so this fragment always registers
     * for sync callbacks.
     */
    override fun setCanRegisterSyncCommunicator(canRegisterSyncCommunicator: Boolean) {
        super.setCanRegisterSyncCommunicator(true)
     }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentObjectSelectionBinding.inflate(inflater, container, false)
        // A missing arguments bundle or key gives 0, which falls to the unfiltered branch in
        // handleNonZiaSearch.
        mFilterType = arguments?.getInt("filter_type",0) ?: 0
        mColumnCount = DisplayUtils.getColumnCount(mActivity, (mActivity as BaseActivity).isInMultiWindowModeActive)
        return binding.root
    }

    /**
     * The scroll listener is attached here because mSearchRecyclerview is assigned in
     * onViewCreated, which runs before this callback.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mSearchRecyclerview?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                this@NoteMergeFragment.mScrollState = newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Casting is safe only because setAdapterToList always installs a
                // GridLayoutManager.
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                val lastVisibleItemPos = layoutManager.findLastVisibleItemPosition()
                // Paging starts only once a full first page (mLimit = 30 rows) is fetched and the
                // last row is visible; fewer fetched rows means there is nothing more to fetch.
                if (isEligibleForNetFetch && mFetchedCount >= mLimit && lastVisibleItemPos == mItemList.size - 1) {
                    // A trailing loader row means a page request is already in flight, so a second
                    // request is not sent.
                    if (mItemList.get(mItemList.size - 1).isLoader()) {
                        return
                    }
                    // mSearchNoteCount is the total match count from the last query; with 30 rows
                    // fetched and a count of 45, the next page is requested at offset 30.
                    if ((mScrollState == RecyclerView.SCROLL_STATE_IDLE || mScrollState == RecyclerView.SCROLL_STATE_SETTLING) && mSearchNoteCount > mFetchedCount) {
                        // The offset counts every fetched row, including rows filtered out, and
                        // not the placeholder.
                        refreshSearch(mFetchedCount)
                        // The loader row is added after the task starts; onPostExecute removes it
                        // through hideLoader before appending the new rows.
                        val loaderModel = SearchModel()
                        loaderModel.setLoader(true)
                        mItemList.add(loaderModel)
                        setAdapterToList()
                    }
                }
            }
        })
    }

    /**
     * Wires the toolbar, the item clicks and the merge button, then loads the first page at offset
     * 0.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBar()
        mMergeBtn = view.findViewById(R.id.mergeBtn)
        mSearchRecyclerview = view.findViewById(R.id.id_search_recyclerview)
        mNoResultFoundView = view.findViewById(R.id.id_search_no_result_found)
        mSearchRecyclerview?.setListener(object : ZCustomRecyclerView.ZCustomLayoutListener {
            // Toggles selection of the tapped row and updates the button label and enabled state
            // to match.
            override fun onItemClick(view: View, position: Int) {
                mAdapter?.let {
                    it.selectedPosition(position)
                    refreshedMergeButton()
                }
            }
            override fun onItemDoubleClick(view: View?, position: Int) {}
        })
        // With lock mode on and the lock session expired, a selection that contains any locked
        // note first opens the app lock screen, and onActivityResult resumes the merge; otherwise
        // the merge starts at once. The analytics event is logged in every case.
        mMergeBtn?.setOnClickListener {
            val userPreferences = NoteBookBaseApplication.getInstance().getUserPreferences()
            if (userPreferences.isLockModeEnable && userPreferences.isLockSessionExpired) {
                if (getZNoteDataHelper().isAnyNotesAreLocked(mAdapter?.getSelectedIdList())) {
                    showAppLockActivityForResult(mActivity, NoteConstants.APP_LOCK_ACTIVITY_RESULT_CODE, null, 1)
                } else {
                    mergeNotes()
                }
            } else {
                mergeNotes()
            }
            Analytics.logEvent("MERGE", "MERGE", "MERGE")
        }
        refreshSearch(0)
    }

    /**
     * Replaces the action bar title area with a custom view that holds both the title and a hidden
     * search field, and wires that field to rerun the search.
     */
    private fun setActionBar() {
        // Throws if the layout has no toolbar with this id, since the action bar cannot be set up
        // without it.
        val toolbar = (view?.findViewById(R.id.tool_bar) as Toolbar?)!!
        if (ThemeUtils.isDarkMode()) {
            toolbar.popupTheme = R.style.ThemeOverlay_AppCompat_Dark
        }
        val appCompatActivity: AppCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(toolbar)
        val actionBar = appCompatActivity.supportActionBar
        actionBar?.let {
            val customView = it.applyCustomActionBar(R.layout.actionbar_note_card_add, true, 0f)
            mTitle = (customView.findViewById(R.id.note_card_action_bar_title_edittext) as NonAdapterTitleTextView).also {
                it.setText(R.string.merge_notes)
            }
            mSearch = (customView.findViewById(R.id.search_txt) as CustomEditText).also {
                it.hint = context?.getString(R.string.COM_NOTEBOOK_SEARCH)
            }
            mSearch?.let {
                it.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                    }
    
                    // Each keystroke stores the text and restarts the search at offset 0, which
                    // cancels the previous task and clears the list.
                    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                        mFilterModel.searchText = charSequence.toString()
                        refreshSearch(0)
                    }
    
                    override fun afterTextChanged(editable: Editable) {}
                })
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.object_selection_menu, menu)
        mClearAction = menu.findItem(R.id.action_clear)
        mSearchAction = menu.findItem(R.id.action_search)
        setActionbarMenuItemColor(mClearAction?.icon, Color.BLACK)
        setActionbarMenuItemColor(mSearchAction?.icon, Color.BLACK)
    }

    /**
     * Always returns true, so the host never handles these items itself; the home item closes the
     * activity only when onBackPressed had nothing to dismiss.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (!onBackPressed()) {
                    mActivity?.finish()
                }
            }

            R.id.action_clear -> clearSearch()
            R.id.action_search -> {
                isSearch = true
                enableSearch()
            }
        }
        return true
    }

    /**
     * Swaps the title for the search field, shows the clear action instead of the search action,
     * and opens the keyboard on the field.
     */
    private fun enableSearch() {
        mTitle?.also {
            it.visibility = View.GONE
        }
        mSearchAction?.isVisible = false
        mClearAction?.isVisible = true
        mSearch?.let {
            it.visibility = View.VISIBLE
            it.requestFocus()
        }
        KeyBoardUtil.showSoftKeyboard(context, mSearch)
    }

    /**
     * Undoes enableSearch; clearing the text here also fires the text watcher, which reruns the
     * search with empty text.
     */
    private fun hideSearchView() {
        mTitle?.also {
            it.visibility = View.VISIBLE
        }
        mSearchAction?.isVisible = true
        mClearAction?.isVisible = false
        mSearch?.let {
            it.setText("")
            it.clearFocus()
            KeyBoardUtil.hideSoftKeyboard(context, it)
            it.visibility = View.GONE;
        }
    }

    /**
     * First tap empties a non-empty field, which reruns the search; a tap on an already empty
     * field closes search mode.
     */
    private fun clearSearch() {
        if (TextUtils.isEmpty(mSearch?.text)) {
            hideSearchView()
            isSearch = false
        } else {
            mSearch?.setText("")
        }
    }

    /**
     * Runs one page query off the main thread with the offset as its only parameter and appends
     * the result on the main thread. A task cancelled by a newer search does not reach
     * onPostExecute, so its rows are not appended.
     */
    inner class SearchNoteTask : AsyncTask<Int, Void, List<ZViewProxyPojo>?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            isEligibleForNetFetch = true
        }

        override fun doInBackground(vararg params: Int?): List<ZViewProxyPojo>? {
            // Throws if the task is started without an offset; searchBasedOnFilter always passes
            // one.
            val offSet = params[0]!!
            return handleNonZiaSearch(mFilterModel.searchText, offSet)
        }

        /**
         * Order matters: the loader row must be removed before new rows are appended, or it would
         * end up in the middle of the list.
         */
        override fun onPostExecute(viewpojo: List<ZViewProxyPojo>?) {
            super.onPostExecute(viewpojo)
            hideLoader()
            setSearchResult(viewpojo)
        isEligibleForNetFetch = !viewpojo.isNullOrEmpty()
        }
    }

    /**
     * Appends one row per result and refreshes the adapter. A null result changes nothing, while
     * an empty result with an empty list shows the no-result view.
     */
    private fun setSearchResult(viewpojo: List<ZViewProxyPojo>?) {
      viewpojo?.let {
        if (it.isNotEmpty()) {
          it.forEach { proxyPojo ->
            val addSearchObject = addSearchObject(proxyPojo)
            mItemList.add(addSearchObject)
          }
        }
        setAdapterToList()
        if (mItemList.size > 0) {
          mNoResultFoundView?.visibility = View.GONE
          mSearchRecyclerview?.visibility = View.VISIBLE
        } else {
          showNoResults()
        }
      }
    }

    /**
     * With empty search text a plain no-result message is shown; with text "abc" the found-nothing
     * message is followed by 'abc' in quotes.
     */
    private fun showNoResults() {
        mSearchRecyclerview?.visibility = View.GONE
        mNoResultFoundView?.visibility = View.VISIBLE
        val searchtext = mFilterModel.searchText
        binding.idTextView.text = if (searchtext.isNullOrEmpty()) (StringBuilder().append(mActivity.resources.getString(R.string.GENERAL_TEXT_NO_RESULT))) else ("${mActivity.resources.getString(R.string.GENERAL_TEXT_NO_RESULTS_FOUND)} '$searchtext'")
    }

    /**
     * Removes only a loader in the last position, so a list without a pending page is left
     * unchanged.
     */
    fun hideLoader() {
        if (mItemList.isNotEmpty()) {
            val searchModel = mItemList[mItemList.size - 1]
            if (searchModel.isLoader) {
                mItemList.remove(searchModel)
                setAdapterToList()
            }
        }
    }

    /**
     * Dropping the adapter makes setAdapterToList build a new one with a grid sized for the new
     * configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mColumnCount = DisplayUtils.getColumnCount(mActivity, (mActivity as BaseActivity).isInMultiWindowModeActive)
        mAdapter = null
        setAdapterToList()
    }

    /**
     * A null filter model does nothing. Offset 0 means a fresh search: the running task is
     * cancelled without interruption and the list is emptied before the new task starts. Any other
     * offset appends to the current list.
     */
    private fun searchBasedOnFilter(zn: SearchFilterModel?, offSet: Int) {
        if (zn != null) {
            if (offSet == 0) {
                mSearchTask?.cancel(false)
                mItemList.clear()
                setAdapterToList()
            }
            val searchNoteTask = SearchNoteTask()
            mSearchTask = searchNoteTask
            // The thread pool executor lets a new search start without waiting behind an earlier
            // task.
            searchNoteTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, offSet)
        }
    }

    /**
     * Runs on the background thread. It adds the note type for mFilterType to the filter, stores
     * the total match count, fetches one page, records the fetched count and drops notes shared
     * with the user.
     */
    private fun handleNonZiaSearch(pattern: String?, mOffSet: Int): List<ZViewProxyPojo> {
        var removeGroupedNote = true
        // removeGroupedNote stays true only for types 2 and 4; types 1 and 3, and any other value,
        // keep grouped notes in the results.
        when (mFilterType) {
            1 -> {
                val textNote = getZNoteDataHelper().getZNoteTypeTemplateBasedOnType("note/mixed")
                textNote?.let {
                    mFilterModel.addOrRemoveNoteSearchType(it, true)
                }
                removeGroupedNote = false
            }
            2 -> {
                val image = getZNoteDataHelper().getZNoteTypeTemplateBasedOnType("note/image")
                image?.let {
                    mFilterModel.addOrRemoveNoteSearchType(it, true)
                }
            }
            3 -> {
                val checkList = getZNoteDataHelper().getZNoteTypeTemplateBasedOnType("note/checklist")
                checkList?.let {
                    mFilterModel.addOrRemoveNoteSearchType(it, true)
                }
                removeGroupedNote = false
            }
            4 -> {
                val document = getZNoteDataHelper().getZNoteTypeTemplateBasedOnType("note/document")
                document?.let {
                    mFilterModel.addOrRemoveNoteSearchType(it, true)
                }
            }
            else -> removeGroupedNote = false
        }
        // The count is taken before the page query, so it reflects the same filter the page uses.
        mSearchNoteCount = dataHelper.getSearchNoteCount(pattern, mFilterModel)
        val mergeNoteId = arguments?.getLong("noteId", 0L) ?: 0L
        // The sync type is passed only when logged in, otherwise null; the page is the mLimit rows
        // starting at mOffSet.
        val note = dataHelper.getMergeViewPojo(mergeNoteId, mFilterModel.searchText ?: "", mLimit, mOffSet,
                mFilterModel,
                if (isLoggedIn) SyncType.SYNC_TYPE_FOR_PENDING_NOTE_AND_RESOURCE_ITEMS else null, removeGroupedNote)
        val list = mutableListOf<ZViewProxyPojo>()
        // Example: a request at offset 30 that returns 30 rows sets the count to 60, even if some
        // of those rows are dropped below.
        mFetchedCount = mOffSet + note.size
        note.forEach {
            // Notes that others shared with the user are left out of the merge choices.
            if (!PrivateShareDataHelper(getZNoteDataHelper()).isNoteSharedWithMe(it.pretendModelId)) {
                list.add(it)
            }
        }
        return list
    }

    /**
     * Wraps a query result as a non-header row. The row is flagged as trash when the status is
     * null or non-zero, so only status 0 counts as active.
     */
    private fun addSearchObject(searchObject: ZViewProxyPojo): SearchModel {
        val searchModel = SearchModel().also {
            it.isHeader = false
            it.searchObject = searchObject
            it.isTrash = null == searchObject.status || 0 != searchObject.status
        }
        return searchModel
    }

    fun refreshSearch(offset: Int) {
        searchBasedOnFilter(mFilterModel, offset)
    }

    /**
     * Includes any loader row, because it reads the adapter's item count rather than the fetched
     * count.
     */
    fun getOffset(): Int {
        return (mAdapter?.itemCount ?: 0)
    }

    /**
     * Builds the adapter and grid on first call and only notifies it afterwards; it does nothing
     * before the recycler view is found.
     */
    private fun setAdapterToList() {
        if (mSearchRecyclerview != null) {
            if (mAdapter == null) {
                mAdapter = NoteMergeAdapter(mActivity, mItemList)
                // Chromebook and desktop mode use the note column count, every other device the
                // regular one; the chosen value is captured by the span lookup below.
                val columnCount = if (isChromebook || DisplayUtils.isDesktopMode(mActivity)) DisplayUtils.getColumnCountForNote(mActivity, (mActivity as BaseActivity).isInMultiWindowModeActive) else DisplayUtils.getColumnCount(mActivity, (mActivity as BaseActivity).isInMultiWindowModeActive)
                val gridLayoutManager = GridLayoutManager(context, columnCount)
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Without an adapter every position takes the full row width.
                        if (mAdapter == null) {
                            return columnCount
                        }
                        val viewType: Int? = mAdapter?.getViewType(position)
                        // Header (2) and loader (5) rows span the full width
                        return if (viewType == 2 || viewType == 5) columnCount else 1
                    }
                }
                mSearchRecyclerview?.layoutManager = gridLayoutManager
                mSearchRecyclerview?.adapter = mAdapter
            } else {
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Resumes the merge only when the lock screen returns RESULT_OK with data whose "actionType"
     * is 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == NoteConstants.APP_LOCK_ACTIVITY_RESULT_CODE) {
            if (data.getIntExtra("actionType", -1) == 1) {
                mergeNotes()
            }
        }
    }

    /**
     * Both branches need a selection from the adapter; the non-guest branch also needs the
     * destination note to exist, because both values are force-unwrapped.
     */
    private fun mergeNotes() {
        if (isGuestAccount()) {
            // Guest accounts merge locally; the progress listener shows the dialog on start and,
            // on end, queues a push sync for the destination note, hides the dialog and asks
            // whether to trash the sources.
            val mergeNotes = NoteMergeHelper(requireContext(),
                    object : ProgressListener {
                        override fun onProgressEnd() {
                            arguments?.let {
                                sendSyncCommand(SyncType.SYNC_NOTE_PUSH, it.getLong("noteId", 0L))
                            }
                           progressDialog.dismiss()
                            showDeleteDialog()
                        }
                        override fun onProgressStart() {
                            progressDialog.show()
                        }
                    })
            // The selected ids are copied into a new list with nulls removed before being handed
            // to the helper.
            mergeNotes.mergeNotes(arguments?.getLong("noteId", 0L), ArrayList(mAdapter?.getSelectedIdList()!!.filterNotNull()), getZNoteDataHelper())
        } else {
            // Other accounts merge through APIUtil, so the dialog is shown before the request
            // starts and hidden in both callbacks.
            progressDialog.show()
            val destinationUuid = getZNoteDataHelper().getNoteForId(arguments?.getLong("noteId", 0L))
            val sourceNotes = ArrayList<ZNote>()
            mAdapter?.getSelectedIdList()!!.forEach {
                sourceNotes.add(getZNoteDataHelper().getNoteForId(it))
            }
            APIUtil(mActivity, getZNoteDataHelper()).mergeNotes(destinationUuid!!, sourceNotes, object: APIUtil.APIUtilAdapter() {
                override fun onSuccess() {
                    progressDialog.dismiss()
                    // Fetches the destination note's details again after a server-side merge, then
                    // asks about trashing only if the activity is still running.
                    sendSyncCommand(SyncType.SYNC_GET_NOTE_DETAIL, destinationUuid.id)
                    if(!mActivity.isFinishing) {
                        showTrashOptionDialog()
                    }
                }

                override fun onFailure(errorCode: Int) {
                    progressDialog.dismiss()
                    // Each code listed here shows its own string resource as a short toast; any
                    // other code shows a generic error as a long toast.
                    when(errorCode) {
                        1050,
                        1051,
                        1064,
                        1065,
                        1081 ->  {
                            Toast.makeText(requireContext(), requireContext().resources.getString(R.string.merge_notecard_invalid), Toast.LENGTH_SHORT).show()
                        }
                        3103 -> {
                            Toast.makeText(requireContext(), requireContext().resources.getString(R.string.merge_size_exceed_text), Toast.LENGTH_SHORT).show()
                        }
                        3104 -> {
                            Toast.makeText(requireContext(), requireContext().resources.getString(R.string.check_note_merge_size_exceed), Toast.LENGTH_SHORT).show()
                        }
                        else -> Toast.makeText(mActivity, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
                    }
                }
            })
        }
    }

    override fun onPause() {
        Analytics.logScreenOut("MERGE")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreen("MERGE")
    }

    /**
     * Enabled only while at least one note is selected. With three notes selected the label
     * becomes the merge text followed by " (3)" in the selection color; with none it is the plain
     * text in light gray.
     */
    private fun refreshedMergeButton() {
        mMergeBtn?.let {
            mAdapter?.let { its ->
                it.isEnabled = its.getSelectedList().isNotEmpty()
                val mergeText: String
                val textColor = if (its.getSelectedList().isNotEmpty()) {
                    mergeText = requireActivity().resources.getString(R.string.merge_notes) + " (" + its.getSelectedList().size + ")"
                    requireActivity().resources.getColor(R.color.blue_selection_color)
                } else {
                    mergeText = requireActivity().resources.getString(R.string.merge_notes)
                    requireActivity().resources.getColor(R.color.lighter_gray)
                }
                it.setTextColor(textColor)
                it.text = mergeText
            }
        }

    }

    /**
     * Trash runs performTrashProcess; keep finishes the activity with RESULT_OK and leaves the
     * source notes as they are.
     */
    private fun showDeleteDialog() {
        DeleteAlert(mActivity, mActivity.getString(R.string.merged_note_trash_desc), mActivity.getString(R.string.CONSTANTS_TRASH), mActivity.getString(R.string.keep), false,
                object : DeleteAlert.DeleteAlertListener {
                    override fun onNo() {
                        mActivity?.let {
                            it.setResult(Activity.RESULT_OK, Intent())
                            it.finish()
                        }
                    }
                    override fun onYes() {
                        performTrashProcess()
                    }
                })
    }

    /**
     * Handles each selected source note on the IO dispatcher, then finishes the activity with
     * RESULT_OK on the main thread.
     */
    private fun performTrashProcess() {
        GlobalScope.launch(Dispatchers.IO) {
            val notes: List<Long>? = mAdapter?.getSelectedIdList()?.filterNotNull()
            notes?.let {
                val dataHelper = DataHelper(NoteBookApplication.getContext())
                for (i in it) {
                    // A note in a group with more than one note is only removed from that group; a
                    // note alone in its group is marked as trashed. A delete sync is queued in
                    // both cases.
                    val noteGroupId = getZNoteDataHelper().getNoteGroupIdByNoteId(i)
                    if (getZNoteDataHelper().getNotesCountBasedOnNoteGroupId(noteGroupId) > 1) {
                        val note: ZNote? = getZNoteDataHelper().getNoteForId(i)
                        dataHelper.deleteNoteFromGroup(note)
                    } else {
                        getZNoteDataHelper().markNoteAsTrashed(i)
                    }
                    sendSyncCommand(SyncType.SYNC_DELETE_NOTE, i)
                }
            }
            // Runs after the loop, since it is launched inside the IO coroutine only once every
            // note has been handled.
            launch(Dispatchers.Main) {
                mActivity?.let {
                    it.setResult(Activity.RESULT_OK, Intent())
                    it.finish()
                }
            }
        }
    }

    /**
     * Chooses the prompt by how the selected notes are shared: a public share is checked first,
     * then a private share by the user, and any other selection gets the plain delete dialog.
     * Every choice other than trashing finishes the activity with RESULT_OK.
     */
    private fun showTrashOptionDialog() {
        val mergeNoteInfo = mAdapter
        mergeNoteInfo?.let {
            if (getZNoteDataHelper().isAnyNoteHavePublicShare(it.getSelectedIdList().filterNotNull())) {
                functionalHelper.showDeleteAlertForPublicSharedNote(mActivity,
                    object : DeleteAlert.DeleteAlertListener {
                        override fun onNo() {
                            mActivity?.let {
                                it.setResult(Activity.RESULT_OK, Intent())
                                it.finish()
                            }
                        }
                        override fun onYes() {
                            performTrashProcess()
                        }
                    },
                    mActivity.resources.getString(R.string.note_merge_trash))
            } else if (PrivateShareDataHelper(getZNoteDataHelper()).isNoteSharedByMe(it.getSelectedIdList().filterNotNull())) {
                functionalHelper.showDeleteAlertForPrivateShareNote(mActivity,
                    object : CustomAlert.CustomAlertListener {
                        override fun onPositiveBtnClicked() {
                            performTrashProcess()
                        }
                        override fun onCancel() {
                            mActivity?.let {
                                it.setResult(Activity.RESULT_OK, Intent())
                                it.finish()
                            }
                        }
                        override fun onDismiss() {
                            mActivity?.let {
                                it.setResult(Activity.RESULT_OK, Intent())
                                it.finish()
                            }
                        }
                        override fun onNegativeBtnClicked() {
                            mActivity?.let {
                                it.setResult(Activity.RESULT_OK, Intent())
                                it.finish()
                            }
                        }
                    },
                        mActivity.resources.getString(R.string.note_merge_trash))
            } else {
                showDeleteDialog()
            }
        }
    }

    /**
     * Returns true when it dismissed something, so the caller keeps the screen open. Search mode
     * is closed first; otherwise a non-empty selection is cleared. Only when neither applies does
     * it return false, letting the caller finish.
     */
    fun onBackPressed(): Boolean {
        if (isSearch) {
            isSearch = false
            hideSearchView()
            return true
        }
        mAdapter?.let {
            if (!it.getSelectedList().isNullOrEmpty()) {
                it.clearSelectedList()
                refreshedMergeButton()
                return true
            }
        }
        return false
    }
}
