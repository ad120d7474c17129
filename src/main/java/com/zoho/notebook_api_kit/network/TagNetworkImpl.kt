/*
 * Wraps the tag REST endpoints behind suspend calls that report through callbacks rather than
 * return values. These cover creating, listing, reading, editing and deleting tags, and linking or
 * unlinking tags and note cards, including cards shared with the user. Each method builds an
 * endpoint path and sends it through one of the inherited request helpers. It then wraps the
 * decoded body, status, headers, content type and timing in a SuccessResponse passed to success.
 * Writes serialize a model to JSON and send it as a multipart form field named JSONString, and
 * exceptions raised inside each try block go to NetworkUtil.handleException together with the
 * error callback instead of propagating.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.repo.TagNetworkRepository
import com.zoho.notebook_api_kit.response.AssociateNoteWithTagModel
import com.zoho.notebook_api_kit.response.AssociateTagWithNoteModel
import com.zoho.notebook_api_kit.response.DeleteTagResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteCardIdsResponse
import com.zoho.notebook_api_kit.response.TagIdsResponse
import com.zoho.notebook_api_kit.response.TagListResponse
import com.zoho.notebook_api_kit.response.ZNTag
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.HttpClient
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.Parameters
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/**
 * Holds no state of its own. The HttpClient and ZNApiConfig are only forwarded to BaseApiHelper,
 * whose getMethod, postMethod, putMethod and deleteMethod are each given an endpoint path such as
 * "tags" and a request-builder block.
 */
internal class TagNetworkImpl(httpClient: HttpClient, znApiConfig: ZNApiConfig) : TagNetworkRepository,
    BaseApiHelper(znApiConfig, httpClient) {
    /**
     * Sends the tag as JSON and hands the caller the ZNTag decoded from the reply, not the object
     * passed in.
     */
    override suspend fun createTag(
        znTag: ZNTag,
        success: suspend (SuccessResponse<ZNTag>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The explicit generated serializer ties the encoded string to ZNTag's declared
            // fields, and that string is the whole payload.
            val serializer = ZNTag.serializer()
            val jsonObject = Json.encodeToString(serializer, znTag)
            val response = postMethod("tags") {
                // The JSON payload is sent as a multipart form field
                setBody(MultiPartFormDataContent(formData {
                    append("JSONString", jsonObject)
                }))
            }

            // The success callback runs inside the try, so an exception it throws is caught below
            // and also reported through error. timeTaken is the difference of Ktor's GMTDate
            // timestamps in milliseconds: a request at 1000 and a response at 1250 give 250.
            // isTransferCompleted and progress are fixed at true and 100 for every reply in this
            // class.
            success(
                SuccessResponse(
                    response = response.getBodyDecrypted<ZNTag>(),
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = response.responseTime.timestamp - response.requestTime.timestamp,
                    isTransferCompleted = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            // handleException receives both the exception and the error callback. How an exception
            // becomes an ErrorResponse is decided in NetworkUtil, not here.
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Fetches one page of tags. sortColumn, limit and offset are passed through unchecked, so
     * valid paging values are up to the caller and the server.
     */
    override suspend fun getAllTags(
        sortColumn: String,
        limit: Int,
        offset: Int,
        success: suspend (SuccessResponse<TagListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod("tags") {
                // The parameters are added to the request itself; the built Parameters are not used
                Parameters.build {
                    parameter("sort_column", sortColumn)
                    // parameter() appends each value's toString to the URL query, so limit 20 and
                    // offset 40 yield limit=20&offset=40 alongside sort_column.
                    parameter("limit", limit)
                    parameter("offset", offset)
                }
            }

            success(
                SuccessResponse(
                    response = response.getBodyDecrypted<TagListResponse>(),
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = response.responseTime.timestamp - response.requestTime.timestamp,
                    isTransferCompleted = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * tagId is interpolated into the path without encoding, so it must already be a valid single
     * path segment.
     */
    override suspend fun getTagDetail(
        tagId: String,
        success: suspend (SuccessResponse<ZNTag>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val endPoint = "tags/$tagId"
            // The empty block adds nothing to the request, so the path alone identifies the tag.
            val response = getMethod(endPoint) {}

            success(
                SuccessResponse(
                    response = response.getBodyDecrypted<ZNTag>(),
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = response.responseTime.timestamp - response.requestTime.timestamp,
                    isTransferCompleted = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Uses the same multipart JSONString form as createTag but sends it with PUT to the tag's own
     * path. The reply is decoded as a generic NetworkResponse rather than a ZNTag.
     */
    override suspend fun editTags(
        tagId: String,
        znTag: ZNTag,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Encoding happens inside the try, so a serialization failure is reported through
            // error rather than thrown.
            val jsonObject = Json.encodeToString(ZNTag.serializer(), znTag)
            val endPoint = "tags/$tagId"
            val response = putMethod(endPoint) {
                setBody(MultiPartFormDataContent(formData {
                    append("JSONString", jsonObject)
                }))
            }

            success(
                SuccessResponse(
                    response = response.getBodyDecrypted<NetworkResponse>(),
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = response.responseTime.timestamp - response.requestTime.timestamp,
                    isTransferCompleted = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * DELETE on the tag path with no body. The reply is decoded as DeleteTagResponse.
     */
    override suspend fun deleteTag(
        tagId: String,
        success: suspend (SuccessResponse<DeleteTagResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val endPoint = "tags/$tagId"
            val response = deleteMethod(endPoint) {}

            success(
                SuccessResponse(
                    response = response.getBodyDecrypted<DeleteTagResponse>(),
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = response.responseTime.timestamp - response.requestTime.timestamp,
                    isTransferCompleted = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Removes several tags from one note card in a single DELETE. Their ids are listed in the
     * tag_ids query value, which is written directly into the path string rather than added with
     * parameter().
     */
    override suspend fun deAssociateAllTags(
        noteBookId: String,
        noteCardId: String,
        tagIdList: List<String>,
        success: suspend (SuccessResponse<DeleteTagResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // For example, ["t1","t2","t3"] becomes "t1,t2,t3", and an empty list leaves tag_ids
            // with an empty value. Ids are joined without URL-encoding, so they must not contain
            // commas or other reserved characters.
            val tagIds = tagIdList.joinToString(",")
            val endPoint = "notebooks/$noteBookId/notecards/$noteCardId/tags?tag_ids=$tagIds"
            val response = deleteMethod(endPoint) {}

            success(
                SuccessResponse(
                    response = response.getBodyDecrypted<DeleteTagResponse>(),
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = response.responseTime.timestamp - response.requestTime.timestamp,
                    isTransferCompleted = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Single-tag counterpart of deAssociateAllTags, with the tag id as the last path segment
     * instead of a query value.
     */
    override suspend fun deAssociateTag(
        noteBookId: String,
        noteCardId: String,
        tagId: String,
        success: suspend (SuccessResponse<DeleteTagResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val endPoint = "notebooks/$noteBookId/notecards/$noteCardId/tags/$tagId"
            val response = deleteMethod(endPoint) {}

            success(
                SuccessResponse(
                    response = response.getBodyDecrypted<DeleteTagResponse>(),
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = response.responseTime.timestamp - response.requestTime.timestamp,
                    isTransferCompleted = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Attaches tags to a note card by PUTting the id list wrapped in AssociateNoteWithTagModel.
     * The reply is decoded as TagIdsResponse.
     */
    override suspend fun associateNoteWithTags(
        noteBookId: String,
        noteCardId: String,
        tagIds: List<String>,
        success: suspend (SuccessResponse<TagIdsResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // These steps run before the try block, so an exception from building or encoding the body
        // reaches the caller directly instead of the error callback.
        val requestBody = AssociateNoteWithTagModel(tagIds)
        val serializer = AssociateNoteWithTagModel.serializer()
        val jsonObject = Json.encodeToString(serializer, requestBody)
        val endPoint = "notebooks/$noteBookId/notecards/$noteCardId/tags"
        try {
            val response = putMethod(endPoint) {
                setBody(MultiPartFormDataContent(formData {
                    append("JSONString", jsonObject)
                }))
            }

            success(
                SuccessResponse(
                    response = response.getBodyDecrypted<TagIdsResponse>(),
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = response.responseTime.timestamp - response.requestTime.timestamp,
                    isTransferCompleted = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Reads the tags linked to one note card, using the same path that associateNoteWithTags
     * writes with PUT.
     */
    override suspend fun getTagsForNote(
        noteBookId: String,
        noteCardId: String,
        success: suspend (SuccessResponse<TagIdsResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val endPoint = "notebooks/$noteBookId/notecards/$noteCardId/tags"
            val response = getMethod(endPoint) {}

            success(
                SuccessResponse(
                    response = response.getBodyDecrypted<TagIdsResponse>(),
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = response.responseTime.timestamp - response.requestTime.timestamp,
                    isTransferCompleted = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Reverse lookup of getTagsForNote: given a tag, it returns the linked note card ids as
     * NoteCardIdsResponse.
     */
    override suspend fun getNotesForTag(
        tagId: String,
        success: suspend (SuccessResponse<NoteCardIdsResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val endPoint = "tags/$tagId/notecards"
            val response = getMethod(endPoint) {}

            success(
                SuccessResponse(
                    response = response.getBodyDecrypted<NoteCardIdsResponse>(),
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = response.responseTime.timestamp - response.requestTime.timestamp,
                    isTransferCompleted = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }

    }

    /**
     * Links one tag to many note cards, the mirror of associateNoteWithTags from the tag's side.
     * Here body encoding sits inside the try, so its failures go to error.
     */
    override suspend fun associateTagWithNotes(
        tagId: String,
        noteCardIds: List<String>,
        success: suspend (SuccessResponse<NoteCardIdsResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val requestBody = AssociateTagWithNoteModel(noteCardIds)
            val serializer = AssociateTagWithNoteModel.serializer()
            val jsonObject = Json.encodeToString(serializer, requestBody)
            val endPoint = "tags/$tagId/notecards"
            val response = putMethod(endPoint) {
                setBody(MultiPartFormDataContent(formData {
                    append("JSONString", jsonObject)
                }))
            }

            success(
                SuccessResponse(
                    response = response.getBodyDecrypted<NoteCardIdsResponse>(),
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = response.responseTime.timestamp - response.requestTime.timestamp,
                    isTransferCompleted = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Takes the same body and reply types as associateNoteWithTags. Its share/notecards path,
     * however, needs only the card id and no notebook id.
     */
    override suspend fun associateTagWithNoteSharedToMe(
        noteCardId: String,
        tagIds: List<String>,
        success: suspend (SuccessResponse<TagIdsResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // As in associateNoteWithTags, these steps run outside the try, so encoding failures are
        // thrown to the caller.
        val requestBody = AssociateNoteWithTagModel(tagIds)
        val serializer = AssociateNoteWithTagModel.serializer()
        val jsonObject = Json.encodeToString(serializer, requestBody)
        val endPoint = "share/notecards/$noteCardId/tags"
        try {
            val response = putMethod(endPoint) {
                setBody(MultiPartFormDataContent(formData {
                    append("JSONString", jsonObject)
                }))
            }

            success(
                SuccessResponse(
                    response = response.getBodyDecrypted<TagIdsResponse>(),
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = response.responseTime.timestamp - response.requestTime.timestamp,
                    isTransferCompleted = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * GET on the same share path that associateTagWithNoteSharedToMe writes to, returning the
     * card's tag ids.
     */
    override suspend fun getTagsForNoteSharedToMe(
        noteCardId: String,
        success: suspend (SuccessResponse<TagIdsResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val endPoint = "share/notecards/$noteCardId/tags"
            val response = getMethod(endPoint) {}

            success(
                SuccessResponse(
                    response = response.getBodyDecrypted<TagIdsResponse>(),
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = response.responseTime.timestamp - response.requestTime.timestamp,
                    isTransferCompleted = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Shared-card counterpart of deAssociateTag, addressed by card id and tag id only, with the
     * same DeleteTagResponse reply.
     */
    override suspend fun deAssociateTagFromNoteSharedToMe(
        noteCardId: String,
        tagId: String,
        success: suspend (SuccessResponse<DeleteTagResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val endPoint = "share/notecards/$noteCardId/tags/$tagId"
            val response = deleteMethod(endPoint) {}

            success(
                SuccessResponse(
                    response = response.getBodyDecrypted<DeleteTagResponse>(),
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = response.responseTime.timestamp - response.requestTime.timestamp,
                    isTransferCompleted = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
