/*
 * Implements the note board repository as HTTP calls made through the verb helpers inherited from
 * BaseApiHelper (getMethod, postMethod, putMethod, deleteMethod), each given an endpoint path
 * relative to whatever base those helpers apply. Every public call follows the same path: build
 * the endpoint from the ids, configure the request with query parameters, a multipart part named
 * JSONString or a raw JSON string body, await the response, compute latency from Ktor's request
 * and response timestamps, decode the body into the expected model, wrap it in a SuccessResponse
 * and hand it to the success callback. Any Exception raised along that path, including one thrown
 * by the success callback itself, is passed with the error callback to
 * NetworkUtil.handleException. The class keeps no mutable state, and the private request-builder
 * extensions at the end only add query parameters to the request they are given.
 */
package com.zoho.notebook_api_kit.network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ParametersBuilder
import io.ktor.http.parameters
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.MultiPartFormDataContent
import com.zoho.notebook_api_kit.ZNApiConfig
import io.ktor.client.HttpClient
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.repo.NoteBoardNetworkRepository
import com.zoho.notebook_api_kit.response.BoardListsModel
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse
import com.zoho.notebook_api_kit.response.NoteBoardModel
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.contentType

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.response.DeleteNoteBoardResponse
import com.zoho.notebook_api_kit.response.NoteBoardListResponse
import io.ktor.http.Parameters
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import io.ktor.client.statement.HttpResponse
import com.zoho.notebook_api_kit.response.CoverListResponse
import com.zoho.notebook_api_kit.response.MoveBoardRequestModel
import com.zoho.notebook_api_kit.response.UserListResponse
import io.ktor.client.request.setBody
import kotlinx.serialization.builtins.nullable
import com.zoho.notebook_api_kit.response.NoteBoardReorderResponse
import com.zoho.notebook_api_kit.response.SearchBoardListResource
import io.ktor.client.request.parameter
import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.response.NetworkResponse
import io.ktor.http.ContentType
import com.zoho.notebook_api_kit.response.UpdateNoteBoardModel
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import com.zoho.notebook_api_kit.response.SharedNoteBoardUpdateResponse

/**
 * Both constructor arguments go straight to BaseApiHelper and no request is made at construction;
 * each override below is a suspend function, so it must be called from a coroutine and suspends
 * while the HTTP call is in flight.
 */
class NoteBoardNetworkImpl(httpClient: HttpClient, znApiConfig: ZNApiConfig) : BaseApiHelper(znApiConfig, httpClient), NoteBoardNetworkRepository {

    // Json used to decode the body of a decrypted response
    @OptIn(ExperimentalSerializationApi::class)
    private val decryptedBodyJson
        get() = Json {
            // Because decryptedBodyJson is a getter, a new Json instance is built on every access
            // rather than once; with this flag, keys in the decrypted payload that the model does
            // not declare are skipped instead of failing the decode.
            ignoreUnknownKeys = true
            // Lenient mode lets kotlinx.serialization accept loosely formatted input such as
            // unquoted keys and string values, which strict parsing would reject.
            isLenient = true
            // A null sent for a non-nullable property that has a default, or an enum value the
            // model does not know, is replaced by the property default instead of throwing.
            coerceInputValues = true
        }


    /**
     * Adds one form part named JSONString that holds already encoded JSON text; createNoteBoard
     * and createNoteBoardList send their models this way, as multipart form data rather than as a
     * raw body.
     */
    private fun appendJsonString(json: String, formData: FormBuilder) {
        formData.append("JSONString", json)
    }

    /**
     * Creates a new note board.
     *
     * @param noteBoard The object containing the note board data to be created.
     * @param success Callback invoked with a [SuccessResponse] containing the created note board.
     * @param error Callback invoked with an [ErrorResponse] if an error occurs.
     */
    override suspend fun createNoteBoard(
        noteBoard: NoteBoardModel,
        success: suspend (SuccessResponse<NoteBoardModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Encoding, the request, decoding and the success callback all sit in one try, so a
        // failure at any of these steps ends in NetworkUtil.handleException rather than
        // propagating to the caller.
        try {
            // Encoded with the default Json instance, not decryptedBodyJson, so properties still
            // equal to their declared defaults are left out of the JSON text.
            val data = Json.encodeToString(noteBoard)
            // POST to the noteboards endpoint whose body is a multipart form with the JSONString
            // part as its only field.
            val response = this.postMethod(
                "noteboards",
                block = {
                    setBody(MultiPartFormDataContent(formData { appendJsonString(data, this) }))
                }
            )

            // Latency in milliseconds from Ktor's GMT timestamps; for example a request stamped at
            // 1000 ms and a response at 1250 ms give a timeTaken of 250.
            val responseTime =
                response.responseTime.timestamp - response.requestTime.timestamp

            // Decrypted responses are decoded by hand from their text with the lenient
            // decryptedBodyJson; any other response goes through Ktor's body conversion, which
            // depends on how the HttpClient's content negotiation is set up.
            val responseBody = if (response is DecryptedHttpResponse) {
                val decryptedText = response.getDecryptedBodyAsText()
                try {
                    decryptedBodyJson.decodeFromString<NoteBoardModel>(decryptedText)
                } catch (e: Exception) {
                    // Wraps the decode failure with the target type name and the original message,
                    // keeping it as the cause; the outer catch then hands this wrapper to
                    // handleException like any other error.
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${NoteBoardModel::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                // Plain responses are converted by the client pipeline, so the lenient settings
                // above do not apply on this branch.
                response.body<NoteBoardModel>()
            }

            // After the named arguments, the positional true fills the parameter that other calls
            // in this class name isTransferCompleted, and 100 is passed unchanged, as in every
            // call here.
            val successResponse = SuccessResponse(
                response = responseBody,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = responseTime,
                true,
                100
            )

            // Invoked inside the try, so an exception thrown by the caller's success callback is
            // also routed to the error callback.
            success.invoke(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Creates a new board list inside the specified note board.
     *
     * @param noteBoardId The ID of the note board where the board list will be created.
     * @param boardListModel The object containing the board list data to be created.
     * @param success Callback invoked with a [SuccessResponse] containing the created board list.
     * @param error Callback invoked with an [ErrorResponse] if an error occurs.
     */
    override suspend fun createNoteBoardList(
        noteBoardId: String,
        boardListModel: BoardListsModel,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The ids are inserted into the path as given; for example noteBoardId "42" gives
        // noteboards/42/boardlists.
        val url = "noteboards/$noteBoardId/boardlists"
        try {
            // Same default Json encoding as createNoteBoard, sent as the JSONString form part of a
            // POST.
            val data = Json.encodeToString(boardListModel)
            val response = this.postMethod(
                url,
                block = {
                    setBody(MultiPartFormDataContent(formData { appendJsonString(data, this) }))
                }
            )

            val responseTime =
                response.responseTime.timestamp - response.requestTime.timestamp

            // Same branching as createNoteBoard, except that the decrypted text is decoded to
            // NoteBoardInsideListResponse.
            val responseBody = if (response is DecryptedHttpResponse) {
                val decryptedText = response.getDecryptedBodyAsText()
                try {
                    decryptedBodyJson.decodeFromString<NoteBoardInsideListResponse>(
                        decryptedText
                    )
                } catch (e: Exception) {
                    // The wrapped failure names NoteBoardInsideListResponse and is then passed to
                    // handleException by the outer catch.
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${NoteBoardInsideListResponse::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                response.body<NoteBoardInsideListResponse>()
            }

            val successResponse = SuccessResponse(
                response = responseBody,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = responseTime,
                true,
                100
            )

            success.invoke(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Note board API calls: each sends the request, decodes the reply, and passes the
    // result to the success callback or the failure to the error callback.
    override suspend fun deleteNoteBoard(
        noteBoardId: String,
        success: suspend (SuccessResponse<DeleteNoteBoardResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // DELETE with an empty block: this call adds no query parameters, headers or body
            // beyond what deleteMethod itself sets.
            val response = deleteMethod(
                endPoint = "noteboards/$noteBoardId",
                block = {
                }
            )
            // Milliseconds between Ktor's request and response timestamps.
            val latency = response.responseTime.timestamp - response.requestTime.timestamp
            // Unlike the two create calls, this leaves the choice between decrypted and plain
            // decoding to getBodyDecrypted instead of branching here.
            val result = response.getBodyDecrypted<DeleteNoteBoardResponse>()
            success(
                SuccessResponse(
                    result,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    latency,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun deleteNoteBoardList(
        noteBoardId: String,
        noteBoardListId: String,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Both ids form the path; for example board "7" and list "3" give
            // noteboards/7/boardlists/3.
            val response = deleteMethod(
                endPoint = "noteboards/$noteBoardId/boardlists/$noteBoardListId",
                block = {
                }
            )
            val latency = response.responseTime.timestamp - response.requestTime.timestamp
            val result = response.getBodyDecrypted<NoteBoardInsideListResponse>()
            success(
                SuccessResponse(
                    result,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    latency,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Suspend calls that fetch note boards and resources and pass the decoded results or errors to callbacks.
  @Suppress("AVOID_CATCHING_GENERIC_EXCEPTION")
  override suspend fun getAllNoteBoards(
    offset: Int,
    limit: Int,
    sortColumn: String,
    success: suspend (SuccessResponse<NoteBoardListResponse>) -> Unit,
    error: suspend (ErrorResponse) -> Unit
  ) {
    try {
      val response =
        getMethod("noteboards") {
          // Query values are appended to the URL builder, so offset 0, limit 20 and sortColumn
          // "name" add offset=0, limit=20 and sort_column=name to the GET.
          url {
            // Ints are turned to strings here because the URL parameter builder takes only
            // strings, unlike the parameter helper used elsewhere.
            parameters.append("offset", offset.toString())
            parameters.append("limit", limit.toString())
            parameters.append("sort_column", sortColumn)
          }
        }
      // Decoding happens before latency is computed, but both timestamps come from the response
      // object, so the order does not change timeTaken.
      val result = response.getBodyDecrypted<NoteBoardListResponse>()
      val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp

      // The success callback runs inside the try, so its own failures are also handed to the error
      // callback.
      success.invoke(SuccessResponse(result, response.status.value, response.headers, response.contentType(), timeTaken, true, 100))
    } catch (e: Exception) {
      NetworkUtil.handleException(e, error)
    }
  }

  @Suppress("AVOID_CATCHING_GENERIC_EXCEPTION")
  override suspend fun getAllResources(
    offset: Int,
    limit: Int,
    sortColumn: String,
    includeShare: Boolean?,
    resourceType: String,
    success: suspend (SuccessResponse<NoteBoardListResponse>) -> Unit,
    error: suspend (ErrorResponse) -> Unit
  ) {
    try {
      // GET to allresources, with every query value set through getAllResourcesParameters inside
      // the builder lambda.
      val response = getMethod("allresources") {
        // The built Parameters are not used; the helper sets the query on the request builder.
        Parameters.build {
          // this@getMethod is the HttpRequestBuilder receiver of getMethod's block; passing it
          // lets the helper write query values onto the request, and a null includeShare is left
          // out because Ktor's parameter skips null values.
          getAllResourcesParameters(this@getMethod, offset, limit, sortColumn, includeShare, resourceType)
        }
      }
      val result = response.getBodyDecrypted<NoteBoardListResponse>()
      val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp

      success.invoke(SuccessResponse(result, response.status.value, response.headers, response.contentType(), timeTaken, true, 100))
    } catch (e: Exception) {
      NetworkUtil.handleException(e, error)
    }
  }

    override suspend fun getBoardListDetails(noteBoardId: String, boardListId: String, success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        val endPoint = "noteboards/$noteBoardId/boardlists/$boardListId"
        try {
            // Empty block: the GET carries only the path with the two ids.
            val httpResponse = getMethod(endPoint) {}
            val timeTaken = httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp
            // Decoded to NoteBoardInsideListResponse by getBodyDecrypted.
            val responseObj =  httpResponse.getBodyDecrypted<NoteBoardInsideListResponse>()
            val successResponse = SuccessResponse(
                responseObj,
                httpResponse.status.value,
                httpResponse.headers,
                httpResponse.contentType(),
                timeTaken,
                true,
                100
            )
            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Retrieves the details of a note board that has been shared with the current user.
     *
     * @param noteBoardId the ID of the note board to retrieve details for
     * @param success a lambda function to handle a successful response from the server
     * @param error a lambda function to handle any errors that may occur
     */
    override suspend fun getDetailsOfNoteBoardSharedToMe(noteBoardId: String, success: suspend (SuccessResponse<PrivateSharedUserResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        // The share/ prefix selects the boards shared to the current user, addressed by the same
        // note board id.
        val endPoint = "share/noteboards/$noteBoardId/sharedetails"
        try {
            val httpResponse = getMethod(endPoint) {}
            val timeTaken = httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp
            val responseObj =  httpResponse.getBodyDecrypted<PrivateSharedUserResponse>()
            val successResponse = SuccessResponse(
                responseObj,
                httpResponse.status.value,
                httpResponse.headers,
                httpResponse.contentType(),
                timeTaken,
                true,
                100
            )
            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Note board network calls, such as fetching the inside list of a note board
     * and the list of note board covers. Each call sends a request, decodes the
     * body (decrypting it when needed) and passes the result to the success
     * callback, or hands any failure to the error handling.
     */
    override suspend fun getInsideNoteBoardList(
        noteBoardId: String,
        offset: Int,
        limit: Int,
        sortColumn: String,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val url = "noteboards/$noteBoardId/boardlists"
            // The block calls getInsideNoteBoardListRequest, which adds offset, limit and
            // sort_column as query values on this request.
            val response = getMethod(url, block = { getInsideNoteBoardListRequest(offset, limit, sortColumn) })

            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp

            val data = response.getBodyDecrypted<NoteBoardInsideListResponse>()
            success.invoke(
                SuccessResponse(data, response.status.value, response.headers, response.contentType(), timeTaken, true, 100)
            )

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getNoteBoardCovers(
        filter: String,
        includePublic: Boolean,
        includeCoverThumb: Boolean,
        success: suspend (SuccessResponse<CoverListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Query values are filter, include_public, include_cover_img and a fixed
            // cover_resource_type, all added by getNoteBoardCoversRequest.
            val response = getMethod("covers", block = { getNoteBoardCoversRequest(filter, includePublic, includeCoverThumb) })
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp

            val data = response.getBodyDecrypted<CoverListResponse>()
            success.invoke(
                SuccessResponse(data, response.status.value, response.headers, response.contentType(), timeTaken, true, 100)
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getNoteBoardPreview(
        noteBoardId: String,
        success: suspend (SuccessResponse<NoteBoardModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Preview of the caller's own board; getNoteBoardPreviewSharedToMe uses the same path
        // under share/.
        val apiUrl = "noteboards/$noteBoardId/preview"
        try {
            val result: HttpResponse = getMethod(apiUrl) { }
            val responseTime = result.responseTime.timestamp - result.requestTime.timestamp
            // Decodes the decrypted body when the response is encrypted, otherwise the plain body
            val resultBody = result.getBodyDecrypted<NoteBoardModel>()
            success(SuccessResponse(resultBody, result.status.value, result.headers, result.contentType(), responseTime, true, 100))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getNoteBoardPreviewSharedToMe(
        noteBoardId: String,
        success: suspend (SuccessResponse<NoteBoardModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Same flow as getNoteBoardPreview, but under the share/ prefix for boards shared to the
        // current user.
        val apiUrl = "share/noteboards/$noteBoardId/preview"
        try {
            val result: HttpResponse = getMethod(apiUrl) { }
            val responseTime = result.responseTime.timestamp - result.requestTime.timestamp
            // Decodes the decrypted body when the response is encrypted, otherwise the plain body
            val resultBody = result.getBodyDecrypted<NoteBoardModel>()
            success(SuccessResponse(resultBody, result.status.value, result.headers, result.contentType(), responseTime, true, 100))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Network calls that fetch the users a note board is shared with and that move resources between board lists.
    override suspend fun getUsersFromNoteBoardSharedByMe(
        noteBoardId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // This path is used with GET here, POST in shareNoteBoardToUsers, PUT in
        // updateUsersFromNoteBoardSharedByMe and DELETE in removeUsersFromNoteBoardSharedByMe.
        val path = "noteboards/$noteBoardId/share/private/users"

        try {

            val response = getMethod(
                endPoint = path
            ) { }

            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp

            // The decode target is taken from the declared UserListResponse type rather than an
            // explicit type argument.
            val responseBody: UserListResponse = response.getBodyDecrypted()

            // Built with named arguments, the same fields as the other calls, with latency in
            // milliseconds.
            success.invoke(
                SuccessResponse(
                response = responseBody,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = responseTime,
                isTransferCompleted = true,
                100
            )
            )


        }catch (throwable: Exception){

            // Any Exception from the request, decoding or success callback ends here with the
            // error callback.
            NetworkUtil.handleException(
                throwable,
                error
            )

        }
    }

    override suspend fun moveBoardListResources(
        noteBoardId: String,
        boardListId: String,
        moveBoardRequestModel: MoveBoardRequestModel?,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Both ids are placed in the path; for example board "7" and list "3" give
        // noteboards/7/boardlists/3/resources/move.
        val PATH = "noteboards/$noteBoardId/boardlists/$boardListId/resources/move"

        try {

            // The nullable serializer lets a null model be encoded; null becomes the JSON text
            // null, which is still sent as the body.
            val moveBoardRequestModelString = Json.encodeToString(
                MoveBoardRequestModel.serializer().nullable, moveBoardRequestModel
            )

            // PUT whose body is the encoded string; this block sets no content type of its own.
            val response = putMethod(
                endPoint = PATH
            ) {
                setBody(moveBoardRequestModelString)
            }

            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp

            // Decoded to NoteBoardInsideListResponse by getBodyDecrypted.
            val responseBody = response.getBodyDecrypted<NoteBoardInsideListResponse>()

            success.invoke(
                SuccessResponse(
                response = responseBody,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = responseTime,
                isTransferCompleted = true,
                100
            )
            )



        }catch (throwable: Exception){

            // Any Exception from encoding, the request, decoding or the success callback reaches
            // handleException.
            NetworkUtil.handleException(
                throwable,
                error
            )

        }
    }

    /**
     * Network implementation of the note board operations.
     *
     * @see NoteBoardNetworkRepository
     */
    
    override suspend fun removeUsersFromNoteBoardSharedByMe(
        noteBoardId: String,
        emailIds: List<String>,
        sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The try is used as the return expression; both branches yield Unit, so callers see no
        // value.
        return try {
            val endpoint = "noteboards/$noteBoardId/share/private/users"
            
            // DELETE whose targets are given only as query values; for example emailIds ["u1",
            // "u2"] send email_ids=u1,u2, and an empty list sends an empty email_ids value.
            val response: HttpResponse = deleteMethod(
                endPoint = endpoint,
                block = {
                    parameter("email_ids", emailIds.joinToString(","))
                    sharedType?.let { parameter("shared_type", it) }
                }
            )
            
            // Milliseconds between the request and response timestamps.
            val durationMs = response.responseTime.timestamp - response.requestTime.timestamp
            
            // Decrypted responses are parsed from their decrypted text, others from the body
            val parsedResponse = response.getBodyDecrypted<UserListResponse>()
            
            // Create response object and invoke success callback
            val responseObj = SuccessResponse(
                response = parsedResponse,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = durationMs,
                true,
                100
            )
            // Runs inside the try, so a failure thrown by the callback is also reported through
            // handleException.
            success(responseObj)
        } catch (e: Exception) {
            // Handle API and serialization errors
            NetworkUtil.handleException(e, error)
        }
    }
    
    override suspend fun reorderBoardList(
        noteBoardId: String,
        boardListId: String,
        preCursorNoteBoardId: String?,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The try is the return expression and yields Unit on both paths.
        return try {
            val endpoint = "noteboards/${noteBoardId}/boardlists/${boardListId}/reorder"
            
            // precursor_noteboard_id is added through reorderBoardListRequest only when
            // preCursorNoteBoardId is non-null; otherwise this block adds nothing to the PUT.
            val response: HttpResponse = putMethod(
                endPoint = endpoint,
                block = {
                    preCursorNoteBoardId?.let { reorderBoardListRequest(it) }
                }
            )
            
            // Milliseconds between the request and response timestamps.
            val durationMs = response.responseTime.timestamp - response.requestTime.timestamp
            
            // Decrypted responses are parsed from their decrypted text, others from the body
            val parsedResponse = response.getBodyDecrypted<NoteBoardInsideListResponse>()
            
            val responseObj = SuccessResponse(
                response = parsedResponse,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = durationMs,
                true,
                100
            )
            
            // Runs inside the try, so its failures go to the error callback too.
            success(responseObj)
        } catch (e: Exception) {
            // Handle API and serialization errors
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun reorderNoteBoard(
        noteBoardId: String,
        sortColumn: String,
        preCursorNoteBoardId: String?,
        success: suspend (SuccessResponse<NoteBoardReorderResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // PUT with both values as query parameters; Ktor's parameter skips null values, so
            // pre_cursor_noteboard_id is left out when preCursorNoteBoardId is null.
            val response = putMethod("noteboards/$noteBoardId/reorder") {
                parameter("sort_column", sortColumn)
                parameter("pre_cursor_noteboard_id", preCursorNoteBoardId)
            }
            val duration = response.responseTime.timestamp - response.requestTime.timestamp

            // Branches explicitly: a decrypted response goes to getBodyDecrypted and any other
            // response through Ktor's body conversion to the declared type.
            val data: NoteBoardReorderResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<NoteBoardReorderResponse>()
            } else {
                response.body()
            }

            success.invoke(
                SuccessResponse(
                    response = data,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = duration,
                    true,
                    100
                )
            )
        } catch (ex: Exception) {
            NetworkUtil.handleException(ex, error)
        }
    }

    override suspend fun searchNotesInBoardList(
        searchQuery: String,
        offset: Int,
        limit: Int,
        boardListId: String,
        success: suspend (SuccessResponse<SearchBoardListResource>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // GET to search/notecards; parameter stringifies the ints, so query "x", offset 0,
            // limit 10 and list "3" send search=x, offset=0, limit=10 and board_list_id=3.
            val response = getMethod("search/notecards") {
                parameter("search", searchQuery)
                parameter("offset", offset)
                parameter("limit", limit)
                parameter("board_list_id", boardListId)
            }
            val duration = response.responseTime.timestamp - response.requestTime.timestamp
            // Same explicit branching as reorderNoteBoard, with SearchBoardListResource as the
            // target type.
            val data: SearchBoardListResource = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<SearchBoardListResource>()
            } else {
                response.body()
            }
            success.invoke(
                SuccessResponse(
                    response = data,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = duration,
                    true,
                    100
                )
            )
        } catch (ex: Exception) {
            // Any Exception from the request, decoding or callback is reported here.
            NetworkUtil.handleException(ex, error)
        }
    }

    override suspend fun shareNoteBoardToUsers(
        noteBoardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        val shareNoteBoardToMeUrl = "noteboards/$noteBoardId/share/private/users"
        try {
            // Encoded with the explicit serializer and the default Json instance, so properties
            // still at their defaults are left out.
            val shareUserJsonRequest = Json.encodeToString(ShareUserListRequest.serializer(),shareUserListRequest)
            // POST that sets the JSON content type itself, so the server sees the string body as
            // JSON.
            val response: HttpResponse =  postMethod(
                endPoint = shareNoteBoardToMeUrl,
                block = {
                    setBody(shareUserJsonRequest)
                    contentType(ContentType.Application.Json)
                }
            )
            val durationMs = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypts the body when the response is encrypted, otherwise reads it directly
            val userListResponse = response.getBodyDecrypted<UserListResponse>()
            success.invoke(SuccessResponse(userListResponse, response.status.value, response.headers, response.contentType(), durationMs, true, 100))
        }
        catch (e: Exception){
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun unShareNoteBoardSharedToMe(
        noteBoardId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        val unShareNoteBoardToMeUrl = "share/noteboards/$noteBoardId"
        try {
            // DELETE with a JSON content type and no body from this block; the board id in the
            // path is the only input.
            val response: HttpResponse = deleteMethod(
                endPoint = unShareNoteBoardToMeUrl,
                block = {
                    contentType(ContentType.Application.Json)
                }
            )
            val durationMs = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypts the body when the response is encrypted, otherwise reads it directly
            val networkResponse = response.getBodyDecrypted<NetworkResponse>()
            success.invoke(SuccessResponse(networkResponse, response.status.value, response.headers, response.contentType(), durationMs, true, 100))
        }
        catch (e: Exception){
            NetworkUtil.handleException(e, error)
        }
    }

    // updateNoteBoard builds the JSON body from the update model, sends it, decodes the
    // response and reports success or failure through the given callbacks.
    override suspend fun updateNoteBoard(
        noteBoardId: String,
        updateNoteBoardModel: UpdateNoteBoardModel,
        success: (suspend (SuccessResponse<NoteBoardModel>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit)
    ) {
        try {
            // Builds the body field by field so only set values are sent: null name, background
            // colour, cover id and favorite are omitted, and a modifiedTimeLong of 0 counts as
            // unset.
            val requestBody = buildJsonObject {
                updateNoteBoardModel.name?.let { put("name", it) }
                
                // For example name "Trip", modifiedTimeLong 0, favorite true and the rest null
                // give the body {"name":"Trip","favorite":true}.
                if (updateNoteBoardModel.modifiedTimeLong != 0L) {
                    // The long is wrapped in a JsonPrimitive and stored through the put overload
                    // that takes a JsonElement.
                    put("modified_time_long", JsonPrimitive(updateNoteBoardModel.modifiedTimeLong))
                }

                updateNoteBoardModel.backgroundColor?.let { put("background_color", it) }

                updateNoteBoardModel.boardCoverId?.let { put("board_cover_id", it) }

                updateNoteBoardModel.favorite?.let { put("favorite", it) }
            }.toString()
            // PUT whose body is the compact JSON text from toString on the built object.
            val httpResponse = putMethod("noteboards/$noteBoardId") { setBody(requestBody) }
            // Milliseconds between the request and response timestamps.
            val responseLatency = (httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp)
            val data = httpResponse.getBodyDecrypted<NoteBoardModel>()
            val successResponse = SuccessResponse(
                data,
                httpResponse.status.value,
                httpResponse.headers,
                httpResponse.contentType(),
                responseLatency,
                true,
                100
            )
            success(successResponse)
        }catch (e : Exception){
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun updateNoteBoardList(
        noteBoardId: String, noteBoardListId: String,
        boardListModel: BoardListsModel,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val url = "noteboards/$noteBoardId/boardlists/$noteBoardListId"
        try {
            // The whole BoardListsModel is encoded, unlike updateNoteBoard, which sends only the
            // fields that are set.
            val request = Json.encodeToString(BoardListsModel.serializer(), boardListModel)
            val response =
                putMethod(url, block = { setBody(request) })
            val duration = response.responseTime.timestamp - response.requestTime.timestamp
            val result = response.getBodyDecrypted<NoteBoardInsideListResponse>()
            success(
                SuccessResponse(
                    response = result,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = duration,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun updateUsersFromNoteBoardSharedByMe(
        noteBoardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<SharedNoteBoardUpdateResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val url = "noteboards/$noteBoardId/share/private/users"
        try {
            val request = Json.encodeToString(ShareUserListRequest.serializer(), shareUserListRequest)
            // PUT to the shared users path with the encoded request as the body string.
            val httpResponse = putMethod(url, block = { setBody(request) })
            val duration =
                httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp
            // Decoded to SharedNoteBoardUpdateResponse by getBodyDecrypted.
            val result = httpResponse.getBodyDecrypted<SharedNoteBoardUpdateResponse>()
            success(
                SuccessResponse(
                    response = result,
                    status = httpResponse.status.value,
                    headers = httpResponse.headers,
                    contentType = httpResponse.contentType(),
                    timeTaken = duration,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Used only when a precursor id is present; the key sent is precursor_noteboard_id, while
     * reorderNoteBoard sends pre_cursor_noteboard_id.
     */
    private fun HttpRequestBuilder.reorderBoardListRequest(
        precursorNoteBoardId: String
    ) {
        parameter("precursor_noteboard_id", precursorNoteBoardId)
    }

    // The query values are set on the request itself; the built Parameters object is discarded.
    private fun HttpRequestBuilder.getNoteBoardCoversRequest(
        filter: String,
        includePublic: Boolean,
        includeCoverImage: Boolean
    ) {
        // Ktor's parameters function runs its lambda immediately, so the query values land on the
        // request before getMethod sends it, even though the returned Parameters is ignored.
        parameters {
            getNoteBoardCoversParameters(this@getNoteBoardCoversRequest, filter, includePublic, includeCoverImage)
        }
    }

    /**
     * The ParametersBuilder receiver is not touched; all four values are written to the request
     * passed in.
     */
    private fun ParametersBuilder.getNoteBoardCoversParameters(
        request: HttpRequestBuilder,
        filter: String,
        includePublic: Boolean,
        includeCoverImage: Boolean
    ) {
        request.parameter("filter", filter)
        // Booleans are stringified by parameter, so true becomes include_public=true.
        request.parameter("include_public", includePublic)
        request.parameter("include_cover_img", includeCoverImage)
        // The resource type is fixed to NOTEBOARD on every call, whatever the other arguments.
        request.parameter("cover_resource_type", "NOTEBOARD")
    }

    /**
     * includeShare and resourceType are nullable here and Ktor's parameter skips null values; for
     * example includeShare null gives offset, limit, sort_column and resource_type but no
     * include_share.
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
        request.parameter("include_share", includeShare)
        request.parameter("resource_type", resourceType)
    }

    /**
     * Adds the paging and sort values to the request through the same discarded-builder pattern as
     * getNoteBoardCoversRequest.
     */
    private fun HttpRequestBuilder.getInsideNoteBoardListRequest(
        offset: Int,
        limit: Int,
        sortColumn: String
    ) {
        // The lambda runs at once, so the query values are set on the request even though the
        // built Parameters is discarded.
        parameters {
            getInsideNoteBoardListParameters(this@getInsideNoteBoardListRequest, offset, limit, sortColumn)
        }
    }

    /**
     * The ParametersBuilder receiver is unused; values go to the request argument.
     */
    private fun ParametersBuilder.getInsideNoteBoardListParameters(
        request: HttpRequestBuilder,
        offset: Int,
        limit: Int,
        sortColumn: String
    ) {
        // For example offset 20 and limit 10 add offset=20 and limit=10, giving the second page of
        // ten board lists.
        request.parameter("offset", offset)
        request.parameter("limit", limit)
        request.parameter("sort_column", sortColumn)
    }
}
