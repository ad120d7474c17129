/*
 * Reports whether any of the five mute or camera-disabled flags is set; it returns false only when
 * all five are false.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal fun anyTrue(
    isAudioMuted: Boolean,
    isVideoMuted: Boolean,
    isStageCamButtonDisabled: Boolean,
    isViewerCamButtonDisabled: Boolean,
    isParticipantCamButtonDisabled: Boolean,
) = isAudioMuted || isVideoMuted || isStageCamButtonDisabled || isViewerCamButtonDisabled || isParticipantCamButtonDisabled
