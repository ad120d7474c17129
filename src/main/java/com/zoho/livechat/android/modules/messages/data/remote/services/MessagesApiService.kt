/*
 * Declares the Retrofit endpoints for reading, sending, deleting and marking as read the visitor's
 * messages. Every call returns the raw Response wrapping SalesIQRestResponse, which the data
 * source passes to makeRetrofitRestCall.
 */
package com.zoho.livechat.android.modules.messages.data.remote.services

import com.zoho.livechat.android.modules.brand.data.remote.entities.FormResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

internal interface MessagesApiService {

    /**
     * Retrofit leaves out any null query values. The transcript is picked by limit, the time
     * range, direction, message uid or last read time.
     */
    @GET("visitor/v2/{screen_name}/conversations/{conversation_id}/messages")
    suspend fun getMessages(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Query("limit") limit: Int,
        @Query("from_time") fromTime: Long?,
        @Query("to_time") toTime: Long?,
        @Query("direction") direction: String?,
        @Query("message_uid") messageUId: String?,
        @Query("last_read_time") lastReadTime: Long?,
    ): Response<SalesIQRestResponse<List<MessageResponse>>>

    /**
     * Fetches messages by screen name and the zldt value alone, with no conversation id.
     */
    @GET("visitor/v2/{screen_name}/messages")
    suspend fun getProactiveMessages(
        @Path("screen_name") screenName: String,
        @Query("zldt") zldt: String,
    ): Response<SalesIQRestResponse<List<MessageResponse>>>

    /**
     * Same path as sendMessageWithFiles. This one takes a single JSON RequestBody and carries no
     * file.
     */
    @POST("visitor/v2/{screen_name}/conversations/{conversation_id}/messages")
    suspend fun sendMessage(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Body body: RequestBody,
    ): Response<SalesIQRestResponse<Unit>>

    @Multipart
    @POST("visitor/v2/{screen_name}/conversations/{conversation_id}/messages")
    suspend fun sendMessageWithFiles(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Part parts: List<MultipartBody.Part>,
    ): Response<SalesIQRestResponse<Unit>>

    /**
     * Posts to a context rather than a conversation, and the reply is parsed as a
     * FormResponse.Message.
     */
    @POST("visitor/v2/{screen_name}/contexts/{context_id}/messages")
    suspend fun sendContextMessage(
        @Path("screen_name") screenName: String,
        @Path("context_id") contextId: String,
        @Body body: RequestBody,
    ): Response<SalesIQRestResponse<FormResponse.Message>>

    /**
     * Deletes by the message's uid, not by its server id.
     */
    @DELETE("visitor/v2/{screen_name}/conversations/{conversation_id}/messages/{message_uid}")
    suspend fun deleteMessage(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Path("message_uid") messageUId: String,
    ): Response<SalesIQRestResponse<Unit>>

    /**
     * PUT on the message's read sub-path marks that message as read and returns no data.
     */
    @PUT("visitor/v2/{screen_name}/conversations/{conversation_id}/messages/{message_uid}/read")
    suspend fun readMessage(
        @Path("screen_name") screenName: String,
        @Path("conversation_id") conversationId: String,
        @Path("message_uid") messageUId: String,
    ): Response<SalesIQRestResponse<Unit>>
}
