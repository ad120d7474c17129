/*
 * Packs a bookmark action code, the note id and an optional title and reader-view URL into the
 * extras of an empty Intent, then passes that Intent and the context to
 * BookmarkInAppActions.handle.
 */
package com.zoho.notebook.bookmarkcard

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.internal.StabilityInferred

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
object BookmarkCardActionDispatcher {

    @JvmStatic
    @JvmOverloads
    fun dispatch(
        context: Context,
        action: Int,
        noteId: Long,
        title: String? = null,
        readerViewUrl: String? = null,
    ) {
        val data = Intent().apply {
            putExtra("action", action)
            putExtra("noteId", noteId)
            // A null title or URL is left out of the extras entirely, rather than stored as a null
            // value.
            if (title != null) putExtra("noteTitle", title)
            if (readerViewUrl != null) putExtra("readerViewURL", readerViewUrl)
        }
        BookmarkInAppActions.handle(context, data)
    }
}
