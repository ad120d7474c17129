/*
 * Turns data channel listener callbacks into RTCPMeetingsMediaData events, each tagged with a
 * MediaConnectionOperation and sent to the producer scope. It also updates state shared on the
 * data source: onConnected sets initialRequiredConnectionsComplete once the needed media
 * connections are up, and onVideoMessage sets firstVideoMessageReceived. The initial-connections
 * completion is triggered by whichever of these two callbacks finds the other's flag already set;
 * in grid layout, onConnected triggers it alone. Data messages are routed by their JSON opr field,
 * and reconnection requests are run as a coroutine.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.IceCandidate
import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.data.PermissionsUtil
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

/**
 * subCategory is used only for the log written when a first, non-reconnect connection completes;
 * reconnections always log under RECONNECT.
 */
internal class MediaDataChannelListener(private val producerScope: ProducerScope<RTCPMeetingsMediaData>, private val dataSource: RTCPMeetingsMediaConnectionDataSource, private val subCategory: RTCPLog.SubCategory): DataChannelConnection.DataChannelConnectionListener {
    override fun onAudioMessage(
        processId: String,
        mType: Int,
        userIds: List<String>?,
    ) {
        Log.d(message = "startDataChannelConnection: onAudioMessage userId $userIds")
        RTCPMeetingsClient.logger?.logD(tag = DataChannelConnection::class.simpleName, "onAudioMessage processId=$processId, mType=$mType, userIds=$userIds")
        // trySend delivers without suspending the callback, and its result is not checked, so a
        // closed or full channel drops the event.
        producerScope.trySend(RTCPMeetingsMediaData(mediaOperation = MediaConnectionOperation.AUDIO_MESSAGE, userIds = userIds))
    }

    override fun onConnected(reconnection: Boolean) {
        Log.d(message = "startDataChannelConnection: onConnected ")
        producerScope.trySend(RTCPMeetingsMediaData(mediaOperation = MediaConnectionOperation.CONNECTED, reconnection = reconnection))
        // True only when every connection this meeting needs is up
        val isConnected = with(PermissionsUtil){
            ((needAudioPermission().not() && dataSource.micStatus && dataSource.audioUpStreamConnection?.isConnected()?.not() != false)
                    || dataSource.audioDownStreamConnection?.isConnected()?.not() != false
                    || (!dataSource.isAudioOnlyMeeting()
                    && ((needVideoPermission().not() && dataSource.cameraStatus && dataSource.videoUpStreamConnection?.isConnected()?.not() != false)
                    || dataSource.videoDownStreamConnection?.isConnected()?.not() != false))).not()
                    && (dataSource.screenShareDownStreamConnection?.isConnectionCreated == true && dataSource.screenShareDownStreamConnection?.isConnected() != true).not()
        }
        // A reconnection is logged as completed even when isConnected is false; a first connect is
        // logged only when isConnected is true.
        if (reconnection) {
            dataSource.addRTCPLog(
                subCategory = RTCPLog.SubCategory.RECONNECT,
                message = RTCPLog.Message.COMPLETED,
                RTCPLog.AdditionalInfo2.DATA_CHANNEL())
        } else if (isConnected) {
            dataSource.addRTCPLog(
                subCategory = subCategory,
                message = RTCPLog.Message.COMPLETED)
        }
        if (isConnected) {
            dataSource.initialRequiredConnectionsComplete = true
            // Outside grid layout, completion waits for the first video message; if that already
            // arrived, it fires here, otherwise onVideoMessage fires it later.
            if (dataSource.getMeetingLayout() == MeetingLayout.GRID || dataSource.firstVideoMessageReceived) {
                dataSource.initialRequiredConnectionsCompleted()
            }
        }
    }

    override fun onDataReceived(
        processId: String,
        mType: Int,
        data: Map<String, JsonElement>?,
    ) {
        Log.d(message = "startDataChannelConnection: onDataReceived data $data")
        RTCPMeetingsClient.logger?.logD(tag = DataChannelConnection::class.simpleName, "onDataReceived processId=$processId, mType=$mType, data=$data")
        // A null or empty map, or one without opr, is ignored.
        if (!data.isNullOrEmpty() && data.containsKey("opr")) {
            // The opr primitive's content is compared without JSON quotes. Only "grid_page_info" and
            // "showvideo" are handled, and any other opr value is ignored.
            when ((data["opr"] as? JsonPrimitive)?.content) {
                "grid_page_info" -> {
                    // Page keys are parsed with toInt, so a non-numeric key throws. Inner values
                    // go through JsonElement.toString, so a JSON string keeps its quotes, e.g. "a"
                    // becomes "\"a\"".
                    producerScope.trySend(
                        RTCPMeetingsMediaData(
                            mediaOperation = MediaConnectionOperation.GRID_DETAILS,
                            gridPageDetails = data["page_details"]?.jsonObject?.toMap()?.mapKeys { it.key.toInt() }?.mapValues {
                                it.value.jsonObject.toMap().mapValues { it.value.toString() } as MutableMap<String, String>
                            } as MutableMap<Int, MutableMap<String, String>>?)
                    )
                }
                "showvideo" -> {
                    producerScope.trySend(
                        RTCPMeetingsMediaData(
                            mediaOperation = MediaConnectionOperation.GRID_TIMESTAMP,
                            streamIdTimestamp = data["timestamp_info"]?.jsonObject?.mapValues { it.value.jsonPrimitive.long }?.toMutableMap(),
                            gridPageNumber = data["pageno"]?.jsonPrimitive?.intOrNull
                        )
                    )
                }
            }
        }
    }

    override fun onFailed() {
        Log.d(message = "startDataChannelConnection: onFailed ")
        producerScope.trySend(RTCPMeetingsMediaData(mediaOperation = MediaConnectionOperation.FAILED))
    }

    override fun onOfferCreated(
        sdp: String,
        iceCandidate: IceCandidate,
        reconnection: Boolean,
        retry: Boolean,
    ) {
        Log.d(message = "startDataChannelConnection: onOfferCreated sdp $sdp iceCandidate$iceCandidate")
        producerScope.trySend(
            RTCPMeetingsMediaData(
                mediaOperation = MediaConnectionOperation.OFFER,
                sdp = sdp,
                iceCandidate = iceCandidate,
                reconnection = reconnection,
                retry = retry
            )
        )
    }

    override fun onReconnection() {
        Log.d(message = "startDataChannelConnection: onReconnection called")
        // Passing the producer's context makes the new coroutine a child of the producer's Job, so
        // it is cancelled when the producer completes, even though it is launched from the data
        // source's scope.
        dataSource.coroutineScope.launch(context = producerScope.coroutineContext) {
            reconnectDataChannelConnection(dataSource)
        }
    }

    override fun onVideoMessage(
        processId: String,
        mType: Int,
        streamIdUserId: Map<String, String>?,
        streamIdTimestamp: Map<String, Long>?,
    ) {
        Log.d(message = "startDataChannelConnection: onVideoMessage processId = $processId, mType = $mType, streamIdUserId $streamIdUserId streamIdTimestamp $streamIdTimestamp")
        val availableStreamIds = dataSource.stageStreamIdSsrcMap?.keys
        // Entries are ordered by their key's position in stageStreamIdSsrcMap. Unknown keys get
        // index -1 and come first, and the stable sort keeps their arrival order. For example,
        // with stage keys [s2, s1] and input {s1:u1, s9:u9, s2:u2}, the order is s9, s2, s1. If
        // the stage map is null or empty, the user and stream lists are null.
        val sortedStreamUserIds = (if (!availableStreamIds.isNullOrEmpty() && streamIdUserId != null) {
            streamIdUserId.asIterable().sortedBy { availableStreamIds.indexOf(it.key) }.associate { it.key to it.value }
        } else null)
        producerScope.trySend(
            RTCPMeetingsMediaData(
                mediaOperation = MediaConnectionOperation.VIDEO_MESSAGE,
                userIds = sortedStreamUserIds?.values?.toList(),
                streamIds = sortedStreamUserIds?.keys?.toList(),
                streamIdUserId = sortedStreamUserIds,
                streamIdTimestamp = streamIdTimestamp
            )
        )
        RTCPMeetingsClient.logger?.logD(tag = DataChannelConnection::class.simpleName, "onVideoMessage processId=$processId, mType=$mType, streamIdUserId=$streamIdUserId, sortedStreamIdUserId=$sortedStreamUserIds, streamIdTimestamp=$streamIdTimestamp, availableStreamIds=${dataSource.stageStreamIdSsrcMap?.keys}")
        // The flag is set before the check, so a later onConnected outside grid layout can still
        // trigger completion.
        dataSource.firstVideoMessageReceived = true
        if (dataSource.initialRequiredConnectionsComplete) {
            dataSource.initialRequiredConnectionsCompleted()
        }
    }

}
