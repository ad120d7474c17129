/*
 * Relays callbacks from a screen-share upstream connection as RTCPMeetingsMediaData events on a
 * flow's producer channel, writing a debug line for each. Connect events also record a completion
 * log. Unlike the other connection listeners here, this one reads no other connection and never
 * touches the initial-connections flag or callback.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.IceCandidate
import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog.AdditionalInfo2
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog.Message
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog.SubCategory
import kotlinx.coroutines.channels.ProducerScope

/*
 * This class listens to events from a {@link UpStreamConnection} and
 * forwards them as RTCPMeetingsMediaData into the callbackFlow producer scope.
 */
internal class RTCPMeetingsMediaConnectionDataSourceStartScreenShareUpStreamConnectionListener(
    private val scope: ProducerScope<RTCPMeetingsMediaData>,
    private val dataSource: RTCPMeetingsMediaConnectionDataSource,
    private val subCategory: SubCategory
) : UpStreamConnection.UpStreamConnectionListener {

    override fun onConnected(reconnection: Boolean) {
        Log.d(message = "startScreenShareUpStreamConnection: onConnected called")
        scope.trySend(
            RTCPMeetingsMediaData(
                mediaOperation = MediaConnectionOperation.CONNECTED,
                reconnection = reconnection
            )
        )

        // Completion is logged on every connect without any readiness check. A reconnect logs as
        // RECONNECT tagged SCREEN_SHARE_UPSTREAM, and a first connect logs under the constructor's
        // subCategory with no extra info.
        dataSource.addRTCPLog(
            if (reconnection) {
                SubCategory.RECONNECT
            } else {
                subCategory
            },
            Message.COMPLETED,
            if (reconnection) {
                AdditionalInfo2.SCREEN_SHARE_UPSTREAM()
            } else {
                null
            },
            true
        )
    }

    /**
     * Forwards the SDP offer and ICE candidate as an OFFER event, with reconnection and retry
     * passed through unchanged.
     */
    override fun onOfferCreated(
        sdp: String,
        iceCandidate: IceCandidate,
        reconnection: Boolean,
        retry: Boolean
    ) {
        Log.d(message = "startScreenShareUpStreamConnection: onOfferCreated called")
        scope.trySend(
            RTCPMeetingsMediaData(
                mediaOperation = MediaConnectionOperation.OFFER,
                sdp = sdp,
                reconnection = reconnection,
                retry = retry,
                iceCandidate = iceCandidate
            )
        )
    }

    /**
     * Failure is only forwarded; no log entry is recorded here.
     */
    override fun onFailed() {
        Log.d(message = "startScreenShareUpStreamConnection: onFailed called")
        scope.trySend(
            RTCPMeetingsMediaData(
                mediaOperation = MediaConnectionOperation.FAILED
            )
        )
    }
}
