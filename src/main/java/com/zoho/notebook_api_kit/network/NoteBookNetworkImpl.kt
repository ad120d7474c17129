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

/**
 * Network implementation for notebook API calls. The private helpers build request bodies,
 * form data and query parameters for these calls.
 */
class NoteBookNetworkImpl(
    httpClient: HttpClient,
    znApiConfig: ZNApiConfig
) : BaseApiHelper(znApiConfig,httpClient), NoteBookNetworkRepository {

    private fun HttpRequestBuilder.createNotebookRequest(uid: String) {
        setBody(MultiPartFormDataContent(
        formData{
            // The uid goes in the multipart field named JSONString as given; no JSON encoding is
            // applied here.
            append("JSONString", uid)
        }))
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
    // Same pattern: the lambda writes to the request, not to the builder, so the returned
    // Parameters carries nothing.
    return Parameters.build {
        request.parameter("limit", limit)
        request.parameter("view_type",viewType)
        request.parameter("save_state",saveState)
        request.parameter("offset",offset)
    }
}

private fun HttpRequestBuilder.getNotebooksRequest(
    limit: Int,
    viewType: String,
    saveState: Boolean,
    offset: Int
)    {getNotebooksParameters(this, limit, viewType,saveState,offset)}


private fun getNotebooksSortedParameters(
    request: HttpRequestBuilder,
    limit: Int,
    viewType: String,
    sortColumn: String,
    saveState: Boolean,
    offset: Int
): Parameters {
    // The Parameters built here stays empty; all five values land on the request's URL through
    // parameter(), so callers must not rely on the returned object.
    return Parameters.build {
        request.parameter("limit", limit)
        request.parameter("sort_column",sortColumn)
        request.parameter("view_type",viewType)
        request.parameter("save_state",saveState)
        request.parameter("offset",offset)
    }
}

private fun HttpRequestBuilder.getNotebooksSortedRequest(
    limit: Int,
    viewType: String,
    sortColumn: String,
    saveState: Boolean,
    offset: Int
)    {getNotebooksSortedParameters(this, limit, viewType,sortColumn,saveState,offset)}





/**
 * These builders add nothing, so those requests go out with only what the caller sets on them.
 */
private fun HttpRequestBuilder.getNotebookInfoRequest() {}





private fun HttpRequestBuilder.getUsersFromNoteBookSharedByMeRequest() {}

private fun HttpRequestBuilder.getUsersFromNotebookSharedByMeRequest() {}

private fun HttpRequestBuilder.getUsersFromNotebookSharedToMeRequest() {}


private fun HttpRequestBuilder.getSharedDetailOfNotebookSharedToMeRequest() {}

private fun HttpRequestBuilder.deleteNotebooksRequest() {}

private fun HttpRequestBuilder.deleteNotebookRequest(statusChangedTime: Long) {
    // The timestamp is sent as its plain decimal Long value.
    parameter("status_changed_time", statusChangedTime)
}

private fun HttpRequestBuilder.removeUsersFromNotebookSharedByMeRequest(updateEmailIds: List<String>, sharedType: String?) {
    // An empty list still sends email_ids as an empty string, since joinToString on no items
    // yields "" and parameter() only skips null values.
    val emailIdsString = updateEmailIds.joinToString(",")
    parameter("email_ids", emailIdsString)
    // shared_type is omitted entirely when null rather than sent empty.
    sharedType?.let { parameter("shared_type", it) }
}

private fun HttpRequestBuilder.removeUserFromNotebookByCoOwnerRequest(emailIds: List<String>, sharedType: String?)
   {removeUserFromNotebookByCoOwnerRequestParameters(this, emailIds, sharedType)}

private fun removeUserFromNotebookByCoOwnerRequestParameters(
    request: HttpRequestBuilder,
    emailIds: List<String>,
    sharedType: String?
): Parameters {
    return Parameters.build {
        val emailIdsString = emailIds.joinToString(",")
        request.parameter("email_ids",emailIdsString)
        sharedType?.let { request.parameter("shared_type",it) }
    }
}

private fun HttpRequestBuilder.removeUserFromPrivateSharedNotebookRequest(emailIds: List<String>, sharedType: String?)
    {removeUserFromPrivateSharedNotebookRequestParameters(this, emailIds, sharedType)}

private fun removeUserFromPrivateSharedNotebookRequestParameters(
    request: HttpRequestBuilder,
    emailIds: List<String>,
    sharedType: String?
): Parameters {
    return Parameters.build {
        val emailIdsString = emailIds.joinToString(",")
        request.parameter("email_ids",emailIdsString)
        sharedType?.let { request.parameter("shared_type",it) }
    }
}

private fun HttpRequestBuilder.getPrivateSharedNotebookSyncEventsRequest(uid: String) {
     // Same multipart shape as createNotebookRequest, with the uid in the JSONString field.
     setBody(MultiPartFormDataContent(
        formData {
            append("JSONString", uid)
        }))
}

private fun HttpRequestBuilder.searchRequest(request: SearchRequest) {
    searchRequestParameters(this, request)
}

private fun searchRequestParameters(request: HttpRequestBuilder, searchRequest: SearchRequest): Parameters {
    return Parameters.build {
        // Any search field that is null is dropped from the query by parameter(), so only set
        // values are sent.
        request.parameter("query", searchRequest.query)
        request.parameter("limit", searchRequest.limit)
        request.parameter("highlight", searchRequest.highlight)
        request.parameter("include_share", searchRequest.includeShare)
        request.parameter("include_share_search", searchRequest.includeShareSearch)
        request.parameter("include_notebooks", searchRequest.includeNotebooks)
        request.parameter("include_noteboards", searchRequest.includeNoteBoards)
        request.parameter("include_notecard_count", searchRequest.includeNoteCardCount)
        request.parameter("include_whiteboards", searchRequest.includeWhiteBoards)
        request.parameter("include_collections", searchRequest.includeCollections)
    }
}

private fun HttpRequestBuilder.getDetailOfNotebookSharedToMeRequest( createdTimeMS: Boolean)     {getDetailOfNotebookSharedToMeRequestParameters(this, createdTimeMS)}

private fun getDetailOfNotebookSharedToMeRequestParameters(
    request: HttpRequestBuilder,
    createdTimeMS: Boolean
): Parameters {
    return Parameters.build {
        // share_create is sent only when true, so false and an absent flag reach the server the
        // same way.
        if (createdTimeMS) {
            request.parameter("share_create",createdTimeMS)
        }
    }
}
