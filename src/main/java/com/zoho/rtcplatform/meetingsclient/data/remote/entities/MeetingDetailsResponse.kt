/*
 * Holds meeting details decoded from JSON with kotlinx.serialization, each @SerialName naming the
 * JSON key read into its property. Nested creator and host objects decode through their own
 * response types, and toString renders every field across two lines.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Boolean fields fall back to false when their key is missing; nullable fields have no default, so
 * under default Json settings their keys must appear, though they may hold null.
 */
@Serializable
internal data class MeetingDetailsResponse(
    @SerialName("title")
    val title: String?,
    @SerialName("is_streaming")
    val isStreaming: Boolean = false,
    @SerialName("recording")
    val recording: Boolean = false,
    @SerialName("layout_type")
    val layoutType: Int?,
    @SerialName("is_active")
    val isActive: Boolean = false,
    @SerialName("is_scheduled")
    val isScheduled: Boolean = false,
    @SerialName("type")
    val type: String?,
    @SerialName("speaker_count")
    val speakerCount: Int?,
    @SerialName("main_speaker_count")
    val mainSpeakerCount: Int?,
    @SerialName("member_type")
    val memberType: String?,
    @SerialName("creator")
    val creator: CreatorDetailsResponse?,
    @SerialName("mode")
    val mode: String?,
    @SerialName("waitingroomenabled")
    val waitingRoomEnabled: Boolean = false,
    @SerialName("conferenceId")
    val confId: String?,
    @SerialName("conferencekey")
    val confKey: String?,
    @SerialName("host")
    val host: HostDetailsResponse?,
    @SerialName("start_time")
    val startTime: Long?,
    @SerialName("member_connection_mode")
    val memberConnectionMode: String?,
    @SerialName("skipwaitingroom")
    val skipWaitingRoom: Boolean = false,
    @SerialName("grid_layout_size")
    val gridLayoutSize: Int?,
    @SerialName("addressMap")
    val addressMap: Map<String, String>?
) {
    /**
     * Replaces the generated data class toString, dropping the class name and wrapping the fields
     * in braces.
     */
    override fun toString(): String {
        // The newline and tab after mode split the output in two; creator, host and addressMap
        // print through their own toString.
        return "{title=$title, isStreaming=$isStreaming, recording=$recording, layoutType=$layoutType, " +
            "isActive=$isActive, isScheduled=$isScheduled, type=$type, speakerCount=$speakerCount, " +
            "mainSpeakerCount=$mainSpeakerCount, memberType=$memberType, creator=$creator, mode=$mode,\n\t" +
            "waitingRoomEnabled=$waitingRoomEnabled, confId=$confId, confKey=$confKey, host=$host, " +
            "startTime=$startTime, memberConnectionMode=$memberConnectionMode, skipWaitingRoom=$skipWaitingRoom, " +
            "gridLayoutSize=$gridLayoutSize, addressMap=$addressMap}"
    }
}
