/*
 * Immutable carrier of a sink's stream id, returned by VideoSink.getVideoSinkDetails.
 */
package com.zoho.rtcp_core.rtcp

class VideoSinkDetails(
    val streamId: String,
)
