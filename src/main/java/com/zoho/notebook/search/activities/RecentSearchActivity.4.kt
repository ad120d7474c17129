package com.zoho.notebook.search.activities

import android.text.TextUtils
import android.widget.LinearLayout
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.MixedModel
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.search.models.SearchContext
import com.zoho.notebook.search.models.SearchModel
import com.zoho.notebook.search.models.SearchType
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook_api_kit.response.AppSearchModel
import com.zoho.notebook_api_kit.response.SearchResource
import java.util.Locale

class RecentSearchActivity : BaseActivity(), EditTextImeBackListener {
    
    var mSearch: CustomEditText? = null
    private lateinit var chipContainer: LinearLayout

    // Search chips as (label, value) pairs
    val chips = mutableListOf<Pair<String, String>>()
    
    // Search Context and Model
    private var searchContext: SearchContext = SearchContext.GLOBAL
    private var contextNotebookId: Long = -1
    private var searchModel = SearchModel()
    private var hasStaticContextChip: Boolean = false
    
    // API Pagination
    var apiMixedResults: List<MixedModel> = emptyList()
    private var currentOffset: Int = 0
    private var totalMigratedResources: Int = 0
    var hasMoreResults: Boolean = false

    var isLoadMoreLoading: Boolean = false

    // Search View State - controls whether to show more options or results
    var showSearchResults: Boolean = false

    // Helper function to properly clear all search state and chips
    private fun clearAllChipsAndSearch() {
        // Clear the edit text
        if (!TextUtils.isEmpty(mSearch?.text)) {
            mSearch?.setText("")
        }

        // Clear all chips from UI and internal list
        chips.clear()

        // Remove all chip views from container
        if (hasStaticContextChip && chipContainer.childCount > 0) {
            // Only remove the dynamic chips, keep the static context chip
            chipContainer.removeViews(1, chipContainer.childCount - 1)
        } else {
            chipContainer.removeAllViews()
        }

        // Reset to default sort type (preserve existing sort if set, otherwise use the user preference or Relevance)
        val resetSortType = if (searchModel.sortType.isNotEmpty()) {
            searchModel.sortType
        } else {
            IAUtils.getUserPreferences().getSearchSortBy().ifEmpty { "Relevance" }
        }

        // Reset search model to initial state
        // IMPORTANT: Preserve onlyShared and favorite from current context
        val contextBasedOnlyShared = getContextBasedOnlyShared()
        val contextBasedFavorite = getContextBasedFavorite()
        searchModel = searchModel.copy(
            generalSearch = "",
            title = "",
            content = "",
            selectedNotebook = null,
            tags = emptyList(),
            sharedBy = null,
            noteType = "",
            sortType = resetSortType,
            resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else "",
            onlyShared = contextBasedOnlyShared,
            favorite = contextBasedFavorite,
            includeSharedSearch = searchContext == SearchContext.GLOBAL
        )

        // Reset pagination state
        currentOffset = 0
        // hasMoreResults is set true and the offset reset to 0, so the next search starts paging
        // again from the first page.
        hasMoreResults = true
        isLoadMoreLoading = false
        totalMigratedResources = 0
        apiMixedResults = emptyList()
        showSearchResults = false

        // Now update UI
        updateSearchView()
        invalidateOptionsMenu()
        updateSearchHint()
        mSearch?.requestFocus()
        // Show the keyboard for the search field again
        try {
            KeyBoardUtil.showSoftKeyboard(this, mSearch)
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    // Helper function to clear focus from all search-related views
    private fun clearAllSearchFocus() {
        try {
            // Clear focus from main search edit text
            mSearch?.clearFocus()

            // Clear focus from all chip edit texts
            if (this::chipContainer.isInitialized) {
                for (i in 0 until chipContainer.childCount) {
                    val view = chipContainer.getChildAt(i)
                    // Only LinearLayout children are treated as chips that may hold an inline edit
                    // text.
                    if (view is LinearLayout) {
                        // Find chip edit text within the chip layout
                        view.findViewById<CustomEditText>(R.id.chip_edit_text)?.let { chipEditText ->
                            chipEditText.clearFocus()
                            // Hide keyboard for each chip edit text
                            KeyBoardUtil.hideSoftKeyboard(this, chipEditText)
                        }
                    }
                }
            }

            // Also hide the keyboard for whatever view currently has focus
            currentFocus?.let { currentView ->
                KeyBoardUtil.hideSoftKeyboard(this, currentView)
            }

        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    // Helper function to clear extra filter chips and update model (keeps only title/content chips)
    private fun clearExtraFilterChipsAndUpdateModel() {
        // Remove static context chip if present
        if (hasStaticContextChip && chipContainer.childCount > 0) {
            chipContainer.removeViewAt(0)
            hasStaticContextChip = false
        }

        // Remove all chips except Title and Content chips from UI
        val allowedTypes = setOf(SearchType.TITLE, SearchType.CONTENT)

        // Iterating from the end keeps the earlier indices valid while entries are removed from
        // both the list and the container.
        for (i in chips.size - 1 downTo 0) {
            val (type, _) = chips[i]
            val searchType = getSearchTypeFromLabel(type)

            if (!allowedTypes.contains(searchType)) {
                // Remove this chip from UI
                val chipViewIndex = if (hasStaticContextChip) i + 1 else i
                // The bounds check skips removing a view when the container holds fewer views than
                // the chip list expects.
                if (chipViewIndex < chipContainer.childCount) {
                    chipContainer.removeViewAt(chipViewIndex)
                }
                chips.removeAt(i)
            }
        }

        // Update search model to remove extra filters but keep title/content
        // IMPORTANT: Preserve onlyShared and favorite from current context
        val contextBasedOnlyShared = getContextBasedOnlyShared()
        val contextBasedFavorite = getContextBasedFavorite()
        searchModel = searchModel.copy(
            selectedNotebook = null,
            tags = emptyList(),
            sharedBy = null,
            resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType,
            onlyShared = contextBasedOnlyShared,
            favorite = contextBasedFavorite
        )

        invalidateOptionsMenu()
        updateSearchHint()
    }

    // Helper function to clear search results if no criteria remain
    private fun clearSearchResultsIfEmpty() {
        // Check if we have any search criteria remaining including chips
        val hasModelCriteria = !(searchModel.title.isEmpty() && searchModel.content.isEmpty() &&
                searchModel.generalSearch.isEmpty() && searchModel.selectedNotebook == null &&
                searchModel.sharedBy == null && searchModel.tags.isEmpty())

        val hasChips = chips.isNotEmpty()

        // A chip counts as criteria even when the model fields are all empty, so a new search is
        // still triggered.
        val hasAnyCriteria = hasModelCriteria || hasChips

        if (!hasAnyCriteria) {
            // No search criteria remain, clear all results and search text
            apiMixedResults = emptyList()
            val currentSearchText = mSearch?.text?.toString() ?: ""
            // The search text and generalSearch are cleared only when text is present, avoiding a
            // setText call on an empty field.
            if (currentSearchText.isNotEmpty()) {
                mSearch?.setText("")
                // IMPORTANT: Preserve onlyShared and favorite from current context
                val contextBasedOnlyShared = getContextBasedOnlyShared()
                val contextBasedFavorite = getContextBasedFavorite()
                searchModel = searchModel.copy(
                    generalSearch = "",
                    resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType,
                    onlyShared = contextBasedOnlyShared,
                    favorite = contextBasedFavorite
                )
            }
        } else {
            // Search criteria remain OR chips exist, trigger new search
            showSearchResults = false
            updateSearchView()

            // Online searches go to the API and offline searches are run locally, both starting
            // from offset 0.
            if (NetworkUtil.isOnline()) {
                triggerApiSearch(0)
            } else {
                triggerOfflineSearch(0)
            }
        }
    }

    /**
     * Convert API sort type back to UserPreference constant
     */
    private fun convertApiSortTypeToUserPreferenceConstant(apiSortType: String): Int {
        // Any unrecognised sort string maps to 3, the same value as Relevance.
        return when (apiSortType) {
            "Relevance" -> 3
            "LastModifiedTime" -> 2
            "CreatedTime" -> 4
            "LastAccessed" -> 10
            "-LastModifiedTime" -> 3
            "-CreatedTime" -> 5
            "-LastAccessed" -> 11
            else -> 3
        }
    }

    /**
     * Convert SearchModel to AppSearchModel
     *
     * @param offset The offset for pagination
     * @param withoutExtraFilters If true, excludes parent/selected notebook, tags, and sharedBy filters
     */
    private fun createAppSearchModel(offset: Int, withoutExtraFilters: Boolean = false): AppSearchModel {
        // Extract filter values - either with or without extra filters based on parameter
        val tagIds = mutableListOf<String>()
        var contributorMail: String? = null
        val parentIds = if (!withoutExtraFilters) getParentIdsForApiSearch() else emptyList()

        // Only extract extra filters if withoutExtraFilters is false
        if (!withoutExtraFilters) {
            // Extract tags from model (including ContainsTag chips added from UI)
            val tagIdsSet = searchModel.tags.mapNotNull { it.remoteId?.takeIf { id -> id.isNotBlank() } }.distinct()
            tagIds.addAll(tagIdsSet)

            // Extract contributorMail
            contributorMail = searchModel.sharedBy?.email_id
        }

        // Extract onlyShared flag: shared contexts always search shared content only
        val isSharedContext = searchContext == SearchContext.SHARED ||
            searchContext == SearchContext.SHARED_INSIDE_BOOK ||
            searchContext == SearchContext.SHARED_INSIDE_COLLECTION
        val onlyShared = isSharedContext || searchModel.onlyShared

        // Extract resourceType
        val resourceType = if (showSearchResults && searchModel.resourceType.isNotEmpty()) {
            // If in search state and we have a resource type, keep it
            searchModel.resourceType.takeIf { it.isNotEmpty() }?.toUpperCase(Locale.ROOT)
        } else if (!showSearchResults) {
            // If in options state, handle context-based resource type
            when (searchContext) {
                SearchContext.ALL_NOTES, SearchContext.FAVORITES -> "NOTECARD"
                else -> searchModel.resourceType.takeIf { it.isNotEmpty() }?.toUpperCase(Locale.ROOT)
            }
        } else {
            searchModel.resourceType.takeIf { it.isNotEmpty() }?.toUpperCase(Locale.ROOT)
        }

        // Get current sort preference
        val sortType = when {
            // A stored user preference takes priority over the model's own sort type, and
            // Relevance is the last fallback.
            IAUtils.getUserPreferences().getSearchSortBy().isNotEmpty() -> IAUtils.getUserPreferences().getSearchSortBy()
            searchModel.sortType.isNotEmpty() -> searchModel.sortType
            else -> "Relevance"
        }

        // Extract notebookId from parentIds (for context) or selectedNotebook (from chip)
        val notebookId = if (withoutExtraFilters) {
            null
        } else if (parentIds.isNotEmpty()) {
            // Use parentId from context if available
            parentIds[0]
        } else {
            // Otherwise check if a specific notebook was selected from chip
            searchModel.selectedNotebook?.remoteId
        }

        // Determine includeSharedSearch flag:
        // - Shared contexts and shared-only searches always include shared search.
        // - Otherwise, respect the setting from the chip (default: true for GLOBAL).
        val isExplicitSharedSearch = isSharedContext || searchModel.onlyShared

        // Shared contexts and only-shared searches force includeSharedSearch on, whatever the chip
        // setting says.
        var includeSharedSearch = if (isExplicitSharedSearch) {
            true
        } else {
            searchModel.includeSharedSearch
        }

        var finalOnlyShared = onlyShared
        
        // A failing sharing lookup is logged and the request goes out with the flags computed
        // before this block.
        try {
            // Notebook being searched: the context notebook when inside one, otherwise the selected notebook
            val checkNotebookId: Long? = if ((searchContext == SearchContext.INSIDE_NOTEBOOK ||
                        searchContext == SearchContext.SHARED_INSIDE_BOOK) && contextNotebookId != -1L) {
                contextNotebookId
            } else {
                searchModel.selectedNotebook?.id
            }
            
            // Ids of zero or below, and a missing notebook, skip the sharing lookup, so the flags
            // computed above reach the request unchanged.
            if (checkNotebookId != null && checkNotebookId > 0) {
                val isShared = getPrivateShareDataHelper().isNotebookSharedWithMe(checkNotebookId)
                
                // For a notebook not shared with the user, shared results are dropped, and the
                // only-shared flag falls back to whether the context itself is a shared one.
                if (!isShared) {
                    // Notebook is not shared with the user: leave shared results out
                    includeSharedSearch = false
                    finalOnlyShared = isSharedContext
                } else if (isSharedContext) {
                    finalOnlyShared = true
                }
            }
        } catch (e: Exception) {
            Log.logException(e)
        }

        // onlyShared takes the context-derived value, while finalOnlyShared, which may have been
        // narrowed by the notebook sharing check, goes into includeTrashed.
        return AppSearchModel(
            offset = offset,
            query = searchModel.generalSearch.takeIf { it.isNotEmpty() },
            title = searchModel.title.takeIf { it.isNotEmpty() },
            content = searchModel.content.takeIf { it.isNotEmpty() },
            notebookId = notebookId,
            tagIds = tagIds.ifEmpty { null },
            contributorMail = contributorMail,
            sort = sortType,
            type = if (searchModel.noteType.isNotEmpty()) searchModel.noteType else null,
            resourceType = resourceType,
            favorite = searchModel.favorite,

            onlyShared = onlyShared,
            includeTrashed = finalOnlyShared,
            includeSharedSearch = includeSharedSearch
        )
    }

    private fun createNoteFromApiResource(notecard: SearchResource.Notecard) {
        try {
            // The note is built locally from the API card and saved before the sync command is
            // sent, so the command can refer to its id.
            val zNote = ZNote()
            zNote.title = notecard.name
            zNote.remoteId = notecard.notecardId
            zNote.name = StorageUtils.getFileName()
            zNote.status = 8001
            zNote.constructiveSyncStatus = 1
            zNote.destructiveSyncStatus = 19
            zNote.isTrashed = false
            zNote.isRemoved = false
            zNote.isDirty = false

            zNote.createdDate = DateUtils.convertRemoteDateStringToDate(notecard.createdTime)
            zNote.lastModifiedDate = DateUtils.convertRemoteDateStringToDate(notecard.modifiedTime)
            zNote.lastViewedDate = DateUtils.convertRemoteDateStringToDate(notecard.lastAccessedTime)
           
            // When no local notebook matches the remote id, the note and its group are saved
            // without a notebook.
            val notebook = getZNoteDataHelper().getNoteBookForRemoteId(notecard.notebookId)
            if (notebook != null) {
                zNote.zNotebook = notebook
                zNote.notebookId = notebook.id
            }
            zNote.zNoteTypeTemplate = getZNoteDataHelper().getZNoteTypeTemplate(notecard.type)

            val zNoteGroup = ZNoteGroup()
            zNoteGroup.name = StorageUtils.getFileName()
            zNoteGroup.zNotebook = notebook
            zNoteGroup.isTrashed = false
            zNoteGroup.isRemoved = false
            getZNoteDataHelper()?.saveNoteGroup(zNoteGroup)
            zNote.zNoteGroup = zNoteGroup

            getZNoteDataHelper()?.saveNote(zNote)
            // Shared notes use a separate sync command
            val syncStatus = if (searchModel.onlyShared ||
                                 searchContext == SearchContext.SHARED ||
                                 searchContext == SearchContext.SHARED_INSIDE_BOOK ||
                                 searchContext == SearchContext.SHARED_INSIDE_COLLECTION) {
                341
            } else {
                309
            }
            sendSyncCommand(syncStatus, zNote.id)
        } catch (e: Exception) {
            Log.logException(e)
        }
    }
}
