/*
 * Applies a message's member map, keyed by user ID, to local storage. Each member is upserted with
 * join times, then gets mic, camera, restriction, co-host, ringing and speak-request state.
 * Finally every member is moved from invitee to participant. A null member map changes nothing.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleOfferSDPResponse
import com.zoho.rtcplatform.meetingsclient.data.wms.mappers.toDomainEntity

import kotlinx.coroutines.flow.first

internal  suspend fun RTCPMeetingsRepository.onWMSMessage21(response: HandleOfferSDPResponse) {
    // Co-host IDs from the response are passed in along with the primary admin ID.
    response.members?.let { addedMembers ->
        localDataSource.insertOrUpdateMeetingMembers(
            conferenceId = inMemoryDataSource.conferenceId!!,
            meetingsMembers = addedMembers.toDomainEntity(primaryAdminId = inMemoryDataSource.primaryAdminId.value as String, response.coHostsDetails?.userIds),
            joinedTimes = addedMembers.mapValues { it.value.run { firstJoinedTime to joinedTime} }
        )
        addedMembers.forEach { member ->
            member.value.audio?.let { audio ->
                localDataSource.updateEnableAudioRestrictedStatus(
                    conferenceId = inMemoryDataSource.conferenceId!!,
                    userId = member.key,
                    enableAudioRestricted = audio.unMuteRestricted
                )
                // The stored mic state is the inverse of muted, so muted = false records the mic
                // as on.
                localDataSource.updateMicStatus(inMemoryDataSource.conferenceId!!, member.key, !audio.muted)
            }

            // Camera state is likewise stored as not muted, and only when video data is present.
            member.value.video?.let {video->
                localDataSource.updateCameraStatus(inMemoryDataSource.conferenceId!!, member.key, !video.muted)
            }

            // Members listed as co-hosts are stored as secondary admins.
            if(response.coHostsDetails?.userIds?.contains(member.key) == true){
                localDataSource.changeInviteeAsSecondaryAdmin(inMemoryDataSource.conferenceId!!, member.key)
            }
            // Once the ringing query succeeds, the member has joined, so ringing is cleared and
            // the stop-ring timer is disposed.
            localDataSource.isMeetingsMemberRinging(inMemoryDataSource.conferenceId!!, member.key).onSuccess { isRinging ->
                if (isRinging!!.first()) {
                    localDataSource.updateRingingStatus(inMemoryDataSource.conferenceId!!, false, member.key)
                }
                disposeStopRingTimer(member.key)
            }

            if (member.value.hasRequestedToSpeak == true) {
                localDataSource.insertOrReplaceSpeakRequestMember(inMemoryDataSource.conferenceId!!, member.key)
            }
        }
        // All members in this message become participants, including those with no audio or video
        // data.
        localDataSource.changeInviteesAsParticipants(inMemoryDataSource.conferenceId!!, addedMembers.keys.toList())
    }
}
