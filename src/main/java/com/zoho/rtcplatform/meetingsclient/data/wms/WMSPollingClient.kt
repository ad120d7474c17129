/*
 * Keeps a long-polling session with a WMS server alive. Construction registers a session in the
 * background and stores the session id and xa code from the reply, and polling then runs as a
 * chain of jobs. Each poll hands message payloads to RTCPWMSHandler and records the returned
 * sequence numbers, which are sent on the next poll. Repeated failures or an unexpected exception
 * end the loop and call protocol.updatePollingConnection(false). stopWMSPolling pauses the chain
 * until registerWMSSession succeeds again.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms

import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.RTCPWMSRegisterMsgResponse
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.RTCPWMSResponse
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.WMSCredentials
import com.zoho.rtcplatform.meetingsclient.data.wms.wmshandler.RTCPWMSHandler
import com.zoho.rtcplatform.meetingsclient.data.wms.wmshandler.RTCPWMSHandlerProtocol
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal

import io.ktor.util.date.getTimeMillis

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException

/**
 * onNetworkAvailable is checked before each poll. When it returns false, the job waits a second
 * and tries again without counting a failure.
 */
internal class WMSPollingClient(
    private val userId: String,
    private val protocol: RTCPWMSHandlerProtocol,
    private val token: String,
    private val isCustomDomain: Boolean,
    private val onNetworkAvailable: () -> Boolean
) {
    /**
     * The URL is built once, at construction. Credentials are passed as a function reference, so
     * they are fetched on each use rather than captured now.
     */
    private val wmsHandler = WMSAPIHandler(getWMSUrl(), protocol::getCredentials)
    private val wmsMessageHandler = RTCPWMSHandler(protocol)
    private var operation: Job? = null
    /**
     * Volatile because stopWMSPolling and registerWMSSession write it, while poll jobs on IO
     * threads read it.
     */
    @Volatile
    private var isPollingStopped = false
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Counts consecutive failed polls. It is reset after a successful poll or when polling gives
     * up.
     */
    private var pollingRetryIterations = 0

    var wmsRegisterDetails: RTCPWMSRegisterMsgResponse? = null
        private set

    /**
     * Holds the seq values of the latest batch, with a missing seq recorded as 0. The list is
     * replaced, not appended, for each new batch.
     */
    private var currentSeq = arrayListOf<Int>()

    companion object {
        private const val MAX_RETRIES = 4
    }

    init {
        // Registration is attempted once here. A failure is only logged, and no poll starts until
        // registerWMSSession is called again and succeeds.
        coroutineScope.launch(Dispatchers.IO) {
            registerWMSSession().run {
                if (!isSuccess) {
                    Log.e(message = "registerWMSSession error ${error as RTCPMeetingsClientResult.Error}")
                }
            }
        }
    }

    /**
     * tid joins userId with the current milliseconds; for example, user 42 at 1000 gives
     * "42_RT_1000".
     */
    private fun getRegisterSessionParams(credentials: WMSCredentials) =
        hashMapOf(
            "prd" to "RT",
            "oscode" to credentials.osCode,
            "config" to "15",
            "dname" to credentials.dName,
            "zuid" to userId,
            "sessiontype" to "64",
            "authtype" to credentials.authType,
            "ticket" to credentials.getToken(),
            "tid" to "${userId}_RT_${getTimeMillis()}"
        )

    /**
     * Returns null until registration has stored both sId and xa, which keeps startWMSPolling from
     * polling early. Seqs [3, 4] are sent as "s"="3,4", and an empty list gives "".
     */
    private fun getWMSEventSessionParams(): HashMap<String, String>? {
        val sessionId = wmsRegisterDetails?.sId ?: return null
        val xaCode = wmsRegisterDetails?.xa ?: return null

        return hashMapOf(
            "c" to "RT:${userId}",
            "i" to sessionId,
            "xa" to xaCode,
            "s" to currentSeq.joinToString(","),
            "ticket" to token
        )
    }

    private fun getWMSUrl(): String {
        // For example, subdomain "a" and domain "b.com" give "a.b.com/wmssrv" on a custom domain
        // and "a.b.com" otherwise.
        return if (isCustomDomain) "${protocol.getWMSSubDomain()}.${protocol.getWMSDomain()}/wmssrv"
        else "${protocol.getWMSSubDomain()}.${protocol.getWMSDomain()}"
    }

    /**
     * Each call launches at most one job and returns. The next call comes from inside that job, so
     * polling is a chain of jobs, not nested recursion.
     */
    @Synchronized
    private fun startWMSPolling() {
        try {
            if (isPollingStopped) return
            val wmsEventSessionParams = getWMSEventSessionParams() ?: return
            // The counter is checked before the next poll is launched. After more than
            // MAX_RETRIES failures polling stops and the protocol is told the connection dropped.
            if (pollingRetryIterations > MAX_RETRIES) {
                // With MAX_RETRIES at 4, the fifth consecutive failure raises the counter to 5 and
                // lands here, so five failed polls in a row end the loop.
                operation?.cancel()
                // Resetting here gives a later restart through registerWMSSession a fresh retry
                // budget.
                pollingRetryIterations = 0
                protocol.updatePollingConnection(false)
                return
            }
            // The job is stored so that stopWMSPolling can cancel the poll in flight.
            operation = coroutineScope.launch(Dispatchers.IO) {
                try {
                    if (onNetworkAvailable()) {
                        wmsHandler.startWMSPolling(wmsEventSessionParams).toRTCPMeetingsClientResultInternal<List<RTCPWMSResponse>>()
                            .also { result ->
                                if (result.isSuccess) {
                                    val responses = result.data
                                    // A fresh list means the next poll acknowledges only this
                                    // batch's seqs.
                                    currentSeq = arrayListOf()
                                    responses?.forEach {
                                        it.rtcpBaseWMSMessage?.let { rtcpBaseWMSMessage ->
                                            wmsMessageHandler.onMessage(rtcpBaseWMSMessage)
                                        }
                                        // The seq is recorded even when the response carries no
                                        // message payload.
                                        currentSeq.add(it.seq ?: 0)
                                    }
                                    startWMSPolling()
                                    // The counter is reset only after a success, so it measures
                                    // consecutive failures.
                                    pollingRetryIterations = 0
                                }
                                if (!result.isSuccess) {
                                    val error = result.error!!
                                    pollingRetryIterations++
                                    startWMSPolling()
                                }
                            }
                    } else {
                        // Offline periods never touch the retry counter, so they never trigger the
                        // give-up path.
                        delay(1000)
                        startWMSPolling()
                    }
                } catch (exe: Exception) {
                    // Cancellation is rethrown so that a cancel from stopWMSPolling ends the job
                    // quietly instead of being reported as a dropped connection.
                    if (exe is CancellationException) throw exe
                    Log.e(message = "startWMSPolling inner exception occurred", tr = exe)
                    // No new poll is launched after this, so the loop ends until registration is
                    // run again.
                    protocol.updatePollingConnection(false)
                }
            }
        } catch (exe: Exception) {
            // This catch covers only setting up the launch; failures inside the job go to the
            // inner catch.
            Log.e(message = "startWMSPolling exception occurred", tr = exe)
        }
    }

    /**
     * Each register response is decoded as registration details; if several decode, the last one
     * wins. A failed result is returned with only its type parameter cast to Unit. On success, the
     * stopped flag is cleared, polling starts, and the protocol is told it is connected.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun registerWMSSession(): RTCPMeetingsClientResult<Unit> {
        val registerSessionParams = getRegisterSessionParams(protocol.getCredentials())
        return wmsHandler.registerClient(registerSessionParams).toRTCPMeetingsClientResultInternal<List<RTCPWMSResponse>>()
            .let {
                if (it.isSuccess) {
                    val responses = it.data
                    currentSeq = arrayListOf()
                    responses?.forEach { response ->
                        try {
                            response.rtcpBaseWMSMessage?.let { msg ->
                                wmsRegisterDetails = RTCPJson.decodeFromString<RTCPWMSRegisterMsgResponse>(msg.toString())
                                RTCPMeetingsClient.logger?.logD("WMSSessionRegistration", "wmsRegisterDetails=$wmsRegisterDetails")
                            }
                        } catch (ise: Exception) {
                            // Messages that are not registration details are handed to the message handler
                            when (ise) {
                                is MissingFieldException, is SerializationException, is IllegalArgumentException -> {
                                    response.rtcpBaseWMSMessage?.let { msg ->
                                        wmsMessageHandler.onMessage(msg)
                                    }
                                }
                                else -> throw ise
                            }
                        }
                        // Seqs from the register reply are kept, so the first poll acknowledges
                        // them.
                        currentSeq.add(response.seq ?: 0)
                    }
                    // Must be cleared before startWMSPolling, which returns at once while the flag
                    // is set.
                    isPollingStopped = false
                    startWMSPolling()
                    // Connection is reported as up right after the first poll is launched, without
                    // waiting for its result.
                    protocol.updatePollingConnection(true)
                    it.copy(Unit)
                } else {
                    it as RTCPMeetingsClientResult<Unit>
                }
            }
    }

    /**
     * Cancels the current poll job and marks polling stopped, so no poll starts until
     * registerWMSSession succeeds again. The coroutine scope itself stays open.
     */
    @Synchronized
    fun stopWMSPolling() {
        // Set before the cancel so that any poll job finishing afterwards and calling
        // startWMSPolling returns without launching another.
        isPollingStopped = true
        operation?.cancel()
    }
}
