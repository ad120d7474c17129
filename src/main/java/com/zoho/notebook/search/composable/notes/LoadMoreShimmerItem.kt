/*
 * Draws one fixed-size rounded grey block that stands in for a result while the next page of
 * search results loads.
 */
package com.zoho.notebook.search.composable.notes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zoho.notebook.utils.ThemeUtils

/**
 * Placeholder row shown under the results while the next page loads.
 */
@Composable
fun LoadMoreShimmerItem() {
    // The colour is chosen on each composition from the current dark-mode setting.
    val placeholderColor = if (ThemeUtils.isDarkMode()) Color.DarkGray else Color.LightGray
    // Padding comes before background, so the 8dp gaps above and below stay uncoloured and only
    // the 64dp-tall, full-width block is filled.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .height(64.dp)
            .background(placeholderColor, RoundedCornerShape(8.dp))
    )
}
