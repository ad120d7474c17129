package com.zoho.rtcplatform.meetingsclient.webrtcconnection

/**
 * A no-argument lambda that does nothing and returns Unit.
 */
private val initialRequiredConnectionsCompletedCallback = {}
