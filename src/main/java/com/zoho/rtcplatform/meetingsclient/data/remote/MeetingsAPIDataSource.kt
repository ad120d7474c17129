/*
 * Turns calls on a MeetingsAPIHandler, each of which yields a Ktor HttpResponse, into
 * RTCPMeetingsResponse values that carry either decoded data or error details. Nearly every
 * wrapper passes a label string and a lambda that calls the handler to makeApiCall. makeApiCall
 * runs the request, reads the body once as UTF-8, picks success or failure from the status,
 * decodes the body with RTCPJson into the caller's type or into ErrorResponse, and logs through
 * RTCPMeetingsClient.logger when one is set. The handler is the only state the class holds;
 * setRTCPSessionId forwards to it without wrapping. One public rejectSpeakRequest overload repeats
 * the same steps inline with Unit as the result type.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.ErrorResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.isSuccess
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.util.toMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.decodeFromString
import kotlin.Unit
import kotlin.text.Charsets
import com.zoho.rtcplatform.meetingsclient.data.remote.entities.ClientTokenResponse
import com.zoho.rtcplatform.meetingsclient.data.remote.entities.GetParticipantsDetailsResponse
import com.zoho.rtcplatform.meetingsclient.data.remote.entities.MeetingDetailsResponse
import com.zoho.rtcplatform.meetingsclient.data.remote.entities.RequestToJoinResponse
import com.zoho.rtcplatform.meetingsclient.data.remote.entities.UpdateClientTokenResponse
import com.zoho.rtcplatform.meetingsclient.domain.entities.AVStatusMode
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingConnectionMode
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Wraps each handler call so callers get an RTCPMeetingsResponse instead of an exception;
 * coroutine cancellation is rethrown.
 */
internal class MeetingsAPIDataSource(internal val meetingsAPIHandler: MeetingsAPIHandler) {

    /**
     * Like the wrappers below it, this only forwards its arguments to the handler inside the
     * lambda; the label is used only when the request itself throws and there is no response to
     * describe.
     */
    internal suspend fun approveSpeakRequest(
        conferenceId: String,
        userId: String,
    ): RTCPMeetingsResponse<Unit> =
        makeApiCall("approveSpeakRequest") {
            meetingsAPIHandler.approveSpeakRequest(
                conferenceId,
                userId,
            )
        }

    /**
     * Runs the request and converts the HTTP response into an [RTCPMeetingsResponse].
     * Failures while reading the response are reported with its status and raw body;
     * failures of the request itself are reported with the throwable only.
     */
    private suspend inline fun <reified T> makeApiCall(
        log: String,
        crossinline apiCall: suspend () -> HttpResponse,
    ): RTCPMeetingsResponse<T> = coroutineScope {
        // The outer try covers everything inside the lambda, including evaluating the handler's
        // arguments, so any exception raised before a response exists comes back as a failure with
        // no status.
        try {
            // Only the handler call runs here. Connection or timeout errors thrown by it skip the
            // inner try and reach the outer catch.
            val response = apiCall()
            try {
                // The body is read once, before the status check, so the success branch and the
                // error branch share the same text. If the read fails, the inner catch still has
                // the response for its status and log line.
                val body = response.bodyAsText(Charsets.UTF_8)
                if (response.status.isSuccess()) {
                    // An empty body gives null data, not an exception. A 204 with no body becomes
                    // success(null, 204, headers). T is reified, so the decoder gets the concrete
                    // type of each call site, for example ClientTokenResponse for
                    // getClientTokenAfterValidation.
                    val data = if (body.isNotEmpty()) RTCPJson.decodeFromString<T>(body) else null
                    // The logger is copied into a local val so the null check and the logD call
                    // below use the same value, which lets the compiler smart-cast it.
                    val logger = RTCPMeetingsClient.logger
                    // Event polling responses are not logged
                    if (logger != null && !response.call.request.url.pathSegments.contains("wmsevent")) {
                        // Only the success path filters on the path segment. Error and exception
                        // logs below are written for every URL whenever a logger is set.
                        logger.logD(
                            RTCPMeetingsResponse::class.simpleName,
                            "method=${response.request.method}, api=${response.call}, " +
                                "requestTime=${response.requestTime.timestamp}, " +
                                "responseTime=${response.responseTime.timestamp},\n\tresponseData=$data")
                    }
                    // Headers are flattened into a map of name to value lists, and the numeric
                    // status code is passed alongside the decoded data.
                    RTCPMeetingsResponse.success(data, response.status.value, response.headers.toMap())
                } else {
                    // An error body that is not valid JSON for ErrorResponse makes
                    // decodeFromString throw. That lands in the inner catch, so the caller then
                    // gets the raw body text instead of parsed fields.
                    val errorResponse =
                        if (body.isNotEmpty()) RTCPJson.decodeFromString<ErrorResponse>(body) else null
                    RTCPMeetingsClient.logger?.logE(
                        RTCPMeetingsResponse::class.simpleName,
                        "method=${response.request.method}, api=${response.call}, " +
                            "requestTime=${response.requestTime.timestamp}, " +
                            "responseTime=${response.responseTime.timestamp},\n\terrorData=$errorResponse")
                    // Example: a 403 with an empty body gives Error(403, Data(null, null, null))
                    // wrapped in a failure whose responseCode is also 403.
                    RTCPMeetingsResponse.failure(
                        RTCPMeetingsResponse.Error(
                            response.status.value,
                            RTCPMeetingsResponse.Error.Data(
                                errorResponse?.error,
                                errorResponse?.message,
                                errorResponse?.code)),
                        response.status.value)
                }
            } catch (throwable: Throwable) {
                // Cancellation is rethrown before anything is logged, so a cancelled read never
                // turns into a failure response.
                if (throwable is CancellationException) throw throwable
                RTCPMeetingsClient.logger?.logE(
                    RTCPMeetingsResponse::class.simpleName,
                    "method=${response.request.method}, api=${response.call}, " +
                        "requestTime=${response.requestTime.timestamp}, " +
                        "responseTime=${response.responseTime.timestamp},\n\tthrowable=${throwable.stackTraceToString()}")
                // Example: a 200 whose body is not valid JSON for T becomes failure(Error(200,
                // Data(bodyText, null, 200), cause)). A success status can therefore still produce
                // a failure. The raw text fills the first Data slot and the status fills the code
                // slot.
                RTCPMeetingsResponse.failure(
                    RTCPMeetingsResponse.Error(
                        response.status.value,
                        RTCPMeetingsResponse.Error.Data(
                            runCatching { response.bodyAsText(Charsets.UTF_8) }.getOrNull(),
                            null,
                            response.status.value),
                        throwable))
            }
        } catch (throwable: Throwable) {
            // Cancellation of the coroutine is rethrown rather than turned into a failure response.
            if (throwable is CancellationException) throw throwable
            // No response exists at this point, so the caller-supplied label is the only thing
            // that identifies which API failed.
            RTCPMeetingsClient.logger?.logE(
                RTCPMeetingsResponse::class.simpleName,
                "api=$log, throwable=${throwable.stackTraceToString()}")
            // Both the status and the data are null here, which tells a transport-level failure
            // apart from an HTTP error response.
            RTCPMeetingsResponse.failure(RTCPMeetingsResponse.Error(null, null, throwable))
        }
    }

    /**
     * Throws only on cancellation: every other outcome, including transport failures, comes
     * back as an RTCPMeetingsResponse.
     */
    suspend fun rejectSpeakRequest(
        log: String,
        conferenceId: String,
        userId: String
    ): RTCPMeetingsResponse<Unit> {
        // This overload differs from the internal one only by the leading log String. A call with
        // three strings resolves here and a call with two resolves to the makeApiCall-based
        // version further down. The result type is fixed to Unit.
        return try {
            val response = meetingsAPIHandler.rejectSpeakRequest(
                conferenceId = conferenceId,
                userId = userId
            )

            try {
                val responseBody = response.bodyAsText(Charsets.UTF_8)
                if (response.status.isSuccess()) {
                    // takeIf returns null for an empty body, so an empty success response yields
                    // null data, the same as makeApiCall.
                    val responseData = responseBody.takeIf { it.isNotEmpty() }?.let {
                        RTCPJson.decodeFromString<Unit>(it)
                    }
                    // wmsevent requests are not logged
                    val logger = RTCPMeetingsClient.logger
                    // The same path-segment filter as in makeApiCall suppresses the debug log for
                    // requests whose URL contains the wmsevent segment.
                    if (logger != null && !response.call.request.url.pathSegments.contains("wmsevent")) {
                        logger.logD(
                            tag = RTCPMeetingsResponse::class.simpleName,
                            message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp}," +
                                    "\n\tresponseData=$responseData"
                        )
                    }

                    RTCPMeetingsResponse.success(
                        data = responseData,
                        responseCode = response.status.value,
                        headers = response.headers.toMap()
                    )
                } else {
                    // A non-empty error body that does not decode as ErrorResponse throws and goes
                    // to the inner catch below.
                    val errorData = responseBody.takeIf { it.isNotEmpty() }?.let { RTCPJson.decodeFromString<ErrorResponse>(it) }
                    RTCPMeetingsClient.logger?.logE(
                        tag = RTCPMeetingsResponse::class.simpleName,
                        message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp}," +
                                "\n\terrorData=$errorData"
                    )
                    RTCPMeetingsResponse.failure(
                        error = RTCPMeetingsResponse.Error(
                            responseCode = response.status.value,
                            data = RTCPMeetingsResponse.Error.Data(
                                _error = errorData?.error,
                                _message = errorData?.message,
                                _code = errorData?.code
                            )
                        ),
                        responseCode = response.status.value
                    )
                }
            } catch (throwable: Throwable) {
                RTCPMeetingsClient.logger?.logE(
                    tag = RTCPMeetingsResponse::class.simpleName,
                    message = "method=${response.request.method}, api=${response.call}, requestTime=${response.requestTime.timestamp}, responseTime=${response.responseTime.timestamp}," +
                            "\n\tthrowable=${throwable.stackTraceToString()}"
                )
                // Unlike the error branch, failure here gets only the error argument. The status
                // appears inside Error as responseCode and as the Data code.
                RTCPMeetingsResponse.failure(
                    error = RTCPMeetingsResponse.Error(
                        responseCode = response.status.value,
                        data = RTCPMeetingsResponse.Error.Data(
                            _error = response.bodyAsText(Charsets.UTF_8),
                            _message = null,
                            _code = response.status.value
                        ),
                        cause = throwable
                    )
                )
            }
        } catch (throwable: Throwable) {
            // Cancellation is rethrown before logging, so only non-cancellation throwables become
            // failure responses.
            if (throwable is CancellationException) throw throwable
            RTCPMeetingsClient.logger?.logE(
                tag = RTCPMeetingsResponse::class.simpleName,
                message = "api=$log, throwable=${throwable.stackTraceToString()}"
            )
            // As in makeApiCall, a request that never produced a response is reported with null
            // responseCode and null data.
            RTCPMeetingsResponse.failure(
                error = RTCPMeetingsResponse.Error(
                    responseCode = null,
                    data = null,
                    cause = throwable
                )
            )
        }
    }

    /**
     * iceCandidateSDP may be null here and is passed through as is. sendOfferSDP below requires a
     * non-null value.
     */
    internal suspend fun sendAnswerSDP(
        conferenceId: String,
        meetingConnectionMode: MeetingConnectionMode,
        sdp: String,
        iceCandidateSDP: String?,
        isUpstream: Boolean,
        actionId: Long?,
    ): RTCPMeetingsResponse<Unit> {
        return makeApiCall("sendAnswerSDP") {
            // The six arguments are positional, so their order must match the handler's parameter
            // list exactly. Swapping isUpstream with another Boolean would still compile.
            meetingsAPIHandler.sendAnswerSDP( conferenceId, meetingConnectionMode, sdp, iceCandidateSDP, isUpstream, actionId)
        }
    }

    /**
     * The candidate list is forwarded unchanged. An empty list is still sent as a request, with no
     * check here.
     */
    internal suspend fun sendIceCandidates(
        conferenceId: String,
        meetingConnectionMode: MeetingConnectionMode,
        iceCandidates: List<String>,
        isUpstream: Boolean,
        reconnection: Boolean,
        actionId: Long?
    ): RTCPMeetingsResponse<Unit> {
        return makeApiCall("sendIceCandidates") {
            meetingsAPIHandler.sendIceCandidates(conferenceId, meetingConnectionMode, iceCandidates, isUpstream, reconnection, actionId)
        }
    }

    /**
     * reconnection comes before isUpstream in both this signature and the handler call. Both are
     * Booleans passed by position, so swapping them compiles without error.
     */
    internal suspend fun sendOfferSDP(
        conferenceId: String,
        meetingConnectionMode: MeetingConnectionMode,
        sdp: String,
        iceCandidateSDP: String,
        reconnection: Boolean,
        isUpstream: Boolean,
        actionId: Long?
    ): RTCPMeetingsResponse<Unit> {
        return makeApiCall("sendOfferSDP") {
            meetingsAPIHandler.sendOfferSDP(conferenceId, meetingConnectionMode, sdp, iceCandidateSDP, reconnection, isUpstream, actionId)
        }
    }

    /**
     * Returns Unit data on success. Any non-empty success body is still run through the decoder as
     * Unit.
     */
    internal suspend fun sendReconnection(
        conferenceId: String,
        meetingConnectionMode: MeetingConnectionMode,
        sessionId: String,
        actionId: Long?
    ): RTCPMeetingsResponse<Unit> {
        return makeApiCall("sendReconnection") {
            meetingsAPIHandler.sendReconnection(conferenceId, meetingConnectionMode, sessionId, actionId)
        }
    }

    /**
     * The screen-share variants identify the connection by peerId instead of by
     * MeetingConnectionMode, but otherwise follow the same wrapping.
     */
    internal suspend fun sendScreenShareAnswerSDP(
        conferenceId: String,
        peerId: String,
        sdp: String,
        iceCandidateSDP: String?,
        isUpstream: Boolean,
        actionId: Long?
    ): RTCPMeetingsResponse<Unit> {
        return makeApiCall("sendScreenShareAnswerSDP") {
            meetingsAPIHandler.sendScreenShareAnswerSDP(conferenceId, peerId, sdp, iceCandidateSDP, isUpstream, actionId)
        }
    }

    internal suspend fun sendScreenShareIceCandidates(
        conferenceId: String,
        peerId: String,
        iceCandidates: List<String>,
        actionId: Long?
    ): RTCPMeetingsResponse<Unit> {
        return makeApiCall("sendScreenShareIceCandidates") {
            meetingsAPIHandler.sendScreenShareIceCandidates(conferenceId, peerId, iceCandidates, actionId)
        }
    }

    /**
     * Mirrors sendReconnection, keyed by peerId and sessionId.
     */
    internal suspend fun sendScreenShareReconnection(
        conferenceId: String,
        peerId: String,
        sessionId: String,
        actionId: Long?
    ): RTCPMeetingsResponse<Unit> {
        return makeApiCall("sendScreenShareReconnection") {
            meetingsAPIHandler.sendScreenShareReconnection(conferenceId, peerId, sessionId, actionId)
        }
    }

    /**
     * Not suspending and not wrapped, so any exception from the handler reaches the caller
     * directly. A null session id is forwarded as is, and nothing is stored in this class.
     */
    internal fun setRTCPSessionId(sessionId: String?) {
        meetingsAPIHandler.setRTCPSessionId(sessionId)
    }

    /**
     * The four strings are passed by position. On success the body is decoded into
     * ClientTokenResponse, and an empty body yields null data.
     */
    internal suspend fun getClientTokenAfterValidation(
        userId: String,
        callKey: String,
        clientOTP: String,
        accessKey: String
    ): RTCPMeetingsResponse<ClientTokenResponse> {
        return makeApiCall("getClientTokenAfterValidation") {
            meetingsAPIHandler.getClientTokenAfterValidation(userId, callKey, clientOTP, accessKey)
        }
    }

    /**
     * ipVersion is passed through untouched. The response body is decoded into
     * MeetingDetailsResponse.
     */
    internal suspend fun getMeetingDetails(conferenceId: String, ipVersion: String): RTCPMeetingsResponse<MeetingDetailsResponse> {
        return makeApiCall("getMeetingDetails") {
            meetingsAPIHandler.getMeetingDetails(conferenceId, ipVersion)
        }
    }

    /**
     * The result carries GetParticipantsDetailsResponse, or null data when the success body is
     * empty.
     */
    internal suspend fun getParticipantsDetails(conferenceId: String): RTCPMeetingsResponse<GetParticipantsDetailsResponse> {
        return makeApiCall("getParticipantsDetails") {
            meetingsAPIHandler.getParticipantsDetails(conferenceId)
        }
    }

    /**
     * version is forwarded to the handler unchanged. The result carries no payload beyond Unit.
     */
    internal suspend fun ipDetails(
        conferenceId: String,
        version: String
    ): RTCPMeetingsResponse<Unit> {
        return makeApiCall("ipDetails") {
            meetingsAPIHandler.ipDetails(conferenceId, version)
        }
    }

    /**
     * Declared without the internal modifier, but the enclosing class is internal, so it is still
     * visible only inside this module. The params are the refresh arguments: user id, access
     * token and call key first.
     */
    suspend fun updateClientToken(params: Array<String>): RTCPMeetingsResponse<UpdateClientTokenResponse> {
        // The indexes are read inside the lambda, so an array with fewer than three elements
        // throws inside makeApiCall's try. It comes back as a failure with no status instead of
        // escaping to the caller.
        return makeApiCall("updateClientToken") {
            meetingsAPIHandler.updateClientToken(params[0], params[1], params[2])
        }
    }

    /**
     * userDisplayName may be null. The success body is decoded into RequestToJoinResponse.
     */
    internal suspend fun requestToJoinMeeting(
        conferenceId: String,
        userDisplayName: String?,
        sessionId: String
    ): RTCPMeetingsResponse<RequestToJoinResponse> {
        return makeApiCall("requestToJoinMeeting") {
            meetingsAPIHandler.requestToJoinMeeting(conferenceId, userDisplayName, sessionId)
        }
    }

    internal suspend fun joinMeeting(
        conferenceId: String,
        userDisplayName: String?, audioEnabled: Boolean, videoEnabled: Boolean,
        sessionId: String, isSilentMember: Boolean, addressMap: JsonObject, ipVersion: String, actionId: Long?
    ): RTCPMeetingsResponse<Unit> {
        // Nine positional arguments, including the JsonObject addressMap and the nullable
        // actionId, are passed in the same order as this signature declares them.
        return makeApiCall("joinMeeting") {
            meetingsAPIHandler.joinMeeting(
                conferenceId, userDisplayName, audioEnabled, videoEnabled, sessionId, isSilentMember, addressMap, ipVersion, actionId
            )
        }

    }

    internal suspend fun startMeeting(
        conferenceId: String,
        meetingTitle: String,
        userDisplayName: String?,
        audioEnabled: Boolean,
        videoEnabled: Boolean,
        sessionId: String,
        addressMap: JsonObject,
        ipVersion: String,
        actionId: Long?,
        isDefaultGridEnabled: Boolean,
        gridSubscriberEnabled: Boolean
    ): RTCPMeetingsResponse<Unit> {
        // Eleven positional arguments. The last two Booleans follow actionId and must stay in that
        // order to match the handler.
        return makeApiCall("startMeeting") {
            meetingsAPIHandler.startMeeting(conferenceId, meetingTitle, userDisplayName, audioEnabled, videoEnabled, sessionId, addressMap, ipVersion, actionId, isDefaultGridEnabled, gridSubscriberEnabled)
        }
    }

    internal suspend fun leaveMeeting(
        conferenceId: String,
        sessionId: String,
        actionId: Long?,
        assignHostId: String? = null
    ): RTCPMeetingsResponse<Unit> {
        return makeApiCall("leaveMeeting") {
            // The handler takes assignHostId second, before sessionId, so this call reorders the
            // arguments. assignHostId defaults to null when callers omit it.
            meetingsAPIHandler.leaveMeeting(conferenceId, assignHostId, sessionId, actionId)
        }
    }

    internal suspend fun endMeeting(
        conferenceId: String,
        actionId: Long?
    ): RTCPMeetingsResponse<Unit> {
        // actionId may be null and is forwarded unchanged.
        return makeApiCall("endMeeting") {
            meetingsAPIHandler.endMeeting(conferenceId, actionId)
        }
    }

    internal suspend fun muteOrAskUnMute(
        conferenceId: String,
        userId: String, mute: Boolean, unMuteRestrict: Boolean, actionId: Long?
    ): RTCPMeetingsResponse<Unit> {
        // mute and unMuteRestrict are adjacent Booleans passed by position, so their order
        // matters.
        return makeApiCall("muteOrAskUnMute") {
            meetingsAPIHandler.muteOrAskUnMute(conferenceId, userId, mute, unMuteRestrict, actionId)
        }
    }

    internal suspend fun muteAllOrAskUnMuteAll(
        conferenceId: String,
        muteAll: Boolean, excludedIds: List<String>, unMuteRestrict: Boolean, actionId: Long?
    ): RTCPMeetingsResponse<Unit> {
        // excludedIds is forwarded as given. An empty list is still sent.
        return makeApiCall("muteAllOrAskUnMuteAll") {
            meetingsAPIHandler.muteAllOrAskUnMuteAll(
                conferenceId, muteAll, excludedIds, unMuteRestrict, actionId
            )
        }
    }

    internal suspend fun approveAllJoinRequest(
        conferenceId: String,
        userIds: List<String>
    ): RTCPMeetingsResponse<Unit> {
        // The same list-based pattern as rejectAllJoinRequest below. Only the handler method
        // differs.
        return makeApiCall("approveAllJoinRequest") {
            meetingsAPIHandler.approveAllJoinRequest(conferenceId, userIds)
        }
    }

    internal suspend fun rejectAllJoinRequest(
        conferenceId: String,
        userIds: List<String>
    ): RTCPMeetingsResponse<Unit> {
        return makeApiCall("rejectAllJoinRequest") {
            meetingsAPIHandler.rejectAllJoinRequest(conferenceId, userIds)
        }
    }

    internal suspend fun approveJoinRequest(
        conferenceId: String,
        userId: String
    ): RTCPMeetingsResponse<Unit> {
        return makeApiCall("approveJoinRequest") {
            meetingsAPIHandler.approveJoinRequest(conferenceId, userId)
        }
    }

    internal suspend fun rejectJoinRequest(
        conferenceId: String,
        userId: String
    ): RTCPMeetingsResponse<Unit> {
        return makeApiCall("rejectJoinRequest") {
            meetingsAPIHandler.rejectJoinRequest(conferenceId, userId)
        }
    }

    internal suspend fun sendAVStatus(
        conferenceId: String,
        avStatusMode: AVStatusMode,
        muted: Boolean,
        actionId: Long?
    ): RTCPMeetingsResponse<Unit> {
        // avStatusMode selects the kind of status being sent, and muted carries its value. Both
        // are passed through without checks.
        return makeApiCall("sendAVStatus") {
            meetingsAPIHandler.sendAVStatus(conferenceId, avStatusMode, muted, actionId)
        }
    }

    internal suspend fun requestToSpeak(
        conferenceId: String,
        sessionId: String
    ): RTCPMeetingsResponse<Unit> {
        return makeApiCall("requestToSpeak") {
            meetingsAPIHandler.requestToSpeak(conferenceId, sessionId)
        }
    }

    internal suspend fun cancelRequestToSpeak(conferenceId: String): RTCPMeetingsResponse<Unit> {
        return makeApiCall("cancelRequestToSpeak") {
            meetingsAPIHandler.cancelRequestToSpeak(conferenceId)
        }
    }

    /**
     * The makeApiCall-based overload. With two string arguments, callers reach this one and not
     * the public overload above.
     */
    internal suspend fun rejectSpeakRequest(
        conferenceId: String,
        userId: String
    ): RTCPMeetingsResponse<Unit> {
        return makeApiCall("rejectSpeakRequest") {
            meetingsAPIHandler.rejectSpeakRequest(conferenceId, userId)
        }
    }

    internal suspend fun startScreenShare(
        conferenceId: String,
        sdp: String,
        iceCandidateSDP: String,
        actionId: Long?
    ): RTCPMeetingsResponse<Unit> {
        // Both SDP strings are non-null here and go to the handler by position.
        return makeApiCall("startScreenShare") {
            meetingsAPIHandler.startScreenShare(conferenceId, sdp, iceCandidateSDP, actionId)
        }
    }

    internal suspend fun stopScreenShare(
        conferenceId: String,
        actionId: Long?
    ): RTCPMeetingsResponse<Unit> {
        // stopScreenShare takes only the conference and action id, while endScreenShare below also
        // takes a userId.
        return makeApiCall("stopScreenShare") {
            meetingsAPIHandler.stopScreenShare(conferenceId, actionId)
        }
    }

    internal suspend fun endScreenShare(
        conferenceId: String,
        userId: String
    ): RTCPMeetingsResponse<Unit> {
        return makeApiCall("endScreenShare") {
            meetingsAPIHandler.endScreenShare(conferenceId, userId)
        }
    }

    internal suspend fun assignHost(
        conferenceId: String,
        userId: String,
        sessionId: String
    ): RTCPMeetingsResponse<Unit> {
        // sessionId is passed after userId, matching the handler's order.
        return makeApiCall("assignHost") {
            meetingsAPIHandler.assignHost(conferenceId, userId, sessionId)
        }
    }

    internal suspend fun makeCoHost(
        conferenceId: String,
        userId: String
    ): RTCPMeetingsResponse<Unit> {
        return makeApiCall("makeCoHost") {
            meetingsAPIHandler.makeCoHost(conferenceId, userId)
        }
    }

    internal suspend fun removeCoHost(
        conferenceId: String,
        userId: String
    ): RTCPMeetingsResponse<Unit> {
        return makeApiCall("removeCoHost") {
            meetingsAPIHandler.removeCoHost(conferenceId, userId)
        }
    }

    internal suspend fun restrictOrUnRestrictUnMute(
        conferenceId: String,
        restrictUnMute: Boolean,
        excludedIds: List<String>,
        actionId: Long?
    ): RTCPMeetingsResponse<Unit> {
        // The excluded ids and the restrict flag are forwarded unchanged.
        return makeApiCall("restrictOrUnRestrictUnMute") {
            meetingsAPIHandler.restrictOrUnRestrictUnMute(
                conferenceId,
                restrictUnMute,
                excludedIds,
                actionId
            )
        }
    }

    internal suspend fun sendClientLogs(
        conferenceId: String,
        jsonElement: JsonElement
    ): RTCPMeetingsResponse<Unit> {
        // The JsonElement is passed as is. A successful response is logged at debug level like any
        // other call, unless its URL contains the wmsevent segment.
        return makeApiCall("sendClientLogs") {
            meetingsAPIHandler.sendClientLogs(conferenceId, jsonElement)
        }
    }

    internal suspend fun switchLayout(
        conferenceId: String,
        meetingLayout: MeetingLayout,
        sessionId: String
    ): RTCPMeetingsResponse<Unit> {
        return makeApiCall("switchLayout") {
            // meetingLayout and sessionId follow conferenceId in the same order as this signature.
            meetingsAPIHandler.switchLayout(conferenceId, meetingLayout, sessionId)
        }
    }

    internal suspend fun enableVideo(
        conferenceId: String,
        actionId: Long?
    ): RTCPMeetingsResponse<Unit> {
        return makeApiCall("enableVideo") {
            meetingsAPIHandler.enableVideo(conferenceId, actionId)
        }
    }

    internal suspend fun disableVideo(
        conferenceId: String,
        actionId: Long?
    ): RTCPMeetingsResponse<Unit> {
        return makeApiCall("disableVideo") {
            meetingsAPIHandler.disableVideo(conferenceId, actionId)
        }
    }

    internal suspend fun retry(conferenceId: String): RTCPMeetingsResponse<Unit> {
        return makeApiCall("retry") {
            // The handler's two Boolean arguments are always passed as true from here. Callers
            // cannot change them through this method.
            meetingsAPIHandler.retry(conferenceId, true, true)
        }
    }

    internal suspend fun bringToSpotlight(
        conferenceId: String,
        userIds: List<String>,
        isSpeakersRestricted: Boolean,
        actionId: Long?
    ): RTCPMeetingsResponse<Unit> {
        return makeApiCall("bringToSpotlight") {
            // Named arguments are used because the handler takes actionId before
            // isSpeakersRestricted, the reverse of this signature. They keep the values matched
            // whatever the positions.
            meetingsAPIHandler.bringToSpotlight(
                conferenceId = conferenceId,
                userIds = userIds,
                actionId = actionId,
                isSpeakersRestricted = isSpeakersRestricted
            )
        }
    }

    internal suspend fun removeFromSpotlight(
        conferenceId: String,
        userId: String,
        actionId: Long?
    ): RTCPMeetingsResponse<Unit> {
        return makeApiCall("removeFromSpotlight") {
            // userId and actionId are forwarded by position after conferenceId.
            meetingsAPIHandler.removeFromSpotlight(conferenceId, userId, actionId)
        }
    }

    internal suspend fun disableSpotlight(
        conferenceId: String,
        actionId: Long?
    ): RTCPMeetingsResponse<Unit> {
        return makeApiCall("disableSpotlight") {
            meetingsAPIHandler.disableSpotlight(conferenceId, actionId)
        }
    }

    internal suspend fun configureOtherSpeakersVisibilityInSpotlight(
        conferenceId: String,
        showOtherSpeakers: Boolean,
        actionId: Long?,
    ): RTCPMeetingsResponse<Unit> {
        return makeApiCall("configureOtherSpeakersVisibilityInSpotlight") {
            // showOtherSpeakers is the only setting passed, alongside the nullable actionId.
            meetingsAPIHandler.configureOtherSpeakersVisibilityInSpotlight(
                conferenceId,
                showOtherSpeakers,
                actionId
            )
        }
    }

    /**
     * The ring and cancel-ring calls come in per-user and all-participant pairs. Each pair differs
     * only by the userId argument and the handler method.
     */
    internal suspend fun ringUser(
        conferenceId: String,
        userId: String
    ): RTCPMeetingsResponse<Unit> {
       return makeApiCall("ringUser") {
           meetingsAPIHandler.ringUser(conferenceId, userId)
       }
    }

    internal suspend fun ringAll(
        conferenceId: String,
    ): RTCPMeetingsResponse<Unit> {
       return makeApiCall("ringAll") {
           meetingsAPIHandler.ringAll(conferenceId)
       }
    }

    internal suspend fun cancelRingUser(
        conferenceId: String,
        userId: String
    ): RTCPMeetingsResponse<Unit> {
        // Cancels the ring for one user. Like every wrapper here, it returns a failure instead of
        // throwing for anything other than cancellation.
        return makeApiCall("cancelRingUser") {
            meetingsAPIHandler.cancelRingUser(conferenceId, userId)
        }
    }

    internal suspend fun cancelRingAll(
        conferenceId: String,
    ): RTCPMeetingsResponse<Unit> {
       return makeApiCall("cancelRingAll") {
           meetingsAPIHandler.cancelRingAll(conferenceId)
       }
    }
}
