/*
 * Draws the row at index of the menu list as a full-width clickable Row: an optional icon and its
 * spacing, then the title, with a divider under the Row. A tap calls the handler that
 * ShowMenuItemsSelect builds for the item and sheet.
 */
package com.zoho.notebook.notemenu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One row of the note menu sheet: the item's icon and title, tinted with iconTintColor, and a
 * divider below. A tap hands the item to ShowMenuItemsSelect, which runs it and closes the sheet.
 */
@Composable
internal fun menuItemContent(
    items: List<MenuItemData>,
    sheet: ZNoteMenuBottomSheet,
    iconTintColor: Color,
    dividerColor: Color,
    index: Int
) {
    // index must lie within items, or this lookup throws before anything is drawn.
    val item = items[index]
    // Keyed on item and sheet, the same click handler is kept across recompositions and rebuilt
    // only when either changes.
    val onClick = remember(item, sheet) { ShowMenuItemsSelect(item, sheet) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no icon id, neither the icon nor its 24dp spacer is drawn, so the title starts
        // right at the 16dp row padding.
        item.iconResourceId?.let { iconId ->
            Icon(
                painter = painterResource(id = iconId),
                contentDescription = item.title,
                tint = iconTintColor,
                modifier = Modifier.size(22.dp)
            )
            Spacer(modifier = Modifier.width(24.dp))
        }
        Text(text = item.title, color = iconTintColor, fontSize = 16.sp)
    }
    // The divider sits outside the padded, clickable Row, so it spans the full width and a tap on
    // it does not select the item.
    Divider(color = dividerColor, modifier = Modifier.fillMaxWidth().height(1.dp))
}
