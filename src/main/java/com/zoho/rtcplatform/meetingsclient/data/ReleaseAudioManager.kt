/*
 * Releases the shared audio manager instance and hands its result straight back to the caller.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.audiomanager.RTCPAudioManager
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

internal suspend inline fun releaseAudioManager(): RTCPMeetingsClientResult<Unit> = RTCPAudioManager.instance().release()
