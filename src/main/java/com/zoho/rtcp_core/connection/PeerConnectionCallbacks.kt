/*
 * An owner of a peer connection implements every one of these to hear of its changes: states
 * arrive as the SDK's enums, and candidates, channels, tracks and receivers arrive as its wrapper
 * types.
 */
package com.zoho.rtcp_core.connection

/**
 * What a [PeerConnection] reports, in the SDK's types.
 */
interface PeerConnectionCallbacks {
    fun onSignalingStateChange(signalingState: SignalingState)
    fun onIceConnectionStateChange(iceConnectionState: IceConnectionState)
    fun onStandardizedIceConnection(iceConnectionState: IceConnectionState)
    fun onConnectionStateChange(peerConnectionState: PeerConnectionState)
    fun onIceGatheringState(iceGatheringState: IceGatheringState)
    fun onIceCandidate(iceCandidate: IceCandidate)
    fun onRemovedIceCandidates(iceCandidates: List<IceCandidate>)
    fun onNegotiationNeeded()
    fun onDataChannel(dataChannel: DataChannel)
    fun onTrack(trackEvent: TrackEvent)
    fun onRemoveTrack(rtpReceiver: RtpReceiver)
}
