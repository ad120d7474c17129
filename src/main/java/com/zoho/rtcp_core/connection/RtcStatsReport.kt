package com.zoho.rtcp_core.connection

/**
 * A peer connection's stats at one time, keyed by the entries' ids.
 */
class RtcStatsReport(
    val timestampUs: Double,
    val stats: Map<String, RtcStats>
)

internal fun org.webrtc.RTCStatsReport.asCommon(): RtcStatsReport = RtcStatsReport(
    timestampUs = timestampUs,
    stats = statsMap.mapValues { (_, stats) ->
        RtcStats(stats.id, stats.type, stats.timestampUs, stats.members)
    }
)
