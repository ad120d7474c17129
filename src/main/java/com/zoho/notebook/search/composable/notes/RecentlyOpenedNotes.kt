/*
 * Reads the recently opened notes from the note data helper and keeps those whose last-viewed time
 * falls inside the optional range. It then lays out a recents caption followed by one
 * NotecardItemCompose per note, passing taps to onNoteClicked.
 */
package com.zoho.notebook.search.composable.notes

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.utils.ThemeUtils

/**
 * Caps the number of notes shown. It is used both as the query limit when no range is given and by
 * take after filtering.
 */
private const val RECENTLY_OPENED_LIMIT = 10

/**
 * The notes opened last, newest first; with a time range (-1 for an open end) only notes opened
 * within it. Nothing is shown when there are none.
 */
@Composable
fun RecentlyOpenedNotes(
    context: Context,
    onNoteClicked: (ZNote) -> Unit,
    fromTime: Long = -1L,
    toTime: Long = -1L
) {
    // Keyed on the range, so the query runs again only when fromTime or toTime changes, not on
    // every recomposition.
    val notes = remember(fromTime, toTime) {
        // Without a range the helper is asked for 10 notes; with one it is passed 0, and the range
        // filter plus take does the limiting. Notes with no last-viewed date are dropped. Example:
        // fromTime 100 and toTime -1 keep a note viewed at 150 and drop one viewed at 90.
        NoteBookApplication.getInstance().getzNoteDataHelper()
            .getRecentOpenedNotes(if (fromTime == -1L && toTime == -1L) RECENTLY_OPENED_LIMIT else 0)
            .filter { note ->
                val viewed = note.lastViewedDate?.time ?: return@filter false
                (fromTime == -1L || viewed >= fromTime) && (toTime == -1L || viewed <= toTime)
            }
            .take(RECENTLY_OPENED_LIMIT)
    }
    // Returning early emits nothing, so not even the caption appears.
    if (notes.isEmpty()) {
        return
    }
    val headerColor = if (ThemeUtils.isDarkMode()) Color.Gray else Color.DarkGray
    Column(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
        Text(
            text = context.getString(R.string.general_text_recents),
            color = headerColor,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.subtitle1
        )
        notes.forEach { note ->
            NotecardItemCompose(context, note, onNoteClicked)
        }
    }
}
