/*
 * Reduces the audio, video and data flags to a single ReconnectionData value, checked in a fixed
 * priority.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal fun reconnectionData(
    isAudioDeactivated: Boolean,
    isAudioActivated: Boolean,
    isVideoDeactivated: Boolean,
    isVideoActivated: Boolean,
    containsData: Boolean,
) = when {
    // containsData beats every other flag, and any deactivation is checked before activation. For
    // example, audio down with video up gives AUDIO_DOWN.
    containsData -> ReconnectionData.DATA
    isAudioDeactivated && isVideoDeactivated -> ReconnectionData.AV_DOWN
    isAudioDeactivated -> ReconnectionData.AUDIO_DOWN
    isVideoDeactivated -> ReconnectionData.VIDEO_DOWN
    isAudioActivated && isVideoActivated -> ReconnectionData.AV_UP
    isAudioActivated -> ReconnectionData.AUDIO_UP
    isVideoActivated -> ReconnectionData.VIDEO_UP
    else -> ReconnectionData.NONE
}
