/*
 * Single shared lambda that places a CreateNewNoteCard in a RowScope slot.
 */
package com.zoho.notebook.transcript

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val createNewNoteSummaryItem: @Composable RowScope.() -> Unit = {
        CreateNewNoteCard()
}
