/*
 * Shows a collaborator suggestion panel: a heading, then a spinner, a "no contacts found" message,
 * a lazy list of matches or a "no collaborators available" message. A LaunchedEffect rebuilds the
 * remembered filtered list whenever the query or the supplied collaborators change. A non-empty
 * query waits 300 ms and then goes through performLocalSearch, while an empty query shows the
 * first 20 collaborators. The caller supplies the list and the loading flag, and row clicks go
 * back through onCollaboratorClick.
 */
package com.zoho.notebook.search.composable.collaborators

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zoho.notebook.R
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.search.models.SearchModel
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook_api_kit.response.Collaborators
import kotlinx.coroutines.delay

@Composable
fun CollaboratorSuggestions(
    context: Context,
    searchModel: SearchModel,
    zNoteDataHelper: ZNoteDataHelper,
    onCollaboratorClick: (Collaborators) -> Unit,
    allCollaborators: List<Collaborators> = emptyList(),
    isLoading: Boolean = false,
    query: String = ""
) {
    val isDarkMode = ThemeUtils.isDarkMode()
    val heading = if (isDarkMode) Color.Gray else Color.DarkGray
    
    // Kept across recompositions and starts empty, so the first frame, before the effect has run,
    // lands in the no-results or fallback branch.
    val filtered = remember { mutableStateOf<List<Collaborators>>(emptyList()) }
    // Keying on both values cancels the running coroutine when either changes, so a keystroke
    // during the 300 ms delay restarts the wait and only the latest query gets searched.
    LaunchedEffect(query, allCollaborators) {
        // A non-empty query with an empty collaborator list matches no branch, so filtered keeps
        // whatever value it already had.
        when {
            query.isNotEmpty() && allCollaborators.isNotEmpty() -> {
                // Search query: debounce and filter the collaborators
                delay(300)
                filtered.value = performLocalSearch(query, allCollaborators)
            }
            query.isEmpty() && allCollaborators.isNotEmpty() -> {
                // Default view: show the first collaborators
                filtered.value = allCollaborators.take(20)
            }
            query.isEmpty() -> {
                // No collaborators available
                filtered.value = emptyList()
            }
        }
    }
    
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = context.getString(R.string.collaborator_suggestions),
                modifier = Modifier.padding(start = 16.dp),
                style = MaterialTheme.typography.subtitle1,
                fontWeight = FontWeight.Medium,
                color = heading
            )
            
        }
        
        Spacer(modifier = Modifier.height(12.dp))
        
        // Branch order matters: loading hides any results, and the no-results message needs both
        // an empty filtered list and a query of at least one character.
        if (isLoading) {
            // Loading state
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = colorResource(id = R.color.blue_selection_color)
                )
                
            }
        } else if (filtered.value.isEmpty() && query.length >= 1) {
            // No results state
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "No contacts found",
                    style = MaterialTheme.typography.body1,
                    color = heading
                )
            }
        } else if (filtered.value.isNotEmpty()) {
            // weight(1f) makes the list take the column height left below the heading and spacer,
            // so it scrolls inside that space.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                // Each row is drawn by CollaboratorItemCompose, which receives the same click
                // callback unchanged.
                items(filtered.value) { collaborator ->
                    CollaboratorItemCompose(
                        collaborator,
                        onCollaboratorClick
                    )
                }
            }
        } else {
            // Fallback: show empty state when no collaborators available
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Reached when the query is empty and filtered is empty, for example when no
                // collaborators were supplied.
                Text(
                    text = "No collaborators available",
                    style = MaterialTheme.typography.body1,
                    color = heading
                )
            }
        }
    }
}

// Filters by email, full name or display name; exact matches come first, then alphabetical order
private fun performLocalSearch(query: String, allCollaborators: List<Collaborators>): List<Collaborators> {
    if (query.isEmpty()) return emptyList()

    // A whitespace-only query such as "  " trims to an empty string, and contains("") is true.
    // Every collaborator with any non-null field then matches.
    val trimmed = query.trim()
    val normalizedQuery = trimmed.lowercase()

    // The filter is a case-insensitive substring test on three fields, and a null field never
    // matches. take(20) runs after sorting, so exact matches are kept over partial ones when
    // trimming to 20.
    return allCollaborators.asSequence()
        .filter { collaborator ->
            collaborator.email_id?.lowercase()?.contains(normalizedQuery) == true ||
                collaborator.full_name?.lowercase()?.contains(normalizedQuery) == true ||
                collaborator.display_name?.lowercase()?.contains(normalizedQuery) == true
        }
        .sortedWith(compareBy<Collaborators> {
            // The primary key is 0 when any of the three fields equals the query, ignoring case,
            // and 1 otherwise. compareBy puts 0 first, so for "ann" a collaborator named "Ann"
            // comes before "Joanne".
            val exactEmail = it.email_id?.lowercase() == normalizedQuery
            val exactName = it.full_name?.lowercase() == normalizedQuery ||
                it.display_name?.lowercase() == normalizedQuery
            // Ties within each group fall to the thenBy key: display_name, then full_name, then
            // "". String order is by character code and case-sensitive, so "Zed" sorts before
            // "adam".
            if (exactEmail || exactName) 0 else 1
        }.thenBy {
            // Alphabetical order on display name or full_name
            it.display_name ?: it.full_name ?: ""
        })
        .take(20)
        .toList()
}
