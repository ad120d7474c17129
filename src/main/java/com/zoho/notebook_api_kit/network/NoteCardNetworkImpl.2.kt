package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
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

/**
 * Every request builder below sits in the companion object and only fills in a builder that the
 * caller has already created. The HTTP method, URL and sending are decided elsewhere, so these
 * helpers must not set them.
 */
internal class NoteCardNetworkImpl(httpClient: HttpClient, znApiConfig: ZNApiConfig) : BaseApiHelper(znApiConfig, httpClient) , NoteCardNetworkRepository {

    companion object {
        private fun downloadNoteRequest(remoteId: String, getMethod: HttpRequestBuilder) {
            // The builder is passed explicitly, so the apply receiver adds nothing. Parameters
            // land on getMethod either way.
            getMethod.apply { downloadNoteParams(remoteId, getMethod) }
        }

        // The password parameter is only sent when one is given.
        private fun downloadNoteParams(remoteId: String, builder: HttpRequestBuilder) {
            builder.apply {
                // An empty remoteId adds nothing to the request, so the empty string acts as "no
                // password".
                if(remoteId.isNotEmpty()) {
                    parameter("password",remoteId)
                }
            }
        }

        private fun downloadNoteFromVersionRequest(getMethod: HttpRequestBuilder) {
            // This helper leaves the builder unchanged. The request relies entirely on the URL and
            // method that the caller sets.
            getMethod.apply { }
        }

        private fun downloadNoteSharedToMeRequest(getMethod: HttpRequestBuilder) {
            getMethod.apply { }
        }

        private fun deleteNoteRequest(timestamp: Long, deleteMethod: HttpRequestBuilder) {
            // The timestamp is sent as a plain decimal Long in the query string, for example
            // status_changed_time=1700000000000. The unit is whatever the caller supplies.
            deleteMethod.parameter("status_changed_time",timestamp)
        }

        private fun getAllNotesRequest(
            limit: Int, sortOrder: String, viewType: String, saveState: Boolean, offset: Int,
            isSmartInterested: Boolean, shouldIncludeShareDetails: Boolean, getMethod: HttpRequestBuilder
        ) {
            getMethod.apply { getAllNotesParams(getMethod, limit, sortOrder, viewType, saveState, offset, isSmartInterested, shouldIncludeShareDetails) }
        }

        private fun getAllNotesParams(
            builder: HttpRequestBuilder,limit: Int,sortOrder: String,viewType: String,saveState: Boolean,
            offset: Int,isSmartInterested: Boolean,shouldIncludeShareDetails: Boolean
        ) {
            builder.apply {
                // limit and offset go out as given, with no range check. A zero or negative value
                // reaches the server unchanged.
                parameter("limit", limit)
                parameter("sort_column", sortOrder)
                parameter("view_type", viewType)
                // Boolean values are sent as their text form, so save_state arrives as "true" or
                // "false".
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
                // share_create is left off when toTransfer is false, not sent as false.
                // include_download_url is always sent, even when false.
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
            getMethod.apply { getAllFavoriteNotesParams(getMethod, limit, sortOrder, viewType, offset) }
        }

        private fun getAllFavoriteNotesParams(
            builder: HttpRequestBuilder, limit: Int, sortOrder: String, viewType: String, offset: Int
        ) {
            builder.apply {
                parameter("limit", limit)
                parameter("sort_column", sortOrder)
                parameter("view_type", viewType)
                // Favorite listing fixes save_state, smart_details and favorite to true, so
                // callers can pass only paging, sort and view values.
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
                parameter("shared", isShared)
            }
        }

        private fun getNoteActivitiesRequest(limit: Int, offset: Int, getMethod: HttpRequestBuilder) {
            getMethod.apply {
                getNoteActivitiesParams(getMethod, limit, offset)
                // Accept is appended rather than set, so a value added earlier by the caller stays
                // and the request carries both.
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
            // This matches the Accept value used for the owner's activity listing, so both
            // activity calls negotiate the same way.
            headers.apply { append(HttpHeaders.Accept, "*/*") }
        }

        private fun createNoteRequest(
            resourceId :String,resourceData: String,isVersioning: Boolean,postMethod: HttpRequestBuilder
        ) {
            // A new multipart body is built on every call, and setBody replaces any body already
            // on the builder.
            postMethod.apply { setBody(MultiPartFormDataContent(formData { createNoteForm(resourceId,resourceData,isVersioning,this) })) }
        }

        private fun createNoteForm(resourceId :String,resourceData: String,isVersioning: Boolean,formBuilder: FormBuilder){
            formBuilder.apply {
                // Parts go out in the order they are appended. The attachment part comes before
                // JSONString here and in the shared-to-me create forms.
                append("attachment",resourceId, headers = Headers.build { append(
                    HttpHeaders.ContentType, "text/xml") })
                // The JSON part is labelled "text/json" so the server can tell it apart from the
                // "text/xml" attachment part in the same body.
                append("JSONString",resourceData, headers = Headers.build { append(
                    HttpHeaders.ContentType, "text/json") })
                append(isVersioning, headers = Headers.build { append(HttpHeaders.ContentType, "text/xml") })
            }
        }

        private fun commitNoteRequest(
            commitOption: String,metaData: String,postMethod: HttpRequestBuilder
        ) {
            postMethod.apply { setBody(MultiPartFormDataContent(formData { commitNoteForm(commitOption,metaData,this) })) }
        }

        private fun commitNoteForm(commitOption: String,metaData: String,formBuilder: FormBuilder){
            formBuilder.apply {
                // For commit the order is reversed, with JSONString first and attachment second.
                // The commitShare and updateNoteSharedToMe forms use the same reversed order.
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
            postMethod.apply { setBody(MultiPartFormDataContent(formData { updateNoteSharedToMeForm(url, resourceId, this) })) }
        }

        private fun createNoteInsideNoteBookSharedToMeRequest(
            resourceId: String, requestString: String, isAttachment: Boolean, postMethod: HttpRequestBuilder
        ) {
            postMethod.apply { setBody(MultiPartFormDataContent(formData { createNoteInsideNoteBookSharedToMeForm(resourceId, requestString, isAttachment, this) })) }
        }

        private fun createNoteInsideNoteBookSharedToMeForm(resourceId: String, requestString: String, isAttachment: Boolean, formBuilder: FormBuilder){
            formBuilder.apply {
                append("attachment",resourceId, headers = Headers.build { append(
                    HttpHeaders.ContentType, "text/xml") })
                append("JSONString",requestString, headers = Headers.build { append(
                    HttpHeaders.ContentType, "text/json") })
                append(isAttachment, headers = Headers.build { append(HttpHeaders.ContentType, "text/xml") })
            }
        }

        private fun createNoteInsideCollectionSharedToMeRequest(
            resourceId: String, requestString: String, isAttachment: Boolean, postMethod: HttpRequestBuilder
        ) {
            postMethod.apply { setBody(MultiPartFormDataContent(formData { createNoteInsideCollectionSharedToMeForm(resourceId, requestString, isAttachment, this) })) }
        }

        private fun createNoteInsideCollectionSharedToMeForm(resourceId: String, requestString: String, isAttachment: Boolean, formBuilder: FormBuilder){
            formBuilder.apply {
                // Unlike the notebook variant, these parts carry no explicit Content-Type header,
                // so each part uses the library default for a string value.
                append("attachment",resourceId)
                append("JSONString",requestString)
                // Headers.Empty gives this part no extra headers at all.
                append(isAttachment, Headers.Empty)
            }
        }

        private fun createSharedResourceMindMapRequest(postMethod: HttpRequestBuilder) {
            postMethod.apply { }
        }

        private fun createResourceMindMapRequest(postMethod: HttpRequestBuilder) {
            postMethod.apply { }
        }

        private fun patchUpdateNoteSharedToMeRequest(url: String, postMethod: HttpRequestBuilder) {
            postMethod.apply { setBody(MultiPartFormDataContent(formData { patchUpdateNoteSharedToMeForm(url, this) })) }
        }

        private fun patchUpdateNoteSharedToMeForm(url: String, formBuilder: FormBuilder){
            formBuilder.apply {
                // The url argument is sent as the JSONString part. The parameter name does not
                // describe what the server receives.
                append("JSONString",url)
            }
        }

        private fun createPublicShareLinkByCoOwnerRequest(
            requestString: String,
            postMethod: HttpRequestBuilder
        ) {
            postMethod.apply { setBody(MultiPartFormDataContent(formData { createPublicShareLinkByCoOwnerForm(requestString, this) })) }
        }

        private fun createPublicShareLinkByCoOwnerForm(requestString: String, formBuilder: FormBuilder){
            formBuilder.apply {
                // This form has a single JSONString part and no explicit content type. copyNote
                // and copyNoteSharedToMe build the same shape.
                append("JSONString",requestString)
            }
        }

        private fun deletePublicShareLinkByCoOwnerRequest(postMethod: HttpRequestBuilder) {
            // No body or parameters are added, so the request carries only what the caller has
            // already put on the builder.
            postMethod.apply { }
        }

        private fun deleteShareOptionsNoteRequest(deleteMethod: HttpRequestBuilder) {
            deleteMethod.apply { }
        }

        private fun deleteOrgShareRequest(postMethod: HttpRequestBuilder) {
            postMethod.apply { }
        }

        private fun copyNoteRequest(requestString: String, postMethod: HttpRequestBuilder) {
            postMethod.apply { setBody(MultiPartFormDataContent(formData { copyNoteForm(requestString, this) })) }
        }

        private fun copyNoteForm(requestString: String, formBuilder: FormBuilder){
            formBuilder.apply {
                append("JSONString",requestString)
            }
        }

        private fun copyNoteSharedToMeRequest(requestString: String, postMethod: HttpRequestBuilder) {
            postMethod.apply { setBody(MultiPartFormDataContent(formData {copyNoteSharedToMeForm(requestString, this)})) }
        }

        private fun copyNoteSharedToMeForm(requestString: String, formBuilder: FormBuilder){
            formBuilder.apply {
                append("JSONString",requestString)
            }
        }

        private fun commitShareNoteRequest(resourceId: String,commitData: String,postMethod: HttpRequestBuilder) {
            postMethod.apply { setBody(MultiPartFormDataContent(formData { commitShareNoteForm(resourceId,commitData,this) })) }
        }

        private fun commitShareNoteForm(resourceId: String,commitData: String,formBuilder: FormBuilder){
            formBuilder.apply {
                // resourceId fills the JSONString part and commitData fills the attachment part,
                // so the caller must pass JSON text first and XML text second.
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
            formBuilder.apply {
                // url becomes the JSON part and resourceId the XML attachment. Swapping the
                // arguments would send each value under the wrong content type.
                append("JSONString",url, headers = Headers.build { append(
                    HttpHeaders.ContentType, "text/json") })
                append("attachment",resourceId, headers = Headers.build { append(
                    HttpHeaders.ContentType, "text/xml") })
            }
        }

    }
}
