/*
 * Relays callbacks from the video upstream connection as RTCPMeetingsMediaData events on a flow's
 * producer channel, with a debug line per callback. On connect it checks through the shared data
 * source whether the rest of the start-up connections are up. When they are, it sets
 * initialRequiredConnectionsComplete and may run initialRequiredConnectionsCompleted. The
 * subCategory given at construction picks the completion log label, and ENABLE_VIDEO is logged
 * even when the set is incomplete.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.IceCandidate
import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.data.PermissionsUtil
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog.AdditionalInfo2
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog.Message
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog.SubCategory
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout
import kotlinx.coroutines.channels.ProducerScope

/*
 * This class listens to events from a {@link UpStreamConnection} and
 * forwards them as RTCPMeetingsMediaData into the callbackFlow producer scope.
 */
internal class RTCPMeetingsMediaConnectionDataSourceStartVideoUpStreamConnectionListener(
    private val scope: ProducerScope<RTCPMeetingsMediaData>,
    private val dataSource: RTCPMeetingsMediaConnectionDataSource,
    private val subCategory: SubCategory
) : UpStreamConnection.UpStreamConnectionListener {

    override fun onConnected(reconnection: Boolean) {
        Log.d(message = "startVideoUpStreamConnection: onConnected called")
        scope.trySend(
            RTCPMeetingsMediaData(
                mediaOperation = MediaConnectionOperation.CONNECTED,
                reconnection = reconnection
            )
        )

        // Audio upstream is needed only when no audio permission is needed and micStatus is true.
        // Video downstream is skipped in an audio-only meeting, and a screen-share downstream
        // counts only once created. This connection's own state is not read, because its connect
        // is the event being handled.
        val initialLocalConnectionsConnected =
            (
                !(!PermissionsUtil.needAudioPermission() && dataSource.micStatus) ||
                    dataSource.audioUpStreamConnection?.isConnected() == true
                ) &&
                dataSource.audioDownStreamConnection
                    ?.isConnected() == true &&
                (
                    dataSource.isAudioOnlyMeeting() ||
                        dataSource.videoDownStreamConnection
                            ?.isConnected() == true
                    ) &&
                dataSource.dataChannelConnection?.isConnected ==
                true &&
                (
                    dataSource.screenShareDownStreamConnection?.isConnectionCreated != true ||
                        dataSource.screenShareDownStreamConnection?.isConnected() == true
                    )

        // Example: with subCategory ENABLE_VIDEO and audio downstream still down, a first connect
        // still logs COMPLETED but leaves the flag below untouched.
        if (reconnection) {
            dataSource.addRTCPLog(
                subCategory = SubCategory.RECONNECT,
                message = Message.COMPLETED,
                additionalInfo2 = AdditionalInfo2.VIDEO_UPSTREAM())
        } else if (subCategory == SubCategory.ENABLE_VIDEO || initialLocalConnectionsConnected) {
            dataSource.addRTCPLog(
                subCategory = subCategory,
                message = Message.COMPLETED)
        }

        // This block is reached on reconnects too; the callback needs grid layout or a received
        // first video message, otherwise only the flag changes.
        if (initialLocalConnectionsConnected) {
            dataSource.initialRequiredConnectionsComplete = true
            if (dataSource.getMeetingLayout() == MeetingLayout.GRID ||
                dataSource.firstVideoMessageReceived
            ) {
                dataSource.initialRequiredConnectionsCompleted.invoke()
            }
        }
    }

    /**
     * Forwards the SDP offer and ICE candidate as an OFFER event with both flags unchanged.
     */
    override fun onOfferCreated(
        sdp: String,
        iceCandidate: IceCandidate,
        reconnection: Boolean,
        retry: Boolean
    ) {
        Log.d(message = "startVideoUpStreamConnection: onOfferCreated called")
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

    override fun onFailed() {
        Log.d(message = "startVideoUpStreamConnection: onFailed called")
        scope.trySend(
            RTCPMeetingsMediaData(
                mediaOperation = MediaConnectionOperation.FAILED
            )
        )
    }
}
