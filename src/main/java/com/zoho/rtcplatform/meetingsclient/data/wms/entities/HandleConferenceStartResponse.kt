/*
 * Models a conference-start message that kotlinx.serialization decodes from JSON into a tree of
 * immutable data classes: conference metadata, TURN and media-server connection data, video-grid
 * details, and nested audio and video offers. Each class overrides toString so that TURN user name
 * and credential, TURN server and URL lists and each SDP print only as true/false presence flags.
 * The outer toString embeds the offer details through string templates, so the masking in the
 * nested classes carries into the top-level text.
 */
package com.zoho.rtcplatform.meetingsclient.data.wms.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class HandleConferenceStartResponse(
    val title: String?,
    val conferenceHostId: String?,
    val connectionDataMode: Int?,
    val conferenceHostName: String?,
    val conferenceId: String?,
    val startTime: Long?,
    val speakerCount: Int?,
    val mainSpeakerCount: Int?,
    val messageTime: Long?,
    val conferenceType: String?,
    val isMixingEnabled: Boolean = false,
    val sessionId: String?,
    val offerDetails: ConferenceStartOfferDetailsResponse?,
    val turnUserName: String?,
    val turnCredential: String?,
    val invitedMembersObject: Map<String, JsonObject>?,
    val scope: Map<String, String>?,
    val turnServers: List<String>?,
    @SerialName("turnUrlsLists")
    val turnUrls: List<List<String>>?,
    val mediaServerDomain: String?,
    @SerialName("videoGridSsrcList")
    val videoGridSSRCList: List<String>?,
    val videoGridStreamIds: List<String>?,
    val videoGridPageDetails: VideoGridPageDetailsResponse?,
    @SerialName("ttl")
    val meetingTimeLimit: Long?,
    @SerialName("expiryalertbannertiming")
    val expiryAlertBannerTiming: List<Long>?,
) {
    // TURN credentials and server lists are only reported as present/absent
    override fun toString(): String =
        "{conferenceId=$conferenceId, title=$title, conferenceHostId=$conferenceHostId, " +
            "connectionDataMode=$connectionDataMode, conferenceHostName=$conferenceHostName, " +
            "startTime=$startTime, speakerCount=$speakerCount, mainSpeakerCount=$mainSpeakerCount, " +
            "messageTime=$messageTime, conferenceType=$conferenceType, isMixingEnabled=$isMixingEnabled, " +
            "sessionId=$sessionId, offerDetails=$offerDetails, " +
            "turnUserName=${!turnUserName.isNullOrEmpty()}, turnCredential=${!turnCredential.isNullOrEmpty()}," +
            "\n\tinvitedMembersObject=$invitedMembersObject, scope=$scope, " +
            "turnServers=${!turnServers.isNullOrEmpty()}, turnUrls=${!turnUrls.isNullOrEmpty()}, " +
            "mediaServerDomain=$mediaServerDomain, videoGridSSRCList=$videoGridSSRCList, " +
            "videoGridStreamIds=$videoGridStreamIds, videoGridPageDetails=$videoGridPageDetails, " +
            "meetingTimeLimit=$meetingTimeLimit, expiryAlertBannerTiming=$expiryAlertBannerTiming}"

    /**
     * Holds separate downstream offers for audio and video, and either may be null.
     */
    @Serializable
    data class ConferenceStartOfferDetailsResponse(
        val audio: DownStreamOfferResponse?,
        val video: DownStreamOfferResponse?,
    ) {
        /**
         * Each field prints through DownStreamOfferResponse.toString, so the SDP masking applies
         * here too.
         */
        override fun toString(): String = "{audio=$audio, video=$video}"

        /**
         * The wire key "ssrclist" is all lowercase, unlike the property name. Because the flag
         * uses isNullOrEmpty, an offerSdp of "" and one of null both print false.
         */
        @Serializable
        data class DownStreamOfferResponse(
            val offerSdp: String?,
            val remoteIceCandidates: List<RemoteIceCandidatesResponse>?,
            @SerialName("ssrclist")
            val ssrcList: List<String>?,
            val streamIds: List<String>?,
        ) {
            // The SDP itself is only reported as present/absent
            override fun toString(): String =
                "{offerSdp=${!offerSdp.isNullOrEmpty()}, remoteIceCandidates=$remoteIceCandidates, " +
                    "ssrcList=$ssrcList, streamIds=$streamIds}"
        }
    }
}
