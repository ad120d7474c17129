package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.toResponse
import com.zoho.notebook_api_kit.repo.CollectionNetworkRepository
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.statement.HttpResponse

// Suspending calls that fetch a collection's details and the notes shared into a
// collection, each reporting success or failure through its callbacks.
class CollectionNetworkImpl : BaseApiHelper(), CollectionNetworkRepository  {

    override suspend fun getCollectionDetail(
        noteCardId: String,
        success: OnSuccess<ZNNoteCard>,
        error: OnError
    ) {
        try {
            val response: HttpResponse = getMethod("notecards/${noteCardId}/details") {}
            // The response body is decoded here, inside the try, so a body that fails to parse as
            // ZNNoteCard reaches the error callback instead of escaping to the caller.
            success.invoke(response.toResponse<ZNNoteCard>())
        } catch (exception: Exception) {
            // Only Exception is caught, so Errors still propagate; the success callback is never
            // called on this path.
            NetworkUtil.handleException(exception, error)
        }
    }

    override suspend fun getNotesInsideCollectionSharedToMe(
        collectionId: String,
        limit: Int,
        offset: Int,
        sortColumn: String,
        favourite: Boolean,
        reminderResources: Boolean,
        noteTypes: String,
        resourceType: String,
        isSaveOfflineNotes: Boolean,
        success: OnSuccess<NoteCardListResponse>,
        error: OnError
    ) {
        try {
            val response: HttpResponse = getMethod("share/collections/$collectionId") {
                // resourceNotes is fixed to false here; every other filter and paging value is
                // passed straight through from the caller.
                NoteCardRequestParam.getNotesFromCollectionParams(noteTypes,isSaveOfflineNotes, remindersOrResources = reminderResources,resourceNotes = false,resourceType = resourceType, favourite = favourite, limit = limit, offset = offset, sortColumn = sortColumn)
            }
            // As with the detail call, a decoding failure of the list body is routed to the error
            // callback.
            success.invoke(response.toResponse<NoteCardListResponse>())
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }

}
