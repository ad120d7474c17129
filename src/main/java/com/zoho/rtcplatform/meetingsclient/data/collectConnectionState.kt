/*
 * Watches the socket's connection state and resolves a connection attempt as successful whenever
 * it reports Connected. It also cancels the pending timeout job held in the shared reference and
 * logs completion. If the repository has no socket, it returns at once.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addRTCPLog
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.wms.pex.PexSocket
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest

/**
 * The timeout job is read through the Ref at each Connected state, so a job assigned after
 * collection starts is still found; a null element is skipped.
 */
internal val collectConnectionState:
    suspend (RTCPMeetingsRepository, Ref.ObjectRef<Job?>, CompletableDeferred<RTCPMeetingsClientResult<Unit>>) -> Unit =
    { repository, timeoutJob, result ->
        repository.webSocket?.connectionState?.collectLatest { connectionState ->
            RTCPMeetingsClient.logger?.logD("KMMPex", "connectionState=$connectionState")
            if (connectionState is PexSocket.ConnectionState.Connected) {
                // Stopping the timeout job here keeps its ten-second failure from running after
                // the connection is already up.
                timeoutJob.element?.cancel()
                addRTCPLog(
                    subCategory = RTCPLog.SubCategory.WMS_CONNECTION,
                    message = RTCPLog.Message.COMPLETED
                )
                // Collection keeps running afterwards; a later Connected state repeats the cancel
                // and log, but this complete has no further effect.
                result.complete(RTCPMeetingsClientResult.success(Unit))
            }
        }
    }
