/*
 * Shows a capped preview of search matches under a "quick results" heading, choosing one body
 * state in priority order: a spinner while loading, an empty-state message when nothing is left to
 * show, or the leading slice of matches. The list, loading flag and every click handler come from
 * the caller, so the function keeps no search state of its own. The slice is rendered by
 * ResultListUI together with the general search text from SearchModel, and a separate link asks
 * the caller to expand when matches were cut off.
 */
package com.zoho.notebook.search.composable.notes

import android.content.Context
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
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.notebook.R
import com.zoho.notebook.helper.DataHelper
import com.zoho.notebook.nb_core.models.zn.MixedModel
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.search.models.SearchModel
import com.zoho.notebook.utils.ThemeUtils

/**
 * With the default arguments the list is empty and isLoading is false, so the body falls to the
 * empty-state branch and shows the plain no-match text unless showAllNotesHint is set.
 */
@Composable
fun ResultSuggestions(
    context: Context,
    dataHelper: DataHelper,
    searchModel: SearchModel,
    onNotecardClick:(ZNote) -> Unit,
    onNotebookClick: (ZNotebook) -> Unit,
    onCollectionClick: (ZNoteGroup) -> Unit,
    list: List<MixedModel> = emptyList(),
    isLoading: Boolean = false,
    maxResults: Int = 3,
    onShowMore: () -> Unit = {},
    showAllNotesHint: Boolean = false,
    onViewResultsClick: () -> Unit = {},
){
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // The dark-mode flag is read on every recomposition and decides both derived text colors
    // below, gray on dark and dark gray on light for secondary text.
    val isNightTheme = ThemeUtils.isDarkMode()
    val secondaryColor = if (isNightTheme) Color.Gray else Color.DarkGray
    val primaryTextColor = if (isNightTheme) Color.White else Color.Black

    // Only this slice is rendered. For example, five matches with maxResults 3 show the first
    // three. A maxResults of 0 yields an empty slice even when matches exist, and a negative value
    // makes take throw IllegalArgumentException.
    val itemsToShow=list.take(maxResults)

    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header row holds a single text, so the label always sits at the start edge.
        Row(modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top) {
            Text(
                text = context.getString(R.string.quick_results),
                color = secondaryColor,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.subtitle1
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Branches are tested top to bottom, so isLoading wins even when the list already has
        // matches, and the emptiness test applies to the capped slice rather than to the full
        // list.
        when{
            isLoading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = colorResource(id = R.color.blue_selection_color))
                }
            }
            itemsToShow.isEmpty() -> {
                Box(
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    contentAlignment = if (showAllNotesHint) Alignment.TopCenter else Alignment.Center
                ) {
                    if (showAllNotesHint) {
                        Column(
                            modifier = Modifier.padding(top = 24.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = context.getString(R.string.search_no_results_for_query),
                                modifier = Modifier.fillMaxWidth(1f),
                                color = primaryTextColor,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            Text(
                                text = context.getString(R.string.search_found_in_all_notes),
                                modifier = Modifier.fillMaxWidth(1f),
                                color = secondaryColor,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.body2
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            // Remembering the interaction source keeps the same instance across
                            // recompositions, so the bounded ripple on the link below tracks press
                            // state consistently.
                            val interactionSource = remember { MutableInteractionSource() }
                            Text(
                                text = context.getString(R.string.search_view_results),
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .padding(8.dp)
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = ripple(bounded = true),
                                        onClick = onViewResultsClick
                                    ),
                                color = colorResource(id = R.color.blue_selection_color),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.body2
                            )
                        }
                    } else {
                        Text(
                            text = context.getString(R.string.no_matches_found),
                            modifier = Modifier.fillMaxWidth(1f),
                            color = secondaryColor,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body1
                        )
                    }
                }
            }
            else -> {
                // Receives only the capped slice, plus the raw general search text, and forwards
                // the three type-specific click handlers unchanged.
                ResultListUI(
                    context = context,
                    list = itemsToShow,
                    onNotecardClick = onNotecardClick,
                    onNotebookClick = onNotebookClick,
                    onCollectionClick = onCollectionClick,
                    searchQuery = searchModel.generalSearch
                )
                // Compares the full list size, not the slice, so the link appears only when
                // matches were dropped. Five matches with maxResults 3 show it, while exactly
                // three do not.
                if (list.size > maxResults){
                    // The link color is a fixed value here rather than the blue_selection_color
                    // resource used for the spinner and the view-results link.
                    Text(
                        text = context.getString(R.string.show_more),
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .clickable(onClick = {
                                // Hide the keyboard and drop focus before showing all results
                                keyboardController?.hide()
                                focusManager.clearFocus(force = true)
                                onShowMore()
                            }),
                        color = Color(0xFF3B9EFF),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.body1.copy(fontSize = 16.sp, fontWeight = FontWeight.Medium)
                    )
                }
            }
        }
    }
}
