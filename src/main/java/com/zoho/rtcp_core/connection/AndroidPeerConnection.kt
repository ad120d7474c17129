@file:JvmName("AndroidPeerConnection")

package com.zoho.rtcp_core.connection

import org.webrtc.PeerConnection

/**
 * This maps native signaling states one-to-one. The when has no else branch, so a native constant
 * left unmapped stops compilation here.
 */
private fun PeerConnection.SignalingState.asCommon(): SignalingState = when (this) {
    PeerConnection.SignalingState.STABLE -> SignalingState.Stable
    PeerConnection.SignalingState.HAVE_LOCAL_OFFER -> SignalingState.HaveLocalOffer
    PeerConnection.SignalingState.HAVE_LOCAL_PRANSWER -> SignalingState.HaveLocalPranswer
    PeerConnection.SignalingState.HAVE_REMOTE_OFFER -> SignalingState.HaveRemoteOffer
    PeerConnection.SignalingState.HAVE_REMOTE_PRANSWER -> SignalingState.HaveRemotePranswer
    PeerConnection.SignalingState.CLOSED -> SignalingState.Closed
}

/**
 * This is internal rather than private, so code elsewhere in the module can map ICE connection
 * states. ICE uses CHECKING and COMPLETED, which PeerConnectionState does not have.
 */
internal fun PeerConnection.IceConnectionState.asCommon(): IceConnectionState = when (this) {
    PeerConnection.IceConnectionState.NEW -> IceConnectionState.New
    PeerConnection.IceConnectionState.CHECKING -> IceConnectionState.Checking
    PeerConnection.IceConnectionState.CONNECTED -> IceConnectionState.Connected
    PeerConnection.IceConnectionState.COMPLETED -> IceConnectionState.Completed
    PeerConnection.IceConnectionState.FAILED -> IceConnectionState.Failed
    PeerConnection.IceConnectionState.DISCONNECTED -> IceConnectionState.Disconnected
    PeerConnection.IceConnectionState.CLOSED -> IceConnectionState.Closed
}

/**
 * Peer connection states use CONNECTING where ICE uses CHECKING, and they have no COMPLETED state.
 */
private fun PeerConnection.PeerConnectionState.asCommon(): PeerConnectionState =
    when (this) {
        PeerConnection.PeerConnectionState.NEW -> PeerConnectionState.New
        PeerConnection.PeerConnectionState.CONNECTING -> PeerConnectionState.Connecting
        PeerConnection.PeerConnectionState.CONNECTED -> PeerConnectionState.Connected
        PeerConnection.PeerConnectionState.DISCONNECTED -> PeerConnectionState.Disconnected
        PeerConnection.PeerConnectionState.FAILED -> PeerConnectionState.Failed
        PeerConnection.PeerConnectionState.CLOSED -> PeerConnectionState.Closed
    }

/**
 * Gathering has only three states, and COMPLETE is the last one.
 */
private fun PeerConnection.IceGatheringState.asCommon(): IceGatheringState =
    when (this) {
        PeerConnection.IceGatheringState.NEW -> IceGatheringState.New
        PeerConnection.IceGatheringState.GATHERING -> IceGatheringState.Gathering
        PeerConnection.IceGatheringState.COMPLETE -> IceGatheringState.Complete
    }
