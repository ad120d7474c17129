package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.repo.NoteCardNetworkRepository
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder

// Private helpers that fill in the request builders and form bodies for the note card endpoints.
internal class NoteCardNetworkImpl : BaseApiHelper(), NoteCardNetworkRepository {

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
        // The Parameters object built here is thrown away; only the side effect on requestBuilder
        // inside the lambda reaches the request.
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
        // The parametersBuilder argument is never written to; limit and offset go straight onto
        // the request URL as query parameters, so the Parameters.build result in the caller is
        // discarded.
        requestBuilder.parameter("limit", limit)
        requestBuilder.parameter("offset", offset)
    }

    private fun getWriteLockBody(jsonString: String, requestBuilder: HttpRequestBuilder) {
        requestBuilder.setBody(MultiPartFormDataContent(
            formData { getWriteLockForm(jsonString, this) }
        ))
    }

    private fun getWriteLockForm(
        jsonString: String,
        formBuilder: FormBuilder
    ) {
        // The write-lock body is a multipart form with a single JSONString part carrying the
        // caller's JSON unchanged.
        formBuilder.append("JSONString", jsonString)
    }

    private fun getWriteLockDetailsRequest(requestBuilder: HttpRequestBuilder) {

    }

    private fun mergeNoteBody(jsonString: String, requestBuilder: HttpRequestBuilder) {
        requestBuilder.setBody(MultiPartFormDataContent(
            formData { mergeNoteForm(jsonString, this) }
        ))
    }

    private fun mergeNoteForm(
        jsonString: String,
        formBuilder: FormBuilder
    ) {
        // The merge body uses the same single JSONString part layout as the other JSON-only
        // endpoints.
        formBuilder.append("JSONString", jsonString)
    }

    private fun moveNoteBody(jsonString: String, requestBuilder: HttpRequestBuilder) {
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
        // predict_notebook is a URL query parameter, not a form field, so it is sent alongside the
        // multipart body rather than inside it; false is still sent as "false".
        requestBuilder.parameter("predict_notebook", predictNotebook)

    }

    private fun pushNoteForm(
        jsonString: String,
        attachment: String,
        formBuilder: FormBuilder
    ) {
        // Each part carries its own Content-Type header: the JSON payload as text/json and the
        // attachment as text/xml, both passed as plain strings rather than files.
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
        // Emails are joined with commas into a single email_ids value, for example ["a@x", "b@y"]
        // becomes "a@x,b@y"; an empty list still sends email_ids with an empty value.
        requestBuilder.parameter("email_ids", emails.joinToString(","))
        // shared_type is added only when non-null, so callers pass null to leave it off the
        // request entirely.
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
        // Same encoding as the co-owner variant: one comma-joined email_ids value, and shared_type
        // only when it is non-null.
        requestBuilder.parameter("email_ids", emails.joinToString(","))
        sharedType?.let { requestBuilder.parameter("shared_type", sharedType) }
    }

    private fun revertNoteBody(
        jsonString: String,
        requestBuilder: HttpRequestBuilder
    ) {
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
        // Two text parts are sent in this order: JSONString, then filter, both without explicit
        // part headers.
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
        // limit and offset are set as query parameters on the request; the builder argument is not
        // used.
        requestBuilder.parameter("limit", limit)
        requestBuilder.parameter("offset", offset)
    }

    private fun getNoteDetailRequest(requestBuilder: HttpRequestBuilder) {
       // Every note detail request asks for smart_details; there is no way to disable it through
       // this helper.
       requestBuilder.parameter("smart_details", true)
    }

    private fun getNotesInCollectionRequest(
        limit: Int,
        offset: Int,
        sortColumn: String,
        requestBuilder: HttpRequestBuilder
    ) {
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
        // limit, offset and sort_column are always sent, with no check on range or on an empty
        // sort column.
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
        // favorite and reminder_resources are sent only when true, so false is expressed by
        // omitting the parameter rather than sending "false".
        if (favorite) {
            requestBuilder.parameter( "favorite", favorite )
        }
        if (reminderResources) {
            requestBuilder.parameter( "reminder_resources", reminderResources )
        }
        // An empty noteTypes string omits note_types; any non-empty value is passed through
        // unchanged.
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
        // Unlike the notebook variant, both flags are always sent here, including when false.
        requestBuilder.parameter("reminder_resources", reminderResources)
        requestBuilder.parameter("favorite", favorite)
        // note_types is skipped only when null; an empty string is still sent as an empty
        // note_types value.
        noteTypes?.let { requestBuilder.parameter("note_types", it) }
    }

    private fun getNotesSharedByMeRequest(
        limit: Int,
        offset: Int,
        sortColumn: String,
        requestBuilder: HttpRequestBuilder
    ) {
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
        requestBuilder.parameter("sort_column", sortColumn )
    }

    private fun getNotesSharedToMeRequest(limit: Int, offset: Int, requestBuilder: HttpRequestBuilder) {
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
        // include_share is always true for this request and cannot be turned off by the caller.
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
        // All six values are always sent, including false booleans, so the server always receives
        // explicit save_state and prefetch flags.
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
}
