/*
 * Shows search results under a row of 16 filter tabs, with a result count and sort button above
 * the list, a spinner while loading, or one of two empty states. Tab taps and sort picks only
 * write to Compose state. Two effects watch that state and call triggerApiSearchForTab, which
 * rebuilds the SearchModel with one tab's filter and the sort key before handing it to
 * onSearchTriggered. The sort bottom sheet saves its choice to user preferences and to the same
 * state the effects watch. Results are deduplicated by remote id before they are counted or shown.
 */
package com.zoho.notebook.search.composable

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zoho.notebook.R
import com.zoho.notebook.helper.DataHelper
import com.zoho.notebook.nb_core.models.zn.MixedModel
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.search.composable.notes.ResultListUI
import com.zoho.notebook.search.models.SearchModel
import com.zoho.notebook.sort.ZSortByBottomSheet
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.utils.ThemeUtils

@Composable
fun SearchResults(
    searchModel: SearchModel,
    dataHelper: DataHelper,
    activity: Activity? = null,
    onNoteClick: (ZNote) -> Unit = {},
    onNotebookClick: (ZNotebook) -> Unit = {},
    onNoteGroupClick: (ZNoteGroup) -> Unit = {},
    mixedModels: List<MixedModel> = emptyList(),
    isApiSearchLoading: Boolean = false,
    isGridView: Boolean = false,
    isSelectionEnabled: Boolean = false,
    onSearchReset: () -> Unit = {},
    onSearchTriggered: (SearchModel) -> Unit = {},
    onNavigateBack: () -> Unit = {},
    hasQuery: Boolean = false,
    onViewResultsClick: () -> Unit = {}
) {
    val context = androidx.compose.ui.platform.LocalContext.current
    val isDarkMode = ThemeUtils.isDarkMode()
    val textColor = if (isDarkMode) Color.White else Color.Black
    val userPrefSortText = NoteBookBaseApplication.getInstance().userPreferences.searchSortBy
    // The saved preference wins over the model's sort type, and an empty sort type becomes
    // "Relevance"; e.g. an empty preference with sortType "-CreatedTime" gives 5, shown as
    // "Created date".
    val universalTypeStr = if (userPrefSortText.isNotEmpty()) userPrefSortText else searchModel.sortType.ifEmpty { "Relevance" }
    val initialSortOption = convertApiSortTypeToUserPreferenceConstant(universalTypeStr)
    
    // The selected sort has no key, so it survives a new query, while previousSortOption is
    // recreated from initialSortOption whenever generalSearch changes.
    val selectedSortOption = remember { mutableIntStateOf(initialSortOption) }
    val previousSortOption = remember(searchModel.generalSearch) { mutableIntStateOf(initialSortOption) }
    val tabs = listOf("All", "Notes", "Notebooks", "Collections", "Shared with me", "Favorites", "Text", "Checklist", "Photo", "File", "Document", "Contact", "Audio", "Video", "Sketch", "Link")

    // rememberSaveable keeps the chosen tab across configuration changes; it starts at 0, the
    // "All" tab.
    val selectedTabIndex = rememberSaveable { mutableIntStateOf(0) }
    // -1 until the first tab effect has run for the current query
    val previousTabIndex = remember(searchModel.generalSearch) { mutableIntStateOf(-1) }

    // Every call starts a fresh request from the current model, so only the tab's own filter and
    // the current sort reach onSearchTriggered.
    fun triggerApiSearchForTab(currentSearchModel: SearchModel, sortOptionState: MutableIntState, onSearchTriggered: (SearchModel) -> Unit, tabIndex: Int) {
        currentSearchModel.favorite
        currentSearchModel.onlyShared
        currentSearchModel.resourceType
        // All five filter fields are cleared first so nothing leaks from the last tab: going from
        // Favorites (favorite = true) to Notes sends favorite = false with resourceType
        // "NOTECARD".
        var updatedSearchModel = currentSearchModel.copy(
            sortType = "",
            resourceType = "",
            favorite = false,
            onlyShared = false,
            noteType = ""
        )
        
        // The indices must follow the order of the tabs list above; e.g. index 6, "Text", asks for
        // "note/mixed" and index 15, "Link", asks for "note/bookmark".
        updatedSearchModel = when (tabIndex) {
            0 -> updatedSearchModel
            1 -> updatedSearchModel.copy(resourceType = "NOTECARD")
            2 -> updatedSearchModel.copy(resourceType = "NOTEBOOK")
            3 -> updatedSearchModel.copy(resourceType = "COLLECTION")
            4 -> updatedSearchModel.copy(onlyShared = true)
            5 -> updatedSearchModel.copy(favorite = true)
            6 -> updatedSearchModel.copy(noteType = "note/mixed")
            7 -> updatedSearchModel.copy(noteType = "note/checklist")
            8 -> updatedSearchModel.copy(noteType = "note/image")
            9 -> updatedSearchModel.copy(noteType = "note/file")
            10 -> updatedSearchModel.copy(noteType = "note/document")
            11 -> updatedSearchModel.copy(noteType = "note/contact")
            12 -> updatedSearchModel.copy(noteType = "note/audio")
            13 -> updatedSearchModel.copy(noteType = "note/video")
            14 -> updatedSearchModel.copy(noteType = "note/sketch")
            15 -> updatedSearchModel.copy(noteType = "note/bookmark")
            else -> updatedSearchModel
        }
        // Only these six sort codes map to API keys, the reverse of
        // convertApiSortTypeToUserPreferenceConstant; any other code, such as 9 or 0, is sent as
        // "Relevance".
        val sortTypeStr = when (sortOptionState.intValue) {
            2 -> "LastModifiedTime"
            3 -> "-LastModifiedTime"
            4 -> "CreatedTime"
            5 -> "-CreatedTime"
            10 -> "LastAccessed"
            11 -> "-LastAccessed"
            else -> "Relevance"
        }
        onSearchTriggered(updatedSearchModel.copy(sortType = sortTypeStr))
    }

    // Runs each time the selected tab changes. While previousTabIndex is -1 a run only records the
    // current tab and sends no request.
    LaunchedEffect(selectedTabIndex.intValue) {
        if (previousTabIndex.intValue == -1) {
            previousTabIndex.intValue = selectedTabIndex.intValue
            return@LaunchedEffect
        }
        // While a search is loading the change is dropped and previousTabIndex keeps the last
        // searched tab, so the next run compares against that tab.
        if (isApiSearchLoading) return@LaunchedEffect
        if (selectedTabIndex.intValue != previousTabIndex.intValue) {
            previousTabIndex.intValue = selectedTabIndex.intValue
            triggerApiSearchForTab(searchModel, selectedSortOption, onSearchTriggered, selectedTabIndex.intValue)
        }
    }
    
    // Waits until the tab effect has set previousTabIndex, then sends a request only when the sort
    // differs from the one last searched for this query.
    LaunchedEffect(selectedSortOption.intValue) {
        if (previousTabIndex.intValue == -1) return@LaunchedEffect
        if (isApiSearchLoading) return@LaunchedEffect
        if (selectedSortOption.intValue != previousSortOption.intValue) {
            previousSortOption.intValue = selectedSortOption.intValue
            triggerApiSearchForTab(searchModel, selectedSortOption, onSearchTriggered, selectedTabIndex.intValue)
        }
    }

    // The onDispose block runs once, when this composable leaves composition, and calls the
    // onNavigateBack captured when the effect was first created.
    androidx.compose.runtime.DisposableEffect(Unit) {
        onDispose {
            onNavigateBack()
        }
    }

    // remember compares the list by equality, so deduplication reruns only when a different list
    // of results arrives.
    val distinctMixedModels = remember(mixedModels) {
        removeDuplicateMixedModels(mixedModels)
    }
    
    // The count is taken after deduplication, so it matches the rows ResultListUI receives.
    val resultsSize = distinctMixedModels.size
    
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
        // The indicator clamps the selected index into the range of tab positions; with no
        // positions the index becomes 0, getOrNull returns null, and the indicator is drawn with
        // no offset.
        ScrollableTabRow(
            selectedTabIndex = selectedTabIndex.intValue,
            modifier = Modifier.fillMaxWidth().height(56.dp),
            backgroundColor = Color.Transparent,
            edgePadding = 0.dp,
            indicator = { tabPositions ->
                val index = selectedTabIndex.intValue.coerceAtLeast(0).coerceAtMost((tabPositions.size - 1).coerceAtLeast(0))
                val tabPosition = tabPositions.getOrNull(index)
                TabRowDefaults.Indicator(
                    modifier = tabPosition?.let { Modifier.tabIndicatorOffset(it) } ?: Modifier,
                    height = 2.dp,
                    color = textColor
                )
            },
        ) {
            // A tap only updates selectedTabIndex; the request itself is sent by the tab effect
            // above.
            tabs.forEachIndexed { index, text ->
                Tab(
                    selected = selectedTabIndex.intValue == index,
                    onClick = { selectedTabIndex.intValue = index },
                    text = { Text(text = text, color = textColor, overflow = TextOverflow.Ellipsis, maxLines = 1) }
                )
            }
        }
        // Loading takes priority, so stale results and both empty messages stay hidden while a
        // search is in progress.
        if (isApiSearchLoading) {
            Column(
                modifier = Modifier.fillMaxSize().padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.padding(bottom = 16.dp),
                        color = colorResource(id = R.color.blue_selection_color)
                    )
                }
            }
        } else if (resultsSize > 0) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "$resultsSize Results",
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = textColor,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                    style = MaterialTheme.typography.body1
                )
                TextButton(
                    onClick = {
                        if (activity != null) {
                            // The sheet writes the chosen code into selectedSortOption, which
                            // wakes the sort effect; with no activity the button does nothing.
                            showSortBottomSheet(activity, selectedSortOption) {}
                        }
                    },
                    modifier = Modifier.padding(horizontal = 8.dp),
                    colors = ButtonDefaults.textButtonColors(contentColor = textColor)
                ) {
                    Icon(painter = painterResource(id = R.drawable.swap_vert_24), contentDescription = null, tint = textColor)
                    Spacer(modifier = Modifier.width(4.dp))
                    // The label follows the live sort state; e.g. codes 2 and 3 both read
                    // "Modified date".
                    Text(text = getSortOptionTitle(selectedSortOption.intValue), color = textColor.copy(alpha = 0.7f))
                }
            }
            Box(modifier = Modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.TopStart) {
                // The tab index and query text go along with the deduplicated list so the list can
                // be rendered for the current tab and search.
                ResultListUI(
                    context,
                    distinctMixedModels,
                    onNoteClick,
                    onNotebookClick,
                    onNoteGroupClick,
                    isGridView,
                    isSelectionEnabled,
                    onSearchReset,
                    selectedTabIndex.intValue,
                    searchModel.generalSearch
                )
            }
        } else {
            Box(modifier = Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
                // hasQuery picks between two empty states: with a query the user gets a link that
                // calls onViewResultsClick, without one a single message is shown.
                if (hasQuery) {
                    Column(modifier = Modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = context.getString(R.string.search_no_results_for_query),
                            modifier = Modifier.fillMaxWidth(),
                            color = textColor,
                            style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold),
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = context.getString(R.string.search_found_in_all_notes),
                            modifier = Modifier.fillMaxWidth(),
                            color = textColor.copy(alpha = 0.7f),
                            style = MaterialTheme.typography.body2,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // The clickable carries a remembered interaction source and a ripple, and
                        // hands the tap straight to onViewResultsClick.
                        Text(
                            text = context.getString(R.string.search_view_results),
                            modifier = Modifier.fillMaxWidth().padding(8.dp).clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(),
                                onClick = onViewResultsClick
                            ),
                            color = colorResource(id = R.color.blue_selection_color),
                            style = MaterialTheme.typography.body2,
                            textAlign = TextAlign.Center
                        )
                    }
                } else {
                    Text(
                        text = context.getString(R.string.no_matches_found),
                        modifier = Modifier.fillMaxWidth(),
                        color = textColor,
                        style = MaterialTheme.typography.body1,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

// Maps the API sort key to the user preference sort constant
private fun convertApiSortTypeToUserPreferenceConstant(apiSortType: String): Int {
    // Any unlisted key, including "Relevance", becomes 9; triggerApiSearchForTab and
    // getSortOptionTitle both turn 9 back into "Relevance".
    return when (apiSortType) {
        "LastModifiedTime" -> 2
        "-LastModifiedTime" -> 3
        "CreatedTime" -> 4
        "-CreatedTime" -> 5
        "LastAccessed" -> 10
        "-LastAccessed" -> 11
        else -> 9
    }
}

/**
 * Codes that differ only by the leading minus on their API key share one title, so the label does
 * not show which of the pair is in use.
 */
private fun getSortOptionTitle(sortOption: Int): String {
    return when (sortOption) {
        0 -> "Title A-Z"
        1 -> "Title Z-A"
        2, 3 -> "Modified date"
        4, 5 -> "Created date"
        6 -> "Custom order"
        10, 11 -> "Last accessed"
        else -> "Relevance"
    }
}

// Keeps the first entry per non-blank remote id; entries without one are always kept
private fun removeDuplicateMixedModels(mixedModels: List<MixedModel>): List<MixedModel> {
    val seenIds = mutableSetOf<String>()
    val distinct = mutableListOf<MixedModel>()
    for (mixedModel in mixedModels) {
        // Remote ids come from notes, notebooks and note groups; any other model object yields
        // null and is kept.
        val remoteId = when (val modelObj = mixedModel.modelObj) {
            is ZNote -> modelObj.remoteId
            is ZNotebook -> modelObj.remoteId
            is ZNoteGroup -> modelObj.remoteId
            else -> null
        }
        // Entries without an id are never compared, so two such entries both remain.
        if (remoteId.isNullOrBlank()) {
            distinct.add(mixedModel)
            continue
        }
        // One set serves all three types, so a notebook whose id equals an earlier note's id is
        // dropped as a duplicate; e.g. ids ["x", "", "x"] keep the first two entries.
        if (remoteId !in seenIds) {
            seenIds.add(remoteId)
            distinct.add(mixedModel)
        }
    }
    return distinct
}

/**
 * Builds the sort sheet with a listener that turns the picked code into an API key, saves it and
 * updates the shared sort state.
 */
private fun showSortBottomSheet(activity: Activity, selectedSortOption: MutableIntState, onSortChanged: () -> Unit) {
    val sortByBottomSheet = ZSortByBottomSheet(
        activity,
        object : com.zoho.notebook.sort.ZSortByBottomSheetListener {
            override fun onSortPreferenceModified() {}
            override fun onSortPreferenceModified(sortBy: Int) {
                // Same code-to-key table as in triggerApiSearchForTab, so the saved key matches
                // the one sent in the request.
                val sortTypeStr = when (sortBy) {
                    2 -> "LastModifiedTime"
                    3 -> "-LastModifiedTime"
                    4 -> "CreatedTime"
                    5 -> "-CreatedTime"
                    10 -> "LastAccessed"
                    11 -> "-LastAccessed"
                    else -> "Relevance"
                }
                // The saved key is read back at the top of SearchResults and seeds the sort state
                // whenever that state is created again.
                NoteBookBaseApplication.getInstance().userPreferences.searchSortBy = sortTypeStr
                // Writing the state after saving the preference is what triggers the sort effect
                // and the new request.
                selectedSortOption.intValue = sortBy
                onSortChanged()
            }
            override fun showPremiumBottomSheetForSort(featureId: String, successCallback: () -> Unit, cancelCallback: () -> Unit) {}
        },
        7,
        9,
        true,
        selectedSortOption.intValue
    )
    // The sheet needs a support fragment manager, so for any other kind of Activity nothing is
    // shown and the sort stays as it was.
    if (activity is androidx.fragment.app.FragmentActivity) {
        sortByBottomSheet.show(activity.supportFragmentManager, "SortBottomSheet")
    }
}
