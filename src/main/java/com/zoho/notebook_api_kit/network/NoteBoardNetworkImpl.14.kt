/*
 * Implements the note-board repository over HTTP. Each public method builds a request lambda that
 * sets the HTTP method, for some calls a URL from NetworkConstants, and then query parameters or a
 * multipart body. It passes that lambda to callApi, inherited from BaseApiHelper, and returns its
 * Result as is. Private HttpRequestBuilder helpers hold the per-call details. Write calls send the
 * caller's JSON as one form field named JSONString rather than as a JSON body. The class declares
 * no fields; the client and config go straight to BaseApiHelper.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.repo.NoteBoardNetworkRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.ParametersBuilder
import io.ktor.http.parameters

/**
 * Both constructor arguments are handed to BaseApiHelper; in apiModule the client is the shared
 * HttpClient singleton.
 */
class NoteBoardNetworkImpl(
    httpClient: HttpClient,
    znApiConfig: ZNApiConfig
) : BaseApiHelper(znApiConfig, httpClient), NoteBoardNetworkRepository {

    /**
     * Pages through all note boards at USER_NOTEBOARDS; offset 0, limit 20 and sort column x give
     * ?offset=0&limit=20&sort_column=x.
     */
    override suspend fun getAllNoteBoards(
        offset: Int,
        limit: Int,
        sortColumn: String
    ): Result<String> {
        return callApi(
            request = {
                method = HttpMethod.Get
                url(NetworkConstants.USER_NOTEBOARDS)
                getAllNoteBoardsRequest(offset, limit, sortColumn)
            }
        )
    }

    /**
     * Posts to the same USER_NOTEBOARDS URL as the listing, told apart only by the POST method and
     * the multipart body.
     */
    override suspend fun createNoteBoard(
        jsonString: String
    ): Result<String> {
        return callApi(
            request = {
                method = HttpMethod.Post
                url(NetworkConstants.USER_NOTEBOARDS)
                createNoteBoardBody(jsonString)
            }
        )
    }

    /**
     * The helper adds nothing, so the lambda contributes only the DELETE method; the Result
     * carries Unit, not a body string.
     */
    override suspend fun deleteNoteBoardList(
    ): Result<Unit> {
        return callApi(
            request = {
                method = HttpMethod.Delete
                deleteNoteBoardListRequest()
            }
        )
    }

    override suspend fun getBoardListDetails(
    ): Result<String> {
        return callApi(
            request = {
                method = HttpMethod.Get
                getBoardListDetailsRequest()
            }
        )
    }

    /**
     * PUT with the JSON in the JSONString form field; the reply comes back as raw text in the
     * Result.
     */
    override suspend fun updateNoteBoardList(
        jsonString: String
    ): Result<String> {
        return callApi(
            request = {
                method = HttpMethod.Put
                updateNoteBoardListBody(jsonString)
            }
        )
    }

    /**
     * A multipart POST like createNoteBoard, but with no URL set in this lambda.
     */
    override suspend fun createNoteBoardList(
        jsonString: String
    ): Result<String> {
        return callApi(
            request = {
                method = HttpMethod.Post
                createNoteBoardListBody(jsonString)
            }
        )
    }

    /**
     * PUT carrying only precursor_noteboard_id, the same key reorderNoteBoard sends, without its
     * sort_column.
     */
    override suspend fun reorderBoardList(
        precursorNoteBoardId: String
    ): Result<String> {
        return callApi(
            request = {
                method = HttpMethod.Put
                reorderBoardListRequest(precursorNoteBoardId)
            }
        )
    }

    /**
     * The JSON goes out as a multipart PUT, and no reply body is returned, since the Result type
     * is Unit.
     */
    override suspend fun updateNoteBoard(
        jsonString: String
    ): Result<Unit> {
        return callApi(
            request = {
                method = HttpMethod.Put
                updateNoteBoardBody(jsonString)
            }
        )
    }

    /**
     * POST whose JSONString field carries the sharing request; the call adds no other parameters.
     */
    override suspend fun shareNoteBoardToUsers(
        jsonString: String
    ): Result<String> {
        return callApi(
            request = {
                method = HttpMethod.Post
                shareNoteBoardToUsersBody(jsonString)
            }
        )
    }

    override suspend fun deleteNoteBoard(
    ): Result<Unit> {
        return callApi(
            request = {
                method = HttpMethod.Delete
                deleteNoteBoardRequest()
            }
        )
    }

    override suspend fun getNoteBoardPreview(
    ): Result<String> {
        return callApi(
            request = {
                method = HttpMethod.Get
                getNoteBoardPreviewRequest()
            }
        )
    }

    /**
     * Sends sort_column and precursor_noteboard_id as query parameters on a PUT with no body; for
     * example x and b1 give ?sort_column=x&precursor_noteboard_id=b1.
     */
    override suspend fun reorderNoteBoard(
        sortColumn: String,
        precursorNoteBoardId: String
    ): Result<String> {
        return callApi(
            request = {
                method = HttpMethod.Put
                reorderNoteBoardRequest(sortColumn, precursorNoteBoardId)
            }
        )
    }

    /**
     * GET at NOTEBOARDCOVERS; besides the three arguments, the helper always adds
     * cover_resource_type=NOTEBOARD.
     */
    override suspend fun getNoteBoardCovers(
        filter: String,
        includePublic: Boolean,
        includeCoverImage: Boolean
    ): Result<String> {
        return callApi(
            request = {
                method = HttpMethod.Get
                url(NetworkConstants.NOTEBOARDCOVERS)
                getNoteBoardCoversRequest(filter, includePublic, includeCoverImage)
            }
        )
    }

    /**
     * Sends the same offset, limit and sort_column keys as getAllNoteBoards, but with no URL set
     * in this lambda.
     */
    override suspend fun getInsideNoteBoardList(
        offset: Int,
        limit: Int,
        sortColumn: String
    ): Result<String> {
        return callApi(
            request = {
                method = HttpMethod.Get
                getInsideNoteBoardListRequest(offset, limit, sortColumn)
            }
        )
    }

    /**
     * GET at SEARCHBOARDLIST with query, offset, limit and boardlist_id, all four always sent.
     */
    override suspend fun searchNotesInBoardList(
        query: String,
        offset: Int,
        limit: Int,
        boardListId: String
    ): Result<String> {
        return callApi(
            request = {
                method = HttpMethod.Get
                url(NetworkConstants.SEARCHBOARDLIST)
                searchNotesInBoardListRequest(query, offset, limit, boardListId)
            }
        )
    }

    /**
     * PUT whose multipart JSONString field carries the user changes.
     */
    override suspend fun updateUsersFromNoteBoardSharedByMe(
        jsonString: String
    ): Result<String> {
        return callApi(
            request = {
                method = HttpMethod.Put
                updateUsersFromNoteBoardSharedByMeBody(jsonString)
            }
        )
    }

    /**
     * DELETE with the recipients passed as query parameters, not a body; the helper shows how the
     * list is encoded.
     */
    override suspend fun removeUsersFromNoteBoardSharedByMe(
        sharedType: String?,
        emailIds: List<String>
    ): Result<String> {
        return callApi(
            request = {
                method = HttpMethod.Delete
                removeUsersFromNoteBoardSharedByMeRequest(sharedType, emailIds)
            }
        )
    }

    override suspend fun getUsersFromNoteBoardSharedByMe(
    ): Result<String> {
        return callApi(
            request = {
                method = HttpMethod.Get
                getUsersFromNoteBoardSharedByMeRequest()
            }
        )
    }

    /**
     * PUT with the JSON in a JSONString form field; no query parameters are added.
     */
    override suspend fun moveBoardListResources(
        jsonString: String
    ): Result<String> {
        return callApi(
            request = {
                method = HttpMethod.Put
                moveBoardListResourcesBody(jsonString)
            }
        )
    }

    /**
     * GET at USER_RESOURCES; when the two nullable filters are null they are left out of the
     * query, not sent as empty values.
     */
    override suspend fun getAllResources(
        offset: Int,
        limit: Int,
        sortColumn: String,
        includeShare: Boolean?,
        resourceType: String?
    ): Result<String> {
        return callApi(
            request = {
                method = HttpMethod.Get
                url(NetworkConstants.USER_RESOURCES)
                getAllResourcesRequest(offset, limit, sortColumn, includeShare, resourceType)
            }
        )
    }

    override suspend fun getNoteBoardPreviewSharedToMe(
    ): Result<String> {
        return callApi(
            request = {
                method = HttpMethod.Get
                getNoteBoardPreviewSharedToMeRequest()
            }
        )
    }

    override suspend fun getDetailsOfNoteBoardSharedToMe(
    ): Result<String> {
        return callApi(
            request = {
                method = HttpMethod.Get
                getDetailsOfNoteBoardSharedToMeRequest()
            }
        )
    }

    /**
     * DELETE with an empty helper; like the other shared-to-me calls, only the method is set in
     * the lambda.
     */
    override suspend fun unShareNoteBoardSharedToMe(
    ): Result<String> {
        return callApi(
            request = {
                method = HttpMethod.Delete
                unShareNoteBoardSharedToMeRequest()
            }
        )
    }

    /**
     * Wraps the JSON string in a multipart body with a single part named JSONString, so the server
     * receives form data, not application/json.
     */
    private fun HttpRequestBuilder.createNoteBoardListBody(
        jsonString: String
    ) {
        setBody(
            MultiPartFormDataContent(
                formData {
                    createNoteBoardListFormData(jsonString)
                }
            )
        )
    }

    /**
     * Adds the JSON as a plain form field; append with a String value sends it as text, with no
     * file name.
     */
    private fun FormBuilder.createNoteBoardListFormData(
        jsonString: String
    ) {
        append("JSONString", jsonString)
    }

    private fun HttpRequestBuilder.updateNoteBoardListBody(
        jsonString: String
    ) {
        setBody(
            MultiPartFormDataContent(
                formData {
                    updateNoteBoardListFormData(jsonString)
                }
            )
        )
    }

    private fun FormBuilder.updateNoteBoardListFormData(
        jsonString: String
    ) {
        append("JSONString", jsonString)
    }

    /**
     * Empty: this call needs no parameters or body, so the request keeps only what the caller's
     * lambda set.
     */
    private fun HttpRequestBuilder.deleteNoteBoardListRequest(
    ) {
    }

    private fun HttpRequestBuilder.getBoardListDetailsRequest(
    ) {
    }

    private fun HttpRequestBuilder.createNoteBoardBody(
        jsonString: String
    ) {
        setBody(
            MultiPartFormDataContent(
                formData {
                    createNoteBoardFormData(jsonString)
                }
            )
        )
    }

    private fun FormBuilder.createNoteBoardFormData(
        jsonString: String
    ) {
        append("JSONString", jsonString)
    }

    private fun HttpRequestBuilder.updateNoteBoardBody(
        jsonString: String
    ) {
        setBody(
            MultiPartFormDataContent(
                formData {
                    updateNoteBoardFormData(jsonString)
                }
            )
        )
    }

    private fun FormBuilder.updateNoteBoardFormData(
        jsonString: String
    ) {
        append("JSONString", jsonString)
    }

    private fun HttpRequestBuilder.deleteNoteBoardRequest(
    ) {
    }

    private fun HttpRequestBuilder.getNoteBoardPreviewRequest(
    ) {
    }

    /**
     * Appends both values to the URL query, with Ktor's parameter converting each to text;
     * sort_column comes first.
     */
    private fun HttpRequestBuilder.reorderNoteBoardRequest(
        sortColumn: String,
        precursorNoteBoardId: String
    ) {
        parameter("sort_column", sortColumn)
        parameter("precursor_noteboard_id", precursorNoteBoardId)
    }

    /**
     * Sends only the precursor id; no sort column is given when reordering board lists.
     */
    private fun HttpRequestBuilder.reorderBoardListRequest(
        precursorNoteBoardId: String
    ) {
        parameter("precursor_noteboard_id", precursorNoteBoardId)
    }

    /**
     * The values reach the request's URL query through request.parameter calls made inside the
     * parameters block.
     */
    private fun HttpRequestBuilder.getAllNoteBoardsRequest(
        offset: Int,
        limit: Int,
        sortColumn: String
    ) {
        parameters {
            getAllNoteBoardsParameters(this@getAllNoteBoardsRequest, offset, limit, sortColumn)
        }
    }

    /**
     * Offset and limit go out as their decimal text, so offset 40 and limit 20 give
     * offset=40&limit=20. Negative or zero values are sent as given, since nothing here checks
     * ranges.
     */
    private fun ParametersBuilder.getAllNoteBoardsParameters(
        request: HttpRequestBuilder,
        offset: Int,
        limit: Int,
        sortColumn: String
    ) {
        request.parameter("offset", offset)
        request.parameter("limit", limit)
        request.parameter("sort_column", sortColumn)
    }

    /**
     * include_public and include_cover_img go out as true or false text, and cover_resource_type
     * is fixed to NOTEBOARD for every call.
     */
    private fun HttpRequestBuilder.getNoteBoardCoversRequest(
        filter: String,
        includePublic: Boolean,
        includeCoverImage: Boolean
    ) {
        parameters {
            this@getNoteBoardCoversRequest.parameter("filter", filter)
            this@getNoteBoardCoversRequest.parameter("include_public", includePublic)
            this@getNoteBoardCoversRequest.parameter("include_cover_img", includeCoverImage)
            this@getNoteBoardCoversRequest.parameter("cover_resource_type", "NOTEBOARD")
        }
    }

    /**
     * Writes the paging values straight to the request, giving the same offset, limit and
     * sort_column query as getAllNoteBoardsParameters.
     */
    private fun HttpRequestBuilder.getInsideNoteBoardListRequest(
        offset: Int,
        limit: Int,
        sortColumn: String
    ) {
        parameter("offset", offset)
        parameter("limit", limit)
        parameter("sort_column", sortColumn)
    }

    private fun HttpRequestBuilder.getAllResourcesRequest(
        offset: Int,
        limit: Int,
        sortColumn: String,
        includeShare: Boolean?,
        resourceType: String?
    ) {
        parameters {
            getAllResourcesParameters(this@getAllResourcesRequest, offset, limit, sortColumn, includeShare, resourceType)
        }
    }

    /**
     * The paging values are always sent. includeShare and resourceType appear only when non-null,
     * so includeShare false sends include_share=false while null sends nothing.
     */
    private fun ParametersBuilder.getAllResourcesParameters(
        request: HttpRequestBuilder,
        offset: Int,
        limit: Int,
        sortColumn: String,
        includeShare: Boolean?,
        resourceType: String?
    ) {
        request.parameter("offset", offset)
        request.parameter("limit", limit)
        request.parameter("sort_column", sortColumn)
        includeShare?.let { request.parameter("include_share", it) }
        resourceType?.let { request.parameter("resource_type", it) }
    }

    private fun HttpRequestBuilder.moveBoardListResourcesBody(
        jsonString: String
    ) {
        setBody(
            MultiPartFormDataContent(
                formData {
                    moveBoardListResourcesFormData(jsonString)
                }
            )
        )
    }

    private fun FormBuilder.moveBoardListResourcesFormData(
        jsonString: String
    ) {
        append("JSONString", jsonString)
    }

    private fun HttpRequestBuilder.shareNoteBoardToUsersBody(
        jsonString: String
    ) {
        setBody(
            MultiPartFormDataContent(
                formData {
                    shareNoteBoardToUsersFormData(jsonString)
                }
            )
        )
    }

    private fun FormBuilder.shareNoteBoardToUsersFormData(
        jsonString: String
    ) {
        append("JSONString", jsonString)
    }

    private fun HttpRequestBuilder.searchNotesInBoardListRequest(
        query: String,
        offset: Int,
        limit: Int,
        boardListId: String
    ) {
        parameters {
            searchNotesInBoardListParameters(this@searchNotesInBoardListRequest, query, offset, limit, boardListId)
        }
    }

    /**
     * All four values are required and always appended; an empty query string is still sent, as
     * query with an empty value.
     */
    private fun ParametersBuilder.searchNotesInBoardListParameters(
        request: HttpRequestBuilder,
        query: String,
        offset: Int,
        limit: Int,
        boardListId: String
    ) {
        request.parameter("query", query)
        request.parameter("offset", offset)
        request.parameter("limit", limit)
        request.parameter("boardlist_id", boardListId)
    }

    private fun HttpRequestBuilder.updateUsersFromNoteBoardSharedByMeBody(
        jsonString: String
    ) {
        setBody(
            MultiPartFormDataContent(
                formData {
                    updateUsersFromNoteBoardSharedByMeFormData(jsonString)
                }
            )
        )
    }

    private fun FormBuilder.updateUsersFromNoteBoardSharedByMeFormData(
        jsonString: String
    ) {
        append("JSONString", jsonString)
    }

    private fun HttpRequestBuilder.removeUsersFromNoteBoardSharedByMeRequest(
        sharedType: String?,
        emailIds: List<String>
    ) {
        parameters {
            removeUsersFromNoteBoardSharedByMeParameters(this@removeUsersFromNoteBoardSharedByMeRequest, sharedType, emailIds)
        }
    }

    /**
     * emailIds become one comma-joined value, so [a, b] gives a,b; an empty list still sends
     * email_ids with an empty value.
     */
    private fun ParametersBuilder.removeUsersFromNoteBoardSharedByMeParameters(
        request: HttpRequestBuilder,
        sharedType: String?,
        emailIds: List<String>
    ) {
        request.parameter("email_ids", emailIds.joinToString(","))
        // shared_type is added only when sharedType is non-null; null leaves the key out rather
        // than sending an empty value.
        sharedType?.let {
            request.parameter("shared_type", it)
        }
    }

    /**
     * Empty, like the other shared-by-me and shared-to-me helpers below: these calls send no
     * parameters.
     */
    private fun HttpRequestBuilder.getUsersFromNoteBoardSharedByMeRequest(
    ) {
    }

    private fun HttpRequestBuilder.getNoteBoardPreviewSharedToMeRequest(
    ) {
    }

    private fun HttpRequestBuilder.getDetailsOfNoteBoardSharedToMeRequest(
    ) {
    }

    private fun HttpRequestBuilder.unShareNoteBoardSharedToMeRequest(
    ) {
    }
}
