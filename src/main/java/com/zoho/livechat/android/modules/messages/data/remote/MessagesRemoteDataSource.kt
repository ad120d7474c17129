/*
 * Sends the message requests of the visitor to the SalesIQ server through one shared instance from
 * getInstance. Every call goes through makeRetrofitRestCall, which turns the Retrofit response
 * into a SalesIQResponse. The API service is built from DataModule's Retrofit the first time any
 * request runs. sendMessage builds one set of fields and then sends them either as a JSON body or,
 * when there is a file, as multipart form parts. sendAllAsSingleMessage sends several message ids
 * and their files in one multipart request. Upload progress reaches the caller through
 * UploadProgressRequestBody callbacks, each tagged with its message id.
 */
package com.zoho.livechat.android.modules.messages.data.remote

import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.brand.data.remote.entities.FormResponse
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.mappers.makeRetrofitRestCall
import com.zoho.livechat.android.modules.common.data.remote.requestbody.UploadProgressRequestBody
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import com.zoho.livechat.android.modules.messages.data.remote.services.MessagesApiService
import com.zoho.livechat.android.modules.messages.domain.entities.UploadFileType
import com.zoho.salesiqembed.ktx.buildRequestBody
import okhttp3.MultipartBody
import java.io.File

/**
 * The message requests of the SalesIQ server.
 */
internal class MessagesRemoteDataSource private constructor() {

    /**
     * Kotlin's lazy runs this block once, on the first request rather than at construction, so
     * DataModule's Retrofit must be set up by then.
     */
    private val messagesApiService: MessagesApiService by lazy {
        DataModule.getRetrofitInstance().create(MessagesApiService::class.java)
    }

    suspend fun getMessagesTranscript(
        screenName: String,
        conversationId: String,
        limit: Int,
        fromTime: Long?,
        toTime: Long?,
        direction: String?,
        messageUId: String? = null,
        lastReadTime: Long? = null,
    ): SalesIQResponse<List<MessageResponse>> = makeRetrofitRestCall {
        messagesApiService.getMessages(screenName, conversationId, limit, fromTime, toTime, direction, messageUId, lastReadTime)
    }

    suspend fun getProactiveMessagesTranscript(screenName: String, zldt: String): SalesIQResponse<List<MessageResponse>> = makeRetrofitRestCall {
        messagesApiService.getProactiveMessages(screenName, zldt)
    }

    suspend fun deleteMessage(screenName: String, conversationId: String, messageUId: String): SalesIQResponse<Unit> = makeRetrofitRestCall {
        messagesApiService.deleteMessage(screenName, conversationId, messageUId)
    }

    suspend fun readMessage(screenName: String, conversationId: String, messageUId: String): SalesIQResponse<Unit> = makeRetrofitRestCall {
        messagesApiService.readMessage(screenName, conversationId, messageUId)
    }

    /**
     * flowId fills the screen_name path slot of the context endpoint. sid and auto_reply are
     * always sent, and the other fields only when non-null.
     */
    suspend fun sendContextMessage(
        flowId: String,
        sid: String,
        contextID: String,
        message: String?,
        sessionId: String?,
        respondedMessage: JsonObject?,
        isAutoReplyMessage: Boolean,
    ): SalesIQResponse<FormResponse.Message> = makeRetrofitRestCall {
        messagesApiService.sendContextMessage(
            flowId,
            contextID,
            buildRequestBody {
                addProperty("sid", sid)
                message?.let { addProperty("message", it) }
                sessionId?.let { addProperty("session_id", it) }
                respondedMessage?.let { add("responded_message", it) }
                addProperty("auto_reply", isAutoReplyMessage)
                // The block ends with this, so the filled object itself is the block's result and
                // becomes the body.
                this
            }
        )
    }

    /**
     * Sends a visitor's message; files go as a multipart upload whose progress is reported per
     * message.
     */
    suspend fun sendMessage(
        screenName: String,
        encryptedConversationId: String,
        messageUId: String,
        sessionId: String?,
        utsSessionId: String?,
        repliedMsgUniqueId: String?,
        text: String?,
        respondedMessage: JsonObject?,
        files: List<File>?,
        voiceFileName: String?,
        uploadFileType: UploadFileType,
        attachmentType: String?,
        onDataTransferProgressChanged: (String, Int?) -> Unit,
        isEdit: Boolean,
        isReply: Boolean,
        wmsFailedRetry: Boolean?,
    ): SalesIQResponse<Unit> {
        // The same fields serve both branches below: a JSON body or one form part per field.
        val fields = JsonObject().apply {
            addProperty("message_uid", messageUId)
            sessionId?.let { addProperty("session_id", it) }
            utsSessionId?.let { addProperty("uts_session_id", it) }
            text?.let { addProperty("message", it) }
            respondedMessage?.let { add("responded_message", it) }
            // reply_to is added only when isReply is set and an id is present, so an id alone is
            // ignored.
            if (isReply) repliedMsgUniqueId?.let { addProperty("reply_to", it) }
            if (isEdit) addProperty("edit", true)
            wmsFailedRetry?.let { addProperty("wms_failed_retry", it) }
            // The enum's name is lowercased, so a constant FOO would be sent as "foo".
            addProperty("upload_type", uploadFileType.name.lowercase())
        }
        // Only the first entry decides the form: a null or empty list, or a null first file, sends
        // a plain JSON body.
        val file = files?.firstOrNull()
        return if (file == null) {
            makeRetrofitRestCall {
                messagesApiService.sendMessage(screenName, encryptedConversationId, buildRequestBody { fields })
            }
        } else {
            val parts = mutableListOf<MultipartBody.Part>()
            // Primitives are sent by their plain value, so message_uid "ab" goes as ab and true
            // goes as "true". Objects such as responded_message go as their JSON text.
            fields.entrySet().forEach { (key, value) -> parts.add(MultipartBody.Part.createFormData(key, if (value.isJsonPrimitive) value.asString else value.toString())) }
            // Every file goes under the same part name "file". When voiceFileName is set it
            // replaces every file's name. A missing attachmentType falls back to
            // application/octet-stream.
            files.forEach { attachment ->
                parts.add(
                    MultipartBody.Part.createFormData(
                        "file",
                        voiceFileName ?: attachment.name,
                        UploadProgressRequestBody(attachment, messageUId, attachmentType ?: "application/octet-stream") { id, progress ->
                            onDataTransferProgressChanged(id, progress)
                        }
                    )
                )
            }
            makeRetrofitRestCall {
                messagesApiService.sendMessageWithFiles(screenName, encryptedConversationId, parts)
            }
        }
    }

    /**
     * Sends several of the visitor's messages in one request, each file with its own progress.
     */
    suspend fun sendAllAsSingleMessage(
        posChatId: String,
        encryptedConversationId: String,
        messageIds: List<String>,
        sessionId: String?,
        utsSessionId: String?,
        attachmentFiles: List<File?>,
        attachmentNames: List<String>,
        attachmentContentTypes: List<String>,
        attachmentProgressCallback: (messageId: String, progress: Int?) -> Unit,
    ): SalesIQResponse<Unit> {
        // Ids are joined in list order, so ["a","b"] becomes "a,b", and the server gets every id
        // even if its file is null.
        val parts = mutableListOf<MultipartBody.Part>()
        parts.add(MultipartBody.Part.createFormData("message_uids", messageIds.joinToString(",")))
        sessionId?.let { parts.add(MultipartBody.Part.createFormData("session_id", it)) }
        utsSessionId?.let { parts.add(MultipartBody.Part.createFormData("uts_session_id", it)) }
        // Files are matched to ids by position. A file past the end of messageIds is dropped, and
        // a null file adds no part.
        attachmentFiles.forEachIndexed { index, file ->
            val messageId = messageIds.getOrNull(index) ?: return@forEachIndexed
            if (file != null) {
                // Each part is named "file_" plus its id, for example file_a. An empty or missing
                // name falls back to the file's own name, and an empty or missing type falls back
                // to application/octet-stream.
                parts.add(
                    MultipartBody.Part.createFormData(
                        "file_$messageId",
                        attachmentNames.getOrNull(index)?.takeIf { it.isNotEmpty() } ?: file.name,
                        UploadProgressRequestBody(file, messageId, attachmentContentTypes.getOrNull(index)?.takeIf { it.isNotEmpty() } ?: "application/octet-stream") { id, progress ->
                            attachmentProgressCallback(id, progress)
                        }
                    )
                )
            }
        }
        // posChatId fills the screen_name slot of the same multipart endpoint that sendMessage
        // uses.
        return makeRetrofitRestCall {
            messagesApiService.sendMessageWithFiles(posChatId, encryptedConversationId, parts)
        }
    }

    companion object {
        private var instance: MessagesRemoteDataSource? = null
        private val lock = Any()

        /**
         * Both the check and the creation run under the lock, so threads racing on the first call
         * still get a single instance.
         */
        fun getInstance(): MessagesRemoteDataSource = synchronized(lock) {
            instance ?: MessagesRemoteDataSource().also { instance = it }
        }
    }
}
