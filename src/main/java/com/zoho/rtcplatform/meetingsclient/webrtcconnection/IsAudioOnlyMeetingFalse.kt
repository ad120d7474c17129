package com.zoho.rtcplatform.meetingsclient.webrtcconnection

/**
 * A no-argument lambda that returns false each time it is invoked.
 */
private val isAudioOnlyMeetingFalse = { false }
