/*
 * Wraps every REST call a meetings client makes to the RTC platform server, one suspend method per
 * action, each returning the raw HttpResponse to the caller. Every request goes through one shared
 * HttpClient and follows the same pattern: build a URL under baseUrl, add authentication and
 * session headers, optionally attach a JSON body built with buildJsonObject, and emit a debug log
 * line. Three pieces of state feed all requests: the client access token supplier, the injected
 * clock used for "time" fields, and the mutable rtcpSessionId. The rtcpSessionId is set through
 * setRTCPSessionId and read fresh each time a request is built. Callers check status codes and
 * parse bodies themselves, since no method here inspects the response.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.entities.AVStatusMode
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingConnectionMode
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * baseUrl prefixes every endpoint. getTimeMillis fills the "time" fields of mute and status
 * bodies. getClientAccessToken is invoked anew while each request is being built, so a token that
 * changes between calls is picked up by the next request without rebuilding this object. userAgent
 * and packageName are internal so that the HTTP client configuration, which receives this
 * instance, can read them.
 */
internal class MeetingsAPIHandler(
    private val baseUrl : String,
    internal val userAgent: String,
    internal val packageName: String,
    private val getTimeMillis: () -> Long,
    private val getClientAccessToken: () -> String,
) {
    /**
     * Holds null until setRTCPSessionId is called. Each request block reads it when it runs and
     * adds the x-rtcp-session-id header only when it is non-null, so a value set mid-session
     * affects only requests built afterwards.
     */
    private var rtcpSessionId: String? = null

    /**
     * Created on first use and then shared by all calls, configured by MeetingsHttpClientConfig
     * (JSON content type and the user agent and bundle id headers on every request). Bodies built
     * with buildJsonObject are serialized through RTCPJson by the ContentNegotiation plugin, and
     * the same instance encodes the list fields that are put into bodies as strings.
     */
    private val httpClient: HttpClient by lazy {
        HttpClient(MeetingsHttpClientConfig(this))
    }

    /**
     * Sends the whole list of user ids in one POST. The list is not sent as a JSON array: it is
     * encoded to a string first. For example, ["a","b"] becomes the string value "[\"a\",\"b\"]"
     * under "userids". An empty list is still sent, as the string "[]".
     */
    internal suspend fun approveAllJoinRequest(conferenceId: String, userIds: List<String>): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/approveall"
        return httpClient.post(url) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            setBody(buildJsonObject {
                put("userids", RTCPJson.encodeToString(userIds))
            })
            // The log call sits inside the request builder block, so it runs while the request is
            // being prepared, before it is sent. It is skipped entirely when no logger is
            // installed.
            RTCPMeetingsClient.logger?.logD(
                HttpRequestBuilder::class.simpleName,
                "url=$url, userids=$userIds"
            )
        }
    }

    /**
     * Body-less POST whose only inputs are the conference and user ids in the path plus the
     * standard headers. rejectJoinRequest uses the same shape against the rejectjoin path.
     */
    internal suspend fun approveJoinRequest(conferenceId: String, userId: String): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/peers/$userId/approvejoin"
        return httpClient.post(
            url
        ) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
        }
    }

    /**
     * Same header-only POST pattern as approveJoinRequest; rejectSpeakRequest is its counterpart
     * on the denyspeakerrequest path.
     */
    internal suspend fun approveSpeakRequest(conferenceId: String, userId: String): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/peers/$userId/approvespeakerrequest"
        return httpClient.post(
            url
        ) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
        }
    }

    /**
     * Sends two distinct session headers: session_id carries the caller-supplied sessionId, while
     * x-rtcp-session-id comes from the stored rtcpSessionId and may be absent.
     */
    internal suspend fun assignHost(conferenceId: String, userId: String, sessionId: String): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/peers/$userId/host"
        return httpClient.post(
            url
        ) {
            header("x-client-access-token", getClientAccessToken())
            header("session_id", sessionId)
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
        }
    }

    /**
     * The list size chooses both the HTTP verb and the route. With exactly one id, for example
     * ["u1"], it POSTs to that peer's spotlight path, and the id appears only in the URL. With
     * zero or two or more ids it PUTs to the conference-level spotlight route and sends the ids in
     * the body. In both branches restrict_speakers_audio is always false, and only video
     * restriction follows isSpeakersRestricted.
     */
    internal suspend fun bringToSpotlight(conferenceId: String, userIds: List<String>, isSpeakersRestricted: Boolean, actionId: Long?): HttpResponse {
        return if (userIds.size == 1) {
            val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/peers/${userIds.first()}/spotlight"
            httpClient.post(url) {
                header("x-client-access-token", getClientAccessToken())
                rtcpSessionId?.let { header("x-rtcp-session-id", it) }
                // The Long action id is sent as its decimal text. When actionId is null the header
                // is left out rather than sent empty.
                actionId?.let { header("x-action-id", it) }
                setBody(buildJsonObject {
                    put("restrict_speakers_audio", false)
                    put("restrict_speakers_video", isSpeakersRestricted)
                })
                RTCPMeetingsClient.logger?.logD(
                    HttpRequestBuilder::class.simpleName,
                    "url=$url, restrict_speakers_audio=false, restrict_speakers_video=$isSpeakersRestricted"
                )
            }
        } else {
            // configureOtherSpeakersVisibilityInSpotlight PUTs to this same conference-level
            // route, and disableSpotlight DELETEs it.
            val controlRoute = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/spotlight"
            httpClient.put(controlRoute) {
                header("x-client-access-token", getClientAccessToken())
                rtcpSessionId?.let { header("x-rtcp-session-id", it) }
                setBody(buildJsonObject {
                    put("restrict_speakers_audio", false)
                    put("restrict_speakers_video", isSpeakersRestricted)
                    // As in approveAllJoinRequest, the ids travel as one JSON-encoded string
                    // rather than as an array. An empty list therefore arrives as "[]".
                    put("user_ids", RTCPJson.encodeToString(userIds))
                })
                RTCPMeetingsClient.logger?.logD(
                    HttpRequestBuilder::class.simpleName,
                    "url=$controlRoute, restrict_speakers_audio=false, restrict_speakers_video=$isSpeakersRestricted, user_ids=$userIds"
                )
            }
        }
    }

    internal suspend fun cancelRequestToSpeak(conferenceId: String): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/dropspeakerrequest"
        return httpClient.post(
            url
        ) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
        }
    }

    /**
     * DELETE on the same URL that ringAll POSTs to, so the two methods form a start and cancel
     * pair on one resource.
     */
    internal suspend fun cancelRingAll(conferenceId: String): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/ring"
        return httpClient.delete(
            url
        ) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
        }
    }

    /**
     * Per-peer counterpart of cancelRingAll; ringUser POSTs to the same path.
     */
    internal suspend fun cancelRingUser(conferenceId: String, userId: String): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/peers/$userId/ring"
        return httpClient.delete(
            url
        ) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
        }
    }

    /**
     * Inverts the flag into the body. showOtherSpeakers=true sends restrict_speakers_video=false,
     * and false sends true. Unlike the multi-user branch of bringToSpotlight, it sends no user ids
     * and no audio flag.
     */
    internal suspend fun configureOtherSpeakersVisibilityInSpotlight(conferenceId: String, showOtherSpeakers: Boolean, actionId: Long?): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/spotlight"
        return httpClient.put(url) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
            setBody(buildJsonObject { put("restrict_speakers_video", !showOtherSpeakers) })
            RTCPMeetingsClient.logger?.logD(
                HttpRequestBuilder::class.simpleName,
                "url=$url, restrict_speakers_video=${!showOtherSpeakers}"
            )
        }
    }

    /**
     * Removes the conference-level spotlight with a body-less DELETE. The per-peer removal is done
     * by removeFromSpotlight.
     */
    internal suspend fun disableSpotlight(conferenceId: String, actionId: Long?): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/spotlight"
        return httpClient.delete(
            url
        ) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
        }
    }

    /**
     * Body shape: the key named by AVStatusMode.VIDEO.value maps to {"muted": true}, next to a
     * "time" field holding the injected clock's milliseconds. sendAVStatus builds the same shape
     * but posts it to a different path.
     */
    internal suspend fun disableVideo(conferenceId: String, actionId: Long?): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/mutevideo"
        return httpClient.post(url) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
            setBody(buildJsonObject {
                put(AVStatusMode.VIDEO.value, buildJsonObject { put("muted", true) })
                // The timestamp is taken from the injected clock while the body is built, so each
                // call gets the time at which it was prepared. The log only writes the placeholder
                // "currentTime", not the value.
                put("time", JsonPrimitive(getTimeMillis()))
            })
            RTCPMeetingsClient.logger?.logD(
                HttpRequestBuilder::class.simpleName,
                "url=$url, ${AVStatusMode.VIDEO.value}={muted=true}, time=currentTime"
            )
        }
    }

    /**
     * Mirror of disableVideo. It posts to unmutevideo with muted=false and the same fresh
     * timestamp.
     */
    internal suspend fun enableVideo(conferenceId: String, actionId: Long?): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/unmutevideo"
        return httpClient.post(url) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
            setBody(buildJsonObject {
                put(AVStatusMode.VIDEO.value, buildJsonObject { put("muted", false) })
                put("time", JsonPrimitive(getTimeMillis()))
            })
            RTCPMeetingsClient.logger?.logD(
                HttpRequestBuilder::class.simpleName,
                "url=$url, ${AVStatusMode.VIDEO.value}={muted=false}, time=currentTime"
            )
        }
    }

    /**
     * DELETE on the bare conference URL, the same URL that getMeetingDetails reads with GET.
     */
    internal suspend fun endMeeting(conferenceId: String, actionId: Long?): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId"
        return httpClient.delete(
            url
        ) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
        }
    }

    /**
     * Targets one peer's share through userId in the path, whereas stopScreenShare DELETEs the
     * conference-level screenshare resource.
     */
    internal suspend fun endScreenShare(conferenceId: String, userId: String): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/peers/$userId/endscreenshare"
        return httpClient.post(
            url
        ) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
        }
    }

    /**
     * Uses its own authentication: the x-rtcp-access-key header carries accessKey. Neither the
     * client access token nor the rtcp session id is sent. callKey and clientOTP are added as URL
     * query parameters, not as a body.
     */
    internal suspend fun getClientTokenAfterValidation(userId: String, callKey: String,
                                                       clientOTP: String, accessKey: String): HttpResponse {

        val controlRoute = "$baseUrl/_wmsrtc/v2/users/$userId/validate"
        return httpClient.get(controlRoute) {
            header("x-rtcp-access-key", accessKey)
            parameter("callkey", callKey)
            parameter("clientotp", clientOTP)
        }
    }

    internal suspend fun getMeetingDetails(conferenceId: String, ipVersion: String): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId"
        return httpClient.get(url) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            // An empty ipVersion leaves the query parameter out altogether instead of sending
            // "ipversion=" with no value.
            if (ipVersion.isNotEmpty()) parameter("ipversion", ipVersion)
        }
    }

    internal suspend fun getParticipantsDetails(conferenceId: String): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/getparticipantsdetails"
        return httpClient.get(url) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
        }
    }

    /**
     * Sends the IP version in a JSON body, whereas getMeetingDetails passes the same value as a
     * query parameter.
     */
    internal suspend fun ipDetails(conferenceId: String, version: String): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/ipdetails"
        return httpClient.post(url) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            setBody(buildJsonObject { put("ipversion", version) })
            RTCPMeetingsClient.logger?.logD(
                HttpRequestBuilder::class.simpleName,
                "url=$url, ipversion=$version"
            )
        }
    }

    /**
     * PUT whose body describes how this participant joins. connection_type, conference_mode and
     * data_mode are fixed strings, while the display name, member type, mute states and address
     * data come from the arguments.
     */
    internal suspend fun joinMeeting(conferenceId: String, userDisplayName: String?, audioEnabled: Boolean,
                                     videoEnabled: Boolean, sessionId: String, isSilentMember: Boolean,
                                     addressMap: JsonObject, ipVersion: String, actionId: Long?): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/join"
        return httpClient.put(url) {
            header("x-client-access-token", getClientAccessToken())
            header("session_id", sessionId)
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
            setBody(buildJsonObject {
                // When userDisplayName is null the "dname" key is left out of the body rather than
                // sent as JSON null.
                userDisplayName?.let { put("dname", userDisplayName) }
                put("connection_type", "video")
                put("conference_mode", "smart")
                put("data_mode", "audiovideo")
                // Only the two MemberType values are possible: SILENT when isSilentMember is true,
                // otherwise ACTIVE.
                put("member_type", if (isSilentMember) MemberType.SILENT.value else MemberType.ACTIVE.value)
                // The body carries "muted", which is the opposite of the argument.
                // audioEnabled=true sends {"muted": false}, and videoEnabled=false sends {"muted":
                // true}.
                put("audio", buildJsonObject { put("muted", !audioEnabled) })
                put("video", buildJsonObject { put("muted", !videoEnabled) })
                // The address map is sent only together with a known IP version
                if (ipVersion.isNotEmpty() && addressMap.isNotEmpty()) {
                    put("ipversion", ipVersion)
                    put("address_map", addressMap)
                }
            })
            RTCPMeetingsClient.logger?.logD(
                HttpRequestBuilder::class.simpleName,
                "url=$url, dname=$userDisplayName, conference_mode=smart, " +
                        "connection_mode=unified, data_mode=audiovideo, " +
                        "member_type=${if (isSilentMember) MemberType.SILENT.value else MemberType.ACTIVE.value}, " +
                        "audio={muted=${!audioEnabled}}, " +
                        "video={muted=${!videoEnabled}}, " +
                        "ipversion=${ipVersion}, address_map=${addressMap}"
            )
        }
    }

    /**
     * The body is attached only when assignHostId is non-null, as {"host_id": ...}. Otherwise the
     * POST goes out with no body, while the log still prints host_id=null.
     */
    internal suspend fun leaveMeeting(conferenceId: String, assignHostId: String?, sessionId: String, actionId: Long?): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/leave"
        return httpClient.post(url) {
            header("x-client-access-token", getClientAccessToken())
            header("session_id", sessionId)
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
            // setBody is called inside let, so with a null id setBody never runs and no JSON
            // object is serialized.
            assignHostId?.let { hostId -> setBody(buildJsonObject { put("host_id", hostId) }) }
            RTCPMeetingsClient.logger?.logD(
                HttpRequestBuilder::class.simpleName,
                "url=$url, host_id=$assignHostId"
            )
        }
    }

    internal suspend fun makeCoHost(conferenceId: String, userId: String): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/peers/$userId/cohost"
        return httpClient.post(url) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
        }
    }

    /**
     * One conference-wide POST controls every participant's audio. muteAll is written straight
     * into audio.muted and is not inverted. unmute_restricted and the timestamp are always sent.
     */
    internal suspend fun muteAllOrAskUnMuteAll(
        conferenceId: String,
        muteAll: Boolean,
        excludedIds: List<String>,
        unMuteRestrict: Boolean,
        actionId: Long?
    ): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/mute"
        return httpClient.post(url) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
            setBody(buildJsonObject {
                put("audio", buildJsonObject { put("muted", muteAll) })
                // Here an empty list omits excluded_ids entirely. This differs from
                // approveAllJoinRequest, which still sends "[]". A non-empty list goes as a
                // JSON-encoded string.
                if (excludedIds.isNotEmpty()) put("excluded_ids", RTCPJson.encodeToString(excludedIds))
                put("time", JsonPrimitive(getTimeMillis()))
                put("unmute_restricted", unMuteRestrict)
            })
            RTCPMeetingsClient.logger?.logD(
                HttpRequestBuilder::class.simpleName,
                "url=$url, audio={muted=$muteAll}, " +
                        "excluded_ids=$excludedIds, unmute_restricted=$unMuteRestrict, " +
                        "time=currentTime"
            )
        }
    }

    /**
     * Per-peer version of muteAllOrAskUnMuteAll. The user is chosen by the path, so there is no
     * excluded_ids field, and mute is again sent as-is rather than inverted.
     */
    internal suspend fun muteOrAskUnMute(conferenceId: String, userId: String, mute: Boolean, unMuteRestrict: Boolean, actionId: Long?): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/peers/$userId/mute"
        return httpClient.post(url) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
            setBody(buildJsonObject {
                put("audio", buildJsonObject { put("muted", mute) })
                put("time", JsonPrimitive(getTimeMillis()))
                put("unmute_restricted", unMuteRestrict)
            })
            RTCPMeetingsClient.logger?.logD(
                HttpRequestBuilder::class.simpleName,
                "url=$url, audio={muted=$mute}, " +
                        "unmute_restricted=$unMuteRestrict, time=currentTime"
            )
        }
    }

    /**
     * Same body encoding as approveAllJoinRequest. The user ids become one JSON string under
     * "userids", and an empty list is sent as "[]".
     */
    internal suspend fun rejectAllJoinRequest(conferenceId: String, userIds: List<String>): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/rejectall"
        return httpClient.post(url) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            setBody(buildJsonObject {
                put("userids", RTCPJson.encodeToString(userIds))
            })
            RTCPMeetingsClient.logger?.logD(HttpRequestBuilder::class.simpleName, "url=$url, userids=$userIds")
        }
    }

    /**
     * Header-only POST with the user id in the path, the per-user counterpart of
     * rejectAllJoinRequest.
     */
    internal suspend fun rejectJoinRequest(conferenceId: String, userId: String): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/peers/$userId/rejectjoin"
        return httpClient.post(
            url
        ) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
        }
    }

    internal suspend fun rejectSpeakRequest(conferenceId: String, userId: String): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/peers/$userId/denyspeakerrequest"
        return httpClient.post(
            url
        ) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
        }
    }

    /**
     * DELETE counterpart of makeCoHost on the same per-peer cohost URL.
     */
    internal suspend fun removeCoHost(conferenceId: String, userId: String): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/peers/$userId/cohost"
        return httpClient.delete(
            url
        ) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
        }
    }

    /**
     * DELETE counterpart of the single-user branch of bringToSpotlight, on the same per-peer
     * spotlight path.
     */
    internal suspend fun removeFromSpotlight(conferenceId: String, userId: String, actionId: Long?): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/peers/$userId/spotlight"
        return httpClient.delete(
            url
        ) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
        }
    }

    /**
     * A body is always set here. With a null display name it is the empty object {} rather than no
     * body, unlike leaveMeeting.
     */
    internal suspend fun requestToJoinMeeting(conferenceId: String, userDisplayName: String?, sessionId: String): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/requesttojoin"
        return httpClient.post(url) {
            header("x-client-access-token", getClientAccessToken())
            header("session_id", sessionId)
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            setBody(buildJsonObject {
                userDisplayName?.let { put("dname", userDisplayName) } })
            RTCPMeetingsClient.logger?.logD(
                HttpRequestBuilder::class.simpleName, "url=$url, dname=$userDisplayName"
            )
        }
    }

    /**
     * Header-only POST that also sends the caller's session_id. cancelRequestToSpeak posts to
     * dropspeakerrequest without that header.
     */
    internal suspend fun requestToSpeak(conferenceId: String, sessionId: String): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/raisespeakerrequest"
        return httpClient.post(url) {
            header("x-client-access-token", getClientAccessToken())
            header("session_id", sessionId)
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
        }
    }


    /**
     * data_mode is always the fixed string "audio", and unmute_restricted is taken directly from
     * restrictUnMute. excluded_ids follows the same rule as in muteAllOrAskUnMuteAll: it is left
     * out when the list is empty.
     */
    internal suspend fun restrictOrUnRestrictUnMute(conferenceId: String, restrictUnMute: Boolean, excludedIds: List<String>, actionId: Long?): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/unmuterestriction"
        return httpClient.post(url) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
            setBody(buildJsonObject {
                put("data_mode", "audio")
                put("unmute_restricted", restrictUnMute)
                if (excludedIds.isNotEmpty()) put("excluded_ids", RTCPJson.encodeToString(excludedIds))
            })
            RTCPMeetingsClient.logger?.logD(
                HttpRequestBuilder::class.simpleName,
                "url=$url, data_mode=audio, " +
                        "unmute_restricted=$restrictUnMute, excluded_ids=$excludedIds"
            )
        }
    }

    /**
     * The audio and video values are the enabled flags themselves as plain booleans, not nested
     * {"muted": ...} objects. audioEnabled=true sends "audio": true, unlike joinMeeting where the
     * same input sends muted=false.
     */
    internal suspend fun retry(conferenceId: String, audioEnabled: Boolean, videoEnabled: Boolean): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/retry"
        return httpClient.post(url) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            setBody(buildJsonObject {
                put("audio", audioEnabled)
                put("video", videoEnabled)
            })
            RTCPMeetingsClient.logger?.logD(
                HttpRequestBuilder::class.simpleName,
                "url=$url, audio=$audioEnabled, video=$videoEnabled"
            )
        }
    }

    /**
     * Header-only POST to the conference ring resource. cancelRingAll DELETEs the same URL.
     */
    internal suspend fun ringAll(conferenceId: String): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/ring"
        return httpClient.post(
            url
        ) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
        }
    }

    internal suspend fun ringUser(conferenceId: String, userId: String): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/peers/$userId/ring"
        return httpClient.post(
            url
        ) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
        }
    }

    /**
     * General form of disableVideo and enableVideo. avStatusMode.value picks the top-level key,
     * and muted is written as-is. It posts to updateconnectionstatus rather than the mutevideo or
     * unmutevideo paths.
     */
    internal suspend fun sendAVStatus(conferenceId: String, avStatusMode: AVStatusMode, muted: Boolean, actionId: Long?): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/updateconnectionstatus"
        return httpClient.post(url) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
            setBody(buildJsonObject {
                put(avStatusMode.value, buildJsonObject { put("muted", muted) })
                put("time", JsonPrimitive(getTimeMillis()))
            })
            RTCPMeetingsClient.logger?.logD(
                HttpRequestBuilder::class.simpleName,
                "url=$url, ${avStatusMode.value}={muted=$muted}, time=currentTime"
            )
        }
    }

    /**
     * "type" depends only on retry: true gives "restart" and false gives "init". connection_type
     * comes from the given MeetingConnectionMode's value.
     */
    internal suspend fun sendAnswerSDP(conferenceId: String, meetingConnectionMode: MeetingConnectionMode,
                                       sdp: String, iceCandidateSDP: String?, retry: Boolean, actionId: Long?): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/answer"
        return httpClient.put(url) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
            setBody(buildJsonObject {
                put("type", if (retry) "restart" else "init")
                put("description", sdp)
                // A null iceCandidateSDP does not drop the key. kotlinx's put with a null String
                // writes "ice_candidate": null into the body.
                put("ice_candidate", iceCandidateSDP)
                put("connection_type", meetingConnectionMode.value)
            })
            // Only the presence of the SDP and ICE strings is logged as booleans, so the session
            // descriptions themselves never reach the log.
            RTCPMeetingsClient.logger?.logD(
                HttpRequestBuilder::class.simpleName,
                "url=$url, type=${if (retry) "restart" else "init"}, " +
                        "description=${sdp.isNotEmpty()}, ice_candidate=${!iceCandidateSDP.isNullOrEmpty()}, " +
                        "connection_type=${meetingConnectionMode.value}"
            )
        }
    }

    /**
     * The element is used as the request body unchanged, serialized by the client's content
     * negotiation. The log records only a boolean derived from its text, not its content.
     */
    internal suspend fun sendClientLogs(conferenceId: String, jsonElement: JsonElement): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/clientlogs"
        return httpClient.post(url) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            setBody(jsonElement)
            RTCPMeetingsClient.logger?.logD(
                HttpRequestBuilder::class.simpleName,
                "url=$url, body=${jsonElement.toString().isNotEmpty()}")
        }
    }

    /**
     * "type" is "restart" only when reconnection and isUpstream are both true. For example,
     * reconnection=true with isUpstream=false still sends "init". is_upstream is always sent as
     * its own field.
     */
    internal suspend fun sendIceCandidates(conferenceId: String, meetingConnectionMode: MeetingConnectionMode,
                                           iceCandidates: List<String>, isUpstream: Boolean, reconnection: Boolean, actionId: Long?): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/icecandidate"
        return httpClient.put(url) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
            setBody(buildJsonObject {
                put("type", if (reconnection && isUpstream) "restart" else "init")
                // The candidate strings are JSON-encoded into one string value, so two candidates
                // arrive as a single string such as "[\"c1\",\"c2\"]". The log records only the
                // list size.
                put("ice_candidates", RTCPJson.encodeToString(iceCandidates))
                put("connection_type", meetingConnectionMode.value)
                put("is_upstream", isUpstream)
            })
            RTCPMeetingsClient.logger?.logD(
                HttpRequestBuilder::class.simpleName,
                "url=$url, type=${if (reconnection && isUpstream) "restart" else "init"}, " +
                        "ice_candidates=${iceCandidates.size}, connection_type=${meetingConnectionMode.value}, " +
                        "is_upstream=$isUpstream"
            )
        }
    }

    /**
     * Unlike sendAnswerSDP, the ICE candidate string here is non-null, so the body never contains
     * a JSON null for ice_candidate.
     */
    internal suspend fun sendOfferSDP(conferenceId: String, meetingConnectionMode: MeetingConnectionMode, sdp: String,
                                      iceCandidateSDP: String, reconnection: Boolean, retry: Boolean, actionId: Long?): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/offer"
        return httpClient.put(url) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
            setBody(buildJsonObject {
                // reconnection is checked first, so reconnection=true gives "restart" whatever
                // retry is. Otherwise retry=true gives "reinit" for every mode except
                // DATA_CHANNEL, and retry=true with DATA_CHANNEL falls back to "init".
                put("type", if (reconnection) "restart"
                else if (retry && meetingConnectionMode != MeetingConnectionMode.DATA_CHANNEL) "reinit" else "init")
                put("description", sdp)
                put("ice_candidate", iceCandidateSDP)
                put("connection_type", meetingConnectionMode.value)
            })
            RTCPMeetingsClient.logger?.logD(
                HttpRequestBuilder::class.simpleName,
                "url=$url, type=${if (reconnection) "restart" else
                    if (retry && meetingConnectionMode != MeetingConnectionMode.DATA_CHANNEL) "reinit" else "init"}, " +
                        "description=${sdp.isNotEmpty()}, ice_candidate=${iceCandidateSDP.isNotEmpty()}, " +
                        "connection_type=${meetingConnectionMode.value}"
            )
        }
    }

    /**
     * Sends both the caller's session_id and the stored rtcp session id. The body names only which
     * connection type is reconnecting.
     */
    internal suspend fun sendReconnection(conferenceId: String, meetingConnectionMode: MeetingConnectionMode, sessionId: String, actionId: Long?): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/reconnect"
        return httpClient.post(url) {
            header("x-client-access-token", getClientAccessToken())
            header("session_id", sessionId)
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
            setBody(buildJsonObject { put("connection_type", meetingConnectionMode.value) })
            RTCPMeetingsClient.logger?.logD(
                HttpRequestBuilder::class.simpleName,
                "url=$url, connection_type=${meetingConnectionMode.value}"
            )
        }
    }

    /**
     * Same body rules as sendAnswerSDP: "type" follows retry, and a null ICE string becomes JSON
     * null. The differences are that the peer id is in the path and connection_type is always
     * SCREEN_SHARE.
     */
    internal suspend fun sendScreenShareAnswerSDP(conferenceId: String, peerId: String, sdp: String, iceCandidateSDP: String?, retry: Boolean, actionId: Long?): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/peers/$peerId/answer"
        return httpClient.put(url) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
            setBody(buildJsonObject {
                put("type", if (retry) "restart" else "init")
                put("description", sdp)
                put("ice_candidate", iceCandidateSDP)
                put("connection_type", MeetingConnectionMode.SCREEN_SHARE.value)
            })
            RTCPMeetingsClient.logger?.logD(
                HttpRequestBuilder::class.simpleName,
                "url=$url, type=${if (retry) "restart" else "init"}, " +
                        "description=${sdp.isNotEmpty()}, ice_candidate=${!iceCandidateSDP.isNullOrEmpty()}, " +
                        "connection_type=${MeetingConnectionMode.SCREEN_SHARE.value}"
            )
        }
    }
    /**
     * Always sends "type": "init" and no is_upstream field, unlike sendIceCandidates. The full
     * candidate list, not just its size, goes into the log line.
     */
    internal suspend fun sendScreenShareIceCandidates(conferenceId: String, peerId: String,
                                                      iceCandidates: List<String>, actionId: Long?): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/peers/$peerId/icecandidate"
        return httpClient.put(url) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
            setBody(buildJsonObject {
                put("type", "init")
                put("ice_candidates", RTCPJson.encodeToString(iceCandidates))
                put("connection_type", MeetingConnectionMode.SCREEN_SHARE.value)
            })
            RTCPMeetingsClient.logger?.logD(
                HttpRequestBuilder::class.simpleName,
                "url=$url, type=init, " +
                        "ice_candidates=$iceCandidates, connection_type=${MeetingConnectionMode.SCREEN_SHARE.value}"
            )
        }
    }
    /**
     * Per-peer counterpart of sendReconnection with connection_type fixed to SCREEN_SHARE.
     */
    internal suspend fun sendScreenShareReconnection(conferenceId: String, peerId: String, sessionId: String, actionId: Long?): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/peers/$peerId/reconnect"
        return httpClient.post(url) {
            header("x-client-access-token", getClientAccessToken())
            header("session_id", sessionId)
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
            setBody(buildJsonObject { put("connection_type", MeetingConnectionMode.SCREEN_SHARE.value) })
            RTCPMeetingsClient.logger?.logD(
                HttpRequestBuilder::class.simpleName, "url=$url, " +
                        "connection_type=${MeetingConnectionMode.SCREEN_SHARE.value}"
            )
        }
    }
    /**
     * Passing null clears the stored id, so later requests omit x-rtcp-session-id. Requests whose
     * builder block has already run are not affected.
     */
    internal fun setRTCPSessionId(sessionId: String?) {
        this.rtcpSessionId = sessionId
    }

    /**
     * POST that creates the conference. Its body carries the title, fixed mode settings and this
     * participant's initial mute state, with the same dname, muted-inversion and address-map rules
     * as joinMeeting.
     */
    internal suspend fun startMeeting(conferenceId: String, meetingTitle: String, userDisplayName: String?, audioEnabled: Boolean,
                                      videoEnabled: Boolean, sessionId: String, addressMap: JsonObject,
                                      ipVersion: String, actionId: Long?, isDefaultGridEnabled: Boolean, gridSubscriberEnabled: Boolean): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/initiate"
        return httpClient.post(url) {
            header("x-client-access-token", getClientAccessToken())
            header("session_id", sessionId)
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
            setBody(buildJsonObject {
                put("title", meetingTitle)
                userDisplayName?.let { put("dname", userDisplayName) }
                put("type", "video")
                put("conference_mode", "smart")
                put("connection_mode", "unified")
                put("enable_mixing", true)
                put("data_mode", "audiovideo")
                // A fixed count, wrapped in JsonPrimitive so that it is written as a JSON number.
                // No argument changes it.
                put("participant_count", JsonPrimitive(1000))
                // isDefaultGridEnabled=true sends "grid", and false sends "smart_conf".
                // gridSubscriberEnabled is sent separately as a plain boolean.
                put("default_view", if (isDefaultGridEnabled) "grid" else "smart_conf")
                put("grid_subscriber_enable", gridSubscriberEnabled)
                put("audio", buildJsonObject { put("muted", !audioEnabled) })
                put("video", buildJsonObject { put("muted", !videoEnabled) })
                // The address map is sent only together with a known IP version
                if (ipVersion.isNotEmpty() && addressMap.isNotEmpty()) {
                    put("ipversion", ipVersion)
                    put("address_map", addressMap)
                }
            })
            RTCPMeetingsClient.logger?.logD(
                HttpRequestBuilder::class.simpleName,
                "url=$url, title=$meetingTitle, dname=$userDisplayName, type=video, " +
                        "conference_mode=smart, connection_mode=unified, enable_mixing=true, " +
                        "data_mode=audiovideo, participant_count=1000, " +
                        "audio={muted=${!audioEnabled}}, " +
                        "video={muted=${!videoEnabled}}, ipversion=${ipVersion}, " +
                        "address_map=${addressMap}, default_view=${if (isDefaultGridEnabled) "grid" else "smart_conf"}, " +
                        "gridSubscriberEnabled=$gridSubscriberEnabled"
            )
        }
    }

    /**
     * POST carrying the SDP and ICE candidate strings directly, with no type or connection_type
     * fields. stopScreenShare DELETEs the same URL.
     */
    internal suspend fun startScreenShare(conferenceId: String, sdp: String, iceCandidateSDP: String, actionId: Long?): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/screenshare"
        return httpClient.post(url) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
            setBody(buildJsonObject {
                put("description", sdp)
                put("ice_candidate", iceCandidateSDP)
            })
            RTCPMeetingsClient.logger?.logD(
                HttpRequestBuilder::class.simpleName,
                "url=$url, description=${sdp.isNotEmpty()}, ice_candidate=${iceCandidateSDP.isNotEmpty()}"
            )
        }
    }

    /**
     * Body-less DELETE on the conference-level screenshare resource that startScreenShare POSTs
     * to.
     */
    internal suspend fun stopScreenShare(conferenceId: String, actionId: Long?): HttpResponse {
        val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/screenshare"
        return httpClient.delete(url) {
            header("x-client-access-token", getClientAccessToken())
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            actionId?.let { header("x-action-id", it) }
        }
    }

    /**
     * The layout is sent as meetingLayout.value under "type", together with the caller's
     * session_id header.
     */
    internal suspend fun switchLayout(conferenceId: String, meetingLayout: MeetingLayout, sessionId: String): HttpResponse {
         val url = "$baseUrl/_wmsrtc/v2/conferences/$conferenceId/layout"
        return httpClient.post(url) {
            header("x-client-access-token", getClientAccessToken())
            header("session_id", sessionId)
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            setBody(buildJsonObject { put("type", meetingLayout.value) })
            RTCPMeetingsClient.logger?.logD(
                HttpRequestBuilder::class.simpleName,
                "url=$url, type=${meetingLayout.value}"
            )
        }
    }

    /**
     * The x-client-access-token header takes its value from the accessToken argument instead of
     * the getClientAccessToken supplier that every other authenticated call uses. callKey is sent
     * as a query parameter, and the stored rtcp session id is still attached when present.
     */
    internal suspend fun updateClientToken(
        userId: String,
        accessToken: String,
        callKey: String
    ): HttpResponse {
        val controlRoute = "$baseUrl/_wmsrtc/v2/users/$userId/updateclienttoken"
        return httpClient.get(controlRoute) {
            header("x-client-access-token", accessToken)
            rtcpSessionId?.let { header("x-rtcp-session-id", it) }
            parameter("callkey", callKey)
        }
    }
}
