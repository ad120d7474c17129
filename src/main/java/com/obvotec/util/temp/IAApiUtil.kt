/*
 * Wraps the sync manager's AI requests (image search, text completion, chat completion with and
 * without streaming, translation and language lists) behind callback methods on
 * APIUtilCallbackImpl. Each public method checks its input, then hands a suspend block to
 * getInScope, which checks the AI preference flags, connectivity and sync-manager availability
 * before launching the block on Dispatchers.IO. Every result or error is moved to Dispatchers.Main
 * before the callback runs. Non-streaming responses go through handleSuccessResponse, which turns
 * the API-kit body into the sync model IAResponse and adds the action and the quota header. All
 * failures end in reportFailure or a bare -1.
 */
package com.obvotec.util.temp

import android.text.TextUtils
import com.google.gson.Gson
import com.obvotec.usecase.ZUiSyncUseCase
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_sync.R
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.nb_sync.sync.models.Translate
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import android.graphics.BitmapFactory
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook_api_kit.response.Content
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.StreamingFinalResponse
import com.zoho.notebook_api_kit.response.TranslateRequest
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import com.zoho.notebook_api_kit.response.IAResponse
import com.zoho.notebook_api_kit.response.StreamingChunkResponse
import com.zoho.syncmanager.SyncManager
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class IAApiUtil {

    /**
     * Read lazily, so preferences are first fetched when getInScope checks the AI flags.
     */
    private val userPreferences: Lazy<UserPreferences> = lazy { NoteBookBaseApplication.getInstance().userPreferences }
    /**
     * Created on first use by getSyncManagerSafely, the only reader of this use case.
     */
    private val zUiSyncUseCase: Lazy<ZUiSyncUseCase> = lazy { ZUiSyncUseCase() }

    companion object {
        @JvmStatic
        fun isValidChatCompletionPayload(payload: Content): Boolean {
            // A payload is usable when any text field is non-blank or any checklist entry is
            // non-blank. For example, checklists ["", " ", "a"] passes, while ["", " "] with every
            // other field blank, or null checklists, fails.
            return !payload.content.isNullOrBlank() ||
                !payload.query.isNullOrBlank() ||
                !payload.notecardId.isNullOrBlank() ||
                !payload.resourceId.isNullOrBlank() ||
                payload.checklists?.any { !it.isNullOrBlank() } == true
        }
    }

    // The final chunk ends the stream; other non-empty chunks are passed through.
    private fun dispatchNotebookIAStreamingChunk(apiCallBack: APIUtilCallbackImpl, response: StreamingChunkResponse) {
        val text = response.data?.text ?: ""
        Log.d(
            "IAApiUtil",
            "SSE generate chunk len=${text.length} hasMeta=${response.meta != null} isFinalChunk=${response.meta?.isFinalChunk}"
        )
        if (response.meta?.isFinalChunk == true) {
            apiCallBack.onFinalResponse(text)
        } else if (text.isNotEmpty()) {
            apiCallBack.onChunk(text)
        }
    }

    fun getImage(imgSearchKey: String?, caller: APIUtilCallbackImpl) {
        // A null query fails at once on the calling thread, before any preference or network
        // check.
        if (imgSearchKey != null) {
            // TextUtils.isEmpty only rejects length zero, so a query of spaces still reaches the
            // server.
            if (TextUtils.isEmpty(imgSearchKey)) {
                caller.onFailure(-1)
                Log.e("IAApiUtil", "Search query string is empty")
            } else {
                getInScope(caller) {
                    try {
                        // The sync manager is fetched again inside the coroutine even though
                        // getInScope already saw one. A null here is reported on Main.
                        val syncManager = getSyncManagerSafely()
                        if (syncManager == null) {
                            withContext(Dispatchers.Main) { caller.onFailure(-1) }
                            return@getInScope
                        }
                        syncManager.getImageFromIaDeferred(imgSearchKey, { response ->
                            // Progress events only log; the body is decoded on the completion event.
                            if (response != null && response.isTransferCompleted) {
                                // A null result means the body was missing or could not be decoded
                                // as a bitmap. Both cases become onFailure(-1).
                                val iaResponse = saveIAImage(response)
                                withContext(Dispatchers.Main) {
                                    if (iaResponse != null) caller.onSuccess(iaResponse) else caller.onFailure(-1)
                                }
                            } else {
                                Log.d("IAApiUtil", "Download IA Image Progress : ${response?.progress}")
                            }
                        }, { errorResponse ->
                            withContext(Dispatchers.Main) { FailureResponseMainBlock(errorResponse, caller) }
                        })

                    } catch (e: Exception) {
                        Log.logException(e)
                        withContext(Dispatchers.Main) { ExceptionMainBlock(caller) }
                    }
                }
            }
        } else {
            caller.onFailure(-1)
        }
    }

    fun getTextCompletion(prompt: String?, completionString: String?, caller: APIUtilCallbackImpl) {
        // As in getImage, null and empty prompts fail synchronously with -1.
        if (prompt != null) {
            if (TextUtils.isEmpty(prompt)) {
                caller.onFailure(-1)
                Log.e("IAApiUtil", "Search query string is empty")
            } else {
                getInScope(caller) {
                    try {
                        val syncManager = getSyncManagerSafely()
                        // A missing completionString is only detected after the coroutine starts,
                        // so that failure arrives on Main rather than inline.
                        if (syncManager == null || completionString == null) {
                            withContext(Dispatchers.Main) { caller.onFailure(-1) }
                            return@getInScope
                        }
                        // completionString doubles as the action stamped on the parsed IAResponse.
                        syncManager.getTextCompletionDeferred(prompt, completionString, { response ->
                            handleSuccessResponse(completionString, response, caller)
                        }, { errorResponse ->
                            Log.e("IAApiUtil", "Text completion failed: ${errorResponse.message}")
                            withContext(Dispatchers.Main) { FailureResponseMainBlock(errorResponse, caller) }
                        })
                    } catch (e: Exception) {
                        Log.logException(e)
                        withContext(Dispatchers.Main) {
                            ExceptionMainBlock(caller)
                        }
                    }
                }
            }
        } else {
            caller.onFailure(-1)
        }
    }

    fun getChatCompletionStream(
        contentPayload: Content,
        action: String?,
        caller: APIUtilCallbackImpl
    ) {
        // The payload and the sync manager are both checked before launching, so these failures
        // are reported synchronously on the caller's thread.
        val isValidPayload = isValidChatCompletionPayload(contentPayload)
        if (!isValidPayload) {
            caller.onFailure(-1)
            Log.e("IAApiUtil", "Chat completion payload is empty")
            return
        }
        val syncManager = getSyncManagerSafely()
        if (syncManager == null) {
            caller.onFailure(-1)
            return
        }
        getInScope(caller) {
            try {
                // The same default "summarize" is used for the request and for the final response.
                // A null action therefore yields a final IAResponse whose action is "summarize".
                syncManager.getChatCompletionStream(
                    action ?: "summarize",
                    contentPayload,
                    { chunk -> withContext(Dispatchers.Main) { StreamChunkMainBlock(chunk, caller) } },
                    { final -> withContext(Dispatchers.Main) { StreamFinalMainBlock(final, action ?: "summarize", caller) } },
                    { errorResponse ->
                        Log.e("IAApiUtil", "Chat completion stream failed: ${errorResponse.message}")
                        withContext(Dispatchers.Main) { FailureResponseMainBlock(errorResponse, caller) }
                    }
                )
            } catch (e: Exception) {
                Log.logException(e)
                withContext(Dispatchers.Main) { ExceptionMainBlock(caller) }
            }
        }
    }

    fun getTextCompletionStream(content: String?, mentions: String?, caller: APIUtilCallbackImpl) {
        // Null and empty content both fail synchronously with -1. The sync manager is then checked
        // before launching.
        if (content == null || content.isEmpty()) {
            caller.onFailure(-1)
            Log.e("IAApiUtil", "Content string is empty")
        } else {
            val syncManager = getSyncManagerSafely()
            if (syncManager == null) {
                caller.onFailure(-1)
                return
            }
            getInScope(caller) {
                try {
                    // mentions is checked only inside the coroutine, so a null mentions fails on
                    // Main after the flag and network checks have passed.
                    if (mentions == null) {
                        withContext(Dispatchers.Main) { caller.onFailure(-1) }
                        return@getInScope
                    }
                    syncManager.getTextCompletionStream(
                        content,
                        mentions,
                        { chunk -> withContext(Dispatchers.Main) { StreamChunkMainBlock(chunk, caller) } },
                        { final -> withContext(Dispatchers.Main) { StreamFinalMainBlock(final, mentions, caller) } },
                        { errorResponse ->
                            Log.e("IAApiUtil", "Text completion stream failed: ${errorResponse.message}")
                            withContext(Dispatchers.Main) { FailureResponseMainBlock(errorResponse, caller) }
                        }
                    )
                } catch (e: Exception) {
                    Log.logException(e)
                    withContext(Dispatchers.Main) { ExceptionMainBlock(caller) }
                }
            }
        }
    }

    fun getChatCompletion(contentPayload: Content, action: String?, apiCallBack: APIUtilCallbackImpl) {
        val isValidPayload = isValidChatCompletionPayload(contentPayload)
        if (!isValidPayload) {
            apiCallBack.onFailure(-1)
            Log.e("IAApiUtil", "Chat completion payload is empty")
            return
        }
        // The default is applied once and shared by the request and handleSuccessResponse, so both
        // see the same action.
        val safeAction = action ?: "summarize"
        val sm = getSyncManagerSafely()
        if (sm == null) {
            apiCallBack.onFailure(-1)
            return
        }
        getInScope(apiCallBack) {
            try {
                sm.getChatCompletionDeferred(safeAction, contentPayload, { response ->
                    handleSuccessResponse(safeAction, response, apiCallBack)
                }, { errorResponse ->
                    withContext(Dispatchers.Main) { FailureResponseMainBlock(errorResponse, apiCallBack) }
                })
            } catch (e: Exception) {
                Log.logException(e)
                // Calls onFailure(-1) directly, which has the same effect as ExceptionMainBlock.
                withContext(Dispatchers.Main) { apiCallBack.onFailure(-1) }
            }
        }
    }

    fun getSyncManagerSafely(): SyncManager? {
        return try {
            // Reading syncManager can throw before it is set up. The exception becomes null, and
            // every caller treats null as failure -1.
            zUiSyncUseCase.value.syncManager
        } catch (e: Exception) {
            Log.d("IAApiUtil", "SyncManager not yet initialized: ${e.message}")
            null
        }
    }

    fun translateText(translate: Translate, caller: APIUtilCallbackImpl) {
        getInScope(caller) {
            try {
                val syncManager = getSyncManagerSafely()
                if (syncManager == null) {
                    withContext(Dispatchers.Main) { caller.onFailure(-1) }
                    return@getInScope
                }
                // Copies the model into the API-kit request type field by field.
                val request = TranslateRequest(
                    sourceContent = translate.sourceContent,
                    sourceLanguage = translate.sourceLanguage,
                    translatedLanguage = translate.translatedLanguage,
                    notecardId = translate.notecardId,
                    resourceId = translate.resourceId,
                    // is_shared is sent only when the flag is exactly true.
                    isShared = if (translate.isShared == true) true else null
                )
                // Passes a null action, so the resulting IAResponse carries no action.
                syncManager.translateTextDeferred(request, { response ->
                    handleSuccessResponse(null, response, caller)
                }, { errorResponse ->
                    withContext(Dispatchers.Main) { FailureResponseMainBlock(errorResponse, caller) }
                })
            } catch (e: Exception) {
                Log.logException(e)
                withContext(Dispatchers.Main) { ExceptionMainBlock(caller) }
            }
        }
    }

    /**
     * Like getTranscriptLanguage, this needs no input and only reports -1 on a missing manager or
     * exception.
     */
    fun getTranslateLanguage(apiCallBack: APIUtilCallbackImpl) {
        getInScope(apiCallBack) {
            try {
                val syncManager = getSyncManagerSafely()
                if (syncManager == null) {
                    withContext(Dispatchers.Main) { apiCallBack.onFailure(-1) }
                    return@getInScope
                }
                syncManager.getTranslateLanguageDeferred({ response ->
                    handleSuccessResponse(null, response, apiCallBack)
                }, { errorResponse ->
                    withContext(Dispatchers.Main) { FailureResponseMainBlock(errorResponse, apiCallBack) }
                })
            } catch (e: Exception) {
                Log.logException(e)
                withContext(Dispatchers.Main) { apiCallBack.onFailure(-1) }
            }
        }
    }

    fun getTranscriptLanguage(apiCallBack: APIUtilCallbackImpl) {
        getInScope(apiCallBack) {
            try {
                val syncManager = getSyncManagerSafely()
                if (syncManager == null) {
                    withContext(Dispatchers.Main) { apiCallBack.onFailure(-1) }
                    return@getInScope
                }
                syncManager.getTranscriptLanguageDeferred({ response ->
                    handleSuccessResponse(null, response, apiCallBack)
                }, { errorResponse ->
                    withContext(Dispatchers.Main) { FailureResponseMainBlock(errorResponse, apiCallBack) }
                })
            } catch (e: Exception) {
                Log.logException(e)
                withContext(Dispatchers.Main) { apiCallBack.onFailure(-1) }
            }
        }
    }

    fun getInScope(apiCallBack: APIUtilCallbackImpl, block: suspend CoroutineScope.() -> Unit) {
        // The checks run in this order: both AI preference flags, then connectivity, then
        // sync-manager availability. A failed flag check reports -1.
        if (userPreferences.value.isNbAiAllowed && userPreferences.value.isNotebookAIAvailable) {
            // When offline, only a toast is shown and the callback is not invoked at all.
            if (NetworkUtil.isOnline().not()) {
                NoteBookBaseApplication.getContext()?.toast(R.string.no_internet)
                return
            }
            if (getSyncManagerSafely() != null) {
                // Each call creates a new CoroutineScope on the IO dispatcher. The block itself
                // switches to Main before touching the callback.
                CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) { block() }
            } else {
                Log.e("IAApiUtil", "SyncManager not yet initialized, cannot proceed with API call")
                // This failure runs on the caller's thread, not on Main.
                apiCallBack.onFailure(-1)
                return
            }
        } else {
            apiCallBack.onFailure(-1)
        }
    }

    suspend fun handleSuccessResponse(
        action: String?,
        response: SuccessResponse<*>,
        apiCallBack: APIUtilCallbackImpl
    ) {
        try {
            // The API-kit body is serialized to JSON with kotlinx and then parsed by Gson into the
            // sync model. This requires response.response to match the serializer for the API-kit
            // IAResponse; a mismatch throws and ends in onFailure(-1).
            val json = Json
            val jsonResponse = json.encodeToString(
                json.serializersModule.serializer(typeOf<IAResponse>()),
                response.response
            )

            val iaResponse = Gson().fromJson(
                jsonResponse,
                com.zoho.notebook.nb_sync.sync.models.IAResponse::class.java
            )

            // The success test uses the code inside the body, not the HTTP status. For example, a
            // body with code 400 goes to reportFailure with that code and message.
            if (iaResponse.code == 200) {
                iaResponse.action = action
                val quota = response.headers["x-limits-available"]
                if (quota != null && quota.isNotEmpty()) {
                    // A header value such as "12" sets limits to 12. A non-numeric value throws,
                    // and the catch below turns the whole call into onFailure(-1).
                    iaResponse.limits = quota.toInt()
                }
                withContext(Dispatchers.Main) { apiCallBack.onSuccess(iaResponse) }
            } else {
                withContext(Dispatchers.Main) { reportFailure(iaResponse.code, iaResponse.message, apiCallBack) }
            }
        } catch (e: Exception) {
            Log.logException(e)
            withContext(Dispatchers.Main) { ExceptionMainBlock(apiCallBack) }
        }
    }

    /** Decodes the downloaded image, stores it in the temp image file and wraps its path and quota. */
    private fun saveIAImage(response: SuccessResponse<ByteReadChannel?>): com.zoho.notebook.nb_sync.sync.models.IAResponse? {
        // Returns null for an absent body, and the caller maps that to failure.
        val channel = response.response ?: return null
        // decodeStream returns null for data that is not an image, which yields a null result here
        // as well.
        val bitmap = BitmapFactory.decodeStream(channel.toInputStream()) ?: return null
        val storageUtils = StorageUtils.getInstance()
        val tempImageFile = storageUtils.tempImageFile
        // The bitmap is written to the temp image file, and only that path is handed back in
        // tempPath.
        storageUtils.saveImageToPath(bitmap, tempImageFile.absolutePath)
        return com.zoho.notebook.nb_sync.sync.models.IAResponse().apply {
            tempPath = tempImageFile.absolutePath
            // Parses the quota header the same way handleSuccessResponse does, so a non-numeric
            // value throws here as well.
            val quota = response.headers["x-limits-available"]
            if (!quota.isNullOrEmpty()) {
                limits = quota.toInt()
            }
        }
    }

    // Each non-empty chunk reaches the caller as a String delta.
    private fun StreamChunkMainBlock(response: StreamingChunkResponse, caller: APIUtilCallbackImpl) {
        // Chunks with no text, or with null data, are dropped silently rather than passed as empty
        // strings.
        val text = response.data?.text ?: ""
        if (text.isNotEmpty()) {
            caller.onSuccess(text)
        }
    }

    // The closing event reaches the caller as an IAResponse that marks the end of the stream.
    private fun StreamFinalMainBlock(response: StreamingFinalResponse, action: String?, caller: APIUtilCallbackImpl) {
        // Code 200 is set directly because the stream has already finished. The HTML comes from
        // the final event.
        caller.onSuccess(
            com.zoho.notebook.nb_sync.sync.models.IAResponse(code = 200, html = response.html).also { it.action = action }
        )
    }

    private fun FailureResponseMainBlock(errorResponse: ErrorResponse?, caller: APIUtilCallbackImpl) {
        // A null ErrorResponse becomes code -1 through reportFailure.
        reportFailure(errorResponse?.code, errorResponse?.message, caller)
    }

    // Code 6511 carries a server message for the user; other codes are reported alone, -1 when missing.
    private fun reportFailure(code: Int?, message: String?, caller: APIUtilCallbackImpl) {
        if (code == 6511) {
            // A null message is passed as an empty string so that the two-argument callback always
            // receives a value.
            caller.onFailure(code, message ?: "")
        } else {
            caller.onFailure(code ?: -1)
        }
    }

    private fun ExceptionMainBlock(caller: APIUtilCallbackImpl) {
        // Every caught exception collapses to the generic code -1, and no exception detail reaches
        // the caller.
        caller.onFailure(-1)
    }
}
