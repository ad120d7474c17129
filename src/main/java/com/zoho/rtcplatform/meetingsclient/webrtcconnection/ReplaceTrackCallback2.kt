/*
 * Defines a shared no-argument lambda for video track replacement that does nothing when invoked.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

internal val replaceVideoTrackCallback = {}
