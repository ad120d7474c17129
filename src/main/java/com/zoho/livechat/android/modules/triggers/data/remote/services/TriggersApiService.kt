/*
 * Declares the trigger calls as Retrofit suspend functions. The screen name and the visitor id
 * fill placeholders in the path, and a payload, when present, is sent as the request body. Each
 * call returns the raw Response wrapping a SalesIQRestResponse, so the status and the body can
 * both be read.
 */
package com.zoho.livechat.android.modules.triggers.data.remote.services

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.triggers.data.remote.entities.TriggerAcknowledgementResponse
import com.zoho.livechat.android.modules.triggers.data.remote.entities.TriggerResponse
import com.zoho.livechat.android.modules.triggers.data.remote.entities.VTSTriggerResponse
import com.zoho.livechat.android.modules.triggers.data.remote.entities.payloads.TriggerAcknowledgePayload
import com.zoho.livechat.android.modules.triggers.data.remote.entities.payloads.TriggerInitiationPayload
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Retrofit endpoints for the visitor's triggers; each call returns the raw Response so callers can
 * inspect the HTTP status.
 */
internal interface TriggersApiService {

    /**
     * Posts a visitor action. The same path with PUT, in updateTrigger, acknowledges a fired
     * trigger.
     */
    @POST("visitor/v2/{screen_name}/visitors/{avuid}/triggers")
    suspend fun initiateTrigger(
        @Path("screen_name") screenName: String,
        @Path("avuid") avuid: String,
        @Body body: TriggerInitiationPayload
    ): Response<SalesIQRestResponse<TriggerResponse>>

    /**
     * Sends no body; the screen name and the visitor id in the path are the whole request.
     */
    @POST("visitor/v2/{screen_name}/visitors/{uvid}/vtstriggers")
    suspend fun initiateVTSTrigger(
        @Path("screen_name") screenName: String,
        @Path("uvid") uvid: String
    ): Response<SalesIQRestResponse<VTSTriggerResponse>>

    /**
     * Shares its path with initiateTrigger; only the HTTP method and the payload differ.
     */
    @PUT("visitor/v2/{screen_name}/visitors/{avuid}/triggers")
    suspend fun updateTrigger(
        @Path("screen_name") screenName: String,
        @Path("avuid") avuid: String,
        @Body body: TriggerAcknowledgePayload
    ): Response<SalesIQRestResponse<TriggerAcknowledgementResponse>>
}
