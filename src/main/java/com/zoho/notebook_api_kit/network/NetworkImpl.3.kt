package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.data_classes.FeedbackAttachment
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.repo.NetworkRepository
import com.zoho.notebook_api_kit.response.AppSearchModel
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder

/**
 * Each private *Block function fills in one request's query parameters or multipart body on the
 * HttpRequestBuilder it is given; the empty ones leave that request unchanged.
 */
class NetworkImpl : BaseApiHelper(), NetworkRepository {

    private fun getSharedTranscriptBlock(requestBlock: HttpRequestBuilder) {
    }

    private fun getSyncCheckBlock(requestBlock: HttpRequestBuilder) {

    }

    private fun getSyncItemsBlock(param: String, requestBlock: HttpRequestBuilder) {
        requestBlock.setBody(MultiPartFormDataContent(formData {
            getSyncItemsFormBlock(param,this)
        }))
    }

    private fun getSyncItemsFormBlock(param: String, formBlock: FormBuilder) {
        // The server reads the request JSON from the multipart field "JSONString". The string is
        // passed through unchanged, and the other form blocks below use the same field.
        formBlock.append("JSONString", param)
    }

    private fun getSyncStateBlock(param: String, requestBlock: HttpRequestBuilder) {
        // registration_id goes in the query string, not in the body.
        requestBlock.parameter("registration_id", param)
    }

    private fun getTranscriptBlock(requestBlock: HttpRequestBuilder) {
    }

    private fun getTrashParametersBlock(limit: Int, offset: Int, smartDetails: Boolean, parameters: ParametersBuilder, requestBlock: HttpRequestBuilder) {
        requestBlock.parameter("limit",limit)
        requestBlock.parameter("offset",offset)
        // smart_details is always sent, as "true" or "false".
        requestBlock.parameter("smart_details",smartDetails)
    }

    private fun getTrashStorageBlock(requestBlock: HttpRequestBuilder) {
    }

    private fun getUserForIdBlock(param: String, requestBlock: HttpRequestBuilder) {
        // The id is sent as the query parameter "resourceid", written as one word.
        requestBlock.parameter("resourceid",param)
    }

    private fun getWMSDomainBlock(requestBlock: HttpRequestBuilder) {
    }

    private fun initSmartTranscriptBlock(param: String, requestBlock: HttpRequestBuilder) {
        requestBlock.setBody(MultiPartFormDataContent(formData {
            initSmartTranscriptFormBlock(param,this)
        }))
    }

    private fun initSmartTranscriptFormBlock(param: String, formBlock: FormBuilder) {
        formBlock.append("JSONString",param)
    }

    private fun initTranscriptBlock(param: String, requestBlock: HttpRequestBuilder) {
        requestBlock.setBody(MultiPartFormDataContent(formData {
            initTranscriptFormBlock(param,this)
        }))
    }

    private fun initTranscriptFormBlock(param: String, formBlock: FormBuilder) {
        formBlock.append("JSONString",param)
    }

    private fun migrateOfflineClientBlock(param: String, requestBlock: HttpRequestBuilder) {
        // The migration filter is passed as a raw query value.
        requestBlock.parameter("filter",param)
    }

    private fun moveFromTrashBlock(param: String, requestBlock: HttpRequestBuilder) {
        requestBlock.setBody(MultiPartFormDataContent(formData {
            moveFromTrashFormBlock(param,this)
        }))
    }

    private fun moveFromTrashFormBlock(param: String, formBlock: FormBuilder) {
        formBlock.append("JSONString",param)
    }

    private fun registerDeviceBlock(param: String, requestBlock: HttpRequestBuilder) {
        requestBlock.setBody(MultiPartFormDataContent(formData {
            registerDeviceFormBlock(param,this)
        }))
    }

    private fun registerDeviceFormBlock(param: String, formBlock: FormBuilder) {
        formBlock.append("JSONString",param)
    }

    private fun registerGuestDeviceBlock(param: String, requestBlock: HttpRequestBuilder) {
        requestBlock.setBody(MultiPartFormDataContent(formData {
            registerGuestDeviceFormBlock(param,this)
        }))
    }

    private fun registerGuestDeviceFormBlock(param: String, formBlock: FormBuilder) {
        formBlock.append("JSONString",param)
    }

    private fun registerSyncBlock(param: String, requestBlock: HttpRequestBuilder) {
        requestBlock.setBody(MultiPartFormDataContent(formData {
            registerSyncFormBlock(param,this)
        }))
    }

    private fun registerSyncFormBlock(param: String, formBlock: FormBuilder) {
        formBlock.append("JSONString",param)
    }

    private fun restoreFromTrashBlock(
        param: String,
        requestBlock: HttpRequestBuilder
    ) {
        requestBlock.contentType(ContentType.Application.Json)
        requestBlock.setBody(
            MultiPartFormDataContent(
                formData {
                    restoreFromTrashFormBlock(param, this)
                }
            )
        )
    }

    private fun restoreFromTrashFormBlock(param: String, formBlock: FormBuilder) {
        formBlock.append("JSONString",param)
    }

    private fun saveSharedToWriterBlock(requestBlock: HttpRequestBuilder) {
    }

    private fun saveToWriterBlock(requestBlock: HttpRequestBuilder) {
    }

    private fun searchBlock(
        param: AppSearchModel,
        limit: Int,
        requestBlock: HttpRequestBuilder,
    ) {
        // The search options are set directly on the request; the built Parameters are not used
        Parameters.build {
            searchParametersBlock(param, requestBlock, limit, this)
        }
    }

    private fun searchParametersBlock(
        param: AppSearchModel,
        requestBlock: HttpRequestBuilder,
        limit: Int,
        parameters: ParametersBuilder
    ) {
        if (param.includeShared != null) {
            requestBlock.parameter("include_share", param.includeShared)
        }
        // only_shared and favorite are sent only when true; false is treated the same as absent.
        if (param.onlyShared != null && param.onlyShared == true) {
            requestBlock.parameter("only_shared", param.onlyShared)
        }
        if (param.noteTypes != null) {
            requestBlock.parameter("note_types", param.noteTypes)
        }
        if (param.favorite != null && param.favorite == true) {
            requestBlock.parameter("favorite", param.favorite)
        }
        if (param.includeShareSearch != null) {
            requestBlock.parameter("include_share_search", param.includeShareSearch)
        }
        if (param.includeResourcePath != null) {
            requestBlock.parameter("include_resource_path", param.includeResourcePath)
        }
        if (param.resourceType != null) {
            requestBlock.parameter("resource_type", param.resourceType)
        } else {
            // With no resourceType, the search covers notecards, notebooks and collections.
            requestBlock.parameter("resource_type", "NOTECARD,NOTEBOOK,COLLECTION")
        }
        if (param.sharedBy != null) {
            requestBlock.parameter("from_sender", param.sharedBy)
        }
        if (param.sortBy != null) {
            requestBlock.parameter("sort_type", param.sortBy)
        }
        val list: MutableList<String> = mutableListOf()
        // Null or empty title, content and query are dropped, but notebookId is only null-checked,
        // so an empty notebookId still adds "parent_ids=".
        if (!param.title.isNullOrEmpty()) {
            list.add("title=${param.title}")
        }
        if (!param.content.isNullOrEmpty()) {
            list.add("content=${param.content}")
        }
        if (!param.query.isNullOrEmpty()) {
            list.add("query=${param.query}")
        }
        if (param.notebookId != null) {
            list.add("parent_ids=${param.notebookId}")
        }
        if (param.tagIds != null) {
            // Each tag becomes its own "tag_ids=" entry; an empty list adds nothing.
            param.tagIds?.forEach {
                list.add("tag_ids=${it}")
            }
        }
        if (list.isNotEmpty()) {
            // All filters travel in a single "searchstr" value joined by "&&". For example, title
            // "a", notebookId "n1" and tagIds [t1, t2] give
            // "title=a&&parent_ids=n1&&tag_ids=t1&&tag_ids=t2". The parts themselves are not
            // escaped, so an "&&" inside a title is indistinguishable from a separator.
            requestBlock.parameter("searchstr", list.joinToString("&&"))
        }
        if (param.offset != null) {
            requestBlock.parameter("offset", param.offset)
        }
        // Limit is always sent, while offset is sent only when the caller sets it.
        requestBlock.parameter("limit", limit)
    }

    private fun sendFeedbackBlock(
        feedbackObject: String,
        items: List<FeedbackAttachment>,
        requestBlock: HttpRequestBuilder
    ) {
        requestBlock.setBody(
            MultiPartFormDataContent(
                formData {
                    sendFeedbackFormBlock(feedbackObject, items, this)
                }
            )
        )
    }

    private fun sendFeedbackFormBlock(
        feedbackObject: String,
        items: List<FeedbackAttachment>,
        formBlock: FormBuilder
    ) {
        formBlock.apply {
            // The feedback JSON is appended before the attachments, so it is the first part of the
            // body.
            append("JSONString", feedbackObject)
            items.forEach { feedbackAttachment ->
                if (feedbackAttachment.isLogFile) {
                    // Log extensions are matched case-sensitively: ".zip" gives application/zip
                    // and ".gz" gives application/gzip. Any other non-empty name is sent as
                    // text/plain under its own name, and a null or empty name becomes "log.txt".
                    val content = if (feedbackAttachment.fileName?.endsWith(".zip") == true) {
                        val filename = feedbackAttachment.fileName.ifBlank { "log.zip" }
                        "application/zip" to filename
                    } else if (feedbackAttachment.fileName?.endsWith(".gz") == true) {
                        val filename = feedbackAttachment.fileName.ifBlank { "log.gz" }
                        "application/gzip" to filename
                    } else if (feedbackAttachment.fileName?.isNotEmpty() == true) {
                        val filename = feedbackAttachment.fileName.ifBlank { "log.txt" }
                        "text/plain" to filename
                    } else {
                        "text/plain" to "log.txt"
                    }
                    val contentType = content.first
                    val filename = content.second
                    // Every attachment, log or image, goes in a part named "attachment", so
                    // several files produce repeated parts with the same name.
                    append(
                        key = "attachment",
                        value = feedbackAttachment.attachment,
                        headers = Headers.build {
                            append(HttpHeaders.ContentType, contentType)
                            append(HttpHeaders.ContentDisposition, "form-data; name=\"attachment\"; filename=\"${filename}\"")
                        }
                    )
                } else {
                    // Image extensions are matched case-insensitively, so "a.PNG" is sent as
                    // image/png. Anything unrecognised falls back to image/jpg.
                    val contentType = if (feedbackAttachment.fileName?.endsWith(".png", true) == true) {
                        "image/png"
                    } else if (feedbackAttachment.fileName?.endsWith(".gif", true) == true) {
                        "image/gif"
                    } else if (feedbackAttachment.fileName?.endsWith(".webp", true) == true) {
                        "image/webp"
                    } else "image/jpg"
                    // A type extension is appended only when the name has no dot. "photo" becomes
                    // "photo.jpg", while "scan.bmp" keeps its name but is still labelled
                    // image/jpg.
                    val extension = if (feedbackAttachment.fileName?.contains(".") == true) {
                        ""
                    } else if (contentType.equals("image/png")) {
                        ".png"
                    } else if (contentType.equals("image/gif")) {
                        ".gif"
                    } else if (contentType.equals("image/webp")) {
                        ".webp"
                    } else {
                        ".jpg"
                    }
                    // A null name becomes "attachment" plus the extension, e.g. "attachment.jpg".
                    val filename = (feedbackAttachment.fileName ?: "attachment") + extension
                    append(
                        key = "attachment",
                        value = feedbackAttachment.attachment,
                        headers = Headers.build {
                            append(HttpHeaders.ContentType, contentType)
                            append(HttpHeaders.ContentDisposition, "form-data; name=\"attachment\"; filename=\"${filename}\"")
                        }
                    )

                }
            }
        }
    }

    private fun sendLogBlock(param: String, requestBlock: HttpRequestBuilder) {
        requestBlock.setBody(MultiPartFormDataContent(formData {
            sendLogFormBlock(param,this)
        }))
    }

    private fun sendLogFormBlock(param: String, formBlock: FormBuilder) {
        formBlock.append("JSONString",param)
    }

    private fun sendMicsLogBlock(param: String, requestBlock: HttpRequestBuilder) {
        requestBlock.setBody(MultiPartFormDataContent(formData {
            sendMicsLogFormBlock(param,this)
        }))
    }

    private fun sendMicsLogFormBlock(param: String, formBlock: FormBuilder) {
        formBlock.append(
            key = "analytics",
            value = param,
            headers = Headers.build {
                // Unlike the other endpoints, this payload goes in an "analytics" part marked as
                // application/json rather than in a "JSONString" field.
                append(HttpHeaders.ContentType, "application/json")
            }
        )
    }

    private fun startMigrationBlock(requestBlock: HttpRequestBuilder) {
    }

    private fun unRegisterDeviceBlock(param: String, requestBlock: HttpRequestBuilder) {
        requestBlock.setBody(MultiPartFormDataContent(formData {
            unRegisterDeviceFormBlock(param,this)
        }))
    }

    private fun unRegisterDeviceFormBlock(param: String, formBlock: FormBuilder) {
        formBlock.append("JSONString",param)
    }

    private fun unRegisterGuestDeviceBlock(
        param: String,
        requestBlock: HttpRequestBuilder
    ) {
        requestBlock.setBody(MultiPartFormDataContent(formData {
            unRegisterGuestDeviceFormBlock(param,this)
        }))
    }

    private fun unRegisterGuestDeviceFormBlock(param: String, formBlock: FormBuilder) {
        formBlock.append("JSONString",param)
    }

    private fun unregisterSyncBlock(requestBlock: HttpRequestBuilder) {
    }

    private fun updateLastAccessedTimeBlock(param: String, requestBlock: HttpRequestBuilder) {
        requestBlock.setBody(MultiPartFormDataContent(formData {
            updateLastAccessedTimeFormBlock(param,this)
        }))
    }

    private fun updateLastAccessedTimeFormBlock(param: String, formBlock: FormBuilder) {
        formBlock.append("JSONString",param)
    }

    private fun updateNotificationStatusBlock(param: String, requestBlock: HttpRequestBuilder) {
        // The notification id is sent as a query parameter, not in a form body.
        requestBlock.parameter("in_app_notification_id",param)
    }

    private fun uploadTranscriptBlock(param: ByteArray, mimeType: String, requestBlock: HttpRequestBuilder) {
        requestBlock.setBody(MultiPartFormDataContent(formData {
            val bytes = param
            append("file", bytes, Headers.build {
                append(HttpHeaders.ContentType, mimeType)
                // The upload filename is built from the byte count and always ends in ".ogg",
                // whatever mimeType is; 2048 bytes give "r_#2048.ogg". Only the part's
                // Content-Type follows mimeType.
                append(HttpHeaders.ContentDisposition, "filename=\"r_#${bytes.size}.ogg\"")
            })
        }))
    }

}
