/*
 * Draws a rounded card of note-creation choices in Jetpack Compose and sends every tap to a lambda
 * from the caller. NoteCreateOptionsMenu keeps only the visible MenuItemConfig entries and lays
 * them out three per row using GridMenuItem. An optional row for noteboard and whiteboard follows,
 * then, under a divider, a vertical list of Ask Zia and collection entries built with
 * ListMenuItem. Colors come from theme attributes resolved through colorAttr with the given
 * Context, and the menu keeps no state of its own.
 */
package com.zoho.notebook.composeviews

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.notebook.R
import com.zoho.notebook.utils.colorAttr

/**
 * Shows an icon centered above a small caption. Callers pass a weight through modifier so cells
 * share a row's width equally. Because clickable is applied before padding, the 10 dp padding lies
 * inside the touch area.
 */
@Composable
private fun GridMenuItem(
    iconRes: Int,
    text: String,
    color: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = text,
            modifier = Modifier.size(24.dp),
            tint = color
        )
        // Sets the 8 dp gap between the icon and its caption.
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = text,
            color = color,
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Draws one full-width entry of fixed 50 dp height with the icon left of the label. clickable
 * comes after height and before padding, so the whole 50 dp row reacts to taps and the 6 dp
 * vertical padding only insets the content.
 */
@Composable
private fun ListMenuItem(
    iconRes: Int,
    text: String,
    color: Color,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .clickable(onClick = onClick)
            .padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = text,
            modifier = Modifier.size(24.dp),
            tint = color
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = text,
            color = color,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

@Composable
fun NoteCreateOptionsMenu(
    context: Context,
    items: List<MenuItemConfig>,
    showAskZia: Boolean,
    showGroup: Boolean,
    showWhiteboard: Boolean,
    showNoteboard: Boolean,
    onNotebookAIClick:()->Unit,
    onCreateGroupClick:()->Unit,
    onCreateWhiteboardClick:()->Unit,
    onCreateNoteboardClick:()->Unit
) {
    // The card is filled with the theme's text color, while icons and labels use its background
    // color, so the two attributes are used in the reverse of their names.
    val backgroundColor = colorAttr(context, R.attr.commonTextColor)
    val contentColor = colorAttr(context, R.attr.primaryBackground)
    // The divider uses the content color at half opacity.
    val dividerColor = contentColor.copy(alpha = 0.5f)

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = backgroundColor
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Main grid of menu items (3 columns)
            val itemsPerRow = 3
            // Hidden items are dropped before chunking, so they leave no gaps. For example, 7
            // items with 2 hidden leave 5 visible, which chunk into rows of 3 and 2. chunked never
            // yields an empty row or one longer than itemsPerRow.
            val visibleItems = items.filter { it.isVisible }.chunked(itemsPerRow)

            // Display rows of grid items
            visibleItems.forEach { rowItems ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 7.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    rowItems.forEach { item ->
                        GridMenuItem(
                            iconRes = item.iconRes,
                            text = stringResource(id = item.textRes),
                            color = contentColor,
                            onClick = item.onClick,
                            modifier = Modifier.weight(1f)
                        )
                    }

                    // Fill empty spaces in the last row
                    val emptySlots = itemsPerRow - rowItems.size
                    // Adds weighted spacers for the missing cells, so a short last row keeps the
                    // same cell width as full rows and lines up with their columns. A row of 2
                    // gets 3 − 2 = 1 spacer, and a full row gets none.
                    repeat(emptySlots) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }

            // Add Whiteboard and Noteboard options
            if (showWhiteboard || showNoteboard) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 7.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // When both are shown, noteboard is placed left of whiteboard.
                    if (showNoteboard) {
                        GridMenuItem(
                            iconRes = R.drawable.icn_noteboards,
                            text = stringResource(R.string.COM_NOTEBOOK_NOTEBOARD),
                            color = contentColor,
                            onClick = onCreateNoteboardClick,
                            modifier = Modifier.weight(1f)
                        )
                    }

                    if (showWhiteboard) {
                        GridMenuItem(
                            iconRes = R.drawable.icn_whiteboard,
                            text = stringResource(R.string.COM_NOTEBOOK_WHITEBOARD),
                            color = contentColor,
                            onClick = onCreateWhiteboardClick,
                            modifier = Modifier.weight(1f)
                        )
                    }

                    // Fill empty space if needed
                    val remainingSlots = 3 - (if (showNoteboard) 1 else 0) - (if (showWhiteboard) 1 else 0)
                    // This row holds at most two items, so at least one spacer is always added.
                    // With both flags set, 3 − 1 − 1 = 1 spacer; with one flag set, 2 spacers.
                    // This keeps each cell one third wide, matching the grid columns above.
                    repeat(remainingSlots) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }

            // Divider before list items
            if (showAskZia || showGroup) {
                // The divider is drawn only when at least one list entry follows it.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 6.dp),
                    color = dividerColor,
                    thickness = 0.5.dp
                )
            }

            // This column is composed even when both list flags are false. Its 6 dp top and bottom
            // padding then still adds 12 dp of height under the grid.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Ask Zia option
                if (showAskZia) {
                    // When both are shown, Ask Zia is listed above the collection entry.
                    ListMenuItem(
                        iconRes = R.drawable.zia_icon,
                        text = stringResource(R.string.ask_zia_caption),
                        color = contentColor,
                        onClick = onNotebookAIClick
                    )
                }

                // Collection option
                if (showGroup) {
                    // This entry starts creating a collection through onCreateGroupClick. It uses
                    // the same contentColor as the grid items, so the whole card shares one tint.
                    ListMenuItem(
                        iconRes = R.drawable.group_default,
                        text = stringResource(R.string.create_collection),
                        color = contentColor,
                        onClick = onCreateGroupClick
                    )
                }
            }
        }
    }
}
