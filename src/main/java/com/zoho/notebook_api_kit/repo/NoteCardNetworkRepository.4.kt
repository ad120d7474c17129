package com.zoho.notebook_api_kit.repo
import com.zoho.notebook_api_kit.data_classes.NoteCardSharingRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.MindMapResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteActivitiesResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.response.NoteCardRequest
import com.zoho.notebook_api_kit.response.NoteCardSharingResponse
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse
import com.zoho.notebook_api_kit.response.NoteSizeByIdListResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.response.VersionListResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard

interface NoteCardNetworkRepository {

    /**
     * This method is used to Create a note
     * @param notebookId ID of the Notebook
     * @param noteId ID of the Note
     * @param noteCardRequest Request needed to create the note
     * @param isFullNote Whether the full note is requested
     * @param onSuccess Called on success
     * @param onFailure Called with the error response on failure
     * **/

    suspend fun createNote(
        notebookId: String,
        noteId: String,
        noteCardRequest: NoteCardRequest,
        isFullNote: Boolean,
        onSuccess: suspend (ErrorResponse) -> Unit,
        onFailure: suspend (ErrorResponse) -> Unit = {},
    )
    /**
     * This method is used to delete a note
     * @param noteId ID of the Note
     * @param notebookId ID of the Notebook
     * @param version Version of the Note
     * @param onSuccess Called on success
     * @param onFailure Called with the error response on failure
     * **/

    suspend fun deleteNote(
        noteId: String,
        notebookId: String,
        version: Long,
        onSuccess: suspend (ErrorResponse) -> Unit,
        onFailure: suspend (ErrorResponse) -> Unit = {}
    )
    /**
     * This method is used to delete the committed note
     * @param noteId ID of the Note
     * @param onSuccess Called on success
     * @param onFailure Called with the error response on failure
     * **/

    suspend fun deleteCommittedNote(
        noteId: String,
        onSuccess: suspend (ErrorResponse) -> Unit,
        onFailure: suspend (ErrorResponse) -> Unit = {}
    )
    /**
     * Commit takes the version as a String, while deleteNote takes a Long, so callers must convert
     * the version before calling this. onSuccess also receives an ErrorResponse, as it does for
     * every call here.
     */
    suspend fun commitNote(
        noteId: String,
        request: NoteCardRequest,
        version: String,
        onSuccess: suspend (ErrorResponse) -> Unit,
        onFailure: suspend (ErrorResponse) -> Unit = {}
    )
    /**
     * Same signature as commitNote, so only the method name tells a shared-note commit apart from
     * a plain one.
     */
    suspend fun commitShareNote(
        noteId: String,
        request: NoteCardRequest,
        version: String,
        onSuccess: suspend (ErrorResponse) -> Unit,
        onFailure: suspend (ErrorResponse) -> Unit = {}
    )
    /**
     * All three IDs are required Strings here, unlike copyNoteSharedToMe, which takes no sharedId.
     */
    suspend fun copyNote(
        noteId: String,
        targetId: String,
        sharedId: String,
        onSuccess: suspend (ErrorResponse) -> Unit,
        onFailure: suspend (ErrorResponse) -> Unit = {}
    )
    suspend fun copyNoteSharedToMe(
        noteId: String,
        targetId: String,
        onSuccess: suspend (ErrorResponse) -> Unit,
        onFailure: suspend (ErrorResponse) -> Unit = {}
    )
    suspend fun createMindMap(
        noteId: String,
        onSuccess: suspend (ErrorResponse) -> Unit,
        onFailure: suspend (ErrorResponse) -> Unit = {}
    )
    /**
     * isShared is passed separately even though the method name already says the collection is
     * shared to the caller.
     */
    suspend fun createNoteInsideCollectionSharedToMe(
        collectionId: String,
        noteId: String,
        request: NoteCardRequest,
        isShared: Boolean,
        onSuccess: suspend (ErrorResponse) -> Unit,
        onFailure: suspend (ErrorResponse) -> Unit = {}
    )
    /**
     * Same parameters as the collection variant, but the first ID is a notebook ID instead of a
     * collection ID.
     */
    suspend fun createNoteInsideNoteBookSharedToMe(
        notebookId: String,
        noteId: String,
        request: NoteCardRequest,
        isShared: Boolean,
        onSuccess: suspend (ErrorResponse) -> Unit,
        onFailure: suspend (ErrorResponse) -> Unit = {}
    )
    /**
     * This is the only call that takes a NoteCardSharingRequest instead of a NoteCardRequest.
     */
    suspend fun createPublicShareLinkByCoOwner(
        noteId: String,
        request: NoteCardSharingRequest,
        onSuccess: suspend (ErrorResponse) -> Unit,
        onFailure: suspend (ErrorResponse) -> Unit = {}
    )
    /**
     * The mind map is identified by both the note and one of its resources, while createMindMap
     * needs only the note ID.
     */
    suspend fun createResourceMindMap(
        noteId: String,
        resourceId: String,
        onSuccess: suspend (ErrorResponse) -> Unit,
        onFailure: suspend (ErrorResponse) -> Unit = {}
    )
    suspend fun createSharedResourceMindMap(
        noteId: String,
        resourceId: String,
        onSuccess: suspend (ErrorResponse) -> Unit,
        onFailure: suspend (ErrorResponse) -> Unit = {}
    )
}
