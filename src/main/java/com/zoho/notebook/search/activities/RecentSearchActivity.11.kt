package com.zoho.notebook.search.activities

import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.obvotec.util.temp.APIUtil
import com.obvotec.util.temp.DataCallback
import com.zoho.notebook.R
import com.zoho.notebook.activities.BaseActivity
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.MixedModel
import com.zoho.notebook.nb_core.widgets.CustomEditText
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.search.models.SearchContext
import com.zoho.notebook.search.models.SearchModel
import com.zoho.notebook.search.utils.APISearchConverter
import com.zoho.notebook.util.SearchConfig
import com.zoho.notebook.util.SearchUtil
import com.zoho.notebook.utils.AppConstants
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.widgets.DeleteAlert
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ResourcesData
import io.realm.RealmObject

// This file is one part of the RecentSearchActivity class. It covers search triggering
// (API, offline and debounced), chip removal popups, delete alerts and the note type
// filter. Members used here but declared in other parts:
// private fun addChip(label: String)
// private fun cancelPendingApiSearch()
// private fun clearAllSearchFocus()
// private fun clearExtraFilterChipsAndUpdateModel()
// private fun createAppSearchModel(offset: Int, withoutExtraFilters: Boolean): AppSearchModel
// private fun isAudioFile(note: ZNote): Boolean
// private fun isVideoFile(note: ZNote): Boolean
// private fun loadMoreResults()
// private fun performDeleteProcess(noteId: Long)
// private fun performNotebookDeleteProcess(notebookId: Long)
// private fun performSearch(addToRecent: Boolean)
// private fun removeChipAtIndex(chip: LinearLayout, chipIndex: Int)
// private fun resetSearchModelFromResults()
// private fun resetToGlobalSearchContext()
// private fun triggerSearch()
// private fun updateSearchView()
// fun loadSearchFromJson(jsonString: String)
public class RecentSearchActivity : BaseActivity(), EditTextImeBackListener {

    private var searchContext: SearchContext = SearchContext.GLOBAL
    
    private var contextNotebookId: Long = -1L

    private var searchModel: SearchModel = SearchModel()

    // Search debounce mechanism
    private var searchRunnable: Runnable? = null
    private var searchHandler: android.os.Handler? = null
    private val SEARCH_DELAY_MS = AppConstants.SEARCH_DELAY_MS

    // Data
    private var currentOffset = 0

    private var apiMixedResults: List<MixedModel> = emptyList()

    private var hasMoreResults = false

    // Incremented per API request so stale responses can be ignored
    private var currentSearchRequestId = 0L

    // Loading and view state flags
    private var isApiSearchLoading = false

    private var isLoadMoreLoading = false

    private var isViewingResultsWithoutExtraFilters = false

    private var resourcesExistWithoutFilters = false

    private var showSearchResults = false

    private var mApiUtil: APIUtil? = null

    private var recentSearchesCleared = 0

    private var mSearch: CustomEditText? = null

    private fun shouldIncludeNoteInResults(note: ZNote): Boolean {
        // An empty noteType means no type filter, so every note passes.
        if (searchModel.noteType.isEmpty()) return true
        
        return when (searchModel.noteType) {
            "note/file" -> {
                // A missing template gives an empty type, which matches no non-empty filter.
                val noteType = note.zNoteTypeTemplate?.type ?: ""
                val isAudioFile = isAudioFile(note)
                val isVideoFile = isVideoFile(note)
                noteType.equals("note/file") && !isAudioFile && !isVideoFile
            }
            "note/video" -> {
                val noteType = note.zNoteTypeTemplate?.type ?: ""
                val isVideoFile = isVideoFile(note)
                noteType.equals("note/video") || (noteType.equals("note/file") && isVideoFile)
            }
            else -> {
                // For other note types, match the template type exactly
                val noteType = note.zNoteTypeTemplate?.type ?: ""
                noteType.equals(searchModel.noteType)
            }
        }
    }

    private fun showChipRemovePopup(chip: LinearLayout, chipIndex: Int, onDismiss: (() -> Unit)? = null) {
        val popupView = layoutInflater.inflate(R.layout.chip_remove_popup, null)
        // The popup is focusable and touchable outside, so a tap outside dismisses it and
        // onDismiss runs.
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.elevation = 8f
        // onDismiss runs on every dismissal, including after Remove is tapped.
        popupWindow.setOnDismissListener { onDismiss?.invoke() }
        
        val removeText = popupView.findViewById<TextView>(R.id.remove_text)
        removeText.setOnClickListener {
            // Remove the chip at the specified index
            removeChipAtIndex(chip, chipIndex)

            popupWindow.dismiss()
        }
        
        // Position the popup below the chip
        val location = IntArray(2)
        chip.getLocationOnScreen(location)
        
        // Measure the popup view to get its width
        popupView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val popupWidth = popupView.measuredWidth
        
        // Calculate x position to center the popup with the chip
        val chipCenterX = location[0] + (chip.width / 2)
        // For example, a chip at x 100 with width 80 has its centre at 140, and a popup of width
        // 60 starts at 110.
        val popupX = chipCenterX - (popupWidth / 2)
        
        // Show popup below the chip
        popupWindow.showAtLocation(chip, Gravity.NO_GRAVITY, popupX, location[1] + chip.height + 8)
    }

    private fun showClearRecentSearchesAlert() {
        // The alert is built here, but this function never calls show on it.
        val deleteAlert = DeleteAlert(
            this,
            getString(R.string.clear_recent_searches),
            getString(R.string.GENERAL_TEXT_YES),
            getString(R.string.COM_NOTEBOOK_CANCEL),
            true,
            object : DeleteAlert.DeleteAlertListener {
                override fun onYes() {
                    // Clear recent searches
                    IAUtils.getUserPreferences().recentSearches = ""

                    // This counter changes on every clear, so the view can tell that the recent
                    // searches were wiped.
                    recentSearchesCleared++
                    // Refresh the search view        
                    updateSearchView()
                }

                override fun onNo() {
                    // User cancelled, do nothing
                }
            }
        )

    }

    private fun showDeleteConfirmationAlert(noteId: Long) {

        val deleteAlertBuilder = DeleteAlert(
            this,
            resources.getString(R.string.deleting_note_from_notebook),
            getString(R.string.GENERAL_TEXT_YES),
            getString(R.string.GENERAL_TEXT_NO),
            true,
            object : DeleteAlert.DeleteAlertListener {
                override fun onYes() {
                    // User confirmed delete, proceed with deletion
                    performDeleteProcess(noteId)
                }
                override fun onNo() {
                    // User cancelled, do nothing
                }
            })
        deleteAlertBuilder.show()
    }

    private fun showNotebookDeleteConfirmationAlert(notebookId: Long) {
        val deleteAlertBuilder = DeleteAlert(
            this,
            resources.getString(R.string.deleting_notebook),
            getString(R.string.GENERAL_TEXT_YES),
            getString(R.string.GENERAL_TEXT_NO),
            true,
            object : DeleteAlert.DeleteAlertListener {
                override fun onYes() {
                    // User confirmed delete, proceed with deletion
                    performNotebookDeleteProcess(notebookId)
                }
                override fun onNo() {
                    // User cancelled, do nothing
                }
            })
        deleteAlertBuilder.show()
    }

    private fun triggerApiSearch(offset: Int) {
        // Create API search model using the shared SearchModel
        try {
            val appSearchModel = createAppSearchModel(offset, isViewingResultsWithoutExtraFilters)

            // Show loading state
            if (offset == 0) {
                isApiSearchLoading = true
            } else {
                isLoadMoreLoading = true
            }
            // The view is refreshed before the request, so the loading indicator appears right
            // away.
            updateSearchView()

            // Make API call using APIUtil
            val currentRequestId = ++currentSearchRequestId
            // When mApiUtil is null no callback ever runs, so the loading flag set above stays
            // true until another search clears it.
            mApiUtil?.searchResources(appSearchModel, object : DataCallback() {
                override fun onSuccess(data: Any?) {
                    // Handle successful search
                    data?.let { resourcesData ->
                        try {
                            val searchResult = when (resourcesData) {
                                is ResourcesData -> resourcesData
                                is RealmObject -> {
                                    // Convert RealmObject to ResourcesData if needed
                                    resourcesData as ResourcesData
                                }
                                else -> {
                                    Log.logException(Exception("trigger search failed for invalid resource data type"))
                                    // This returns from onSuccess without clearing the loading
                                    // flag, so the spinner stays until the next search.
                                    return
                                }
                            }
                            // Only the response to the latest request may touch the result list,
                            // the flags or pagination. A newer request, a load-more or a run
                            // without filters increments currentSearchRequestId first, so an older
                            // response finds a mismatch, is logged and dropped. Its loading flag
                            // is then left for the newer request to clear.
                            if (currentRequestId == currentSearchRequestId) {
                                // Convert API results to mixed model list
                                val newMixedResults = APISearchConverter.convertApiSearchResultToMixedModels(searchResult)

                                if (offset == 0) {
                                    apiMixedResults = newMixedResults
                                } else {
                                    // For a page after the first, results are appended rather than
                                    // replaced. For example, 20 existing items plus 20 new ones
                                    // give 40.
                                    apiMixedResults = apiMixedResults + newMixedResults
                                }

                                // Determine if there are more results based on backend's response
                                hasMoreResults = searchResult.isHasMore

                                // Update pagination: next token from the response wins, offset as fallback
                                if (searchResult.isHasMore) {
                                    val nextId = searchResult.nextId
                                    if (nextId != null && nextId.isNotEmpty()) {
                                        searchModel = searchModel.copy(nextToken = nextId)
                                    } else {
                                        currentOffset += AppConstants.SEARCH_PAGE_SIZE
                                    }
                                } else {
                                    // When there are no more results the token is cleared, so a
                                    // later search on this model does not continue from a stale
                                    // cursor.
                                    searchModel = searchModel.copy(nextToken = "")
                                }

                                // Update UI on main thread
                                runOnUiThread {
                                    if (offset == 0) {
                                        isApiSearchLoading = false
                                    } else {
                                        isLoadMoreLoading = false
                                    }
                                    updateSearchView()
                                }
                            } else {
                                Log.logException(Exception("trigger search failed : $currentRequestId != $currentSearchRequestId"))
                            }

                        } catch (e: Exception) {
                            // Handle parsing error
                            runOnUiThread {
                                if (offset == 0) {
                                    isApiSearchLoading = false
                                } else {
                                    isLoadMoreLoading = false
                                }
                                updateSearchView()
                                Log.logException(e)

                                // Fallback to offline search
                                triggerOfflineSearch(offset)
                            }
                        }
                    } ?: run {
                        // No data returned
                        runOnUiThread {
                            if (offset == 0) {
                                isApiSearchLoading = false
                            } else {
                                isLoadMoreLoading = false
                            }
                            updateSearchView()
                            Log.logException(Exception("trigger search failed : invalid resource data"))
                            // Fallback to offline search
                            triggerOfflineSearch(offset)
                        }
                    }
                }

                override fun onFailure(errorResponse: ErrorResponse) {
                    // Handle API failure
                    runOnUiThread {
                        if (offset == 0) {
                            isApiSearchLoading = false
                        } else {
                            isLoadMoreLoading = false
                        }
                        updateSearchView()

                        // Fallback to offline search
                        triggerOfflineSearch(offset)
                    }
                }
            })

        } catch (e: Exception) {
            // Handle API call error
            if (offset == 0) {
                isApiSearchLoading = false
            } else {
                isLoadMoreLoading = false
            }
            updateSearchView()
            Log.logException(e)
            // Fallback to offline search
            triggerOfflineSearch(offset)
        }
    }

    private fun triggerApiSearchWithoutExtraFilters(offset: Int) {
        // Reset callback result
        resourcesExistWithoutFilters = false
        
        // Switch UI to results view when starting (not for pagination)
        if (offset == 0) {
            // Drop the extra filter chips before searching
            clearExtraFilterChipsAndUpdateModel()
            isViewingResultsWithoutExtraFilters = true
            showSearchResults = true
        }
        
        // Create API search model without the extra filters
        try {
            val appSearchModel = createAppSearchModel(offset, withoutExtraFilters = true)

            // Show loading state
            if (offset == 0) {
                isApiSearchLoading = true
            } else {
                isLoadMoreLoading = true
            }
            updateSearchView()

            // Make API call using APIUtil
            val currentRequestId = ++currentSearchRequestId
            mApiUtil?.searchResources(appSearchModel, object : DataCallback() {
                override fun onSuccess(data: Any?) {
                    // Handle successful search
                    data?.let { resourcesData ->
                        try {
                            val searchResult = when (resourcesData) {
                                is ResourcesData -> resourcesData
                                is RealmObject -> {
                                    // Convert RealmObject to ResourcesData if needed
                                    resourcesData as ResourcesData
                                }
                                else -> {
                                    Log.logException(Exception("trigger search without filters failed for invalid resource data type"))
                                    return
                                }
                            }
                            if (currentRequestId == currentSearchRequestId) {
                                // Convert API results to mixed model list
                                val newMixedResults = APISearchConverter.convertApiSearchResultToMixedModels(searchResult)

                                if (offset == 0) {
                                    apiMixedResults = newMixedResults
                                } else {
                                    apiMixedResults = apiMixedResults + newMixedResults
                                }

                                // Ensure results show (already set before request)
                                showSearchResults = true

                                // Determine if there are more results based on backend's response
                                hasMoreResults = searchResult.isHasMore

                                // Set appropriate message based on search results
                                if (currentOffset + AppConstants.SEARCH_PAGE_SIZE >= AppConstants.SEARCH_RESULT_LIMIT) {
                                    // If we've reached the limit, loading is complete
                                    resourcesExistWithoutFilters = newMixedResults.isNotEmpty()
                                } else if (newMixedResults.isNotEmpty()) {
                                    // If we have results and haven't reached the limit yet, keep loading
                                    resourcesExistWithoutFilters = true
                                } else {
                                    // If no results and we haven't reached the limit, loading is complete
                                    resourcesExistWithoutFilters = false
                                }

                                // Update pagination: next token from the response wins, offset as fallback
                                if (searchResult.isHasMore) {
                                    val nextId = searchResult.nextId
                                    if (nextId != null && nextId.isNotEmpty()) {
                                        searchModel = searchModel.copy(nextToken = nextId)
                                    } else {
                                        currentOffset += AppConstants.SEARCH_PAGE_SIZE
                                    }
                                } else {
                                    searchModel = searchModel.copy(nextToken = "")
                                }

                                // Update UI on main thread
                                runOnUiThread {
                                    if (offset == 0) {
                                        isApiSearchLoading = false
                                    } else {
                                        isLoadMoreLoading = false
                                    }
                                    updateSearchView()
                                }
                            } else {
                                Log.logException(Exception("trigger search without filters failed : $currentRequestId != $currentSearchRequestId"))
                            }

                        } catch (e: Exception) {
                            // Handle parsing error
                            runOnUiThread {
                                if (offset == 0) {
                                    isApiSearchLoading = false
                                } else {
                                    isLoadMoreLoading = false
                                }
                                resourcesExistWithoutFilters = false
                                updateSearchView()
                                Log.logException(e)
                            }
                        }
                    } ?: run {
                        // No data returned
                        runOnUiThread {
                            if (offset == 0) {
                                isApiSearchLoading = false
                            } else {
                                isLoadMoreLoading = false
                            }
                            resourcesExistWithoutFilters = false
                            updateSearchView()
                            Log.logException(Exception("trigger search without filters failed : invalid resource data"))
                        }
                    }
                }

                override fun onFailure(errorResponse: ErrorResponse) {
                    // Handle API failure
                    runOnUiThread {
                        resourcesExistWithoutFilters = false
                        if (offset == 0) {
                            isApiSearchLoading = false
                        } else {
                            isLoadMoreLoading = false
                        }
                        updateSearchView()
                    }
                }
            })

        } catch (e: Exception) {
            // Handle API call error
            if (offset == 0) {
                isApiSearchLoading = false
            } else {
                isLoadMoreLoading = false
            }
            updateSearchView()
            Log.logException(e)
        }
    }

    private fun triggerDebouncedApiSearch() {
        // Cancel any pending search
        cancelPendingApiSearch()

        // Create new handler if needed
        if (searchHandler == null) {
            // The handler is tied to the main looper, so the delayed search runs on the UI thread.
            searchHandler = android.os.Handler(mainLooper)
        }

        // Create new search runnable
        searchRunnable = Runnable {
            // Start from the first page
            triggerApiSearch(0)
        }

        // Schedule the search after delay
        searchHandler?.postDelayed(searchRunnable!!, SEARCH_DELAY_MS)
    }

    private fun triggerOfflineSearch(offset: Int = 0) {
        // Show the matching loading indicator for a first page or for pagination
        if (offset == 0) {
            isApiSearchLoading = true
            updateSearchView()  // Show loading indicator
        } else {
            isLoadMoreLoading = true
            updateSearchView()  // Show loading indicator
        }

        if (offset == 0) {
            // A first-page offline search clears the old results at once, so stale API results are
            // not shown while the local search runs.
            apiMixedResults = emptyList()
        }

        // Perform offline search in background thread
        Thread {
            try {
                // Convert SearchModel to SearchConfig for offline search
                val searchConfig = SearchConfig(
                    searchText = searchModel.searchText,
                    page = 1,
                    limit = AppConstants.SEARCH_PAGE_SIZE,
                    noOfResultsToShow = AppConstants.SEARCH_PAGE_SIZE,
                    noOfLoadMoreResults = AppConstants.SEARCH_RESULT_LIMIT,
                    noteType = searchModel.noteType,
                    fileType = searchModel.fileType,
                    fileExtension = searchModel.fileExtension,
                    selectedNotebook = searchModel.selectedNotebook,
                    selectedNotes = searchModel.selectedNotes,
                    favorite = searchModel.favorite,
                    colorCodes = searchModel.colorCodes,
                    sortType = searchModel.sortType,
                    sortOrder = searchModel.sortOrder
                )

                // Use callback-based search for better control
                SearchUtil.searchZNotesAndNotebooks(searchConfig, object : SearchUtil.SearchCallback {
                    override fun onSearchComplete(searchResult: com.zoho.notebook.util.SearchResult?) {
                        // The callback may arrive off the main thread, so the state is changed on
                        // the UI thread.
                        runOnUiThread {
                            try {
                                if (searchResult != null) {
                                    val newMixedResults = searchResult.mixedModels
                                    if (offset == 0) {
                                        apiMixedResults = newMixedResults
                                    } else {
                                        apiMixedResults = apiMixedResults + newMixedResults
                                    }

                                    // The offline path takes its "has more" value from
                                    // isNoOfResultsExceeded, because there is no backend cursor.
                                    hasMoreResults = searchResult.isNoOfResultsExceeded
                                } else {
                                    if (offset == 0) {
                                        apiMixedResults = emptyList()
                                    }
                                    hasMoreResults = false
                                }

                                // Unlike the API path, the offset is always set to the requested
                                // offset plus one page, even when the search returns null.
                                currentOffset = offset + AppConstants.SEARCH_PAGE_SIZE

                            } catch (e: Exception) {
                                // Handle parsing error
                                if (offset == 0) {
                                    apiMixedResults = emptyList()
                                }
                                hasMoreResults = false
                            } finally {
                                // Clear loading indicators
                                if (offset == 0) {
                                    isApiSearchLoading = false
                                } else {
                                    isLoadMoreLoading = false
                                }
                                updateSearchView()
                            }
                        }
                    }
                })
            } catch (e: Exception) {
                // Handle search error
                runOnUiThread {
                    if (offset == 0) {
                        apiMixedResults = emptyList()
                    }
                    hasMoreResults = false

                    // Clear loading indicators
                    if (offset == 0) {
                        isApiSearchLoading = false
                    } else {
                        isLoadMoreLoading = false
                    }
                    updateSearchView()
                }
            }
        }.start()
    }

}
