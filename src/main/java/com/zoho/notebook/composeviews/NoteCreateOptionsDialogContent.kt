package com.zoho.notebook.composeviews

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The create options menu as shown inside NoteCreateOptionsDialogHelper's dialog: the menu card at
 * the dialog's 235.dp width. Taps on the card are taken here so they don't reach the dialog's
 * dismissing background, and a menu item's tap closes the dialog (onDismiss) before its action runs.
 */
@Composable
fun NoteCreateOptionsDialogContent(
    context: Context,
    menuItems: List<MenuItemConfig>,
    isNotebookAIEnabled: Boolean,
    isCreateGroupEnabled: Boolean,
    isWhiteboardEnabled: Boolean,
    isNoteboardEnabled: Boolean,
    onNotebookAIClick: () -> Unit,
    onCreateGroupClick: () -> Unit,
    onCreateWhiteboardClick: () -> Unit,
    onCreateNoteboardClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .width(235.dp)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
    ) {
        NoteCreateOptionsMenu(
            context = context,
            items = menuItems.map { item ->
                item.copy(onClick = {
                    onDismiss()
                    item.onClick()
                })
            },
            showAskZia = isNotebookAIEnabled,
            showGroup = isCreateGroupEnabled,
            showWhiteboard = isWhiteboardEnabled,
            showNoteboard = isNoteboardEnabled,
            onNotebookAIClick = onNotebookAIClick,
            onCreateGroupClick = onCreateGroupClick,
            onCreateWhiteboardClick = onCreateWhiteboardClick,
            onCreateNoteboardClick = onCreateNoteboardClick,
        )
    }
}
