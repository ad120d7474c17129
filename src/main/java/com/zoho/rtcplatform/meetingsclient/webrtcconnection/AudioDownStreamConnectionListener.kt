/*
 * Turns each callback from an audio downstream connection into an RTCPMeetingsMediaData element on
 * the producer scope, tagged ANSWER, CONNECTED, FAILED or RECONNECTION. The connected callback
 * also reads dataSource to see whether every connection the meeting needs is up. It then writes a
 * completion log, sets the shared initialRequiredConnectionsComplete flag and may fire
 * dataSource's completion callback. Sends use trySend, so no callback suspends. Its result is not
 * checked, so an element the channel can't take at once is not delivered.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.IceCandidate
import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.data.PermissionsUtil
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout
import kotlinx.coroutines.channels.ProducerScope

internal class AudioDownStreamConnectionListener(
    private val scope: ProducerScope<RTCPMeetingsMediaData>,
    private val dataSource: RTCPMeetingsMediaConnectionDataSource,
    private val subCategory: RTCPLog.SubCategory
) : DownStreamConnection.DownStreamConnectionListener {

    override fun onAnswerCreated(
        sdp: String,
        iceCandidate: IceCandidate,
        reconnection: Boolean,
        retry: Boolean
    ) {
        Log.d(message = "startAudioDownStreamConnection onAnswerCreated: iceCandidate $iceCandidate")
        scope.trySend(
            RTCPMeetingsMediaData(
                mediaOperation = MediaConnectionOperation.ANSWER,
                sdp = sdp,
                iceCandidate = iceCandidate,
                reconnection = reconnection,
                retry = retry
            )
        )
    }

    override fun onConnected(reconnection: Boolean) {
        Log.d(message = "startAudioDownStreamConnection onConnected reconnection $reconnection")

        scope.trySend(
            RTCPMeetingsMediaData(
                mediaOperation = MediaConnectionOperation.CONNECTED,
                reconnection = reconnection
            )
        )

        // Every connection the meeting needs is up; screen share only counts once it has been created
        val initialRequiredConnectionsCompleted =
            (PermissionsUtil.needAudioPermission() || !dataSource.micStatus || dataSource.audioUpStreamConnection?.isConnected() == true) &&
                    (dataSource.isAudioOnlyMeeting() || (
                            (PermissionsUtil.needVideoPermission() || !dataSource.cameraStatus || dataSource.videoUpStreamConnection?.isConnected() == true) &&
                                    (dataSource.videoDownStreamConnection?.isConnected() == true)
                            )) &&
                    dataSource.dataChannelConnection?.isConnected == true &&
                    (dataSource.screenShareDownStreamConnection?.isConnectionCreated != true || dataSource.screenShareDownStreamConnection?.isConnected() == true)

        // A reconnect always logs RECONNECT with AUDIO_DOWNSTREAM, whether or not the other
        // connections are up. A first connect logs under the constructor's subCategory only once
        // everything needed is connected. Example: mic off, audio-only meeting, data channel
        // connected and no screen share created gives true, so COMPLETED is logged.
        if (reconnection) {
            dataSource.addRTCPLog(
                subCategory = RTCPLog.SubCategory.RECONNECT,
                message = RTCPLog.Message.COMPLETED,
                additionalInfo2 = RTCPLog.AdditionalInfo2.AUDIO_DOWNSTREAM(),
                addDelay = true
            )
        } else if (initialRequiredConnectionsCompleted) {
            dataSource.addRTCPLog(
                subCategory = subCategory,
                message = RTCPLog.Message.COMPLETED,
                addDelay = true
            )
        }

        // This also runs on reconnects. The completion callback fires only in GRID layout or after
        // the first video message, and nothing here keeps it from firing again on a later connect.
        if (initialRequiredConnectionsCompleted) {
            dataSource.initialRequiredConnectionsComplete = true
            if (
                dataSource.getMeetingLayout() == MeetingLayout.GRID || dataSource.firstVideoMessageReceived
            )
                dataSource.initialRequiredConnectionsCompleted()
        }
    }

    /**
     * Only the operation is sent; every other field of the element is left at its constructor
     * default.
     */
    override fun onFailed() {
        Log.d(message = "startAudioDownStreamConnection onFailed")
        scope.trySend(
            RTCPMeetingsMediaData(
                mediaOperation = MediaConnectionOperation.FAILED
            )
        )
    }

    override fun onReconnection() {
        Log.d(message = "startAudioDownStreamConnection onReconnection")
        scope.trySend(
            RTCPMeetingsMediaData(
                mediaOperation = MediaConnectionOperation.RECONNECTION
            )
        )
    }
}
