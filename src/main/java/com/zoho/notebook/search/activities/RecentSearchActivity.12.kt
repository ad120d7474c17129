package com.zoho.notebook.search.activities

import android.text.TextUtils
import android.view.Menu
import android.widget.LinearLayout
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.toMixedModel
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.MixedModel
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.nb_data.helper.DataHelper
import com.zoho.notebook.nb_data.utils.FilterModel
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo
import com.zoho.notebook.search.models.SearchContext
import com.zoho.notebook.search.models.SearchModel
import com.zoho.notebook.search.utils.SearchLockHelper
import com.zoho.notebook.utils.IAUtils

class RecentSearchActivity : BaseActivity(), EditTextImeBackListener {

    private var mSearch: CustomEditText? = null

    val chips: MutableList<Pair<String, String>> = mutableListOf()

    private var searchModel = SearchModel()

    private var searchContext = SearchContext.GLOBAL
    private var contextNotebookId: Long = -1
    private var contextCollectionId: Long = -1
    private var hasStaticContextChip = false
    private var isViewingResultsWithoutExtraFilters = false

    var isApiSearchLoading = false
    var isLoadMoreLoading = false
    lateinit var apiMixedResults: List<MixedModel>
    var hasMoreResults = false
    private val PAGE_SIZE = DataHelper.SEARCH_PAGINATION_SIZE
    private lateinit var chipContainer: LinearLayout

    private fun offlineSearchWork(activity: RecentSearchActivity, offset: Int) {
        val results = mutableListOf<MixedModel>()
        try {
            val mSearchModel = activity.createSearchFilterModelFromSearchModel()
            val searchText = mSearchModel.searchText

            // The search runs only when at least one criterion is set: text, a notebook, tags,
            // shared-only, favourites, note types, a sharer, or a context notebook or collection
            // id other than -1. With none of these, results stays empty and the UI still gets an
            // empty page.
            if (
                (
                        (searchText != null && searchText.isNotEmpty()
                                || activity.searchModel.selectedNotebook != null)
                                || activity.searchModel.tags.isNotEmpty() || activity.searchModel.onlyShared
                                || (
                                activity.searchModel.favorite || activity.searchModel.noteType.isNotEmpty() || (
                                        activity.searchModel.sharedBy != null ||
                                                activity.contextNotebookId != -1L) || activity.contextCollectionId != -1L
                                ))
            ) {
                try {
                    val typesEmpty = mSearchModel.searchNoteType.isEmpty()
                    // Notes are searched only when note types are requested, and, if shared-only
                    // is on, only when the model is shared-with-me or has no notebook id above
                    // zero.
                    if (!typesEmpty && (mSearchModel.isSharedWithMe || mSearchModel.getNoteBookId() <= 0 || !activity.searchModel.onlyShared)) {
                        val isRecordPerSectionType =
                            activity.convertApiSortTypeToUserPreferenceConstant(activity.searchModel.sortType)
                        // With tags selected, notes come from the first tag's list and the other
                        // tags narrow it. Paging does not apply on this path, so every match is
                        // loaded at once.
                        val tempMixedModel = if (activity.searchModel.tags.isNotEmpty()) {
                            // Handle tag search: get notes with the selected tag(s)
                            val selectedTags = activity.searchModel.tags
                            val firstTag = selectedTags.first()
                            val filterModel = FilterModel().apply {
                                isConsideredSharedWithMe = false
                            }
                            var tempList = activity.zNoteDataHelper.getTagModelsForTagId(
                                firstTag.id.toLong(),
                                filterModel
                            )

                            // Filter by other tags if multiple selected
                            if (selectedTags.size > 1) {
                                // A note must carry every remaining tag, not just any one of them.
                                // For example, with tags A, B and C, a note tagged A and B is
                                // dropped.
                                val remainingTagIds = selectedTags.drop(1).map { it.id }
                                tempList = tempList.filter { note ->
                                    // 1 is the note model type
                                    val noteTagIds = activity.zNoteDataHelper.getTagsIdForModelTypeAndId(
                                        1,
                                        note.id.toLong()
                                    )
                                    remainingTagIds.all { tagId -> noteTagIds.contains(tagId) }
                                }
                            }

                            // Convert ZNote to ZViewProxyPojo format, filtering by search text if provided
                            val filteredTempList = tempList.filter { note ->
                                // Filter by search text
                                val matchesSearchText = if (!searchText.isNullOrEmpty()) {
                                    // A null title or content counts as no match, so a note with
                                    // neither field never matches non-empty search text.
                                    note.title?.contains(searchText, ignoreCase = true) == true ||
                                            note.content?.contains(searchText, ignoreCase = true) == true
                                } else {
                                    true
                                }
                                // Exclude notes that match lock criteria (hide notes in search if lock is enabled)
                                activity.zNoteDataHelper?.let { dataHelper ->
                                    matchesSearchText && !SearchLockHelper.shouldExcludeNoteFromSearch(
                                        note,
                                        dataHelper
                                    )
                                } ?: matchesSearchText
                            }

                            // The tag path builds minimal pojos that hold only ids, so the loop
                            // below can reload each note by model id the same way for both paths.
                            ArrayList<ZViewProxyPojo>().apply {
                                filteredTempList.forEach { note ->
                                    val pojo = ZViewProxyPojo().apply {
                                        this.id = note.id
                                        modelType = 1
                                        modelId = note.id
                                        modelName = note.title.orEmpty()
                                        pretendModelType = 1
                                        pretendModelId = note.id
                                        status = 0
                                    }
                                    add(pojo)
                                }
                            }
                        } else {
                            activity.mDataHelper.getSearchNoteViewPojo(
                                searchText.orEmpty(), activity.PAGE_SIZE, offset, mSearchModel,
                                false, true, isRecordPerSectionType
                            )
                        }
                        if (tempMixedModel != null) {
                            for (mixedITem in tempMixedModel) {
                                try {
                                    val note =
                                        activity.zNoteDataHelper?.getNoteForId(mixedITem.getModelId())
                                    if (note != null) {
                                        // Filter by tags if tags are selected
                                        val tagFilterPassed = if (activity.searchModel.tags.isNotEmpty()) {
                                            val isNoteValid = !note.trashed && !note.removed
                                            val isContextCompatible = if (activity.searchModel.selectedNotebook == null && activity.searchModel.sharedBy == null) {
                                                true
                                            } else {
                                                activity.isItemMatchesContext(note)
                                            }
                                            isNoteValid && isContextCompatible
                                        } else {
                                            !note.trashed && !note.removed && activity.isItemMatchesContext(note)
                                        }

                                        if (tagFilterPassed) {
                                            // Check if note should be excluded from search due to lock settings
                                            val shouldExclude = activity.zNoteDataHelper?.let { dataHelper ->
                                                SearchLockHelper.shouldExcludeNoteFromSearch(note, dataHelper)
                                            } == true

                                            // Lock settings are checked before the final inclusion
                                            // filter. A note lands in results only when it is
                                            // live, fits the context, is not hidden by a lock and
                                            // passes shouldIncludeNoteInResults.
                                            if (!shouldExclude && activity.shouldIncludeNoteInResults(note)) {
                                                results.add(note.toMixedModel())
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    Log.e("Offline SearchFilterModel", "Error converting note view pojo", e)
                                }
                            }
                        }
                    }
                    // Notebooks are skipped for favourite or tag searches, because neither filter
                    // applies to notebooks. The same shared-only rule as for notes applies.
                    if (mSearchModel.isShowNbInSearch && !activity.searchModel.favorite && activity.searchModel.tags.isEmpty() && (
                                    mSearchModel.isSharedWithMe || mSearchModel.getNoteBookId() <= 0 || !activity.searchModel.onlyShared
                                    )
                    ) {
                        val tempMixedMl = activity.mDataHelper.getSearchNoteBookViewPojo(
                            searchText.orEmpty(), activity.PAGE_SIZE, offset, arrayListOf(), mSearchModel
                        )
                        if (tempMixedMl != null) {
                            for (mixedITem in tempMixedMl) {
                                try {
                                    val nb = activity.zNoteDataHelper?.getNoteBookForId(mixedITem.getModelId().toLong())
                                    if (nb != null && !nb.trashed && !nb.removed && activity.isItemMatchesContext(nb)) {
                                        // Check if notebook should be excluded from search due to lock settings
                                        val shouldExclude = SearchLockHelper.shouldExcludeNotebookFromSearch(nb)

                                        if (!shouldExclude) {
                                            results.add(nb.toMixedModel())
                                        }
                                    }
                                } catch (e: Exception) {
                                    Log.e("Offline SearchFilterModel", "Error converting notebook view pojo", e)
                                }
                            }
                        }
                    }
                    // Collections are listed only for a notebook id above zero, because they are
                    // looked up per notebook. Favourite and tag searches skip them, as they do
                    // notebooks.
                    if (mSearchModel.isShowGroup && !activity.searchModel.favorite && activity.searchModel.tags.isEmpty() && (
                                    mSearchModel.isSharedWithMe || mSearchModel.getNoteBookId() <= 0 || !activity.searchModel.onlyShared
                                    )
                    ) {
                        val noteBookId = mSearchModel.getNoteBookId()
                        if (noteBookId > 0) {
                            val collections = activity.zNoteDataHelper?.getCollectionsByNotebookId(noteBookId) ?: emptyList()
                            for (collection in collections) {
                                try {
                                    val matchesSearchText = if (searchText.isNullOrEmpty()) {
                                        true
                                    } else {
                                        collection.title?.contains(searchText, ignoreCase = true) == true
                                    }
                                    // Collections without a title are dropped even when the search
                                    // text is empty.
                                    if (collection.title != null && 
                                        !collection.trashed &&
                                        !collection.removed &&
                                        matchesSearchText &&
                                        activity.isItemMatchesContext(collection)) {
                                        
                                        // Check if collection should be excluded from search due to lock settings
                                        val shouldExclude = activity.zNoteDataHelper?.let { dataHelper ->
                                            SearchLockHelper.shouldExcludeNoteGroupFromSearch(collection, dataHelper)
                                        } == true
                                        
                                        if (!shouldExclude) {
                                            results.add(collection.toMixedModel())
                                        }
                                    }
                                } catch (e: Exception) {
                                    Log.e("Offline SearchFilterModel", "Error processing collection: ${collection.title}", e)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Keep the results collected before the failure
                }
            }
            // results may be longer than one page, because notes, notebooks and collections are
            // added together. Only PAGE_SIZE items are kept, and hasMore records that more were
            // found.
            val paginationResults =
                if (offset == 0) results.take(activity.PAGE_SIZE) else results.take(activity.PAGE_SIZE)
            val hasMore = results.size > activity.PAGE_SIZE
            // Results are written to the activity on the UI thread, because the fields below drive
            // the view.
            activity.runOnUiThread {
                if (offset == 0) {
                    activity.apiMixedResults = paginationResults
                } else {
                    activity.apiMixedResults = paginationResults.plus(activity.apiMixedResults)
                }
                activity.hasMoreResults = hasMore
                // Only the loading flag for this request is cleared: the initial flag for offset
                // 0, the load-more flag otherwise.
                if (offset == 0) activity.isApiSearchLoading = false else activity.isLoadMoreLoading =
                    false
                activity.updateSearchView()
            }
        } catch (e: Exception) {
            // Any failure before the UI update still clears the loading flag, so the spinner does
            // not stay on.
            activity.runOnUiThread { offlineSearchEmptyResult(offset, activity) }
        }
    }

    /**
     * The results list is replaced with an empty one even for a load-more page, so the earlier
     * results are cleared too.
     */
    private fun offlineSearchEmptyResult(offset: Int, activity: RecentSearchActivity) {
        if (offset == 0) activity.isApiSearchLoading =
            false else activity.isLoadMoreLoading = false
        activity.apiMixedResults = emptyList()
        activity.updateSearchView()
    }

    private fun triggerSearch() {
        // User is now performing a new search, so reset the flag
        isViewingResultsWithoutExtraFilters = false
        
        clearAllSearchFocus()

        val queryText = mSearch?.text?.toString()?.trim() ?: ""
        val currentNotebook = searchModel.selectedNotebook

        // If in notebook context and no notebook selected, include context notebook
        val notebookFilter = if ((searchContext == SearchContext.INSIDE_NOTEBOOK ||
                    searchContext == SearchContext.SHARED_INSIDE_BOOK) &&
            contextNotebookId != -1L && currentNotebook == null) {
            zNoteDataHelper?.getNoteBookForId(contextNotebookId) ?: currentNotebook
        } else {
            currentNotebook
        }

        // The saved user preference for sort order wins over the model's own sort type.
        // "Relevance" is used only when both are empty.
        val sortType = when {
            IAUtils.getUserPreferences()
                .getSearchSortBy().length > 0 -> IAUtils.getUserPreferences()
                .getSearchSortBy()

            searchModel.sortType.length > 0 -> searchModel.sortType
            else -> "Relevance"
        }

        searchModel = searchModel.copy(
            selectedNotebook = notebookFilter,
            content = queryText,
            sortType = sortType,
            resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType,
            onlyShared = getContextBasedOnlyShared(),
            favorite = getContextBasedFavorite()
        )

        // The static context chip is ensured both before and after empty chips are removed, so the
        // removal cannot leave the context chip missing.
        ensureStaticContextChip()
        removeEmptyChips()
        ensureStaticContextChip()
        performSearch(addToRecent = true)
    }

    /**
     * This path leaves the chips, the context, the sort order and the recent list alone. Only the
     * query text changes.
     */
    private fun triggerSearchWithoutUIChange() {
        // Don't update chips - just update the search term internally
        val queryText = mSearch?.text?.toString()?.trim() ?: ""

        // Update search model with new query text, keeping everything else the same
        searchModel = searchModel.copy(content = queryText)

        // Remove any empty chips
        removeEmptyChips()

        // Check if search is valid and trigger search
        val mSearchModel = searchModel
        // The search runs only when there is text, a tag, a notebook or a sharer. Otherwise
        // nothing is refreshed or fetched.
        if ((mSearchModel.title != null && mSearchModel.title.isNotEmpty()) ||
            (mSearchModel.content != null && mSearchModel.content.isNotEmpty()) ||
            (queryText.isNotEmpty()) ||
            mSearchModel.tags.isNotEmpty() ||
            mSearchModel.selectedNotebook != null ||
            mSearchModel.sharedBy != null
        ) {

            // Trigger search without chip UI changes
            updateSearchView()
            // Online state picks the source. Both paths start at offset 0, so any earlier results
            // are replaced.
            if (NetworkUtil.isOnline()) {
                // For API search, use current searchModel
                triggerApiSearch(0)
            } else {
                // Trigger offline search
                triggerOfflineSearch(0)
            }
        }
    }

    /**
     * index counts user chips only. When a static context chip exists it sits at position 0 in the
     * container, so the view index is shifted by one.
     */
    private fun updateChipText(index: Int, newText: String) {
        // Account for the static context chip offset
        val adjustedIndex = index + (if (hasStaticContextChip) 1 else 0)
        // Out-of-range indexes are ignored instead of throwing. A child that is not a LinearLayout
        // is also skipped.
        if (adjustedIndex < chipContainer.childCount) {
            val chipLayout = chipContainer.getChildAt(adjustedIndex) as? LinearLayout
            val chipEditText = chipLayout?.findViewById<CustomEditText>(R.id.chip_edit_text)
            chipEditText?.setText(newText)
        }
    }

    private fun updateMenuVisibility(menu: Menu) {
        val clearMenuItem = menu.findItem(R.id.action_clear)
        val hasText = !TextUtils.isEmpty(mSearch?.text)
        val hasChips = chips.isNotEmpty()
        // Clear is shown while there is query text or any chip, so either one can be removed from
        // the menu.
        clearMenuItem?.isVisible = hasText || hasChips
    }
}
