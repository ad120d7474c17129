/*
 * Implements the notebook repository over a Ktor HttpClient, using the getMethod, postMethod,
 * putMethod and deleteMethod helpers inherited from BaseApiHelper. Each public suspend call builds
 * an endpoint path and fills query parameters, headers or a body through a lambda on
 * HttpRequestBuilder. It then awaits the response, takes the round-trip time from the request and
 * response timestamps, decodes the body and hands a SuccessResponse to the success callback.
 * Bodies are decoded mostly through getBodyDecrypted, with an explicit DecryptedHttpResponse check
 * in a few calls. Any exception along the way is caught and passed, together with the error
 * callback, to NetworkUtil.handleException, so results arrive through callbacks and never as
 * return values. File-level private extensions on HttpRequestBuilder hold the query-parameter
 * setup that several calls share.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.data_classes.SearchRequest
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.repo.NoteBookNetworkRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.Parameters
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ZNNotebook
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ParametersBuilder
import io.ktor.http.contentType
import kotlinx.serialization.json.Json
import com.zoho.notebook_api_kit.response.DeleteNoteBookResponse
import com.zoho.notebook_api_kit.response.NoteBookListResponse
import kotlinx.serialization.decodeFromString
import com.zoho.notebook_api_kit.data_classes.EventRequest
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.response.SyncEventResponse
import io.ktor.http.ContentType
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.response.SearchResponse
import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import kotlinx.serialization.encodeToString
import com.zoho.notebook_api_kit.response.SharedNotebookUpdateResponse
import com.zoho.notebook_api_kit.response.TrashNoteBookResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.UpdateSharedNotebookResponse

/**
 * Network implementation for notebook API calls. The private helpers build request bodies,
 * form data and query parameters for these calls.
 */
class NoteBookNetworkImpl(
    httpClient: HttpClient,
    znApiConfig: ZNApiConfig
) : BaseApiHelper(znApiConfig,httpClient), NoteBookNetworkRepository {

    /**
     * Replaces the request body with a multipart form whose only field, JSONString, carries the
     * given string unchanged. Because setBody overwrites, any body set earlier on the same builder
     * is lost.
     */
    private fun HttpRequestBuilder.createNotebookRequest(uid: String) {
        setBody(MultiPartFormDataContent(
        formData{
            append("JSONString", uid)
        }))
    }

    /**
     * Runs searchInNotebookParamsLambda with a fresh ParametersBuilder as its params argument and
     * then builds that builder. The call matters only for what it writes onto requestBuilder.
     */
    private fun searchInNotebookLambda(searchRequest: SearchRequest, parentIds:String?,requestBuilder: HttpRequestBuilder){
        ParametersBuilder().apply {searchInNotebookParamsLambda(requestBuilder,searchRequest,parentIds,this) }.build()

    }
    // The query values go onto the request itself, not into the built parameters.
    private fun searchInNotebookParamsLambda(requestBuilder: HttpRequestBuilder,searchRequest: SearchRequest, parentIds:String?,params:ParametersBuilder) {
        requestBuilder.parameter("query", searchRequest.query)

        requestBuilder.parameter("limit", searchRequest.limit)

        // Boolean values are sent as their text, so a true highlight flag becomes highlight=true.
        requestBuilder.parameter("highlight", searchRequest.highlight)

        requestBuilder.parameter("include_collections", searchRequest.includeCollections)

        // Ktor's parameter skips null values, so when parentIds is null no parent_ids key appears
        // in the URL at all.
        requestBuilder.parameter("parent_ids", parentIds)

    }
    /**
     * Same shape as searchInNotebookLambda, but it fills only the paging and query fields used by
     * the notebook-name search.
     */
    private fun searchNotebookLambda(query:String,limit:Int,offset:Int,requestBuilder: HttpRequestBuilder){
        ParametersBuilder().apply {searchNotebookParamsLambda(requestBuilder,query,limit,offset,this) }.build()

    }
    /**
     * Writes three query keys in order. For example, ("plan", 10, 20) yields
     * ?query=plan&limit=10&offset=20.
     */
    private fun searchNotebookParamsLambda(requestBuilder: HttpRequestBuilder,query:String,limit:Int,offset:Int,params:ParametersBuilder){
        requestBuilder.parameter("query", query)

        requestBuilder.parameter("limit", limit)

        requestBuilder.parameter("offset", offset)

    }
    private fun trashNotebooksLambda(requestBuilder: HttpRequestBuilder){
    }
    private fun unShareNotebookSharedToMeLambda(requestBuilder:HttpRequestBuilder){
    }
    /**
     * Wraps the notebook JSON in a multipart form. The single form field is written by
     * updateNotebookFormLambda, so a field-name change belongs there.
     */
    private fun updateNotebookLambda(jsonString: String,requestBuilder: HttpRequestBuilder){
        requestBuilder.setBody(MultiPartFormDataContent(formData { updateNotebookFormLambda(jsonString,this) }))

    }
    /**
     * The string is appended as a form field and is not re-encoded here, so callers must pass text
     * that is already serialized JSON.
     */
    private fun updateNotebookFormLambda(jsonString: String,formBuilder: FormBuilder){
        formBuilder.append("JSONString",jsonString)
    }
    /**
     * Same multipart shape as updateNotebookLambda; only the helper that fills the form differs.
     */
    private fun updateNotebookByCoOwnerLambda(jsonString:String,requestBuilder:HttpRequestBuilder){
        requestBuilder.setBody(MultiPartFormDataContent(formData { updateNotebookByCoOwnerFormLambda(jsonString,this) }))

    }
    /**
     * Writes the single JSONString field that the co-owner update form carries.
     */
    private fun updateNotebookByCoOwnerFormLambda(jsonString:String,formBuilder: FormBuilder){
        formBuilder.append("JSONString",jsonString)
    }

    /**
     * Builds the multipart body for an owner-side update of a shared notebook; the field is filled
     * by updateNotebookSharedByMeFormLambda.
     */
    private fun updateNotebookSharedByMeLambda(jsonString:String,requestBuilder:HttpRequestBuilder){
        requestBuilder.setBody(MultiPartFormDataContent(formData { updateNotebookSharedByMeFormLambda(jsonString,this) }))

    }
    /**
     * Same JSONString key as the other form helpers; the value goes in exactly as passed.
     */
    private fun updateNotebookSharedByMeFormLambda(jsonString:String,formBuilder: FormBuilder){
        formBuilder.append("JSONString",  jsonString)
    }

    /**
     * Multipart body for sharing a notebook; its one field is supplied by shareNotebookFormLambda.
     */
    private fun shareNotebookLambda(jsonString:String,requestBuilder:HttpRequestBuilder){
        requestBuilder.setBody(MultiPartFormDataContent(formData { shareNotebookFormLambda(jsonString,this) }))

    }
    /**
     * Appends the already-serialized share payload under JSONString.
     */
    private fun shareNotebookFormLambda(jsonString:String,formBuilder: FormBuilder){
        formBuilder.append("JSONString",jsonString)
    }

    /**
     * Co-owner variant of the share form; it differs from shareNotebookLambda only in which helper
     * fills the form.
     */
    private fun shareNotebookByCoOwnerLambda(jsonString:String,requestBuilder:HttpRequestBuilder){
        requestBuilder.setBody(MultiPartFormDataContent(formData { shareNotebookByCoOwnerFormLambda(jsonString,this) }))

    }
    /**
     * Appends the payload under the same JSONString key used by every form helper in this class.
     */
    private fun shareNotebookByCoOwnerFormLambda(jsonString:String,formBuilder: FormBuilder){
        formBuilder
            .append("JSONString", jsonString)
    }
    /**
     * Multipart body for creating a private share, filled by shareNotebookCreatePrivateFormLambda.
     */
    private fun shareNotebookCreatePrivateLambda(jsonString:String,requestBuilder:HttpRequestBuilder){
        requestBuilder.setBody(MultiPartFormDataContent(formData {shareNotebookCreatePrivateFormLambda(jsonString,this)}))

    }
    /**
     * Single-field form: JSONString holds the serialized request text.
     */
    private fun shareNotebookCreatePrivateFormLambda(jsonString:String,formBuilder: FormBuilder){
        formBuilder.append("JSONString",jsonString)
    }
    /**
     * Multipart body for updating a private share; the content comes from
     * shareNotebookUpdatePrivateFormLambda.
     */
    private fun shareNotebookUpdatePrivateLambda(jsonString:String,requestBuilder:HttpRequestBuilder){
        requestBuilder.setBody(MultiPartFormDataContent(formData{shareNotebookUpdatePrivateFormLambda(jsonString,this)}))

    }
    /**
     * Appends the update payload under JSONString, unchanged.
     */
    private fun shareNotebookUpdatePrivateFormLambda(jsonString:String,formBuilder: FormBuilder){
        formBuilder.append("JSONString",jsonString)
    }

    /**
     * Creates a notebook by posting its JSON as a multipart field and reports the notebook
     * returned by the server to success.
     */
    override  suspend fun createNotebook(
        znNotebook: ZNNotebook,
        success: suspend (SuccessResponse<ZNNotebook>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Encodes with the explicit serializer on the default Json instance. A serialization
            // failure is thrown inside the try and reaches the error callback without any request
            // being sent.
            val jsonString = Json.encodeToString(ZNNotebook.serializer(),znNotebook)
            // POSTs to the relative notebooks endpoint; the lambda runs with the
            // HttpRequestBuilder as its receiver.
            val result: HttpResponse = postMethod("notebooks") {
                // The notebook JSON travels as the text of form field JSONString, not as a raw
                // JSON body as in updateNotebook.
                setBody(MultiPartFormDataContent(formData { append("JSONString", jsonString) }))
            }
            // Both timestamps are Ktor GMTDate values in milliseconds. A request stamped 1000 and
            // a response stamped 1250 give a latency of 250.
            val latency = result.responseTime.timestamp - result.requestTime.timestamp
            // A DecryptedHttpResponse is decoded from its decrypted content through
            // getBodyDecrypted. Any other response goes through Ktor's body(), which relies on the
            // client's installed content negotiation.
            val data:ZNNotebook = if (result is DecryptedHttpResponse) {
                result.getBodyDecrypted<ZNNotebook>()
            } else {
                result.body()
            }
            // The last two positional arguments are isTransferCompleted = true and progress = 100,
            // because the whole body has already been read at this point.
            val response: SuccessResponse<ZNNotebook> =
                SuccessResponse(
                    data,
                    result.status.value,
                    result.headers,
                    result.contentType(),
                    latency,
                    true,
                    100)

            // success runs inside the try block, so an exception thrown by the callback itself is
            // also caught and sent down the error path.
            success.invoke(response)
        }catch (e: Exception){
            // Every failure, whether in encoding, the network, the HTTP layer or decoding, ends
            // here and is forwarded with the caller's error callback.
            NetworkUtil.handleException(e,error)
        }
    }

    /**
     * Notebook delete calls; each reports its result through exactly one of the success or error
     * callbacks.
     */
    //Single notebook delete using notebook id
    override suspend fun deleteNotebook(
        notebookId: String,
        statusChangedTime: Long,
        success: suspend (SuccessResponse<DeleteNoteBookResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // A single notebook is deleted by id; the client passes the status-change time instead of
        // using the current time.
        try {
            // Sends DELETE to notebooks/{notebookId} with an Effective-From header holding
            // statusChangedTime as decimal text, so 42 becomes "42".
            val response =
                deleteMethod(
                    "notebooks/$notebookId",
                    block = {
                        headers.append("Effective-From", statusChangedTime.toString())
                    }
                )
            // Round-trip time in milliseconds, passed as timeTaken.
            val time = (response.responseTime.timestamp - response.requestTime.timestamp)
            // Decodes through getBodyDecrypted whatever the concrete response type is, unlike
            // createNotebook, which branches itself.
            success.invoke(SuccessResponse(response.getBodyDecrypted<DeleteNoteBookResponse>(),
                response.status.value, response.headers, response.contentType(), timeTaken = time, true, 100))

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error = error)
        }
    }

    //Deleting multiple notebooks at a time using list of notebookId's
    override suspend fun deleteNotebooks(
        notebookIdList: List<String>,
        success: suspend (SuccessResponse<DeleteNoteBookResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Bulk delete: all ids go into one request.
        try {
            // Ids are joined with commas straight into the path. ["a","b"] gives
            // notebooks?ids=a,b, and an empty list gives notebooks?ids= with no value. The
            // Effective-From header is the device's current time in milliseconds, taken while the
            // request is being built.
            val response =
                deleteMethod(endPoint = "notebooks?ids=${notebookIdList.joinToString(separator = ",")}",
                    block = {
                        headers.append("Effective-From", System.currentTimeMillis().toString())

                    })
            // Same millisecond round-trip measure as the single delete.
            val time = (response.responseTime.timestamp - response.requestTime.timestamp)
            success.invoke(SuccessResponse(response.getBodyDecrypted<DeleteNoteBookResponse>(),
                response.status.value, response.headers, response.contentType(), timeTaken = time, true, 100))

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error = error)
        }

    }

    // Each call decodes the HTTP response into a ZNNotebook and passes it to the success callback,
    // or routes failures to the error callback.
    override suspend fun getDetailOfNotebookSharedToMe(
        notebookId: String,
        includeShareCreate: Boolean,
        success: suspend (successResponse: SuccessResponse<ZNNotebook>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        // The path embeds notebookId as is, so the id must already be valid as a path segment.
        val url = "share/notebooks/$notebookId/details"
        try {
            // GET whose block only adds the optional share_create flag.
            val response = getMethod(url) {
                // When includeShareCreate is false, no query parameter is added at all; see
                // getDetailOfNotebookSharedToMeRequestParameters.
                getDetailOfNotebookSharedToMeRequest(includeShareCreate)
            }
            val elapsed = response.responseTime.timestamp - response.requestTime.timestamp

            // Decrypted responses are parsed from their decrypted text, others through the client call
            val data = response.getBodyDecrypted<ZNNotebook>()
            // The numeric HTTP status, for example 200, is reported alongside the decoded
            // notebook.
            val resultCode = response.status.value
            success.invoke(SuccessResponse(data, resultCode, response.headers, response.contentType(), elapsed, true, 100))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Fetches one notebook by id from the owner-side notebooks path, not the share/ path used for
     * notebooks shared to the user.
     */
    override suspend fun getNotebookInfo(
        notebookId: String,
        success: suspend (successResponse: SuccessResponse<ZNNotebook>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        val url = "notebooks/$notebookId"
        try {
            // The empty block means this call adds no parameters, headers or body of its own.
            val response = getMethod(url) {}
            // Same timing as the shared-notebook call.
            val elapsed = response.responseTime.timestamp - response.requestTime.timestamp

            // Decoded as ZNNotebook, the same type that createNotebook and updateNotebook report.
            val data = response.getBodyDecrypted<ZNNotebook>()
            val resultCode = response.status.value
            success.invoke(SuccessResponse(data, resultCode, response.headers, response.contentType(), elapsed, true, 100))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Fetches notebooks.
     *
     * This is a basic notebook retrieval method without sorting parameters.
     * For sorted results, use [getNotebooksSorted].
     *
     * @param limit Maximum number of notebooks to return per request
     * @param view View type for notebook display
     * @param state State flag passed with the request
     * @param offset Number of items to skip for pagination
     * @param success Callback invoked with parsed response on successful network call
     * @param error Callback invoked with error details on failure (network error, parsing error, etc.)
     */
    override suspend fun getNotebooks(
        limit: Int,
        view: String,
        state: Boolean,
        offset: Int,
        success: suspend (SuccessResponse<NoteBookListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Paged notebook listing. The view and state arguments become the view_type and save_state
        // query keys.
        try {
            // For example, (50, "grid", true, 0) produces
            // ?limit=50&view_type=grid&save_state=true&offset=0.
            val response: HttpResponse =
                getMethod("notebooks", block = { getNotebooksRequest(limit, view, state, offset) })
            // Measured before the body is decoded, so decoding time is not included in timeTaken.
            val timeTaken = (response.responseTime.timestamp - response.requestTime.timestamp)
            // Decrypted responses are decoded by hand from their text; any other response uses
            // Ktor's own body conversion.
            val data = if (response is DecryptedHttpResponse) {
                // Manual deserialization for decrypted responses
                val jsonString = response.getDecryptedBodyAsText()
                try {
                    // A new lenient Json instance is built on every call. ignoreUnknownKeys lets
                    // extra server fields through, and isLenient accepts relaxed JSON such as
                    // unquoted strings.
                    val json = Json {
                        ignoreUnknownKeys = true
                        isLenient = true
                    }
                    json.decodeFromString<NoteBookListResponse>(jsonString)
                } catch (e: Exception) {
                    // The decode failure is rethrown with message "Failed to deserialize decrypted
                    // JSON to NoteBookListResponse: <cause message>" and the original exception as
                    // its cause. The outer catch then sends it to the error callback.
                    throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${NoteBookListResponse::class.simpleName}: ${e.message}", e)
                }
            } else {
                // Standard Ktor deserialization
                response.call.body<NoteBookListResponse>()
            }
            // Positional order is response, status, headers, contentType, timeTaken,
            // isTransferCompleted and progress.
            val dataResponse = SuccessResponse(
                data,
                response.status.value,
                response.headers,
                response.contentType(),
                timeTaken,
                true,
                100
            )

            // Calling success directly is the same as success.invoke, which the other calls use.
            success(dataResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Fetches notebooks with custom sorting.
     *
     * Supports:
     * - Pagination (limit/offset)
     * - Sorting (sortColumn)
     *
     * @param limit Maximum notebooks per request
     * @param sortColumn Column to sort by
     * @param viewType View type for display
     * @param saveState State flag passed with the request
     * @param offset Pagination offset
     * @param success Callback with successful response data
     * @param error Callback with error details
     *
     */
    override suspend fun getNotebooksSorted(
        limit: Int,
        sortColumn: String,
        viewType: String,
        saveState: Boolean,
        offset: Int,
        success: suspend ((data: SuccessResponse<NoteBookListResponse>) -> Unit),
        error: suspend ((ErrorResponse) -> Unit)
    ) {
        // Same flow as getNotebooks, with one extra sort_column query key.
        try {
            // The arguments must follow the helper's order (limit, viewType, sortColumn,
            // saveState, offset), because both string parameters have the same type and a swap
            // would still compile.
            val response: HttpResponse = getMethod(
                "notebooks",
                block = { getNotebooksSortedRequest(limit, viewType, sortColumn, saveState, offset) }
            )
            // Round-trip milliseconds from the request and response timestamps.
            val timeTaken = (response.responseTime.timestamp - response.requestTime.timestamp)
            // Same two decode paths and the same lenient Json settings as getNotebooks; a change
            // to one should be mirrored in the other.
            val data = if (response is DecryptedHttpResponse) {
                // Manual deserialization for decrypted responses
                val jsonString = response.getDecryptedBodyAsText()
                try {
                    val json = Json {
                        ignoreUnknownKeys = true
                        isLenient = true
                    }
                    json.decodeFromString<NoteBookListResponse>(jsonString)
                } catch (e: Exception) {
                    throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${NoteBookListResponse::class.simpleName}: ${e.message}", e)
                }
            } else {
                // Standard Ktor deserialization
                    response.body<NoteBookListResponse>()
                }
                // Wraps the list with status, headers and content type, marked complete at
                // progress 100.
                val dataResponse = SuccessResponse(
                    data,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    timeTaken,
                    true,
                    100
                )

                // Reached only when request and decode both succeeded; an exception thrown inside
                // success still falls into the catch below.
                success(dataResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Retrieves the sync events of a privately shared notebook.
     *
     * @param notebookId The ID of the notebook.
     * @param eventRequest The request body sent with the call.
     * @param success A callback function that will be called with the [SuccessResponse]
     *  containing [SyncEventResponse] if the call is successful.
     * @param error A callback function that will be called with the [ErrorResponse] if the call fails.
     */
    override suspend fun getPrivateSharedNotebookSyncEvents(
        notebookId: String,
        eventRequest: EventRequest,
        success: suspend (SuccessResponse<SyncEventResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {

        // Sync events of a shared notebook are read from the share/ path by POST, because the
        // query travels in the body.
        val endPoint = "share/notebooks/$notebookId/syncevents"
        try {
            // The EventRequest is encoded up front; a serialization failure skips the request and
            // goes to the error callback.
            val rawRequestBody: String =
                Json.encodeToString(EventRequest.serializer(), eventRequest)

            // Unlike the multipart calls, this sends the raw JSON string as the body and marks it
            // application/json.
            val response =
                postMethod(endPoint, block = {
                    setBody(rawRequestBody)
                    contentType(ContentType.Application.Json)
                })
            // Round-trip milliseconds of the POST.
            val executionTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decoded as SyncEventResponse through getBodyDecrypted.
            val data = response.getBodyDecrypted<SyncEventResponse>()
            success(
                SuccessResponse(
                    response = data,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = executionTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }

    }

    /**
     * Retrieves shared details of a notebook shared to the current user.
     *
     * @param notebookId The ID of the notebook.
     * @param success A callback function that will be called with the [SuccessResponse]
     *  containing [PrivateSharedUserResponse] if the call is successful.
     * @param error A callback function that will be called with the [ErrorResponse] if the call fails.
     */
    override suspend fun getSharedDetailOfNotebookSharedToMe(
        notebookId: String,
        success: suspend (SuccessResponse<PrivateSharedUserResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {

        // Share details come from the sharedetails sub-path, not from details as in
        // getDetailOfNotebookSharedToMe.
        val endPoint = "share/notebooks/$notebookId/sharedetails"
        try {
            // GET with the JSON content type set on the request and no body.
            val response = getMethod(endPoint, block = {
                contentType(ContentType.Application.Json)
            })
            val executionTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decoded as PrivateSharedUserResponse.
            val data = response.getBodyDecrypted<PrivateSharedUserResponse>()
            success(
                SuccessResponse(
                    response = data,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = executionTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }

    }

    // Fetches the users the given notebook is privately shared with.
    override suspend fun getUsersFromNoteBookSharedByMe(
        notebookId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The same path that shareNotebook POSTs to and shareNotebookUpdatePrivate PUTs to; here a
        // GET reads the current user list.
        val endpoint = "notebooks/$notebookId/share/private/users"
        try {
            val getResponse:HttpResponse  = getMethod(endpoint){
                contentType(ContentType.Application.Json)

            }
            // Milliseconds between the request and response timestamps.
            val timeTaken = getResponse.responseTime.timestamp - getResponse.requestTime.timestamp
           // The target type comes from the declared UserListResponse, so getBodyDecrypted's type
           // argument is inferred.
           val data:UserListResponse = getResponse.getBodyDecrypted()
            success(
                SuccessResponse(
                    response = data,
                    status = getResponse.status.value,
                    headers = getResponse.headers,
                    contentType = getResponse.contentType(),
                    timeTaken = timeTaken,
                    isTransferCompleted = true,
                    progress = 100,
                )
            )

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)

        }
    }

    // Fetches the users the given notebook is privately shared with.
    override suspend fun getUsersFromNotebookSharedByMe(
        notebookId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Same GET path and handling as getUsersFromNoteBookSharedByMe; the two differ only in the
        // method name's capitalisation.
        val endpoint = "notebooks/$notebookId/share/private/users"
        try {
            val getResponse:HttpResponse  = getMethod(endpoint){
                contentType(ContentType.Application.Json)

            }
            // Round-trip milliseconds, reported as timeTaken.
            val timeTaken = getResponse.responseTime.timestamp - getResponse.requestTime.timestamp
           // Type inferred from the UserListResponse declaration.
           val data:UserListResponse = getResponse.getBodyDecrypted()
            success(
                SuccessResponse(
                    response = data,
                    status = getResponse.status.value,
                    headers = getResponse.headers,
                    contentType = getResponse.contentType(),
                    timeTaken = timeTaken,
                    isTransferCompleted = true,
                    progress = 100,
                )
            )

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)

        }

    }

    /**
     * Every call reports its outcome through the success or error callback instead of returning a
     * value.
     */
    // ─── Share & Access ───────────────────────────────────────────────────────────

    /**
     * Fetches the list of users who have access to a shared notebook.
     */
    override suspend fun getUsersFromNotebookSharedToMe(
        notebookId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The recipient-side path, under share/notebooks, without the private segment.
        val endpoint = "share/notebooks/$notebookId/users"
        try {
            // The empty block adds nothing to the request.
            val response = getMethod(endpoint) { }
            // Round-trip time of the request, reported with the success response
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decoded as UserListResponse, the same type the owner-side user calls use.
            val data = response.getBodyDecrypted<UserListResponse>()
            success(
                SuccessResponse(
                    data,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Removes users from a shared notebook on which the current user is a co-owner.
     */
    override suspend fun removeUserFromNotebookByCoOwner(
        notebookId: String,
        emailIdList: List<String>,
        sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Co-owner removals go through share/notebooks; the owner-side removals below use
        // notebooks/.
        val url = "share/notebooks/$notebookId/share/private/users"
        try {
            // DELETE with all targets in the query string and no body.
            val response = deleteMethod(url) {
                // Emails are joined with commas and no spaces, so ["u1","u2"] becomes
                // email_ids=u1,u2. An empty list still sends email_ids with an empty value.
                parameter("email_ids", emailIdList.joinToString(","))
                // shared_type is sent only when the caller gives one; null leaves the key out.
                sharedType?.let { parameter("shared_type", it) }
            }
            // Round-trip time of the request, reported with the success response
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val data = response.getBodyDecrypted<UserListResponse>()
            success(
                SuccessResponse(
                    data,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Suspend functions that remove users from notebook shares and report the outcome
    // through the success and error callbacks.
    
        //Shared Notebook - Private - Users
    
        override suspend fun removeUsersFromNotebookSharedByMe(notebookId: String, emailIdList: List<String>, sharedType: String?, success: suspend (SuccessResponse<UserListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
            // Owner-side removal; the query is built by removeUsersFromNotebookSharedByMeRequest.
            try {
                // Same path as the owner GET, POST and PUT calls; the HTTP verb selects the
                // operation.
                val response = deleteMethod("notebooks/$notebookId/share/private/users") {
                    // Adds email_ids and an optional shared_type, exactly as in
                    // removeUserFromNotebookByCoOwner.
                    removeUsersFromNotebookSharedByMeRequest(emailIdList, sharedType)
                }
                // Round-trip milliseconds.
                val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
                success(
                    SuccessResponse(
                        response.getBodyDecrypted<UserListResponse>(),
                        response.status.value,
                        response.headers,
                        response.contentType(),
                        responseTime,
                        true,
                        100
                    )
                )
            } catch (e: Exception) {
                NetworkUtil.handleException(e, error)
            }
        }
    
        /**
         * Sends the same DELETE path and parameters as removeUsersFromNotebookSharedByMe, through
         * a different parameter helper.
         */
        override suspend fun removeUserFromPrivateSharedNotebook(notebookId: String, emailIdList: List<String>, sharedType: String?, success: suspend (SuccessResponse<UserListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
            try {
                val response = deleteMethod("notebooks/$notebookId/share/private/users") {
                    // Writes email_ids and an optional shared_type through
                    // removeUserFromPrivateSharedNotebookRequestParameters.
                    removeUserFromPrivateSharedNotebookRequest(emailIdList, sharedType)
                }
                // Round-trip milliseconds for the delete.
                val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
                success(
                    SuccessResponse(
                        response.getBodyDecrypted<UserListResponse>(),
                        response.status.value,
                        response.headers,
                        response.contentType(),
                        responseTime,
                        true,
                        100
                    )
                )
            } catch (e: Exception) {
                NetworkUtil.handleException(e, error)
            }
        }

    // Calls the server, decodes the response (decrypting it when needed) and passes
    // the result to the success or error callback.
    override suspend fun search(
        apiSearch: SearchRequest,
        success: suspend (SuccessResponse<SearchResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Global search: every filter comes from the SearchRequest fields.
        try {
            // GET on the search endpoint; searchRequest writes ten query keys onto the builder.
            val response = getMethod("search") {
                // Null fields of apiSearch are dropped by Ktor's parameter, so only the filters
                // that are set reach the URL.
                searchRequest(apiSearch)
            }
            // Status, headers and content type are read before decoding, so they stay available
            // even though decoding can throw.
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val responseStatus = response.status.value
            val header = response.headers
            val contentType = response.contentType()

            // The declared SearchResponse type drives what getBodyDecrypted decodes.
            val body: SearchResponse = response.getBodyDecrypted()

            success(
                SuccessResponse(
                    body,
                    responseStatus,
                    header,
                    contentType,
                    timeTaken,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Searches with the same filters as search, adding a notebook_id query key.
     */
    override suspend fun searchInNotebook(
        apiSearch: SearchRequest,
        notebookId: String,
        success: suspend (SuccessResponse<SearchResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        try {
            // Same search endpoint as the global search.
            val response = getMethod("search") {
                searchRequest(apiSearch)
                // Appended after the ten search keys; this parameter is the only difference from
                // the request that search builds.
                parameter("notebook_id", notebookId)
            }
            // Round-trip milliseconds.
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val responseStatus = response.status.value
            val header = response.headers
            val contentType = response.contentType()

            // Decoded as SearchResponse, as in search.
            val body: SearchResponse = response.getBodyDecrypted()

            success(SuccessResponse(body, responseStatus, header, contentType, timeTaken, true, 100))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Searches notebooks by text with plain offset paging, without the SearchRequest filters.
     */
    override suspend fun searchNotebook(
        query: String,
        limit: Int,
        offset: Int,
        success: suspend (SuccessResponse<SearchResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Uses the search/notebooks sub-path, not search.
            val response = getMethod("search/notebooks") {
                // Query keys are written in the order query, limit, offset; for example ("plan",
                // 10, 0) gives ?query=plan&limit=10&offset=0.
                parameter("query", query)
                parameter("limit", limit)
                parameter("offset", offset)
            }
            // Round-trip milliseconds.
            val duration = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypts the body first when the response is encrypted
            val body = response.getBodyDecrypted<SearchResponse>()
            success(
                SuccessResponse(
                    body,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    duration,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Shares an owned notebook privately with the listed users.
     */
    override suspend fun shareNotebook(
        notebookId: String,
        shareUserList: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val endPoint = "notebooks/${notebookId}/share/private/users"
        try {
            // An encoding failure skips the request and goes to the error callback.
            val jsonBody = Json.encodeToString(ShareUserListRequest.serializer(), shareUserList)
            // POSTs the JSON string as a raw body; no content type is set in this block.
            val response = postMethod(endPoint) {
                setBody(jsonBody)
            }
            // Milliseconds between the request and response timestamps.
            val duration = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypts the body first when the response is encrypted
            val body = response.getBodyDecrypted<UserListResponse>()
            // Reports the user list returned after sharing.
            success(
                SuccessResponse(
                    body,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    duration,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Notebook share-to-user calls (co-owner and private share). Each call posts the share
    // list, reads the response into a UserListResponse and reports success or failure to
    // the given callbacks.
    override suspend fun shareNotebookByCoOwner(
        notebookId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Co-owner variant: the same body, posted under share/notebooks.
        try {
            // The reified Json.encodeToString produces the same text as the explicit-serializer
            // form used in shareNotebook.
            val response = postMethod(
                "share/notebooks/$notebookId/share/private/users",
                block = { setBody(Json.encodeToString(shareUserListRequest)) }
            )
            // Round-trip milliseconds.
            val diff = response.responseTime.timestamp - response.requestTime.timestamp
            // Decoded as UserListResponse, the same as the owner-side share.
            val userListResponse = response.getBodyDecrypted<UserListResponse>()
            success.invoke(
                SuccessResponse(
                    response = userListResponse, status =  response.status.value,
                    headers = response.headers, contentType = response.contentType(),
                    timeTaken = diff,
                    isTransferCompleted =  true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Sends the same POST path and body as shareNotebook, encoded through the reified form.
     */
    override suspend fun shareNotebookCreatePrivate(
        notebookId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ){
        try {
            // Owner-side notebooks/ path, not share/notebooks.
            val response = postMethod(
                "notebooks/$notebookId/share/private/users",
                block = { setBody(Json.encodeToString(shareUserListRequest)) }
            )
            // Round-trip milliseconds.
            val diff = response.responseTime.timestamp - response.requestTime.timestamp
            val userListResponse = response.getBodyDecrypted<UserListResponse>()
            success.invoke(
                SuccessResponse(
                    response = userListResponse, status =  response.status.value,
                    headers = response.headers, contentType = response.contentType(),
                    timeTaken = diff,
                    isTransferCompleted =  true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * PUTs the user list to update an existing private share; the result type differs from the
     * create call.
     */
    override suspend fun shareNotebookUpdatePrivate(
        notebookId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<SharedNotebookUpdateResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The same path that shareNotebook POSTs to.
        val url = "notebooks/$notebookId/share/private/users"
        try {
            // The body is encoded before the request, so serialization errors never reach the
            // network.
            val body = Json.encodeToString(ShareUserListRequest.serializer(), shareUserListRequest)
            // PUT with a raw JSON string body.
            val response = putMethod(url) {
                setBody(body)
            }
            // Round-trip time of the request in milliseconds
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decoded as SharedNotebookUpdateResponse, not UserListResponse.
            val result = response.getBodyDecrypted<SharedNotebookUpdateResponse>()
            success(
                SuccessResponse(
                    result,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Sends the same DELETE path as deleteNotebooks but without any Effective-From header.
     */
    override suspend fun trashNotebooks(
        notebookIds: List<String>,
        success: suspend (SuccessResponse<TrashNoteBookResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // ["a","b"] gives notebooks?ids=a,b; ids are concatenated without encoding.
        val url = "notebooks?ids=" + notebookIds.joinToString(",")
        try {
            // The empty block adds no headers or parameters.
            val response = deleteMethod(url) {}
            // Round-trip time of the request in milliseconds
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decoded as TrashNoteBookResponse.
            val result = response.getBodyDecrypted<TrashNoteBookResponse>()
            success(
                SuccessResponse(
                    result,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Notebook requests; each call reports its outcome to the success or error callback.
    override suspend fun unShareNotebookSharedToMe(
        notebookId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Removes the caller's access to a notebook that was shared with them.
        try {
            // DELETE on share/notebooks/{notebookId} with the JSON content type and no body.
            val response = deleteMethod("share/notebooks/$notebookId") {
                contentType(ContentType.Application.Json)
            }
            // Round-trip milliseconds.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            success(
                SuccessResponse(
                    response.getBodyDecrypted<NetworkResponse>(),
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = responseTime,
                    isTransferCompleted = true,
                    100
                )
            )
        } catch (ex: Exception) {
            NetworkUtil.handleException(ex, error)
        }
    }

    /**
     * Updates a notebook by PUTting its JSON as a raw body, unlike createNotebook's multipart
     * form.
     */
    override suspend fun updateNotebook(
        znNotebook: ZNNotebook,
        notebookId: String,
        success: suspend (SuccessResponse<ZNNotebook>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The reified encodeToString picks ZNNotebook's serializer from the static type.
            val body = Json.encodeToString(znNotebook)
            // The notebook id comes from the separate argument, not from the znNotebook object.
            val response = putMethod("notebooks/$notebookId") {
                setBody(body)
            }
            // Round-trip milliseconds.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            success(
                SuccessResponse(
                    response.getBodyDecrypted<ZNNotebook>(),
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = responseTime,
                    isTransferCompleted = true,
                    100
                )
            )
        } catch (ex: Exception) {
            NetworkUtil.handleException(ex, error)
        }
    }

    // Network calls of the notebook API. The share calls send the user list, read the
    // response and report success or failure through the callbacks passed in.
    override suspend fun updateNotebookByCoOwner(
        notebookId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<SharedNotebookUpdateResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The URL is built inside try, unlike most calls, with no change in behaviour.
        try {
            // Co-owner path under share/notebooks.
            val url = "share/notebooks/$notebookId/share/private/users"
            val json = Json.encodeToString(ShareUserListRequest.serializer(), shareUserListRequest)

            // PUT with the encoded user list as a raw body.
            val response = putMethod(url) {
                setBody(json)
            }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Co-owner updates decode SharedNotebookUpdateResponse.
            val responseObject: SharedNotebookUpdateResponse = response.getBodyDecrypted()
            success.invoke(SuccessResponse(responseObject, response.status.value, response.headers, response.contentType(), responseTime, true, 100))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun updateNotebookSharedByMe(
        notebookId: String,
        shareUserList: ShareUserListRequest,
        success: suspend (SuccessResponse<UpdateSharedNotebookResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Owner path under notebooks/.
            val url = "notebooks/$notebookId/share/private/users"

            val json = Json.encodeToString(ShareUserListRequest.serializer(), shareUserList)

            // Sends the same PUT as shareNotebookUpdatePrivate; only the response type differs.
            val response = putMethod(url) {
                setBody(json)
            }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decoded as UpdateSharedNotebookResponse, a different type from the co-owner call's
            // SharedNotebookUpdateResponse.
            val responseObject: UpdateSharedNotebookResponse = response.getBodyDecrypted()
            success.invoke(SuccessResponse(responseObject, response.status.value, response.headers, response.contentType(), responseTime, true, 100))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}

// The query values are set directly on the request; the built Parameters object is not used.
private fun getNotebooksParameters(
    request: HttpRequestBuilder,
    limit: Int,
    viewType: String,
    saveState: Boolean,
    offset: Int
): Parameters {
    // The URL order follows the call order: limit, view_type, save_state, offset.
    return Parameters.build {
        request.parameter("limit", limit)
        request.parameter("view_type",viewType)
        // A false saveState is still sent, as save_state=false; only null values are skipped.
        request.parameter("save_state",saveState)
        request.parameter("offset",offset)
    }
}

/**
 * Extension wrapper so a getMethod block can call it with the builder as receiver; it passes this
 * as the request.
 */
private fun HttpRequestBuilder.getNotebooksRequest(
    limit: Int,
    viewType: String,
    saveState: Boolean,
    offset: Int
)    {getNotebooksParameters(this, limit, viewType,saveState,offset)}


/**
 * Same as getNotebooksParameters plus sort_column, which is written second.
 */
private fun getNotebooksSortedParameters(
    request: HttpRequestBuilder,
    limit: Int,
    viewType: String,
    sortColumn: String,
    saveState: Boolean,
    offset: Int
): Parameters {
    // For example, (20, "list", "name", false, 40) gives
    // ?limit=20&sort_column=name&view_type=list&save_state=false&offset=40.
    return Parameters.build {
        request.parameter("limit", limit)
        request.parameter("sort_column",sortColumn)
        request.parameter("view_type",viewType)
        request.parameter("save_state",saveState)
        request.parameter("offset",offset)
    }
}

/**
 * Receiver wrapper that passes this to getNotebooksSortedParameters, keeping the argument order.
 */
private fun HttpRequestBuilder.getNotebooksSortedRequest(
    limit: Int,
    viewType: String,
    sortColumn: String,
    saveState: Boolean,
    offset: Int
)    {getNotebooksSortedParameters(this, limit, viewType,sortColumn,saveState,offset)}





private fun HttpRequestBuilder.getNotebookInfoRequest() {}





private fun HttpRequestBuilder.getUsersFromNoteBookSharedByMeRequest() {}

private fun HttpRequestBuilder.getUsersFromNotebookSharedByMeRequest() {}

private fun HttpRequestBuilder.getUsersFromNotebookSharedToMeRequest() {}


private fun HttpRequestBuilder.getSharedDetailOfNotebookSharedToMeRequest() {}

private fun HttpRequestBuilder.deleteNotebooksRequest() {}

/**
 * Sends the time as a query parameter; 42 becomes status_changed_time=42.
 */
private fun HttpRequestBuilder.deleteNotebookRequest(statusChangedTime: Long) {
    parameter("status_changed_time", statusChangedTime)
}

private fun HttpRequestBuilder.removeUsersFromNotebookSharedByMeRequest(updateEmailIds: List<String>, sharedType: String?) {
    // Joined with commas and no spaces; an empty list gives an empty string, which is still sent
    // because it is not null.
    val emailIdsString = updateEmailIds.joinToString(",")
    parameter("email_ids", emailIdsString)
    // shared_type is added only when non-null.
    sharedType?.let { parameter("shared_type", it) }
}

/**
 * Receiver wrapper that delegates to removeUserFromNotebookByCoOwnerRequestParameters with this as
 * the request.
 */
private fun HttpRequestBuilder.removeUserFromNotebookByCoOwnerRequest(emailIds: List<String>, sharedType: String?)
   {removeUserFromNotebookByCoOwnerRequestParameters(this, emailIds, sharedType)}

private fun removeUserFromNotebookByCoOwnerRequestParameters(
    request: HttpRequestBuilder,
    emailIds: List<String>,
    sharedType: String?
): Parameters {
    // Writes email_ids and then an optional shared_type onto the request.
    return Parameters.build {
        val emailIdsString = emailIds.joinToString(",")
        request.parameter("email_ids",emailIdsString)
        sharedType?.let { request.parameter("shared_type",it) }
    }
}

/**
 * Receiver wrapper; it forwards this, the emails and the shared type to the parameter helper
 * below.
 */
private fun HttpRequestBuilder.removeUserFromPrivateSharedNotebookRequest(emailIds: List<String>, sharedType: String?)
    {removeUserFromPrivateSharedNotebookRequestParameters(this, emailIds, sharedType)}

private fun removeUserFromPrivateSharedNotebookRequestParameters(
    request: HttpRequestBuilder,
    emailIds: List<String>,
    sharedType: String?
): Parameters {
    // Same two keys as the co-owner helper: comma-joined emails, then shared_type only when
    // present.
    return Parameters.build {
        val emailIdsString = emailIds.joinToString(",")
        request.parameter("email_ids",emailIdsString)
        sharedType?.let { request.parameter("shared_type",it) }
    }
}

/**
 * Replaces the body with a one-field multipart form, JSONString, holding uid.
 */
private fun HttpRequestBuilder.getPrivateSharedNotebookSyncEventsRequest(uid: String) {
     setBody(MultiPartFormDataContent(
        formData {
            append("JSONString", uid)
        }))
}

/**
 * Lets getMethod blocks write all search filters with one call.
 */
private fun HttpRequestBuilder.searchRequest(request: SearchRequest) {
    searchRequestParameters(this, request)
}

private fun searchRequestParameters(request: HttpRequestBuilder, searchRequest: SearchRequest): Parameters {
    // Ten keys are written in a fixed order; null fields are skipped by Ktor and booleans are sent
    // as true or false.
    return Parameters.build {
        request.parameter("query", searchRequest.query)
        request.parameter("limit", searchRequest.limit)
        request.parameter("highlight", searchRequest.highlight)
        request.parameter("include_share", searchRequest.includeShare)
        request.parameter("include_share_search", searchRequest.includeShareSearch)
        request.parameter("include_notebooks", searchRequest.includeNotebooks)
        request.parameter("include_noteboards", searchRequest.includeNoteBoards)
        request.parameter("include_notecard_count", searchRequest.includeNoteCardCount)
        request.parameter("include_whiteboards", searchRequest.includeWhiteBoards)
        // include_collections is also one of the keys written by searchInNotebookParamsLambda.
        request.parameter("include_collections", searchRequest.includeCollections)
    }
}

/**
 * Receiver wrapper; the Boolean decides whether share_create is sent.
 */
private fun HttpRequestBuilder.getDetailOfNotebookSharedToMeRequest( createdTimeMS: Boolean)     {getDetailOfNotebookSharedToMeRequestParameters(this, createdTimeMS)}

private fun getDetailOfNotebookSharedToMeRequestParameters(
    request: HttpRequestBuilder,
    createdTimeMS: Boolean
): Parameters {
    return Parameters.build {
        // Only a true flag adds share_create=true; false sends no key rather than
        // share_create=false.
        if (createdTimeMS) {
            request.parameter("share_create",createdTimeMS)
        }
    }
}
