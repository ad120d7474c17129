/*
 * Implements the note card repository on a Ktor HttpClient. Each overridden suspend call builds a
 * relative endpoint from its ids and fills the request through a builder lambda: query parameters,
 * a raw JSON string body, or a multipart form whose parts are named JSONString and attachment. It
 * then sends the request through the get, post, put, patch or delete helper inherited from
 * BaseApiHelper. The reply is decoded to the call's model, from decrypted text when it is a
 * DecryptedHttpResponse and through Ktor's body conversion otherwise, and wrapped with status,
 * headers, content type and elapsed milliseconds in a SuccessResponse for the success callback.
 * Exceptions raised inside a call's try block, including decoding failures rethrown as
 * IllegalArgumentException, go to NetworkUtil.handleException with the error callback; the class
 * keeps no mutable state, so calls need no particular order.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import com.zoho.notebook_api_kit.ZNApiConfig
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import com.zoho.notebook_api_kit.data_classes.NoteCardSharingRequest
import com.zoho.notebook_api_kit.data_classes.SearchRequest
import io.ktor.client.request.headers
import kotlinx.serialization.json.Json
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.extensions.DecryptedJsonConfig
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteCardRequest
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import com.zoho.notebook_api_kit.data_classes.MoveCopyRequest
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.response.MindMapResponse
import io.ktor.client.call.body
import com.zoho.notebook_api_kit.response.NoteCardSharingResponse
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.extensions.ResponseType
import com.zoho.notebook_api_kit.extensions.toSuccessTextResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.response.NoteActivitiesResponse
import io.ktor.http.ContentType
import com.zoho.notebook_api_kit.data_classes.ResourceIdsRequest
import com.zoho.notebook_api_kit.response.NoteSizeByIdListResponse
import com.zoho.notebook_api_kit.response.VersionListResponse
import kotlinx.serialization.serializer
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.response.WriteLockClientDetails
import com.zoho.notebook_api_kit.response.WriteLockResponse
import com.zoho.notebook_api_kit.data_classes.MergeNoteCardRequest
import com.zoho.notebook_api_kit.response.APICustomSortResponse
import com.zoho.notebook_api_kit.response.APIMoveRequestParam
import com.zoho.notebook_api_kit.data_classes.UpdateOrPushNoteRequest
import com.zoho.notebook_api_kit.response.APIMoveNoteInGroupRequest
import com.zoho.notebook_api_kit.response.VersionNoteRequest
import com.zoho.notebook_api_kit.response.WriterResponse
import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.response.OrgShareModel
import io.ktor.client.request.header

/**
 * Both constructor arguments go straight to BaseApiHelper, and every endpoint string below is
 * relative. The verb helpers from that base take the endpoint and a lambda whose receiver is the
 * HttpRequestBuilder, which is why the lambdas below can call parameter, setBody, headers, url and
 * contentType without a qualifier.
 */
class NoteCardNetworkImpl(httpClient: HttpClient, znApiConfig: ZNApiConfig) : BaseApiHelper(znApiConfig, httpClient), NoteCardNetworkRepository {

    /**
     * The companion helpers take the request builder or FormBuilder as an ordinary argument rather
     * than as a receiver. Being in the companion they cannot reach instance state, so each one
     * changes only the builder or form it is handed.
     */
    companion object {
        private fun downloadNoteRequest(remoteId: String, getMethod: HttpRequestBuilder) {
            // apply only scopes the call here. The work is done by downloadNoteParams writing into
            // the same builder, and the value apply returns is dropped.
            getMethod.apply { downloadNoteParams(remoteId, getMethod) }
        }

        // The password parameter is only sent when one is given.
        private fun downloadNoteParams(remoteId: String, builder: HttpRequestBuilder) {
            builder.apply {
                if(remoteId.isNotEmpty()) {
                    parameter("password",remoteId)
                }
            }
        }

        private fun downloadNoteFromVersionRequest(getMethod: HttpRequestBuilder) {
            getMethod.apply { }
        }

        private fun downloadNoteSharedToMeRequest(getMethod: HttpRequestBuilder) {
            getMethod.apply { }
        }

        private fun deleteNoteRequest(timestamp: Long, deleteMethod: HttpRequestBuilder) {
            // The Long is written as its decimal text, so 42L becomes status_changed_time=42.
            // deleteNote calls this only when its timestamp is non-zero, so a zero never reaches
            // the query.
            deleteMethod.parameter("status_changed_time",timestamp)
        }

        private fun getAllNotesRequest(
            limit: Int, sortOrder: String, viewType: String, saveState: Boolean, offset: Int,
            isSmartInterested: Boolean, shouldIncludeShareDetails: Boolean, getMethod: HttpRequestBuilder
        ) {
            // Delegates to getAllNotesParams with the same builder, moved from the last position
            // to the first. The other arguments are passed by position, so a reorder of either
            // signature has to be matched in this call.
            getMethod.apply { getAllNotesParams(getMethod, limit, sortOrder, viewType, saveState, offset, isSmartInterested, shouldIncludeShareDetails) }
        }

        private fun getAllNotesParams(
            builder: HttpRequestBuilder,limit: Int,sortOrder: String,viewType: String,saveState: Boolean,
            offset: Int,isSmartInterested: Boolean,shouldIncludeShareDetails: Boolean
        ) {
            builder.apply {
                // All seven keys are sent on every call, with Booleans written as "true" or
                // "false" and Ints as decimal text. For example, limit 20, offset 40 and saveState
                // true put limit=20, offset=40 and save_state=true in the query alongside the
                // other four.
                parameter("limit", limit)
                parameter("sort_column", sortOrder)
                parameter("view_type", viewType)
                parameter("save_state", saveState)
                parameter("offset", offset)
                parameter("smart_details", isSmartInterested)
                parameter("include_share", shouldIncludeShareDetails)
            }
        }

        private fun getDetailsOfNoteSharedToMeParams(
            downloadUrl: Boolean,toTransfer: Boolean,getMethod: HttpRequestBuilder
        ) {
            getMethod.apply {
                // share_create is added only when toTransfer is true, so false leaves the key out
                // rather than sending share_create=false. include_download_url is sent either way;
                // downloadUrl=true with toTransfer=false yields only include_download_url=true.
                if(toTransfer){
                    parameter("share_create",toTransfer)
                }
                parameter("include_download_url",downloadUrl)
            }
        }

        private fun createMindMapRequest(postMethod: HttpRequestBuilder) {
            postMethod.apply { }
        }

        private fun getMindMapRequest(getMethod: HttpRequestBuilder) {
            getMethod.apply { }
        }

        private fun getAllFavoriteNotesRequest(
            limit: Int, sortOrder: String, viewType: String, offset: Int, getMethod: HttpRequestBuilder
        ) {
            // Same shape as getAllNotesRequest but with only the four values that vary for
            // favorites. The remaining keys are fixed inside getAllFavoriteNotesParams.
            getMethod.apply { getAllFavoriteNotesParams(getMethod, limit, sortOrder, viewType, offset) }
        }

        private fun getAllFavoriteNotesParams(
            builder: HttpRequestBuilder, limit: Int, sortOrder: String, viewType: String, offset: Int
        ) {
            builder.apply {
                parameter("limit", limit)
                parameter("sort_column", sortOrder)
                parameter("view_type", viewType)
                // save_state, smart_details and favorite are fixed to true, so a caller can shape
                // the favorites list only through limit, sort column, view type and offset.
                parameter("save_state", true)
                parameter("offset", offset)
                parameter("smart_details", true)
                parameter("favorite", true)
            }
        }

        private fun getAllSharedNotesRequest(
            limit: Int, sortOrder: String, viewType: String, saveState: Boolean, offset: Int,
            isSmartInterested: Boolean, isShared: Boolean, getMethod: HttpRequestBuilder
        ) {
            // Delegates with the builder moved to the front; isShared ends up as the value of the
            // shared key.
            getMethod.apply { getAllSharedNotesParams(getMethod, limit, sortOrder, viewType, saveState, offset, isSmartInterested, isShared) }
        }

        private fun getAllSharedNotesParams(
            builder: HttpRequestBuilder,limit: Int,sortOrder: String,viewType: String,saveState: Boolean,
            offset: Int,isSmartInterested: Boolean,isShared: Boolean
        ) {
            builder.apply {
                parameter("limit", limit)
                parameter("sort_column", sortOrder)
                parameter("view_type", viewType)
                parameter("save_state", saveState)
                parameter("offset", offset)
                parameter("smart_details", isSmartInterested)
                // shared is written even when false, so the query always carries either
                // shared=true or shared=false.
                parameter("shared", isShared)
            }
        }

        private fun getNoteActivitiesRequest(limit: Int, offset: Int, getMethod: HttpRequestBuilder) {
            // The paging values go on the URL and the Accept header goes on the headers builder.
            // The two are independent, so their order inside apply does not matter; headers here
            // is the builder's own HeadersBuilder.
            getMethod.apply {
                getNoteActivitiesParams(getMethod, limit, offset)
                getNoteActivitiesHeaders(headers)
            }

        }

        private fun getNoteActivitiesParams(builder: HttpRequestBuilder, limit: Int, offset: Int) {
            builder.apply {
                parameter("limit", limit)
                parameter("offset", offset)
            }
        }

        private fun getNoteActivitiesHeaders(headers: HeadersBuilder) {
            headers.apply { append(HttpHeaders.Accept, "*/*") }
        }

        private fun getNoteActivitiesFromNoteShareToMeRequest(limit: Int, offset: Int, getMethod: HttpRequestBuilder) {
            getMethod.apply {
                getNoteActivitiesFromNoteShareToMeParams(getMethod, limit, offset)
                getNoteActivitiesFromNoteShareToMeHeaders(headers)
            }

        }

        private fun getNoteActivitiesFromNoteShareToMeParams(builder: HttpRequestBuilder, limit: Int, offset: Int) {
            builder.apply {
                parameter("limit", limit)
                parameter("offset", offset)
            }
        }

        private fun getNoteActivitiesFromNoteShareToMeHeaders(headers: HeadersBuilder) {
            headers.apply { append(HttpHeaders.Accept, "*/*") }
        }

        private fun createNoteRequest(
            resourceId :String,resourceData: String,isVersioning: Boolean,postMethod: HttpRequestBuilder
        ) {
            // formData collects the parts in the order createNoteForm appends them.
            // MultiPartFormDataContent turns them into one multipart/form-data body with its own
            // boundary, and that content also supplies the request's Content-Type.
            postMethod.apply { setBody(MultiPartFormDataContent(formData { createNoteForm(resourceId,resourceData,isVersioning,this) })) }
        }

        private fun createNoteForm(resourceId :String,resourceData: String,isVersioning: Boolean,formBuilder: FormBuilder){
            // The first argument becomes the attachment part and resourceData the JSONString part,
            // each with its own part-level Content-Type. isVersioning is written as "true" or
            // "false" under predict_notebook.
            formBuilder.apply {
                append("attachment",resourceId, headers = Headers.build { append(
                    HttpHeaders.ContentType, "text/xml") })
                append("JSONString",resourceData, headers = Headers.build { append(
                    HttpHeaders.ContentType, "text/json") })
                append("predict_notebook", isVersioning.toString(), headers = Headers.build { append(HttpHeaders.ContentType, "text/xml") })
            }
        }

        private fun commitNoteRequest(
            commitOption: String,metaData: String,postMethod: HttpRequestBuilder
        ) {
            // commitNoteForm puts its first argument in the JSONString part and its second in the
            // attachment part. commitNote passes the encoded request first and the attachment text
            // second.
            postMethod.apply { setBody(MultiPartFormDataContent(formData { commitNoteForm(commitOption,metaData,this) })) }
        }

        private fun commitNoteForm(commitOption: String,metaData: String,formBuilder: FormBuilder){
            // Parts are written JSONString first, with text/json, then attachment, with text/xml,
            // which is the reverse of the order in createNoteForm.
            formBuilder.apply {
                append("JSONString",commitOption, headers = Headers.build { append(
                    HttpHeaders.ContentType, "text/json") })
                append("attachment",metaData, headers = Headers.build { append(
                    HttpHeaders.ContentType, "text/xml") })
            }
        }

        private fun downloadNoteFromVersionSharedToMeRequest(getMethod: HttpRequestBuilder) {
            getMethod.apply { }
        }

        private fun updateNoteSharedToMeRequest(url: String, resourceId: String, postMethod: HttpRequestBuilder) {
            // updateNoteSharedToMeForm writes url as the JSONString value and resourceId as the
            // attachment value, so a caller must pass the JSON first.
            postMethod.apply { setBody(MultiPartFormDataContent(formData { updateNoteSharedToMeForm(url, resourceId, this) })) }
        }

        private fun createNoteInsideNoteBookSharedToMeRequest(
            resourceId: String, requestString: String, isAttachment: Boolean, postMethod: HttpRequestBuilder
        ) {
            // Builds the same three parts, with the same part content types, as createNoteForm.
            // isAttachment supplies the predict_notebook value as "true" or "false".
            postMethod.apply { setBody(MultiPartFormDataContent(formData { createNoteInsideNoteBookSharedToMeForm(resourceId, requestString, isAttachment, this) })) }
        }

        private fun createNoteInsideNoteBookSharedToMeForm(resourceId: String, requestString: String, isAttachment: Boolean, formBuilder: FormBuilder){
            formBuilder.apply {
                append("attachment",resourceId, headers = Headers.build { append(
                    HttpHeaders.ContentType, "text/xml") })
                append("JSONString",requestString, headers = Headers.build { append(
                    HttpHeaders.ContentType, "text/json") })
                append("predict_notebook", isAttachment.toString(), headers = Headers.build { append(HttpHeaders.ContentType, "text/xml") })
            }
        }

        private fun createNoteInsideCollectionSharedToMeRequest(
            resourceId: String, requestString: String, isAttachment: Boolean, postMethod: HttpRequestBuilder
        ) {
            postMethod.apply { setBody(MultiPartFormDataContent(formData { createNoteInsideCollectionSharedToMeForm(resourceId, requestString, isAttachment, this) })) }
        }

        private fun createNoteInsideCollectionSharedToMeForm(resourceId: String, requestString: String, isAttachment: Boolean, formBuilder: FormBuilder){
            // Unlike the notebook variant, no part gets an explicit Content-Type: attachment and
            // JSONString use append without headers, and predict_notebook is given Headers.Empty.
            formBuilder.apply {
                append("attachment",resourceId)
                append("JSONString",requestString)
                append("predict_notebook", isAttachment.toString(), Headers.Empty)
            }
        }

        private fun createSharedResourceMindMapRequest(postMethod: HttpRequestBuilder) {
            postMethod.apply { }
        }

        private fun createResourceMindMapRequest(postMethod: HttpRequestBuilder) {
            postMethod.apply { }
        }

        private fun patchUpdateNoteSharedToMeRequest(url: String, postMethod: HttpRequestBuilder) {
            // Builds a one-part multipart body in which the url argument is written as the
            // JSONString value.
            postMethod.apply { setBody(MultiPartFormDataContent(formData { patchUpdateNoteSharedToMeForm(url, this) })) }
        }

        private fun patchUpdateNoteSharedToMeForm(url: String, formBuilder: FormBuilder){
            formBuilder.apply {
                append("JSONString",url)
            }
        }

        private fun createPublicShareLinkByCoOwnerRequest(
            requestString: String,
            postMethod: HttpRequestBuilder
        ) {
            // The encoded sharing request travels as the only multipart part, JSONString, with no
            // part-level Content-Type.
            postMethod.apply { setBody(MultiPartFormDataContent(formData { createPublicShareLinkByCoOwnerForm(requestString, this) })) }
        }

        private fun createPublicShareLinkByCoOwnerForm(requestString: String, formBuilder: FormBuilder){
            formBuilder.apply {
                append("JSONString",requestString)
            }
        }

        private fun deletePublicShareLinkByCoOwnerRequest(postMethod: HttpRequestBuilder) {
            postMethod.apply { }
        }

        private fun deleteShareOptionsNoteRequest(deleteMethod: HttpRequestBuilder) {
            deleteMethod.apply { }
        }

        private fun deleteOrgShareRequest(postMethod: HttpRequestBuilder) {
            postMethod.apply { }
        }

        private fun copyNoteRequest(requestString: String, postMethod: HttpRequestBuilder) {
            // One JSONString part carrying requestString; no query parameters are added.
            postMethod.apply { setBody(MultiPartFormDataContent(formData { copyNoteForm(requestString, this) })) }
        }

        private fun copyNoteForm(requestString: String, formBuilder: FormBuilder){
            formBuilder.apply {
                append("JSONString",requestString)
            }
        }

        private fun copyNoteSharedToMeRequest(requestString: String, postMethod: HttpRequestBuilder) {
            // Same one-part JSONString form as copyNoteRequest.
            postMethod.apply { setBody(MultiPartFormDataContent(formData {copyNoteSharedToMeForm(requestString, this)})) }
        }

        private fun copyNoteSharedToMeForm(requestString: String, formBuilder: FormBuilder){
            formBuilder.apply {
                append("JSONString",requestString)
            }
        }

        private fun commitShareNoteRequest(resourceId: String,commitData: String,postMethod: HttpRequestBuilder) {
            // resourceId fills the JSONString part and commitData the attachment part.
            // commitShareNote passes its encoded request as resourceId and the attachment text as
            // commitData.
            postMethod.apply { setBody(MultiPartFormDataContent(formData { commitShareNoteForm(resourceId,commitData,this) })) }
        }

        private fun commitShareNoteForm(resourceId: String,commitData: String,formBuilder: FormBuilder){
            formBuilder.apply {
                append("JSONString",resourceId, headers = Headers.build { append(
                    HttpHeaders.ContentType, "text/json") })
                append("attachment",commitData, headers = Headers.build { append(
                    HttpHeaders.ContentType, "text/xml") })
            }
        }

        private fun deleteCommittedNoteRequest(deleteMethod: HttpRequestBuilder) {
            deleteMethod.apply { }
        }

        private fun updateNoteSharedToMeForm(url: String,resourceId: String,formBuilder: FormBuilder){
            // JSONString first with text/json, then attachment with text/xml, the same layout as
            // commitShareNoteForm.
            formBuilder.apply {
                append("JSONString",url, headers = Headers.build { append(
                    HttpHeaders.ContentType, "text/json") })
                append("attachment",resourceId, headers = Headers.build { append(
                    HttpHeaders.ContentType, "text/xml") })
            }
        }

    }

    // Private helpers that fill in the request builders and form bodies for the note card endpoints.
    private fun getSharedDetailsRequest(requestBuilder: HttpRequestBuilder) {

    }

    private fun getUsersFromNoteSharedByMeRequest(requestBuilder: HttpRequestBuilder) {

    }

    private fun getUsersFromNoteSharedToMeRequest(requestBuilder: HttpRequestBuilder) {

    }

    private fun getVersionsOfNoteSharedToMeRequest(
        limit: Int,
        offset: Int,
        requestBuilder: HttpRequestBuilder
    ) {
        // Parameters.build only supplies a ParametersBuilder receiver here. The helper writes
        // through requestBuilder.parameter, so limit and offset land on the request's URL and
        // nothing is written into the built Parameters.
        Parameters.build {
            getVersionsOfNoteSharedToMeParameters(requestBuilder, limit, offset, this)
        }
    }

    private fun getVersionsOfNoteSharedToMeParameters(
        requestBuilder: HttpRequestBuilder,
        limit: Int,
        offset: Int,
        parametersBuilder: ParametersBuilder
    ) {
        // Both values go into the URL query as decimal text, for example limit=25&offset=0.
        requestBuilder.parameter("limit", limit)
        requestBuilder.parameter("offset", offset)
    }

    private fun getWriteLockBody(jsonString: String, requestBuilder: HttpRequestBuilder) {
        // The JSON string becomes the only multipart part, keyed JSONString, without a part
        // Content-Type.
        requestBuilder.setBody(MultiPartFormDataContent(
            formData { getWriteLockForm(jsonString, this) }
        ))
    }

    private fun getWriteLockForm(
        jsonString: String,
        formBuilder: FormBuilder
    ) {
        formBuilder.append("JSONString", jsonString)
    }

    private fun getWriteLockDetailsRequest(requestBuilder: HttpRequestBuilder) {

    }

    private fun mergeNoteBody(jsonString: String, requestBuilder: HttpRequestBuilder) {
        // Same one-part layout as getWriteLockBody, under the JSONString key.
        requestBuilder.setBody(MultiPartFormDataContent(
            formData { mergeNoteForm(jsonString, this) }
        ))
    }

    private fun mergeNoteForm(
        jsonString: String,
        formBuilder: FormBuilder
    ) {
        formBuilder.append("JSONString", jsonString)
    }

    private fun moveNoteBody(jsonString: String, requestBuilder: HttpRequestBuilder) {
        // Builds the same single JSONString part. moveNote itself sends its JSON as a raw body
        // rather than through this form.
        requestBuilder.setBody(MultiPartFormDataContent(
            formData { moveNoteForm(jsonString, this) }
        ))
    }

    private fun moveNoteForm(
        jsonString: String,
        formBuilder: FormBuilder
    ) {
        formBuilder.append("JSONString", jsonString)
    }

    private fun moveNoteInGroupBody(jsonString: String, requestBuilder: HttpRequestBuilder) {
        // Same single JSONString part layout as the other body helpers.
        requestBuilder.setBody(MultiPartFormDataContent(
            formData { moveNoteInGroupForm(jsonString, this) }
        ))
    }

    private fun moveNoteInGroupForm(
        jsonString: String,
        formBuilder: FormBuilder
    ) {
        formBuilder.append("JSONString", jsonString)
    }

    private fun patchUpdateNoteSharedToMeBody(jsonString: String, requestBuilder: HttpRequestBuilder) {
        // Member counterpart of the companion's patchUpdateNoteSharedToMeRequest, again producing
        // one JSONString part.
        requestBuilder.setBody(MultiPartFormDataContent(
           formData { patchUpdateNoteSharedToMeForm(jsonString, this) }
        ))
    }

    private fun patchUpdateNoteSharedToMeForm(
        jsonString: String,
        formBuilder: FormBuilder
    ) {
        formBuilder.append("JSONString", jsonString)
    }

    private fun publicShareNoteBody(jsonString: String, requestBuilder: HttpRequestBuilder) {
        // One JSONString part. publicShareNote sends its JSON as a raw body rather than through
        // this form.
        requestBuilder.setBody(MultiPartFormDataContent(
            formData {
                publicShareNoteForm(jsonString, this)
            }
        )
        )
    }

    private fun publicShareNoteForm(
        jsonString: String,
        formBuilder: FormBuilder
    ) {
        formBuilder.append("JSONString", jsonString)
    }

    private fun pushNoteBody(
        predictNotebook: Boolean,
        jsonString: String,
        attachment: String,
        requestBuilder: HttpRequestBuilder
    ) {
        // The form carries the JSON and the attachment, while predictNotebook goes in the URL
        // query. Body and query are separate parts of the request, so swapping the setBody and
        // parameter calls would change nothing.
        requestBuilder.setBody(MultiPartFormDataContent(
            formData {
               pushNoteForm(
                   jsonString = jsonString,
                   attachment = attachment,
                   formBuilder = this
               )
            }
        )
        )
        // Sent as predict_notebook=true or predict_notebook=false.
        requestBuilder.parameter("predict_notebook", predictNotebook)

    }

    private fun pushNoteForm(
        jsonString: String,
        attachment: String,
        formBuilder: FormBuilder
    ) {
        // JSONString is marked text/json and attachment text/xml at the part level. Named
        // arguments in pushNoteBody make sure the two strings land under the right keys.
        formBuilder.append(
            "JSONString",
            jsonString,
            Headers.build {
                append(HttpHeaders.ContentType, "text/json")
            }
        )
        formBuilder.append(
            "attachment",
            attachment,
            Headers.build {
                append(HttpHeaders.ContentType, "text/xml")
            }
        )
    }

    private fun removeUserFromNoteSharedByCoOwnerRequest(
        emails: List< String>,
        sharedType: String ?,
        requestBuilder: HttpRequestBuilder
    ) {
        // The ParametersBuilder passed on receives nothing; the values reach the request through
        // requestBuilder.
        Parameters.build {
            removeUserFromNoteSharedByCoOwnerParameters(
                requestBuilder = requestBuilder,
                emails = emails,
                sharedType = sharedType,
                parametersBuilder = this
            )
        }
    }

    private fun removeUserFromNoteSharedByCoOwnerParameters(
        requestBuilder: HttpRequestBuilder,
        emails: List<String>,
        sharedType: String?,
        parametersBuilder: ParametersBuilder
    ) {
        // The emails are joined with commas and no spaces, so ["a", "b"] gives email_ids=a,b. An
        // empty list still sends the email_ids key, with an empty value.
        requestBuilder.parameter("email_ids", emails.joinToString(","))
        // shared_type is added only when sharedType is non-null, so the null case omits the key
        // entirely.
        sharedType?.let { requestBuilder.parameter("shared_type", sharedType) }
    }

    private fun removeUserFromNoteSharedByMeRequest(
        emails: List<String>,
        sharedType: String?,
        requestBuilder: HttpRequestBuilder
    ) {
        Parameters.build {
            removeUserFromNoteSharedByMeParameters(
                requestBuilder = requestBuilder,
                emails= emails,
                sharedType = sharedType,
                parametersBuilder = this
            )
        }
    }

    private fun removeUserFromNoteSharedByMeParameters(
        requestBuilder: HttpRequestBuilder,
        emails: List<String>,
        sharedType: String?,
        parametersBuilder: ParametersBuilder
    ) {
        // Joined the same way as the co-owner variant: comma-separated with no spaces, and
        // shared_type is added only when it is non-null.
        requestBuilder.parameter("email_ids", emails.joinToString(","))
        sharedType?.let { requestBuilder.parameter("shared_type", sharedType) }
    }

    private fun revertNoteBody(
        jsonString: String,
        requestBuilder: HttpRequestBuilder
    ) {
        // A single JSONString part carrying the revert request. revertNote sends its JSON as a raw
        // body rather than through this form.
        requestBuilder.setBody(
            MultiPartFormDataContent(
                formData {
                    revertNoteForm(jsonString, this)
                }
            )
        )
    }

    private fun revertNoteForm(jsonString: String, formBuilder: FormBuilder){
        formBuilder.append( "JSONString", jsonString)
    }

    private fun revokeWriteLockRequest(requestBuilder: HttpRequestBuilder) {

    }

    private fun saveOffLineSharedNoteRequest(requestBuilder: HttpRequestBuilder) {

    }

    private fun getSanitizedContentForSharedNoteRequest(requestBuilder: HttpRequestBuilder) {

    }

    private fun getSanitizedContentRequest(requestBuilder: HttpRequestBuilder) {

    }

    private fun getResourceMindMapRequest(requestBuilder: HttpRequestBuilder) {

    }

    private fun getNoteSizeForNoteIDsBody(
        jsonString: String,
        filter: String,
        requestBuilder: HttpRequestBuilder
    ) {
        // Two parts, JSONString and filter, neither with a part Content-Type.
        // getNoteSizeForNoteIDs sends filter as a query parameter instead.
        requestBuilder.setBody(
            MultiPartFormDataContent(
                formData {
                    getNoteSizeForNoteIDsForm(jsonString, filter, this)
                }
            )
        )
    }

    private fun getNoteSizeForNoteIDsForm(
        jsonString: String,
        filter: String,
        formBuilder: FormBuilder
    ) {
        formBuilder.apply {
            append("JSONString", jsonString)
            append("filter", filter)
        }
    }

    private fun getNoteVersionRequest(
        limit: Int,
        offset: Int,
        requestBuilder: HttpRequestBuilder
    ) {
        // As in the other Parameters.build wrappers, the values are written through
        // requestBuilder. The trailing positional this fills the parametersBuilder slot, which
        // Kotlin allows because it stands in its own position.
        Parameters.build {
           getNoteVersionParameters(
               requestBuilder = requestBuilder,
               limit = limit,
               offset = offset,
               this
           )
        }
    }

    private fun getNoteVersionParameters(
        requestBuilder: HttpRequestBuilder,
        limit: Int,
        offset: Int,
        parametersBuilder: ParametersBuilder
    ) {
        // limit and offset go into the query as decimal text.
        requestBuilder.parameter("limit", limit)
        requestBuilder.parameter("offset", offset)
    }

    private fun getNoteDetailRequest(requestBuilder: HttpRequestBuilder) {
       // Requests smart details on every detail request built with this helper.
       requestBuilder.parameter("smart_details", true)
    }

    private fun getNotesInCollectionRequest(
        limit: Int,
        offset: Int,
        sortColumn: String,
        requestBuilder: HttpRequestBuilder
    ) {
        // Used by getNotesInCollection; limit, offset and the sort column end up on the URL
        // through requestBuilder.
        Parameters.build {
            getNotesInCollectionParameters(
                requestBuilder = requestBuilder,
                limit = limit,
                offset = offset,
                sortColumn = sortColumn,
                this
            )
        }
    }

    private fun getNotesInCollectionParameters(
        requestBuilder: HttpRequestBuilder,
        limit: Int,
        offset: Int,
        sortColumn: String,
        parametersBuilder: ParametersBuilder
    ) {
        // All three keys are always sent, for example limit=50&offset=100 plus sort_column with
        // the caller's value.
        requestBuilder.parameter("limit", limit)
        requestBuilder.parameter("offset", offset)
        requestBuilder.parameter("sort_column", sortColumn)
    }

    private fun getNotesInNoteBookSharedToMeRequest(
        limit: Int,
        offset: Int,
        sortColumn: String,
        favorite: Boolean,
        reminderResources: Boolean,
        noteTypes: String,
        requestBuilder: HttpRequestBuilder
    ) {
        // Used by getNotesInNoteBookSharedToMe; which optional keys appear is decided in the
        // parameters helper below.
        Parameters.build {
            getNotesInNoteBookSharedToMeParameters(
                requestBuilder = requestBuilder,
                limit = limit,
                offset = offset,
                sortColumn = sortColumn,
                favorite = favorite,
                reminderResources = reminderResources,
                noteTypes = noteTypes,
                this
            )
        }
    }

    private fun getNotesInNoteBookSharedToMeParameters(
        requestBuilder: HttpRequestBuilder,
        limit: Int,
        offset: Int,
        sortColumn: String,
        favorite: Boolean,
        reminderResources: Boolean,
        noteTypes: String,
        parametersBuilder: ParametersBuilder
    ) {
        requestBuilder.parameter( "limit", limit )
        requestBuilder.parameter( "offset", offset )
        requestBuilder.parameter( "sort_column", sortColumn )
        // favorite and reminder_resources are added only when true, and note_types only when
        // non-empty. For example, favorite=false, reminderResources=true and noteTypes="" yield
        // limit, offset, sort_column and reminder_resources=true, with no favorite or note_types
        // key.
        if (favorite) {
            requestBuilder.parameter( "favorite", favorite )
        }
        if (reminderResources) {
            requestBuilder.parameter( "reminder_resources", reminderResources )
        }
        if (noteTypes.isNotEmpty()) {
            requestBuilder.parameter( "note_types", noteTypes )
        }
    }

    private fun getNotesInsideCollectionSharedToMeRequest(
        limit: Int,
        offset: Int,
        sortColumn: String,
        reminderResources: Boolean,
        favorite: Boolean,
        noteTypes: String?,
        requestBuilder: HttpRequestBuilder
    ) {
        // Used by getNotesInsideCollectionSharedToMe. reminderResources comes before favorite here
        // and in the parameters helper, matching the caller's isReminder, isFavorite order.
        Parameters.build {
            getNotesInsideCollectionSharedToMeParameters(
                requestBuilder = requestBuilder,
                limit = limit,
                offset = offset,
                sortColumn = sortColumn,
                reminderResources = reminderResources,
                favorite = favorite,
                noteTypes = noteTypes,
                this
            )
        }
    }

    private fun getNotesInsideCollectionSharedToMeParameters(
        requestBuilder: HttpRequestBuilder,
        limit: Int,
        offset: Int,
        sortColumn: String,
        reminderResources: Boolean,
        favorite: Boolean,
        noteTypes: String?,
        parametersBuilder: ParametersBuilder
    ) {
        requestBuilder.parameter("limit", limit)
        requestBuilder.parameter("offset", offset)
        requestBuilder.parameter("sort_column", sortColumn)
        // Unlike the notebook variant, reminder_resources and favorite are sent even when false,
        // so the query always carries both.
        requestBuilder.parameter("reminder_resources", reminderResources)
        requestBuilder.parameter("favorite", favorite)
        // note_types is left out only for null. An empty string is still sent as note_types with
        // an empty value.
        noteTypes?.let { requestBuilder.parameter("note_types", it) }
    }

    private fun getNotesSharedByMeRequest(
        limit: Int,
        offset: Int,
        sortColumn: String,
        requestBuilder: HttpRequestBuilder
    ) {
        // Used by getNotesSharedByMe to add limit, offset and sort_column to the sharedbyme
        // request.
        Parameters.build {
            getNotesSharedByMeParameters(
                requestBuilder = requestBuilder,
                limit = limit,
                offset = offset,
                sortColumn = sortColumn,
                this
            )

        }
    }

    private fun getNotesSharedByMeParameters(
        requestBuilder: HttpRequestBuilder,
        limit: Int,
        offset: Int,
        sortColumn: String,
        parametersBuilder: ParametersBuilder
    ) {
        requestBuilder.parameter("limit", limit)
        requestBuilder.parameter("offset", offset)
        // All three keys are always present in the query.
        requestBuilder.parameter("sort_column", sortColumn )
    }

    private fun getNotesSharedToMeRequest(limit: Int, offset: Int, requestBuilder: HttpRequestBuilder) {
        // Writes limit, offset and include_share=true through the request builder.
        Parameters.build {
            getNotesSharedToMeParameters(
                requestBuilder = requestBuilder,
                limit = limit,
                offset = offset,
                parametersBuilder = this
            )
        }
    }

    private fun getNotesSharedToMeParameters(
        requestBuilder: HttpRequestBuilder,
        limit: Int,
        offset: Int,
        parametersBuilder: ParametersBuilder
    ) {
        requestBuilder.parameter("limit", limit)
        requestBuilder.parameter("offset", offset)
        // include_share is fixed to true for every request built here.
        requestBuilder.parameter("include_share", true)
    }

    private fun getNotesSortedRequest(
        limit: Int,
        viewType: String,
        sortColumn: String,
        saveState: Boolean,
        prefetch: Boolean,
        offset: Int,
        requestBuilder: HttpRequestBuilder
    ) {
        // Writes all six values through requestBuilder; prefetch and saveState go out as "true" or
        // "false".
        Parameters.build {
            getNotesSortedParameters(
                requestBuilder = requestBuilder,
                limit = limit,
                viewType = viewType,
                sortColumn = sortColumn,
                saveState = saveState,
                prefetch = prefetch,
                offset = offset,
                parametersBuilder = this
            )
        }
    }

    private fun getNotesSortedParameters(
        requestBuilder: HttpRequestBuilder,
        limit: Int,
        viewType: String,
        sortColumn: String,
        saveState: Boolean,
        prefetch: Boolean,
        offset: Int,
        parametersBuilder: ParametersBuilder,
    ) {
        // Every key is always sent; a false saveState appears as save_state=false rather than
        // being left out.
        requestBuilder.parameter("limit", limit)
        requestBuilder.parameter("view_type", viewType)
        requestBuilder.parameter("sort_column", sortColumn)
        requestBuilder.parameter("save_state", saveState)
        requestBuilder.parameter("prefetch", prefetch)
        requestBuilder.parameter("offset", offset)
    }

    private fun getSharedResourceMindMapRequest(requestBuilder: HttpRequestBuilder) {

    }

    private fun getSharedNoteMindMapRequest(requestBuilder: HttpRequestBuilder) {

    }

    // Private helpers that build the request bodies, form parts and query parameters
    // for note card and sharing calls.
	private fun HttpRequestBuilder.saveToWriterRequest(fromScreen: String) {
		// Adds a request-origin header whose value is fromScreen exactly as given. Because this
		// appends, an earlier value under the same header name would be kept alongside it.
		headers {
			append("X-ZOHO-Request-From", fromScreen)
		}
	}
	
	private fun HttpRequestBuilder.updateNoteRequest(content: String, jsonString: String) {
		// attachment comes first with text/xml and JSONString second with text/json. updateNote
		// passes its attachment text as content and the encoded request as jsonString.
		setBody(MultiPartFormDataContent(formData {
			append("attachment", content, Headers.build {
				append(HttpHeaders.ContentType, "text/xml")
			})
			append("JSONString", jsonString, Headers.build {
				append(HttpHeaders.ContentType, "text/json")
			})
		}))
	}
	
	private fun HttpRequestBuilder.searchNotesRequest(request: SearchRequest) {
		// parameter() goes to the request builder; the built Parameters value is not used
		Parameters.build {
			// query is sent as given. favorite, include_collections and smart_details fall back to
			// false when the request leaves them null, so those three keys are always present.
			parameter("query", request.query)
			parameter("favorite", request.favorite ?: false)
			// notebooks and note_types are added only when their collections are non-null, joined
			// with commas: elements n1 and n2 give notebooks=n1,n2, and an empty collection gives
			// an empty value.
			if (request.notebooks != null) {
				parameter("notebooks", request.notebooks?.joinToString(",") ?: "[]")
			}
			if (request.noteTypes != null) {
				parameter("note_types", request.noteTypes?.joinToString(",") ?: "[]")
			}
			parameter("include_collections", request.includeCollections ?: false)
			parameter("limit", request.limit)
			parameter("offset", request.offset)
			parameter("smart_details", request.smartDetails ?: false)
		}
	}
	
	private fun HttpRequestBuilder.trashNoteCardsRequest(noteCards: List<String>) {
		// The ids are sent as one comma-joined value, so ["1", "2", "3"] gives ids=1,2,3. This
		// lets a single DELETE trash several note cards.
		parameter("ids", noteCards.joinToString(","))
	}
	
	private fun HttpRequestBuilder.updateNoteSharedToMeRequest(jsonString: String, content: String) {
		// Part order is JSONString (text/json) then attachment (text/xml). updateNoteSharedToMe
		// passes its encoded request first and the note content second.
		setBody(MultiPartFormDataContent(formData {
			append("JSONString", jsonString, Headers.build {
				append(HttpHeaders.ContentType, "text/json")
			})
			append("attachment", content, Headers.build {
				append(HttpHeaders.ContentType, "text/xml")
			})
		}))
	}
	
	private fun HttpRequestBuilder.trashNoteSharedToMeRequest(ids: List<String>) {
		// Joins the ids with commas in the same way as trashNoteCardsRequest; trashNoteSharedToMe
		// uses it.
		parameter("ids", ids.joinToString(","))
	}
	
	private fun HttpRequestBuilder.unShareNoteSharedToMeRequest() {
	}
	
	private fun HttpRequestBuilder.shareNoteRequest(
		cloud: Boolean,
		jsonString: String,
	) {
		// update_location carries cloud as "true" or "false" in the query, while the JSON goes in
		// the single JSONString form part.
		parameter("update_location", cloud)
		setBody(MultiPartFormDataContent(formData {
			append("JSONString", jsonString)
		}))
	}
	
	private fun HttpRequestBuilder.shareNoteByCoOwnerRequest(jsonString: String) {
		// One JSONString part without a part Content-Type. The helpers that follow, up to
		// updatePublicShareLinkByCoOwnerRequest, build the same layout.
		setBody(MultiPartFormDataContent(formData {
			append("JSONString", jsonString)
		}))
	}
	
	private fun HttpRequestBuilder.updateNoteSharedByMeRequest(jsonString: String) {
		setBody(MultiPartFormDataContent(formData {
			append("JSONString", jsonString)
		}))
	}
	
	private fun HttpRequestBuilder.updateNoteSharedByCoOwnerRequest(jsonString: String) {
		setBody(MultiPartFormDataContent(formData {
			append("JSONString", jsonString)
		}))
	}
	
	private fun HttpRequestBuilder.updateNotePatchRequest(jsonString: String) {
		setBody(MultiPartFormDataContent(formData {
			append("JSONString", jsonString)
		}))
	}
	
	private fun HttpRequestBuilder.shareNoteToOrgByMeRequest(jsonString: String) {
		setBody(MultiPartFormDataContent(formData {
			append("JSONString", jsonString)
		}))
	}
	
	private fun HttpRequestBuilder.shareNoteToOrgByCoOwnerRequest(jsonString: String) {
		setBody(MultiPartFormDataContent(formData {
			append("JSONString", jsonString)
		}))
	}
	
	private fun HttpRequestBuilder.updateNoteToOrgByMeRequest(jsonString: String) {
		setBody(MultiPartFormDataContent(formData {
			append("JSONString", jsonString)
		}))
	}
	
	private fun HttpRequestBuilder.updatePublicShareLinkByCoOwnerRequest(jsonString: String) {
		setBody(MultiPartFormDataContent(formData {
			append("JSONString", jsonString)
		}))
	}
	
	private fun HttpRequestBuilder.updateShareOptionsNoteRequest(request: NoteCardSharingRequest) {
		// The request is encoded here with its explicit serializer and sent as the JSONString
		// part. updateShareOptionsNote passes the request object straight to setBody instead.
		setBody(MultiPartFormDataContent(formData {
			append("JSONString", Json.encodeToString(NoteCardSharingRequest.serializer(), request))
		}))
	}

    /**
     * Ktor-backed note card commits. Each call reports its outcome through exactly one of its
     * callbacks, except for request encoding failures.
     */
    // COMMIT ========================================================================

    override suspend fun commitNote(
        noteCardId: String,
        noteCardRequest: NoteCardRequest,
        attachment: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // For noteCardId "n1" this gives "notecards/n1/commit".
        val url = "notecards/${noteCardId}/commit"
        // Encoded with the default Json settings through the reified serializer of
        // NoteCardRequest.
        val jsonBody = Json.encodeToString(noteCardRequest)
        try {
            // The lambda runs with the request builder as receiver and passes it to
            // commitNoteRequest. That helper puts the encoded request in the JSONString part and
            // the attachment text in the attachment part.
            val reqBodyWriter: HttpRequestBuilder.() -> Unit = { commitNoteRequest(jsonBody, attachment, this) }

            // Commits go out as PUT, carrying the multipart body built by reqBodyWriter.
            val httpResult = putMethod(url, block = reqBodyWriter)
            // Elapsed time in milliseconds from Ktor's GMTDate timestamps; a request stamped 1000
            // and a response stamped 1240 give 240.
            val responseTimeMs = (httpResult.responseTime.timestamp - httpResult.requestTime.timestamp)

            // Encrypted responses are decoded from their decrypted text, others through Ktor
            val data = if (httpResult is DecryptedHttpResponse) {
                // The encrypted reply's plain JSON text. It is decoded with a Json built from
                // DecryptedJsonConfig, and that Json is created anew on each call.
                val decryptedJson = httpResult.getDecryptedBodyAsText()
                try {
                    Json(
                        builderAction = DecryptedJsonConfig
                    ).decodeFromString<ZNNoteCard>(decryptedJson)
                } catch (e: Exception) {
                    // A decode failure is rethrown with the target type's name and the original
                    // cause. It then reaches the outer catch, and from there the error callback.
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${ZNNoteCard::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                // bodyNullable with explicit type info lets Ktor convert the body. A null result
                // fails the non-null cast, which the catch below also reports through error.
                httpResult.call.bodyNullable(
                    typeInfo<ZNNoteCard>()
                ) as ZNNoteCard
            }

            // isTransferCompleted and progress are fixed at true and 100 because the whole body
            // has been read and decoded before this point.
            val response: SuccessResponse<ZNNoteCard> = SuccessResponse(
                response = data,
                status = httpResult.status.value,
                headers = httpResult.headers,
                contentType = httpResult.contentType(),
                timeTaken = responseTimeMs,
                isTransferCompleted = true,
                progress = 100
            )

            // success is reached only after the body has decoded; any earlier failure skips it.
            success(response)
        } catch (e: Exception) {
            // Exceptions from sending the request, casting or decoding are handed to
            // NetworkUtil.handleException along with error.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun commitShareNote(
        noteCardId: String,
        noteCardRequest: NoteCardRequest,
        attachment: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Same flow as commitNote, but under the share path and with its own request body; keep
        // the two methods in step when changing either.
        val url = "share/notecards/${noteCardId}/commit"
        // Encoded before the try, as in commitNote.
        val jsonBody = Json.encodeToString(noteCardRequest)
        try {
            // commitShareNoteRequest writes the JSON into the JSONString part (text/json) and the
            // attachment into the attachment part (text/xml).
            val reqBodyWriter: HttpRequestBuilder.() -> Unit = { commitShareNoteRequest(jsonBody, attachment, this) }

            // PUT to the share commit path, for example "share/notecards/n1/commit".
            val httpResult = putMethod(url, block = reqBodyWriter)
            val responseTimeMs = (httpResult.responseTime.timestamp - httpResult.requestTime.timestamp)
            // Uses the same two-way decoding as commitNote, with DecryptedJsonConfig for decrypted
            // text.
            val data = if (httpResult is DecryptedHttpResponse) {
                val decryptedJson = httpResult.getDecryptedBodyAsText()
                try {
                    Json(
                        builderAction = DecryptedJsonConfig
                    ).decodeFromString<ZNNoteCard>(decryptedJson)
                } catch (e: Exception) {
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${ZNNoteCard::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                // Other replies are converted by Ktor; a null body fails the cast and lands in the
                // catch.
                httpResult.call.bodyNullable(
                    typeInfo<ZNNoteCard>()
                ) as ZNNoteCard
            }

            val response: SuccessResponse<ZNNoteCard> = SuccessResponse(
                response = data,
                status = httpResult.status.value,
                headers = httpResult.headers,
                contentType = httpResult.contentType(),
                timeTaken = responseTimeMs,
                isTransferCompleted = true,
                progress = 100
            )

            // Reached only after decoding succeeded.
            success(response)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Note card network calls: copying a note card to another notebook, or copying
    // a shared note card into a notebook, by posting a move/copy request and passing
    // the parsed response to the success callback or the failure to the error callback.
    override suspend fun copyNote(
        notebookId: String,
        noteCardId: String,
        targetNotebookId: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // notebookId "nb" and noteCardId "nc" give "notebooks/nb/notecards/nc/opts/copy".
        val url = "notebooks/$notebookId/notecards/$noteCardId/opts/copy"

        try {
            // The body is a MoveCopyRequest holding only the target notebook id. It is encoded
            // inside the try, so an encoding failure also reaches error.
            val body = Json.encodeToString(MoveCopyRequest(targetNotebookId))
            // setBody receives the JSON as a String, and no contentType call is made in this
            // lambda.
            val response: HttpResponse = postMethod(url) {
                setBody(body)
            }

            // Round trip in milliseconds between Ktor's request and response timestamps.
            val processTimeMS = response.responseTime.timestamp - response.requestTime.timestamp

            // Decrypted responses carry their body as already decrypted text
            val responseBody = if (response is DecryptedHttpResponse) {
                // For decrypted responses, deserialize from the decrypted JSON string
                val decryptedJson = response.getDecryptedBodyAsText()
                try {
                    // Json that tolerates unknown keys in the decrypted body
                    val json = Json(from = Json.Default) {
                        ignoreUnknownKeys = true
                    }
                    // A new Json copied from Json.Default is built on every call before ZNNoteCard
                    // is decoded.
                    json.decodeFromString<ZNNoteCard>(decryptedJson)
                } catch (e: Exception) {
                    // Wrapped with the type name and the cause, then caught by the outer catch.
                    throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${ZNNoteCard::class.simpleName}: ${e.message}", e)
                }
            } else {
                // Use Ktor's standard deserialization with type information
                val typeInfo = typeInfo<ZNNoteCard>()
                // Ktor converts the body; a null body fails the cast and goes to error.
                response.call.bodyNullable(typeInfo) as ZNNoteCard
            }

            // Named arguments fill SuccessResponse, with the transfer marked complete at progress
            // 100 because the body is already read.
            success(
                SuccessResponse(
                    response = responseBody,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = processTimeMS,
                    isTransferCompleted = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun copyNoteSharedToMe(
        noteCardId: String,
        targetNotebookId: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // No notebook id appears in this path; the shared card is addressed by its note card id
        // alone under share/.
        val url = "share/notecards/$noteCardId/opts/copy"

        try {
            // Same MoveCopyRequest body as copyNote.
            val body = Json.encodeToString(MoveCopyRequest(targetNotebookId))
            val response: HttpResponse = postMethod(url) {
                setBody(body)
            }

            val processTimeMS = response.responseTime.timestamp - response.requestTime.timestamp

            // Decrypted responses carry their body as already decrypted text
            val responseBody = if (response is DecryptedHttpResponse) {
                // For decrypted responses, deserialize from the decrypted JSON string
                val decryptedJson = response.getDecryptedBodyAsText()
                try {
                    // Json that tolerates unknown keys in the decrypted body
                    val json = Json(from = Json.Default) {
                        ignoreUnknownKeys = true
                    }
                    // A Json copied from Json.Default with unknown keys tolerated is built on each
                    // call, as in copyNote.
                    json.decodeFromString<ZNNoteCard>(decryptedJson)
                } catch (e: Exception) {
                    throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${ZNNoteCard::class.simpleName}: ${e.message}", e)
                }
            } else {
                // Use Ktor's standard deserialization with type information
                val typeInfo = typeInfo<ZNNoteCard>()
                // Same Ktor conversion and non-null cast as copyNote.
                response.call.bodyNullable(typeInfo) as ZNNoteCard
            }

            success(
                SuccessResponse(
                    response = responseBody,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = processTimeMS,
                    isTransferCompleted = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

	override suspend fun createMindMap(
		noteCardId: String,
		success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
		error: suspend (ErrorResponse) -> Unit
	) {
		// For noteCardId "nc" this gives "notecards/nc/mindmap".
		val url = "notecards/$noteCardId/mindmap"
		try {
			// The empty lambda sends a POST with no body and no parameters.
			val response = postMethod(url) { }
			// Milliseconds between the request and response timestamps.
			val durationMs =
				(response.responseTime.timestamp - response.requestTime.timestamp)
			// Decrypted replies go through getBodyDecrypted; all others go through Ktor's
			// body<MindMapResponse>().
			val body = if (response is DecryptedHttpResponse) {
				response.getBodyDecrypted<MindMapResponse>()
			} else {
				response.body<MindMapResponse>()
			}
			// SuccessResponse is filled by position here: body, status code, headers, content
			// type, elapsed time, completed flag and progress.
			success.invoke(
				SuccessResponse(
					body,
					response.status.value,
					response.headers,
					response.contentType(),
					durationMs,
					true,
					100
				)
			)
		} catch (e: Exception) {
			NetworkUtil.handleException(e, error)
		}
	}

	override suspend fun createNote(
		notebookId: String,
		attachment: String,
		noteCardRequest: NoteCardRequest,
		predictNotebook: Boolean,
		success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
		error: suspend (ErrorResponse) -> Unit
	) {
		// Creating a note targets the notebook's notecards collection, for example
		// "notebooks/nb/notecards".
		val url = "notebooks/$notebookId/notecards"
		try {
			// The serializer is passed explicitly; the fully qualified Json is the same kotlinx
			// Json object used elsewhere.
			val requestBodyJson = kotlinx.serialization.json.Json.encodeToString(
				NoteCardRequest.serializer(), noteCardRequest
			)
			// Sends the attachment, the serialized request and the prediction flag as form fields
			val response = postMethod(url) {
				// These parts carry no part-level Content-Type, unlike the shared-notebook create
				// call, which marks them text/xml and text/json.
				setBody(MultiPartFormDataContent(formData {
				append("attachment", attachment)
				append("JSONString", requestBodyJson)
				// The Boolean travels as the text "true" or "false".
				append("predict_notebook", predictNotebook.toString())
				}))
			}
			val durationMs =
				(response.responseTime.timestamp - response.requestTime.timestamp)
			// Decrypted replies are decoded through getBodyDecrypted and others through Ktor's
			// body conversion.
			val body = if (response is DecryptedHttpResponse) {
				response.getBodyDecrypted<ZNNoteCard>()
			} else {
				response.body<ZNNoteCard>()
			}
			success.invoke(
				SuccessResponse(
					body,
					response.status.value,
					response.headers,
					response.contentType(),
					durationMs,
					true,
					100
				)
			)
		} catch (e: Exception) {
			// Any failure from building, sending or decoding goes to error through the shared
			// handler.
			NetworkUtil.handleException(e, error)
		}
	}

    override suspend fun createNoteInsideNoteBookSharedToMe(
        notebookId: String,
        attachment: String,
        noteCardRequest: NoteCardRequest,
        predictNotebook: Boolean,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Notebooks shared with the user are addressed under share/notebooks, for example
        // "share/notebooks/nb/notecards".
        val endPoint = "share/notebooks/$notebookId/notecards"
        try {
            // Encoded inside the try, so encoding errors are reported through error as well.
            val body = Json.encodeToString(NoteCardRequest.serializer(), noteCardRequest)
            val res = postMethod(endPoint) {
                // The companion helper builds the attachment (text/xml), JSONString (text/json)
                // and predict_notebook parts, in that order.
                createNoteInsideNoteBookSharedToMeRequest(attachment, body, predictNotebook, this)
            }
            // Elapsed milliseconds between request and response.
            val responseTime = res.responseTime.timestamp - res.requestTime.timestamp
            val encResponse = if (res is DecryptedHttpResponse) {
                // Use decrypted JSON configuration for deserialization
                res.getBodyDecrypted<ZNNoteCard>()
            } else {
                res.body<ZNNoteCard>()
            }
            // Named and positional arguments are mixed; the trailing 100 fills progress by
            // position.
            success(
                SuccessResponse(
                    response = encResponse,
                    status = res.status.value,
                    headers = res.headers,
                    contentType = res.contentType(),
                    timeTaken = responseTime,
                    isTransferCompleted = true,
                    100
                )
            )
        } catch (exception: Exception) {
            // Failures go to the shared handler with error.
            NetworkUtil.handleException(exception, error)
        }
    }

    override suspend fun createNoteInsideCollectionSharedToMe(
        collectionId: String,
        attachment: String,
        noteCardRequest: NoteCardRequest,
        predictNotebook: Boolean,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Collections shared with the user are addressed under share/collections, for example
        // "share/collections/c1/notecards".
        val endPoint = "share/collections/$collectionId/notecards"
        try {
            val body = Json.encodeToString(NoteCardRequest.serializer(), noteCardRequest)
            val res = postMethod(endPoint) {
                // The helper adds the same three parts, but without part-level Content-Type
                // headers.
                createNoteInsideCollectionSharedToMeRequest(attachment, body, predictNotebook, this)
            }
            val responseTime = res.responseTime.timestamp - res.requestTime.timestamp
            val encResponse = if (res is DecryptedHttpResponse) {
                // Use decrypted JSON configuration for deserialization
                res.getBodyDecrypted<ZNNoteCard>()
            } else {
                res.body<ZNNoteCard>()
            }
            // Reached only after the body decoded as ZNNoteCard.
            success(
                SuccessResponse(
                    response = encResponse,
                    status = res.status.value,
                    headers = res.headers,
                    contentType = res.contentType(),
                    timeTaken = responseTime,
                    isTransferCompleted = true,
                    100
                )
            )
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }

    override suspend fun createPublicShareLinkByCoOwner(
        noteCardId: String,
        noteCardSharingRequest: NoteCardSharingRequest,
        success: suspend (SuccessResponse<NoteCardSharingResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // For noteCardId "nc" this gives "share/notecards/nc/share/public".
        val url = "share/notecards/$noteCardId/share/public"
        try {
            // The sharing request is encoded through its reified serializer with default Json
            // settings.
            val contentData = Json.encodeToString(noteCardSharingRequest)
            // createPublicShareLinkByCoOwnerRequest wraps the JSON as the single JSONString
            // multipart part.
            val response = postMethod(url, block = { createPublicShareLinkByCoOwnerRequest(contentData, this) })

            // Elapsed milliseconds for the round trip.
            val timeDelay =
                response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted responses are decoded from their decrypted text, others via the client
            val noteCardSharingResponse: NoteCardSharingResponse = response.getBodyDecrypted()
            
            // The decoded sharing response is passed on with the completed flag set and progress
            // at 100.
            success.invoke(
                SuccessResponse(
                    response = noteCardSharingResponse,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = timeDelay,
                    isTransferCompleted = true,
                    100
                )
            )
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }


    override suspend fun createResourceMindMap(
        noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // noteCardId "nc" and resourceId "r1" give "notecards/nc/resources/r1/mindmap".
        val mindmap = buildString {
            append("notecards")
            append("/$noteCardId")
            append("/resources/$resourceId")
            append("/mindmap")
        }
        try {
            // POST with no body; the empty block leaves the builder as postMethod prepares it.
            val response = postMethod(mindmap, block = {})
            val timeDelay =
                response.responseTime.timestamp - response.requestTime.timestamp
        // getBodyDecrypted is called on the response directly, with no DecryptedHttpResponse check
        // made in this method.
        val mindMap: MindMapResponse = response.getBodyDecrypted()
            success.invoke(
                SuccessResponse(
                    response = mindMap,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = timeDelay,
                    isTransferCompleted = true,
                    100
                )
            )
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }

    /**
     * Note card network calls: creating a shared resource mind map and
     * deleting a committed note, each reporting its success or error to the
     * callbacks it is given.
     */
    override suspend fun createSharedResourceMindMap(
        noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // For noteCardId "nc" and resourceId "r1" this gives
        // "share/notecards/nc/resources/r1/mindmap".
        val url = "share/notecards/$noteCardId/resources/$resourceId/mindmap"
        try {
            // A POST with no body and no parameters.
            val response = postMethod(url) { }
            val timeElapsed = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted responses are decoded from their decrypted text, others through the call body
            val body = response.getBodyDecrypted<MindMapResponse>()
            success(
                SuccessResponse(
                    response = body,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = timeElapsed,
                    true,
                    100
                 )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun deleteCommittedNote(
        noteCardId: String,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Committed notes are deleted by note card id alone, for example "notecards/nc".
        val url = "notecards/$noteCardId"
        try {
            // DELETE without parameters or body.
            val response = deleteMethod(url) { }
            val timeElapsed = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted responses are decoded from their decrypted text, others through the call body
            val body = response.getBodyDecrypted<NoteCardStatusResponse>()
            success(
                SuccessResponse(
                    response = body,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = timeElapsed,
                    true,
                    100
                 )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Note card network client. Each operation sends a delete request, decodes the
    // response body, and reports success or failure to the callbacks.
    override suspend fun deleteNote(
        notebookId: String,
        noteCardId: String,
        statusChangedTime: Long,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {

        // For notebookId "nb" and noteCardId "nc" this gives "notebooks/nb/notecards/nc".
        val path = "notebooks/$notebookId/notecards/$noteCardId"

        // The try expression is returned, but both branches end in Unit, so this behaves like
        // running the try as a statement.
        return try {
            val result = deleteMethod(path) {
                // A zero statusChangedTime sends no status_changed_time parameter; any other
                // value, such as 42L, adds status_changed_time=42.
                if(statusChangedTime != 0L) {
                    deleteNoteRequest(statusChangedTime, this)
                }
            }
            // Elapsed milliseconds for the round trip.
            val responseTime = result.responseTime.timestamp - result.requestTime.timestamp
            val body = result.getBodyDecrypted<NoteCardStatusResponse>()
            // SuccessResponse is filled by position: body, status, headers, content type, elapsed
            // time, completed flag and progress.
            success(
                SuccessResponse(
                    body, result.status.value, result.headers, result.contentType(), responseTime, true, 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }


    override suspend fun deleteOrgShare(
        notebookId: String,
        noteCardId: String,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {

        // The concatenation gives, for example, "notebooks/nb/notecards/nc/share/org".
        val path = "notebooks/$notebookId/notecards/$noteCardId" + "/share/org"

        return try {
            // DELETE with no parameters or body.
            val result = deleteMethod(path) { }
            val responseTime = result.responseTime.timestamp - result.requestTime.timestamp
            val body = result.getBodyDecrypted<NoteCardStatusResponse>()
            success(
                SuccessResponse(
                    body, result.status.value, result.headers, result.contentType(), responseTime, true, 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun deleteShareOptionsNote(
        noteCardId: String,
        notebookId: String,
        success: suspend (SuccessResponse<NoteCardSharingResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit) {
        try {
            // The path is built inside the try; for example "notebooks/nb/notecards/nc/share".
            val path = "notebooks/$notebookId/notecards/$noteCardId/share"
            val response = this.deleteMethod(path) {
                headers {
                }
            }
            val diff = response.responseTime.timestamp - response.requestTime.timestamp
            // The reply is decoded as a NoteCardSharingResponse.
            val result = response.getBodyDecrypted<NoteCardSharingResponse>()
            success(SuccessResponse(result, response.status.value, response.headers, response.contentType(), diff, true, 100))
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception,error)
        }
    }

    override suspend fun deletePublicShareLinkByCoOwner(
        noteCardId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit) {
        try {
            // A co-owner removes the public link through the share path, for example
            // "share/notecards/nc/share/public".
            val path = "share/notecards/$noteCardId/share/public"
            val response = this.deleteMethod(path) {
                headers {
                }
            }
            val diff = response.responseTime.timestamp - response.requestTime.timestamp
            // The reply is decoded as a NetworkResponse.
            val result = response.getBodyDecrypted<NetworkResponse>()
            success(SuccessResponse(result, response.status.value, response.headers, response.contentType(), diff, true, 100))
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception,error)
        }
    }

    // Suspending download operations for note cards.
    // Each one builds a request path, fetches the response as text and passes it to the success
    // callback, or hands any exception to the shared network error handler.
    override suspend fun downloadNote(
        notebookId: String,
        noteCardId: String,
        password: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // ResponseType.STRING is passed to getMethod, and toSuccessTextResponse hands the reply to
        // success as a String, not as a decoded model. The password travels as a request header,
        // not in the URL.
        try {
            (getMethod(
                "notebooks/$notebookId/notecards/$noteCardId", responseType = ResponseType.STRING
            ) lambda@{
                password?.let{
                    headers.append("X-Zoho-Secondary-Password", it)
                }
            }).toSuccessTextResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun downloadNoteFromVersion(notebookId: String, noteCardId: String, version: String, success: suspend (SuccessResponse<String>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        // version "3" gives "notebooks/nb/notecards/nc/versions/3".
        val s = "notebooks/$notebookId/notecards/$noteCardId" + "/versions/$version"
        try {
            (getMethod(s, responseType = ResponseType.STRING) {}).toSuccessTextResponse(success)

        } catch (e: Exception) {
            // Failures are reported through error; success is not called.
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun downloadNoteFromVersionSharedToMe(noteCardId: String, version: String, success: suspend (SuccessResponse<String>) -> Unit, error: suspend (ErrorResponse) -> Unit) {

        // The version path of a note shared with the user carries no notebook id, for example
        // "share/notecards/nc/versions/3".
        val s = "share/notecards/$noteCardId" + "/versions/$version"
        try {
            (getMethod(s, responseType = ResponseType.STRING) {}).toSuccessTextResponse(success)

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }

    }

    override suspend fun downloadNoteSharedToMe(noteCardId: String, success: suspend (SuccessResponse<String>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        // A note shared with the user is fetched as text by note card id alone.
        val s="share/notecards/$noteCardId"
        try {
            (getMethod(s, responseType = ResponseType.STRING) {}).toSuccessTextResponse(success)

        }catch (e:Exception){
            NetworkUtil.handleException(e, error)
        }

    }

    override suspend fun getAllFavoriteNotes(limit: Int, sortColumn: String, viewType: String, offset: Int, success: suspend (SuccessResponse<NoteCardListResponse>)->Unit, error: suspend (ErrorResponse)->Unit) {

        try {
            // Favorites come from the same allnotecards endpoint as getAllNotes, narrowed by the
            // favorite flag.
            val response = getMethod("notebooks/allnotecards") {
                parameter("limit", limit)
                parameter("sort_column", sortColumn)
                parameter("view_type", viewType)
                parameter("offset", offset)
                // favorite is fixed to true; the other four values come from the caller.
                parameter("favorite", true)
            }


            // Elapsed milliseconds for the round trip.
            val duration = response.responseTime.timestamp - response.requestTime.timestamp

            // Handle decrypted responses
            val jsonResponse = response.getBodyDecrypted<NoteCardListResponse>()

            success(
                SuccessResponse(
                    response = jsonResponse,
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

    override suspend fun getAllNotes(
        limit: Int,
        sortColumn: String,
        viewType: String,
        state: Boolean,
        offset: Int,
        smartDetails: Boolean,
        includeShared: Boolean,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Same endpoint as the favorites call; state and include_shared are sent as "true" or
            // "false" along with the paging and sort values.
            val response = getMethod("notebooks/allnotecards") {
                parameter("limit", limit)
                parameter("sort_column", sortColumn)
                parameter("view_type", viewType)
                parameter("state", state)
                parameter("offset", offset)
                parameter("smart_details", smartDetails)
                parameter("include_shared", includeShared)
            }

            val duration = response.responseTime.timestamp - response.requestTime.timestamp

            // Handle decrypted responses
            val jsonResponse = response.getBodyDecrypted<NoteCardListResponse>()

            success(
                SuccessResponse(jsonResponse,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    duration,
                    true,
                    100)
            )

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getAllSharedNotes(
        limit: Int,
        sortColumn: String,
        viewType: String,
        state: Boolean,
        offset: Int,
        smartDetails: Boolean,
        shared: Boolean,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response =
                getMethod(
                    endPoint = "notebooks/allnotecards",
                    block = {
                        url.parameters.apply {
                            // url.parameters.append adds the strings directly, producing the same
                            // text parameter() would, for example shared=true&limit=20.
                            append("shared", (shared.toString()))
                            append("limit", (limit.toString()))
                            append("offset", (offset.toString()))
                            append("smart_details", (smartDetails.toString()))
                            append("state", (state.toString()))
                            append("view_type", (viewType))
                            append("sort_column", (sortColumn))
                        }
                    }
                )
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            val res = response.getBodyDecrypted<NoteCardListResponse>()
            success.invoke(
                SuccessResponse(
                    response = res,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = timeTaken,
                    isTransferCompleted = true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getDetailsOfNoteSharedToMe(
        noteCardId: String,
        includeDownloadUrl: Boolean,
        includeShareCreate: Boolean,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Inside Parameters.build the receiver is a ParametersBuilder, so this@getMethod is
            // needed to reach the request builder of the lambda passed to getMethod. The two
            // include flags are then written onto the request URL, for example
            // "share/notecards/nc/details".
            val response = getMethod(
                endPoint = "share/notecards/$noteCardId/details",
                block = {
                    Parameters.build {
                        // The query is built by a shared helper that receives the request builder,
                        // so the two include flags are applied in one place.
                        getDetailsOfNoteSharedToMeParams(
                            includeDownloadUrl,
                            includeShareCreate,
                            this@getMethod
                        )
                    }
                })
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            // The reply is decoded as a ZNNoteCard.
            val res = response.getBodyDecrypted<ZNNoteCard>()
            success.invoke(
                SuccessResponse(
                    response = res,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = timeTaken,
                    isTransferCompleted = true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getMindMap(
        noteCardId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // For noteCardId "nc" this gives "notecards/nc/mindmap".
        val endPoint = "notecards/$noteCardId/mindmap"
        try {
            // The lambda only declares a JSON Content-Type on this GET, which has no body.
            val response: HttpResponse = getMethod(endPoint, block = {
                contentType(ContentType.Application.Json)
            })

            val duration = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted replies go through getBodyDecrypted; others go through Ktor's body
            // conversion.
            val body: MindMapResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<MindMapResponse>()
            } else {
                response.body()
            }
            // Filled by position, with a trailing comma after progress.
            val successResponse = SuccessResponse(
                body,
                response.status.value,
                response.headers,
                response.contentType(),
                duration,
                true,
                100,
            )
            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }


    override suspend fun getNoteActivities(
        notebookId: String,
        noteCardId: String,
        offset: Int,
        limit: Int,
        success: suspend (SuccessResponse<NoteActivitiesResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // For example "notebooks/nb/notecards/nc/activity".
        val endPoint = "notebooks/$notebookId/notecards/$noteCardId/activity"

        try {
            // limit and offset go into the query, and no Accept header is added, unlike the
            // companion activity helpers.
            val response: HttpResponse = getMethod(endPoint, block = {
                parameter("limit", limit)
                parameter("offset", offset)
            })


            val duration = response.responseTime.timestamp - response.requestTime.timestamp
            // The target type comes from the declared NoteActivitiesResponse in both branches.
            val body: NoteActivitiesResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<NoteActivitiesResponse>()
            } else {
                response.body()
            }
            val successResponse = SuccessResponse(
                body,
                response.status.value,
                response.headers,
                response.contentType(),
                duration,
                true,
                100,
            )
            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // This part of the class holds two suspend operations: fetching the activities
    // shared with me for a note card, and fetching a note card's details. Each one
    // requests the resource, decodes the body (decrypting it when needed), and passes
    // the result to the success callback, or sends any failure to the error callback.
    // Members used here from elsewhere in the class and its base are the inherited
    // getMethod request helper and the network utility's exception handler.
    override suspend fun getNoteActivitiesFromNoteShareToMe(
        noteCardId: String,
        offset: Int,
        limit: Int,
        success: suspend (SuccessResponse<NoteActivitiesResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // limit and offset are converted to text before being passed, which gives the same
            // query as passing the Ints.
            val response = getMethod(
                endPoint = "share/notecards/$noteCardId/activity",
                block = {
                    parameter("limit", limit.toString())
                    parameter("offset", offset.toString())
                }
            )
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // No explicit type argument is needed; the declared NoteActivitiesResponse type drives
            // both getBodyDecrypted and body.
            val responseModel : NoteActivitiesResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted()
            }
            else {
                response.body()
            }
            val result = SuccessResponse(
                responseModel,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = responseTime,
                true,
                100
            )
            success(result)
        } catch (e: Exception) {
           NetworkUtil.handleException(e, error)
        }
    }


    override suspend fun getNoteDetail(
        noteCardId: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // No query parameters are sent; for example "notecards/nc/details".
            val response = getMethod(
                endPoint = "notecards/$noteCardId/details",
                block = { }
            )
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // The declared ZNNoteCard type drives decoding in both branches.
            val responseModel: ZNNoteCard = if(response is DecryptedHttpResponse){
                response.getBodyDecrypted()
            }
            else {
                response.body()
            }
            val successResponse = SuccessResponse(
                responseModel,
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

    override suspend fun getNoteSizeForNoteIDs(
        ids: List<String>,
        filter: String,
        success: suspend (SuccessResponse<NoteSizeByIdListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The ids are wrapped in a ResourceIdsRequest and encoded to JSON.
            val requestBody = Json.encodeToString(ResourceIdsRequest(ids))
            // On the same POST, the JSON goes as a raw body and filter as a query parameter.
            val response = postMethod("migrate/offlineclient/resources") {
                setBody(requestBody)
                parameter("filter", filter)
            }
            val timeDiff = response.responseTime.timestamp - response.requestTime.timestamp
            // The reply is decoded as a NoteSizeByIdListResponse.
            val responseBody = response.getBodyDecrypted<NoteSizeByIdListResponse>()
            success(
                SuccessResponse(
                    response = responseBody,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = timeDiff,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getNoteVersion(
        notebookId: String,
        noteCardId: String,
        limit: Int,
        offset: Int,
        success: suspend (SuccessResponse<VersionListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The StringBuilder yields, for example, "notebooks/nb/notecards/nc/versions".
        val url = StringBuilder()
        url.append("notebooks/").append(notebookId).append("/notecards/").append(noteCardId).append("/versions")
        try {
            val response = getMethod(url.toString()) {
                // Paging values for the version list.
                parameter("limit", limit)
                parameter("offset", offset)
            }
            val timeDiff = response.responseTime.timestamp - response.requestTime.timestamp
            val responseBody = response.getBodyDecrypted<VersionListResponse>()
            success(
                SuccessResponse(
                    response = responseBody,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = timeDiff,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Suspend functions that fetch note cards for a collection and for a notebook shared
    // with the current user, send the result to a success callback, and route failures
    // to an error callback. The getMethod call is inherited from BaseApiHelper.
    override suspend fun getNotesInCollection(
        collectionId: String,
        limit: Int,
        sortColumn: String,
        offset: Int,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // For collectionId "c1" this gives "collections/c1/resources".
        val apiEndpoint = "collections/$collectionId/resources"
        try {
            val httpResponse = getMethod(
                endPoint = apiEndpoint,
            ) {
                // getNotesInCollectionRequest writes limit, offset and sort_column through this
                // request builder.
                getNotesInCollectionRequest(limit, offset, sortColumn, this)
            }

            val time = httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp

            // Decrypted replies go through getBodyDecrypted, others through Ktor's body
            // conversion.
            val collectionResponse = if (httpResponse is DecryptedHttpResponse) {
                httpResponse.getBodyDecrypted<NoteCardListResponse>()
            } else {
                httpResponse.body<NoteCardListResponse>()
            }

            val successResponse = SuccessResponse(
                response = collectionResponse,
                status = httpResponse.status.value,
                headers = httpResponse.headers,
                contentType = httpResponse.contentType(),
                timeTaken = time,
                true,
                100
            )
            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getNotesInNoteBookSharedToMe(
        notebookId: String,
        limit: Int,
        offset: Int,
        sortColumn: String,
        favourite: Boolean,
        reminderResources: Boolean,
        noteTypes: String,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The shared notebook's own path lists its note cards, for example "share/notebooks/nb".
        val apiEndpoint = "share/notebooks/$notebookId"
        try {
            val httpResponse = getMethod(
                endPoint = apiEndpoint,
            ) {
                // favourite and reminderResources are added only when true, and noteTypes only
                // when non-empty.
                getNotesInNoteBookSharedToMeRequest(limit, offset, sortColumn, favourite, reminderResources, noteTypes, this)
            }

            val time = httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp

            // Decrypted replies are decoded from their text; others go through Ktor.
            val collectionResponse = if (httpResponse is DecryptedHttpResponse) {
                httpResponse.getBodyDecrypted<NoteCardListResponse>()
            } else {
                httpResponse.body<NoteCardListResponse>()
            }

            val successResponse = SuccessResponse(
                response = collectionResponse,
                status = httpResponse.status.value,
                headers = httpResponse.headers,
                contentType = httpResponse.contentType(),
                timeTaken = time,
                true,
                100
            )
            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getNotesSharedByMe(
        limit: Int,
        sortColumn: String,
        offset: Int,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Lists resources the current user has shared, with limit, offset and sort_column
            // added by the helper.
            val response = getMethod(
                "allresources/share/sharedbyme",
                block = { getNotesSharedByMeRequest(limit, offset, sortColumn, this) }
            )
            // Elapsed milliseconds for the round trip.
            val timeTaken =
                response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted responses are parsed from their decrypted text, others through the client's body converter
            val decryptedResponse: NoteCardListResponse =
                response.getBodyDecrypted<NoteCardListResponse>()
            // Filled by position, completed and at progress 100.
            success(
                SuccessResponse(
                    decryptedResponse,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    timeTaken,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getNotesInsideCollectionSharedToMe(
        collectionId: String,
        limit: Int,
        offset: Int,
        sortColumn: String,
        isReminder: Boolean,
        isFavorite: Boolean,
        noteTypes: String?,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // For collectionId "c1" this gives "share/collections/c1". isReminder and isFavorite
            // are always sent, while noteTypes is sent only when non-null.
            val response = getMethod(
                "share/collections/" + collectionId,
                block = { getNotesInsideCollectionSharedToMeRequest(limit, offset, sortColumn, isReminder, isFavorite, noteTypes, this) }
            )
            val timeTaken =
                response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted responses are parsed from their decrypted text, others through the client's body converter
            val decryptedResponse: NoteCardListResponse =
                response.getBodyDecrypted<NoteCardListResponse>()
            success(
                SuccessResponse(
                    decryptedResponse,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    timeTaken,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Note-card network calls that fetch a list of notes, shared-with-me and sorted by a column.
    // Each call sends a request, decodes the response body (decrypting it when
    // needed), and hands the result to the success callback or the exception handler.
    override suspend fun getNotesSharedToMe(
        limit: Int,
        offset: Int,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Inside the url block, parameter still resolves to the request builder's extension,
            // so limit and offset are added to the query of "share/sharedwithme".
            val restResponse = getMethod(
                endPoint = "share/sharedwithme",
                block = {
                    url{
                        parameter("limit", limit)
                        parameter("offset", offset)
                    }
                    contentType(ContentType.Application.Json)
                }
            )

            // Elapsed milliseconds for the round trip.
            val duration = restResponse.responseTime.timestamp - restResponse.requestTime.timestamp

            // Decrypted replies go through getBodyDecrypted, others through body.
            val parsedData: NoteCardListResponse = if (restResponse is DecryptedHttpResponse) {
                restResponse.getBodyDecrypted<NoteCardListResponse>()
            } else {
                restResponse.body<NoteCardListResponse>()
            }

            success(
                SuccessResponse(
                    response = parsedData,
                    status = restResponse.status.value,
                    headers = restResponse.headers,
                    contentType = restResponse.contentType(),
                    timeTaken = duration,
                    isTransferCompleted = true,
                    progress = 100
                )
            )

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getNotesSorted(
        notebookId: String,
        limit: Int,
        sortColumn: String,
        viewType: String,
        state: Boolean,
        prefetch: Boolean,
        offset: Int,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // For notebookId "nb" this gives "notebooks/nb/notecards".
            val restResponse = getMethod(
                endPoint = "notebooks/$notebookId/notecards",
                block = {
                    url {
                        // view_type, limit, sort_column, save_state, prefetch and offset are all
                        // sent on every call.
                        parameter("view_type", viewType)
                        parameter("limit", limit)
                        parameter("sort_column", sortColumn)
                        // The Boolean is sent as "true" or "false".
                        parameter("save_state", state)
                        // The prefetch flag goes out as "true" or "false" as well.
                        parameter("prefetch", prefetch)
                        parameter("offset", offset)
                    }
                }
            )

            val duration = restResponse.responseTime.timestamp - restResponse.requestTime.timestamp

            val parsedData: NoteCardListResponse = if (restResponse is DecryptedHttpResponse) {
                restResponse.getBodyDecrypted<NoteCardListResponse>()
            } else {
                restResponse.body<NoteCardListResponse>()
            }

            success(
                SuccessResponse(
                    response = parsedData,
                    status = restResponse.status.value,
                    headers = restResponse.headers,
                    contentType = restResponse.contentType(),
                    timeTaken = duration,
                    isTransferCompleted = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getResourceMindMap(
        noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // noteCardId "nc" and resourceId "r1" give "notecards/nc/resources/r1/mindmap".
            val relativePath = buildString {
                append("notecards/")
                append(noteCardId)
                append("/resources/")
                append(resourceId)
                append("/mindmap")
            }
            // A GET with no parameters.
            val httpResponse: HttpResponse = getMethod(endPoint = relativePath) { }
            val performanceTime =
                (httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp)

            // Decrypted text is decoded with an explicit serializer<MindMapResponse>() and a copy
            // of Json.Default that ignores unknown keys, built on each call.
            val responseData: MindMapResponse = if (httpResponse is DecryptedHttpResponse) {
                // ✅ Use decrypted body as text
                val decryptedText = httpResponse.getDecryptedBodyAsText()
                // ✅ Deserialize JSON to typed object
                try {
                    Json(Json.Default) { ignoreUnknownKeys = true }
                        .decodeFromString(serializer<MindMapResponse>(), decryptedText)
                } catch (e: Exception) {
                    // Rethrown with the type name and cause, then caught by the outer catch.
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${MindMapResponse::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                // Use standard Ktor body deserialization
                httpResponse.body<MindMapResponse>()
            }

            // Passes the mind map on with the transfer marked complete.
            success.invoke(
                SuccessResponse(
                    response = responseData,
                    status = httpResponse.status.value,
                    headers = httpResponse.headers,
                    contentType = httpResponse.contentType(),
                    timeTaken = performanceTime,
                    isTransferCompleted = true,
                    progress = 100
                )
            )
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }

    override suspend fun getSanitizedContent(
        notebookId: String,
        noteCardId: String,
        divBlockId: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // divBlockId "d1" gives "notebooks/nb/notecards/nc/sanitize/d1".
            val relativePath = buildString {
                append("notebooks/$notebookId/notecards/$noteCardId")
                append("/sanitize/")
                append(divBlockId)
            }

            // The STRING response type is passed on, and the reply reaches success as text rather
            // than as a decoded model.
            val httpResponse: HttpResponse = getMethod(responseType = ResponseType.STRING, endPoint = relativePath) { }
            httpResponse.toSuccessTextResponse(success)
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }

    override suspend fun getSanitizedContentForSharedNote(
        noteCardId: String,
        divBlockId: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // For noteCardId "nc" and divBlockId "d1" this gives "share/notecards/nc/sanitize/d1".
            val relativePath = buildString {
                append("share")
                append("/notecards/")
                append(noteCardId)
                append("/sanitize/")
                append(divBlockId)
            }

            val httpResponse: HttpResponse = getMethod(responseType = ResponseType.STRING, endPoint = relativePath) { }
            httpResponse.toSuccessTextResponse(success)
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }

    override suspend fun getSharedDetails(
        noteCardId: String,
        success: suspend (SuccessResponse<PrivateSharedUserResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {

        try {
            // For example "share/notecards/nc/sharedetails".
            val pathUrl = "share/notecards/${noteCardId}/sharedetails"

            // A GET with no parameters.
            val response = getMethod(pathUrl) {}

            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp

            // Decrypted responses carry their body as text and are decoded from it.
            val decryptedBody: PrivateSharedUserResponse = if (response is DecryptedHttpResponse) {
                // Decoded through getBodyDecrypted.
                response.getBodyDecrypted<PrivateSharedUserResponse>()
            } else {
                response.body<PrivateSharedUserResponse>()
            }


            val successResponse = SuccessResponse(
                response = decryptedBody,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = responseTime,
                isTransferCompleted = true,
                100
            )

            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }

    }

    override suspend fun getSharedNoteMindMap(
        noteCardId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {

        try {

            // For example "share/notecards/nc/mindmap".
            val pathUrl = "share/notecards/${noteCardId}/mindmap"

            // A GET with no parameters.
            val response = getMethod(pathUrl) {}

            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp

            // Decrypted replies go through getBodyDecrypted, others through body.
            val decryptedBody: MindMapResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<MindMapResponse>()
            } else {
                response.body<MindMapResponse>()
            }

            val successResponse = SuccessResponse(
                response = decryptedBody,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = responseTime,
                isTransferCompleted = true,
                100
            )

            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Suspend calls that fetch a note card's shared mind map and the users a note card
    // is shared with by the current user.
    override suspend fun getSharedResourceMindMap(
            noteCardId: String,
            resourceId: String,
            success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
            error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // For example "share/notecards/nc/resources/r1/mindmap".
            val url = "share/notecards/$noteCardId/resources/$resourceId/mindmap"
            val httpResponse = getMethod(url) {}
            val duration = httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp
            val body = if (httpResponse is DecryptedHttpResponse) {
                try {
                    // Json { } starts from Json.Default with unknown keys ignored, and it is
                    // rebuilt on each call.
                    Json { ignoreUnknownKeys = true }.decodeFromString<MindMapResponse>(httpResponse.getDecryptedBodyAsText())
                } catch (e: Exception) {
                    throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${MindMapResponse::class.simpleName}: ${e.message}", e)
                }
            } else {
                // call.body on the underlying HttpClientCall performs the same conversion as
                // response.body.
                httpResponse.call.body<MindMapResponse>()
            }
            success(
                    SuccessResponse(
                            response = body,
                            status = httpResponse.status.value,
                            headers = httpResponse.headers,
                            contentType = httpResponse.contentType(),
                            timeTaken = duration,
                            isTransferCompleted = true,
                            100
                    )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
    override suspend fun getUsersFromNoteSharedByMe(
            notebookId: String,
            noteCardId: String,
            success: suspend (SuccessResponse<UserListResponse>) -> Unit,
            error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // For example "notebooks/nb/notecards/nc/share/private/users".
            val url = "notebooks/$notebookId/notecards/$noteCardId/share/private/users"
            val httpResponse = getMethod(url) {}
            val duration = httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp
            val body = if (httpResponse is DecryptedHttpResponse) {
                try {
                    // Decrypted text is decoded with a Json that ignores unknown keys.
                    Json { ignoreUnknownKeys = true }.decodeFromString<UserListResponse>(httpResponse.getDecryptedBodyAsText())
                } catch (e: Exception) {
                    throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${UserListResponse::class.simpleName}: ${e.message}", e)
                }
            } else {
                httpResponse.call.body<UserListResponse>()
            }
            success(
                    SuccessResponse(
                            response = body,
                            status = httpResponse.status.value,
                            headers = httpResponse.headers,
                            contentType = httpResponse.contentType(),
                            timeTaken = duration,
                            isTransferCompleted = true,
                            100
                    )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Calls for note cards shared with the current user: the users and the versions of such a
    // card are fetched, decoded and passed to the success callback, or any failure is passed
    // to the error callback.
    override suspend fun getUsersFromNoteSharedToMe(
        noteCardId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // For example "share/notecards/nc/users".
            val response = getMethod("share/notecards/$noteCardId/users") { }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted replies are decoded from their decrypted text, others from the body.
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

    override suspend fun getVersionsOfNoteSharedToMe(
        noteCardId: String,
        limit: Int,
        offset: Int,
        success: suspend (SuccessResponse<VersionListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Paging values for the version list of a shared card.
            val response = getMethod("share/notecards/$noteCardId/versions") {
                parameter("limit", limit)
                parameter("offset", offset)
            }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted replies are decoded from their decrypted text, others from the body.
            val data = response.getBodyDecrypted<VersionListResponse>()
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

    override suspend fun getWriteLock(
        noteCardId: String,
        writeLockClientDetails: WriteLockClientDetails,
        success: suspend (SuccessResponse<WriteLockResponse>) -> Unit,
        successString: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // A write lock is taken with a POST here. The same path serves getWriteLockDetails with
        // GET and revokeWriteLock with DELETE.
        val url = "share/notecards/$noteCardId/writelock"
        try {
            // Client details are encoded with their explicit serializer and sent in the
            // writerclientdetails header, not as a body.
            val clientDetails = Json.encodeToString(WriteLockClientDetails.serializer(), writeLockClientDetails)
            val responseHeaders = postMethod(url) {
                headers.append("writerclientdetails", clientDetails)
            }
            // Without a content type the reply is handed over as text.
            val contentType = responseHeaders.contentType()
            // match ignores parameters missing from the pattern, so "application/json;
            // charset=UTF-8" takes the JSON branch. Any other content type also goes to
            // successString as text.
            if (contentType != null && contentType.match(ContentType.parse("application/json"))) {
                val startTime = responseHeaders.requestTime
                val endTime = responseHeaders.responseTime
                // Elapsed milliseconds for the round trip.
                val timeTaken = endTime.timestamp - startTime.timestamp
                // Decrypted replies go through getBodyDecrypted, others through body.
                val response: WriteLockResponse = if (responseHeaders is DecryptedHttpResponse) {
                    responseHeaders.getBodyDecrypted()
                } else {
                    responseHeaders.body()
                }
                val successResponse = SuccessResponse(response, responseHeaders.status.value, responseHeaders.headers, responseHeaders.contentType(), timeTaken, true, 100)
                // In the JSON branch only success is called, never successString.
                success.invoke(successResponse)
            } else {
                // A reply that is not JSON is passed as text to successString, and success is not
                // called.
                responseHeaders.toSuccessTextResponse(successString)
            }
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun getWriteLockDetails(
        noteCardId: String,
        success: suspend (SuccessResponse<WriteLockResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val url = "share/notecards/$noteCardId/writelock"
        try {
            // GET on the same writelock path that getWriteLock posts to.
            val responseHeaders = getMethod(url) {}
            val startTime = responseHeaders.requestTime
            val endTime = responseHeaders.responseTime
            val timeTaken = endTime.timestamp - startTime.timestamp
            // The declared WriteLockResponse type drives decoding in both branches.
            val response: WriteLockResponse = if (responseHeaders is DecryptedHttpResponse) {
                responseHeaders.getBodyDecrypted()
            } else {
                responseHeaders.body()
            }
            val successResponse = SuccessResponse(response, responseHeaders.status.value, responseHeaders.headers, responseHeaders.contentType(), timeTaken, true, 100)
            success.invoke(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun moveNote(
        noteBookId: String,
        apiMoveRequestParam: APIMoveRequestParam,
        success: suspend (
            SuccessResponse<APICustomSortResponse>
        ) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // For example "notebooks/nb/notecards/opts/move"; which note cards to move is carried in
        // the body.
        val route = "notebooks/$noteBookId/notecards/opts/move"
        try {
            // Encoded with the explicit serializer of APIMoveRequestParam.
            val body = Json.encodeToString(
                APIMoveRequestParam.serializer(),
                apiMoveRequestParam
            )

            // apiVersion "api/v2/" is passed explicitly, so this call uses that prefix instead of
            // the helper's default; the JSON goes as a raw body.
            val response: HttpResponse =
                postMethod(
                    route,
                    apiVersion = "api/v2/",
                    block = { setBody(body) }
                )
            val duration = response.responseTime.timestamp - response.requestTime.timestamp

            // The reply is decoded as an APICustomSortResponse.
            val responseModel = response.getBodyDecrypted<APICustomSortResponse>()

            val successResponse =
                SuccessResponse<APICustomSortResponse>(
                    response = responseModel,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = duration,
                    isTransferCompleted = true,
                    progress = 100
                )

            success.invoke(successResponse)


        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }

    override suspend fun mergeNote(
        notebookId: String,
        noteCardId: String,
        mergeNoteCardRequest: MergeNoteCardRequest,
        success: suspend (
            SuccessResponse<ZNNoteCard>
        ) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // For example "notebooks/nb/notecards/nc/merge".
        val route = "notebooks/$notebookId/notecards/$noteCardId/merge"
        try {
            val body = Json.encodeToString(
                MergeNoteCardRequest.serializer(),
                mergeNoteCardRequest
            )

            // POST without apiVersion, so the default prefix applies; the JSON goes as a raw body.
            val response: HttpResponse =
                postMethod(
                    route,
                    block = { setBody(body) }
                )
            val duration = response.responseTime.timestamp - response.requestTime.timestamp

            val responseModel = response.getBodyDecrypted<ZNNoteCard>()

            val successResponse =
                SuccessResponse<ZNNoteCard>(
                    response = responseModel,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = duration,
                    isTransferCompleted = true,
                    progress = 100
                )

            success.invoke(successResponse)


        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }

    override suspend fun moveNoteInGroup(
        notebookId: String,
        collectionId: String,
        apiMoveNoteInGroupRequest: APIMoveNoteInGroupRequest,
        success: suspend (SuccessResponse<APICustomSortResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // notebookId "nb" and collectionId "c1" give
        // "notebooks/nb/notecards/collections/c1/opts/move".
        val path = buildString {
            append("notebooks/")
            append(notebookId)
            append("/notecards/collections/")
            append(collectionId)
            append("/opts/move")
        }
        try {
            val bodyString = Json.encodeToString(APIMoveNoteInGroupRequest.serializer(), apiMoveNoteInGroupRequest)
            // Also sent on "api/v2/". Unlike moveNote, this lambda declares the JSON Content-Type
            // before setting the raw body.
            val response = postMethod(path, apiVersion = "api/v2/", block = {
                contentType(ContentType.Application.Json)
                setBody(bodyString)
            })
            val time = response.responseTime.timestamp - response.requestTime.timestamp
            val body: APICustomSortResponse = if (response is DecryptedHttpResponse) {
                val decryptedBodyAsText = response.getDecryptedBodyAsText()
                try {
                    // Decoded with a Json that ignores unknown keys; the target type comes from
                    // the declared APICustomSortResponse.
                    Json{
                        ignoreUnknownKeys = true
                    }.decodeFromString(decryptedBodyAsText)
                } catch (e: Exception) {
                    // Rethrown with the type name and cause, then caught by the outer catch.
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to " +
                            APICustomSortResponse::class.simpleName + ": " + e.message,
                        e
                    )
                }
            } else {
                response.body()
            }
            success(
                SuccessResponse(
                    body,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    time,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun patchUpdateNoteSharedToMe(
        noteCardId: String,
        noteRequest: UpdateOrPushNoteRequest,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // For example "share/notecards/nc".
        val path = "share/notecards/" + noteCardId
        try {
            val bodyString = Json.encodeToString(UpdateOrPushNoteRequest.serializer(), noteRequest)
            // PATCH with a declared JSON content type and the JSON as a raw body.
            val response =
                patchMethod(path, block = {
                    contentType(ContentType.Application.Json)
                    setBody(bodyString)
                })
            val time = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted text is decoded with a lenient Json; other replies go through Ktor.
            val body: NoteCardStatusResponse = if (response is DecryptedHttpResponse) {
                val decryptedBodyAsText = response.getDecryptedBodyAsText()
                try {
                    Json{
                        ignoreUnknownKeys = true
                    }.decodeFromString(decryptedBodyAsText)
                } catch (e: Exception) {
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to " +
                            NoteCardStatusResponse::class.simpleName + ": " + e.message,
                        e
                    )
                }
            } else {
                response.body()
            }
            success(
                SuccessResponse(
                    body,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    time,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Note card network calls: sharing a note publicly and pushing a note,
    // with their response handling and error reporting.
    override suspend fun publicShareNote(
        notebookId: String,
        noteCardId: String,
        noteCardSharingRequest: NoteCardSharingRequest,
        success: suspend (success: SuccessResponse<NoteCardSharingResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit
    ) {
        // For example "notebooks/nb/notecards/nc/share".
        val path = "notebooks/$notebookId/notecards/$noteCardId/share"
        try {
            val jsonBody = Json.encodeToString(noteCardSharingRequest)
            // The JSON goes as a raw body, not as a multipart form.
            val response = postMethod(path, block = {
                setBody(jsonBody)
            })

            // Elapsed milliseconds for the round trip.
            val latency = response.responseTime.timestamp - response.requestTime.timestamp

            // Decrypted responses are parsed from their decrypted text, others through the regular body
            val responseData: NoteCardSharingResponse = response.getBodyDecrypted<NoteCardSharingResponse>()

            success(
                SuccessResponse(
                    response = responseData,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = latency,
                    isTransferCompleted = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }

    }

    override suspend fun pushNote(
        noteCardId: String, predictNotebook: Boolean,
        noteRequest: UpdateOrPushNoteRequest, attachment: String, success: suspend (success: SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // For example "notecards/nc/push".
        val path = "notecards/$noteCardId/push"
        try {
            val jsonBody = Json.encodeToString(noteRequest)
            // A PUT in which the JSON is the raw body, while predict_notebook and the attachment
            // text are query parameters, so the attachment's length adds to the URL.
            val response = putMethod(path, block = {
                setBody(jsonBody)
                parameter("predict_notebook", predictNotebook)
                parameter("attachment", attachment)
            })

            val latency = response.responseTime.timestamp - response.requestTime.timestamp

            // Decrypted responses are parsed from their decrypted text, others through the regular body
            val responseData: ZNNoteCard = response.getBodyDecrypted<ZNNoteCard>()

            success(
                SuccessResponse(
                    response = responseData,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = latency,
                    isTransferCompleted = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }

    }

    override suspend fun removeUserFromNoteSharedByCoOwner(
        noteCardId: String,
        emailIds: List<String>,
        sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = deleteMethod(
                endPoint = "share/notecards/$noteCardId/share/private/users",
                block = {
                    // names the users to remove and the kind of share
                    parameter("email_ids", emailIds.joinToString(","))
                    parameter("shared_type", sharedType)
                }
            )

            // Elapsed milliseconds for the round trip.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp

            // Decrypted text is decoded with an explicit serializer and a Json that ignores
            // unknown keys.
            val responseBody: UserListResponse = if (response is DecryptedHttpResponse) {
                val decryptedText = response.getDecryptedBodyAsText()
                try {
                    Json { ignoreUnknownKeys = true }.decodeFromString(
                        kotlinx.serialization.serializer<UserListResponse>(),
                        decryptedText
                    )
                } catch (e: Exception) {
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${UserListResponse::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                response.call.body<UserListResponse>()
            }

            success.invoke(
                SuccessResponse(
                    response = responseBody,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // The lambda only forwards to error, which has the same effect as passing error
            // directly.
            NetworkUtil.handleException(e) { error.invoke(it) }
        }
    }

    override suspend fun removeUserFromNoteSharedByMe(
        notebookId: String,
        noteCardId: String,
        emailIds: List<String>,
        sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // DELETE on "notebooks/nb/notecards/nc/share/private/users", with the users and share
            // type in the query.
            val response = deleteMethod(
                endPoint = "notebooks/$notebookId/notecards/$noteCardId/share/private/users",
                block = {
                    // names the users to remove and the kind of share
                    parameter("email_ids", emailIds.joinToString(","))
                    parameter("shared_type", sharedType)
                }
            )

            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp

            // Decoded the same way as in removeUserFromNoteSharedByCoOwner.
            val responseBody: UserListResponse = if (response is DecryptedHttpResponse) {
                val decryptedText = response.getDecryptedBodyAsText()
                try {
                    Json { ignoreUnknownKeys = true }.decodeFromString(
                        kotlinx.serialization.serializer<UserListResponse>(),
                        decryptedText
                    )
                } catch (e: Exception) {
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${UserListResponse::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                response.call.body<UserListResponse>()
            }

            success.invoke(
                SuccessResponse(
                    response = responseBody,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // The lambda only forwards to error.
            NetworkUtil.handleException(e) { error.invoke(it) }
        }
    }

    override suspend fun revertNote(
        notebookId: String,
        noteCardId: String,
        versionId: String,
        versionNoteRequest: VersionNoteRequest,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // For example "notebooks/nb/notecards/nc/versions/v1/revert".
            val path = "notebooks/$notebookId/notecards/$noteCardId/versions/$versionId/revert"
            
            // json is simply the default Json object under a local name.
            val json = Json
            val bodyString = json.encodeToString(VersionNoteRequest.serializer(), versionNoteRequest)

            // The JSON goes as a raw body.
            val response = postMethod(path) {
                setBody(bodyString)
            }
            
            val time = response.responseTime.timestamp - response.requestTime.timestamp
            
            // Decrypted replies go through getBodyDecrypted, others through body.
            val data: NoteCardStatusResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted()
            } else {
                response.body()
            }

            success(
                SuccessResponse(
                    data,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    time,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun revokeWriteLock(
        noteCardId: String,

        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // DELETE on the writelock path, releasing the lock taken by getWriteLock.
            val path = "share/notecards/$noteCardId/writelock"

            val response = deleteMethod(path) { }
            
            val time = response.responseTime.timestamp - response.requestTime.timestamp
            
            // The declared NetworkResponse type drives decoding in both branches.
            val data: NetworkResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted()
            } else {
                response.body()
            }

            success(
                SuccessResponse(
                    data,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    time,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Each call posts a request, decodes the reply, reports success, or hands failures to the error callback.
    override suspend fun saveOffLineSharedNote(
        noteCardId: String,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // For example "share/notecards/nc/saveoffline".
        val endpoint = "share/notecards/$noteCardId/saveoffline"
        try {
            // A POST with no body and no parameters.
            val response = postMethod(endpoint, block = {
            })
            val elapsed = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted responses are parsed from their decrypted text, others from the plain body
            val data = response.getBodyDecrypted<NoteCardStatusResponse>()
            success(
                SuccessResponse(
                    response = data,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = elapsed,
                    isTransferCompleted = true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun saveToWriter(
        notebookId: String,
        noteCardId: String,
        registrationId: String,
        success: suspend (SuccessResponse<WriterResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // A POST to the note card's writer export path under its notebook.
        val endpoint = "notebooks/$notebookId/notecards/$noteCardId/zohowriter"
        try {
            // registrationId is sent under the zoid query key.
            val response = postMethod(endpoint, block = {
                parameter("zoid", registrationId)
            })
            val elapsed = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted responses are parsed from their decrypted text, others from the plain body
            val data = response.getBodyDecrypted<WriterResponse>()
            success(
                SuccessResponse(
                    response = data,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = elapsed,
                    isTransferCompleted = true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Note card network calls: searching note cards and sharing a note card
    // with users, with response decoding and error handling.
    override suspend fun searchNotes(
        apiSearchRequest: SearchRequest,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // searchNotesRequest fills the query from the SearchRequest, and the body stays empty.
            val response: HttpResponse = getMethod(
                endPoint = "search/notecards",
                block = {
                    searchNotesRequest(apiSearchRequest)
                }
            )

            // The elapsed time is computed from these two timestamps in milliseconds.
            val requestTime = response.requestTime.timestamp
            val responseTime = response.responseTime.timestamp
            val timeTaken = (responseTime - requestTime)

            // ---- Decrypted body handling ----
            val parsed: NoteCardListResponse = response.getBodyDecrypted<NoteCardListResponse>()

            success(
                SuccessResponse(
                    parsed,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    timeTaken,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun shareNote(
        notebookId: String,
        noteCardId: String,
        sharedUserListRequest: ShareUserListRequest,
        isLocationUpdated: Boolean,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The builder assembles, for example, "notebooks/nb/notecards/nc/share/private/users".
        val url = StringBuilder()
        url.append("notebooks/")
        url.append(notebookId)
        url.append("/notecards/")
        url.append(noteCardId)

        url.append("/share/private/users")

        try {
            // Encoded with the explicit serializer of ShareUserListRequest.
            val requestJson = Json.encodeToString(ShareUserListRequest.serializer(), sharedUserListRequest)

            // isLocationUpdated goes into the query as "true" or "false", and the JSON goes as a
            // raw body.
            val response: HttpResponse = postMethod(
                endPoint = url.toString(),
                block = {
                    parameter("isLocationUpdated", isLocationUpdated)
                    setBody(requestJson)
                }
            )

            val requestTime = response.requestTime.timestamp
            val responseTime = response.responseTime.timestamp
            val timeTaken = (responseTime - requestTime)

            // ---- Decrypted body handling ----
            val parsed: UserListResponse = response.getBodyDecrypted<UserListResponse>()

            success(
                SuccessResponse(
                    parsed,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    timeTaken,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun shareNoteByCoOwner(
        noteCardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        try {
            // The co-owner adds users through the share path, for example
            // "share/notecards/nc/share/private/users".
            val url =
                "share/notecards/$noteCardId/share/private/users"
            // Encoded through the reified serializer with default settings.
            val body = Json.encodeToString(shareUserListRequest)
            val response = postMethod(url, block = {
                setBody(body)
            }) // response is @Decrypted if requires encryption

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
                    100,
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun shareNoteToOrgByCoOwner(
        noteCardId: String,
        orgShareModel: OrgShareModel,
        success: suspend (SuccessResponse<OrgShareModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        try {
            // For example "share/notecards/nc/share/org".
            val url =
                "share/notecards/$noteCardId/share/org"
            // The OrgShareModel is encoded and sent as a raw body, and the reply is decoded back
            // into an OrgShareModel.
            val body = Json.encodeToString(orgShareModel)
            val response = postMethod(url, block = {
                setBody(body)
            }) // response is @Decrypted if requires encryption

            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val data = response.getBodyDecrypted<OrgShareModel>()
            success(
                SuccessResponse(
                    data,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100,
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun shareNoteToOrgByMe(
        notebookId: String,
        noteCardId: String,
        orgShareModel: OrgShareModel,
        success: suspend (SuccessResponse<OrgShareModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // publicShareNote also posts to this same ".../share" path, but with a
        // NoteCardSharingRequest body.
        val url = "notebooks/$notebookId/notecards/$noteCardId/share"
        try {
            // Encoded with the explicit serializer of OrgShareModel.
            val body = Json.encodeToString(OrgShareModel.serializer(), orgShareModel)
            val response = postMethod(url) {
                setBody(body)
            }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted responses are parsed from their decrypted text, others through the client
            val data = response.getBodyDecrypted<OrgShareModel>()
            success.invoke(
                SuccessResponse(
                    response = data,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = responseTime,
                    true,
                    100
                ))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun trashNoteCards(
        notebookId: String,
        noteCardIds: List<String>,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The ids go in the query rather than the path, so one call trashes several note cards from
        // the same notebook.
        val url = "notebooks/$notebookId/notecards"
        try {
            // DELETE on the notebook's notecards collection, with the ids carried in the query.
            val response = deleteMethod(url) {
                // The note card ids are sent as one comma-joined ids query parameter.
                trashNoteCardsRequest(noteCardIds)
            }
            // Elapsed milliseconds for the round trip.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted responses are parsed from their decrypted text, others through the client
            val data = response.getBodyDecrypted<NoteCardListResponse>()
            success.invoke(
                SuccessResponse(
                    response = data,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = responseTime,
                    true,
                    100
                ))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun trashNoteSharedToMe(
        notebookId: String,
        ids: List<String>,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // DELETE on "share/notebooks/nb/notecards", with the ids joined by commas in the query.
        try {
            // Moves the given note cards of a notebook shared with this user to trash with a
            // single DELETE carrying the ids.
            val response = deleteMethod(
                endPoint = "share/notebooks/${notebookId}/notecards",
                block = {
                    trashNoteSharedToMeRequest(ids)
                }
            )
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // when on the response type picks decrypted decoding or Ktor's body conversion.
            val resBody = when (response) {
                is DecryptedHttpResponse -> response.getBodyDecrypted<NoteCardStatusResponse>()
                else -> response.body<NoteCardStatusResponse>()
            }
            success.invoke(
                SuccessResponse(
                    resBody,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (ex: Exception) {
            // The lambda only forwards the ErrorResponse to error.
            NetworkUtil.handleException(ex) {
                error.invoke(it)
            }
        }
    }

    override suspend fun unShareNoteSharedToMe(
        noteCardId: String,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // DELETE on "share/notecards/nc", with no parameters or body.
        try {
            // Removes the note card from the ones shared with this user.
            val response = deleteMethod(
                endPoint = "share/notecards/${noteCardId}",
                block = {
                    unShareNoteSharedToMeRequest()
                }
            )
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decoded as a NoteCardStatusResponse in either branch.
            val resBody = when (response) {
                is DecryptedHttpResponse -> response.getBodyDecrypted<NoteCardStatusResponse>()
                else -> response.body<NoteCardStatusResponse>()
            }
            success.invoke(
                SuccessResponse(
                    resBody,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (ex: Exception) {
            NetworkUtil.handleException(ex) {
                error.invoke(it)
            }
        }
    }

    override suspend fun updateNote(
        notebookId: String,
        noteCardId: String,
        attachment: String,
        noteRequest: UpdateOrPushNoteRequest,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // For example "notebooks/nb/notecards/nc".
        val url = "notebooks/$notebookId/notecards/$noteCardId"
        try {
            // Encoded with the explicit serializer of UpdateOrPushNoteRequest.
            val jsonString = Json.encodeToString(UpdateOrPushNoteRequest.serializer(), noteRequest)
            // A PUT carrying a multipart body, with the attachment part first and the JSONString
            // part second.
            val response = putMethod(
                endPoint = url,
                block = { updateNoteRequest(attachment, jsonString) }
            )
            val duration = response.responseTime.timestamp - response.requestTime.timestamp

            // Encrypted responses are decoded from their decrypted body text
            val data = when (response) {
                is DecryptedHttpResponse -> {
                    response.getBodyDecrypted<ZNNoteCard>()
                }

                else -> {
                    // Ktor converts the body; a null body fails the non-null cast and goes to
                    // error.
                    val typeInfo = typeInfo<ZNNoteCard>()
                    response.call.bodyNullable(typeInfo) as ZNNoteCard
                }
            }

            success.invoke(
                SuccessResponse<ZNNoteCard>(
                    data,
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

    override suspend fun updateNotePatch(
        notebookId: String,
        noteCardId: String,
        noteRequest: UpdateOrPushNoteRequest,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Same path as updateNote, but sent as PATCH with a single JSONString part and no
        // attachment.
        val url = "notebooks/$notebookId/notecards/$noteCardId"
        try {
            val jsonString = Json.encodeToString(UpdateOrPushNoteRequest.serializer(), noteRequest)
            // updateNotePatchRequest wraps the JSON as the only multipart part.
            val response = patchMethod(
                endPoint = url,
                block = { updateNotePatchRequest(jsonString) }
            )
            val duration = response.responseTime.timestamp - response.requestTime.timestamp

            // Encrypted responses are decoded from their decrypted body text
            val data = when (response) {
                is DecryptedHttpResponse -> {
                    response.getBodyDecrypted<NoteCardStatusResponse>()
                }
                else -> {
                    // A null body fails the cast and is reported through error.
                    val typeInfo = typeInfo<NoteCardStatusResponse>()
                    response.call.bodyNullable(typeInfo) as NoteCardStatusResponse
                }
            }

            success.invoke(
                SuccessResponse<NoteCardStatusResponse>(
                    data,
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

    override suspend fun updateNoteSharedByCoOwner(noteCardId: String, shareUserListRequest: ShareUserListRequest, success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        try {
            // For example "share/notecards/nc/share/private/users".
            val url = "share/notecards/${noteCardId}/share/private/users"
            val requestBodyJson: String = Json.encodeToString(shareUserListRequest)
            // A PUT with the JSON as a raw body.
            val response =  putMethod(url, block = { setBody(requestBodyJson) })


            // Elapsed milliseconds for the round trip.
            val responseTimeMs: Long = response.responseTime.timestamp - response.requestTime.timestamp

            // Decrypts the body first when the response is encrypted
            val decodedResponse: NoteCardStatusResponse =   response.getBodyDecrypted()
            val responseEntry: SuccessResponse<NoteCardStatusResponse> = SuccessResponse(
                    response = decodedResponse,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = responseTimeMs,
                    isTransferCompleted = true,
                    progress = 100
            )

            success(responseEntry)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun updateNoteSharedByMe(notebookId: String, noteCardId: String, shareUserListRequest: ShareUserListRequest, success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        try {
            // For example "notebooks/nb/notecards/nc/share/private/users".
            val url = "notebooks/${notebookId}/notecards/${noteCardId}/share/private/users"
            val requestBodyJson: String = Json.encodeToString(shareUserListRequest)
            // A PUT with the JSON as a raw body, as in the co-owner variant.
            val response =  putMethod(url, block = { setBody(requestBodyJson) })


            val responseTimeMs: Long = response.responseTime.timestamp - response.requestTime.timestamp

            // Decrypts the body first when the response is encrypted
            val decodedResponse: NoteCardStatusResponse =   response.getBodyDecrypted()
            val responseEntry: SuccessResponse<NoteCardStatusResponse> = SuccessResponse(
                    response = decodedResponse,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = responseTimeMs,
                    isTransferCompleted = true,
                    progress = 100
            )

            success(responseEntry)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

   

    override suspend fun updateNoteSharedToMe(
        noteCardId: String,
        noteRequest: UpdateOrPushNoteRequest,
        attachment: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // For example "share/notecards/nc".
        val urLString = "share/notecards/$noteCardId"
        try {
            // Encoded with the explicit serializer before the multipart body is built.
            val json = Json.encodeToString(UpdateOrPushNoteRequest.serializer(), noteRequest)
            // The note content travels as the attachment part of a multipart body, next to the
            // JSON part.
            val response = putMethod(urLString, block = { updateNoteSharedToMeRequest(json, attachment) })
            // Elapsed milliseconds for the round trip.
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Body is read from the decrypted text when the response was encrypted
            val finalResponse = SuccessResponse(
                response.getBodyDecrypted<ZNNoteCard>(),
                response.status.value,
                response.headers,
                response.contentType(),
                responseTime,
                true,
                100
            )

            success.invoke(finalResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }

    }

    override suspend fun updateNoteToOrgByMe(
        notebookId: String,
        noteCardId: String,
        orgShareModel: OrgShareModel,
        success: suspend (SuccessResponse<OrgShareModel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The share is created with POST in shareNoteToOrgByMe and updated here with PATCH, on the
        // same ".../share" path.
        val urLString = "notebooks/$notebookId/notecards/$noteCardId/share"
        try {
            val json = Json.encodeToString(OrgShareModel.serializer(), orgShareModel)
            // A PATCH with the JSON as a raw body.
            val response = patchMethod(
                endPoint = urLString,
                block = {
                    setBody(json)
                }
            )
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Body is read from the decrypted text when the response was encrypted
            val finalResponse = SuccessResponse(
                response.getBodyDecrypted<OrgShareModel>(),
                response.status.value,
                response.headers,
                response.contentType(),
                responseTime,
                true,
                100
            )
            success.invoke(finalResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun updatePublicShareLinkByCoOwner(
        noteCardId: String,
        noteCardSharingRequest: NoteCardSharingRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Encoded with the explicit serializer of NoteCardSharingRequest.
            val requestBody = Json.encodeToString(
                NoteCardSharingRequest.serializer(),
                noteCardSharingRequest
            )

            // A PATCH to a path built with plus, for example "share/notecards/nc/share/public".
            val networkResponse =
                patchMethod(
                    endPoint = "share/notecards/".plus(noteCardId).plus("/share/public")
                ) {
                    setBody(requestBody)
                }

            // Round-trip time of the request in milliseconds
            val responseTime =
                networkResponse.responseTime.timestamp - networkResponse.requestTime.timestamp
            // The reply is decoded as a NetworkResponse.
            val body = networkResponse.getBodyDecrypted<NetworkResponse>()

            success(
                SuccessResponse(
                    body,
                    networkResponse.status.value,
                    networkResponse.headers,
                    networkResponse.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    override suspend fun updateShareOptionsNote(
        noteCardId: String,
        notebookId: String,
        noteCardSharingRequest: NoteCardSharingRequest,
        success: suspend (SuccessResponse<NoteCardSharingResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // A PATCH to "notebooks/nb/notecards/nc/share". This function takes noteCardId before
            // notebookId, the reverse of the path order.
            val networkResponse =
                patchMethod(
                    endPoint = "notebooks/".plus(notebookId).plus("/notecards/").plus(noteCardId).plus("/share")
                ) {
                    // The request object itself is given to setBody, so turning it into bytes is
                    // left to the HttpClient's configured body conversion, unlike the calls that
                    // encode to a String first.
                    setBody(noteCardSharingRequest)
                }

            // Round-trip time of the request in milliseconds
            val responseTime =
                networkResponse.responseTime.timestamp - networkResponse.requestTime.timestamp
            val body = networkResponse.getBodyDecrypted<NoteCardSharingResponse>()

            success(
                SuccessResponse(
                    body,
                    networkResponse.status.value,
                    networkResponse.headers,
                    networkResponse.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
}
