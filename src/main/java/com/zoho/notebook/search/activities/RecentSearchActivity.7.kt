package com.zoho.notebook.search.activities

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.activities.toMixedModel
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.MixedModel
import com.zoho.notebook.nb_core.utils.KeyBoardUtil
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.search.models.SearchContext
import com.zoho.notebook.search.models.SearchModel
import com.zoho.notebook.search.models.SearchType
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook_api_kit.response.APISearchV2
import com.zoho.notebook_api_kit.response.SearchResource

class RecentSearchActivity : BaseActivity(), EditTextImeBackListener {

    private val PAGE_SIZE: Int

    private var apiMixedResults: List<MixedModel>
    private var hasMoreResults = false
    var showSearchResults = false

    private lateinit var chipContainer: LinearLayout
    val chips = mutableListOf<Pair<String, String>>()

    private var mSearch: CustomEditText? = null

    private var showSearchOptions = false
    private var focusedChipType: SearchType? = null
    private var hasStaticContextChip = false
    private var searchModel = SearchModel()
    private var searchContext = SearchContext.GLOBAL

    /**
     * Handle API search response - merges API results with previously loaded results.
     * @param searchResponse The API search response
     * @param offset The offset for pagination - if non-zero, merges with existing results (load more)
     *               if 0, replaces existing results (new search)
     *
     * Resources are processed in a single pass without creating multiple intermediate lists.
     */
    fun handleApiSearchResponse(searchResponse: APISearchV2, offset: Int = 0) {
        try {
            val mixedResults = mutableListOf<MixedModel>()

            // Collect existing remote IDs from current list if we're loading more results (to avoid duplicates)
            val existingRemoteIds = if (offset > 0) {
                // Only fill this set from the current list when needed (pagination)
                val ids = mutableSetOf<String>()
                // Only notes, notebooks and note groups add IDs. Any other model kind in the list
                // can't block a repeat.
                for (item in apiMixedResults) {
                    // One set holds IDs for all three kinds, so a note and a collection that share
                    // a remote ID string will hide each other.
                    when (val obj = item.getModelObj()) {
                        is ZNote -> obj.remoteId?.let { ids.add(it) }
                        is ZNotebook -> obj.remoteId?.let { ids.add(it) }
                        is ZNoteGroup -> obj.remoteId?.let { ids.add(it) }
                    }
                }
                ids
            } else {
                mutableSetOf()
            }

            val resources = searchResponse.resources
            if (!resources.isNullOrEmpty()) {
                // Process API resources and create/update ZNote entities
                for (resource in resources) {
                    when (resource) {
                        is SearchResource.Notecard -> {
                            val remoteId = resource.notecardId
                            // Skip if we've already added this item
                            if (remoteId != null && existingRemoteIds.contains(remoteId)) {
                                continue
                            }

                            // Get ZNote from DB using helper method
                            var note = zNoteDataHelper?.getNoteForRemoteId(remoteId)

                            // If note not found, create it from the API resource
                            if (note == null) {
                                // The local record is created first and then read back, so the
                                // result is the stored entity rather than the raw API object. If
                                // creation fails, the second lookup returns null and the item is
                                // left out.
                                createNoteFromApiResource(resource)
                                // Try again to get it from DB using helper method
                                note = zNoteDataHelper?.getNoteForRemoteId(remoteId)
                            }

                            // Only add if note exists and is not deleted/trashed
                            if (note != null && !isItemTrashedOrDeleted(note)) {
                                // Apply lock/share filtering based on context
                                val shouldExclude = zNoteDataHelper?.let {
                                    // Lock/share exclusion needs zNoteDataHelper. When it is null,
                                    // the note is not excluded, but the lookups above also return
                                    // null, so nothing is added.
                                    com.zoho.notebook.search.utils.SearchLockHelper.shouldExcludeNoteFromSearch(note, it)
                                } ?: false

                                if (!shouldExclude) {
                                    mixedResults.add(note.toMixedModel())
                                    // The ID is recorded only after the item is actually added. A
                                    // trashed or excluded item can therefore be looked up again if
                                    // it shows up later in the same response.
                                    remoteId?.let { existingRemoteIds.add(it) }
                                }
                            }
                        }
                        is SearchResource.Collection -> {
                            val remoteId = resource.collectionId
                            // Skip if we've already added this item
                            if (remoteId != null && existingRemoteIds.contains(remoteId)) {
                                continue
                            }

                            // Get ZNoteGroup from DB using helper method
                            var noteGroup = zNoteDataHelper?.getNoteGroupForRemoteId(remoteId)

                            // If note group not found, try to create from API resource
                            if (noteGroup == null) {
                                createNoteGroupFromApiResource(resource)
                                noteGroup = zNoteDataHelper?.getNoteGroupForRemoteId(remoteId)
                            }

                            // Only add if note group exists and is not trashed/deleted
                            if (noteGroup != null && !isItemTrashedOrDeleted(noteGroup)) {
                                // Apply lock/share filtering based on context
                                val shouldExclude = zNoteDataHelper?.let {
                                    com.zoho.notebook.search.utils.SearchLockHelper.shouldExcludeNoteGroupFromSearch(noteGroup, it)
                                } ?: false

                                if (!shouldExclude) {
                                    mixedResults.add(noteGroup.toMixedModel())
                                    remoteId?.let { existingRemoteIds.add(it) }
                                }
                            }
                        }
                        is SearchResource.Notebook -> {
                            val remoteId = resource.notebookId
                            // Skip if we've already added this item
                            if (remoteId != null && existingRemoteIds.contains(remoteId)) {
                                continue
                            }

                            // Get ZNotebook from DB using helper method
                            var notebook = zNoteDataHelper?.getNoteBookForRemoteId(remoteId)

                            // If notebook not found, try to create from API resource
                            if (notebook == null) {
                                createNotebookFromApiResource(resource)
                                notebook = zNoteDataHelper?.getNoteBookForRemoteId(remoteId)
                            }

                            // Only add if notebook exists and is not trashed/deleted
                            if (notebook != null && !isItemTrashedOrDeleted(notebook)) {
                                // Apply lock/share filtering based on context
                                val shouldExclude = com.zoho.notebook.search.utils.SearchLockHelper.shouldExcludeNotebookFromSearch(notebook)

                                if (!shouldExclude) {
                                    mixedResults.add(notebook.toMixedModel())
                                    remoteId?.let { existingRemoteIds.add(it) }
                                }
                            }
                        }
                    }
                }
            }

            // Calculate hasMoreResults based on actual API response size (before deduplication)
            // This ensures we correctly detect if API has more data even if all resources are duplicates
            val apiReturnedCount = searchResponse.resources?.size ?: 0
            // A full page means more may follow, so the count is taken from the raw resource list,
            // before skips, trash filtering and lock exclusion. With PAGE_SIZE 20, a page of 20
            // items that are all already shown still sets hasMoreResults to true.
            hasMoreResults = apiReturnedCount >= PAGE_SIZE

            // Handle results based on offset
            if (offset != 0) {
                // When loading more, merge with existing results
                apiMixedResults = mixedResults + apiMixedResults
            } else {
                // New search, replace results
                apiMixedResults = mixedResults
            }

            // Update UI
            runOnUiThread {
                updateSearchView()
            }

        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    private fun isAudioFile(note: ZNote): Boolean {
        // Check template type first
        val templateType = note.zNoteTypeTemplate?.type ?: ""
        if (templateType == "note/audio") {
            return true
        }

        // Also check resources for audio MIME types
        try {
            val resources = note.resources
            for (resource in resources) {
                if (ZResource.isAudio(resource.mimeType)) {
                    return true
                }
            }
        } catch (e: Exception) {
            Log.logException(e)
        }

        return false
    }

    private fun handleNoteActivityResult(data: Intent?) {
        data?.let { intent ->
            val markedNoteId = intent.getLongExtra("noteId", 0L)
            val isDeleted = intent.getBooleanExtra("isDelete", false)

            // A deleted note that was moved, whether or not it was converted to a bookmark, needs
            // no local delete or prompt here. The nested bookmark check comes to the same result
            // as the plain move check below it.
            if (isDeleted) {
                // Handle deletion scenarios
                if (intent.getBooleanExtra("convertAsBookmark", false)) {
                    if (intent.getBooleanExtra("noteIsMove", false)) {
                        return
                    }
                }
                if (intent.getBooleanExtra("noteIsMove", false)) {
                    return
                }

                // In group view the delete goes ahead directly. Elsewhere the user is asked to
                // confirm first.
                if (intent.getBooleanExtra("isGroupView", false)) {
                    performDeleteProcess(markedNoteId)
                } else {
                    showDeleteConfirmationAlert(markedNoteId)
                }
            } else if (markedNoteId > 0L && intent.getBooleanExtra("isUpdated", false)) {
                // Handle updates - refresh search results
                if (showSearchResults) {
                    refreshSearchResults()
                } else {
                    updateSearchView()
                }
            }
        }
    }

    private fun handleNoteGroupActivityResult(data: Intent?) {
        data?.let { intent ->
            val markedNoteGroupId = intent.getLongExtra("noteGroupId", 0L)
            val isDeleted = intent.getBooleanExtra("isNotegroupDelete", false)

            // A deleted note group is removed without a confirmation prompt, unlike notes and
            // notebooks.
            if (isDeleted) {
                performNoteGroupDeleteProcess(markedNoteGroupId)
            } else if (markedNoteGroupId > 0L) {
                // Refresh search results
                refreshSearchResults()
            }
        }
    }

    private fun handleNotebookActivityResult(data: Intent?) {
        data?.let { intent ->
            val markedNotebookId = intent.getLongExtra("notebookId", 0L)
            val isDeleted = intent.getBooleanExtra("KEY_NOTEBOOK_DELETE", false)

            if (isDeleted) {
                // Show custom delete notebook alert
                showNotebookDeleteConfirmationAlert(markedNotebookId)
            } else if (markedNotebookId > 0L) {
                // Refresh search results
                refreshSearchResults()
            }
        }
    }


    /**
     * Check if any chip's EditText has focus
     */
    private fun hasAnyChipFocused(): Boolean {
        // When a static context chip is present it sits at index 0 and is skipped. Children that
        // are not LinearLayouts are skipped too.
        val startIndex = if (hasStaticContextChip) 1 else 0
        for (i in startIndex until chipContainer.childCount) {
            val chipView = chipContainer.getChildAt(i) as? LinearLayout ?: continue
            val chipEditText = chipView.findViewById<com.zoho.notebook.nb_core.widgets.CustomEditText>(com.zoho.notebook.R.id.chip_edit_text)
            if (chipEditText?.hasFocus() == true) {
                return true
            }
        }
        return false
    }

    /**
     * Check if focused chip is empty (no content after @chipname)
     */
    private fun hasEmptyFocusedChip(): Boolean {
        val startIndex = if (hasStaticContextChip) 1 else 0
        for (i in startIndex until chipContainer.childCount) {
            val chipView = chipContainer.getChildAt(i) as? LinearLayout ?: continue
            val chipEditText = chipView.findViewById<com.zoho.notebook.nb_core.widgets.CustomEditText>(com.zoho.notebook.R.id.chip_edit_text)
            if (chipEditText?.hasFocus() == true) {
                // This reports on the first focused chip found. Content made only of whitespace
                // counts as empty.
                val content = chipEditText.text?.toString()?.trim() ?: ""
                return content.isEmpty()
            }
        }
        return false
    }

    /**
     * Initialize search view - simplified for chip-based search
     */
    private fun initializeSearchView() {
        mSearch?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (s.length > 0) {
                    // Set search text and sort defaults
                    val sortType = if (IAUtils.getUserPreferences().searchSortBy.isNotEmpty()) {
                        IAUtils.getUserPreferences().searchSortBy
                    } else if (searchModel.sortType.isNotEmpty()) {
                        searchModel.sortType
                    } else {
                        "Relevance"
                    }

                    // The favorites context always limits results to notecards. A set sharedBy
                    // filter keeps its own onlyShared value; otherwise the value comes from the
                    // context.
                    searchModel = searchModel.copy(
                        searchText = s.toString(),
                        sortBy = sortType,
                        resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType,
                        onlyShared = if (searchModel.sharedBy != null) searchModel.onlyShared else getContextBasedOnlyShared(),
                        showFavOnly = getContextBasedFavorite()
                    )
                    // Typing switches back to the suggestions state, and results appear only after
                    // a search runs.
                    showSearchResults = false
                    updateSearchView()

                    // Update menu to show/hide search menu items
                    invalidateOptionsMenu()

                    // Online searches are debounced through the API; offline searches run locally.
                    if (NetworkUtil.isOnline()) {
                        triggerDebouncedApiSearch()
                    } else {
                        triggerOfflineSearch()
                    }
                } else if (s.length == 0 && chips.isEmpty()) {
                    // No search text and no chips - clear everything
                    clearAllChipsAndSearch()
                } else if (s.length == 0 && chips.isNotEmpty()) {
                    // No search text but chips exist - keep chip filters
                    searchModel = searchModel.copy(
                        searchText = "",
                        onlyShared = if (searchModel.sharedBy != null) searchModel.onlyShared else getContextBasedOnlyShared(),
                        showFavOnly = getContextBasedFavorite(),
                        resourceType = if (searchContext == SearchContext.FAVORITES) "notecard" else searchModel.resourceType
                    )
                    showSearchResults = false
                    updateSearchView()
                }
            }
        })

        mSearch?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Clean up empty chips and non-selected chips when EditText gets focus
                cleanupEmptyAndNonSelectedChips()

                ensureStaticContextChip()

                // Only exit chips mode if no chip is focused
                // If a chip is focused, user is editing chip content (show options), not exiting chips mode
                if (hasAnyChipFocused() && !hasEmptyFocusedChip()) {
                    // Chip is focused and has content - don't interfere, just clear EditText focus
                    mSearch?.clearFocus()
                    return@setOnFocusChangeListener
                }
                showSearchResults = false
                focusedChipType = null
            }
            // Losing focus also hides the search options.
            showSearchOptions = hasFocus
            updateSearchView()
        }


        mSearch?.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                triggerSearch()
                KeyBoardUtil.hideSoftKeyboard(mSearch?.context, mSearch)
                // Returning true consumes the search action, so the IME does not handle it again.
                return@setOnEditorActionListener true
            }
            false
        }

        // Add key listener for backspace to remove last chip
        mSearch?.setOnEditTextImeBackListener(this)
        mSearch?.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                // Backspace with the cursor at position 0 pulls the last chip back into the input.
                // Otherwise the key is passed on as a normal delete.
                val cursorAtStart = mSearch?.selectionStart == 0

                if (cursorAtStart && chips.isNotEmpty()) {
                    // Remove last chip
                    removeLastChipToInput()
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
    }
}
