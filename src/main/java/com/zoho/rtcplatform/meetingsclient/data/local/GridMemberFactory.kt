/*
 * Turns a member row of 21 positional values into an RTCPMeetingsMember, copying the used columns
 * and skipping the rest.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * Unlike the two 22-value member factories, this one takes no trailing text value, so isHosting is
 * not passed and keeps the constructor's default. confId and the underscore Longs are ignored.
 * isVideo feeds isVideoPinned and isAudioUnMuteAllowed feeds isSpotLighted.
 */
internal val gridMemberFactory =
    { _: Long,
      confId: String,
      userId: String,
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
      _: Long? ->
        RTCPMeetingsMember(
            id = userId,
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
            isSpotLighted = isAudioUnMuteAllowed
        )
    }
