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
import com.zoho.notebook_api_kit.response.Content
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

/**
 * Entry points for the AI endpoints. Each call either rejects up front with onFailure(-1) or runs
 * the request on an IO coroutine and reports the result on the main thread.
 */
class IAApiUtil {

    /**
     * Both are lazy, so constructing this class touches neither preferences nor the sync use case
     * until a call needs them.
     */
    private val userPreferences: Lazy<UserPreferences> = lazy { UserPreferences.getInstance() }
    private val zUiSyncUseCase: Lazy<ZUiSyncUseCase> = lazy { ZUiSyncUseCase() }

    companion object {
        @JvmStatic
        fun isValidChatCompletionPayload(payload: Content): Boolean {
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
        // The final chunk goes to onFinalResponse even when its text is empty, so the caller still
        // learns that the stream ended.
        if (response.meta?.isFinalChunk == true) {
            apiCallBack.onFinalResponse(text)
        } else if (text.isNotEmpty()) {
            apiCallBack.onChunk(text)
        }
    }

    fun getImage(imgSearchKey: String?, caller: APIUtilCallbackImpl) {
        if (imgSearchKey != null) {
            if (TextUtils.isEmpty(imgSearchKey)) {
                caller.onFailure(-1)
                Log.e("IAApiUtil", "Search query string is empty")
            } else {
                getInScope(caller) {
                    try {
                        // If the sync manager has become unavailable since getInScope checked it,
                        // response is null and takes the failure branch.
                        val response = getSyncManagerSafely()?.let { it.execute(getIAApis().getImage(imgSearchKey)) }
                        withContext(Dispatchers.Main) {
                            if (response is SuccessResponse) {
                                SuccessResponseMainBlock(response, caller)
                            } else {
                                FailureResponseMainBlock(response, caller)
                            }
                        }

                    } catch (e: Exception) {
                        Log.logException(e)
                    }
                }
            }
        } else {
            caller.onFailure(-1)
        }
    }

    fun getTextCompletion(prompt: String?, completionString: String?, caller: APIUtilCallbackImpl) {
        // A null prompt fails without logging, while an empty one also logs.
        if (prompt != null) {
            if (TextUtils.isEmpty(prompt)) {
                caller.onFailure(-1)
                Log.e("IAApiUtil", "Search query string is empty")
            } else {
                getInScope(caller) {
                    try {
                        val response = getSyncManagerSafely()?.let { it.execute(getIAApis().getTextCompletion(prompt, completionString)) }
                        withContext(Dispatchers.Main) {
                            if (response is SuccessResponse) {
                                SuccessResponseMainBlock(response, caller)
                            } else {
                                Log.e("IAApiUtil", "Text completion failed: ${response?.message}")
                                FailureResponseMainBlock(response, caller)
                            }
                        }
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
        val isValidPayload = isValidChatCompletionPayload(contentPayload)
        if (!isValidPayload) {
            caller.onFailure(-1)
            Log.e("IAApiUtil", "Chat completion payload is empty")
            return
        }
        // Fetched before launching so the block holds a non-null reference instead of re-checking
        // inside the coroutine.
        val syncManager = getSyncManagerSafely()
        if (syncManager == null) {
            caller.onFailure(-1)
            return
        }
        getInScope(caller) {
            try {
                val response = syncManager.execute(
                    getIAApis().getChatCompletionStream(
                        action,
                        contentPayload
                    )
                )
                withContext(Dispatchers.Main) {
                    if (response is SuccessResponse) {
                        response.handleChatCompletionStreamResponse(action, caller)
                    } else {
                        Log.e("IAApiUtil", "Chat completion stream failed: ${response?.message}")
                        FailureResponseMainBlock(response, caller)
                    }
                }
            } catch (e: Exception) {
                Log.logException(e)
                withContext(Dispatchers.Main) { ExceptionMainBlock(caller) }
            }
        }
    }

    fun getTextCompletionStream(content: String?, mentions: String?, caller: APIUtilCallbackImpl) {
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
                    val response = syncManager.execute(
                        getIAApis().getTextCompletionStream(mentions, content)
                    )
                    withContext(Dispatchers.Main) {
                        if (response is SuccessResponse) {
                            response.handleTextCompletionStreamResponse(caller)
                        } else {
                            Log.e("IAApiUtil", "Text completion stream failed: ${response?.message}")
                            FailureResponseMainBlock(response, caller)
                        }
                    }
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
        // With no action given, the request is made as a summarize call, and that same value is
        // stamped onto the result.
        val safeAction = action ?: "summarize"
        val sm = getSyncManagerSafely()
        if (sm == null) {
            apiCallBack.onFailure(-1)
            return
        }
        getInScope(apiCallBack) {
            try {
                val response = sm.execute(
                    getIAApis().getChatCompletion(safeAction, contentPayload)
                )
                handleSuccessResponse(safeAction, response, apiCallBack)
            } catch (e: Exception) {
                Log.logException(e)
                withContext(Dispatchers.Main) { apiCallBack.onFailure(-1) }
            }
        }
    }

    /**
     * getSyncManager throws until sync is set up. Turning that into null lets callers reject with
     * onFailure(-1) instead of propagating the exception.
     */
    fun getSyncManagerSafely(): SyncManager? {
        return try {
            zUiSyncUseCase.value.syncManager
        } catch (e: Exception) {
            Log.d("IAApiUtil", "SyncManager not yet initialized: ${e.message}")
            null
        }
    }

    fun translateText(translate: Translate, caller: APIUtilCallbackImpl) {
        getInScope(caller) {
            try {
                // The Translate model is sent as a Gson JSON string.
                val response = getSyncManagerSafely()?.let { it.execute(getIAApis().translateText(Gson().toJson(translate))) }
                withContext(Dispatchers.Main) {
                    if (response is SuccessResponse) {
                        SuccessResponseMainBlock(response, caller)
                    } else {
                        FailureResponseMainBlock(response, caller)
                    }
                }
            } catch (e: Exception) {
                Log.logException(e)
                withContext(Dispatchers.Main) { ExceptionMainBlock(caller) }
            }
        }
    }

    fun getTranslateLanguage(apiCallBack: APIUtilCallbackImpl) {
        getInScope(apiCallBack) {
            try {
                val response = getSyncManagerSafely()?.let { it.execute(getIAApis().getTranslatorLanguages()) }
                withContext(Dispatchers.Main) {
                    if (response.isSuccessWithOkStatus()) {
                        SuccessResponseMainBlock(response, apiCallBack)
                    } else {
                        FailureResponseMainBlock(response, apiCallBack)
                    }
                }
            } catch (e: Exception) {
                Log.logException(e)
                withContext(Dispatchers.Main) { apiCallBack.onFailure(-1) }
            }
        }
    }

    fun getTranscriptLanguage(apiCallBack: APIUtilCallbackImpl) {
        getInScope(apiCallBack) {
            try {
                val response = getSyncManagerSafely()?.let { it.execute(getIAApis().getTranscriptLanguage()) }
                withContext(Dispatchers.Main) {
                    if (response.isSuccessWithOkStatus()) {
                        SuccessResponseMainBlock(response, apiCallBack)
                    } else {
                        FailureResponseMainBlock(response, apiCallBack)
                    }
                }
            } catch (e: Exception) {
                Log.logException(e)
                withContext(Dispatchers.Main) { apiCallBack.onFailure(-1) }
            }
        }
    }

    /**
     * Guard shared by every request. AI must be both allowed and available, the device must be
     * online, and the sync manager must be initialised before the block is launched.
     */
    fun getInScope(apiCallBack: APIUtilCallbackImpl, block: suspend CoroutineScope.() -> Unit) {
        if (userPreferences.value.isNbAiAllowed && userPreferences.value.isNotebookAIAvailable) {
            // When offline, only a toast is shown and the callback is not invoked, unlike the
            // other rejections here.
            if (NetworkUtil.isOnline().not()) {
                NoteBookBaseApplication.getContext()?.toast(R.string.no_internet)
                return
            }
            if (getSyncManagerSafely() != null) {
                // A new scope is created per call, so nothing here cancels the launched block.
                CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) { block() }
            } else {
                Log.e("IAApiUtil", "SyncManager not yet initialized, cannot proceed with API call")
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
            val json = Json
            // Round trip through JSON. The kit's IAResponse is encoded with kotlinx.serialization
            // and decoded by Gson into the sync model IAResponse, which carries action and limits.
            val jsonResponse = json.encodeToString(
                json.serializersModule.serializer(typeOf<IAResponse>()),
                response.response
            )

            val iaResponse = Gson().fromJson(
                jsonResponse,
                com.zoho.notebook.nb_sync.sync.models.IAResponse::class.java
            )

            // Only a body code of 200 is a success. Any other code goes to the failure path even
            // though the call returned a success response.
            if (iaResponse.code == 200) {
                iaResponse.action = action
                // Remaining quota comes from this header; for example, "42" sets limits to 42. A
                // non-numeric value throws NumberFormatException, which the catch below turns into
                // ExceptionMainBlock.
                val quota = response.headers["x-limits-available"]
                if (quota != null && quota.isNotEmpty()) {
                    iaResponse.limits = quota.toInt()
                }
                withContext(Dispatchers.Main) { SuccessResponseMainBlock(iaResponse, apiCallBack) }
            } else {
                withContext(Dispatchers.Main) { FailureResponseMainBlock(iaResponse, apiCallBack) }
            }
        } catch (e: Exception) {
            Log.logException(e)
            withContext(Dispatchers.Main) { ExceptionMainBlock(apiCallBack) }
        }
    }
}
