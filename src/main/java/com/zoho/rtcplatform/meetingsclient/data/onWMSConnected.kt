/*
 * Makes sure a messaging session is ready and returns the outcome, reusing a live session when one
 * exists. It takes exactly one of three routes, in this order of precedence: a WMS configuration,
 * a polling client, or a web socket. On the configuration and socket routes it launches a connect
 * task and a fallback watcher on the IO dispatcher that share one CompletableDeferred. It then
 * suspends until that deferred is completed.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addRTCPLog
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.wms.pex.PexSocket
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal suspend fun RTCPMeetingsRepository.onWMSConnected(): RTCPMeetingsClientResult<Unit> {
    // When a WMS configuration exists, both branches return, so the polling and socket routes run
    // only when it is null.
    wmsConfiguration?.let { wmsConfigurations ->
        return if (wmsConfigurations.isWMSSessionConnected(inMemoryDataSource.configurations?.userId!!) && wmsConfigurations.sessionId != null) {
            RTCPMeetingsClientResult.success(Unit)
        } else {
            // The old session is dropped before registering anew; the !! throws when
            // configurations or its userId is null.
            wmsConfigurations.disconnectWMSSession(inMemoryDataSource.configurations?.userId!!)
            addRTCPLog(
                RTCPLog.SubCategory.WMS_CONNECTION, RTCPLog.Message.INITIATED
            )
            // Ref.ObjectRef gives the launched lambdas a shared, mutable slot for the watcher job,
            // which is filled only after that watcher is launched.
            val awaitWmsSessionJob = Ref.ObjectRef<Job>()
            val wmsSessionResponse =
                CompletableDeferred<RTCPMeetingsClientResult<Unit>>().also { deferred ->
                    coroutineScope.launch(Dispatchers.IO) {
                        // The await job is launched after this one, so it is read only when needed.
                        registerWmsSession(wmsConfigurations, awaitWmsSessionJob, deferred)
                    }
                    // The result watcher is stored so the connect task can cancel it once the
                    // session connects.
                    awaitWmsSessionJob.element = coroutineScope.launch(Dispatchers.IO) {
                        awaitConnectionTimeoutFallback(deferred)
                    }
                }.await()
            return wmsSessionResponse
        }
    }
    if (inMemoryDataSource.usePolling) {
        // A registration that already holds a session id counts as connected, and no log entry is
        // added.
        if (wmsPollingClient?.wmsRegisterDetails?.sId != null) {
            return RTCPMeetingsClientResult.success(Unit)
        }
        addRTCPLog(
            RTCPLog.SubCategory.WMS_CONNECTION, RTCPLog.Message.INITIATED
        )
        // COMPLETED is logged only on success, but the result is returned either way; a null
        // polling client yields a failure instead.
        wmsPollingClient?.registerWMSSession()?.let {
            if (it.isSuccess) {
                addRTCPLog(
                    RTCPLog.SubCategory.WMS_CONNECTION, RTCPLog.Message.COMPLETED
                )
            }
            return it
        } ?: return RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("wmsPollingClient is null"))
    }

    // Reuse needs a Connected state and a session id; a null socket fails this check and falls
    // through to reconnecting.
    if (webSocket?.connectionState?.value is PexSocket.ConnectionState.Connected && webSocket?.sessionId != null) {
        return RTCPMeetingsClientResult.success(Unit)
    }
    // Any existing socket is torn down before a fresh connect; with no socket, the safe call does
    // nothing.
    webSocket?.disconnect(true)

    addRTCPLog(
        RTCPLog.SubCategory.WMS_CONNECTION, RTCPLog.Message.INITIATED
    )
    val webSocketResultJob = Ref.ObjectRef<Job?>()
    return CompletableDeferred<RTCPMeetingsClientResult<Unit>>().also { deferred ->
        coroutineScope.launch(Dispatchers.IO) {
            // Each helper receives this repository explicitly as its argument.
            connectSocket(this@onWMSConnected)
        }
        // State and message watchers run beside the connect task; only the state watcher and the
        // timeout are handed the deferred, and the state watcher cancels the timeout on connect.
        coroutineScope.launch(Dispatchers.IO) {
            collectConnectionState(this@onWMSConnected, webSocketResultJob, deferred)
        }
        coroutineScope.launch(Dispatchers.IO) {
            collectMessages(this@onWMSConnected)
        }
        // The assignment happens after the state watcher is launched, so that watcher must read
        // the slot only once it needs to cancel.
        webSocketResultJob.element = coroutineScope.launch(Dispatchers.IO) {
            awaitConnectionTimeoutFallback(deferred)
        }
    }.await()
}
