/*
 * Declares the Retrofit endpoints for visitor conversations under visitor/v2/{screen_name}:
 * starting, joining, mailing, leaving as missed and marking missed. Each is a suspend call that
 * returns the raw Response around a SalesIQRestResponse envelope, so callers read HTTP error codes
 * from the returned value instead of catching them as exceptions.
 */
package com.zoho.livechat.android.modules.conversations.data.remote.services

import com.zoho.livechat.android.modules.common.data.remote.annotations.IncludePexAgent
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ConversationsApiService {
    /**
     * Three of the six calls carry IncludePexAgent: this one, join and leaveAsMissed. The mail and
     * missed calls do not.
     */
    @IncludePexAgent
    @POST("visitor/v2/{screen_name}/conversations")
    suspend fun startNewConversation(
        @Path("screen_name") screenName: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody?
    ): Response<SalesIQRestResponse<ConversationResponse>>

    /**
     * Both join and mail return a Unit payload, so callers get only the status and the envelope
     * back.
     */
    @IncludePexAgent
    @POST("visitor/v2/{screen_name}/conversations/{conversation_id}/join")
    suspend fun join(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Body body: RequestBody?
    ): Response<SalesIQRestResponse<Unit>>

    @POST("visitor/v2/{screen_name}/conversations/{conversation_id}/mail")
    suspend fun mail(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Body body: RequestBody?
    ): Response<SalesIQRestResponse<Unit>>

    /**
     * This call uses PUT and has no conversation_id in its path, unlike the per-conversation
     * endpoints, but it still returns a full ConversationResponse.
     */
    @IncludePexAgent
    @PUT("visitor/v2/{screen_name}/conversations/leavemessage")
    suspend fun leaveAsMissed(
        @Path("screen_name") screenName: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody?
    ): Response<SalesIQRestResponse<ConversationResponse>>

    @POST("visitor/v2/{screen_name}/conversations/{conversation_id}/missed")
    suspend fun missConversation(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String
    ): Response<SalesIQRestResponse<ConversationResponse>>

    /**
     * This overload hits the same missed endpoint as the one above and adds a request body. Kotlin
     * picks it whenever a third argument is passed.
     */
    @POST("visitor/v2/{screen_name}/conversations/{conversation_id}/missed")
    suspend fun missConversation(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Body body: RequestBody?
    ): Response<SalesIQRestResponse<ConversationResponse>>
}
