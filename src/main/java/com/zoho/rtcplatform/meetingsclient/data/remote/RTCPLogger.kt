/*
 * Buffers client event-log entries for one session and uploads them in batches through an injected
 * send function, every two minutes and once more on disposal. Each entry carries an action id, a
 * timestamp taken when an action of its subcategory starts, so the INITIATED, COMPLETED, FAILED
 * and TIMEOUT entries of one action share one id. The entry lists are read and changed in this
 * file only on a single-parallelism dispatcher, while action ids are guarded by the logger's own
 * monitor. One file-level logger instance is created by enableRTCPLogger and released by
 * disposeRTCPLogger. The top-level helpers route events through it, adding WebRTC candidate
 * details to connection-state events.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcp_core.connection.RtcStats
import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.getPlatform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.put
import com.zoho.rtcp_core.connection.IceConnectionState
import com.zoho.rtcp_core.connection.PeerConnectionState

/**
 * Upload starts in init, so constructing the logger is enough to begin sending, and dispose must
 * be called to stop it and flush what is left. getTimeMillis supplies every timestamp and action
 * id. sendClientLogs performs the upload, and a failed result keeps the batch queued.
 */
internal class RTCPLogger(val sessionId: String,
                          val getTimeMillis: () -> Long,
private val sendClientLogs: suspend (json: JsonElement) -> RTCPMeetingsClientResult<Unit>) {

    /**
     * At most one coroutine runs on this view of IO at a time. Every read or write of eventsLog
     * and eventsMasterLog in this file goes through it, which is what lets these plain ArrayLists
     * be shared between coroutines.
     */
    val dispatcher = Dispatchers.IO.limitedParallelism(parallelism = 1)
    /**
     * SupervisorJob keeps one failing child, such as an upload that throws, from cancelling the
     * periodic job and the pending timeout jobs.
     */
    val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Pending timeout jobs keyed "<actionId>_<subCategory name>", e.g. action id 1000 with
     * subcategory X gives "1000_X"; only touched on the dispatcher.
     */
    private val timeoutJobs = HashMap<String, Job>()
    /**
     * Entries not yet uploaded; trimmed from the front after each successful upload.
     */
    val eventsLog = ArrayList<RTCPLog>()
    /**
     * Every entry since the last successful final flush. Periodic uploads never trim it;
     * sendRemainingLogs uses it to find actions that were started but never closed, and clears it
     * on success.
     */
    val eventsMasterLog = ArrayList<RTCPLog>()
    /**
     * Periodic upload job; cancelled in dispose.
     */
    private var job: Job? = null

    /**
     * Current action id per subcategory. getActionId treats a missing key and a null value alike
     * and starts a new action.
     */
    private val actionIds = HashMap<RTCPLog.SubCategory, Long?>()

    init {
        job?.cancel()
        // The first upload happens only after a full 120-second wait, and uploads repeat until the
        // job is cancelled.
        job = coroutineScope.launch(Dispatchers.IO) {
            while (isActive) {
                delay(120_000)
                sendLogs()
            }
        }
    }

    /**
     * A succeeded candidate-pair stat that is not marked unnominated yields its own id, and a
     * transport stat yields its selectedCandidatePairId. When several stats match, the last one in
     * the map's iteration order wins; null when none match.
     */
    private fun getSelectedCandidatePair(stats: Map<String, RtcStats>): String? {
        var selectedCandidatePair: String? = null
        stats.values.forEach { stat ->
            if (isCandidatePairSelected(stat)) {
                selectedCandidatePair = stat.id
            } else if (isTransportStat(stat)) {
                // A transport stat without a string selectedCandidatePairId keeps the earlier
                // choice instead of clearing it.
                selectedCandidatePair = stat.members["selectedCandidatePairId"] as? String ?: selectedCandidatePair
            }
        }
        return selectedCandidatePair
    }

    private fun isCandidatePairSelected(stat: RtcStats): Boolean {
        if (stat.type == "candidate-pair") {
            // A pair without a "nominated" member is judged by its state alone; nominated false
            // rejects it even when succeeded.
            if (stat.members.containsKey("nominated")) {
                val nominated = stat.members["nominated"] as Boolean
                if (!nominated) return false
            }
            return (stat.members["state"] as? String) == "succeeded"
        }
        return false
    }

    private fun isTransportStat(stat: RtcStats): Boolean {
        return stat.type == "transport"
    }

    /**
     * Returns the upper-cased protocol and candidate type of the selected pair's local candidate,
     * e.g. protocol "udp" and candidateType "host" give Pair("UDP", "HOST"). Null only when no
     * pair is selected; either element is null when a stat or member is missing.
     */
    fun getProtocolCandidateTypePair(stats: Map<String, RtcStats>, tag: String?, message: String): Pair<String?, String?>? {
        getSelectedCandidatePair(stats)?.let { selectedCandidatePair ->
            val candidatePairStat = stats[selectedCandidatePair]
            val localCandidateId = candidatePairStat?.members?.get("localCandidateId") as? String
            // A missing localCandidateId finds no candidate stat, so both elements of the pair
            // come back null.
            val candidateStat = stats[localCandidateId]
            RTCPMeetingsClient.logger?.logD(tag, "$message, candidateStat=$candidateStat")

            val protocol = (candidateStat?.members?.get("protocol") as? String)?.uppercase()
            val candidateType = (candidateStat?.members?.get("candidateType") as? String)?.uppercase()
            return Pair(protocol, candidateType)
        }
        return null
    }

    /**
     * Sends all pending entries in one JSON object, with the platform's osCode under "client" and
     * the serialized entries under "eventslog". Returns the send result, or success without
     * calling sendClientLogs when nothing is pending.
     */
    private suspend fun sendLogs() = withContext(dispatcher) {
        if (eventsLog.isEmpty()) return@withContext RTCPMeetingsClientResult.success()

        // sendClientLogs suspends and frees the dispatcher, so addLog may append entries while it
        // runs. Clearing only the first sentCount keeps those for the next batch, e.g. 5 sent and
        // 2 added meanwhile leaves 2.
        val sentCount = eventsLog.size
        val result = sendClientLogs(buildJsonObject {
            put("client", getPlatform().osCode)
            put("eventslog", RTCPJson.encodeToJsonElement(eventsLog))
        })
        if (result.isSuccess) {
            // Sent entries are removed only on success, so a failed batch is resent with later events
            // on the next attempt.
            eventsLog.subList(0, sentCount).clear()
        } else {
            // The failure is only logged, not rethrown, and the batch stays in eventsLog.
            Log.e("RTCPLogger", "sendLogs failed", (result.error as RTCPMeetingsClientResult.Error).cause)
        }
        result
    }

    /**
     * Final flush: adds INCOMPLETE entries for actions started but never closed, then uploads
     * everything pending. On success, action ids and the master log are reset; on failure both are
     * kept.
     */
    private suspend fun sendRemainingLogs() = withContext(dispatcher) {
        val initiatedEventsList = eventsMasterLog.filter { it.message == RTCPLog.Message.INITIATED }.map { it.subCategory }
        // Any of these five messages counts as closing an action. The match is by subcategory
        // only, not by action id.
        val completedEventsList = eventsMasterLog.filter { it.message == RTCPLog.Message.COMPLETED || it.message == RTCPLog.Message.FAILED
                || it.message == RTCPLog.Message.TIMEOUT || it.message == RTCPLog.Message.INCOMPLETE || it.message == RTCPLog.Message.INTERMEDIATE }.map { it.subCategory }

        // Initiated [A, B] with closed [A] gives 2 > 1 and difference [B], so B gets one
        // INCOMPLETE entry. Initiated [A, A] with closed [A] passes the size test, but subtracting
        // the set removes every A, so nothing is added.
        if (initiatedEventsList.size > completedEventsList.size) {
            val nonCompletedEventsList = initiatedEventsList - completedEventsList.toSet()
            nonCompletedEventsList.forEach {
                // These INCOMPLETE entries are appended directly on the dispatcher this block
                // already holds, so the sendLogs call below includes them.
                val incompleteEvent = RTCPLog(getActionId(it), it, sessionId, RTCPLog.Message.INCOMPLETE,
                    getTimeMillis(), null, null, null)
                eventsMasterLog.add(incompleteEvent)
                eventsLog.add(incompleteEvent)
            }
        }
        val result = sendLogs()
        if (result.isSuccess) {
            actionIds.clear()
            eventsMasterLog.clear()
        }
    }

    /**
     * Queues one entry and returns at once; the entry is built later on the dispatcher, so its
     * timestamp is taken then, not at call time. For subcategories whose timeout is not -1,
     * INITIATED arms a timeout and COMPLETED or FAILED disarms it and ends the action.
     */
    fun addLog(subCategory: RTCPLog.SubCategory,
        message: RTCPLog.Message,
        additionalInfo1: Int? = null,
        additionalInfo2: RTCPLog.AdditionalInfo2? = null,
        additionalInfo3: RTCPLog.AdditionalInfo3? = null,
        addDelay: Boolean = false) {

        coroutineScope.launch(dispatcher) {
            // The 100 ms wait lets entries queued just after this one, without delay, be appended
            // first.
            if (addDelay) delay(100)

            // Reuses the running action's id, or starts one now, so this key matches the key the
            // same action's INITIATED entry stored.
            val actionId = getActionId(subCategory)
            val key = "${actionId}_${subCategory.name}"
            if (message == RTCPLog.Message.COMPLETED || message == RTCPLog.Message.FAILED) {
                // With timeout -1, COMPLETED or FAILED keeps the action id, so later events reuse
                // it until removeActionId or a successful final flush clears it.
                if (subCategory.timeout != -1L) {
                    timeoutJobs[key]?.cancel()
                    if (timeoutJobs.containsKey(key)) {
                        timeoutJobs.remove(key)
                    }
                    // The next INITIATED for this subcategory then gets a new id and a new timeout
                    // key.
                    removeActionId(subCategory)
                }
            } else if (message == RTCPLog.Message.INITIATED) {
                if (subCategory.timeout != -1L) {
                    // The wait runs on plain IO, so it does not hold the dispatcher; only the map
                    // write happens on the dispatcher.
                    timeoutJobs[key] = coroutineScope.launch(Dispatchers.IO) {
                        // Time left from action start: actionId 1000, timeout 30000 and now 1500
                        // wait 29500 ms. If the deadline has already passed, delay returns at
                        // once.
                        val difference = actionId + subCategory.timeout - getTimeMillis()
                        delay(difference)
                        // TIMEOUT goes through addLog and is queued like any entry. Since it is
                        // not INITIATED, COMPLETED or FAILED, it neither arms nor cancels a
                        // timeout.
                        addLog(subCategory, RTCPLog.Message.TIMEOUT)
                        withContext(dispatcher) { removeActionId(subCategory) }
                    }
                }
            }
            // Each entry goes to both lists: eventsLog for the next upload and eventsMasterLog for
            // the completeness check at disposal.
            val newEvent = RTCPLog(actionId,
                subCategory,
                sessionId,
                message,
                getTimeMillis(),
                additionalInfo1,
                additionalInfo2,
                additionalInfo3)
            eventsMasterLog.add(newEvent)
            eventsLog.add(newEvent)
        }
    }

    /**
     * Returns at once; on the dispatcher it stops the periodic upload and every pending timeout,
     * then does the final flush. The coroutine scope itself stays active.
     */
    fun dispose() {
        coroutineScope.launch(dispatcher) {
            job?.cancel()
            job = null

            timeoutJobs.values.forEach {
                it.cancel()
            }
            timeoutJobs.clear()
            // With the timeouts cancelled, actions still open are reported here as INCOMPLETE
            // instead of by a later TIMEOUT.
            sendRemainingLogs()
        }
    }

    /**
     * Returns the subcategory's current action id, creating one from getTimeMillis when absent. It
     * is synchronized on the logger because it is also reached outside the dispatcher, through the
     * top-level getActionId.
     */
    fun getActionId(subCategory: RTCPLog.SubCategory): Long {
        synchronized(this) {
            return actionIds[subCategory] ?: getTimeMillis().also {
                // These two are never stored, so each call for them returns a fresh timestamp and
                // each of their entries stands alone.
                if (subCategory != RTCPLog.SubCategory.IP_VERSION_INFO && subCategory != RTCPLog.SubCategory.WMS_INFO) {
                    actionIds[subCategory] = it
                }
            }
        }
    }

    /**
     * Ends the current action, so the next getActionId starts a new one; an absent key is a no-op.
     */
    fun removeActionId(subCategory: RTCPLog.SubCategory) {
        synchronized(this) {
            if (actionIds.containsKey(subCategory)) {
                actionIds.remove(subCategory)
            }
        }
    }
}

/**
 * Shared logger; while null, before enableRTCPLogger or after disposeRTCPLogger, every helper
 * below does nothing.
 */
private var logger:RTCPLogger? = null

internal fun enableRTCPLogger(
    sessionId: String, getTimeMillis:()->Long,
    sendClientLogs: suspend (JsonElement) -> RTCPMeetingsClientResult<Unit>
) {
    // An existing logger is first disposed, so it flushes its own session's entries. That call
    // leaves logger null, so a new instance is always created here.
    disposeRTCPLogger()
    logger ?:run {
      logger = RTCPLogger(sessionId,getTimeMillis,sendClientLogs)
    }
}

internal fun addRTCPLog(
    subCategory: RTCPLog.SubCategory,
    message: RTCPLog.Message,
    additionalInfo2: RTCPLog.AdditionalInfo2 ? = null,
    additionalInfo3: RTCPLog.AdditionalInfo3 ? = null,
    addDelay:Boolean = false,
) {
    // UNDEFINED events are dropped, and additionalInfo1 is always null on this path.
    if (subCategory != RTCPLog.SubCategory.UNDEFINED) {
        logger?.addLog(
            subCategory,
            message,
            null,
            additionalInfo2,
            additionalInfo3,
            addDelay
        )
    }
}

/**
 * Logs an ICE state change, building additionalInfo3 from protocol, candidate type and the state's
 * default value, each followed by "_" except the last, e.g. "UDP_HOST_" then
 * ICE_CONNECTED().value. Without stats or a selected pair, only the state value is used. States
 * other than the five handled are ignored.
 */
internal suspend fun addRTCPLog(
    subCategory: RTCPLog.SubCategory,
    message: RTCPLog.Message,
    additionalInfo2: RTCPLog.AdditionalInfo2 ,
    tag: String?,
    logMessage:String,
    iceConnectionState: IceConnectionState,
    getStats: suspend () -> Map<String, RtcStats>?
) {
    if (subCategory != RTCPLog.SubCategory.UNDEFINED) {
        logger?.let {rtcpLogger->
            when(iceConnectionState){
                IceConnectionState.Checking -> {
                    // Stats are fetched while this coroutine holds the logger's dispatcher, so no
                    // entry is appended until the branch finishes; addLog then queues the entry as
                    // usual.
                    withContext(rtcpLogger.dispatcher){
                        val additionalInfo3Value = StringBuilder().apply {
                            val statsMap = getStats()
                            val pair = if (statsMap == null) null else rtcpLogger.getProtocolCandidateTypePair(statsMap, tag,logMessage)
                            if (pair != null) {
                                pair.first?.let {
                                   append(it).append("_")
                                }
                                pair.second?.let {
                                    append(it).append("_")
                                }
                            }
                            append(RTCPLog.AdditionalInfo3.ICE_CHECKING().value)
                        }.toString()
                        rtcpLogger.addLog(subCategory, message, null, additionalInfo2, RTCPLog.AdditionalInfo3.ICE_CHECKING(additionalInfo3Value), false)
                    }
                }
                IceConnectionState.Connected -> {
                    withContext(rtcpLogger.dispatcher){
                        val additionalInfo3Value = StringBuilder().apply {
                            val statsMap = getStats()
                            val pair = if (statsMap == null) null else rtcpLogger.getProtocolCandidateTypePair(statsMap, tag,logMessage)
                            if (pair != null) {
                                pair.first?.let {
                                    append(it).append("_")
                                }
                                pair.second?.let {
                                    append(it).append("_")
                                }
                            }
                            append(RTCPLog.AdditionalInfo3.ICE_CONNECTED().value)
                        }.toString()
                        rtcpLogger.addLog(subCategory, message, null, additionalInfo2, RTCPLog.AdditionalInfo3.ICE_CONNECTED(additionalInfo3Value), false)
                        // For screen share, the connected, disconnected and failed ICE branches
                        // drop the action id so a following screen-share event starts a new
                        // action; the closed branch does not.
                        if (subCategory == RTCPLog.SubCategory.SCREEN_SHARE){
                            rtcpLogger.removeActionId(subCategory)
                        }
                    }
                }
                IceConnectionState.Disconnected -> {
                    withContext(rtcpLogger.dispatcher){
                        val additionalInfo3Value = StringBuilder().apply {
                            val statsMap = getStats()
                            val pair = if (statsMap == null) null else rtcpLogger.getProtocolCandidateTypePair(statsMap, tag,logMessage)
                            if (pair != null) {
                                pair.first?.let {
                                    append(it).append("_")
                                }
                                pair.second?.let {
                                    append(it).append("_")
                                }
                            }
                            append(RTCPLog.AdditionalInfo3.ICE_DISCONNECTED().value)
                        }.toString()
                        rtcpLogger.addLog(subCategory, message, null, additionalInfo2, RTCPLog.AdditionalInfo3.ICE_DISCONNECTED(additionalInfo3Value), false)
                        if (subCategory == RTCPLog.SubCategory.SCREEN_SHARE){
                            rtcpLogger.removeActionId(subCategory)
                        }
                    }
                }
                IceConnectionState.Failed -> {
                    withContext(rtcpLogger.dispatcher){
                        val additionalInfo3Value = StringBuilder().apply {
                            val statsMap = getStats()
                            val pair = if (statsMap == null) null else rtcpLogger.getProtocolCandidateTypePair(statsMap, tag,logMessage)
                            if (pair != null) {
                                pair.first?.let {
                                    append(it).append("_")
                                }
                                pair.second?.let {
                                    append(it).append("_")
                                }
                            }
                            append(RTCPLog.AdditionalInfo3.ICE_FAILED().value)
                        }.toString()
                        rtcpLogger.addLog(subCategory, message, null, additionalInfo2, RTCPLog.AdditionalInfo3.ICE_FAILED(additionalInfo3Value), false)
                        if (subCategory == RTCPLog.SubCategory.SCREEN_SHARE){
                            rtcpLogger.removeActionId(subCategory)
                        }
                    }
                }
                IceConnectionState.Closed -> {
                    withContext(rtcpLogger.dispatcher){
                        val additionalInfo3Value = StringBuilder().apply {
                            val statsMap = getStats()
                            val pair = if (statsMap == null) null else rtcpLogger.getProtocolCandidateTypePair(statsMap, tag,logMessage)
                            if (pair != null) {
                                pair.first?.let {
                                    append(it).append("_")
                                }
                                pair.second?.let {
                                    append(it).append("_")
                                }
                            }
                            append(RTCPLog.AdditionalInfo3.ICE_CLOSED().value)
                        }.toString()
                        rtcpLogger.addLog(subCategory, message, null, additionalInfo2, RTCPLog.AdditionalInfo3.ICE_CLOSED(additionalInfo3Value), false)
                    }
                }
                else -> Unit
            }
        }
    }
}

/**
 * Same as the ICE variant, for four peer connection states and with no screen-share handling.
 */
internal suspend fun addRTCPLog(
    subCategory: RTCPLog.SubCategory,
    message: RTCPLog.Message,
    additionalInfo2: RTCPLog.AdditionalInfo2 ,
    tag: String?,
    logMessage:String,
    peerConnectionState: PeerConnectionState,
    getStats: suspend () -> Map<String, RtcStats>?
) {
    if (subCategory != RTCPLog.SubCategory.UNDEFINED) {
        logger?.let {rtcpLogger->
            when(peerConnectionState){
                PeerConnectionState.Connected -> {
                    withContext(rtcpLogger.dispatcher){
                        val additionalInfo3Value = StringBuilder().apply {
                            val statsMap = getStats()
                            val pair = if (statsMap == null) null else rtcpLogger.getProtocolCandidateTypePair(statsMap, tag,logMessage)
                            if (pair != null) {
                                pair.first?.let {
                                    append(it).append("_")
                                }
                                pair.second?.let {
                                    append(it).append("_")
                                }
                            }
                            append(RTCPLog.AdditionalInfo3.CONNECTED().value)
                        }.toString()
                        rtcpLogger.addLog(subCategory, message, null, additionalInfo2, RTCPLog.AdditionalInfo3.CONNECTED(additionalInfo3Value), false)
                    }
                }
                PeerConnectionState.Disconnected -> {
                    withContext(rtcpLogger.dispatcher){
                        val additionalInfo3Value = StringBuilder().apply {
                            val statsMap = getStats()
                            val pair = if (statsMap == null) null else rtcpLogger.getProtocolCandidateTypePair(statsMap, tag,logMessage)
                            if (pair != null) {
                                pair.first?.let {
                                    append(it).append("_")
                                }
                                pair.second?.let {
                                    append(it).append("_")
                                }
                            }
                            append(RTCPLog.AdditionalInfo3.DISCONNECTED().value)
                        }.toString()
                        rtcpLogger.addLog(subCategory, message, null, additionalInfo2, RTCPLog.AdditionalInfo3.DISCONNECTED(additionalInfo3Value), false)
                    }
                }
                PeerConnectionState.Failed -> {
                    withContext(rtcpLogger.dispatcher){
                        val additionalInfo3Value = StringBuilder().apply {
                            val statsMap = getStats()
                            val pair = if (statsMap == null) null else rtcpLogger.getProtocolCandidateTypePair(statsMap, tag,logMessage)
                            if (pair != null) {
                                pair.first?.let {
                                    append(it).append("_")
                                }
                                pair.second?.let {
                                    append(it).append("_")
                                }
                            }
                            append(RTCPLog.AdditionalInfo3.FAILED().value)
                        }.toString()
                        rtcpLogger.addLog(subCategory, message, null, additionalInfo2, RTCPLog.AdditionalInfo3.FAILED(additionalInfo3Value), false)
                    }
                }
                PeerConnectionState.Closed -> {
                    withContext(rtcpLogger.dispatcher){
                        val additionalInfo3Value = StringBuilder().apply {
                            val statsMap = getStats()
                            val pair = if (statsMap == null) null else rtcpLogger.getProtocolCandidateTypePair(statsMap, tag,logMessage)
                            if (pair != null) {
                                pair.first?.let {
                                    append(it).append("_")
                                }
                                pair.second?.let {
                                    append(it).append("_")
                                }
                            }
                            append(RTCPLog.AdditionalInfo3.CLOSED().value)
                        }.toString()
                        rtcpLogger.addLog(subCategory, message, null, additionalInfo2, RTCPLog.AdditionalInfo3.CLOSED(additionalInfo3Value), false)
                    }
                }
                else -> Unit
            }
        }
    }
}

/**
 * Null for UNDEFINED or without a logger; otherwise it may create and store a new action id as a
 * side effect.
 */
internal fun getActionId(subCategory: RTCPLog.SubCategory): Long? {
    return if (subCategory == RTCPLog.SubCategory.UNDEFINED) null else logger?.getActionId(subCategory)
}

internal fun addFailedRTCPLog(subCategory: RTCPLog.SubCategory, error: RTCPMeetingsClientResult.Error?) {
    if (subCategory != RTCPLog.SubCategory.UNDEFINED){
        // additionalInfo1 is the error code. additionalInfo2 prefers the error's error text, else
        // the cause message, with "Unable to resolve host" reported as "OFFLINE"; it is null when
        // there is no error or no message. As a FAILED entry, it also cancels the timeout of a
        // timed subcategory and ends its action.
        logger?.addLog(
            subCategory = subCategory,
            message = RTCPLog.Message.FAILED,
            additionalInfo1 = error?.code,
            additionalInfo2 = error?.let { if (it.error != null) RTCPLog.AdditionalInfo2.OTHER(it.error) else it.cause?.message?.let { cause-> if (cause.contains("Unable to resolve host")) RTCPLog.AdditionalInfo2.OTHER("OFFLINE") else RTCPLog.AdditionalInfo2.OTHER(cause) } } ,
            additionalInfo3 =  null,
            addDelay = false
        )
    }
}

internal fun disposeRTCPLogger(){
    logger?.dispose()
    // Disposal is asynchronous, so the old logger finishes its final flush after this reference is
    // cleared. New events are dropped until the logger is enabled again.
    logger = null
}
