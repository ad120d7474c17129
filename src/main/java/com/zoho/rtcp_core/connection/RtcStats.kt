package com.zoho.rtcp_core.connection

/**
 * One entry of a stats report: its id, its type ("inbound-rtp", "candidate-pair"...) and its
 * values by name.
 */
class RtcStats(
    val id: String,
    val type: String,
    val timestampUs: Double,
    val members: Map<String, Any>
) {
    override fun toString(): String = "RtcStats(id=$id, type=$type, timestampUs=$timestampUs, members=$members)"
}
