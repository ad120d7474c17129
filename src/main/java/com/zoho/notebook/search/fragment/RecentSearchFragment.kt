/*
 * Shows a search screen that lists the user's past queries while the query box is empty, and once
 * text is typed runs a background search that fills a short list of matching notes and notebooks
 * with highlighted matches. refreshSearch is the hub: an empty pattern restores the stored history
 * and the smart-search banner, while a non-empty one starts a SearchObject task whose rows land in
 * setSearchResult. Tapping a row resolves its proxy through getSearchObject, records the query and
 * opens the note or notebook, passing through the lock screen first when needed. "Show more" rows
 * and the API search row hand off to ZGlobalSearchActivity. Results returning in onActivityResult
 * patch, remove or reload rows in place, and mSelectedObject carries the tapped item across these
 * activity round trips.
 */
package com.zoho.notebook.search.fragment

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.R
import com.zoho.notebook.activities.NoteBookActivity
import com.zoho.notebook.databinding.FragmentRecentSearchBinding
import com.zoho.notebook.fragments.BaseNotesFragment
import com.zoho.notebook.helper.DataHelper
import com.zoho.notebook.interfaces.ItemSelectListener
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.models.Check
import com.zoho.notebook.nb_core.models.ScreenHelper
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.html.ShortDescUtil
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.search.RecentSearchAdapter
import com.zoho.notebook.search.SearchModel
import com.zoho.notebook.search.ZSearchLimitedItemAdapter
import com.zoho.notebook.search.activities.RecentSearchActivity
import com.zoho.notebook.activities.ZGlobalSearchActivity
import com.zoho.notebook.search.filter.model.SearchFilterModel
import com.zoho.notebook.service.IndexForSearchPojoService
import com.zoho.notebook.utils.PaidUtils
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.widgets.DeleteAlert
import org.jsoup.Jsoup
import java.util.Locale

/**
 * Hosts two lists in one layout: the recent-query list and the limited result list. Only one of
 * them is shown at a time, and the visibility helpers below switch between them. The class also
 * serves as the click listener for its own buttons, for the adapters' item callbacks and for the
 * snackbar's undo action.
 */
class RecentSearchFragment: BaseNotesFragment(), RecentSearchAdapter.RecentSearchListener, ItemSelectListener, View.OnClickListener {

    /**
     * Stored queries, newest first, shared by reference with RecentSearchAdapter. They are
     * persisted as one newline-joined string under "recentSearches" and reloaded by
     * showRecentSearches.
     */
    private val mRecentSearchItemList = ArrayList<String>()
    /**
     * Created lazily, on first use in onActivityCreated. It holds the same list instance, so later
     * clear/add calls on the list are what it displays.
     */
    private val mRecentSearchAdapter by lazy { RecentSearchAdapter(mRecentSearchItemList, this) }
    /**
     * Extras for opening a note from search. They are kept in a field so the note can still be
     * opened with the same extras after the lock screen returns (action 4 in onActivityResult).
     */
    private var mSelectedNoteBundle: Bundle? = null
    private lateinit var binding: FragmentRecentSearchBinding
    /**
     * Flat list of header, result and "show more" rows drawn by the limited adapter. It is cleared
     * when a search starts and refilled in setSearchResult. removeByObject and updateItemInSearch
     * also edit it in place. The variable is never reassigned here, so the adapter keeps seeing
     * the same instance.
     */
    private var mLimitedSearchItemList = ArrayList<SearchModel>()
    private val mLimtedSearchAdapter by lazy { ZSearchLimitedItemAdapter(mActivity, mLimitedSearchItemList, this) }
    private var mSnackbar: Snackbar? = null
    /**
     * The object resolved from the last tapped row, a ZNote or a ZNotebook. It is read after the
     * lock screen or the notebook screen returns, and by the snackbar's undo action.
     */
    private var mSelectedObject: Any ?= null
    /**
     * Filled on first call to getScreenHelper from the host RecentSearchActivity.
     */
    private var mScreenHelper: ScreenHelper ?= null
    /**
     * Preference store holding the recent-query string and the SHOW_SMART_SEARCH_BANNER flag.
     */
    private val userPreferences: UserPreferences by lazy { RecentSearchUserPreferences() }
    private var groupNoteCardList: List<ZNote>? = null
    /**
     * Notebook scope taken from the arguments; -1 means unscoped. When it is greater than -1 the
     * search filter is limited to this notebook, and the notebook section of the results appears
     * only while it is below 0.
     */
    private var mNotebookId = -1L


    /**
     * Read once when the fragment is constructed. It decides whether the API search row may be
     * offered.
     */
    private var mIsLoggedIn = NoteBookBaseApplication.getInstance().loginPreferences.isLoggedIn()
    private val mDataHelper by lazy { DataHelper(mActivity) }
    /**
     * These three scope flags come from the arguments. They are copied into both the local search
     * filter and the extras sent to ZGlobalSearchActivity.
     */
    private var isSharedWithMe = false
    private var isFavourite = false
    private var isAllNotes = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRecentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments bundle is force-unwrapped, so the fragment must be created with arguments.
        // Missing keys fall back to -1 or false, which means no scope.
        this.mNotebookId = arguments!!.getLong("notebookId", -1)
        this.isAllNotes = arguments!!.getBoolean("allNotes", false)
        this.isFavourite = arguments!!.getBoolean("isFavourite", false)
        this.isSharedWithMe = arguments!!.getBoolean("isSharedWithMe", false)
        binding.upgradeBtn.setOnClickListener(this)
        binding.closeBtn.setOnClickListener(this)
        // The banner appears only while the smart search feature is not enabled and the user has
        // not closed it. The close button writes false to the same preference key.
        if (!PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.search.smart_search") &&
            userPreferences.getBooleanValue("SHOW_SMART_SEARCH_BANNER", true)) {
            binding.smartSearchBanner.visible()
        } else {
            binding.smartSearchBanner.gone()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapters are attached here, then the stored history is loaded so the screen opens on
        // past queries with the API search row hidden.
        binding.limitedItemRecyclerView.adapter = mLimtedSearchAdapter
        binding.recentSearchesRecyclerView.adapter = mRecentSearchAdapter
        binding.apiSearch.setOnClickListener(this)
        showRecentSearches()
        binding.clearRecents.setOnClickListener(this)
        hideApiSearchOption()
    }

    fun onBackPressed () {
        activity?.finish()
    }

    /**
     * Caches the host's ScreenHelper on first call. The result is force-unwrapped, so this needs a
     * RecentSearchActivity host that returns a helper.
     */
    fun getScreenHelper(): ScreenHelper {
        if (mScreenHelper == null) {
            mScreenHelper = (mActivity as? RecentSearchActivity)?.getScreenHelper()
        }
        return mScreenHelper!!
    }

    /**
     * Re-runs the search with whatever is in the box. When the box is empty it does nothing, so
     * the current view is not swapped back to the history list.
     */
    private fun refreshSearch () {
        val searchString = getSearchView()?.text
        if (!searchString.isNullOrEmpty()) {
            refreshSearch(getSearchView()?.text?.toString()!!)
        }
    }

    /**
     * Entry point for every query change. An empty pattern shows the history, hides the results
     * and the API row, and re-shows the banner under the same condition as onViewCreated. Any
     * other pattern starts a background search and hides the banner.
     */
    fun refreshSearch (searchPattern: String) {
        if (searchPattern.isEmpty()) {
            showRecentSearches()
            binding.limitedItemRecyclerView.visibility = View.GONE
            hideApiSearchOption()
            if (!PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.search.smart_search") &&
                userPreferences.getBooleanValue("SHOW_SMART_SEARCH_BANNER", true)) {
                binding.smartSearchBanner.visible()
            }
        } else {
            // A new task is built per call because an AsyncTask instance can be executed only
            // once.
            SearchObject().execute(searchPattern)
            binding.smartSearchBanner.gone()
        }
    }

    /**
     * Runs from the API search row. The query is stored in the history before global search opens.
     * An empty box does nothing.
     */
    fun showSearchFragment() {
        val searchQuery = getSearchView()?.text?.toString() ?: ""
        if (searchQuery.isNotEmpty()) {
            addQueryToRecentSearch(searchQuery)
            showMoreSearchResultsFromApi(searchQuery)
        }
    }

    /**
     * Only queries of three or more characters are stored. A repeated query moves to the front
     * instead of appearing twice, and the whole list is written back to preferences on each call.
     */
    fun addQueryToRecentSearch (searchQuery: String) {
        if (!TextUtils.isEmpty(searchQuery) && searchQuery.length > 2) {
            // The list is capped at ten entries: when full and the query is new, the oldest (last)
            // entry is dropped before the new query goes to the front. For example, with ten stored
            // and "cat" new, item 9 is removed and "cat" becomes item 0.
            if (mRecentSearchItemList.size == 10 && !mRecentSearchItemList.contains(searchQuery)) {
                mRecentSearchItemList.removeAt(9)
            }
            // Removing any existing copy first keeps each query once. For example, with [dog, cat,
            // owl] and "owl" typed again, the list becomes [owl, dog, cat] and its size stays
            // three.
            mRecentSearchItemList.remove(searchQuery)
            mRecentSearchItemList.add(0, searchQuery)
            // Newline is the separator that showRecentSearches splits on when it reads the list
            // back.
            val joinedSearches = TextUtils.join("\n", mRecentSearchItemList)
            userPreferences.setStringValue("recentSearches", joinedSearches)
        }
    }

    /**
     * Rebuilds the in-memory history from preferences each time rather than trusting the current
     * list. A stored empty string leaves the list empty, which hides the history section.
     */
    private fun showRecentSearches () {
        mRecentSearchItemList.clear()
        val recentSearches = userPreferences.getStringValue("recentSearches", null)
        if (recentSearches.isNotEmpty()) {
            // Split order is stored order, so the newest query stays at index 0. For example,
            // "cat\ndog" yields [cat, dog].
            val storedQueries = recentSearches.split("\n")
            mRecentSearchItemList.addAll(storedQueries)
        }
        if (mRecentSearchItemList.isNotEmpty()) {
            showRecentSearchView()
            mRecentSearchAdapter.setSearchList(mRecentSearchItemList)
        } else {
            hideRecentSearchView()
        }
    }

    /**
     * A tapped history entry is written into the box with the cursor at its end, then run through
     * the same path as typed text. An empty query reaches refreshSearch(""), which reloads the
     * history.
     */
    override fun onSearchClick(query: String) {
        if (query.isNotEmpty()) {
            getSearchView()?.setText(query)
            getSearchView()?.setSelection(query.length)
            hideRecentSearchView()
        }
        refreshSearch(query)
    }

    /**
     * Double clicks on result rows have no effect on this screen.
     */
    override fun onDoubleClickSelectedItem(item: Any?, view: View?) {
    }

    // The host's query field: the search_txt view of RecentSearchActivity's action bar.
    fun getSearchView(): CustomEditText? {
        return (mActivity as? RecentSearchActivity)?.supportActionBar?.customView?.findViewById(R.id.search_txt)
    }

    /**
     * Turns a row's view proxy into the stored model it refers to, or returns null when the row
     * has no proxy. If the model type is not 1, 2 or 3, the proxy itself is returned. Callers test
     * the result with `is`, so such a proxy matches none of their note or notebook branches.
     */
    private fun getSearchObject(searchModel: SearchModel): Any? {
        val searchObject = searchModel.getSearchObject()
        if (searchObject != null) {
            // Resolve the proxy to the note (1), note group (2) or notebook (3) it points to
            val modelType = searchObject.modelType
            if (modelType == 1) {
                return getZNoteDataHelper()?.getNoteForId(searchObject.modelId)
            }
            if (modelType == 2) {
                return getZNoteDataHelper()?.getNoteGroupForId(searchObject.modelId)
            }
            if (modelType == 3) {
                return getZNoteDataHelper()?.getNoteBookForId(searchObject.modelId)
            }
        }
        return searchModel.getSearchObject()
    }

    /**
     * Asks for confirmation before wiping the history. On yes, an empty string is stored, so the
     * reload that follows finds nothing and hides the history section. On no, nothing changes.
     */
    private fun clearRecentSearches () {
        DeleteAlert(activity, mActivity.resources.getString(R.string.clear_recent_searches),
            mActivity.resources.getString(R.string.GENERAL_TEXT_YES),
            resources.getString(R.string.COM_NOTEBOOK_CANCEL), true, object : DeleteAlert.DeleteAlertListener {
                override fun onYes() {
                    userPreferences.setStringValue("recentSearches", "")
                    showRecentSearches()
                }

                override fun onNo() {
                }

            })
    }

    /**
     * Returns the box's text, or "" when the box is missing or empty.
     */
    private fun getSearchPattern(): String {
        val editTextView = getSearchView()
        return if (!TextUtils.isEmpty(editTextView?.text)) {
            editTextView?.text.toString()
        } else ""
    }

    /**
     * Opens full global search with the same scope flags as this screen, plus a flag that selects
     * either the notes or the notebooks list. It is started through the host activity, so the
     * result is delivered to the activity's onActivityResult, not to this fragment's.
     */
    private fun showMoreSearchResults (isNoteSearch: Boolean, filterString: String) {
        val showMore = Intent(mActivity, ZGlobalSearchActivity::class.java)
        showMore.putExtra("actionType", 0)
        showMore.putExtra("searchString", filterString)
        showMore.putExtra("notebookId", mNotebookId)
        showMore.putExtra("isFavourite", isFavourite)
        showMore.putExtra("isSharedWithMe", isSharedWithMe)
        showMore.putExtra("allNotes", isAllNotes)
        if (isNoteSearch) {
            showMore.putExtra("showMoreNotes", true)
        } else {
            showMore.putExtra("showMoreNotebooks", true)
        }
        mActivity.startActivityForResult(showMore, 1075)
    }

    /**
     * Same hand-off as showMoreSearchResults without the notes/notebooks flag. It is used when the
     * user picks the API search row.
     */
    private fun showMoreSearchResultsFromApi(filterString: String) {
        val showMore = Intent(mActivity, ZGlobalSearchActivity::class.java)
        showMore.putExtra("actionType", 0)
        showMore.putExtra("searchString", filterString)
        showMore.putExtra("notebookId", mNotebookId)
        showMore.putExtra("isFavourite", isFavourite)
        showMore.putExtra("isSharedWithMe", isSharedWithMe)
        showMore.putExtra("allNotes", isAllNotes)
        mActivity.startActivityForResult(showMore, 1075)
    }

    /**
     * Shows the history header and list only when there is at least one stored query.
     */
    private fun showRecentSearchView () {
        if (mRecentSearchItemList.isNotEmpty()) {
            binding.recentSearchHeaderGroup.visible()
            binding.recentSearchesRecyclerView.visible()
        }
    }

    private fun hideRecentSearchView () {
        binding.recentSearchHeaderGroup.visibility = View.GONE
        binding.recentSearchesRecyclerView.visibility = View.GONE
    }

    /**
     * Offers "search for <pattern>" on the server only for patterns of three or more characters
     * and only to a logged-in user. For example, "cat" is formatted into search_for_text and the
     * container is shown. Shorter text or a logged-out user hides the row.
     */
    private fun showApiSearchOption () {
        val pattern = getSearchView()?.text.toString()
        if (!TextUtils.isEmpty(pattern) && pattern.length >= 3) {
            if (mIsLoggedIn) {
                binding.apiSearch.text = resources.getString(R.string.search_for_text, pattern)
                binding.apiSearchContainer.visibility = View.VISIBLE
            } else {
                hideApiSearchOption()
            }
        } else {
            hideApiSearchOption()
        }
    }

    /**
     * Hides the container only when the apiSearch view itself is currently visible.
     */
    private fun hideApiSearchOption() {
        if (binding.apiSearch.visibility == View.VISIBLE) {
            binding.apiSearchContainer.visibility = View.GONE
        }
    }

    /**
     * Handles taps on result rows. Header rows are ignored. A row with a proxy records the query,
     * hides the keyboard and opens its note or notebook. A "show more" row opens global search for
     * notes (1) or notebooks (2), the values set in SearchObject.
     */
    override fun onItemSelected(item: Any?, view: View?) {
        if (item != null && view != null) {
            // The limited adapter passes SearchModel rows here, and any other item type would make
            // this cast throw.
            val searchModel = item as SearchModel
            if (searchModel.isHeader()) {
                return
            }
            val searchString = getSearchView()?.text.toString()
            if (searchModel.getSearchObject() != null) {
                addQueryToRecentSearch(searchString)
                if (mActivity is RecentSearchActivity) {
                    KeyBoardUtil.hideSoftKeyboard(mActivity, getSearchView())
                }
                val zNote = getSearchObject(searchModel)
                // Stored before any lock screen is shown, because onActivityResult opens this
                // object once the lock screen returns.
                mSelectedObject = zNote
                if (zNote is ZNote) {
                    // A result that came from smart search opens directly only when the feature is
                    // enabled. Otherwise the paid features sheet is shown, and the note opens only
                    // from its purchase-success callback.
                    if (searchModel.isSmartSearch()) {
                        if (PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.search.smart_search")) {
                            openSelectedNote(view, zNote)
                        } else {
                            PaidUtils.showPaidFeaturesBottomSheet(mActivity, parentFragmentManager, "com.zoho.notebook.ocr",
                                null, object : PaidUtils.PaidUtilImpl() {
                                    override fun onPurchaseSuccess(bundle: Bundle?) {
                                        openSelectedNote(view, zNote)
                                    }
                                })
                        }
                    } else {
                        openSelectedNote(view, zNote)
                    }
                } else if (zNote is ZNotebook) {
                    // A locked notebook goes to the lock screen with request 1040 and action 10.
                    // The 10 branch in onActivityResult then opens the notebook.
                    if (isNeedToShowLockActivity(zNote)) {
                        showAppLockActivityForResult(mActivity, 1040, mSelectedObject, 10)
                    } else {
                        openNotebook((mSelectedObject as ZNotebook).id)
                    }
                }
            } else if (searchModel.isShowMore()) {
                // 1 and 2 are the values passed to setShowMore in SearchObject for the notes and
                // notebooks rows.
                when (searchModel.getShowMore()) {
                    1 -> {
                        showMoreSearchResults(true, searchString)
                        addQueryToRecentSearch(searchString)
                        Analytics.logEvent("RECENT_SEARCH", "GLOBAL_SEARCH", "SHOW_MORE_NOTES")
                    }
                    2 -> {
                        showMoreSearchResults(false, searchString)
                        addQueryToRecentSearch(searchString)
                        Analytics.logEvent("RECENT_SEARCH", "GLOBAL_SEARCH", "SHOW_MORE_NOTEBOOKS")
                    }
                }
            }
        }
    }

    /**
     * Builds the extras that mark the note as opened from search with the current query. A note
     * that needs the lock screen goes there with action 4, and the note is opened from
     * onActivityResult after unlock. Nothing happens when the view is null.
     */
    private fun openSelectedNote (view: View?, zNote: ZNote) {
        if (view != null) {
            mSelectedNoteBundle = Bundle()
            mSelectedNoteBundle?.putBoolean("isFromSearch", true)
            mSelectedNoteBundle?.putString("searchString", getSearchView()?.text.toString())
            if (isNeedToShowLockActivity(zNote)) {
                showAppLockActivityForResult(mActivity, 1040, mSelectedObject, 4)
            } else {
                uiOpenUtil.openNote(zNote, mSelectedNoteBundle, "SEARCH_NOTE_LIST")
            }
        }
    }

    /**
     * Only RESULT_OK with non-null data is handled. 1003 is the code used by openNotebook, and
     * 1040 is the lock-screen code used in onItemSelected and openSelectedNote. The remaining
     * listed codes share processForUpdateNote.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    when (requestCode) {
                        1003 -> {
                            if (data.extras != null) {
                                // A missing notebookId defaults to 0, and only positive ids are
                                // processed.
                                val oNoteBookId = data.getLongExtra("notebookId", 0)
                                if (oNoteBookId > 0) {
                                    // The notebook screen's dataModified extra is turned into 1 or
                                    // 0 and recorded with the notebook id on the shared
                                    // ScreenHelper.
                                    getScreenHelper().setIsDataModified(if (data.getBooleanExtra("dataModified", false)) {
                                        1
                                    } else {
                                        0
                                    })
                                    getScreenHelper().addNoteBookId(oNoteBookId)
                                    // A notebook deleted inside its own screen is dropped from the
                                    // results and a snackbar offers undo. Any other return re-runs
                                    // the current search so edits show up.
                                    if (data.getBooleanExtra("KEY_NOTEBOOK_DELETE", false)) {
                                        removeByObject(mSelectedObject)
                                        showSnackBar(mSelectedObject, R.string.notebook_trashed_notebook)
                                    } else {
                                        refreshSearch()
                                    }
                                }
                            }
                        }
                        // Returned from the app lock screen
                        1040 -> {
                            // A missing extra gives -1, which falls into the else branch and
                            // returns without action.
                            val actionType = data.getIntExtra("actionType", -1)
                            when (actionType) {
                                // Reloads the note with the returned id, copies the returned shup
                                // string onto it, and opens it as a password card. An id of -1
                                // means no note was returned and nothing opens.
                                85 -> {
                                    val card = data.getLongExtra("id", -1L)
                                    if (card != -1L) {
                                        val note = getZNoteDataHelper().getNoteForId(card)
                                        note.setShup(data.getStringExtra("shup"))
                                        functionalHelper.openPasswordCard(requireActivity(), note)
                                    }
                                }
                                // Action 4 matches the value passed in openSelectedNote. The
                                // locked rows are redrawn with their real text before the stored
                                // note opens with the saved extras.
                                4 -> {
                                    updateLockedNoteSnap()
                                    uiOpenUtil.openNote(mSelectedObject as ZNote, mSelectedNoteBundle, "RECENT_SEARCH")
                                }
                                // Action 10 matches the value passed for locked notebooks in
                                // onItemSelected.
                                10 -> {
                                    openNotebook((mSelectedObject as ZNotebook).id)
                                }
                                else -> return
                            }
                        }
                        1029, 1048, 1015, 1016 -> {
                            processForUpdateNote(data)
                        }
                    }
                }
                else -> return
            }
        }
    }

    /**
     * Opened from the fragment itself with request 1003, so the result comes back to this
     * fragment's onActivityResult and the 1003 branch above.
     */
    private fun openNotebook(notebookId: Long) {
        val intent = Intent(mActivity, NoteBookActivity::class.java)
        intent.putExtra("notebookId", notebookId)
        intent.putExtra("isFromSearch", true)
        startActivityForResult(intent, 1003)
        mActivity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
    }

    /**
     * If the returned lockStatus is true, the current search is re-run. Otherwise the returned
     * score is mapped to an action for the single note named by noteId, where 0 means none, and
     * then any per-note actions carried in a returned ScreenHelper are applied.
     */
    private fun processForUpdateNote(data: Intent) {
        val isUnlocked = data.getBooleanExtra("lockStatus", false)
        if (isUnlocked) {
            val pattern = getSearchView()?.text?.toString()
            if (!pattern.isNullOrEmpty()) {
                refreshSearch(getSearchView()?.text?.toString()!!)
            }
        } else {
            val scoreValue = data.getIntExtra("score", -1)
            // The resulting action is one of the values switched on in
            // processNoteCardResultBasedOnActionType. Other values leave the list unchanged.
            val actionType = CommonUtils.getCurrentActionFromScore(scoreValue)
            val cardId = data.getLongExtra("noteId", 0)
            val zNote = if (cardId > 0) getZNoteDataHelper().getNoteForId(cardId) else null
            if (zNote != null) {
                processNoteCardResultBasedOnActionType(zNote, actionType, false)
            }
            processLinkedCardResults(data)
        }

    }

    /**
     * Applies each entry of the returned ScreenHelper's note-action map, which pairs a note id
     * with an action value. The multiple-result flag is passed as true so that no snackbar is
     * raised for each note. Ids with no stored note are skipped.
     */
    private fun processLinkedCardResults(data: Intent?) {
        val screenHelperFromIntent = data?.getParcelableExtra<ScreenHelper>("screenHelper")
        if (screenHelperFromIntent != null) {
            val noteActionList = screenHelperFromIntent.getNoteActionList()
            if (noteActionList?.isNotEmpty()!!) {
                for ((key, value) in noteActionList) {
                    val zNote = getZNoteDataHelper().getNoteForId(key)
                    if (zNote != null) {
                        processNoteCardResultBasedOnActionType(zNote, value, true)
                    }
                }
            }
        }
    }

    /**
     * 5000 redraws the matching row in place, and 5001 does the same then sends a sync command.
     * 5002 re-runs the search. 5003 removes the row, and 5004 re-runs the search then removes it.
     * A snackbar appears only when a single note result is being processed.
     */
    private fun processNoteCardResultBasedOnActionType(item: ZNote, actionType: Int, isMultipleCardResult: Boolean) {
        when (actionType) {
            5000 -> {
                updateItemInSearch(item)
            }
            5001 -> {
                updateItemInSearch(item)
                sendUpdateCommand(item.id)
            }
            5002 -> {
                if (!getSearchView()?.text.isNullOrEmpty()) {
                    refreshSearch(getSearchView()?.text.toString())
                }
            }
            5003 -> {
                removeByObject(item)
                if (!isMultipleCardResult) {
                    showSnackBar(item, R.string.notecard_trashed)
                }
            }
            5004 -> {
                if (!getSearchView()?.text.isNullOrEmpty()) {
                    refreshSearch(getSearchView()?.text.toString())
                }
                removeByObject(item)
                if (!isMultipleCardResult) {
                    showSnackBar(item, R.string.notecard_trashed)
                }
            }
        }
    }

    /**
     * The sync command 305 is sent only when the note's template type is neither "note/mixed" nor
     * "note/checklist".
     */
    private fun sendUpdateCommand(zNoteId: Long) {
        val zNote = getZNoteDataHelper().getNoteForId(zNoteId)
        if (zNote.zNoteTypeTemplate?.type != "note/mixed" &&
            zNote.zNoteTypeTemplate?.type != "note/checklist") {
            sendSyncCommand(305, zNoteId)
        }
    }

    /**
     * Removes the row matching a changed item. A note or note group matching a row by id drops
     * that row. A matching notebook is deleted through the data helper and the search is re-run. A
     * note found inside a group row is removed from the group's notes, and the group is marked
     * dirty but kept. A null item is ignored.
     */
    private fun removeByObject(item: Any?) {
        if (item == null) {
            return
        }
        for (searchModel in mLimitedSearchItemList) {
            if (!searchModel.isHeader() && !searchModel.isLoader() && searchModel.getSearchObject() != null) {
                val zuserObject = getSearchObject(searchModel)
                if (item is ZNote && zuserObject is ZNote) {
                    if(item.id == zuserObject.id) {
                        mLimitedSearchItemList.remove(searchModel)
                        mLimtedSearchAdapter.notifyDataSetChanged()
                        // Breaking right after remove stops the for-each iterator before its next
                        // step, which would otherwise throw ConcurrentModificationException on the
                        // modified list.
                        break
                    }
                } else if (item is ZNotebook && zuserObject is ZNotebook) {
                    if (item.id == zuserObject.id) {
                        // The notebook row is not removed here directly. The list is rebuilt by
                        // the re-run search when the box has text.
                        getZNoteDataHelper().deleteNoteBook(item)
                        if (!getSearchView()?.text.isNullOrEmpty()) {
                            refreshSearch(getSearchView()?.text.toString())
                        }
                        break
                    }
                } else if (item is ZNote && zuserObject is ZNoteGroup) {
                    val notes = zuserObject.notes
                    var found = false
                    for (index in notes.indices) {
                        if (notes[index].id == item.id) {
                            notes.removeAt(index)
                            zuserObject.setDirty(true)
                            mLimtedSearchAdapter.notifyDataSetChanged()
                            found = true
                            break
                        }
                    }
                    // The outer loop stops at the group entry that held the note.
                    if (found) break
                } else if (item is ZNoteGroup && zuserObject is ZNoteGroup){
                    if (item.id == zuserObject.id) {
                        mLimitedSearchItemList.remove(searchModel)
                        mLimtedSearchAdapter.notifyDataSetChanged()
                        break
                    }
                }
            }
        }
    }

    /**
     * Shows a long snackbar anchored at snackbarPosition. Its undo action is wired to this
     * fragment's onClick, which receives the snackbar's action view (R.id.snackbar_action). A null
     * item shows nothing.
     */
    private fun showSnackBar(item: Any?, message: Int) {
        if (item != null) {
            val snackbar = Snackbar.make(
                requireView().findViewById(R.id.snackbarPosition), message,
                Snackbar.LENGTH_LONG
            )
            snackbar.setAction(R.string.snackbar_action_undo_notebook, this)
            mSnackbar = snackbar
            snackbar.setCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                }
            })
            mSnackbar!!.show()
        }
    }

    /**
     * Dispatches every click listener this fragment sets, using the view id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.snackbar_action -> {
                // For a notebook, undo untrashes and saves it. For any other selected object, undo
                // only re-runs the current search.
                if (mSelectedObject != null) {
                    if (mSelectedObject is ZNotebook) {
                        undoNotebookDelete(mSelectedObject as ZNotebook?)
                    } else {
                        refreshSearch()
                    }
                }
            }
            R.id.apiSearch -> {
                showSearchFragment()
            }
            R.id.clearRecents -> {
                Analytics.logEvent("RECENT_SEARCH", "GLOBAL_SEARCH", "CLEAR_RECENT_SEARCHES")
                clearRecentSearches()
            }
            // Opens the paid features sheet for smart search. After a purchase, the banner is
            // hidden and IndexForSearchPojoService is started.
            R.id.upgradeBtn -> {
                Analytics.logEvent(ZAEvents.search.PREMIUM_SUBSCRIBE)
                PaidUtils.showPaidFeaturesBottomSheet(mActivity, parentFragmentManager, "com.zoho.notebook.search.smart_search",
                    null, object : PaidUtils.PaidUtilImpl() {
                        override fun onPurchaseSuccess(bundle: Bundle?) {
                            Analytics.logEvent(ZAEvents.search.PREMIUM_SUBSCRIBE_SUCCESS)
                            binding.smartSearchBanner.gone()
                            mActivity.startService(Intent(mActivity, IndexForSearchPojoService::class.java))
                        }
                    })
            }
            // Hides the banner and persists false, so that onViewCreated and refreshSearch stop
            // showing it.
            R.id.closeBtn -> {
                binding.smartSearchBanner.gone()
                userPreferences.setBooleanValue("SHOW_SMART_SEARCH_BANNER", false)
            }
        }

    }

    /**
     * Clears the trashed flag, saves the notebook and re-runs the search so it reappears in the
     * results. A null notebook is ignored.
     */
    private fun undoNotebookDelete(notebook: ZNotebook?) {
        if (notebook != null) {
            notebook.setTrashed(false)
            getZNoteDataHelper().saveNoteBook(notebook)
            refreshSearch()
        }
    }

    /**
     * Background search task. onPreExecute runs on the calling thread and empties the visible
     * results. doInBackground builds the new rows off that thread. onPostExecute passes them to
     * setSearchResult on the UI thread.
     */
    inner class SearchObject: AsyncTask<String, Void, ArrayList<SearchModel>?>() {

        /**
         * Holds the pattern this task searched for.
         */
        var sPattern: String? = null

        override fun onPreExecute() {
            super.onPreExecute()
            mLimitedSearchItemList.clear()
            mLimtedSearchAdapter.notifyDataSetChanged()
        }

        /**
         * Builds rows in this order: a Notes header, the regular note matches, the smart-search
         * matches when the feature is off, a "show more notes" row, and then a Notebooks header,
         * notebook matches and a "show more notebooks" row when the search is unscoped.
         */
        override fun doInBackground(vararg params: String?): ArrayList<SearchModel>? {
            val isSmartSearchEnabled = PaidFrameworkUtils.getInstance().isFeatureEnabled("com.zoho.notebook.search.smart_search")
            sPattern = params[0]
            val limitedSearchModelList = ArrayList<SearchModel>()
            // The fragment can detach while the task runs, so the search runs only while it is
            // still added and has an activity. Otherwise an empty list is returned.
            if (isAdded && activity != null && !TextUtils.isEmpty(sPattern)) {
                val filterModel = SearchFilterModel()
                // Any id above -1 limits the note queries to that notebook, and -1 leaves them
                // unscoped.
                if (mNotebookId > -1) {
                    filterModel.noteBookId = mNotebookId
                }
                filterModel.isFavourite = isFavourite
                filterModel.isSharedWithMe = isSharedWithMe
                val userObjectList = mDataHelper.getSearchNoteViewPojo(sPattern,
                    4, 0, filterModel)

                // This second query's rows are added with the smart-search flag set, so tapping
                // one goes through the feature check in onItemSelected.
                val smartSearchNotes = mDataHelper.getSearchNoteViewPojo(sPattern,
                    2, 0, filterModel, true, false, 3)

                if (!userObjectList.isNullOrEmpty()) {
                    val searchModel = SearchModel()
                    searchModel.setHeader(true)
                    searchModel.setHeaderText(mActivity.resources.getString(R.string.GENERAL_TEXT_NOTES))
                    limitedSearchModelList.add(searchModel)
                    for (zViewProxyPojo in userObjectList) {
                        limitedSearchModelList.add(addSearchObject(zViewProxyPojo, zViewProxyPojo.noteBookTitle, false, sPattern, false))
                        // With the feature off, regular rows stop once rows plus smart matches
                        // reach five. For example, with two smart matches: header plus one note
                        // gives 2+2=4, then a second note gives 3+2=5 and the loop breaks, so two
                        // regular notes are shown.
                        if (!isSmartSearchEnabled) {
                            if (limitedSearchModelList.size + smartSearchNotes.size >= 5) break
                        }
                    }
                }

                // Smart-search matches are listed only when the feature is not enabled. If there
                // were no regular matches, they get their own Notes header.
                if (!isSmartSearchEnabled && !smartSearchNotes.isNullOrEmpty()) {
                    if (userObjectList.isNullOrEmpty()) {
                        val searchModel = SearchModel()
                        searchModel.setHeader(true)
                        searchModel.setHeaderText(mActivity.resources.getString(R.string.GENERAL_TEXT_NOTES))
                        limitedSearchModelList.add(searchModel)
                    }
                    // Skip smart search notes that are already listed among the regular results
                    loop@for (item in smartSearchNotes) {
                        if (!userObjectList.isNullOrEmpty()) {
                            for (zViewProxyPojo in userObjectList) {
                                if (zViewProxyPojo.modelId == item.modelId) {
                                    continue@loop
                                }
                            }
                        }
                        limitedSearchModelList.add(addSearchObject(item, item.noteBookTitle, false, sPattern, true))
                    }
                }

                // The "show more notes" row is added only when regular matches exist. Its value 1
                // is read back in onItemSelected.
                if (!userObjectList.isNullOrEmpty()) {
                    ZViewProxyPojo().setModelType(5)
                    val searchModel = SearchModel()
                    searchModel.setShowMore(true)
                    searchModel.setBookName(activity?.getString(R.string.show_more_notes) ?: "")
                    searchModel.setShowMore(1)
                    limitedSearchModelList.add(searchModel)
                }

                // Notebook results appear only for an unscoped search: not all-notes, not
                // favourites, and no notebook id.
                if (!isAllNotes && !isFavourite && mNotebookId < 0) {
                    val zNotebooks = getZNoteDataHelper().getSearchNoteBookViewPojo(sPattern, 4, 0, null)
                    if (!zNotebooks.isNullOrEmpty()) {
                        val sModel = SearchModel()
                        sModel.setHeader(true)
                        sModel.setHeaderText(activity?.getString(R.string.GENERAL_TEXT_NOTEBOOKS) ?: "")
                        limitedSearchModelList.add(sModel)
                        for (notebook in zNotebooks) {
                            limitedSearchModelList.add(addSearchObject(notebook, notebook.noteBookTitle, false, sPattern, false))
                        }
                        ZViewProxyPojo().setModelType(5)
                        val searchModel = SearchModel()
                        searchModel.setShowMore(true)
                        searchModel.setBookName(activity?.getString(R.string.show_more_notebooks) ?: "")
                        // Value 2 routes a tap on this row to the notebooks list in
                        // onItemSelected.
                        searchModel.setShowMore(2)
                        limitedSearchModelList.add(searchModel)
                    }
                }
            }
            // An empty list is returned when the fragment is detached or the pattern is empty.
            // setSearchResult treats that as no results.
            return limitedSearchModelList
        }

        override fun onPostExecute(result: ArrayList<SearchModel>?) {
            super.onPostExecute(result)
            setSearchResult(result)
        }
    }

    /**
     * Finds the first row whose resolved object has the same type and id as the item, rebuilds it
     * from freshly loaded data, and puts it back at the same index. Because the list size does not
     * change, the indexed loop stays valid. A null item is ignored.
     */
    private fun updateItemInSearch (item: Any ?) {
        if (item == null) {
            return
        }
        for (i in mLimitedSearchItemList.indices) {
            val searchModel = mLimitedSearchItemList[i]
            if (!searchModel.isHeader() && searchModel.getSearchObject() != null && !searchModel.isLoader()) {
                val zNote = getSearchObject(searchModel)
                val isChanged = when(zNote) {
                    is ZNote -> {
                        item is ZNote && item.getId() == zNote.getId()
                    }
                    is ZNoteGroup -> {
                        item is ZNoteGroup && item.getId() == zNote.getId()
                    }
                    is ZNotebook -> {
                        item is ZNotebook && item.getId() == zNote.getId()
                    }
                    else -> {
                        false
                    }
                }
                if (isChanged) {
                    // Reloads the view proxy by the row's proxy id, then takes the latest title
                    // from the search proxy with the same id. For type 2 rows, the search content
                    // also becomes the note group title.
                    val zViewProxyNew = getZNoteDataHelper().getZViewProxyBasedOnId(searchModel.getSearchObject()?.getId()!!)
                    if (zViewProxyNew != null) {
                        val updatedZSearchProxy = getZNoteDataHelper().getZSearchProxyBasedOnId(zViewProxyNew.id.toLong())
                        if (!updatedZSearchProxy.title.isNullOrEmpty()) {
                            zViewProxyNew.setNoteBookTitle(updatedZSearchProxy.title)
                            if (zViewProxyNew.modelType == 2) {
                                zViewProxyNew.setNotegroupTitle(updatedZSearchProxy.searchContent)
                            }
                        }
                        // The row is rebuilt with its own original query so the highlight matches
                        // what was searched. The smart-search flag is left at its default of
                        // false.
                        val modifiedSearchObject = addSearchObject(zViewProxyNew, zViewProxyNew.noteBookTitle, false, searchModel.getSearchedStr())
                        zViewProxyNew.setDirty(true)
                        mLimitedSearchItemList[i] = modifiedSearchObject
                        mLimtedSearchAdapter.notifyDataSetChanged()
                    }
                    break
                }
            }
        }
    }

    /**
     * Runs after the lock screen returns with action 4. For every note row (type 1), it marks the
     * row dirty when the note or its parent notebook is locked, and it resets the title and
     * description from the note's real content without highlighting, replacing the locked
     * placeholder.
     */
    private fun updateLockedNoteSnap() {
        for (searchModel in mLimitedSearchItemList) {
            if (!searchModel.isHeader() && !searchModel.isLoader() && searchModel.getSearchObject() != null) {
                if (searchModel.getSearchObject()?.modelType == 1) {
                    // Mark locked notes, or notes inside a locked notebook, for a redraw
                    if (searchModel.getSearchObject()?.isLocked()!!) {
                        searchModel.getSearchObject()?.setDirty(true)
                    } else {
                        if (isNoteBookLocked(searchModel.getSearchObject()?.parentModelId!!)) {
                            searchModel.getSearchObject()?.setDirty(true)
                        }
                    }
                    val noteObject = getSearchObject(searchModel)
                    if (noteObject is ZNote) {
                        if (!noteObject.title.isNullOrEmpty()) {
                            searchModel.setBookName(noteObject.title)
                        }
                        val content = noteObject.content
                        if (noteObject.zNoteTypeTemplate?.type == "note/mixed" && !TextUtils.isEmpty(content)) {
                            // Mixed notes are wrapped in content/div tags for ShortDescUtil, and
                            // Jsoup's text() then strips any remaining markup for display.
                            val result = ShortDescUtil.getShortDesc("<content><div>$content</div></content>")
                            if (!TextUtils.isEmpty(result)) {
                                val doc = Jsoup.parse(result)
                                doc.outputSettings().prettyPrint(false)
                                searchModel.setDescription(doc.text())
                            }
                        } else if (noteObject.zNoteTypeTemplate?.type == "note/checklist" && noteObject.zTodos != null &&
                            noteObject.zTodos.size > 0) {
                            var checks: MutableList<Check> = noteObject.shortChecks
                            if (checks.size == 0) {
                                checks = ArrayList()
                                for (todo in noteObject.zTodos) {
                                    if (TextUtils.isEmpty(todo.content)) {
                                        checks.add(Check(todo.content.trim { it <= ' ' }, todo.checked!!))
                                    }
                                }
                                checks = noteObject.checks
                            }
                            // Each non-empty check becomes one trimmed line. For example, checks
                            // "milk " and "eggs" give "milk\neggs\n".
                            var result = ""
                            if (checks.size > 0) {
                                for (check in checks) {
                                    if (!TextUtils.isEmpty(check.text)) {
                                        result += check.text.trim() + "\n"
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(result)) {
                                searchModel.setDescription(result)
                            }
                        }
                    }
                }
            }
        }
        mLimtedSearchAdapter.notifyDataSetChanged()
    }

    /**
     * Applies a finished search only while the fragment is still attached.
     */
    private fun setSearchResult (result: ArrayList<SearchModel>?) {
        if (isDetached || !isAdded) {
            return
        }
        // Also catches a box that was cleared while the task was running. In that case both lists
        // are hidden and the API search row is offered again, if the current text qualifies.
        if (result.isNullOrEmpty() || getSearchView()?.text.isNullOrEmpty()) {
            hideRecentSearchView()
            binding.limitedItemRecyclerView.visibility = View.GONE
            showApiSearchOption()
            return
        }
        // The list is refilled in place, so the adapter holding the same instance picks up the
        // change on notify.
        mLimitedSearchItemList.clear()
        mLimitedSearchItemList.addAll(result)
        mLimtedSearchAdapter.notifyDataSetChanged()
        hideRecentSearchView()
        binding.limitedItemRecyclerView.visibility = View.VISIBLE
        hideApiSearchOption()
    }

    /**
     * Builds one display row from a proxy. A row is marked as trash when its status is null or
     * non-zero. A locked note shows only the locked_note text. An unlocked note gets a highlighted
     * title and a description taken from its mixed content or its checklist. A notebook gets a
     * highlighted title and a note count.
     */
    private fun addSearchObject (zViewProxyPojo: ZViewProxyPojo, title: String, isHeader: Boolean, searchPattern: String?, isSmartSearch: Boolean = false): SearchModel {
        val searchModel = SearchModel()
        searchModel.setHeader(isHeader)
        searchModel.setSearchObject(zViewProxyPojo)
        searchModel.setTrash(zViewProxyPojo.status == null || zViewProxyPojo.status != 0)
        searchModel.setSearchedStr(searchPattern)
        searchModel.setSmartSearch(isSmartSearch)
        val noteOrNotebook = getSearchObject(searchModel)
        if (noteOrNotebook is ZNote) {
            val isNoteLocked = isNeedToShowLockActivity(noteOrNotebook)
            if (isNoteLocked) {
                // Locked notes skip title and content, so nothing from a locked note is shown in
                // the results.
                searchModel.setDescription(context?.getString(R.string.locked_note)!!)
            } else {
                val zNote = noteOrNotebook
                if (!zNote.title.isNullOrEmpty()) {
                    val zNoteTitle = zNote.title
                    if (!searchPattern.isNullOrEmpty()) {
                        val wordToSpan = SpannableString(zNoteTitle)
                        // Matching is case-insensitive by lowercasing both strings with Locale.US.
                        // Each next search starts one character after the last match, so
                        // overlapping matches are also highlighted. For example, "ana" in "Banana"
                        // gets spans at [1,4) and [3,6).
                        var fromIndex = zNoteTitle.lowercase(Locale.US).indexOf(searchPattern.lowercase(Locale.US))
                        while (fromIndex >= 0) {
                            var toIndex = fromIndex + searchPattern.length
                            // Keeps the span end within the text's length.
                            if (toIndex > zNoteTitle.length) {
                                toIndex = zNoteTitle.length
                            }
                            if (fromIndex != -1) {
                                val bit = BackgroundColorSpan(resources.getColor(R.color.search_highlight_color))
                                if (fromIndex <= toIndex) {
                                    wordToSpan.setSpan(bit, fromIndex, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                                // In dark mode, matched characters are also drawn in black on top
                                // of the highlight background.
                                if (ThemeUtils.isDarkMode()) {
                                    val fsc = ForegroundColorSpan(resources.getColor(R.color.black))
                                    if (fromIndex <= toIndex) {
                                        wordToSpan.setSpan(fsc, fromIndex, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    }
                                }
                            }
                            fromIndex = zNoteTitle.lowercase(Locale.US).indexOf(searchPattern.lowercase(Locale.US), fromIndex+1)
                        }
                        searchModel.setSpannedBookName(wordToSpan)
                    }
                    // The plain title is stored alongside the spanned version.
                    searchModel.setBookName(zNote.title)
                }
                val content = zNote.content
                if (zNote.zNoteTypeTemplate?.type == "note/mixed" && !TextUtils.isEmpty(content)) {
                    val result =
                        ShortDescUtil.getQuickSearchShortDesc("<content><div>$content</div></content>", searchPattern)
                    if (!TextUtils.isEmpty(result)) {
                        val doc = Jsoup.parse(result)
                        doc.outputSettings().prettyPrint(false)
                        val resultText = doc.text()
                        if (!searchPattern.isNullOrEmpty()) {
                            val wordToSpan = SpannableString(resultText)
                            var fromIndex = resultText.lowercase(Locale.US).indexOf(searchPattern.lowercase(Locale.US))
                            while (fromIndex >= 0) {
                                var toIndex = fromIndex + searchPattern.length
                                if (toIndex > resultText.length) {
                                    toIndex = resultText.length
                                }
                                if (fromIndex != -1) {
                                    val bit = BackgroundColorSpan(mActivity.resources.getColor(R.color.search_highlight_color))
                                    if (fromIndex <= toIndex) {
                                        wordToSpan.setSpan(bit, fromIndex, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    }
                                    if (ThemeUtils.isDarkMode()) {
                                        val fsc =
                                            ForegroundColorSpan(mActivity.resources.getColor(R.color.black))
                                        if (fromIndex <= toIndex) {
                                            wordToSpan.setSpan(fsc, fromIndex, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        }
                                    }
                                }
                                fromIndex = resultText.lowercase(Locale.US).indexOf(searchPattern.lowercase(Locale.US),
                                    fromIndex + 1)
                            }
                            searchModel.setSpannedDesc(wordToSpan)
                        }
                        searchModel.setDescription(resultText)
                    }
                } else if (zNote.zNoteTypeTemplate?.type == "note/checklist" && zNote.zTodos != null &&
                    zNote.zTodos.size > 0) {
                    var checks: MutableList<Check> = zNote.checks
                    if (checks.size == 0) {
                        checks = ArrayList()
                        for (todo in zNote.zTodos) {
                            if (TextUtils.isEmpty(todo.content)) {
                                checks.add(Check(todo.content.trim { it <= ' ' }, todo.checked!!))
                            }
                        }
                        checks = zNote.checks
                    }
                    var result = ""
                    if (checks.size > 0) {
                        for (check in checks) {
                            if (!TextUtils.isEmpty(check.text)) {
                                result += check.text.trim() + "\n"
                            }
                        }
                    }
                    // The joined checklist lines are trimmed around the query before highlighting,
                    // just as the mixed-note snippet is.
                    val resultText = ShortDescUtil.getTrimmedShortDesc(result, searchPattern)
                    if (!TextUtils.isEmpty(resultText)) {
                        if (!searchPattern.isNullOrEmpty()) {
                            val wordToSpan = SpannableString(resultText)
                            var fromIndex = resultText.lowercase(Locale.US).indexOf(searchPattern.lowercase(Locale.US))
                            while (fromIndex >= 0) {
                                var toIndex = fromIndex + searchPattern.length
                                if (toIndex > resultText.length) {
                                    toIndex = resultText.length
                                }
                                if (fromIndex != -1) {
                                    val bit = BackgroundColorSpan(mActivity.resources.getColor(R.color.search_highlight_color))
                                    if (fromIndex <= toIndex) {
                                        wordToSpan.setSpan(bit, fromIndex, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    }
                                    if (ThemeUtils.isDarkMode()) {
                                        val fsc =
                                            ForegroundColorSpan(mActivity.resources.getColor(R.color.black))
                                        if (fromIndex <= toIndex) {
                                            wordToSpan.setSpan(fsc, fromIndex, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        }
                                    }
                                }
                                fromIndex = resultText.lowercase(Locale.US)
                                    .indexOf(searchPattern.lowercase(Locale.US), fromIndex + 1)
                            }
                            searchModel.setSpannedDesc(wordToSpan)
                        }
                        searchModel.setDescription(resultText)
                    }
                }
            }
        } else if (noteOrNotebook is ZNotebook) {
            if (!title.isNullOrEmpty()) {
                if (!searchPattern.isNullOrEmpty()) {
                    val wordToSpan = SpannableString(title)
                    var fromIndex = title.lowercase(Locale.US).indexOf(searchPattern.lowercase(Locale.US))
                    while (fromIndex >= 0) {
                        var toIndex = fromIndex + searchPattern.length
                        if (toIndex > title.length) {
                            toIndex = title.length
                        }
                        if (fromIndex != -1) {
                            val bit = BackgroundColorSpan(mActivity.resources.getColor(R.color.search_highlight_color))
                            if (fromIndex <= toIndex) {
                                wordToSpan.setSpan(bit, fromIndex, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                            if (ThemeUtils.isDarkMode()) {
                                val fsc = ForegroundColorSpan(mActivity.resources.getColor(R.color.black))
                                if (fromIndex <= toIndex) {
                                    wordToSpan.setSpan(fsc, fromIndex, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                            }
                        }
                        fromIndex = title.lowercase(Locale.US)
                            .indexOf(searchPattern.lowercase(Locale.US), fromIndex + 1)
                    }
                    searchModel.setSpannedBookName(wordToSpan)
                }
                searchModel.setBookName(title)
            }
            // Singular or plural is chosen by count, and only counts above one take the plural.
            // For example, 3 gives "3 " plus GENERAL_TEXT_NOTES, while 1 and 0 both use
            // GENERAL_TEXT_NOTE.
            val notesCount = getZNoteDataHelper().getNotesCountFromNoteBooKId(noteOrNotebook.id)
            val fromHtml: String = if (notesCount > 1) mActivity.resources.getString(R.string.GENERAL_TEXT_NOTES) else
                mActivity.resources.getString(R.string.GENERAL_TEXT_NOTE)
            searchModel.setDescription(notesCount.toString() + " " + fromHtml)
        }
        return searchModel
    }


}
