/*
 * Implements the network repository on BaseApiHelper. Each request method builds a call through
 * getMethod, postMethod, putMethod, deleteMethod, getMethodNoAuth or prepareGet, decodes the reply
 * and hands it to the caller's success callback. Request bodies are JSON text from
 * kotlinx.serialization, raw strings, or multipart forms. Replies are decoded from decrypted text
 * when they are a DecryptedHttpResponse, through Ktor's body conversion otherwise, or through the
 * toSuccess extensions for text and byte streams. Failures inside the try, including one thrown by
 * the success callback, go to NetworkUtil.handleException with the error callback.
 */
package com.zoho.notebook_api_kit.network

import com.zoho.notebook_api_kit.extensions.toResponse
import com.zoho.notebook_api_kit.extensions.onDownloadExtension
import com.zoho.notebook_api_kit.util.ApiParameters
import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.di.BaseApiHelper
import com.zoho.notebook_api_kit.repo.NetworkRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import com.zoho.notebook_api_kit.data_classes.FeedbackAttachment
import com.zoho.notebook_api_kit.response.AppSearchModel
import io.ktor.client.request.parameter
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import com.zoho.notebook_api_kit.data_classes.CardVersionNotesRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.extensions.getBodyDecrypted
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.notebook_api_kit.util.NetworkUtil
import io.ktor.client.statement.HttpResponse
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import com.zoho.notebook_api_kit.extensions.toSuccessBytesResponse
import com.zoho.notebook_api_kit.extensions.toSuccessResponse
import com.zoho.notebook_api_kit.response.ExportResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import io.ktor.utils.io.ByteReadChannel
import com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import io.ktor.client.call.body
import com.zoho.notebook_api_kit.response.AppVersionListResponse
import com.zoho.notebook_api_kit.response.AppVersionResponse
import com.zoho.notebook_api_kit.response.AppVersionDetailResponse
import com.zoho.notebook_api_kit.response.CollaboratorsResponse
import com.zoho.notebook_api_kit.response.EmailInAddressResponse
import com.zoho.notebook_api_kit.response.MigrationStatusResponse
import com.zoho.notebook_api_kit.response.InAppResponse
import com.zoho.notebook_api_kit.response.InstallationResponse
import io.ktor.client.request.header
import com.zoho.notebook_api_kit.response.TweetDataList
import com.zoho.notebook_api_kit.extensions.toSuccessTextResponse
import com.zoho.notebook_api_kit.extensions.DomainType
import com.zoho.notebook_api_kit.response.PhoneNumberResponse
import com.zoho.notebook_api_kit.data_classes.EventRequest
import com.zoho.notebook_api_kit.response.RegisteredDeviceListResponse
import com.zoho.notebook_api_kit.response.SyncEventResponse
import android.content.Context
import com.zoho.notebook_api_kit.extensions.ResponseType
import com.zoho.notebook_api_kit.response.SyncStatusResponse
import com.zoho.notebook_api_kit.response.EventStateResponse
import com.zoho.notebook_api_kit.response.StorageResponse
import com.zoho.notebook_api_kit.response.TrashResponse
import com.zoho.notebook_api_kit.response.UserForIdResponse
import com.zoho.notebook_api_kit.response.WMSDomainResponse
import io.ktor.util.reflect.typeInfo
import com.zoho.notebook_api_kit.response.SmartTranscriptInitiateModel
import com.zoho.notebook_api_kit.response.TranscriptInitiateModel
import com.zoho.notebook_api_kit.data_classes.RestoreRequest
import com.zoho.notebook_api_kit.data_classes.RegisterRequest
import com.zoho.notebook_api_kit.data_classes.SyncRegisterRequest
import com.zoho.notebook_api_kit.response.APISortOrderRequest
import com.zoho.notebook_api_kit.data_classes.FeedbackRequest
import com.zoho.notebook_api_kit.response.APISearchV2
import com.zoho.notebook_api_kit.data_classes.MicsLogRequest
import com.zoho.notebook_api_kit.data_classes.SendLogRequest
import kotlinx.serialization.builtins.ListSerializer
import com.zoho.notebook_api_kit.response.APIAccessTimeRequest
import com.zoho.notebook_api_kit.response.APIUpdateAccessTime
import com.zoho.notebook_api_kit.FileReference
import com.zoho.notebook_api_kit.response.DeleteFromTrashResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.core.readBytes
import io.ktor.utils.io.readRemaining
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import com.zoho.notebook_api_kit.response.WriterResponse

/**
 * Passes the client and config to BaseApiHelper, which provides the request helpers used
 * throughout. znApiConfig is also kept as a private property because getOAuthToken and isOnline
 * read it directly, without going through a request.
 */
class NetworkImpl(
    httpClient: HttpClient,
    private val znApiConfig: ZNApiConfig
) : BaseApiHelper(znApiConfig, httpClient), NetworkRepository {
    /**
     * Applies a wildcard Accept header and a two-part multipart body built by
     * createCardFromHtmlForm to the request being built. The form is assembled completely before
     * setBody is called, so the body carries both parts together.
     */
    private fun HttpRequestBuilder.createCardFromHtmlRequest(jsonString:String,fileData:ByteArray,mediaType:String,fieldName:String) {

        headers {
            createCardFromHtmlHeaders()
        }

        val multiPartFormDataContent = MultiPartFormDataContent(
            formData {
                createCardFromHtmlForm(jsonString, fileData, mediaType, fieldName)
            }
        )

        setBody(multiPartFormDataContent)

    }

    private fun HeadersBuilder.createCardFromHtmlHeaders() {

        append(HttpHeaders.Accept, "*/*")

    }

    // Multipart body: the JSON part first, then the attachment with its file name.
    private fun FormBuilder.createCardFromHtmlForm(jsonString:String,fileData:ByteArray,mediaType:String,fieldName:String) {

        // The JSON part is labelled text/json, not application/json. These headers apply to this
        // part alone and do not change the request's own headers.
        append(
            "JSONString",
            jsonString,
            Headers.build {
                append(
                    HttpHeaders.ContentType,
                    "text/json"
                )
            }
        )

        // The bytes are sent exactly as given, under the caller's mediaType. fieldName is placed
        // inside the quoted filename, so note.html yields filename="note.html".
        append(
            "attachment",
            fileData,
            Headers.build {
                append(
                    HttpHeaders.ContentType,
                    mediaType
                )
                // The name in the disposition matches the part key, and the filename marks this
                // part as a file rather than a plain text field.
                append(
                    HttpHeaders.ContentDisposition,
                    "form-data; name=\"attachment\"; filename=\"${fieldName}\""
                )
            }
        )

    }
    /**
     * Builds the same wildcard Accept header and two-part multipart body as the HTML variant, but
     * through the markdown header and form helpers.
     */
    private fun HttpRequestBuilder.createCardFromMarkdownRequest(jsonString:String,fileData:ByteArray,mediaType:String,fieldName:String) {

        headers {
            createCardFromMarkdownHeaders()
        }

        val multiPartFormDataContent = MultiPartFormDataContent(
            formData {
                createCardFromMarkdownForm(jsonString, fileData, mediaType, fieldName)
            }
        )

        setBody(multiPartFormDataContent)

    }

    /**
     * Same wildcard Accept header as the HTML variant.
     */
    private fun HeadersBuilder.createCardFromMarkdownHeaders() {

        append(HttpHeaders.Accept, "*/*")

    }

    /**
     * Uses the same layout as createCardFromHtmlForm: JSONString typed text/json, then the bytes
     * under attachment with mediaType and the quoted file name.
     */
    private fun FormBuilder.createCardFromMarkdownForm(jsonString:String,fileData:ByteArray,mediaType:String,fieldName:String) {

        append(
            "JSONString",
            jsonString,
            Headers.build {
                append(
                    HttpHeaders.ContentType,
                    "text/json"
                )
            }
        )

        append(
            "attachment",
            fileData,
            Headers.build {
                append(
                    HttpHeaders.ContentType,
                    mediaType
                )
                append(
                    HttpHeaders.ContentDisposition,
                    "form-data; name=\"attachment\"; filename=\"${fieldName}\""
                )
            }
        )

    }

    private fun getSharedTranscriptBlock(requestBlock: HttpRequestBuilder) {
    }

    private fun getSyncCheckBlock(requestBlock: HttpRequestBuilder) {

    }

    /**
     * Wraps the JSON text in a multipart body whose only part is JSONString.
     */
    private fun getSyncItemsBlock(param: String, requestBlock: HttpRequestBuilder) {
        requestBlock.setBody(MultiPartFormDataContent(formData {
            getSyncItemsFormBlock(param,this)
        }))
    }

    /**
     * Appends the text as a plain form field, with no custom part headers.
     */
    private fun getSyncItemsFormBlock(param: String, formBlock: FormBuilder) {
        formBlock.append("JSONString", param)
    }

    /**
     * Adds registration_id to the query string. Other query parameters on the same request are
     * left in place.
     */
    private fun getSyncStateBlock(param: String, requestBlock: HttpRequestBuilder) {
        requestBlock.parameter("registration_id", param)
    }

    private fun getTranscriptBlock(requestBlock: HttpRequestBuilder) {
    }

    /**
     * Writes limit, offset and smart_details directly onto the request URL. The Boolean is sent as
     * the text true or false.
     */
    private fun getTrashParametersBlock(limit: Int, offset: Int, smartDetails: Boolean, parameters: ParametersBuilder, requestBlock: HttpRequestBuilder) {
        requestBlock.parameter("limit",limit)
        requestBlock.parameter("offset",offset)
        requestBlock.parameter("smart_details",smartDetails)
    }

    private fun getTrashStorageBlock(requestBlock: HttpRequestBuilder) {
    }

    /**
     * Sends the id under the lowercase key resourceid as a query parameter.
     */
    private fun getUserForIdBlock(param: String, requestBlock: HttpRequestBuilder) {
        requestBlock.parameter("resourceid",param)
    }

    private fun getWMSDomainBlock(requestBlock: HttpRequestBuilder) {
    }

    /**
     * Wraps the JSON text as the single JSONString part of a multipart body.
     */
    private fun initSmartTranscriptBlock(param: String, requestBlock: HttpRequestBuilder) {
        requestBlock.setBody(MultiPartFormDataContent(formData {
            initSmartTranscriptFormBlock(param,this)
        }))
    }

    private fun initSmartTranscriptFormBlock(param: String, formBlock: FormBuilder) {
        formBlock.append("JSONString",param)
    }

    /**
     * Same single-part JSONString layout as the smart transcript helper.
     */
    private fun initTranscriptBlock(param: String, requestBlock: HttpRequestBuilder) {
        requestBlock.setBody(MultiPartFormDataContent(formData {
            initTranscriptFormBlock(param,this)
        }))
    }

    private fun initTranscriptFormBlock(param: String, formBlock: FormBuilder) {
        formBlock.append("JSONString",param)
    }

    /**
     * Places the caller's filter string in the query string, unchanged.
     */
    private fun migrateOfflineClientBlock(param: String, requestBlock: HttpRequestBuilder) {
        requestBlock.parameter("filter",param)
    }

    /**
     * Multipart body with the JSON text as its only JSONString part.
     */
    private fun moveFromTrashBlock(param: String, requestBlock: HttpRequestBuilder) {
        requestBlock.setBody(MultiPartFormDataContent(formData {
            moveFromTrashFormBlock(param,this)
        }))
    }

    private fun moveFromTrashFormBlock(param: String, formBlock: FormBuilder) {
        formBlock.append("JSONString",param)
    }

    /**
     * Multipart body with the registration JSON as its only JSONString part.
     */
    private fun registerDeviceBlock(param: String, requestBlock: HttpRequestBuilder) {
        requestBlock.setBody(MultiPartFormDataContent(formData {
            registerDeviceFormBlock(param,this)
        }))
    }

    private fun registerDeviceFormBlock(param: String, formBlock: FormBuilder) {
        formBlock.append("JSONString",param)
    }

    /**
     * Guest counterpart of registerDeviceBlock, with the same single JSONString part.
     */
    private fun registerGuestDeviceBlock(param: String, requestBlock: HttpRequestBuilder) {
        requestBlock.setBody(MultiPartFormDataContent(formData {
            registerGuestDeviceFormBlock(param,this)
        }))
    }

    private fun registerGuestDeviceFormBlock(param: String, formBlock: FormBuilder) {
        formBlock.append("JSONString",param)
    }

    /**
     * Multipart body with the sync registration JSON as its only JSONString part.
     */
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

    /**
     * Applies an AppSearchModel and a page size to a request. See searchParametersBlock for how
     * each field becomes a query parameter.
     */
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

    /**
     * Maps each set AppSearchModel field to its query key and folds the text and id filters into
     * one searchstr value. For example, title abc, an empty content and tagIds [t1, t2] give
     * searchstr=title=abc&&tag_ids=t1&&tag_ids=t2.
     */
    private fun searchParametersBlock(
        param: AppSearchModel,
        requestBlock: HttpRequestBuilder,
        limit: Int,
        parameters: ParametersBuilder
    ) {
        // include_share is sent for whichever value is set. By contrast, only_shared and favorite
        // below are sent only when they are true.
        if (param.includeShared != null) {
            requestBlock.parameter("include_share", param.includeShared)
        }
        // A false or null onlyShared leaves the parameter out entirely instead of sending false.
        if (param.onlyShared != null && param.onlyShared == true) {
            requestBlock.parameter("only_shared", param.onlyShared)
        }
        // noteTypes is sent in its string form; it is not split or checked here.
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
        // Without a resourceType, the fixed comma-separated list in the else branch is sent, so
        // resource_type is always present.
        if (param.resourceType != null) {
            requestBlock.parameter("resource_type", param.resourceType)
        } else {
            requestBlock.parameter("resource_type", "NOTECARD,NOTEBOOK,COLLECTION")
        }
        // sharedBy is sent under the differently named key from_sender.
        if (param.sharedBy != null) {
            requestBlock.parameter("from_sender", param.sharedBy)
        }
        // sortBy is sent under the key sort_type.
        if (param.sortBy != null) {
            requestBlock.parameter("sort_type", param.sortBy)
        }
        // Gathers key=value filters that are later joined into searchstr. The order of the checks
        // below sets their order in the final string.
        val list: MutableList<String> = mutableListOf()
        // Empty strings are skipped just like nulls, so an empty title adds nothing to the list.
        if (!param.title.isNullOrEmpty()) {
            list.add("title=${param.title}")
        }
        if (!param.content.isNullOrEmpty()) {
            list.add("content=${param.content}")
        }
        if (!param.query.isNullOrEmpty()) {
            list.add("query=${param.query}")
        }
        // notebookId is only checked for null, so an empty id still adds parent_ids= with no
        // value.
        if (param.notebookId != null) {
            list.add("parent_ids=${param.notebookId}")
        }
        // Each tag id becomes its own tag_ids entry. An empty list adds no entries.
        if (param.tagIds != null) {
            param.tagIds?.forEach {
                list.add("tag_ids=${it}")
            }
        }
        // searchstr is left out when no text or id filter was given, rather than being sent empty.
        // The separator is two ampersands, so the value itself contains &&.
        if (list.isNotEmpty()) {
            requestBlock.parameter("searchstr", list.joinToString("&&"))
        }
        // When offset is null, no offset parameter is sent at all.
        if (param.offset != null) {
            requestBlock.parameter("offset", param.offset)
        }
        // limit is always sent, even when it is zero or negative, because no range check is made
        // here.
        requestBlock.parameter("limit", limit)
    }

    /**
     * Builds the feedback multipart body: the JSON comes first, followed by one attachment part
     * per list item, in list order.
     */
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

    /**
     * Turns each FeedbackAttachment into a part named attachment. Log files and images follow
     * separate rules for choosing the content type and the file name.
     */
    private fun sendFeedbackFormBlock(
        feedbackObject: String,
        items: List<FeedbackAttachment>,
        formBlock: FormBuilder
    ) {
        formBlock.apply {
            // The feedback JSON is always the first part. Every attachment that follows shares the
            // key attachment, so the body can hold that key several times.
            append("JSONString", feedbackObject)
            // With an empty list, only the JSON part is sent.
            items.forEach { feedbackAttachment ->
                if (feedbackAttachment.isLogFile) {
                    // For logs, the type comes from the file ending, checked case-sensitively.
                    // app.zip gives application/zip and app.gz gives application/gzip. Any other
                    // non-empty name gives text/plain, and a null or empty name gives text/plain
                    // named log.txt. LOG.ZIP therefore falls to text/plain under its own name.
                    val content = if (feedbackAttachment.fileName?.endsWith(".zip") == true) {
                        val filename = feedbackAttachment.fileName.ifBlank { "log.zip" }
                        "application/zip" to filename
                    } else if (feedbackAttachment.fileName?.endsWith(".gz") == true) {
                        val filename = feedbackAttachment.fileName.ifBlank { "log.gz" }
                        "application/gzip" to filename
                    } else if (feedbackAttachment.fileName?.isNotEmpty() == true) {
                        // A name made only of spaces counts as non-empty but blank, so it is
                        // replaced here by log.txt.
                        val filename = feedbackAttachment.fileName.ifBlank { "log.txt" }
                        "text/plain" to filename
                    } else {
                        "text/plain" to "log.txt"
                    }
                    val contentType = content.first
                    val filename = content.second
                    // The log bytes are sent with the chosen type and file name in the
                    // disposition.
                    append(
                        key = "attachment",
                        value = feedbackAttachment.attachment,
                        headers = Headers.build {
                            append(HttpHeaders.ContentType, contentType)
                            append(HttpHeaders.ContentDisposition, "form-data; name=\"attachment\"; filename=\"${filename}\"")
                        }
                    )
                } else {
                    // For images, the type is chosen by file ending with case ignored. photo.PNG
                    // gives image/png, while any other or missing ending gives image/jpg.
                    val contentType = if (feedbackAttachment.fileName?.endsWith(".png", true) == true) {
                        "image/png"
                    } else if (feedbackAttachment.fileName?.endsWith(".gif", true) == true) {
                        "image/gif"
                    } else if (feedbackAttachment.fileName?.endsWith(".webp", true) == true) {
                        "image/webp"
                    } else "image/jpg"
                    // An extension is appended only when the name contains no dot. shot becomes
                    // shot.jpg, but scan.bmp keeps its name while being typed image/jpg.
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
                    // A null name becomes attachment plus the extension, here attachment.jpg,
                    // because a null name also selected image/jpg above.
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

    /**
     * Multipart body carrying the log JSON as its only JSONString part.
     */
    private fun sendLogBlock(param: String, requestBlock: HttpRequestBuilder) {
        requestBlock.setBody(MultiPartFormDataContent(formData {
            sendLogFormBlock(param,this)
        }))
    }

    private fun sendLogFormBlock(param: String, formBlock: FormBuilder) {
        formBlock.append("JSONString",param)
    }

    /**
     * Multipart body whose single part carries the analytics JSON.
     */
    private fun sendMicsLogBlock(param: String, requestBlock: HttpRequestBuilder) {
        requestBlock.setBody(MultiPartFormDataContent(formData {
            sendMicsLogFormBlock(param,this)
        }))
    }

    /**
     * Unlike the other form helpers, this part is keyed analytics and carries an explicit
     * application/json type.
     */
    private fun sendMicsLogFormBlock(param: String, formBlock: FormBuilder) {
        formBlock.append(
            key = "analytics",
            value = param,
            headers = Headers.build {
                append(HttpHeaders.ContentType, "application/json")
            }
        )
    }

    private fun startMigrationBlock(requestBlock: HttpRequestBuilder) {
    }

    /**
     * Multipart body with the device JSON as its only JSONString part.
     */
    private fun unRegisterDeviceBlock(param: String, requestBlock: HttpRequestBuilder) {
        requestBlock.setBody(MultiPartFormDataContent(formData {
            unRegisterDeviceFormBlock(param,this)
        }))
    }

    private fun unRegisterDeviceFormBlock(param: String, formBlock: FormBuilder) {
        formBlock.append("JSONString",param)
    }

    /**
     * Guest counterpart of unRegisterDeviceBlock, with the same single JSONString part.
     */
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

    /**
     * Multipart body with the access-time JSON as its only JSONString part.
     */
    private fun updateLastAccessedTimeBlock(param: String, requestBlock: HttpRequestBuilder) {
        requestBlock.setBody(MultiPartFormDataContent(formData {
            updateLastAccessedTimeFormBlock(param,this)
        }))
    }

    private fun updateLastAccessedTimeFormBlock(param: String, formBlock: FormBuilder) {
        formBlock.append("JSONString",param)
    }

    /**
     * Sends the notification id as the in_app_notification_id query parameter.
     */
    private fun updateNotificationStatusBlock(param: String, requestBlock: HttpRequestBuilder) {
        requestBlock.parameter("in_app_notification_id",param)
    }

    /**
     * Wraps audio bytes as a single part named file, typed with the caller's mimeType.
     */
    private fun uploadTranscriptBlock(param: ByteArray, mimeType: String, requestBlock: HttpRequestBuilder) {
        requestBlock.setBody(MultiPartFormDataContent(formData {
            val bytes = param
            append("file", bytes, Headers.build {
                append(HttpHeaders.ContentType, mimeType)
                // The file name is built from the byte count, so 2048 bytes give r_#2048.ogg
                // whatever mimeType says. The disposition carries only the filename, with no
                // form-data prefix or name.
                append(HttpHeaders.ContentDisposition, "filename=\"r_#${bytes.size}.ogg\"")
            })
        }))
    }

    /**
     * Naming BaseApiHelper in super<> selects the base helper's implementation explicitly. Nothing
     * else happens here.
     */
    override fun clearEncryptionData() {
        super<BaseApiHelper>.clearEncryptionData()
    }

    /**
     * Posts a card version request together with an HTML page or ZIP archive to cards/html as
     * multipart data, then decodes the created ZNNoteCard. The JSON part here is named json and
     * typed application/json, unlike the JSONString parts of the form helpers above.
     */
    override suspend fun createCardFromHtml(
        versionNotesRequest: CardVersionNotesRequest,
        attachment: ByteArray,
        fileName: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Encoding happens inside try, so a serialization failure also reaches the error
            // callback.
            val versionNotesRequestJson = Json.encodeToString(versionNotesRequest)
            // Only the file name decides the type, with case ignored. Note.ZIP is sent as
            // application/zip, and note.htm as text/html.
            val isZip = fileName.endsWith(".zip", true)
            val contentType = if (isZip) "application/zip" else "text/html"
            val v = postMethod(
                endPoint = "cards/html",
                block = {
                    setBody(MultiPartFormDataContent(formData {
                    append("json", versionNotesRequestJson, Headers.build {
                        append(HttpHeaders.ContentType, "application/json")
                        append(HttpHeaders.ContentDisposition, "form-data; name=\"json\"")
                    })
                    append(
                        "attachment",
                        attachment,
                        Headers.build {
                            append(HttpHeaders.ContentType, contentType)
                            append(
                                HttpHeaders.ContentDisposition,
                                "form-data; name=\"attachment\"; filename=\"$fileName\""
                            )
                        },
                    )
                    }))
                },
            )

            // Ktor timestamps are in milliseconds. A request sent at 1000 whose reply arrives at
            // 1250 reports 250.
            val requestTime = v.responseTime.timestamp - v.requestTime.timestamp

            // success runs inside try, so an exception thrown by the callback is also routed to
            // the error callback.
            success.invoke(
                SuccessResponse(
                    response = v.getBodyDecrypted<ZNNoteCard>(),
                    status = v.status.value,
                    headers = v.headers,
                    contentType = v.contentType(),
                    timeTaken = requestTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            // Passes the exception together with the error callback to NetworkUtil, which builds
            // whatever the caller receives.
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Same flow as createCardFromHtml, but against cards/markdown. Only the non-ZIP content type
     * differs: text/markdown.
     */
    override suspend fun createCardFromMarkdown(
        versionNotesRequest: CardVersionNotesRequest,
        attachment: ByteArray,
        fileName: String,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val versionNotesRequestJson = Json.encodeToString(versionNotesRequest)
            // A .zip name in any letter case switches the attachment type to application/zip.
            val isZip = fileName.endsWith(".zip", true)
            val contentType = if (isZip) "application/zip" else "text/markdown"
            val v = postMethod(
                endPoint = "cards/markdown",
                block = {
                    setBody(MultiPartFormDataContent(formData {
                    append("json", versionNotesRequestJson, Headers.build {
                        append(HttpHeaders.ContentType, "application/json")
                        append(HttpHeaders.ContentDisposition, "form-data; name=\"json\"")
                    })
                    append(
                        "attachment",
                        attachment,
                        Headers.build {
                            append(HttpHeaders.ContentType, contentType)
                            append(
                                HttpHeaders.ContentDisposition,
                                "form-data; name=\"attachment\"; filename=\"$fileName\""
                            )
                        },
                    )
                    }))
                },
            )

            // Time taken in milliseconds, computed the same way as in the HTML call.
            val requestTime = v.responseTime.timestamp - v.requestTime.timestamp

            success.invoke(
                SuccessResponse(
                    response = v.getBodyDecrypted<ZNNoteCard>(),
                    status = v.status.value,
                    headers = v.headers,
                    contentType = v.contentType(),
                    timeTaken = requestTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Fetches a font from assets/fonts by name and hands the body on as a byte channel. Wrapping
     * the reply is left to toSuccessBytesResponse.
     */
    override suspend fun downloadFont(
        fontName: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The empty block adds nothing to the request; the font name appears only in the path.
            val response =
                getMethod("assets/fonts/$fontName") {}
            response.toSuccessBytesResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Empties the trash with a single DELETE and wraps the reply through toSuccessResponse.
     */
    override suspend fun emptyTrash(
        requestTime: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = deleteMethod("trash/empty") {
                // The caller's requestTime string is sent unchanged under the query key
                // silent_note_ops.
                parameter("silent_note_ops", requestTime)
            }
            response.toSuccessResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Requests an export of note cards. exportformat carries the caller's string unchanged.
     */
    override suspend fun exportData(
        exportType: String,
        success: suspend (SuccessResponse<ExportResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod("exports/notecards") {
                parameter("exportformat", exportType)
            }
            response.toSuccessResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Reads the export status. Decrypted replies are decoded here from text, and all other replies
     * through Ktor's body conversion.
     */
    override suspend fun exportDataStatus(
        success: suspend (SuccessResponse<ExportResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val httpResponse = getMethod("exports/status", block = {})
            val responseTime = httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp
            // The branch is chosen by the runtime type of the object getMethod returns, not by any
            // header value.
            val httpBody: ExportResponse = if (httpResponse is DecryptedHttpResponse) {
                val decryptedJson = httpResponse.getDecryptedBodyAsText()

                try {
                    // ignoreUnknownKeys lets the reply carry fields that ExportResponse does not
                    // declare. A new Json instance is built on each call.
                    Json { ignoreUnknownKeys = true }.decodeFromString<ExportResponse>(decryptedJson)
                } catch (e: Exception) {
                    // Any decode failure is rethrown as an IllegalArgumentException that names the
                    // target type and keeps the cause. The outer catch then passes it to error.
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${ExportResponse::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                // call.body uses the client's configured content conversion for ExportResponse.
                httpResponse.call.body<ExportResponse>()
            }

            val successResponse = SuccessResponse(
                response = httpBody,
                status = httpResponse.status.value,
                headers = httpResponse.headers,
                contentType = httpResponse.contentType(),
                timeTaken = responseTime,
                isTransferCompleted = true,
                progress = 100
            )
            success.invoke(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Lists conflicting resources with paging, sort, view and save-state options. The query keys
     * come from the ApiParameters constants.
     */
    override suspend fun getAllConflicts(
        limit: Int,
        sortColumn: String,
        viewType: String,
        saveState: Boolean,
        offset: Int,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // All five values are always sent. saveState is sent as true or false.
            val httpResponse = getMethod("allresources/conflicts", block = {
                parameter(ApiParameters.PARAMETER_LIMIT, limit)
                parameter(ApiParameters.PARAMETER_OFFSET, offset)
                parameter(ApiParameters.PARAMETER_SORT_COLUMN, sortColumn)
                parameter(ApiParameters.PARAMETER_VIEW_TYPE, viewType)
                parameter(ApiParameters.PARAMETER_SAVE_STATE, saveState)
            })
            val responseTime = httpResponse.responseTime.timestamp - httpResponse.requestTime.timestamp
            // Decoding uses the same two-way split as exportDataStatus, with NoteCardListResponse
            // as the target type.
            val httpBody: NoteCardListResponse = if (httpResponse is DecryptedHttpResponse) {
                val decryptedJson = httpResponse.getDecryptedBodyAsText()

                try {
                    Json { ignoreUnknownKeys = true }.decodeFromString<NoteCardListResponse>(decryptedJson)
                } catch (e: Exception) {
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${NoteCardListResponse::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                httpResponse.call.body<NoteCardListResponse>()
            }

            val successResponse = SuccessResponse(
                response = httpBody,
                status = httpResponse.status.value,
                headers = httpResponse.headers,
                contentType = httpResponse.contentType(),
                timeTaken = responseTime,
                isTransferCompleted = true,
                progress = 100
            )
            success.invoke(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

        /**
         * Reads version information for an app on a platform. The values are sent as the query
         * parameters appid and platform.
         */
        override suspend fun getAppVersion(
            appId: String, platform: String, success: suspend (SuccessResponse<AppVersionResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit
        ) {
            try {
                val res = getMethod(
                    endPoint = "common/app/version", 
                    block = { parameter("appid", appId);parameter("platform", platform) })
                // Calling success directly invokes the suspend callback exactly as invoke does
                // elsewhere.
                success(
                    SuccessResponse(
                        response = res.getBodyDecrypted<AppVersionResponse>(),
                        status = res.status.value,
                        headers = res.headers,
                        contentType = res.contentType(),
                        timeTaken = res.responseTime.timestamp - res.requestTime.timestamp,
                        true,
                        100
                    )
                )
            } catch (e: Exception) {
                NetworkUtil.handleException(e, error)
            }
        }
        
        // Only appId and platform are sent as query parameters.
        override suspend fun getAppVersionChanges(
            appId: String, platform: String, appVersion: String, locale: String, success: suspend (SuccessResponse<AppVersionListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit
        ) {
            try {
                // Reads from the plural path common/app/versions and decodes an
                // AppVersionListResponse.
                val res = getMethod(
                    endPoint = "common/app/versions", 
                    block = { parameter("appid", appId);parameter("platform", platform) })
                success(
                    SuccessResponse(
                        response = res.getBodyDecrypted<AppVersionListResponse>(),
                        status = res.status.value,
                        headers = res.headers,
                        contentType = res.contentType(),
                        timeTaken = res.responseTime.timestamp - res.requestTime.timestamp,
                        true,
                        100
                    )
                )
            } catch (e: Exception) {
                NetworkUtil.handleException(e, error)
            }
        }

    // Each call fetches data from the server, decodes the (possibly decrypted) response body
    // and passes the result to the success callback, or passes any failure to the error callback.
    override suspend fun getAppVersionDetail(
        appId: String,
        platform: String,
        appVersion: String,
        locale: String?,
        includeChangeLog: Boolean,
        success: suspend (SuccessResponse<AppVersionDetailResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Reads details for one app version. The reply is decoded through getBodyDecrypted.
        try {
            val response =
                getMethod("common/app/version/details") {
                    // parameter resolves to the enclosing HttpRequestBuilder, so all four values
                    // land on the request URL. The Parameters object built here is not attached to
                    // the request.
                    Parameters.build {
                        parameter("app_id", appId)
                        parameter("platform", platform)
                        parameter("app_version", appVersion)
                        // includeChangeLog is sent as true or false under the key
                        // include_changelog.
                        parameter("include_changelog", includeChangeLog)
                    }
                }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decoding is left entirely to getBodyDecrypted, with no separate branch for plain
            // replies.
            val body = response.getBodyDecrypted<AppVersionDetailResponse>()
            success(
                SuccessResponse(
                    body,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }

    /**
     * Fetches the collaborator list from share/collaborators, with no parameters.
     */
    override suspend fun getCollaborators(
        success: suspend (SuccessResponse<CollaboratorsResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod("share/collaborators") { }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val body = response.getBodyDecrypted<CollaboratorsResponse>()
            success(
                SuccessResponse(
                    body,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    responseTime,
                    true,
                    100
                )
            )
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }

    /**
     * Network repository implementation that loads the common fonts and the email-in
     * address. Each call makes the request, reads the body (decrypting it when needed),
     * and passes the result to the success callback or hands any failure to the error path.
     */
  override suspend fun getCommonFonts(success: suspend (SuccessResponse<String>) -> Unit,
                                      error: suspend (ErrorResponse) -> Unit) {
    // Fetches the font listing as a String. The body is decoded as a String by getBodyDecrypted.
    try {
      val response = getMethod("fonts", block = {})

      val latency = response.responseTime.timestamp.minus(response.requestTime.timestamp)

      // The !! turns a null body into a NullPointerException. The catch below then sends it to the
      // error callback.
      success.invoke(
        SuccessResponse(
          status = response.status.value,
          response = (response.getBodyDecrypted<String>()!!),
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

  /**
   * Loads the email-in address. A null decoded body is handled by !! in the same way as in
   * getCommonFonts.
   */
  override suspend fun getEmailInToAddress(success: suspend (SuccessResponse<EmailInAddressResponse>) -> Unit,
                                      error: suspend (ErrorResponse) -> Unit) {
    try {
      val response = getMethod("common/app/emailinaddr",
        block = {})

      val latency = response.responseTime.timestamp.minus(response.requestTime.timestamp)

      success.invoke(
        SuccessResponse(
          status = response.status.value,
          response = (response.getBodyDecrypted<EmailInAddressResponse>()!!),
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

    /**
     * Requests that fetch the Evernote and Google Keep migration status, reporting
     * the result to the supplied success or error callbacks.
     */
    override suspend fun getEvernoteMigrationStatus(
        success: suspend (SuccessResponse<MigrationStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Reads the status of one migration job. The other migration status calls differ from this
        // one only in their endpoint path.
        try {
            val response: HttpResponse = getMethod(
                endPoint = "migrate/evernote/status"
            ) {}

            val timeRequired = response.responseTime.timestamp - response.requestTime.timestamp
            val statusCode = response.status.value

            // The target type comes from the declared variable type, because getBodyDecrypted is
            // called here without a type argument.
            val responseBody: MigrationStatusResponse = response.getBodyDecrypted()

            success(
                SuccessResponse(
                    response = responseBody,
                    status = statusCode,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = timeRequired,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Same shape as the previous status call, against a different migrate path.
     */
    override suspend fun getGoogleKeepMigrationStatus(
        success: suspend (SuccessResponse<MigrationStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response: HttpResponse = getMethod(
                endPoint = "migrate/keep/status"
            ) {}

            val timeRequired = response.responseTime.timestamp - response.requestTime.timestamp
            val statusCode = response.status.value

            val responseBody: MigrationStatusResponse = response.getBodyDecrypted()

            success(
                SuccessResponse(
                    response = responseBody,
                    status = statusCode,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = timeRequired,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Loads in-app notifications, sending country and language as request headers rather than as
     * query parameters.
     */
    override suspend fun getInAppNotifications(
        countryCode:String,
        language:String,
        success: suspend(SuccessResponse<InAppResponse>) -> Unit,
        error: suspend(ErrorResponse) -> Unit
    ) {
        try {
            val response: HttpResponse =
                getMethod(endPoint = "notification/inapp",block = {
                    header("x-country-code", countryCode)
                    header("Accept-Language", language)
                })
            // with(response) lets status, headers and the timestamps below be read without a
            // prefix.
            val result = with(response){
                SuccessResponse(
                    response = if (response is DecryptedHttpResponse) {
                        response.getBodyDecrypted<InAppResponse>()
                    } else {
                        response.body<InAppResponse>()
                    },
                    status = status.value,
                    headers = headers,
                    contentType = contentType(),
                    timeTaken = responseTime.timestamp - requestTime.timestamp,
                    true,
                    100
                )
            }
            success(result)
        }catch (e:Exception){
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Fetches the installation id from notification/insid, using the same decode split as
     * getInAppNotifications.
     */
    override suspend fun getInstallationId(
        success: suspend (SuccessResponse<InstallationResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response: HttpResponse =
                getMethod(endPoint = "notification/insid",block = {})
            val result = with(response){
                SuccessResponse(
                    response = if (response is DecryptedHttpResponse) {
                        response.getBodyDecrypted<InstallationResponse>()
                    } else {
                        response.body<InstallationResponse>()
                    },
                    status = status.value,
                    headers = headers,
                    contentType = contentType(),
                    timeTaken = responseTime.timestamp - requestTime.timestamp,
                    true,
                    100
                )
            }
            success(result)
        }catch (e:Exception){
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Calls getMethodNoAuth with an absolute URL, rather than a path relative to the API base used
     * by the other calls.
     */
    override suspend fun getLatestTweets(
        success: suspend (SuccessResponse<TweetDataList>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val tt: HttpResponse =
                getMethodNoAuth("https://notes.example/api/v1/socialsites/twitter/notebooktweets") {
                }
            // Time taken is the reply timestamp minus the request timestamp, in milliseconds.
            val time = tt.responseTime.timestamp - tt.requestTime.timestamp
            // Decodes the body, decrypting it first when the response is encrypted
            val dataList = tt.getBodyDecrypted<TweetDataList>()
            val successResponse = SuccessResponse(
                dataList,
                tt.status.value,
                tt.headers,
                tt.contentType(),
                time,
                true,
                100
            )
            success.invoke(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Checks migration status through migrate/check. Decoding and reporting match the previous
     * call.
     */
    override suspend fun getMigrationStatus(
        success: suspend (SuccessResponse<MigrationStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val tt: HttpResponse = getMethod("migrate/check") {
            }
            val time = tt.responseTime.timestamp - tt.requestTime.timestamp
            // Decodes the body, decrypting it first when the response is encrypted
            val dataList = tt.getBodyDecrypted<MigrationStatusResponse>()
            val successResponse = SuccessResponse(
                dataList,
                tt.status.value,
                tt.headers,
                tt.contentType(),
                time,
                true,
                100
            )
            success.invoke(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Notecards -----
    override suspend fun getNoteCardHtml(
        noteCardId: String,
        format: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        zipSuccess: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        // The id is joined into the path as given. For example, n1 gives notecards/n1/html.
        val url = "notecards/" + noteCardId + "/html"
        try {
            // Only the exact lowercase string zip takes the byte-stream path. ZIP, or any other
            // format, goes to the text path and the success callback.
            if (format == "zip") {
                // The format is sent as a query parameter in both branches; only the handling of
                // the reply differs.
                val response: HttpResponse = getMethod(url) {
                    parameter("format", format)
                }
                // A ZIP reply goes to zipSuccess as a byte channel, so success is not called on
                // this path.
                response.toSuccessBytesResponse(zipSuccess)
            } else {
                val response: HttpResponse = getMethod(url) {
                    parameter("format", format)
                }
                response.toSuccessTextResponse(success)
            }
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Markdown counterpart of getNoteCardHtml, with identical routing by format.
     */
    override suspend fun getNoteCardMarkdown(
        noteCardId: String,
        format: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        zipSuccess: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        val url = "notecards/" + noteCardId + "/markdown"
        try {
            // The exact lowercase string zip again selects the byte path.
            if (format == "zip") {
                val response: HttpResponse = getMethod(url) {
                    parameter("format", format)
                }
                response.toSuccessBytesResponse(zipSuccess)
            } else {
                val response: HttpResponse = getMethod(url) {
                    parameter("format", format)
                }
                response.toSuccessTextResponse(success)
            }
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Plain-text export. There is no format parameter and no ZIP path, so the reply is handled
     * only as text.
     */
    override suspend fun getNoteCardTxt(
        noteCardId: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        val url = "notecards/" + noteCardId + "/text"
        try {
            val response: HttpResponse = getMethod(url) { }
            response.toSuccessTextResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Lists the notes inside a trashed collection, one page at a time, using limit and offset.
     */
    override suspend fun getNotesInTrashedCollection(
        collectionId: String,
        limit: Int,
        offset: Int,
        success: suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(
                endPoint = "trash/collections/$collectionId",
                block = {
                    parameter("limit", limit)
                    parameter("offset", offset)
                }
            )
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted responses are parsed from their decrypted text, others through the client's body converter
            val responseBody = response.getBodyDecrypted<NoteCardListResponse>()
            success(
                SuccessResponse(
                    response = responseBody,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = responseTime,
                    isTransferCompleted = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Returns the token straight from ZNApiConfig without making any request. The result may be
     * null.
     */
    override suspend fun getOAuthToken(): String? {
        return znApiConfig.getOauthToken()
    }

    /**
     * Another migration status read. The fully qualified type is the same MigrationStatusResponse
     * imported above.
     */
    override suspend fun getOnenoteMigrationStatus(
        success: suspend (SuccessResponse<com.zoho.notebook_api_kit.response.MigrationStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(
                endPoint = "migrate/onenote/status",
                block = {}
            )
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val responseBody = response.getBodyDecrypted<MigrationStatusResponse>()
            success(
                SuccessResponse(
                    response = responseBody,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = responseTime,
                    isTransferCompleted = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Looks up a support phone number for a country. getPhoneNumberParameters places the country
     * in the query string.
     */
    override suspend fun getPhoneNumber(
        country: String,
        success: suspend (SuccessResponse<PhoneNumberResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(
                endPoint = "common/app/support/phonenumber",
                block = { getPhoneNumberParameters(this, country) }
            )
            // Encrypted replies are decoded through getBodyDecrypted, and others through call.body
            // with the client's converters.
            val body = when (response) {
                is DecryptedHttpResponse -> response.getBodyDecrypted<PhoneNumberResponse>()
                else -> {
                    response.call.body<PhoneNumberResponse>()
                }
            }
            val requestTime = response.requestTime.timestamp
            val responseTime = response.responseTime.timestamp
            success(
                SuccessResponse(
        response = body,
        status = response.status.value,
        headers = response.headers,
        contentType = response.contentType(),
        timeTaken = responseTime - requestTime,
        true, 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
/**
 * Downloads a profile picture as a byte channel from file/download, identified by the ID and fs
 * query parameters. onDownloadExtension is applied inside the request block with an empty channel
 * and the same success callback that later receives the final body.
 */
override suspend fun getProfilePic(
        id: String,
        fs: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // DomainType.CONTACT selects the domain this request goes to, instead of the one used
            // by the other calls.
            val response = getMethod(
                "file/download", false, DomainType.CONTACT,
                block = {
                    parameter("ID", id)
                    parameter("fs", fs)
                    onDownloadExtension(ByteReadChannel.Empty, success)
                }
            )
            // Decrypted replies supply their body as a channel through getDecryptedBodyAsChannel.
            // All others are read as a ByteReadChannel from the call.
            val body = when (response) {
                is DecryptedHttpResponse -> response.getDecryptedBodyAsChannel()
                else -> {
                    response.call.body<ByteReadChannel>()
                }
            }
            val requestTime = response.requestTime.timestamp
            val responseTime = response.responseTime.timestamp
            val responseHeaders = response.headers
            // The callback receives the channel itself rather than a byte array, so reading it is
            // left to the caller.
            success(
                SuccessResponse(
                    body, response.status.value,
                    responseHeaders, contentType = response.contentType(),
                    timeTaken = responseTime - requestTime,
                    true, 100,
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Posts an EventRequest as JSON text to sync/recentlyaccessedevents and decodes a
     * SyncEventResponse.
     */
    override suspend fun getRecentlyAccessedSyncItems(
        eventRequest: EventRequest,
        success: suspend (SuccessResponse<SyncEventResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The serializer is passed explicitly, so no reified serializer lookup is needed.
            val jsonBody = Json.encodeToString(EventRequest.serializer(), eventRequest)
            val response = postMethod(
                "sync/recentlyaccessedevents"
            ) {
                // setBody receives a plain String, and no content type is set in this block.
                setBody(jsonBody)
            }
            val body = response.getBodyDecrypted<SyncEventResponse>()
            val responseTimeTaken = response.responseTime.timestamp - response.requestTime.timestamp

            success(
                SuccessResponse(
                    response = body,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = responseTimeTaken,
                    isTransferCompleted = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * A GET on sync/register lists the registered devices, while registerSync below POSTs to the
     * same path.
     */
    override suspend fun getRegisteredDeviceList(
        success: suspend (SuccessResponse<RegisteredDeviceListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(
                endPoint = "sync/register",
            ) {}
            val body = response.getBodyDecrypted<RegisteredDeviceListResponse>()
            val responseTimeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            success(
                SuccessResponse(
                    response = body,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = responseTimeTaken,
                    isTransferCompleted = true,
                    progress = 100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Implements the network repository. These calls fetch shared sync events and
    // shared note card HTML, decode their responses and report success or failure
    // through the supplied callbacks.
    private fun shareSyncEventsBlock(
        limit: Int,
        eventRequestJson: String
    ): io.ktor.client.request.HttpRequestBuilder.() -> kotlin.Unit {
        // Returns a request block instead of applying one, so that getShareSyncItems can pass it
        // to postMethod. The limit travels as a header, and the JSON as the body typed
        // application/json.
        return {
            header("limit", limit)
            contentType(io.ktor.http.ContentType.Application.Json)
            setBody(eventRequestJson)
        }
    }

    /**
     * Returns a block that sets ContentType.Application.Any and the share-note-card-format header.
     * The format is sent as a header, not as a query parameter.
     */
    private fun sharedNoteCardZipBlock(
        format: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit
    ): io.ktor.client.request.HttpRequestBuilder.() -> kotlin.Unit {
        return {
            contentType(ContentType.Application.Any)
            header("share-note-card-format", format)
        }
    }

    /**
     * Text variant: it sends the same format header, with application/json as the content type.
     */
    private fun sharedNoteCardTextBlock(
        format: String
    ): io.ktor.client.request.HttpRequestBuilder.() -> kotlin.Unit {
        return {
            contentType(ContentType.Application.Json)
            header("share-note-card-format", format)
        }
    }

    /**
     * Posts an EventRequest to sync/shareevents, with the page limit carried in a header built by
     * shareSyncEventsBlock.
     */
    override suspend fun getShareSyncItems(
        eventRequest: EventRequest,
        limit: Int,
        success: suspend (SuccessResponse<SyncEventResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val body = Json.encodeToString(EventRequest.serializer(), eventRequest)

            val block: HttpRequestBuilder.() -> Unit = shareSyncEventsBlock(limit, body)

            val response = postMethod("sync/shareevents", block = block)

            // Calculate response time
            val requestTime = response.responseTime.timestamp - response.requestTime.timestamp

            // The fully qualified name refers to the same DecryptedHttpResponse class that is
            // imported above.
            val responseData = if (response is com.zoho.notebook_api_kit.encryption.DecryptedHttpResponse) {
                val jsonString = response.getDecryptedBodyAsText()
                try {
                    // isLenient accepts looser JSON, such as unquoted strings. coerceInputValues
                    // false keeps the default, so a null for a non-null field makes decoding fail.
                    val customJson = Json { 
                        isLenient = true
                        ignoreUnknownKeys = true
                        coerceInputValues = false
                    }
                    customJson.decodeFromString<SyncEventResponse>(jsonString)
                } catch (e: Exception) {
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${SyncEventResponse::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                response.body<SyncEventResponse>()
            }
            val successResponse = SuccessResponse(
                response = responseData,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = requestTime,
                isTransferCompleted = true,
                100
            )

            success.invoke(successResponse)

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Notecard HTML API
    override suspend fun getSharedNoteCardHtml(
        noteCardId: String,
        format: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        zipSuccess: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Shared variant of the HTML export, under the share/notecards path.
        val endPoint = "share/notecards/$noteCardId/html"

        try {
            // The exact lowercase string zip selects the byte path. In both branches the format is
            // sent as the share-note-card-format header, unlike the query parameter used by the
            // non-shared call.
            if (format == "zip") {
                // Binary response for ZIP format
                val block: HttpRequestBuilder.() -> Unit = sharedNoteCardZipBlock(format, zipSuccess)

                val response = getMethod(
                    endPoint = endPoint,
                    block = block
                )
                
                // zipSuccess receives the byte channel, and success is not called.
                response.toSuccessBytesResponse(zipSuccess)
            } else {
                // Text response for any other format
                val block: HttpRequestBuilder.() -> Unit =
                    sharedNoteCardTextBlock(format)

                val response = getMethod(
                    endPoint = endPoint,
                    block = block
                )
                
                response.toSuccessTextResponse(success)
            }
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Shared Markdown export. Here the format goes as a query parameter, unlike the header used by
     * getSharedNoteCardHtml.
     */
    override suspend fun getSharedNoteCardMarkdown(
        noteCardId: String,
        format: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        zipSuccess: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val path = "share/notecards/$noteCardId/markdown"

        try {
            // "zip" is delivered as a byte stream, every other format as text
            if (format == "zip") {
                getMethod(path) { parameter("format", format) }.toSuccessBytesResponse(zipSuccess)
            } else {
                getMethod(path) { parameter("format", format) }.toSuccessTextResponse(success)
            }
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }

    }

    /**
     * Shared plain-text export. Wrapping the text reply is left to toSuccessTextResponse.
     */
    override suspend fun getSharedNoteCardTxt(
        noteCardId: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val path = "share/notecards/$noteCardId/text"

        try {
            getMethod(path) { }.toSuccessTextResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }

    }

    /**
     * Reads a resource's transcript from a shared note. ResponseType.STRING is passed to getMethod
     * for this text reply.
     */
    override suspend fun getSharedTranscript(
        noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val path = "share/notecards/$noteCardId/resources/$resourceId/transcript"

        try {
            getMethod(path, responseType = ResponseType.STRING) { }.toSuccessTextResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }

    }

    /**
     * Sync Check
     */
    override suspend fun getSyncCheck(
        success: suspend (SuccessResponse<SyncStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {

        // sync/check takes no parameters, and its reply is decoded as a SyncStatusResponse.
        try {
            val response = getMethod("sync/check") { }
            val requestTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted responses are parsed from their decrypted text, others from the raw body
            val responseBody: SyncStatusResponse = response.getBodyDecrypted()
            success.invoke(
                SuccessResponse(
                    responseBody,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    requestTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }

    }

    /**
     * Sync Items
     */
    override suspend fun getSyncItems(
        eventRequest: EventRequest,
        success: suspend (SuccessResponse<SyncEventResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {

        // The EventRequest is encoded inside try, so an encoding failure reaches the error
        // callback.
        try {
            val jsonString = Json.encodeToString(EventRequest.serializer(), eventRequest)
            // POST to the sync root path, with the JSON as a plain String body.
            val response = postMethod("sync") {
                setBody(jsonString)
            }
            val requestTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted responses are parsed from their decrypted text, others from the raw body
            val responseBody: SyncEventResponse = response.getBodyDecrypted()
            success.invoke(
                SuccessResponse(
                    responseBody,
                    response.status.value,
                    response.headers,
                    response.contentType(),
                    requestTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }

    }

    // Network calls that fetch the sync event state and a resource's transcript,
    // passing each result to a success or error callback.
    override suspend fun getSyncState(
        registrationId: String,
        success: suspend (response: SuccessResponse<EventStateResponse>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        // getSyncStateBlock adds registration_id to the query string of sync/event_state.
        try {
            val response: HttpResponse = getMethod("sync/event_state") {
                getSyncStateBlock(registrationId, this)
            }
            val latency = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypts the body when the response is encrypted, otherwise reads it as is
            val body = response.getBodyDecrypted<EventStateResponse>()
            val result = SuccessResponse(
                body,
                response.status.value,
                response.headers,
                response.contentType(),
                latency,
                true,
                100
            )
            success(result)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Reads a resource's transcript as text from the owner's note card path.
     */
    override suspend fun getTranscript(
        noteCardId: String,
        resourceId: String,
        success: suspend (response: SuccessResponse<String>) -> Unit,
        error: suspend (errorResponse: ErrorResponse) -> Unit
    ) {
        // buildString joins the parts in order. For example, n1 and r9 give
        // notecards/n1/resources/r9/transcript.
        val endPoint = buildString { 
            append("notecards")
            append("/")
            append(noteCardId)
            append("/resources/")
            append(resourceId)
            append("/transcript")
        }
        try {
            // ResponseType.STRING is passed here, as for the shared transcript.
            getMethod(endPoint, responseType = ResponseType.STRING) {
                getTranscriptBlock(this)
            }.toSuccessTextResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Lists trash items one page at a time, optionally with smart details.
     */
    override suspend fun getTrash(
        limit: Int,
        offset: Int,
        smartDetails: Boolean,
        success: suspend (SuccessResponse<TrashResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response: HttpResponse = getMethod("trash") {
                // parameter resolves to the request builder, so limit, offset and smart_details
                // land on the URL. The Parameters built here are not attached to the request.
                Parameters.build {
                    parameter("limit", limit)
                    parameter("offset", offset)
                    parameter("smart_details", smartDetails)
                }
            }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val trashResponse: TrashResponse = if (response is DecryptedHttpResponse) {
                val jsonString = response.getDecryptedBodyAsText()
                try {
                    // Json(Json.Default) copies the default settings and adds ignoreUnknownKeys on
                    // top.
                    Json(Json.Default) { ignoreUnknownKeys = true }
                        .decodeFromString(TrashResponse.serializer(), jsonString)
                } catch (e: Exception) {
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${TrashResponse::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                // body() infers TrashResponse from the declared variable type.
                response.body()
            }
            val successResponse = SuccessResponse(
                trashResponse,
                response.status.value,
                response.headers,
                response.contentType(),
                responseTime,
                true,
                100
            )
            success.invoke(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Reads trash/storage and decodes a StorageResponse, using the same decode split as getTrash.
     */
    override suspend fun getTrashStorage(
        success: suspend (SuccessResponse<StorageResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response: HttpResponse = getMethod("trash/storage") {}
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val storageResponse: StorageResponse = if (response is DecryptedHttpResponse) {
                val jsonString = response.getDecryptedBodyAsText()
                try {
                    Json(Json.Default) { ignoreUnknownKeys = true }
                        .decodeFromString(StorageResponse.serializer(), jsonString)
                } catch (e: Exception) {
                    throw IllegalArgumentException(
                        "Failed to deserialize decrypted JSON to ${StorageResponse::class.simpleName}: ${e.message}",
                        e
                    )
                }
            } else {
                response.body()
            }
            val successResponse = SuccessResponse(
                storageResponse,
                response.status.value,
                response.headers,
                response.contentType(),
                responseTime,
                true,
                100
            )
            success.invoke(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Looks up user info for a resource, sending resourceid as a header rather than as a query
     * parameter.
     */
    override suspend fun getUserForId(
        resourceId: String,
        success: suspend (SuccessResponse<UserForIdResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(
                "internal/resource/userinfo",
                block = {
                    header("resourceid", resourceId)
                }
            )

            val requestResponseTime = response.responseTime.timestamp - response.requestTime.timestamp

            // Decrypted replies carry their body as text; other replies are read through the client call.
            val result: UserForIdResponse = when (response) {
                is DecryptedHttpResponse -> {
                    val jsonString = response.getDecryptedBodyAsText()
                    try {
                        Json { ignoreUnknownKeys = true }.decodeFromString(
                            UserForIdResponse.serializer(),
                            jsonString
                        )
                    } catch (e: Exception) {
                        throw IllegalArgumentException(
                            "Failed to deserialize decrypted JSON to ${UserForIdResponse::class.simpleName}: ${e.message}",
                            e
                        )
                    }
                }

                else -> {
                    // bodyNullable may return null. In that case the cast throws, and the catch
                    // routes the exception to error.
                    response.call.bodyNullable(typeInfo<UserForIdResponse>()) as UserForIdResponse
                }
            }

            success(
                SuccessResponse(
                    response = result,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = requestResponseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Reads common/app/wmsdomain. Decoding and the null-cast behaviour match getUserForId.
     */
    override suspend fun getWMSDomain(
        success: suspend (SuccessResponse<WMSDomainResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = getMethod(
                "common/app/wmsdomain",
                block = {
                }
            )

            val requestResponseTime = response.responseTime.timestamp - response.requestTime.timestamp

            // Decrypted replies carry their body as text; other replies are read through the client call.
            val result: WMSDomainResponse = when (response) {
                is DecryptedHttpResponse -> {
                    val jsonString = response.getDecryptedBodyAsText()
                    try {
                        Json { ignoreUnknownKeys = true }.decodeFromString(
                            WMSDomainResponse.serializer(),
                            jsonString
                        )
                    } catch (e: Exception) {
                        throw IllegalArgumentException(
                            "Failed to deserialize decrypted JSON to ${WMSDomainResponse::class.simpleName}: ${e.message}",
                            e
                        )
                    }
                }

                else -> {
                    response.call.bodyNullable(typeInfo<WMSDomainResponse>()) as WMSDomainResponse
                }
            }

            success(
                SuccessResponse(
                    response = result,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = requestResponseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // smartTranscriptInitiate
    override suspend fun initSmartTranscript(
        noteCardId: String, resourceId: String, languageCode: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // StringBuilder(...).toString() yields the same path as the template string alone. For
        // example: notecards/n1/resources/r9/transcript/smart/initiate.
        val smartTranscriptAPI = StringBuilder("notecards/${noteCardId}/resources/${resourceId}/transcript/smart/initiate").toString()
        try {
            // languageCode is wrapped in a SmartTranscriptInitiateModel and encoded, so the body
            // is JSON text.
            val transcriptInitiateModel = SmartTranscriptInitiateModel(languageCode)
            val postBodyJson = Json.encodeToString(SmartTranscriptInitiateModel.serializer(), transcriptInitiateModel)
            val networkResponse: HttpResponse = postMethod(smartTranscriptAPI) { setBody(postBodyJson) }
            val responseTime = networkResponse.responseTime.timestamp - networkResponse.requestTime.timestamp
            val res: NetworkResponse = networkResponse.getBodyDecrypted<NetworkResponse>()
            val successResponse = SuccessResponse(
                response = res,
                status = networkResponse.status.value,
                headers = networkResponse.headers,
                contentType = networkResponse.contentType(),
                timeTaken = responseTime,
                true,
                100
            )
            success(successResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }
    // startServerTranscript
    override suspend fun initTranscript(
        noteCardId: String, resourceId: String, transcriptInitiateModel: TranscriptInitiateModel,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit,
    ) {
        // This path differs from the smart variant only by the missing smart segment.
        val transcriptInitiateAPI = StringBuilder("notecards/${noteCardId}/resources/${resourceId}/transcript/initiate").toString()
        try {
            // The caller's model is encoded exactly as given, whereas the smart call builds its
            // own model.
            val postBodyJson = Json.encodeToString(TranscriptInitiateModel.serializer(), transcriptInitiateModel)
            val networkResponse: HttpResponse = postMethod(transcriptInitiateAPI) { setBody(postBodyJson) }
            val responseTime = networkResponse.responseTime.timestamp - networkResponse.requestTime.timestamp
            val res: NetworkResponse = networkResponse.getBodyDecrypted<NetworkResponse>()
            val successResponse = SuccessResponse(
                response = res,
                status = networkResponse.status.value,
                headers = networkResponse.headers,
                contentType = networkResponse.contentType(),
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
     * Reads the flag from ZNApiConfig. No network check is made here.
     */
    override fun isOnline(): Boolean {
        return znApiConfig.isOnline
    }

    /**
     * Fetches resources for an offline-client migration, filtered by the caller's string sent as
     * the filter query parameter.
     */
    override suspend fun migrateOfflineClient(filter: String,
        success  : suspend (SuccessResponse<NoteCardListResponse>) -> Unit,
        error : suspend (ErrorResponse) -> Unit) {
        try {
            val response: HttpResponse = getMethod("migrate/offlineclient/resources") {
                parameter("filter", filter)
            }
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted replies are decoded from their decrypted text instead of the raw body
            val body = if (response is DecryptedHttpResponse) {
                val jsonString = response.getDecryptedBodyAsText()
                try {
                    // The Suppress annotation silences the warning about building a new Json
                    // instance on each call.
                    @Suppress("JSON_FORMAT_REDUNDANT")
                    val json = kotlinx.serialization.json.Json(from = kotlinx.serialization.json.Json.Default) {
                        // Only ignoreUnknownKeys differs from Json.Default.
                        ignoreUnknownKeys = true
                    }
                    json.decodeFromString(NoteCardListResponse.serializer(), jsonString)
                } catch (e: Exception) {
                    throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${NoteCardListResponse::class.simpleName}: ${e.message}", e)
                }
            } else {
                response.body<NoteCardListResponse>()
            }
            success(
                SuccessResponse(
                    response = body,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = timeTaken,
                    isTransferCompleted = true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e,error)
        }
    }

    /**
     * Posts a RestoreRequest to trash/restoreandmove and decodes a NetworkResponse.
     */
    override suspend fun moveFromTrash(
        restoreRequest: RestoreRequest,
        success  : suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error : suspend (ErrorResponse) -> Unit
    ) {
        try {
            // Encoding happens inside try, so a serialization failure goes to error.
            val body = Json.encodeToString(RestoreRequest.serializer(),restoreRequest)

            val response: HttpResponse = postMethod("trash/restoreandmove") {
                setBody(body)
            }
            val timeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted replies are decoded from their decrypted text instead of the raw body
            val responseBody = if (response is DecryptedHttpResponse) {
                val jsonString = response.getDecryptedBodyAsText()
                try {
                    @Suppress("JSON_FORMAT_REDUNDANT")
                    val json = kotlinx.serialization.json.Json(from = kotlinx.serialization.json.Json.Default) {
                        ignoreUnknownKeys = true
                    }
                    json.decodeFromString(NetworkResponse.serializer(), jsonString)
                } catch (e: Exception) {
                    throw IllegalArgumentException("Failed to deserialize decrypted JSON to ${NetworkResponse::class.simpleName}: ${e.message}", e)
                }
            } else {
                response.body<NetworkResponse>()
            }
            success(
                SuccessResponse(
                    response = responseBody,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = timeTaken,
                    isTransferCompleted = true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e,error)
        }
    }

    /**
     * Device registration calls: each sends the registration request, decodes the
     * response and reports success or error to the callbacks given by the caller.
     */
    // ── Register APIs ────────────────────────────────────────────────

    override suspend fun registerDevice(
        registerRequest: RegisterRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Posts RegisterRequest JSON to notification/register and decodes a NetworkResponse.
        try {
            val requestBody = Json.encodeToString(RegisterRequest.serializer(), registerRequest)
            val response = postMethod("notification/register") {
                setBody(requestBody)
            }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted responses are decoded from their plain text, others through the client's body conversion
            val result: NetworkResponse = response.getBodyDecrypted()
            // SuccessResponse is built positionally, in this order: body, status, headers, content
            // type, time, completion flag, progress.
            success.invoke(SuccessResponse(result, response.status.value, response.headers, response.contentType(), responseTime, true, 100))
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }

    /**
     * Guest counterpart: it posts the same RegisterRequest to notification/guest/register.
     */
    override suspend fun registerGuestDevice(
        registerRequest: RegisterRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val requestBody = Json.encodeToString(RegisterRequest.serializer(), registerRequest)
            val response = postMethod("notification/guest/register") {
                setBody(requestBody)
            }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // Decrypted responses are decoded from their plain text, others through the client's body conversion
            val result: NetworkResponse = response.getBodyDecrypted()
            success.invoke(SuccessResponse(result, response.status.value, response.headers, response.contentType(), responseTime, true, 100))
        } catch (exception: Exception) {
            NetworkUtil.handleException(exception, error)
        }
    }

    /**
     * Each call reports its result through the success and error callbacks and returns nothing.
     */
    // Decrypted responses are decoded from their decrypted text, all others through Ktor's body().
    private suspend inline fun <reified T> getResponseBody(response: HttpResponse) : T {
        // reified T lets getBodyDecrypted and body be called with the caller's type, and Kotlin
        // requires inline for a reified parameter.
        return if (response is DecryptedHttpResponse) {
            response.getBodyDecrypted<T>()
        } else {
            response.body<T>()
        }
    }

    /**
     * Posts a SyncRegisterRequest to sync/register and decodes an EventStateResponse through
     * getResponseBody.
     */
    override suspend fun registerSync(
        syncRegisterRequest: SyncRegisterRequest,
        success: suspend (SuccessResponse<EventStateResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val requestBody = Json.encodeToString(SyncRegisterRequest.serializer(), syncRegisterRequest)
            val response = postMethod("sync/register") { setBody(requestBody) }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            // T is inferred as EventStateResponse from the declared variable type.
            val dataResponse: EventStateResponse = getResponseBody(response)
            val finalResponse = SuccessResponse(dataResponse, response.status.value, response.headers, response.contentType(), responseTime, true, 100)
            success(finalResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Posts the APISortOrderRequest JSON to trash/restore, using the api/v2/ prefix instead of the
     * default version.
     */
    override suspend fun restoreFromTrash(
        sortOrderRequest: APISortOrderRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val requestBody = Json.encodeToString(APISortOrderRequest.serializer(), sortOrderRequest)
            val response = postMethod(endPoint = "trash/restore", apiVersion = "api/v2/") { setBody(requestBody) }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val dataResponse: NetworkResponse = getResponseBody(response)
            val finalResponse = SuccessResponse(dataResponse, response.status.value, response.headers, response.contentType(), responseTime, true, 100)
            success(finalResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // Search and feedback requests. Each one sends a request through the base helper,
    // decodes the response body (decrypting it first when needed), passes a SuccessResponse
    // to the success callback, and routes any failure to the error callback through NetworkUtil.
    override suspend fun search(
        appSearchModel: AppSearchModel,
        limit: Int,
        success: suspend (SuccessResponse<APISearchV2>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The search runs under the api/v2/ prefix. searchBlock fills the query from the model and
        // the limit.
        try {
            // The search options and the limit go into the URL query string; Ktor's parameter
            // leaves out any null value.
            val response = this@NetworkImpl.getMethod(
                endPoint = "search",
                apiVersion = "api/v2/",
                block = { searchBlock(appSearchModel, limit, this) }
            )
            val responseTimeTaken = response.responseTime.timestamp - response.requestTime.timestamp
            // The reply is decoded as APISearchV2 through getBodyDecrypted.
            val body = response.getBodyDecrypted<APISearchV2>()
            success(SuccessResponse(
                response = body,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = responseTimeTaken,
                isTransferCompleted = true,
                100
            ))
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Posts feedback JSON plus any attachments as multipart data to the feedback endpoint.
     */
    override suspend fun sendFeedback(
        feedbackRequest: FeedbackRequest,
        feedbackAttachments: MutableList<FeedbackAttachment>,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // encodeToString finds the FeedbackRequest serializer through the reified type.
            val feedbackJsoString = Json.encodeToString(feedbackRequest)
            val response = this@NetworkImpl.postMethod(
                endPoint = "feedback",
                block = { sendFeedbackBlock(feedbackJsoString, feedbackAttachments, this) }
            )

            // Time taken is the millisecond gap between the request and reply timestamps.
            val responseTimeTaken = response.responseTime.timestamp - response.requestTime.timestamp

            val body = response.getBodyDecrypted<NetworkResponse>()
            success(SuccessResponse(
                response = body,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = responseTimeTaken,
                isTransferCompleted = true,
                100
            ))

        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Posts the log entries as one JSON array to internal/sync/logs.
     */
    override suspend fun sendLog(
        sendLogRequestList: MutableList<SendLogRequest>,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Encoding runs before try, so a serialization failure throws to the caller instead of
        // reaching error. An empty list encodes as [].
        val payloadJson = Json.encodeToString(
            ListSerializer(SendLogRequest.serializer()), sendLogRequestList
        )
        try {
            val response = postMethod(
                endPoint = "internal/sync/logs"
            ) { setBody(payloadJson) }
            val requestTime = response.requestTime.timestamp
            val responseTime = response.responseTime.timestamp
            // Latency in milliseconds, taken from the two timestamps.
            val latencyMs = responseTime - requestTime

            // Deserialize response body (decrypted text when the response was encrypted)
            val parsedResponse = response.getBodyDecrypted<NetworkResponse>()

            val networkResponse = SuccessResponse(
                response = parsedResponse,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = latencyMs,
                isTransferCompleted = true,
                100
            )

            success(networkResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Posts the analytics entries as one JSON array to internal/mics, sent as a plain String body.
     */
    override suspend fun sendMicsLog(micsLogRequestList: List<MicsLogRequest>,
                                     success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // As in sendLog, encoding runs outside try, so a failure here propagates to the caller.
        val payloadJson = Json.encodeToString(
            ListSerializer(MicsLogRequest.serializer()), micsLogRequestList
        )
        try {
            val response = postMethod(
                endPoint = "internal/mics"
            ) { setBody(payloadJson) }

            val requestTime = response.requestTime.timestamp
            val responseTime = response.responseTime.timestamp
            val latencyMs = responseTime - requestTime

            // Deserialize response body (decrypted text when the response was encrypted)
            val parsedResponse = response.getBodyDecrypted<NetworkResponse>()

            val networkResponse = SuccessResponse(
                response = parsedResponse,
                status = response.status.value,
                headers = response.headers,
                contentType = response.contentType(),
                timeTaken = latencyMs,
                isTransferCompleted = true,
                100
            )

            success(networkResponse)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    // ==================== MIGRATION API ====================

    override suspend fun startMigration(
        success: suspend (SuccessResponse<MigrationStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // migrate/init is called with GET and no parameters, and the reply is read as a
        // MigrationStatusResponse.
        try {
            val response = getMethod("migrate/init") { }
            val time = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted responses are decoded from their decrypted body text
            val data = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<MigrationStatusResponse>()
            } else {
                response.body<MigrationStatusResponse>()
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

    // ==================== NOTIFICATION API ====================

    override suspend fun unRegisterDevice(
        registerRequest: RegisterRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Posts the same RegisterRequest shape used for registration to notification/unregister.
        try {
            val body = Json.encodeToString(RegisterRequest.serializer(), registerRequest)
            val response = postMethod("notification/unregister") {
                setBody(body)
            }
            val time = response.responseTime.timestamp - response.requestTime.timestamp
            // Encrypted responses are decoded from their decrypted body text
            val data = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<NetworkResponse>()
            } else {
                response.body<NetworkResponse>()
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

    /**
     * Guest counterpart: it posts to notification/guest/unregister.
     */
    override suspend fun unRegisterGuestDevice(
        registerRequest: RegisterRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val json = Json.encodeToString(RegisterRequest.serializer(), registerRequest)

            val response: HttpResponse = postMethod(
                endPoint = "notification/guest/unregister"
            ) {
                setBody(json)
            }
            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp

            // Encrypted responses are decoded from their decrypted body text
            val networkResponse: NetworkResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<NetworkResponse>()
            } else {
                response.body<NetworkResponse>()
            }

            val successResponse = SuccessResponse(
                response = networkResponse,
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

    override suspend fun unregisterSync(
        registrationId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The id is appended to the path, so abc gives sync/register/abc, which is then sent with
        // DELETE.
        val apiUrl = "sync/register/$registrationId"
        try {
            val response: HttpResponse = deleteMethod(
                endPoint = apiUrl
            ) { }

            val responseTime = response.responseTime.timestamp - response.requestTime.timestamp
            val networkResponse: NetworkResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<NetworkResponse>()
            } else {
                response.body<NetworkResponse>()
            }

            success(
                SuccessResponse(
                    response = networkResponse,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = responseTime,
                    true,
                    100
                )
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Updates last-accessed times and decodes an APIUpdateAccessTime.
     */
    override suspend fun updateLastAccessedTime(
        accessTimeRequest: APIAccessTimeRequest,
        success: suspend (SuccessResponse<APIUpdateAccessTime>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            // The request is sent as an already encoded JSON string
            val requestJson = Json.encodeToString(APIAccessTimeRequest.serializer(), accessTimeRequest)
            // Uses PUT rather than POST, on allresources/accessedtime.
            val response = putMethod("allresources/accessedtime") {
                setBody(requestJson)
            }
            val apiResponseTime = response.responseTime.timestamp - response.requestTime.timestamp

            val successResponse: APIUpdateAccessTime = response.getBodyDecrypted()
            success(
                SuccessResponse(successResponse,
                    response.status.value,
                    response.headers, response.contentType(),
                    apiResponseTime, true, 100)
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Sends a PUT to notification/inapp whose whole body is the raw id string, not a JSON object.
     */
    override suspend fun updateNotificationStatus(
        notificationId: String,
        success: suspend (SuccessResponse<InAppResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = putMethod("notification/inapp") {
                setBody(notificationId)
            }
            val apiResponseTime = response.responseTime.timestamp - response.requestTime.timestamp

            // The reply is decoded as an InAppResponse.
            val successResponse: InAppResponse = response.getBodyDecrypted()
            success(
                SuccessResponse(successResponse,
                response.status.value,
                response.headers,response.contentType(),
                apiResponseTime,true,100)
            )
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Uploads transcript bytes for a resource as a single multipart part named file.
     */
    override suspend fun uploadTranscript(
        noteCardId: String,
        resourceId: String,
        transcriptContent: ByteArray,
        fileName: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val endPoint = "notecards/$noteCardId/resources/$resourceId/transcript"
        try {
            // Sends the transcript bytes as a multipart file part
            val response = postMethod(endPoint) {
                setBody(
                    MultiPartFormDataContent(
                        formData {
                            // Only a disposition carrying the caller's file name is set. No part
                            // type is given, so the type is left to Ktor.
                            append("file", transcriptContent, Headers.build {
                                append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
                            })
                        }
                    )
                )
            }
            val latency = response.responseTime.timestamp - response.requestTime.timestamp
            val data: NetworkResponse = if (response is DecryptedHttpResponse) {
                response.getBodyDecrypted<NetworkResponse>()
            } else {
                response.body()
            }
            success(
                SuccessResponse(
                    response = data,
                    status = response.status.value,
                    headers = response.headers,
                    contentType = response.contentType(),
                    timeTaken = latency,
                    true,
                    100,
                )
            )
        } catch (ex: Exception) {
            NetworkUtil.handleException(ex, error)
        }
    }

    /**
     * Issues a DELETE on trash/ plus the remote id, then wraps the reply with toSuccessResponse.
     */
    override suspend fun deleteFromTrash(
        remoteId: String,
        success: suspend (SuccessResponse<DeleteFromTrashResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        try {
            val response = deleteMethod(

                endPoint  = "trash/$remoteId"
            ) {}
            response.toSuccessResponse(success)
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Download bins file.
     */
    override suspend fun downloadBin(
        binName: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // Downloads a named file from assets/bins and passes the body to success as a byte
        // channel.
        try {
            val response = getMethod(
                endPoint = "assets/bins/$binName"
            ) {}
            response.toSuccessBytesResponse(success) // Explicitly wrap the response
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }
    }

    /**
     * Downloads common fonts file.
     */

    override suspend fun downloadCommonFont(url: String, filePath: String, success: suspend (SuccessResponse<ByteReadChannel>) -> Unit, error: suspend (ErrorResponse) -> Unit) {
        // Initialize the file reference
        val fileReference = FileReference(filePath, true)
        // prepareGet returns a statement that runs only when execute is called below, so the body
        // can be streamed instead of being read whole.
        try {
            val response= prepareGet(
                url,
                domainType = DomainType.BASE
            ) {}
            // The body channel is usable only inside execute, so all reading and file writing must
            // happen in this block.
            response.execute { preparedRes ->
                val readChannel: ByteReadChannel =  preparedRes.bodyAsChannel()
                // A channel already closed at the start counts as a failure, and the catch sends
                // it to the error callback.
                if (readChannel.isClosedForRead) {
                    throw IllegalStateException("Channel is closed for read operations.")
                } else {
                    // Writing to the file moves to the IO dispatcher, so blocking output does not
                    // run on the caller's dispatcher.
                    withContext(Dispatchers.IO) {
                        // use closes the stream even when a write or the callback throws. Opening
                        // the stream creates the file or truncates an existing one.
                        FileOutputStream(File(fileReference.getPath())).use { fos ->
                            val successResponse = SuccessResponse(
                                status = preparedRes.status.value,
                                headers = preparedRes.headers,
                                response = ByteReadChannel.Empty,
                                progress = 100
                            )
                            // The callback receives the status and headers with an empty channel,
                            // because the bytes go to the file. It runs before the copy loop, so
                            // the file is not yet filled when the callback returns.
                            success.invoke(successResponse)
                            // Stream the body to the file in chunks
                            while (!readChannel.isClosedForRead) {
                                // Each pass reads at most DEFAULT_BUFFER_SIZE bytes, which is
                                // 8192, and appends them to the file. The loop ends once the
                                // channel is closed for reading.
                                val packet = readChannel.readRemaining(DEFAULT_BUFFER_SIZE.toLong())
                                fos.write(packet.readBytes())
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            NetworkUtil.handleException(e, error)
        }

    }

    /**
     * Save notecards to writer service when the notebooks is shared
     * @param noteCardId The unique id of which the notecard needs to be saved in writer
     * @param success Response of type [WriterResponse] confirms success
     * @param error Response of type [ErrorResponse] related to failure
     */
    override suspend fun saveSharedToWriter(
        noteCardId: String,
        success: suspend (SuccessResponse<WriterResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ){
        // Posts to the shared note's writer path with a JSON content type and no body. toResponse
        // builds the SuccessResponse that is passed to success.
        val path = "share/notecards/$noteCardId/zohowriter"
        try {
            success(
                postMethod(
                    endPoint = path
                ) {
                    contentType(ContentType.Application.Json)
                }.toResponse<WriterResponse>()
            )
        }catch (e:Exception){
            NetworkUtil.handleException(e,error)
        }
    }
    /**
     * Save notecards to writer service
     * @param notebookId The unique id of the notebook that holds the notecard
     * @param noteCardId The unique id of which the notecard needs to be saved in writer
     * @param success Response of type [WriterResponse] confirms success
     * @param error Response of type [ErrorResponse] related to failure
     */
    override suspend fun saveToWriter(
        notebookId: String,
        noteCardId : String,
        success: suspend (SuccessResponse<WriterResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ){
        // The path combines both ids, and the writer suffix is appended in postMethod's endPoint
        // below.
        val path = "notebooks/$notebookId/notecards/$noteCardId"
        try {
            success(
                postMethod(
                    endPoint = "$path/zohowriter"
                ) {
                }.toResponse<WriterResponse>()
            )
        }catch (e:Exception){
            NetworkUtil.handleException(e,error)
        }
    }

    /**
     * Adds country as a query parameter. getPhoneNumber calls this from its request block.
     */
    private fun getPhoneNumberParameters(
        httpRequestBuilder: HttpRequestBuilder,
        country: String,
    ) {
        httpRequestBuilder.parameter("country", country)
    }
}
