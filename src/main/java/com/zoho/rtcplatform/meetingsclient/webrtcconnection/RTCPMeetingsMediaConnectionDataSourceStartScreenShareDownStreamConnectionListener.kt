/*
 * Turns callbacks from a screen-share downstream connection into RTCPMeetingsMediaData events on a
 * flow's producer channel, one event per callback, tagged with the matching
 * MediaConnectionOperation. On connect it also reads the shared data source's other connections,
 * micStatus, cameraStatus and permission state to decide whether the connections needed at meeting
 * start are all up. If they are, it sets initialRequiredConnectionsComplete and may run
 * initialRequiredConnectionsCompleted. The subCategory given at construction only labels the
 * completion log of a first, non-reconnect connect.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.IceCandidate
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
internal class RTCPMeetingsMediaConnectionDataSourceStartScreenShareDownStreamConnectionListener(
    private val scope: ProducerScope<RTCPMeetingsMediaData>,
    private val dataSource: RTCPMeetingsMediaConnectionDataSource,
    private val subCategory: SubCategory
) : DownStreamConnection.DownStreamConnectionListener {

    override fun onConnected(reconnection: Boolean) {
        // trySend never suspends; if the channel is full or closed the event is dropped rather
        // than thrown, and the checks below still run.
        scope.trySend(
            RTCPMeetingsMediaData(
                mediaOperation = MediaConnectionOperation.CONNECTED,
                reconnection = reconnection
            )
        )

        // Each upstream term needs a connected upstream only when no permission is needed and the
        // status flag is true. With micStatus true and no audio permission needed,
        // audioUpStreamConnection must be connected; with micStatus false the term is true
        // whatever the upstream state. Video terms are skipped in an audio-only meeting, and this
        // connection's own state is not read.
        val initialLocalConnectionsConnected =
            (
                !(!PermissionsUtil.needAudioPermission() && dataSource.micStatus) ||
                    dataSource.audioUpStreamConnection?.isConnected() == true
                ) &&
                dataSource.audioDownStreamConnection?.isConnected() == true &&
                (
                    dataSource.isAudioOnlyMeeting() ||
                        (
                            (
                                !(!PermissionsUtil.needVideoPermission() && dataSource.cameraStatus) ||
                                    dataSource.videoUpStreamConnection?.isConnected() == true
                                ) &&
                                dataSource.videoDownStreamConnection?.isConnected() == true
                            )
                    ) &&
                dataSource.dataChannelConnection?.isConnected == true

        // A reconnect always logs as RECONNECT tagged SCREEN_SHARE_DOWNSTREAM; a first connect
        // logs under subCategory only when the set is complete and subCategory is not
        // SCREEN_SHARE.
        if (reconnection) {
            dataSource.addRTCPLog(
                subCategory = SubCategory.RECONNECT,
                message = Message.COMPLETED,
                additionalInfo2 = AdditionalInfo2.SCREEN_SHARE_DOWNSTREAM())
        } else if (initialLocalConnectionsConnected && subCategory != SubCategory.SCREEN_SHARE
        ) {
            dataSource.addRTCPLog(
                subCategory = subCategory,
                message = Message.COMPLETED)
        }

        // This block ignores reconnection, so a reconnect that finds every required connection up
        // sets the flag and may run the callback again.
        if (initialLocalConnectionsConnected) {
            dataSource.initialRequiredConnectionsComplete = true
            // The callback runs now only in grid layout or once a first video message has arrived;
            // otherwise only the flag records completion.
            if (dataSource.getMeetingLayout() == MeetingLayout.GRID ||
                dataSource.firstVideoMessageReceived
            ) {
                dataSource.initialRequiredConnectionsCompleted.invoke()
            }
        }
    }

    /**
     * Forwards the SDP answer with its ICE candidate and both flags unchanged as an ANSWER event.
     */
    override fun onAnswerCreated(
        sdp: String,
        iceCandidate: IceCandidate,
        reconnection: Boolean,
        retry: Boolean
    ) {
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

    override fun onFailed() {
        scope.trySend(
            RTCPMeetingsMediaData(
                mediaOperation = MediaConnectionOperation.FAILED
            )
        )
    }

    override fun onReconnection() {
        scope.trySend(
            RTCPMeetingsMediaData(
                mediaOperation = MediaConnectionOperation.RECONNECTION
            )
        )
    }

    /**
     * Forwards the remote screen-share stream id as a REMOTE_VIDEO event; no other method here
     * sets screenShareStreamId.
     */
    override fun onRemoteVideo(screenShareStreamId: String) {
        scope.trySend(
            RTCPMeetingsMediaData(
                mediaOperation = MediaConnectionOperation.REMOTE_VIDEO,
                screenShareStreamId = screenShareStreamId
            )
        )
    }
}
