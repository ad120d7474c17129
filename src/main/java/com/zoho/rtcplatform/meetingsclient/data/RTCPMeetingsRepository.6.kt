package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.local.MeetingsLocalDataSource
import com.zoho.rtcplatform.meetingsclient.data.local.RTCPMeetingsInMemoryDataSource
import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.CameraFace
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPWMSConfiguration
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingsMediaConnectionDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

@Suppress("TooManyFunctions", "LargeClass")
class RTCPMeetingsRepository(
    internal val localDataSource: MeetingsLocalDataSource,
    internal val inMemoryDataSource: RTCPMeetingsInMemoryDataSource,
    private val mediaConnectionDataSource: RTCPMeetingsMediaConnectionDataSource
) :
    BaseRTCPMeetingsRepository {
    override suspend fun flipCamera(): RTCPMeetingsClientResult<CameraFace> {
        val result = mediaConnectionDataSource.flipCamera()
        // On failure the result carries no camera face, so it is passed through unchanged apart
        // from the unchecked cast of its type.
        if (!result.isSuccess) {
            @Suppress("UNCHECKED_CAST")
            return result as RTCPMeetingsClientResult<CameraFace>
        }
        // The local preview is mirrored only while the front camera is active.
        val newFace = when (result.data) {
            // A true result means the camera now faces front, so the local preview is mirrored.
            true -> {
                mediaConnectionDataSource.updateMirrorLocalVideoState(true)
                CameraFace.FRONT
            }

            // A false result means the back camera is active, so mirroring is turned off.
            false -> {
                mediaConnectionDataSource.updateMirrorLocalVideoState(false)
                CameraFace.BACK
            }

            else -> null
        }
        return result.copy(newFace)
    }

    override fun getActiveSpeakingMembers() = runCatching {
        // Each new list of speaker ids cancels the previous member query and starts a fresh one
        // for those ids.
        val activeSpeakers = inMemoryDataSource.activeSpeakerUserIds.flatMapLatest {
            localDataSource.getAllUserTypeMembers(it, emptyList())
        }
        // The raw id list is combined as well so the output keeps the speaking order of the ids;
        // members whose ids are not found yet are dropped by mapNotNull.
        combine(
            inMemoryDataSource.activeSpeakerUserIds,
            activeSpeakers,
            inMemoryDataSource.meetingLayout,
            inMemoryDataSource.triggerFlow
        ) { activeSpeakerUserIds, activeSpeakersList, layout, _ ->
            if (layout == MeetingLayout.GRID) {
                // The grid layout shows no separate active-speaker strip, so an empty list is
                // emitted whatever the speakers are.
                listOf<RTCPMeetingsMember>()
            } else {
                activeSpeakerUserIds.mapNotNull { userId -> activeSpeakersList.find { it.userId == userId } }
            }
        }
    }.toRTCPMeetingsClientResult()

    override fun getAllAudioDisabledStatus() = runCatching { inMemoryDataSource.muteAll }.toRTCPMeetingsClientResult()

    /**
     * The conferenceId access throws when no conference is set; unlike the runCatching getters,
     * this error is not wrapped in a result.
     */
    override fun getAllJoinRequest() = localDataSource.getWaitingRoomRequest(
        inMemoryDataSource.conferenceId!!
    )

    override fun getAllJoinRequestCount() = localDataSource.getWaitingRoomRequestCount(
        inMemoryDataSource.conferenceId!!
    )

    override fun getAllSpeakRequest() = localDataSource.getSpeakRequest(inMemoryDataSource.conferenceId!!)

    override fun getAllSpeakRequestCount() = localDataSource.getSpeakRequestCount(inMemoryDataSource.conferenceId!!)

    override fun getAssignPrimaryAdminMembersList() =
        localDataSource.getAssignPrimaryAdminMembersList(inMemoryDataSource.conferenceId!!)

    /**
     * Both the conference id and the configured user id must be set, or the double-bang throws.
     */
    override fun getAudioStatus() = localDataSource.getAudioStatusById(
        inMemoryDataSource.conferenceId!!,
        inMemoryDataSource.configurations?.userId!!
    )

    override fun getClientTokenAfterValidation(
        userId: String,
        callKey: String,
        clientOTP: String,
        accessKey: String,
        ipVersion: String?,
        isStartMeeting: Boolean,
        isCustomDomain: Boolean,
        usePolling: Boolean,
        rtcpWMSConfiguration: RTCPWMSConfiguration?
    ) = runCatching {
        // The flow stays open until the collector cancels it; awaitClose keeps the producer
        // suspended until then, and the callback work runs on the IO dispatcher.
        callbackFlow {
            clientTokenCallback(
                userId,
                callKey,
                clientOTP,
                accessKey,
                isCustomDomain,
                ipVersion,
                usePolling,
                rtcpWMSConfiguration,
                isStartMeeting
            )
            awaitClose { logMessage { "callbackFlow closed" }.onDebug() }
        }.flowOn(Dispatchers.IO)
    }.toRTCPMeetingsClientResult()

    /**
     * This returns only the first emitted member. It is null when the observable failed or no
     * matching row exists.
     */
    override suspend fun getCurrentMember() = runCatching {
        getCurrentMemberObservable().data?.first()
    }.toRTCPMeetingsClientResult()

    override fun getCurrentMemberObservable() = runCatching {
        // If the member query yields no flow, a single null is used instead, so combine still
        // emits whenever triggerFlow fires.
        combine(
            (localDataSource.getSingleUserTypeMember(
                inMemoryDataSource.conferenceId!!,
                inMemoryDataSource.configurations?.userId!!
            ).data ?: flowOf(null)),
            inMemoryDataSource.triggerFlow
        ) { member, _ -> member }
    }.toRTCPMeetingsClientResult()

    /**
     * This throws directly if the conference or user id is missing.
     */
    override fun getCurrentMemberRoleObservable() = localDataSource.getSingleUserTypeMemberRole(
        inMemoryDataSource.conferenceId!!,
        inMemoryDataSource.configurations?.userId!!
    )

    override fun getEnableAudioRestrictedAllStatus() = runCatching {
        // Only the flag half of the stored pair is exposed.
        inMemoryDataSource.enableAudioRestrictedAll.map { it.first }
    }.toRTCPMeetingsClientResult()

    override fun getEnableAudioRestrictedMemberIds() = localDataSource.getEnableAudioRestrictedMembersIds(
        inMemoryDataSource.conferenceId!!
    )

    override fun getEnableAudioRestrictedStatus() =
        runCatching { inMemoryDataSource.enableAudioRestricted.map { it.first } }.toRTCPMeetingsClientResult()

    override fun getGridMembers() = runCatching {
        // Combining with triggerFlow re-emits the same member list whenever a refresh is
        // triggered, even if the list itself did not change.
        combine(
            (localDataSource.getGridMembers(inMemoryDataSource.conferenceId!!).data ?: flowOf(emptyList())),
            inMemoryDataSource.triggerFlow
        ) { members, _ -> members }
    }.toRTCPMeetingsClientResult()

    override fun getGridPageCount() = runCatching { inMemoryDataSource.gridPageCount }.toRTCPMeetingsClientResult()

    override fun getIsAudioDownStreamReconnectingState() =
        runCatching { inMemoryDataSource.isAudioDownStreamReconnecting }.toRTCPMeetingsClientResult()

    override fun getIsAudioUpStreamReconnectingState() =
        runCatching { inMemoryDataSource.isAudioUpStreamReconnecting }.toRTCPMeetingsClientResult()

    override fun getIsDataChannelReconnectingState() =
        runCatching { inMemoryDataSource.isDataChannelReconnecting }.toRTCPMeetingsClientResult()

    override fun getIsMeetingEndedState() = runCatching { inMemoryDataSource.isMeetingEnded }.toRTCPMeetingsClientResult()

    override fun getIsNetworkAvailableState() =
        runCatching { inMemoryDataSource.isNetworkAvailable }.toRTCPMeetingsClientResult()

    override fun getIsRecordingState() = runCatching { inMemoryDataSource.isRecording }.toRTCPMeetingsClientResult()

    override fun getIsRingingAllState() =
        runCatching { inMemoryDataSource.isRingingAllNotifier }.toRTCPMeetingsClientResult()
}
