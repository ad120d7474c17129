package com.zoho.notebook_api_kit.network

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

// Builders for the request bodies and query parameters of the collection calls.
class CollectionNetworkImpl(httpClient: HttpClient, znApiConfig: ZNApiConfig) :
    BaseApiHelper(znApiConfig, httpClient),  CollectionNetworkRepository {

    private fun getAllCollectionsBody(
        limit: Int, sortColumn: String, viewType: String, saveState: Boolean,
        offset: Int, smartDetails: Boolean, includeShareDetails: Boolean,
        request:HttpRequestBuilder
    ){
        parameters {
            getAllCollectionsParams(request,limit, sortColumn, viewType, saveState, offset, smartDetails, includeShareDetails,this)
        }
    }

    private fun getAllCollectionsParams(
        request:HttpRequestBuilder,
        limit: Int, sortColumn: String, viewType: String, saveState: Boolean,
        offset: Int, smartDetails: Boolean, includeShareDetails: Boolean, paramBuilder: ParametersBuilder
    ){
        // Every value here is always appended, with no defaults or omissions. Booleans go out as
        // "true"/"false" and numbers in decimal, for example limit 20 gives limit=20.
        request.parameter("limit", limit)
        request.parameter("sort_column", sortColumn)
        request.parameter("view_type", viewType)
        request.parameter("save_state", saveState)
        request.parameter("offset", offset)
        request.parameter("smart_details", smartDetails)
        request.parameter("include_share", includeShareDetails)
    }

    private fun createCollectionInsideNotebookBody(jsonString: String,request:HttpRequestBuilder){
        // The JSON goes out as one multipart form field named JSONString rather than as a raw JSON
        // body. The string is sent exactly as given, with no validation, so an empty string still
        // produces the field.
        request.setBody(MultiPartFormDataContent(formData {
            createCollectionInsideNotebookForm(jsonString,this)
        }))
    }

    private fun createCollectionInsideNotebookForm(
        jsonString: String,
        formBuilder: FormBuilder
    ){
        formBuilder.append("JSONString", jsonString)
    }

    private fun createCollectionInsideNoteGroupBody(jsonString: String,request:HttpRequestBuilder){
        request.setBody(MultiPartFormDataContent(formData {
            createCollectionInsideNoteGroupForm(jsonString,this)
        }))
    }

    private fun createCollectionInsideNoteGroupForm(
        jsonString: String,
        formBuilder: FormBuilder
    ){
        formBuilder.append("JSONString", jsonString)
    }

    private fun deleteCollectionBody(
        statusChangedTime: Long,
        request: HttpRequestBuilder
    ){
        // The time is sent as a plain Long query value, with no unit or format conversion here.
        request.parameter("status_changed_time", statusChangedTime)
    }

    /**
     * This call needs no query parameters or body. The builder leaves the request unchanged.
     */
    private fun getCollectionDetailBody(
        request: HttpRequestBuilder
    ){

    }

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

    private fun getNotesInsideCollectionSharedToMeParams(
        request:HttpRequestBuilder,
        limit: Int, offset: Int, sortBy: String, isFavorite: Boolean,
        hasReminder: Boolean, noteCardTypes: String, resourceTypes: String, offlineNoteCard: Boolean,
        paramBuilder: ParametersBuilder
    ){
        request.parameter("limit", limit)
        request.parameter("offset", offset)
        // The sort key goes out under sort_column, the same query name the all-collections call
        // uses, even though the argument here is called sortBy.
        request.parameter("sort_column", sortBy)
        // Flags are sent only when true, so a false value leaves the parameter out of the query
        // instead of sending "false".
        if (isFavorite) request.parameter("favorite", true)
        if (hasReminder) request.parameter(
            "reminder_resources", true
        )
        // An empty string means no filter, and the parameter is left out. Any non-empty value,
        // even blank spaces, is sent as given.
        if (noteCardTypes.isNotEmpty()) request.parameter(
            "note_types", noteCardTypes
        )
        if (resourceTypes.isNotEmpty()) request.parameter(
            "resource_type", resourceTypes
        )
        if (offlineNoteCard) request.parameter("offline_notecards", true)
    }

    /**
     * No extra parameters are needed. The request is sent as built by the caller.
     */
    private fun getShareDetailsOfCollectionSharedToMeBody(
        request: HttpRequestBuilder
    ){

    }

    private fun getSharedNoteGroupDetailBody(shareCreate: Boolean,
                                             request:HttpRequestBuilder,
                                             ){
        parameters {
            getSharedNoteGroupDetailParams(shareCreate,request,this)
        }
    }

    private fun getSharedNoteGroupDetailParams(shareCreate: Boolean,
                                               request:HttpRequestBuilder,
                                               paramBuilder: ParametersBuilder
    ){
        // share_create is added only when true. A false value sends nothing, which is not the same
        // as sending false.
        if(shareCreate){
            request.parameter("share_create", shareCreate)
        }
    }

    /**
     * This call sends nothing beyond what the caller already set on the request.
     */
    private fun getUsersFromCollectionSharedByMeBody(
        request: HttpRequestBuilder
    ){

    }

    /**
     * This call sends nothing beyond what the caller already set on the request.
     */
    private fun getUsersFromCollectionSharedToMeBody(
        request: HttpRequestBuilder
    ){

    }

    private fun removeNoteCardsFromCollectionBody(jsonString: String,request:HttpRequestBuilder){
        // The same single JSONString form field as the other multipart calls.
        request.setBody(MultiPartFormDataContent(formData {
            removeNoteCardsFromCollectionForm(jsonString,this)
        }))
    }

    private fun removeNoteCardsFromCollectionForm(
        jsonString: String,
        formBuilder: FormBuilder
    ){
        formBuilder.append("JSONString", jsonString)
    }

    private fun removeUsersFromCollectionByCoOwnerBody(
        emailIds: String, sharedType: String?,
        request:HttpRequestBuilder,
    ){
        parameters {
            removeUsersFromCollectionByCoOwnerParams(request,emailIds, sharedType,this)
        }
    }

    private fun removeUsersFromCollectionByCoOwnerParams(
        request: HttpRequestBuilder,
        emailIds: String, sharedType: String?,
        paramBuilder: ParametersBuilder
    ){
        // email_ids is always sent, even when it is empty.
        request.parameter("email_ids", emailIds)
        // A null sharedType leaves shared_type out of the query, while an empty string is still
        // sent as an empty value.
        sharedType?.let {
            request.parameter("shared_type", sharedType)
        }
    }

    private fun removeUsersFromCollectionSharedByMeBody(
        emailIds: String, sharedType: String?,
        request: HttpRequestBuilder
    ){
        parameters {
            removeUsersFromCollectionSharedByMeParams(request,emailIds, sharedType,this)
        }
    }

    private fun removeUsersFromCollectionSharedByMeParams(
        request: HttpRequestBuilder,
        emailIds: String, sharedType: String?,
        paramBuilder: ParametersBuilder
    ){
        request.parameter("email_ids", emailIds)
        // Null omits shared_type. Any non-null value, including an empty one, is appended.
        sharedType?.let {
            request.parameter("shared_type", sharedType)
        }
    }

    private fun shareCollectionBody(jsonString: String,request:HttpRequestBuilder){
        // The same single JSONString form field as the other multipart calls.
        request.setBody(MultiPartFormDataContent(formData {
            shareCollectionForm(jsonString,this)
        }))
    }

    private fun shareCollectionForm(
        jsonString: String,
        formBuilder: FormBuilder
    ){
        formBuilder.append("JSONString", jsonString)
    }

    private fun shareCollectionByCoOwnerBody(jsonString: String,request:HttpRequestBuilder){
        // The same single JSONString form field as the other multipart calls.
        request.setBody(MultiPartFormDataContent(formData {
            shareCollectionByCoOwnerForm(jsonString, this)
        }))
    }

    private fun shareCollectionByCoOwnerForm(
        jsonString: String,
        formBuilder: FormBuilder
    ){
        formBuilder.append("JSONString", jsonString)
    }

    private fun trashCollectionSharedToMeBody(ids: String,request: HttpRequestBuilder){
        // ids is one pre-joined string and is sent as a single value. Any separator inside it is
        // passed through unchanged.
        request.parameter("ids", ids)
    }

    private fun trashNoteCardInCollectionShareToMeBody(ids: String,request: HttpRequestBuilder){
        // ids is sent unchanged as a single query value. Splitting or joining is left to the
        // caller.
        request.parameter("ids", ids)
    }

    /**
     * This call adds nothing to the request.
     */
    private fun unShareCollectionSharedToMeBody(
        request: HttpRequestBuilder
    ){

    }

    private fun updateCollectionBody(jsonString: String,request:HttpRequestBuilder){
        // The same single JSONString form field as the other multipart calls.
        request.setBody(MultiPartFormDataContent(formData {
            updateCollectionForm(jsonString,this)
        }))
    }

    private fun updateCollectionForm(
        jsonString: String,
        formBuilder: FormBuilder
    ){
        formBuilder.append("JSONString", jsonString)
    }

    private fun updateCollectionByCoOwnerBody(jsonString: String,request:HttpRequestBuilder){
        // The same single JSONString form field as the other multipart calls.
        request.setBody(MultiPartFormDataContent(formData {
            updateCollectionByCoOwnerForm(jsonString, this)
        }))
    }

    private fun updateCollectionByCoOwnerForm(
        jsonString: String,
        formBuilder: FormBuilder
    ){
        formBuilder.append("JSONString", jsonString)
    }
}
