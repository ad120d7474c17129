/*
 * SearchView draws the whole search screen as one of three layouts, picked in order from the
 * current SearchModel and the show flags. The idle layout shows search options, up to three recent
 * searches and recently opened notes. The tag layout hands everything to SearchResults, and the
 * filtered layout shows options above either type-specific suggestions or mixed note results. All
 * data comes in as parameters and every user action goes back out through the callbacks; the only
 * state held here is the remembered scroll position and recent-search list. The private helper
 * shouldShowSearchOptions fills in defaults for null arguments before asking SearchOptionsProvider
 * whether options should appear.
 */
package com.zoho.notebook.search.composable

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.helper.DataHelper
import com.zoho.notebook.nb_core.models.zn.MixedModel
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.search.composable.collaborators.CollaboratorSuggestions
import com.zoho.notebook.search.composable.notebook.NotebookSuggestions
import com.zoho.notebook.search.composable.notes.RecentlyOpenedNotes
import com.zoho.notebook.search.composable.notes.ResultSuggestions
import com.zoho.notebook.search.composable.tags.TagSuggestions
import com.zoho.notebook.search.models.SearchContext
import com.zoho.notebook.search.models.SearchModel
import com.zoho.notebook.search.models.SearchType
import com.zoho.notebook.search.utils.SearchOptionsProvider
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.views.getUserPreferences
import com.zoho.notebook_api_kit.response.Collaborators

/**
 * Stateless apart from remembered values: the caller owns the SearchModel, result lists and
 * loading flags, and must recompose with new values after each callback fires, since nothing here
 * mutates the model.
 */
@Composable
fun SearchView(
    dataHelper: DataHelper,
    searchModel: SearchModel,
    context: SearchContext? = SearchContext.GLOBAL,
    fromTime: Long = -1L,
    toTime: Long = -1L,
    onOptionClicked: (String) -> Unit,
    onSearchTextChanged: (String) -> Unit,
    showTags: Boolean = false,
    showNotes: Boolean = false,
    showCollaborators: Boolean = false,
    type: SearchType? = null,
    selectedChipTypes: Set<SearchType>? = emptySet(),
    onTagClicked: (ZTag) -> Unit = {},
    onNoteClicked: (ZNote) -> Unit = {},
    onNotebookSelected: (ZNotebook,Boolean) -> Unit = { _, _ -> },
    onCollaboratorClicked: (Collaborators) -> Unit = {},
    onNoteGroupClicked: (ZNoteGroup) -> Unit = {},
    mixedResults: List<MixedModel> = emptyList(),
    collaborators: List<Collaborators> = emptyList(),
    showNotebooks: Boolean = false,
    isLoading: Boolean = false,
    showRecents: Boolean = false,
    showResults: Boolean = false,
    onClearSearch: () -> Unit = { },
    activity: Activity? = null,
    onSearchModelChanged: (SearchModel) -> Unit = {},
    onBack: () -> Unit = { },
    onFocus: () -> Unit = { },
    generalSearch: String = "",
    titleSearch: String = "",
    contentSearch: String = "",
    onSearchSubmitted: (String) -> Unit = {},
    onCancel: () -> Unit = {},
    count: Int = 0,
    isSearching: Boolean = false,
    onDismiss: () -> Unit = {}
) {
    // The application singleton supplies the note data helper and application context; both are
    // later dereferenced with !!, so a null from either throws NullPointerException only when a
    // branch that uses it is composed.
    val application = NoteBookApplication.getInstance()
    val zNoteDataHelper = application.getzNoteDataHelper()
    val applicationContext = application.applicationContext

    // Re-evaluated on each recomposition, so a theme switch takes effect the next time this
    // composable recomposes.
    val backgroundColor = if (ThemeUtils.isDarkMode()) {
        Color.Black
    } else {
        Color.White
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Branches are tested top to bottom and the first match wins. For example, with
            // showTags true the first branch fails on !showTags and the second matches; with no
            // input, showCollaborators true, type null and showNotes false, the second branch
            // matches but draws nothing because showTags is false.
            when {
                (!searchModel.hasUserSearchInput() && !showTags && !showCollaborators) -> {
                    // Remembered so the scroll offset survives recomposition; its value is also
                    // the key of the LaunchedEffect below.
                    val initialScrollState = rememberScrollState()
                    val keyboard = LocalSoftwareKeyboardController.current
                    val focusManager = LocalFocusManager.current

                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(initialScrollState),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Asks the provider, via the helper, whether the option list fits the
                        // current context, chips and tag count.
                        val shouldShowOptions = shouldShowSearchOptions(selectedChipTypes, searchModel, context)
                        if (shouldShowOptions) {
                            SearchOptions(
                                context = applicationContext!!,
                                onOptionClicked = onOptionClicked,
                                currentSearchText = searchModel.generalSearch,
                                searchTypes = selectedChipTypes ?: emptySet(),
                                scope = searchModel.tags.size,
                                searchContext = context
                            )
                        }
                        // Recent searches are stored newline-separated
                        val recentSearches = remember(count) {
                            // Keyed on count, so preferences are only reread when the caller bumps
                            // count. Entries are newline-separated, blank entries are dropped and
                            // the first three are kept, e.g. "a\n\nb\nc\nd" gives [a, b, c]; a
                            // null preference gives an empty list and hides the section.
                            getUserPreferences().recentSearches?.split("\n")
                                ?.filter { it.isNotBlank() }?.take(3) ?: emptyList()
                        }
                        if (recentSearches.isNotEmpty()) {
                            // Tapping a recent search goes through onSearchSubmitted, while the
                            // cancel action is routed to onCancel.
                            RecentSearchUI(
                                applicationContext!!,
                                recentSearches,
                                { onCancel() },
                                onSearchSubmitted
                            )
                        }

                        // The time window is passed straight through; the defaults of -1 are used
                        // when the caller gives no range.
                        RecentlyOpenedNotes(context = applicationContext!!,
                            onNoteClicked = onNoteClicked,
                            fromTime =  fromTime,
                            toTime =  toTime)
                    }

                    // Restarts whenever the scroll offset changes; once the list is scrolled away
                    // from the top the keyboard is hidden and focus is force-cleared. Returning to
                    // offset 0 does nothing, so focus is not restored.
                    LaunchedEffect(initialScrollState.value) {
                        if (initialScrollState.value > 0) {
                            keyboard?.hide()
                            focusManager.clearFocus(true)
                        }
                    }
                }
                ((!searchModel.hasUserSearchInput() && type == null && !showNotes) || showTags) -> {
                    // Only the tag case draws anything in this branch; the no-input, no-type case
                    // leaves the area empty.
                    if (showTags) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Notebook selection from these results is forwarded with false,
                            // unlike the notebook suggestion list, which passes true, so the
                            // caller can tell the two sources apart.
                            SearchResults(
                                searchModel,
                                dataHelper,
                                activity,
                                onNoteClicked,
                                { onNotebookSelected(it, false) },
                                onNoteGroupClicked,
                                mixedResults,
                                isLoading,
                                showRecents,
                                showResults,
                                onClearSearch,
                                onSearchModelChanged,
                                onFocus,
                                isSearching,
                                onDismiss
                            )
                        }
                    }
                }
                else -> {
                    // Filtered view with specific type results
                    val shouldShowOptions = (showNotes || searchModel.generalSearch.isNotEmpty()) &&
                            shouldShowSearchOptions(selectedChipTypes, searchModel, context)

                    // Unlike the idle branch, options here also require showNotes or a non-empty
                    // general search, so typed chips alone do not bring them back.
                    if (shouldShowOptions) {
                        SearchOptions(
                            context = applicationContext!!,
                            onOptionClicked = onOptionClicked,
                            currentSearchText = searchModel.generalSearch,
                            searchTypes = selectedChipTypes ?: emptySet(),
                            scope = searchModel.tags.size,
                            searchContext = context
                        )
                    }
                    // A null type, or any type other than the three listed, falls through to the
                    // mixed-results path.
                    when (type) {
                            // The current chip text comes from titleSearch, not from the general
                            // query.
                            SearchType.TAGS -> TagSuggestions(
                                searchModel = searchModel,
                                onTagClick = onTagClicked,
                                currentChipText = titleSearch
                            )

                            // Selections here pass true, marking them as picked from suggestions
                            // rather than from results.
                            SearchType.NOTEBOOK -> NotebookSuggestions(
                                context = applicationContext!!,
                                searchModel = searchModel,
                                zNoteDataHelper = zNoteDataHelper!!,
                                onNotebookClick = { onNotebookSelected(it,true) },
                                query = generalSearch,
                                searchContext = context
                            )

                            // The collaborator list is filtered by contentSearch, and its loading
                            // indicator follows the showNotebooks flag.
                            SearchType.SHARED_BY -> CollaboratorSuggestions(
                                context = applicationContext!!,
                                searchModel = searchModel,
                                zNoteDataHelper = zNoteDataHelper!!,
                                onCollaboratorClick = onCollaboratorClicked,
                                allCollaborators = collaborators,
                                isLoading = showNotebooks,
                                query = contentSearch
                            )

                            else -> {
                                // The checks below decide whether any result area is drawn at all;
                                // if every one is false, only the options, if any, appear.
                                val hasGeneralSearch = searchModel.generalSearch.isNotEmpty()
                                val hasFilters = searchModel.title.isNotEmpty() ||
                                        searchModel.content.isNotEmpty() ||
                                        searchModel.tags.isNotEmpty() ||
                                        searchModel.selectedNotebook != null ||
                                        searchModel.sharedBy != null
                                // Each tag counts as one filter and each other non-empty criterion
                                // adds one, e.g. two tags plus a title gives 3, so
                                // hasMultipleFilters is true.
                                val filterCount = searchModel.tags.size +
                                        (if (searchModel.title.isNotEmpty()) 1 else 0) +
                                        (if (searchModel.content.isNotEmpty()) 1 else 0) +
                                        (if (searchModel.selectedNotebook != null) 1 else 0) +
                                        (if (searchModel.sharedBy != null) 1 else 0)
                                val hasMultipleFilters = filterCount > 1
                                if (hasGeneralSearch || hasFilters || hasMultipleFilters || shouldShowOptions) {
                                    // weight(1f) gives the results box the column height left
                                    // after the options, so the result list gets a bounded area
                                    // instead of pushing past the screen.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .weight(1f),
                                        contentAlignment = Alignment.TopStart
                                    ) {
                                        // The int argument is 3 when the options row is shown
                                        // above and 4 otherwise; the back action is wrapped to
                                        // call onBack.
                                        ResultSuggestions(
                                            applicationContext!!,
                                            dataHelper,
                                            searchModel,
                                            onNoteClicked,
                                            { onNotebookSelected(it,false) },
                                            onNoteGroupClicked,
                                            mixedResults,
                                            isLoading,
                                            if (shouldShowOptions) 3 else 4,
                                            { onBack() },
                                            isSearching,
                                            onDismiss
                                        )
                                    }
                                }
                            }

                    }

                }
            }
        }
    }
}

/**
 * Null context falls back to GLOBAL and null chips to an empty set, so the provider always
 * receives non-null values; only the tag count of the model is passed on.
 */
private fun shouldShowSearchOptions(
    selectedChipTypes: Set<SearchType>?,
    searchModel: SearchModel,
    searchContext: SearchContext?
): Boolean {
    return SearchOptionsProvider.shouldShowSearchOptions(
        searchContext ?: SearchContext.GLOBAL,
        selectedChipTypes ?: emptySet(),
        searchModel.tags.size
    )
}
