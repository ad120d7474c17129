package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.util.ApiParameters
import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.repo.CollectionNetworkRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.ParametersBuilder
import io.ktor.http.parameters
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType
import kotlinx.serialization.json.Json
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encodeToString
import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.extensions.toResponse

// Builders for the request bodies and query parameters of the collection calls.
class CollectionNetworkImpl(httpClient: HttpClient, znApiConfig: ZNApiConfig) :
    BaseApiHelper(znApiConfig, httpClient),  CollectionNetworkRepository {

    /**
     * Request block for getAllCollections. The parameters builder only supplies a scope here:
     * getAllCollectionsParams writes every value onto the request's URL query through
     * request.parameter, so the Parameters value the builder returns plays no part in the request.
     */
    private fun getAllCollectionsBody(
        limit: Int, sortColumn: String, viewType: String, saveState: Boolean,
        offset: Int, smartDetails: Boolean, includeShareDetails: Boolean,
        request:HttpRequestBuilder
    ){
        parameters {
            getAllCollectionsParams(request,limit, sortColumn, viewType, saveState, offset, smartDetails, includeShareDetails,this)
        }
    }

    /**
     * Appends all seven query values unconditionally, and Ktor turns each one to text. For
     * example, limit 20, offset 0, saveState true and smartDetails false give limit=20,
     * save_state=true, offset=0 and smart_details=false alongside the sort and view values.
     * Nothing is written to paramBuilder, so the request passed in must be the one being sent.
     */
    private fun getAllCollectionsParams(
        request:HttpRequestBuilder,
        limit: Int, sortColumn: String, viewType: String, saveState: Boolean,
        offset: Int, smartDetails: Boolean, includeShareDetails: Boolean, paramBuilder: ParametersBuilder
    ){
        request.parameter("limit", limit)
        request.parameter("sort_column", sortColumn)
        request.parameter("view_type", viewType)
        // save_state carries the value getAllCollections receives as its state argument.
        request.parameter("save_state", saveState)
        request.parameter("offset", offset)
        request.parameter("smart_details", smartDetails)
        // include_share is fed from getAllCollections' includeShared argument, and false is sent
        // as false rather than left out.
        request.parameter("include_share", includeShareDetails)
    }

    /**
     * Builds a multipart/form-data body whose only part is the field JSONString holding the given
     * text. formData collects the parts the form builder appends, and setBody sets that content as
     * the request body.
     */
    private fun createCollectionInsideNotebookBody(jsonString: String,request:HttpRequestBuilder){
        request.setBody(MultiPartFormDataContent(formData {
            createCollectionInsideNotebookForm(jsonString,this)
        }))
    }

    /**
     * Appends the text under the name JSONString. Every Form helper in this file appends the same
     * field, so a change to the field name has to be made in each of them.
     */
    private fun createCollectionInsideNotebookForm(
        jsonString: String,
        formBuilder: FormBuilder
    ){
        formBuilder.append("JSONString", jsonString)
    }

    /**
     * Same multipart shape as the notebook variant: one JSONString part carrying the collection
     * JSON.
     */
    private fun createCollectionInsideNoteGroupBody(jsonString: String,request:HttpRequestBuilder){
        request.setBody(MultiPartFormDataContent(formData {
            createCollectionInsideNoteGroupForm(jsonString,this)
        }))
    }

    /**
     * The field name and value are identical to the notebook form; only the builder that calls it
     * differs.
     */
    private fun createCollectionInsideNoteGroupForm(
        jsonString: String,
        formBuilder: FormBuilder
    ){
        formBuilder.append("JSONString", jsonString)
    }

    /**
     * Puts the status change time on the query string, so 42 becomes status_changed_time=42.
     * deleteCollection uses this as its whole request block, so the DELETE carries no body.
     */
    private fun deleteCollectionBody(
        statusChangedTime: Long,
        request: HttpRequestBuilder
    ){
        request.parameter("status_changed_time", statusChangedTime)
    }

    /**
     * Adds nothing, so a request built with this keeps only what the calling helper itself sets.
     */
    private fun getCollectionDetailBody(
        request: HttpRequestBuilder
    ){

    }

    /**
     * Same pattern as getAllCollectionsBody: the builder scope is discarded and the values land on
     * the request's URL query through the Params helper.
     */
    private fun getNotesInsideCollectionSharedToMeBody(
        limit: Int, offset: Int, sortBy: String, isFavorite: Boolean,
        hasReminder: Boolean, noteCardTypes: String, resourceTypes: String, offlineNoteCard: Boolean,
        request:HttpRequestBuilder,
    ){
        parameters {
            getNotesInsideCollectionSharedToMeParams(
                request,limit, offset, sortBy, isFavorite, hasReminder, noteCardTypes, resourceTypes, offlineNoteCard,
                this
            )
        }
    }

    /**
     * Unlike getAllCollectionsParams, only limit, offset and sort_column are always sent. Flags
     * are added only when true, and type filters only when non-empty, so false or "" leaves that
     * key out. For example, isFavorite true, hasReminder false and noteCardTypes "" send limit,
     * offset, sort_column and favorite=true only.
     */
    private fun getNotesInsideCollectionSharedToMeParams(
        request:HttpRequestBuilder,
        limit: Int, offset: Int, sortBy: String, isFavorite: Boolean,
        hasReminder: Boolean, noteCardTypes: String, resourceTypes: String, offlineNoteCard: Boolean,
        paramBuilder: ParametersBuilder
    ){
        request.parameter("limit", limit)
        request.parameter("offset", offset)
        request.parameter("sort_column", sortBy)
        // A false flag is omitted rather than sent as favorite=false.
        if (isFavorite) request.parameter("favorite", true)
        if (hasReminder) request.parameter(
            "reminder_resources", true
        )
        // note_types is added only when noteCardTypes has at least one character.
        if (noteCardTypes.isNotEmpty()) request.parameter(
            "note_types", noteCardTypes
        )
        if (resourceTypes.isNotEmpty()) request.parameter(
            "resource_type", resourceTypes
        )
        // The key here is offline_notecards, whereas getNotesInsideCollectionSharedToMe builds its
        // query itself and sends save_offline.
        if (offlineNoteCard) request.parameter("offline_notecards", true)
    }

    private fun getShareDetailsOfCollectionSharedToMeBody(
        request: HttpRequestBuilder
    ){

    }

    /**
     * The builder scope only wraps the call; the Params helper writes directly to the request.
     */
    private fun getSharedNoteGroupDetailBody(shareCreate: Boolean,
                                             request:HttpRequestBuilder,
                                             ){
        parameters {
            getSharedNoteGroupDetailParams(shareCreate,request,this)
        }
    }

    /**
     * share_create=true is added only when shareCreate is true; false leaves the query unchanged.
     * The request builder, not paramBuilder, receives the value.
     */
    private fun getSharedNoteGroupDetailParams(shareCreate: Boolean,
                                               request:HttpRequestBuilder,
                                               paramBuilder: ParametersBuilder
    ){
        if(shareCreate){
            request.parameter("share_create", shareCreate)
        }
    }

    private fun getUsersFromCollectionSharedByMeBody(
        request: HttpRequestBuilder
    ){

    }

    private fun getUsersFromCollectionSharedToMeBody(
        request: HttpRequestBuilder
    ){

    }

    /**
     * Wraps the note card JSON as the single multipart field JSONString on the request.
     */
    private fun removeNoteCardsFromCollectionBody(jsonString: String,request:HttpRequestBuilder){
        request.setBody(MultiPartFormDataContent(formData {
            removeNoteCardsFromCollectionForm(jsonString,this)
        }))
    }

    /**
     * Appends the same JSONString field as the other Form helpers.
     */
    private fun removeNoteCardsFromCollectionForm(
        jsonString: String,
        formBuilder: FormBuilder
    ){
        formBuilder.append("JSONString", jsonString)
    }

    /**
     * The builder scope is discarded; the Params helper sets email_ids and, when present,
     * shared_type on the request.
     */
    private fun removeUsersFromCollectionByCoOwnerBody(
        emailIds: String, sharedType: String?,
        request:HttpRequestBuilder,
    ){
        parameters {
            removeUsersFromCollectionByCoOwnerParams(request,emailIds, sharedType,this)
        }
    }

    /**
     * email_ids takes the text as given, so several addresses must already be joined by the
     * caller. shared_type is added only when sharedType is not null.
     */
    private fun removeUsersFromCollectionByCoOwnerParams(
        request: HttpRequestBuilder,
        emailIds: String, sharedType: String?,
        paramBuilder: ParametersBuilder
    ){
        request.parameter("email_ids", emailIds)
        // The let guards only against null, so an empty sharedType is still sent as shared_type
        // with no value.
        sharedType?.let {
            request.parameter("shared_type", sharedType)
        }
    }

    /**
     * Same shape as the co-owner variant: the scope is discarded and the values go onto the
     * request's query.
     */
    private fun removeUsersFromCollectionSharedByMeBody(
        emailIds: String, sharedType: String?,
        request: HttpRequestBuilder
    ){
        parameters {
            removeUsersFromCollectionSharedByMeParams(request,emailIds, sharedType,this)
        }
    }

    /**
     * Same rules as removeUsersFromCollectionByCoOwnerParams: email_ids always, shared_type only
     * for a non-null value.
     */
    private fun removeUsersFromCollectionSharedByMeParams(
        request: HttpRequestBuilder,
        emailIds: String, sharedType: String?,
        paramBuilder: ParametersBuilder
    ){
        request.parameter("email_ids", emailIds)
        sharedType?.let {
            request.parameter("shared_type", sharedType)
        }
    }

    /**
     * Sets a multipart body whose only part is JSONString holding the share request JSON.
     */
    private fun shareCollectionBody(jsonString: String,request:HttpRequestBuilder){
        request.setBody(MultiPartFormDataContent(formData {
            shareCollectionForm(jsonString,this)
        }))
    }

    /**
     * Appends the JSONString field with the text unchanged.
     */
    private fun shareCollectionForm(
        jsonString: String,
        formBuilder: FormBuilder
    ){
        formBuilder.append("JSONString", jsonString)
    }

    /**
     * Multipart body with one JSONString part, the same layout as shareCollectionBody.
     */
    private fun shareCollectionByCoOwnerBody(jsonString: String,request:HttpRequestBuilder){
        request.setBody(MultiPartFormDataContent(formData {
            shareCollectionByCoOwnerForm(jsonString, this)
        }))
    }

    /**
     * Appends the JSONString field with the text unchanged.
     */
    private fun shareCollectionByCoOwnerForm(
        jsonString: String,
        formBuilder: FormBuilder
    ){
        formBuilder.append("JSONString", jsonString)
    }

    /**
     * ids is sent as a single query value, so several ids must already be joined, for example
     * "a,b".
     */
    private fun trashCollectionSharedToMeBody(ids: String,request: HttpRequestBuilder){
        request.parameter("ids", ids)
    }

    /**
     * Same single ids query value as trashCollectionSharedToMeBody.
     */
    private fun trashNoteCardInCollectionShareToMeBody(ids: String,request: HttpRequestBuilder){
        request.parameter("ids", ids)
    }

    /**
     * Adds nothing to the request.
     */
    private fun unShareCollectionSharedToMeBody(
        request: HttpRequestBuilder
    ){

    }

    /**
     * Multipart body whose only part is JSONString holding the updated collection JSON.
     */
    private fun updateCollectionBody(jsonString: String,request:HttpRequestBuilder){
        request.setBody(MultiPartFormDataContent(formData {
            updateCollectionForm(jsonString,this)
        }))
    }

    /**
     * Appends the JSONString field with the text unchanged.
     */
    private fun updateCollectionForm(
        jsonString: String,
        formBuilder: FormBuilder
    ){
        formBuilder.append("JSONString", jsonString)
    }

    /**
     * Multipart body with one JSONString part, matching updateCollectionBody.
     */
    private fun updateCollectionByCoOwnerBody(jsonString: String,request:HttpRequestBuilder){
        request.setBody(MultiPartFormDataContent(formData {
            updateCollectionByCoOwnerForm(jsonString, this)
        }))
    }

    /**
     * Appends the JSONString field with the text unchanged.
     */
    private fun updateCollectionByCoOwnerForm(
        jsonString: String,
        formBuilder: FormBuilder
    ){
        formBuilder.append("JSONString", jsonString)
    }

    /**
     * POSTs the collection, encoded as JSON, to collections/{collectionId}/collections and hands
     * the ZNNoteCard decoded from the reply to success.
     */
    override suspend fun createCollectionInsideNoteGroup(
        collectionId: String, collectionModel: ZNNoteCard,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The default Json instance does not encode defaults, so properties still holding
            // their default values are left out of the body.
            val jsonString = Json.encodeToString(ZNNoteCard.serializer(), collectionModel)
            // The JSON text is set as a raw body inside the block; this call does not use the
            // multipart JSONString builder.
            val response = postMethod(endPoint = "collections/$collectionId/collections",
                block = { setBody(jsonString) })
            // Round-trip time from Ktor's GMTDate timestamps in milliseconds: a request stamped
            // 1000 and a response stamped 1250 give 250.
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            
            // A DecryptedHttpResponse is read as text and parsed here; any other response is
            // converted by Ktor's body(), which relies on the converters installed on the client.
            val data = if (response is DecryptedHttpResponse) {
                // Decrypted responses are decoded from their decrypted text
                val decryptedText = response.getDecryptedBodyAsText()
                try {
                    // ignoreUnknownKeys lets the reply carry fields ZNNoteCard does not declare,
                    // and isLenient accepts relaxed JSON such as unquoted strings. encodeDefaults
                    // only matters when encoding, so it has no effect on this decode.
                    val decryptedJson = Json {
                        ignoreUnknownKeys = true
                        isLenient = true
                        encodeDefaults = true
                    }
                    decryptedJson.decodeFromString(ZNNoteCard.serializer(), decryptedText)
                } catch (e: Exception) {
                    // The wrapper keeps the original exception as its cause. The outer catch then
                    // passes it to NetworkUtil.handleException like any other failure.
                    throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${ZNNoteCard::class.simpleName}: ${e.message}", e)
                }
            } else {
                // For non-encrypted responses, use regular deserialization
                response.body<ZNNoteCard>()
            }
            
            // The two trailing positional values fill isTransferCompleted and progress, as the
            // named arguments elsewhere in this class show.
            val successResponse = SuccessResponse(response = data, status = response.status.value,
                headers = response.headers, contentType = response.contentType(), timeTaken, true, 100)
            // This call sits inside the try, so an exception thrown by the success callback is
            // also routed to the error callback.
            success.invoke(successResponse)
        } catch (e: Exception) {
            // Every failure, whether in encoding, the request, decoding or the success callback,
            // ends here instead of propagating to the caller.
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Same flow as createCollectionInsideNoteGroup, but the POST goes to
     * notebooks/{noteBookId}/collections.
     */
    override suspend fun createCollectionInsideNotebook(
        noteBookId: String, collectionModel: ZNNoteCard,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit, error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val jsonString = Json.encodeToString(ZNNoteCard.serializer(), collectionModel)
            val response = postMethod(endPoint = "notebooks/$noteBookId/collections",
                block = { setBody(jsonString) })
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            
            // The decode mirrors the note group variant, including the lenient Json settings for
            // decrypted text.
            val data = if (response is DecryptedHttpResponse) {
                // Decrypted responses are decoded from their decrypted text
                val decryptedText = response.getDecryptedBodyAsText()
                try {
                    val decryptedJson = Json {
                        ignoreUnknownKeys = true
                        isLenient = true
                        encodeDefaults = true
                    }
                    decryptedJson.decodeFromString(ZNNoteCard.serializer(), decryptedText)
                } catch (e: Exception) {
                    throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${ZNNoteCard::class.simpleName}: ${e.message}", e)
                }
            } else {
                // For non-encrypted responses, use regular deserialization
                response.body<ZNNoteCard>()
            }
            
            val successResponse = SuccessResponse(response = data, status = response.status.value,
                headers = response.headers, contentType = response.contentType(), timeTaken, true, 100)
            success.invoke(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * DELETEs notebooks/{noteBookId}/notecards/opts/collections/{collectionId} with
     * status_changed_time on the query, and reports the decoded NetworkResponse.
     */
    override suspend fun deleteCollection(
        noteBookId: String,
        collectionId: String,
        statusChangedTime: Long,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error :suspend (ErrorResponse) -> Unit
    ) {
        try {
            val url = "notebooks/$noteBookId/notecards/opts/collections/$collectionId"
            // deleteCollectionBody receives the request builder as this and only adds the query
            // value.
            val response =
                deleteMethod(url, block = { deleteCollectionBody(statusChangedTime, this) })
            val duration =
                response.responseTime.timestamp - response.requestTime.timestamp
            // Both branches build the same SuccessResponse; they differ only in how the body is
            // decoded.
            if (response is DecryptedHttpResponse) {
                val result = response.getBodyDecrypted<NetworkResponse>()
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
            } else {
                val body = response.body<NetworkResponse>()
                success(
                    SuccessResponse(
                        response = body,
                        status = response.status.value,
                        headers = response.headers,
                        contentType = response.contentType(),
                        timeTaken = duration,
                        true,
                        100
                    )
                )
            }

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error = error)
        }
    }

    /**
     * GETs notebooks/allcollections with paging, sorting, view and share flags as query parameters
     * and reports a NoteCardListResponse.
     */
    override suspend fun getAllCollections(
        limit: Int,
        sortColumn: String,
        viewType: String,
        state: Boolean,
        offset: Int,
        smartDetails: Boolean,
        includeShared: Boolean,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error :suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(
                endPoint = "notebooks/allcollections",
                block = { getAllCollectionsBody(
                    limit,
                    sortColumn,
                    viewType,
                    state,
                    offset,
                    smartDetails,
                    includeShared,
                    this
                ) }
            )
            val duration =
                response.responseTime.timestamp - response.requestTime.timestamp
            // A DecryptedHttpResponse goes through getBodyDecrypted, and any other response
            // through Ktor's body().
            if (response is DecryptedHttpResponse) {
                val result = response.getBodyDecrypted<NoteCardListResponse>()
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
            } else {
                val body = response.body<NoteCardListResponse>()
                success(
                    SuccessResponse(
                        response = body,
                        status = response.status.value,
                        headers = response.headers,
                        contentType = response.contentType(),
                        timeTaken = duration,
                        true,
                        100
                    )
                )
            }
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error = error)
        }
    }

    /**
     * GETs share/collections/{collectionId}/sharedetails with include=sharedto and decodes a
     * PrivateSharedUserResponse.
     */
    override suspend fun getShareDetailsOfCollectionSharedToMe(
        collectionId: String,
        success: suspend (SuccessResponse<PrivateSharedUserResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The trailing lambda is the request block, and its only effect is the fixed include
            // value.
            val response =
                getMethod("share/collections/$collectionId/sharedetails") { parameter("include", "sharedto") }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decoded through getBodyDecrypted whatever the response type, with no
            // DecryptedHttpResponse check.
            val responseBody = response.getBodyDecrypted<PrivateSharedUserResponse>()
            val responseObj = SuccessResponse(
                response = responseBody,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = responseTime,
                isTransferCompleted = true,
                progress = 100
            )
            success.invoke(responseObj)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * GETs share/collections/{collectionId}/details and decodes a ZNNoteCard through
     * getBodyDecrypted.
     */
    override suspend fun getSharedNoteGroupDetail(
        collectionId: String,
        includeShareCreate:Boolean,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Ktor skips only null values, so when includeShareCreate is false the include key is
            // still sent, with an empty value.
            val response =
                getMethod("share/collections/$collectionId/details"){ parameter("include", if(includeShareCreate) "sharedcreate" else "") }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val responseBody = response.getBodyDecrypted<ZNNoteCard>()
            val responseObj = SuccessResponse(
                response = responseBody,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = responseTime,
                isTransferCompleted = true,
                progress = 100
            )
            success.invoke(responseObj)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Collection network calls. The two suspending calls here fetch the users of a
     * collection, either shared by the current user or shared with the current user,
     * and pass the result to the callbacks.
     */
    override suspend fun getUsersFromCollectionSharedByMe(
        noteBookId: String,
        collectionId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Builds notebooks/{noteBookId}/collections/{collectionId}/share/private/users, with both
        // ids inserted as given.
        val url = StringBuilder("notebooks/").append(noteBookId)
            .append("/collections/").append(collectionId)
            .append("/share/private/users").toString()

        try {
            // The empty block leaves the GET with no query parameters or body beyond what
            // getMethod itself adds.
            val response = getMethod(
                endPoint = url,
                block = {
                }
            )
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp

            // The when takes the decrypted route only for a DecryptedHttpResponse and otherwise
            // uses Ktor's body().
            val responseBody = when (response) {
                is DecryptedHttpResponse -> {
                    response.getBodyDecrypted<UserListResponse>()
                }

                else -> {
                    response.body<UserListResponse>()
                }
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
            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Same flow as getUsersFromCollectionSharedByMe, against
     * share/collections/{collectionId}/users, with no notebook id in the path.
     */
    override suspend fun getUsersFromCollectionSharedToMe(
        collectionId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The path is built from collectionId alone.
        val url = StringBuilder("share/collections/").append(collectionId)
            .append("/users").toString()

        try {
            val response = getMethod(
                endPoint = url,
                block = {
                }
            )
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp

            val responseBody = when (response) {
                is DecryptedHttpResponse -> {
                    response.getBodyDecrypted<UserListResponse>()
                }

                else -> {
                    response.body<UserListResponse>()
                }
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
            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Collection network calls: removing note cards from a collection, and removing users from a collection
    // by co-owner. Both post or delete a request, decode the reply and pass the result to a success or
    // error callback.
    override suspend fun removeNoteCardsFromCollection(
        noteBookId: String,
        collectionId: String,
        noteCardIds: List<String>,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The remove path sits under the notebook's notecards/opts/collections route, the same
        // prefix deleteCollection uses.
        val url = "notebooks/$noteBookId/notecards/opts/collections/$collectionId/remove"
        try {
            // Each id is quoted and escaped as a JSON string, so the body is always a JSON array
            // of strings. An empty list sends "[]".
            val noteCardIdsJson = Json.encodeToString(ListSerializer(String.serializer()), noteCardIds)
            // The JSON array is the raw POST body, so for ids a and b the body is ["a","b"].
            val response = postMethod(url) { setBody(noteCardIdsJson) }
            // Time between sending the request and receiving the reply
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decoded through getBodyDecrypted whatever the response type, unlike
            // deleteCollection, which checks for DecryptedHttpResponse first.
            val data = response.getBodyDecrypted<NetworkResponse>()

            success.invoke(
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
     * DELETEs share/collections/{collectionId}/share/private/users with the email list as a JSON
     * array in the query.
     */
    override suspend fun removeUsersFromCollectionByCoOwner(
        collectionId: String,
        emailIds: List<String>,
        sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val url = "share/collections/$collectionId/share/private/users"
        try {
            // As with the note card body, each email is quoted and escaped here, so an empty list
            // gives "[]" and ["a@x"] gives a real JSON array of strings.
            val emailIdsJson = Json.encodeToString(ListSerializer(String.serializer()), emailIds)
            val response = deleteMethod(url) {
                // The JSON array text becomes one query value, which Ktor URL-encodes, so its
                // brackets and quotes reach the server percent-encoded.
                parameter("user_email_ids", emailIdsJson)
                // shared_type is added only for a non-null value; Ktor would also skip a null, so
                // the check only makes that explicit.
                if (sharedType != null) {
                    parameter("shared_type", sharedType)
                }
            }
            // Time between sending the request and receiving the reply
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // The reply is decoded as a UserListResponse through getBodyDecrypted without checking
            // the response type.
            val data = response.getBodyDecrypted<UserListResponse>()

            success.invoke(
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

    // Removes users from a collection shared by the current user, decodes the response and reports errors.
    // DELETE notebooks/{noteBookId}/collections/{collectionId}/share/private/users
    override suspend fun removeUsersFromCollectionSharedByMe(
        noteBookId: String,
        collectionId: String,
        emailIds: List<String>,
        sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Joined with commas, so [a@x, b@y] becomes a@x,b@y and an empty list becomes an empty
        // value. This differs from the JSON array the co-owner call sends.
        val mEmailId = emailIds.joinToString(",")
        val url = "notebooks/$noteBookId/collections/$collectionId/share/private/users"
        try {
            val httpRequest = deleteMethod(url) {
                parameter("email_ids", mEmailId)
                // Passed even when null, because Ktor's parameter skips a null value and the key
                // is then absent from the query.
                parameter("shared_type", sharedType)
            }
            val executionTime = httpRequest.responseTime.timestamp - httpRequest.requestTime.timestamp
            // The explicit type on the variable lets getBodyDecrypted infer UserListResponse.
            val responseBody: UserListResponse = httpRequest.getBodyDecrypted()
            success(SuccessResponse(response = responseBody, status = httpRequest.status.value, headers = httpRequest.headers,
                contentType = httpRequest.contentType(), timeTaken = executionTime, isTransferCompleted = true, 100))
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }

    // Operations that trash shared items from the "shared to me" lists and report the
    // result through the success and error callbacks.
    override suspend fun trashCollectionSharedToMe(
        noteBookId: String,
        ids: List<String>,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        // DELETE to share/notebooks/{noteBookId}/collections, with the ids joined by commas under
        // the ApiParameters.PARAMETER_IDS key, so [x, y] is sent as x,y.
        val url = "share/notebooks/$noteBookId/collections"
        try {
            val client: HttpResponse = deleteMethod(url) {
                parameter(ApiParameters.PARAMETER_IDS, ids.joinToString(","))
            }
            // Round-trip milliseconds from the two timestamps, as in the other calls.
            val time = client.responseTime.timestamp - client.requestTime.timestamp
            // Decoded through getBodyDecrypted whatever the response type.
            val data = client.getBodyDecrypted<NetworkResponse>()
            success.invoke(
                SuccessResponse(data, client.status.value, client.headers, client.contentType(), time, true, 100)
            )
        } catch (ex: Exception) {
            NetworkUtil.handleException(ex, error)
        }
    }

    /**
     * Same DELETE shape as trashCollectionSharedToMe, aimed at
     * share/collections/{collectionId}/notecards.
     */
    override suspend fun trashNoteCardInCollectionShareToMe(
        collectionId: String,
        ids: List<String>,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        val url = "share/collections/$collectionId/notecards"
        try {
            val client: HttpResponse = deleteMethod(url) {
                // The ids are comma-joined into one value, so an empty list sends the key with an
                // empty value.
                parameter(ApiParameters.PARAMETER_IDS, ids.joinToString(","))
            }
            val time = client.responseTime.timestamp - client.requestTime.timestamp
            val data = client.getBodyDecrypted<NetworkResponse>()
            success.invoke(
                SuccessResponse(data, client.status.value, client.headers, client.contentType(), time, true, 100)
            )
        } catch (ex: Exception) {
            NetworkUtil.handleException(ex, error)
        }
    }

    /**
     * DELETEs share/collections/{collectionId} and reports the decoded NetworkResponse.
     */
    override suspend fun unShareCollectionSharedToMe(collectionId: String,
                                                     success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
                                                     error: suspend (ErrorResponse) -> Unit) {
        try {
            // The empty block sends the DELETE with neither query parameters nor body.
            val httpResponse = deleteMethod("share/collections/$collectionId") { }
            val requestDuration = httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp
            // Encrypted responses carry their JSON body already decrypted
            val response = if (httpResponse is DecryptedHttpResponse) {
                httpResponse.getBodyDecrypted<NetworkResponse>()
            } else {
                httpResponse.body<NetworkResponse>()
            }
            success(SuccessResponse(response, httpResponse.status.value, httpResponse.headers,
                httpResponse.contentType(), requestDuration, true, 100))
        }catch (e : Exception){
            NetworkUtil.handleException(e, error)

        }

    }

    /**
     * PUTs the updated collection JSON and reports the ZNNoteCard decoded from the reply.
     */
    override suspend fun updateCollection(noteBookId: String, collectionId: String,
                                          collectionModel: ZNNoteCard,
                                          success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
                                          error: suspend (ErrorResponse) -> Unit) {
        try {
            // The reified encodeToString picks ZNNoteCard's serializer with the default settings,
            // giving the same encoding as the create calls.
            val body = Json.encodeToString(collectionModel)
            // This path is the one deleteCollection uses, so only the HTTP method decides between
            // update and delete.
            val httpResponse = putMethod("notebooks/$noteBookId/notecards/opts/collections/$collectionId") {
                setBody(body)
            }
            val requestDuration = httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp
            // Encrypted responses carry their JSON body already decrypted
            val response = if (httpResponse is DecryptedHttpResponse) {
                httpResponse.getBodyDecrypted<ZNNoteCard>()
            } else {
                httpResponse.body<ZNNoteCard>()
            }
            success(SuccessResponse(response, httpResponse.status.value, httpResponse.headers,
                httpResponse.contentType(), requestDuration, true, 100))
        }catch (e : Exception){
            NetworkUtil.handleException(e, error)
        }
    }

    // Collection share update calls that put a user list and then decode the response body.
    override suspend fun updateCollectionByCoOwner(collectionId: String, shareUserListRequest: ShareUserListRequest, success: suspend (SuccessResponse<UserListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        // PUT target for the co-owner share update; shareCollectionByCoOwner POSTs and
        // removeUsersFromCollectionByCoOwner DELETEs on the same path.
        val url = "share/collections/$collectionId/share/private/users"
        try {
            // The share request is encoded with its own serializer and default Json settings, then
            // set as a raw body.
            val jsonBody = Json.encodeToString(shareUserListRequest)
            val response = putMethod(url, block = {
                setBody(jsonBody)
            })
            val duration = response.responseTime.timestamp - response.requestTime.timestamp
            // A DecryptedHttpResponse goes through getBodyDecrypted, and any other response
            // through Ktor's body().
            val result = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<UserListResponse>()
            } else {
                response.body<UserListResponse>()
            }
            success(SuccessResponse(result,response.status.value,response.headers,response.contentType(),duration,true,100))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun updateCollectionSharedByMe(noteBookId:String,collectionId: String, shareUserListRequest: ShareUserListRequest, success: suspend (SuccessResponse<NetworkResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        // Same path that shareCollection POSTs to and removeUsersFromCollectionSharedByMe DELETEs
        // on; here it is a PUT.
        val url = "notebooks/$noteBookId/collections/$collectionId/share/private/users"
        try {
            val jsonBody = Json.encodeToString(shareUserListRequest)
            val response = putMethod(url, block = {
                setBody(jsonBody)
            })
            val duration = response.responseTime.timestamp - response.requestTime.timestamp
            val result = if (response is DecryptedHttpResponse) {
                // The fully qualified name refers to the same NetworkResponse type imported at the
                // top.
                response.getBodyDecrypted<com.zoho.notebook_api_kit.response.NetworkResponse>()
            } else {
                response.body<com.zoho.notebook_api_kit.response.NetworkResponse>()
            }
            success(SuccessResponse(result,response.status.value,response.headers,response.contentType(),duration,true,100))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Suspending calls that fetch a collection's details and the notes shared into a
    // collection, each reporting success or failure through its callbacks.
    override suspend fun getCollectionDetail(
        noteCardId: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // GETs notecards/{noteCardId}/details; the toResponse extension builds the SuccessResponse
        // that success receives.
        try {
            val response: HttpResponse = getMethod("notecards/${noteCardId}/details") {}
            success.invoke(response.toResponse<ZNNoteCard>())
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }

    /**
     * GETs share/collections/{collectionId} with the filter and paging values and reports a
     * NoteCardListResponse through toResponse.
     */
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
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Every value is sent even when false or empty, and resource_notes is always false, so
            // favourite false gives favorite=false instead of leaving the key out as
            // getNotesInsideCollectionSharedToMeParams does.
            val response: HttpResponse = getMethod("share/collections/$collectionId") {
                parameter("note_types", noteTypes)
                // The offline flag goes under save_offline here, not offline_notecards.
                parameter("save_offline", isSaveOfflineNotes)
                parameter("reminder_resources", reminderResources)
                parameter("resource_notes", false)
                parameter("resource_type", resourceType)
                parameter("favorite", favourite)
                parameter("limit", limit)
                parameter("offset", offset)
                parameter("sort_column", sortColumn)
            }
            success.invoke(response.toResponse<NoteCardListResponse>())
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }

    /**
     * success and error are lambdas with receivers, so a caller reads the response as this.
     * Calling success(successResponse) passes the object as that receiver, and a receiver lambda
     * also fits the function type handleException takes.
     */
    override suspend fun shareCollection(
        noteBookId: String,
        collectionId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend SuccessResponse<UserListResponse>.() -> Unit,
        error: suspend ErrorResponse.() -> Unit
    ) {
        try {
            // POST to the path that updateCollectionSharedByMe PUTs to and
            // removeUsersFromCollectionSharedByMe DELETEs on.
            val url = "notebooks/$noteBookId/collections/$collectionId/share/private/users"
            val requestBody =
                Json.encodeToString(ShareUserListRequest.serializer(), shareUserListRequest)

            val response: HttpResponse = postMethod(url) { setBody(requestBody) }
            val latency = response.responseTime.timestamp - response.requestTime.timestamp
            // getBodyDecrypted runs while the constructor arguments are evaluated, so a decode
            // failure skips success and reaches the catch.
            val successResponse = SuccessResponse(
                response.getBodyDecrypted<UserListResponse>(),
                response.status.value,
                response.headers,
                response.contentType(),
                latency,
                true,
                100
            )

            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
    /**
     * Co-owner counterpart of shareCollection: it POSTs to
     * share/collections/{collectionId}/share/private/users, with no notebook id in the path.
     */
    override suspend fun shareCollectionByCoOwner(
        collectionId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend SuccessResponse<UserListResponse>.() -> Unit,
        error: suspend ErrorResponse.() -> Unit
    ) {
        try {

            val url = "share/collections/$collectionId/share/private/users"
            val requestBody =
                Json.encodeToString(ShareUserListRequest.serializer(), shareUserListRequest)

            val response: HttpResponse = postMethod(url) { setBody(requestBody) }
            // Round-trip milliseconds from the response's request and response timestamps.
            val latency = response.responseTime.timestamp - response.requestTime.timestamp
            val successResponse = SuccessResponse(
                response.getBodyDecrypted<UserListResponse>(),
                response.status.value,
                response.headers,
                response.contentType(),
                latency,
                true,
                100
            )
            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}

/**
 * File-level builder that sets a multipart body whose only part is JSONString holding the given
 * text. apply returns the request builder, but that result is not kept, so the body it sets is its
 * only effect.
 */
private fun updateCollectionSharedByMeBody(
    jsonString: String,
    putMethod: HttpRequestBuilder
) {
    putMethod.apply {
        setBody(
            MultiPartFormDataContent(
                formData {
                   updateCollectionSharedByMeForm(jsonString, this)
                }
            )
        )
    }
}

/**
 * Appends the JSONString field; apply only scopes the append call to formBuilder.
 */
private fun updateCollectionSharedByMeForm(
    jsonString: String,
    formBuilder: FormBuilder
) {
    formBuilder.apply {
        append("JSONString", jsonString)
    }
}
