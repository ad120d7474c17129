package com.zoho.rtcp_core.connection

// region SdpObserverCallbacks
    /**
     * Callback interface for WebRTC SDP operations.
     */
    interface SdpObserverCallbacks {
    /** Called when SDP creation (offer/answer/pranswer) is successful. */
    fun onCreateSuccess(description: SessionDescription)

    /** Called when SDP creation fails. */
    fun onCreateFailure(error: String?)

    /** Called when SDP application (setLocalDescription/setRemoteDescription) succeeds. */
    fun onSetSuccess()

    /** Called when SDP application fails. */
    fun onSetFailure(error: String?)
}
// endregion
