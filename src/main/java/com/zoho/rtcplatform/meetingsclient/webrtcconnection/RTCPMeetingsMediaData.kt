/*
 * Bundles one media-connection event: its operation plus optional SDP, ICE candidate or state,
 * stream-user maps and grid-page details.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.IceCandidate
import com.zoho.rtcp_core.connection.IceConnectionState

/**
 * All fields but mediaOperation default to null or false, so callers set only what applies.
 */
data class RTCPMeetingsMediaData(
  val mediaOperation: MediaConnectionOperation,
  val sdp: String? = null,
  val screenShareStreamId: String? = null,
  val reconnection: Boolean = false,
  val retry: Boolean = false,
  val gridPageNumber: Int? = null,
  val userIds: List<String>? = null,
  val streamIds: List<String>? = null,
  val streamIdUserId: Map<String, String>? = null,
  val streamIdTimestamp: Map<String, Long>? = null,
  val gridPageDetails: Map<Int, Map<String, String>>? = null,
  val iceCandidate: IceCandidate? = null,
  val iceConnectionState: IceConnectionState? = null

 )
