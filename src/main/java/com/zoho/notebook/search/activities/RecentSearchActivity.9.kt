package com.zoho.notebook.search.activities

import android.widget.LinearLayout
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.models.zn.MixedModel
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.search.models.SearchContext
import com.zoho.notebook.search.models.SearchModel
import com.zoho.notebook.search.models.SearchType

class RecentSearchActivity : BaseActivity(), EditTextImeBackListener {

    private var mSearch: CustomEditText? = null

    // Chip container for holding search chips
    private lateinit var chipContainer: LinearLayout
    internal val chips = mutableListOf<Pair<String, String>>() // Pair<label, query>
    internal var showSearchResults = false

    // Chip type that currently has focus, if any
    private var focusedChipType: SearchType? = null
    
    // Track if initial fetch has been attempted
    private var hasInitialFetchAttempted = false

    private var isViewingResultsWithoutExtraFilters = false
    
    // Track static context chip (must be first when present)
    private var hasStaticContextChip = false


    // Search model using ZTag
    private var searchModel = SearchModel()
    private var searchContext: SearchContext = SearchContext.GLOBAL

    // Infinite-scroll state

    private var currentOffset = 0
    internal var hasMoreResults = false
    private var totalMigratedResources = 0
    internal var apiMixedResults: List<MixedModel> = emptyList()


    /**
     * Performs a search: switches to Results state, kicks off either an API or offline
     * search depending on network availability, and optionally adds the query to recents.
     */
    private fun performSearch(addToRecent: Boolean) {
        // A new submit supersedes any debounce still pending from typing
        cancelPendingApiSearch()
        // With no title, content, general term, tags, notebook or sharer set, there is nothing to
        // search, so pagination and the results view are left untouched.
        if (searchModel.title.isEmpty() && searchModel.content.isEmpty() && searchModel.generalSearch.isEmpty()
            && searchModel.tags.isEmpty() && searchModel.selectedNotebook == null && searchModel.sharedBy == null
        ) {
            return
        }
        // Reset pagination and show the results state
        currentOffset = 0
        // Assumes another page exists until the first response says otherwise, so infinite scroll
        // can request the next offset.
        hasMoreResults = true
        totalMigratedResources = 0
        apiMixedResults = emptyList()
        showSearchResults = true
        scrollToolbarToFirstChip()
        updateSearchView()
        // The online check picks the source for the first page; both paths start at offset 0,
        // which was just reset.
        if (NetworkUtil.isOnline()) triggerApiSearch(currentOffset) else triggerOfflineSearch(currentOffset)
        // The recent entry is added after the search has started, so a failed or offline search is
        // still recorded.
        if (addToRecent) addQueryToRecentSearch(searchModel)
    }

    private fun refreshCollaborators() {
        // Reset the fetch flag to allow a new fetch
        hasInitialFetchAttempted = false
        fetchCollaborators()
    }

    private fun refreshSearchAfterAppLock() {
        // Clear old results while we stage the refresh
        apiMixedResults = emptyList()
        updateSearchView()
        // When there are no chips and no general term, the view is only redrawn; results were
        // already cleared above.
        if (chips.isEmpty() && searchModel.generalSearch.isEmpty()) {
            // User hasn't filtered anything yet — drop back to default search screen
            updateSearchView()
        } else if (showSearchResults) {
            // Results already on screen — run the search again
            triggerSearch()
        } else {
            // Still on default screen with chips staged — search without changing the UI
            triggerSearchWithoutUIChange()
        }
    }

    private fun refreshSearchResults() {
        // Unlike the app-lock refresh, results stay in place here, and the search is rerun only
        // when results are already showing.
        if (chips.isEmpty() && searchModel.generalSearch.isEmpty()) {
            // No active filters — show the default search UI
            updateSearchView()
        } else if (showSearchResults) {
            // Results on screen → re-fetch without changing the UI
            triggerSearchWithoutUIChange()
        } else {
            // Still idle → just redraw defaults
            updateSearchView()
        }
    }

    /**
     * Remove a chip from the given container
     */
    private fun removeChipAtIndex(chip: LinearLayout, chipIndex: Int) {
        val index = chipContainer.indexOfChild(chip)

        // Guard: Don't allow deletion of the static context chip
        if (hasStaticContextChip && index == 0) {
            return
        }

        isViewingResultsWithoutExtraFilters = false
        chipContainer.removeView(chip)
        // Adjust index to account for static chip
        val chipsListIndex = if (hasStaticContextChip) index - 1 else index
        // Out-of-range indices, including -1 when the view is not in the container, skip all model
        // and list updates; the view has already been removed by then.
        if (chipsListIndex in chips.indices) {
            val removedChip = chips[chipsListIndex]
            chips.removeAt(chipsListIndex)
            
            // Refresh the options menu
            invalidateOptionsMenu()

            // Update hint after removing chip
            updateSearchHint()

            // Update search model based on chip type
            when (getSearchTypeFromLabel(removedChip.first)) {
                // Clearing a filter restores the context's fixed flags; in the FAVORITES context
                // the resource type is forced back to "notecard" instead of keeping the previous
                // value.
                SearchType.TITLE ->  searchModel = searchModel.copy(title = "", resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType, onlyShared = getContextBasedOnlyShared(), favorite = getContextBasedFavorite())
                SearchType.CONTENT -> searchModel = searchModel.copy(content = "", resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType, onlyShared = getContextBasedOnlyShared(), favorite = getContextBasedFavorite())
                SearchType.NOTEBOOK -> searchModel = searchModel.copy(selectedNotebook = null, resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType, onlyShared = getContextBasedOnlyShared(), favorite = getContextBasedFavorite())
                SearchType.SHARED_BY -> searchModel = searchModel.copy(sharedBy = null, resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType, onlyShared = getContextBasedOnlyShared(), favorite = getContextBasedFavorite())
                SearchType.TAGS -> {
                    // Tag chips carry the tag label as their query, so only tags whose label
                    // matches this chip's query are dropped, and other tag chips are kept.
                    val labelToRemove = removedChip.second
                    searchModel = searchModel.copy(
                        tags = searchModel.tags.filter { it.label != labelToRemove },
                        resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType,
                        onlyShared = getContextBasedOnlyShared(),
                        favorite = getContextBasedFavorite()
                    )
                }
                else -> {}
            }

            // Re-sync search model from the remaining chips
            updateSearchModelFromChips()
            
            // Clear search results if no chips and no search term remain
            clearSearchResultsIfEmpty()

            // Reset focus if focused chip was removed
            if (focusedChipType == getSearchTypeFromLabel(removedChip.first)) {
                focusedChipType = null
            }
        }
    }

    /**
     * Remove all chips with the specified type
     */
    private fun removeChipsOfType(searchType: SearchType) {
        // Find all indices of chips with the specified type
        val indicesToRemove = mutableListOf<Pair<Int, LinearLayout>>()
        for (i in chips.indices) {
            if (getSearchTypeFromLabel(chips[i].first) == searchType) {
                // Chip views sit one slot later than their `chips` entries when the static context
                // chip occupies child 0, so list index i maps to view index i + 1.
                val chipView = chipContainer.getChildAt(if (hasStaticContextChip) i + 1 else i) as? LinearLayout
                if (chipView != null) {
                    indicesToRemove.add(Pair(i, chipView))
                }
            }
        }

        // Remove chips in reverse order to avoid index shifting
        indicesToRemove.sortedByDescending { it.first }.forEach { (index, chipView) ->
            removeChipAtIndex(chipView, index)
        }
    }

    /**
     * Remove a deleted note from the search results list
     */
    private fun removeDeletedNoteFromList(noteId: Long) {
        apiMixedResults = apiMixedResults.filter { mixedModel ->
            if (mixedModel.modelObj is ZNote) {
                // The explicit cast is needed because `modelObj` is read from another object, so
                // the `is` check does not smart-cast it.
                val note = mixedModel.modelObj as ZNote
                note.id != noteId
            } else {
                // Only entries of this model type with a matching id are dropped; the filter
                // builds a new list instead of changing the old one.
                true // Keep other model types
            }
        }
        
        // Update the UI
        updateSearchView()
    }

    /**
     * Remove a deleted note group from the search results list
     */
    private fun removeDeletedNoteGroupFromList(noteGroupId: Long) {
        apiMixedResults = apiMixedResults.filter { mixedModel ->
            if (mixedModel.modelObj is ZNoteGroup) {
                val noteGroup = mixedModel.modelObj as ZNoteGroup
                noteGroup.id != noteGroupId
            } else {
                true // Keep other model types
            }
        }
        
        // Update the UI
        updateSearchView()
    }

    /**
     * Remove a deleted notebook from the search results list
     */
    private fun removeDeletedNotebookFromList(notebookId: Long) {
        apiMixedResults = apiMixedResults.filter { mixedModel ->
            if (mixedModel.modelObj is ZNotebook) {
                val notebook = mixedModel.modelObj as ZNotebook
                notebook.id != notebookId
            } else {
                true // Keep other model types
            }
        }
        
        // Update the UI
        updateSearchView()
    }

    /**
     * Remove all chips that have empty queries (invalid state) and reconcile the search model.
     */
    private fun removeEmptyChips() {
        // Returns early with an empty list, so the menu, hint and model are left alone.
        if (chips.isEmpty()) return
        
        // Find all chips with empty queries (working backwards to avoid index shifts)
        val emptyChipIndices = mutableListOf<Int>()
        val removedTypes = mutableSetOf<SearchType>()
        for (i in chips.size - 1 downTo 0) {
            // The size check guards the read because this loop runs only over indices that existed
            // when it started.
            if (i < chips.size && chips[i].second.isEmpty()) {
                emptyChipIndices.add(i)
                removedTypes.add(getSearchTypeFromLabel(chips[i].first))
            }
        }
        
        // Remove views for empty chips first (in descending order to avoid index shifts)
        emptyChipIndices.sortedDescending().forEach { index ->
            val childViewIndex = if (hasStaticContextChip) index + 1 else index
            // Skips view indices past the container's end and never removes view 0 while the
            // static chip is present; the list entry is still dropped either way.
            if (childViewIndex < chipContainer.childCount && (!hasStaticContextChip || childViewIndex != 0)) {
                chipContainer.removeViewAt(childViewIndex)
            }
            // Remove from chips list
            if (index < chips.size) {
                chips.removeAt(index)
            }
        }
        
        // If any chips were removed, update menu and hint
        if (emptyChipIndices.isNotEmpty()) {
            invalidateOptionsMenu()
            updateSearchHint()
        }

        // Reconcile searchModel for removed chip types
        if (removedTypes.isNotEmpty()) {
            // All cleared fields are gathered on a local copy and assigned once, so every removed
            // type is reset before the sync helpers run.
            var model = searchModel
            for (type in removedTypes) {
                // Tag chips are not cleared field by field here; `updateSearchModelFromChips`
                // later rebuilds the model from the chips that remain.
                when (type) {
                    SearchType.TITLE -> {
                        model = model.copy(title = "", resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else model.resourceType, onlyShared = getContextBasedOnlyShared(), favorite = getContextBasedFavorite())
                    }
                    SearchType.CONTENT -> {
                        model = model.copy(content = "", resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else model.resourceType, onlyShared = getContextBasedOnlyShared(), favorite = getContextBasedFavorite())
                    }
                    SearchType.NOTEBOOK -> {
                        model = model.copy(selectedNotebook = null, resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else model.resourceType, onlyShared = getContextBasedOnlyShared(), favorite = getContextBasedFavorite())
                    }
                    SearchType.SHARED_BY -> {
                        model = model.copy(sharedBy = null, resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else model.resourceType, onlyShared = getContextBasedOnlyShared(), favorite = getContextBasedFavorite())
                    }
                    else -> {}
                }
            }
            searchModel = model
        }
        
        // Reconcile via the shared helpers
        if (emptyChipIndices.isNotEmpty()) {
            // Ensure static chip exists (handled inside ensureStaticContextChip)
            ensureStaticContextChip()
            updateSearchModelFromChips()
            clearSearchResultsIfEmpty()
        }
    }

    /**
     * Remove the last chip and return focus to the search input
     */
    private fun removeLastChipToInput() {
        if (chips.isEmpty()) return
        // Both the list and the container must be non-empty; the last view is assumed to pair with
        // the last list entry.
        if (chipContainer.childCount == 0) return

        isViewingResultsWithoutExtraFilters = false

        // The last child is never the static chip while any filter chip follows it, because the
        // static chip is always first.
        val lastChipIndex = chipContainer.childCount - 1
        val lastChipView = chipContainer.getChildAt(lastChipIndex)
        val removedChip = chips.last()

        // Remove from list
        chips.removeAt(chips.size - 1)

        // Remove view
        chipContainer.removeView(lastChipView)
        
        // Refresh the options menu
        invalidateOptionsMenu()

        // Update hint after removing chip
        updateSearchHint()

        // Update search model based on removed chip type
        when (getSearchTypeFromLabel(removedChip.first)) {
            SearchType.TITLE ->  searchModel = searchModel.copy(title = "", resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType, onlyShared = getContextBasedOnlyShared(), favorite = getContextBasedFavorite())
            SearchType.CONTENT -> searchModel = searchModel.copy(content = "", resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType, onlyShared = getContextBasedOnlyShared(), favorite = getContextBasedFavorite())
            SearchType.NOTEBOOK -> searchModel = searchModel.copy(selectedNotebook = null, resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType, onlyShared = getContextBasedOnlyShared(), favorite = getContextBasedFavorite())
            SearchType.SHARED_BY -> searchModel = searchModel.copy(sharedBy = null, resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType, onlyShared = getContextBasedOnlyShared(), favorite = getContextBasedFavorite())
            SearchType.TAGS -> {
                val labelToRemove = removedChip.second
                searchModel = searchModel.copy(
                    tags = searchModel.tags.filter { it.label != labelToRemove },
                    resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType,
                    onlyShared = getContextBasedOnlyShared(),
                    favorite = getContextBasedFavorite()
                )
            }
            else -> {}
        }
        
        // Re-sync search model from the remaining chips
        updateSearchModelFromChips()
        
        // Clear search results if no chips remain
        clearSearchResultsIfEmpty()

        // Return focus to search input
        mSearch?.requestFocus()
        // Focus is requested before the keyboard is shown, so the input is focused when it
        // appears.
        KeyBoardUtil.showSoftKeyboard(this, mSearch)
    }

}
