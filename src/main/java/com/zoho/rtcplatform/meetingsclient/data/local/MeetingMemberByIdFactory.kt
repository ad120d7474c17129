/*
 * Maps a member row of 22 positional values to an RTCPMeetingsMember, with the same column
 * handling as assignPrimaryAdminMemberFactory.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * isHosting is true exactly when the last value, videoMuted, is non-null: any string gives true
 * and null gives false. confId and the unnamed Long values are unused, and the parameter order
 * must match the column order of the row it receives.
 */
internal val meetingMemberByIdFactory =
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
      videoMuted: String? ->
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
            isHosting = videoMuted!= null
        )
    }
