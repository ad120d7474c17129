/*
 * Shows a "search options" heading above a horizontally scrolling row of tappable chips, one per
 * search option. SearchOptions picks light or dark colors and the heading text, then hands them to
 * SearchOptionsBar. SearchOptionsBar asks SearchOptionsProvider which label/value pairs apply to
 * the given context, types and scope, and draws each as a chip. Tapping a chip passes only its
 * label back through onOptionClicked.
 */
package com.zoho.notebook.search.composable

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.notebook.R
import com.zoho.notebook.search.models.SearchContext
import com.zoho.notebook.search.models.SearchType
import com.zoho.notebook.search.utils.SearchOptionsProvider
import com.zoho.notebook.utils.ThemeUtils

/**
 * The context is used only to read the heading string; the other arguments are passed unchanged to
 * SearchOptionsBar.
 */
@Composable
fun SearchOptions(
    context: Context,
    onOptionClicked: (String) -> Unit,
    currentSearchText: String = "",
    searchTypes: Set<SearchType> = emptySet(),
    scope: Int = 0,
    searchContext: SearchContext? = SearchContext.GLOBAL
) {
    // The four colors are chosen once per composition from the dark-mode flag, so heading, chip
    // fill, label and value all switch together.
    val isDarkMode = ThemeUtils.isDarkMode()
    val textColor = if (isDarkMode) Color.White else Color.Black
    val hintColor = if (isDarkMode) Color.Gray else Color.DarkGray
    val chipColor = if (isDarkMode) Color(0xFF6C757D) else Color(0xFFEEEDF0)
    val valueColor = if (isDarkMode) Color(0xFFCCCCCC) else Color(0xFF888888)
    
    val optionsLabel = context.getString(R.string.search_options)
    

    Column {
        Text(
            text = optionsLabel,
            style = MaterialTheme.typography.subtitle1,
            color = hintColor,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp),
            fontWeight = FontWeight.Medium
        )
        SearchOptionsBar(
            onOptionClicked = onOptionClicked,
            currentSearchText = currentSearchText,
            searchTypes = searchTypes,
            scope = scope,
            searchContext = searchContext,
            textColor = textColor,
            chipColor = chipColor,
            valueColor = valueColor
        )
    }
}

/**
 * The default colors are the same as the light-mode colors in SearchOptions, so calling this
 * directly without colors gives the light look.
 */
@Composable
fun SearchOptionsBar(
    onOptionClicked: (String) -> Unit,
    currentSearchText: String = "",
    searchTypes: Set<SearchType> = emptySet(),
    scope: Int = 0,
    searchContext: SearchContext? = SearchContext.GLOBAL,
    textColor: Color = Color.Black,
    chipColor: Color = Color(0xFFEEEDF0),
    valueColor: Color = Color(0xFF888888)
) {
    // A null searchContext falls back to GLOBAL, so it gets the same options as leaving the
    // argument at its default.
    val availableOptions = SearchOptionsProvider.getAvailableSearchOptions(
        searchContext ?: SearchContext.GLOBAL,
        searchTypes,
        scope
    )

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each option is split into its label, shown before the colon and sent on tap, and its
        // value, shown after the colon as a hint.
        items(availableOptions) { (label, value) ->
            
            val isFirst = availableOptions.indexOfFirst { it.first == label } == 0
            // Both flags compare labels, not positions, so with labels [A, B, A] both A chips
            // count as first and as last and both get the 16dp spacers.
            val isLast = availableOptions.indexOfLast { it.first == label } == availableOptions.size - 1
            
            // Together with the spacer after the last chip, this keeps the first and last chips
            // 16dp in from the row edges, lined up with the heading's padding.
            if (isFirst) {
                Spacer(modifier = Modifier.width(16.dp))
            }
            
            Surface(
                modifier = Modifier.clickable {
                    // Only the label is reported; the value and the current search text are not
                    // passed on.
                    onOptionClicked(label)
                },
                shape = RoundedCornerShape(4.dp),
                color = chipColor
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "$label:",
                        color = textColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )

                    Spacer(modifier = Modifier.width(4.dp))

                    // With an empty query the option's own value is shown in normal weight; with
                    // query "cat" every chip shows "label: cat" in medium weight instead.
                    Text(
                        text = if (currentSearchText.isEmpty()) value else currentSearchText,
                        color = valueColor,
                        fontSize = 14.sp,
                        fontWeight = if (currentSearchText.isNotEmpty()) FontWeight.Medium else FontWeight.Normal
                    )
                }
            }
            
            if (isLast) {
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }
}
