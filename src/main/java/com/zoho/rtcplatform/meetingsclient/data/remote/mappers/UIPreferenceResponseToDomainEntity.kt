/*
 * Maps the remote UI preference response into the domain UIPreference by copying each show and
 * allow flag unchanged under the same name, with no defaults or checks applied.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote.mappers

import com.zoho.rtcplatform.meetingsclient.data.remote.entities.UIPreferenceResponse
import com.zoho.rtcplatform.meetingsclient.domain.entities.UIPreference

/**
 * Has no visibility modifier, so unlike the internal mappers beside it, this one is public and
 * callable from outside the module.
 */
fun UIPreferenceResponse.toDomainEntity(): UIPreference {
    // Named arguments make the order irrelevant. However, a pair whose two sides name different
    // properties would still compile when their types match, so check both sides when adding or
    // renaming a preference.
    return UIPreference(
        showBtnPreviewClose = showBtnPreviewClose,
        showBtnScreenShare = showBtnScreenShare,
        showBtnMuteAudio = showBtnMuteAudio,
        showOptionMakeHost = showOptionMakeHost,
        showTitleInConference = showTitleInConference,
        showOptionPinVideo = showOptionPinVideo,
        showBtnMinimize = showBtnMinimize,
        showBtnStageView = showBtnStageView,
        showBtnDisplayNameInPreview = showBtnDisplayNameInPreview,
        showEndBtn = showEndBtn,
        showBtnMuteVideo = showBtnMuteVideo,
        showBtnChat = showBtnChat,
        showBtnStartStreaming = showBtnStartStreaming,
        allowAssignAndLeave = allowAssignAndLeave,
        showBtnSettings = showBtnSettings,
        showBtnGridView = showBtnGridView,
        showOptionMakeCoHost = showOptionMakeCoHost,
        editDisplayNameInPreview = editDisplayNameInPreview,
        showBackBtn = showBackBtn,
        showOptionSpotlight = showOptionSpotlight,
        showBtnStartRecording = showBtnStartRecording,
        showAudioOutputDropdown = showAudioOutputDropdown,
        showUserOptionMute = showUserOptionMute,
        showBtnParticipants = showBtnParticipants,
        showActiveSpeakerGridView = showActiveSpeakerGridView,
        showOptionUpdateRole = showOptionUpdateRole
    )
}
