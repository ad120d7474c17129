/*
 * Describes how a peer connection is set up, by default with balanced bundling, no ICE servers and
 * Unified Plan; asAndroid converts it to WebRTC's RTCConfiguration.
 */
package com.zoho.rtcp_core.connection

/**
 * The configuration a [PeerConnection] is made with.
 */
class RtcConfiguration(
    val bundlePolicy: BundlePolicy = BundlePolicy.Balanced,
    val iceServers: List<IceServer> = emptyList(),
    val sdpSemantics: SdpSemantics = SdpSemantics.UNIFIED_PLAN
)

/**
 * Each SDK enum value maps to its WebRTC namesake; since these whens are exhaustive, a new value
 * will not compile until it is mapped here.
 */
internal fun RtcConfiguration.asAndroid(): org.webrtc.PeerConnection.RTCConfiguration =
    org.webrtc.PeerConnection.RTCConfiguration(iceServers.map { it.asAndroid() }).also {
        it.bundlePolicy = when (bundlePolicy) {
            BundlePolicy.Balanced -> org.webrtc.PeerConnection.BundlePolicy.BALANCED
            BundlePolicy.MaxBundle -> org.webrtc.PeerConnection.BundlePolicy.MAXBUNDLE
            BundlePolicy.MaxCompat -> org.webrtc.PeerConnection.BundlePolicy.MAXCOMPAT
        }
        it.sdpSemantics = when (sdpSemantics) {
            SdpSemantics.PLAN_B -> org.webrtc.PeerConnection.SdpSemantics.PLAN_B
            SdpSemantics.UNIFIED_PLAN -> org.webrtc.PeerConnection.SdpSemantics.UNIFIED_PLAN
        }
    }
