/*
 * Defines a shared no-argument lambda for audio track replacement that does nothing when invoked.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

internal val replaceAudioTrackCallback = {}
