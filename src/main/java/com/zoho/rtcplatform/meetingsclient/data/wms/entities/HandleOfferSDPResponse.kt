/*
 * A kotlinx.serialization model that decodes one JSON response describing a conference session.
 * The response carries meeting settings, TURN server access, the offer SDP, remote ICE candidates,
 * stream and SSRC lists, members, host, mute, spotlight and waiting-room state. Nested types cover
 * member entries, hold status, mute-all settings and spotlight mode. Each type overrides toString
 * to give compact brace-wrapped text. The top-level toString shows secret-bearing fields only as
 * true/false.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class HandleOfferSDPResponse(
    val title: String?,
    val conferenceHostId: String?,
    val connectionDataMode: Int?,
    val conferenceHostName: String?,
    val conferenceId: String?,
    val startTime: Long?,
    val memberType: String?,
    val memberConnectionMode: String?,
    val muteDataMode: String?,
    val speakerCount: Int?,
    val mainSpeakerCount: Int?,
    val messageTime: Long?,
    val conferenceType: String?,
    val connectionType: String?,
    val connectionMode: String?,
    val conferenceACL: Int?,
    val isMixingEnabled: Boolean = false,
    val isReconnect: Boolean = false,
    val isRecordingEnabled: Boolean = false,
    val sessionId: String?,
    val turnUserName: String?,
    val turnCredential: String?,
    val turnServers: List<String>?,
    @SerialName("turnUrlsLists") val turnUrls: List<List<String>>?,
    val offerSdp: String?,
    val remoteIceCandidates: List<RemoteIceCandidatesResponse>?,
    val streamIds: List<String>?,
    val members: HashMap<String, MembersResponse>?,
    val host: HostResponse?,
    val ssrcList: List<String>?,
    val invitedMembersObject: HashMap<String, HashMap<String, JsonObject>>?,
    val isForceMuted: Boolean?,
    @SerialName("unmuteRestricted") val unMuteRestricted: Boolean?,
    val audioMuteAll: AudioMuteAllResponse?,
    val focusedMode: HashMap<String, JsonElement>?,
    val mediaServerIp: String?,
    @SerialName("videoGridSsrcList") val videoGridSSRCList: List<String>?,
    val videoGridStreamIds: List<String>?,
    val videoGridPageDetails: VideoGridPageDetailsResponse?,
    @SerialName("ttl") val meetingTimeLimit: Long?,
    @SerialName("expiryalertbannertiming") val expiryAlertBannerTiming: List<Long>?,
    val firstJoinedTime: Long?,
    val joinedTime: Long?,
    @SerialName("cohostsDetails") val coHostsDetails: CoHostsDetailsResponse?,
    val spotLightMode: SpotLightModeResponse?,
    @SerialName("waitingRoomParticipantsList") val waitingRoomRequestUserIds: List<String>?,
    @SerialName("rejectedParticipantsList") val waitingRoomRequestRejectedUserIds: List<String>?,
) {
    // TURN credentials, servers and the offer SDP are only reported as present or absent
    override fun toString(): String {
        // conferenceId is printed first, out of declaration order. The ",\n\t" before offerSdp
        // splits the text onto two lines. isNullOrEmpty treats null and empty alike: turnServers =
        // [] prints turnServers=false, while ["x"] prints true. audioMuteAll does not appear in
        // this text. Nested values print through their own toString.
        return "{" +
                "conferenceId=$conferenceId, " +
                "title=$title, " +
                "conferenceHostId=$conferenceHostId, " +
                "connectionDataMode=$connectionDataMode, " +
                "conferenceHostName=$conferenceHostName, " +
                "startTime=$startTime, " +
                "memberType=$memberType, " +
                "memberConnectionMode=$memberConnectionMode, " +
                "muteDataMode=$muteDataMode, " +
                "speakerCount=$speakerCount, " +
                "mainSpeakerCount=$mainSpeakerCount, " +
                "messageTime=$messageTime, " +
                "conferenceType=$conferenceType, " +
                "connectionType=$connectionType, " +
                "connectionMode=$connectionMode, " +
                "conferenceACL=$conferenceACL, " +
                "isMixingEnabled=$isMixingEnabled, " +
                "isReconnect=$isReconnect, " +
                "isRecordingEnabled=$isRecordingEnabled, " +
                "sessionId=$sessionId, " +
                "turnUserName=${!turnUserName.isNullOrEmpty()}, " +
                "turnCredential=${!turnCredential.isNullOrEmpty()}, " +
                "turnServers=${!turnServers.isNullOrEmpty()}, " +
                "turnUrls=${!turnUrls.isNullOrEmpty()}" +
                ",\n\tofferSdp=${!offerSdp.isNullOrEmpty()}, " +
                "remoteIceCandidates=$remoteIceCandidates, " +
                "streamIds=$streamIds, " +
                "members=$members, " +
                "host=$host, " +
                "ssrcList=$ssrcList, " +
                "invitedMembersObject=$invitedMembersObject, " +
                "isForceMuted=$isForceMuted, " +
                "unMuteRestricted=$unMuteRestricted, " +
                "focusedMode=$focusedMode, " +
                "mediaServerIp=$mediaServerIp, " +
                "videoGridSSRCList=$videoGridSSRCList, " +
                "videoGridStreamIds=$videoGridStreamIds, " +
                "videoGridPageDetails=$videoGridPageDetails, " +
                "meetingTimeLimit=$meetingTimeLimit, " +
                "expiryAlertBannerTiming=$expiryAlertBannerTiming, " +
                "firstJoinedTime=$firstJoinedTime, " +
                "joinedTime=$joinedTime, " +
                "coHostsDetails=$coHostsDetails, " +
                "spotLightMode=$spotLightMode, " +
                "waitingRoomRequestUserIds=$waitingRoomRequestUserIds, " +
                "waitingRoomRequestRejectedUserIds=$waitingRoomRequestRejectedUserIds" +
                "}"
    }

    // Value type of the members map; the member id is read from the JSON key "zuid".
    // hasRequestedToSpeak becomes false when the key is absent but stays null when the JSON sends
    // an explicit null. Every other property here has no default, so its key must be present.
    @Serializable
    data class MembersResponse(
        @SerialName("zuid") val id: String?,
        val name: String?,
        val memberType: String?,
        val hasRequestedToSpeak: Boolean? = false,
        val audio: MemberAudioResponse?,
        val video: MemberVideoResponse?,
        val hold: MemberHoldResponse?,
        val firstJoinedTime: Long?,
        val joinedTime: Long?
    ) {
        /**
         * Holds only a status string for a member's hold state; it prints as {status=...}.
         */
        @Serializable
        data class MemberHoldResponse(
            val status: String?
        ) {
            override fun toString(): String {
                return "{status=$status}"
            }
        }

        /**
         * Lists all nine properties in declaration order. hold renders through
         * MemberHoldResponse.toString above, so a held member prints like hold={status=...}.
         */
        override fun toString(): String {
            return "{id=$id, " +
                    "name=$name, " +
                    "memberType=$memberType, " +
                    "hasRequestedToSpeak=$hasRequestedToSpeak, " +
                    "audio=$audio, " +
                    "video=$video, " +
                    "hold=$hold, " +
                    "firstJoinedTime=$firstJoinedTime, " +
                    "joinedTime=$joinedTime" +
                    "}"
        }
    }

    // muted and unMuteRestricted default to false when their keys are absent, so they are never
    // null, unlike the top-level unMuteRestricted. time and excludedIds have no default, so their
    // keys must be present under the default configuration. Both unMuteRestricted properties read
    // the same JSON key, "unmuteRestricted", each at its own nesting level.
    @Serializable
    data class AudioMuteAllResponse(
        val muted: Boolean = false,
        val time: Long?,
        val excludedIds: List<String>?,
        @SerialName("unmuteRestricted") val unMuteRestricted: Boolean = false,
    ) {
        /**
         * Prints every property, so excludedIds appears in full rather than as a presence flag.
         */
        override fun toString(): String {
            return "{" +
                    "muted=$muted, " +
                    "time=$time, " +
                    "excludedIds=$excludedIds, " +
                    "unMuteRestricted=$unMuteRestricted" +
                    "}"
        }
    }

    // enabled, restrictSpeakersAudio and restrictSpeakersVideo fall back to false when absent.
    // actionUserId, time and userIds have no default and must appear, possibly as null.
    @Serializable
    data class SpotLightModeResponse(
        val actionUserId: String?,
        val enabled: Boolean = false,
        val restrictSpeakersAudio: Boolean = false,
        val restrictSpeakersVideo: Boolean = false,
        val time: Long?,
        val userIds: List<String>?
    ) {
        /**
         * Prints all six properties in declaration order, with userIds shown in full.
         */
        override fun toString(): String {
            return "{" +
                    "actionUserId=$actionUserId, " +
                    "enabled=$enabled, " +
                    "restrictSpeakersAudio=$restrictSpeakersAudio, " +
                    "restrictSpeakersVideo=$restrictSpeakersVideo, " +
                    "time=$time, " +
                    "userIds=$userIds" +
                    "}"
        }
    }
}
