/*
 * Requests one page of up to 30 resources inside a collection shared with the user, starting at
 * the group's stored offset. Filter flags, template types and the shared-with-me sort preference
 * are first gathered into a string map, then read back as typed arguments. Successful results go
 * to handleCollectionResponse with the given adapter. A missing token, an error response or a
 * thrown exception instead calls onFailure(null) on the broker's adapter.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.utils.FilterModel
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import kotlinx.coroutines.CoroutineScope

suspend fun PrivateSharingCloudBroker.fetchNotesInSharedCollection(
    scope: CoroutineScope,
    broker: PrivateSharingCloudBroker,
    zNoteGroup: ZNoteGroup,
    filterModel: FilterModel?,
    adapter: CloudAdapter?
) {
    // A null token makes the safe call yield null, which is not false, so null and empty tokens
    // both fail here without a request.
    if (broker.getToken()?.isEmpty() != false) {
        broker.adapter?.onFailure(null)
        return
    }
    var offset = zNoteGroup.noteOffset
    if (offset < 0) {
        offset = 0
    }
    val params = HashMap<String, String>()
    params["limit"] = "30"
    params["offset"] = offset.toString()
    params["sort_column"] = NoteBookBaseApplication.getInstance().userPreferences.sharedWithMeSortBy.getSortByColumnForSharedWithMe()
    if (filterModel?.isReminders == true) {
        params["reminder_resources"] = "true"
    }
    if (filterModel?.isFavourite == true) {
        params["favorite"] = "true"
    }
    val noteTypeTemplateId = filterModel?.mNoteTypeTemplate
    if (noteTypeTemplateId != null && noteTypeTemplateId.isNotEmpty()) {
        val remoteId = StringBuilder()
        // Template types are joined with commas; ids with no local template are skipped.
        for (index in noteTypeTemplateId.indices) {
            val zNoteTypeTemplate = broker.noteDataHelper?.getZNoteTypeTemplate(noteTypeTemplateId[index])
            if (zNoteTypeTemplate != null) {
                if (remoteId.isNotEmpty()) remoteId.append(",")
                remoteId.append(zNoteTypeTemplate.type)
            }
        }
        // If no id matched a local template, this sends an empty string.
        params["note_types"] = remoteId.toString()
    }
    if (filterModel?.isCollection == true) {
        params["resource_type"] = "COLLECTION"
    }
    try {
        // Absent flags read back as false and absent strings as empty, so a filter that was not
        // set is sent as its default.
        broker.zUiSyncUseCase.syncManager.getNotesInsideCollectionSharedToMeDeferred(
            collectionId = zNoteGroup.remoteId,
            limit = 30,
            offset = offset,
            sortColumn = params["sort_column"] ?: "",
            favorite = params["favorite"]?.toBoolean() ?: false,
            reminderResources = params["reminder_resources"]?.toBoolean() ?: false,
            noteTypes = params["note_types"] ?: "",
            resourceType = params["resource_type"] ?: "",
            isSaveOfflineNotes = false,
            success = { response ->
                handleCollectionResponse(response, zNoteGroup, broker, scope, adapter)
            },
            error = {
                handleCollectionError(it, broker)
            }
        )
    } catch (e: Exception) {
        Log.logException(e)
        broker.adapter?.onFailure(null)
    }
}
