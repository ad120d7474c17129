/*
 * Turns each callback from an audio upstream connection into an RTCPMeetingsMediaData element on
 * the producer scope, tagged OFFER, CONNECTED or FAILED, sent with trySend so no callback
 * suspends. On connect it checks through dataSource whether the required links are connected: the
 * audio downstream, the data channel, the video links unless the meeting is audio-only, and any
 * created screen share. It then logs, sets initialRequiredConnectionsComplete and may run the
 * completion callback, in the same flow the downstream listener follows.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.IceCandidate
import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.data.PermissionsUtil
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout
import kotlinx.coroutines.channels.ProducerScope

internal class AudioUpStreamConnectionListener(
    private val scope: ProducerScope<RTCPMeetingsMediaData>,
    private val dataSource: RTCPMeetingsMediaConnectionDataSource,
    private val subCategory: RTCPLog.SubCategory
) : UpStreamConnection.UpStreamConnectionListener {

    override fun onConnected(reconnection: Boolean) {
        Log.d(message = "startAudioUpStreamConnection: onConnected() called with: reconnection = $reconnection")

        scope.trySend(
            element = RTCPMeetingsMediaData(
                mediaOperation = MediaConnectionOperation.CONNECTED,
                reconnection = reconnection
            )
        )

        // Every connection the meeting needs is up; screen share only counts once it has been created
        val initialRequiredConnectionsCompleted =
            (dataSource.isAudioOnlyMeeting() || (
                    (PermissionsUtil.needVideoPermission() || !dataSource.cameraStatus || dataSource.videoUpStreamConnection?.isConnected() == true) &&
                            (dataSource.videoDownStreamConnection?.isConnected() == true)
                    )) &&
                    (dataSource.audioDownStreamConnection?.isConnected() == true && dataSource.dataChannelConnection?.isConnected == true) &&
                    (dataSource.screenShareDownStreamConnection?.isConnectionCreated != true || dataSource.screenShareDownStreamConnection?.isConnected() == true)

        // Unlike the downstream listener, the mic and audio permission aren't checked here.
        // ENABLE_AUDIO logs COMPLETED as soon as this link connects, even while other connections
        // are still down. Other first-time subCategories wait for the full condition.
        if (reconnection) {
            dataSource.addRTCPLog(
                subCategory = RTCPLog.SubCategory.RECONNECT,
                message = RTCPLog.Message.COMPLETED,
                additionalInfo2 = RTCPLog.AdditionalInfo2.AUDIO_UPSTREAM(),
                addDelay = true
            )
        } else if (
            subCategory == RTCPLog.SubCategory.ENABLE_AUDIO || initialRequiredConnectionsCompleted
        ) {
            dataSource.addRTCPLog(
                subCategory = subCategory,
                message = RTCPLog.Message.COMPLETED,
                addDelay = true
            )
        }

        // This is set on reconnects as well. The callback runs only in GRID layout or after the
        // first video message, and may run again on a later connect.
        if (initialRequiredConnectionsCompleted) {
            dataSource.initialRequiredConnectionsComplete = true
            if (
                dataSource.getMeetingLayout() == MeetingLayout.GRID || dataSource.firstVideoMessageReceived
            )
                dataSource.initialRequiredConnectionsCompleted()
        }
    }

    /**
     * FAILED carries no SDP or candidate; the remaining fields keep their constructor defaults.
     */
    override fun onFailed() {
        Log.d(message = "startAudioUpStreamConnection: onFailed called")
        scope.trySend(
            element = RTCPMeetingsMediaData(
                mediaOperation = MediaConnectionOperation.FAILED
            )
        )
    }

    override fun onOfferCreated(
        sdp: String,
        iceCandidate: IceCandidate,
        reconnection: Boolean,
        retry: Boolean
    ) {
        // The full SDP text goes into the debug log; retry is passed on in the element but not
        // logged.
        Log.d(message = "startAudioUpStreamConnection: onOfferCreated() called with: sdp = $sdp, iceCandidate = $iceCandidate, reconnection = $reconnection")
        scope.trySend(
            element = RTCPMeetingsMediaData(
                mediaOperation = MediaConnectionOperation.OFFER,
                sdp = sdp,
                iceCandidate = iceCandidate,
                reconnection = reconnection,
                retry = retry
            )
        )
    }
}
