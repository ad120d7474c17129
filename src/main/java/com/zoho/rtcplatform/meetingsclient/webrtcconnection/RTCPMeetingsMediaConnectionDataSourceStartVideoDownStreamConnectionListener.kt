/*
 * Relays callbacks from the video downstream connection as RTCPMeetingsMediaData events on a
 * flow's producer channel, with a debug line per callback. On connect it also checks, through the
 * shared data source, whether every other connection needed at meeting start is up, including a
 * screen-share downstream once one has been created. If so, it marks
 * initialRequiredConnectionsComplete and may run initialRequiredConnectionsCompleted. The same
 * result decides whether a first connect is logged as completed.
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
 * This class listens to events from a {@link DownStreamConnection} and
 * forwards them as RTCPMeetingsMediaData into the callbackFlow producer scope.
 */
internal class RTCPMeetingsMediaConnectionDataSourceStartVideoDownStreamConnectionListener(
    private val scope: ProducerScope<RTCPMeetingsMediaData>,
    private val dataSource: RTCPMeetingsMediaConnectionDataSource,
    private val subCategory: SubCategory,
) : DownStreamConnection.DownStreamConnectionListener {

    override fun onAnswerCreated(
        sdp: String,
        iceCandidate: IceCandidate,
        reconnection: Boolean,
        retry: Boolean,
    ) {
        Log.d(message = "startVideoDownStreamConnection: onAnswerCreated called")
        // trySend never suspends; a full or closed channel drops the event.
        scope.trySend(
            RTCPMeetingsMediaData(
                mediaOperation = MediaConnectionOperation.ANSWER,
                sdp = sdp,
                reconnection = reconnection,
                retry = retry,
                iceCandidate = iceCandidate
            )
        )
    }

    override fun onConnected(reconnection: Boolean) {
        Log.d(message = "startVideoDownStreamConnection: onConnected called")
        scope.trySend(
            RTCPMeetingsMediaData(
                mediaOperation = MediaConnectionOperation.CONNECTED,
                reconnection = reconnection
            )
        )

        // Video upstream is needed only outside audio-only meetings, and only when no video
        // permission is needed and cameraStatus is true. The screen-share term passes when that
        // connection is null or not yet created, since null != true, and otherwise requires it to
        // be connected. This connection's own state is not read.
        val initialLocalConnectionsConnected =
            (
                !(!PermissionsUtil.needAudioPermission() && dataSource.micStatus) ||
                    dataSource.audioUpStreamConnection?.isConnected() == true
                ) &&
                (
                    dataSource.isAudioOnlyMeeting() ||
                        !(!PermissionsUtil.needVideoPermission() && dataSource.cameraStatus) ||
                        dataSource.videoUpStreamConnection?.isConnected() == true
                    ) &&
                dataSource.audioDownStreamConnection?.isConnected() == true &&
                dataSource.dataChannelConnection?.isConnected == true &&
                (
                    dataSource.screenShareDownStreamConnection?.isConnectionCreated != true ||
                        dataSource.screenShareDownStreamConnection?.isConnected() == true
                    )

        // Unlike the screen-share downstream listener, a first connect logs under any subCategory
        // once the set is complete.
        if (reconnection) {
            dataSource.addRTCPLog(
                subCategory = SubCategory.RECONNECT,
                message = Message.COMPLETED,
                additionalInfo2 = AdditionalInfo2.VIDEO_DOWNSTREAM())
        } else if (initialLocalConnectionsConnected) {
            dataSource.addRTCPLog(
                subCategory = subCategory,
                message = Message.COMPLETED)
        }

        // This block runs on reconnects as well, so the callback can run more than once; without
        // grid layout or a first video message only the flag is set.
        if (initialLocalConnectionsConnected) {
            dataSource.initialRequiredConnectionsComplete = true
            if (dataSource.getMeetingLayout() == MeetingLayout.GRID ||
                dataSource.firstVideoMessageReceived
            ) {
                dataSource.initialRequiredConnectionsCompleted.invoke()
            }
        }
    }

    override fun onFailed() {
        Log.d(message = "startVideoDownStreamConnection: onFailed called")
        scope.trySend(
            RTCPMeetingsMediaData(
                mediaOperation = MediaConnectionOperation.FAILED
            )
        )
    }

    override fun onReconnection() {
        Log.d(message = "startVideoDownStreamConnection: onReconnection called")
        scope.trySend(
            RTCPMeetingsMediaData(
                mediaOperation = MediaConnectionOperation.RECONNECTION
            )
        )
    }

    /**
     * Defers to the interface's default body; this listener sends no REMOTE_VIDEO event itself.
     */
    override fun onRemoteVideo(screenShareStreamId: String) {
        super.onRemoteVideo(screenShareStreamId)
    }
}
