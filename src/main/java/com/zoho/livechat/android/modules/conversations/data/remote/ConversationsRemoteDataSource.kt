/*
 * Sends the conversation requests through a Retrofit service created lazily from the shared
 * Retrofit instance. Each call goes through makeRetrofitRestCall, which turns the outcome into a
 * SalesIQResponse. The screen name goes into every request, and JSON bodies are built with
 * buildRequestBody. getInstance keeps one shared instance.
 */
package com.zoho.livechat.android.modules.conversations.data.remote

import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.mappers.makeRetrofitRestCall
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import com.zoho.livechat.android.modules.conversations.data.remote.services.ConversationsApiService
import com.zoho.salesiqembed.ktx.buildRequestBody

/**
 * The conversation requests of the SalesIQ server.
 */
internal class ConversationsRemoteDataSource private constructor() {

    private val conversationsApiService: ConversationsApiService by lazy {
        DataModule.getRetrofitInstance().create(ConversationsApiService::class.java)
    }

    suspend fun startNewConversation(
        screenName: String,
        acknowledgementKey: String,
        body: JsonObject,
    ): SalesIQResponse<ConversationResponse> = makeRetrofitRestCall {
        // The acknowledgement key travels as a request header, not in the body.
        conversationsApiService.startNewConversation(screenName, mapOf("X-SIQ-Acknowledgement-Key" to acknowledgementKey), buildRequestBody { body })
    }

    suspend fun join(screenName: String, conversationId: String, sessionId: String?): SalesIQResponse<Unit> = makeRetrofitRestCall {
        // session_id is sent only when there is one. The lambda returns its own receiver as the
        // body.
        conversationsApiService.join(screenName, conversationId, buildRequestBody {
            sessionId?.let { addProperty("session_id", it) }
            this
        })
    }

    suspend fun mail(screenName: String, conversationId: String): SalesIQResponse<Unit> = makeRetrofitRestCall {
        conversationsApiService.mail(screenName, conversationId, buildRequestBody {
            // The body asks for the conversation's messages to be mailed.
            addProperty("data", "messages")
            this
        })
    }

    suspend fun leaveAsMissed(screenName: String, acknowledgementKey: String, body: JsonObject): SalesIQResponse<ConversationResponse> = makeRetrofitRestCall {
        conversationsApiService.leaveAsMissed(screenName, mapOf("X-SIQ-Acknowledgement-Key" to acknowledgementKey), buildRequestBody { body })
    }

    suspend fun missConversation(
        screenName: String?,
        conversationId: String,
        updateLastMessageTime: Boolean = true,
        isCancelledCall: Boolean = false,
    ): SalesIQResponse<ConversationResponse> {
        // A null screen name fails at once, without any request.
        screenName ?: return SalesIQResponse.failure(Throwable("Screen name must not be null to miss a conversation"))
        return makeRetrofitRestCall {
            conversationsApiService.missConversation(screenName, conversationId, buildRequestBody {
                addProperty("update_last_message_time", updateLastMessageTime)
                // cancelled is sent only for a cancelled call. Otherwise it is left out rather
                // than sent as false.
                if (isCancelledCall) addProperty("cancelled", true)
                this
            })
        }
    }

    companion object {
        private var instance: ConversationsRemoteDataSource? = null
        private val lock = Any()

        fun getInstance(): ConversationsRemoteDataSource = synchronized(lock) {
            instance ?: ConversationsRemoteDataSource().also { instance = it }
        }
    }
}
