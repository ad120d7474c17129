package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcp_core.connection.IceConnectionState
import com.zoho.rtcp_core.connection.PeerConnectionState
import com.zoho.rtcp_core.connection.RtcStats
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement

/**
 * Single process-wide logger; every function in this file is a no-op while it is null, so calls
 * before enableRTCPLogger or after disposeRTCPLogger are silently dropped.
 */
private var logger:RTCPLogger? = null

internal fun enableRTCPLogger(
    sessionId: String, getTimeMillis:()->Long,
    sendClientLogs: suspend (JsonElement) -> RTCPMeetingsClientResult<Unit>
) {
    // Any earlier logger is disposed first, so a second enable never leaves two loggers alive;
    // after this call logger is always null, so the elvis branch below always runs.
    disposeRTCPLogger()
    logger ?:run {
      logger = RTCPLogger(sessionId,getTimeMillis,sendClientLogs)
    }
}

/**
 * Plain log entry with no status code; the optional extra infos are passed through unchanged.
 */
internal fun addRTCPLog(
    subCategory: RTCPLog.SubCategory,
    message: RTCPLog.Message,
    additionalInfo2: RTCPLog.AdditionalInfo2 ? = null,
    additionalInfo3: RTCPLog.AdditionalInfo3 ? = null,
    addDelay:Boolean = false,
) {
    // UNDEFINED sub-categories are never logged, here and in every other entry point of this file.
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
 * Logs an ICE state change with a protocol and candidate-type prefix taken from the current stats;
 * states other than Checking, Connected, Disconnected, Failed and Closed log nothing.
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
                    // Stats are fetched and the log written on the logger's own dispatcher, so the
                    // caller's context is suspended until both finish.
                    withContext(rtcpLogger.dispatcher){
                        val additionalInfo3Value = StringBuilder().apply {
                            val statsMap = getStats()
                            // A null stats map skips the lookup entirely, so the tag ends up as
                            // just the state name with no protocol or candidate prefix.
                            val pair = if (statsMap == null) null else rtcpLogger.getProtocolCandidateTypePair(statsMap, tag,logMessage)
                            // Each half of the pair is optional and appended with a trailing
                            // underscore, so a pair of "udp" and "host" gives "udp_host_" before
                            // the state name is appended.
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
                        // Only screen share drops its action id on connect, disconnect or failure;
                        // other sub-categories keep theirs, and the ICE Closed branch does not
                        // remove it.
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
 * Same as the ICE variant but for peer connection states; only Connected, Disconnected, Failed and
 * Closed are logged, and none of them removes an action id.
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
 * Returns null both for UNDEFINED and when no logger is active.
 */
internal fun getActionId(subCategory: RTCPLog.SubCategory): Long? {
    return if (subCategory == RTCPLog.SubCategory.UNDEFINED) null else logger?.getActionId(subCategory)
}

/**
 * Logs a FAILED entry using the error code as status code; a null error leaves both status code
 * and extra info null.
 */
internal fun addFailedRTCPLog(subCategory: RTCPLog.SubCategory, error: RTCPMeetingsClientResult.Error?) {
    if (subCategory != RTCPLog.SubCategory.UNDEFINED){
        logger?.addLog(
            subCategory = subCategory,
            message = RTCPLog.Message.FAILED,
            statusCode = error?.code,
            additionalInfo2 = error?.let { if (it.error != null) RTCPLog.AdditionalInfo2.OTHER(it.error) else it.cause?.message?.let { cause-> if (cause.contains("Unable to resolve host")) RTCPLog.AdditionalInfo2.OTHER("OFFLINE") else RTCPLog.AdditionalInfo2.OTHER(cause) } } ,
            additionalInfo3 =  null,
            addDelay = false
        )
    }
}

/**
 * Safe to call repeatedly; the logger is disposed before the reference is cleared, so later calls
 * become no-ops.
 */
internal fun disposeRTCPLogger(){
    logger?.dispose()
    logger = null
}
