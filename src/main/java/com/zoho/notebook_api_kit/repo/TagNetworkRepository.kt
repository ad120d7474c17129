/*
 * Declares a coroutine-based contract for tag operations against a network service in which no
 * method returns a value. Each method takes a suspending success callback typed to its response,
 * plus a suspending error callback that receives an ErrorResponse. Because every error callback
 * defaults to an empty lambda, a caller that omits it gets no signal on failure. Several
 * operations come in pairs: one takes a notebook id plus a note card id, and its SharedToMe
 * counterpart takes only the note card id.
 */
package com.zoho.notebook_api_kit.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.DeleteTagResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteCardIdsResponse
import com.zoho.notebook_api_kit.response.TagIdsResponse
import com.zoho.notebook_api_kit.response.TagListResponse
import com.zoho.notebook_api_kit.response.ZNTag

interface TagNetworkRepository {

    /**
     * Success is reported with a generic NetworkResponse rather than the updated ZNTag, whereas
     * createTag and getTagDetail hand back a ZNTag.
     */
    suspend fun editTags(
        tagId: String, znTag: ZNTag, success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun createTag(
        znTag: ZNTag,
        success: suspend (SuccessResponse<ZNTag>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * tagIds is a list, so one call can attach several tags; this interface places no constraint
     * on an empty list.
     */
    suspend fun associateNoteWithTags(
        noteBookId: String, noteCardId: String,
        tagIds: List<String>, success: suspend (SuccessResponse<TagIdsResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun associateTagWithNoteSharedToMe(
        noteCardId: String,
        tagIds: List<String>, success: suspend (SuccessResponse<TagIdsResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun deAssociateTag(
        noteBookId: String,
        noteCardId: String, tagId: String, success: suspend (SuccessResponse<DeleteTagResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun deAssociateTagFromNoteSharedToMe(
        noteCardId: String,
        tagId: String,
        success: suspend (SuccessResponse<DeleteTagResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * limit and offset page the result; sortColumn is a plain string, so its accepted values are
     * set by the implementation, not by this type.
     */
    suspend fun getAllTags(
        sortColumn: String, limit: Int,
        offset: Int, success: suspend (SuccessResponse<TagListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun getTagsForNote(
        noteBookId: String, noteCardId: String, success: suspend (SuccessResponse<TagIdsResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun getTagsForNoteSharedToMe(
        noteCardId: String, success: suspend (SuccessResponse<TagIdsResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Reverses the direction of associateNoteWithTags: one tag with many note card ids, answered
     * with a NoteCardIdsResponse.
     */
    suspend fun associateTagWithNotes(
        tagId: String, noteCardIds: List<String>,
        success: suspend (SuccessResponse<NoteCardIdsResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun getTagDetail(
        tagId: String, success: suspend (SuccessResponse<ZNTag>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun getNotesForTag(
        tagId: String,
        success: suspend (SuccessResponse<NoteCardIdsResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Takes a whole tagIdList yet reports a single DeleteTagResponse, the same type deAssociateTag
     * uses for one id.
     */
    suspend fun deAssociateAllTags(
        noteBookId: String, noteCardId: String, tagIdList: List<String>,
        success: suspend (SuccessResponse<DeleteTagResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Needs only tagId, unlike deAssociateTag, which also names the notebook and note card.
     */
    suspend fun deleteTag(
        tagId: String, success: suspend (SuccessResponse<DeleteTagResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )
}
