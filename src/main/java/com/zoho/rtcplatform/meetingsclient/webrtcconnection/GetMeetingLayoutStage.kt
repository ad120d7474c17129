package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout

/**
 * A no-argument lambda that returns MeetingLayout.STAGE each time it is invoked.
 */
private val getMeetingLayoutStage = { MeetingLayout.STAGE }
