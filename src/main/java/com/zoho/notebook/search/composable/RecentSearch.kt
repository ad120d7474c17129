/*
 * Shows recent search strings in Jetpack Compose as tappable rows under a heading with a Clear
 * action. The four colours are picked from ThemeUtils.isDarkMode() each time this composes. Each
 * entry is trimmed to the text after its first "|" and then styled, so that comma-separated "key:
 * value" pairs show a faded key and a bold value. Tapping a row passes the untrimmed string to
 * onSearchClick, and Clear calls onClear; nothing is held here, so what is shown comes only from
 * the caller's list.
 */
package com.zoho.notebook.search.composable

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.zoho.notebook.R
import com.zoho.notebook.utils.ThemeUtils

/**
 * context is used only to resolve the heading string resource.
 */
@Composable
fun RecentSearchUI(
    context: Context,
    recentSearches: List<String>,
    onClear: () -> Unit,
    onSearchClick: (String) -> Unit
) {
    val isDarkMode = ThemeUtils.isDarkMode()


    val primaryText = if (isDarkMode) Color.White else Color.Black
    val secondaryText = if (isDarkMode) Color.Gray else Color.DarkGray
    val iconTint = if (isDarkMode) Color.Gray else Color.Black.copy(alpha = 0.2f)
    val clearText = if (isDarkMode) Color.Gray else Color.Black.copy(alpha = 0.5f)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Heading
            Text(
                text = context.getString(R.string.recent_searches),
                color = secondaryText,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.subtitle1
            )

            // This only invokes onClear; emptying recentSearches and recomposing is up to the
            // caller.
            Text(
                text = "Clear",
                modifier = Modifier
                    .clickable { onClear() }, // Calls the lambda when clicked
                color = clearText,
                style = MaterialTheme.typography.body1
            )
        }


        Spacer(modifier = Modifier.height(12.dp))

        // Search Items
        recentSearches.forEach { search ->
            val displaySearch = if (search.contains("|")) {
                // With limit 2 only the first "|" splits, so "notes|title: Plan" becomes "title:
                // Plan" and "a|b|c" becomes "b|c".
                search.split("|", limit = 2).lastOrNull() ?: search
            } else {
                search
            }
            val annotatedString =
                buildAnnotatedString {
                    // Pair parsing starts on any colon, but a pair lacking the exact ": "
                    // separator, such as "tag:x", falls to the plain append below.
                    if (displaySearch.contains(":")) {
                        val pairs = displaySearch.split(", ")
                        pairs.forEachIndexed { index, pair ->
                            val keyVal = pair.split(": ", limit = 2)
                            if (keyVal.size == 2) {
                                // Keys use the secondary colour at half alpha; values set only
                                // weight, so they take primaryText from the Text below.
                                withStyle(style = SpanStyle(color = secondaryText.copy(alpha = 0.5f))) { append(keyVal[0] + ": ") }
                                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) { append(keyVal[1]) }
                            } else {
                                append(pair)
                            }
                            // The separator removed by split is re-added between pairs but not
                            // after the last, so the shown text keeps its original punctuation.
                            if (index < pairs.size - 1) append(", ")
                        }
                    } else {
                        append(displaySearch)
                    }
                }

            // The whole row is the touch target, and padding comes after clickable so the vertical
            // padding is tappable too; the callback receives the raw entry, including any "|"
            // prefix.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSearchClick(search) }
                    .padding(vertical = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Filled.Search,
                    contentDescription = "Search icon",
                    tint = iconTint
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = annotatedString,
                    color = primaryText,
                    maxLines = 1, // Ensure it stays on one line
                    overflow = TextOverflow.Ellipsis, // Add '...' if it's too long
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}
