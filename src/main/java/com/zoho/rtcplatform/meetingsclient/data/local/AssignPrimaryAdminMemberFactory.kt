/*
 * Builds an RTCPMeetingsMember from one member row given as 22 positional values, copying the
 * fields it needs and ignoring the rest. isHosting is derived from whether the final nullable text
 * value is present.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * confId and the underscore Long values only fill their positions and are never read. isVideo goes
 * to isVideoPinned and isAudioUnMuteAllowed to isSpotLighted. A row with videoMute = null gives
 * isHosting = false.
 */
internal val assignPrimaryAdminMemberFactory =
    { _: Long,
      confId: String,
      id: String,
      displayName: String?,
      viewType: ViewType,
      memberType: MemberType,
      role: MemberRole,
      isVideo: Boolean,
      isSpeakRequest: Boolean,
      isAudioMuted: Boolean,
      isAudioPinned: Boolean,
      isAudioUnMuteAllowed: Boolean,
      _: Long,
      _: Long,
      _:Long,
      isVideoMuted: String?,
      isSharing: String?,
      _: Long?,
      _: Long?,
      _: Long?,
      _: Long?,
      videoMute: String? ->
        RTCPMeetingsMember(
            id = id,
            name = displayName,
            viewType = viewType,
            memberType = memberType,
            role = role,
            isVideoPinned = isVideo,
            isSpeakRequest = isSpeakRequest,
            isAudioMuted = isAudioMuted,
            isAudioPinned = isAudioPinned,
            isVideoMuted = isVideoMuted,
            isSharing = isSharing,
            isSpotLighted = isAudioUnMuteAllowed,
            isHosting = videoMute != null,

        )
    }
