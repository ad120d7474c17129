/*
 * Requests one page of notes from a notebook shared with the current user, and reports failure at
 * once when the broker has no token. The page starts at the notebook's stored note offset and
 * holds up to 30 notes. Sort and filter values are first gathered into a string map, then read
 * back as call arguments. Responses go to the notecard processor and errors go to the shared error
 * handler, both as callbacks.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.utils.FilterModel
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import kotlinx.coroutines.CoroutineScope

suspend fun notesSharedWithMeFetchTask(
    scope: CoroutineScope,
    broker: PrivateSharingCloudBroker,
    notebook: ZNotebook,
    model: FilterModel?,
    adapter: CloudAdapter?
) {
    if (broker.getToken().isNullOrEmpty()) {
        broker.adapter?.onFailure(null)
        return
    }

    // A negative stored offset, such as -1, is sent as 0, so the first page is requested.
    val offset = if (notebook.noteOffset >= 0) notebook.noteOffset else 0

    val args = HashMap<String, String>().apply {
        this["limit"] = "30"
        this["offset"] = offset.toString()
        this["sort_column"] =
            NoteBookBaseApplication.getInstance().userPreferences.sharedWithMeSortBy.getSortByColumnForSharedWithMe()
        if (model?.isReminders == true) {
            this["reminder_resources"] = "true"
        }
        if (model?.isFavourite == true) {
            this["favorite"] = "true"
        }

        val noteTypeTemplate = model?.mNoteTypeTemplate
        // Only template types that the data helper resolves are sent; if none resolve, note_types
        // is an empty string.
        if (model != null && noteTypeTemplate != null && noteTypeTemplate.isNotEmpty()) {
            val templatesList = StringBuilder()
            noteTypeTemplate.forEachIndexed { index, noteType ->
                broker.noteDataHelper?.getZNoteTypeTemplate(noteType)?.let {
                    // A comma goes before every found entry except the first one appended.
                    if (templatesList.isNotEmpty()) templatesList.append(",")
                    templatesList.append(it.type)
                }
            }
            this["note_types"] = templatesList.toString()
        }
    }

    try {
        // The "limit" entry is not read back; 30 is passed directly, and any missing filter key
        // becomes false or an empty string.
        broker.zUiSyncUseCase.syncManager.getNotesInNoteBookSharedToMeDeferred(
            notebook.remoteId, 30, offset,
            args["sort_column"] ?: "",
            args["favorite"]?.toBoolean() ?: false,
            args["reminder_resources"]?.toBoolean() ?: false,
            args["note_types"] ?: "",
            { response -> notesSharedWithMeNotecardProcessor(response, notebook, broker, scope, adapter) },
            { notesSharedWithMeErrorHandler(it, broker) }
        )
    } catch (e: Exception) {
        // A thrown exception is logged and reported to the adapter as a failure instead of
        // reaching the caller.
        Log.logException(e)
        broker.adapter?.onFailure(null)
    }
}
