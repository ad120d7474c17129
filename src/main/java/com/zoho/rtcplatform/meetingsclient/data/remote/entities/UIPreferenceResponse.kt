/*
 * Holds the meeting UI feature flags decoded with kotlinx.serialization from a JSON object whose
 * keys are upper-case snake-case names, each mapped to a Boolean property through its SerialName.
 * Every flag defaults to false, so a key absent from the payload leaves that control hidden or
 * that option off rather than failing the decode. The class has no behaviour beyond its data-class
 * equality and copy support and a hand-written toString for logging.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialization plugin builds the serializer from the constructor, and the defaults make every
 * key optional: a payload of {"SHOW_BTN_CHAT": true} decodes to showBtnChat = true and leaves the
 * other 25 flags false. A new flag needs both a SerialName matching the server key and a default
 * value to keep older payloads decodable.
 */
@Serializable
data class UIPreferenceResponse(

    @SerialName("SHOW_BTN_PREVIEW_CLOSE")
    val showBtnPreviewClose: Boolean = false,

    @SerialName("SHOW_BTN_SCREENSHARE")
    val showBtnScreenShare: Boolean = false,

    @SerialName("SHOW_BTN_MUTE_AUDIO")
    val showBtnMuteAudio: Boolean = false,

    @SerialName("SHOW_OPTION_MAKE_HOST")
    val showOptionMakeHost: Boolean = false,

    @SerialName("SHOW_TITLE_IN_CONFERENCE")
    val showTitleInConference: Boolean = false,

    @SerialName("SHOW_OPTION_PINVIDEO")
    val showOptionPinVideo: Boolean = false,

    @SerialName("SHOW_BTN_MINIMIZE")
    val showBtnMinimize: Boolean = false,

    @SerialName("SHOW_BTN_STAGE_VIEW")
    val showBtnStageView: Boolean = false,

    @SerialName("SHOW_DNAME_IN_PREVIEW")
    val showBtnDisplayNameInPreview: Boolean = false,

    @SerialName("SHOW_END_BTN")
    val showEndBtn: Boolean = false,

    @SerialName("SHOW_BTN_MUTE_VIDEO")
    val showBtnMuteVideo: Boolean = false,

    @SerialName("SHOW_BTN_CHAT")
    val showBtnChat: Boolean = false,

    @SerialName("SHOW_BTN_START_STREAMING")
    val showBtnStartStreaming: Boolean = false,

    @SerialName("ALLOW_ASSIGN_AND_LEAVE")
    val allowAssignAndLeave: Boolean = false,

    @SerialName("SHOW_BTN_SETTINGS")
    val showBtnSettings: Boolean = false,

    @SerialName("SHOW_BTN_GRID_VIEW")
    val showBtnGridView: Boolean = false,

    @SerialName("SHOW_OPTION_MAKE_COHOST")
    val showOptionMakeCoHost: Boolean = false,

    @SerialName("EDIT_DNAME_IN_PREVIEW")
    val editDisplayNameInPreview: Boolean = false,

    @SerialName("SHOW_BACK_BTN")
    val showBackBtn: Boolean = false,

    @SerialName("SHOW_OPTION_SPOTLIGHT")
    val showOptionSpotlight: Boolean = false,

    @SerialName("SHOW_BTN_START_RECORDING")
    val showBtnStartRecording: Boolean = false,

    @SerialName("SHOW_AUDIO_OUTPUT_DROPDOWN")
    val showAudioOutputDropdown: Boolean = false,

    @SerialName("SHOW_USER_OPTION_MUTE")
    val showUserOptionMute: Boolean = false,

    @SerialName("SHOW_BTN_PARTICIPANTS")
    val showBtnParticipants: Boolean = false,

    @SerialName("SHOW_ACTIVE_SPEAKER_GRID_VIEW")
    val showActiveSpeakerGridView: Boolean = false,

    @SerialName("SHOW_OPTION_UPDATE_ROLE")
    val showOptionUpdateRole: Boolean = false
) {

    // Replaces the generated data-class toString, so a new property is not printed unless it is
    // added here by hand. The output drops the class name, wraps the fields in braces and uses
    // Kotlin property names rather than the JSON keys.
    override fun toString(): String {
        // The newline and tab before allowAssignAndLeave split the logged text across two lines,
        // with 13 flags on each line.
        return "{showBtnPreviewClose=$showBtnPreviewClose, showBtnScreenShare=$showBtnScreenShare" +
            ", showBtnMuteAudio=$showBtnMuteAudio, showOptionMakeHost=$showOptionMakeHost" +
            ", showTitleInConference=$showTitleInConference, showOptionPinVideo=$showOptionPinVideo" +
            ", showBtnMinimize=$showBtnMinimize, showBtnStageView=$showBtnStageView" +
            ", showBtnDisplayNameInPreview=$showBtnDisplayNameInPreview, showEndBtn=$showEndBtn" +
            ", showBtnMuteVideo=$showBtnMuteVideo, showBtnChat=$showBtnChat" +
            ", showBtnStartStreaming=$showBtnStartStreaming,\n\tallowAssignAndLeave=$allowAssignAndLeave" +
            ", showBtnSettings=$showBtnSettings, showBtnGridView=$showBtnGridView" +
            ", showOptionMakeCoHost=$showOptionMakeCoHost, editDisplayNameInPreview=$editDisplayNameInPreview" +
            ", showBackBtn=$showBackBtn, showOptionSpotlight=$showOptionSpotlight" +
            ", showBtnStartRecording=$showBtnStartRecording, showAudioOutputDropdown=$showAudioOutputDropdown" +
            ", showUserOptionMute=$showUserOptionMute, showBtnParticipants=$showBtnParticipants" +
            ", showActiveSpeakerGridView=$showActiveSpeakerGridView, showOptionUpdateRole=$showOptionUpdateRole}"
    }
}
