/*
 * Registers a WMS session through the given configuration, passing the user id, username, WMS
 * domain and subdomain, the value 15, the access token and one header. The first callback handles
 * the connection and the second handles incoming messages. On connection it stores the session id,
 * cancels the caller's timeout job, logs the event and completes the shared deferred with success.
 * Each incoming message is parsed as JSON and passed on by its "opr" value.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addRTCPLog
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPWMSConfiguration
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal suspend fun RTCPMeetingsRepository.registerWmsSession(
    config: RTCPWMSConfiguration,
    timeoutJob: Ref.ObjectRef<Job>,
    result: CompletableDeferred<RTCPMeetingsClientResult<Unit>>
) {
    config.registerWMSSession(
        inMemoryDataSource.configurations?.userId!!,
        inMemoryDataSource.configurations?.username!!,
        inMemoryDataSource.wmsDomain!!,
        inMemoryDataSource.wmsSubDomain!!,
        15,
        inMemoryDataSource.clientAccessToken,
        hashMapOf("x-pex-lifetime" to "0"),
        {
            // The safe call means no session id is stored when wmsConfiguration is null.
            wmsConfiguration?.sessionId = it
            // The timeout job comes from the caller through a shared Ref. It is cancelled only if
            // one has already been set.
            timeoutJob.element?.cancel()
            RTCPMeetingsClient.logger?.logD("RTCPWMSRegister", "Connected sessionId=$it")
            addRTCPLog(RTCPLog.SubCategory.WMS_CONNECTION, RTCPLog.Message.COMPLETED) // RTCPLog - Connection completed
            // Once the deferred is complete, later calls to complete return false, so a repeated
            // callback leaves the result unchanged.
            runBlocking {
                result.complete(RTCPMeetingsClientResult.success(Unit))
            }
        },
        {
            // Messages without an "opr" key are ignored. Text that is not a JSON object throws.
            Json.parseToJsonElement(it).jsonObject["opr"]
                ?.jsonPrimitive?.content
                ?.let { operation ->
                    onWMSMessage(operation, it)
                }
        },
    )
}
