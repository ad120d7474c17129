/*
 * Declares the suspend calls that fetch note-card data from the server: activities, details,
 * sizes, versions, note lists and a mind-map resource. Every method returns Unit and passes its
 * outcome to callbacks. onSuccess receives a ResponseEntity of that call's response type and has
 * no default, so callers must pass a lambda or null. onError receives an ErrorResponse and
 * defaults to an empty lambda. List calls page their results with page and limit.
 */
package com.zoho.notebook_api_kit.repo

import com.zoho.notebook_api_kit.response.ErrorResponse

interface NoteCardNetworkRepository {
    suspend fun getNoteActivities(
        noteId: String,
        zuid: String,
        page: Int,
        limit: Int,
        onSuccess: (suspend (ResponseEntity<NoteActivitiesResponse>) -> Unit)?,
        onError: (suspend (ErrorResponse) -> Unit)? = { }
    )

    /**
     * Unlike getNoteActivities, this call takes a shareId and neither a noteId nor a zuid.
     */
    suspend fun getNoteActivitiesFromNoteShareToMe(
        shareId: String,
        page: Int,
        limit: Int,
        onSuccess: (suspend (ResponseEntity<NoteActivitiesResponse>) -> Unit)?,
        onError: (suspend (ErrorResponse) -> Unit)? = { }
    )

    suspend fun getNoteDetail(
        noteId: String,
        onSuccess: (suspend (ResponseEntity<NoteDetailResponse>) -> Unit)?,
        onError: (suspend (ErrorResponse) -> Unit)? = { }
    )

    /**
     * Callers that omit type get "RESOURCE_SIZE". All the IDs go in one bulk call, and the answer
     * comes back as a single NoteBulkSizeResponse.
     */
    suspend fun getNoteSizeForNoteIDs(
        noteIds: List<String>,
        type: String = "RESOURCE_SIZE",
        onSuccess: (suspend (ResponseEntity<NoteBulkSizeResponse>) -> Unit)?,
        onError: (suspend (ErrorResponse) -> Unit)? = { }
    )

    suspend fun getNoteVersion(
        noteId: String,
        zuid: String,
        page: Int,
        limit: Int,
        onSuccess: (suspend (ResponseEntity<NoteVersionResponse>) -> Unit)?,
        onError: (suspend (ErrorResponse) -> Unit)? = { }
    )

    suspend fun getNotesInCollection(
        collectionId: String,
        page: Int,
        zuid: String,
        limit: Int,
        onSuccess: (suspend (ResponseEntity<NotesInCollectionResponse>) -> Unit)?,
        onError: (suspend (ErrorResponse) -> Unit)? = { }
    )

    /**
     * The archive and trash filters default to false, search defaults to an empty string, and the
     * success payload may be null.
     */
    suspend fun getNotesInNoteBookSharedToMe(
        shareId: String,
        page: Int,
        limit: Int,
        zuid: String,
        isArchived: Boolean = false,
        isTrashed: Boolean = false,
        search: String = "",
        onSuccess: (suspend (ResponseEntity<GetNotesSharedResponse?>) -> Unit)?,
        onError: (suspend (ErrorResponse) -> Unit)? = { }
    )

    /**
     * Unlike getNotesInNoteBookSharedToMe, the archive and trash filters here must be passed and
     * search defaults to null. Both the ResponseEntity and its body may be null.
     */
    suspend fun getNotesInsideCollectionSharedToMe(
        shareId: String,
        page: Int,
        limit: Int,
        zuid: String,
        isArchived: Boolean,
        isTrashed: Boolean,
        search: String? = null,
        onSuccess: (suspend (ResponseEntity<GetNotesSharedResponse?>?) -> Unit)?,
        onError: (suspend (ErrorResponse) -> Unit)? = { }
    )

    suspend fun getNotesSharedByMe(
        page: Int,
        zuid: String,
        limit: Int,
        onSuccess: (suspend (ResponseEntity<GetNotesSharedResponse>) -> Unit)?,
        onError: (suspend (ErrorResponse) -> Unit)? = { }
    )

    suspend fun getNotesSharedToMe(
        page: Int,
        limit: Int,
        onSuccess: (suspend (ResponseEntity<GetNotesSharedResponse>) -> Unit)?,
        onError: (suspend (ErrorResponse) -> Unit)? = { }
    )

    /**
     * Unlike the other list calls, the sorted list arrives wrapped in CoreApiResponse. sortBy and
     * order are plain strings, and this signature does not restrict them to particular values.
     */
    suspend fun getNotesSorted(
        zuid: String,
        page: Int,
        sortBy: String,
        order: String,
        isArchived: Boolean,
        isTrashed: Boolean,
        limit: Int,
        onSuccess: (suspend (ResponseEntity<CoreApiResponse<GetNotesSortedResponse>>) -> Unit)?,
        onError: (suspend (ErrorResponse) -> Unit)? = { }
    )

    suspend fun getResourceMindMap(
        noteId: String, resourceId: String,
        onSuccess: (suspend (ResponseEntity<ZiaResponseModel>) -> Unit)?,
        onError: (suspend (ErrorResponse) -> Unit)? = { }
    )

}
