package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOne
import com.zoho.rtcplatform.MeetingsMemberEntityQueries
import com.zoho.rtcplatform.MeetingsMemberRingLogEntityQueries
import com.zoho.rtcplatform.SpotLightMemberEntityQueries
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

// Local data source for meeting members, spotlight members and ring logs.
// Reads are exposed as flows on the IO dispatcher; updates run as database
// transactions on the IO dispatcher.
internal class MeetingsLocalDataSource(
    private val dbQuery: MeetingsMemberEntityQueries,
    private val spotlightDbQuery: SpotLightMemberEntityQueries,
    private val ringLogDbQuery: MeetingsMemberRingLogEntityQueries
) {


    internal fun isMemberUserViewTypeAvailable(conferenceId: String, userId: String): RTCPMeetingsClientResult<Flow<Boolean>> =
        runCatching {
            // mapToOne expects exactly one row, so the query must always return a single Boolean
            // even when the member is absent.
            dbQuery.isMemberUserViewTypeAvailable(conferenceId, userId)
                .asFlow()
                .mapToOne(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()


    internal fun isSpotLightMembersAvailable(conferenceId: String): RTCPMeetingsClientResult<Flow<Boolean>> =
        runCatching {
            spotlightDbQuery.isSpotLightMembersAvailable(conferenceId)
                .asFlow()
                .mapToOne(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()

    internal fun isValidRingLogEntry(conferenceId: String, userId: String, messageTime: Long): RTCPMeetingsClientResult<Flow<Boolean>> =
        runCatching {
            // Unlike the other checks, this query runs on the IO dispatcher but executeAsOne runs
            // in the collector's context, so collection must not happen on a thread that forbids
            // database access.
            ringLogDbQuery.isValidRingLogEntry(messageTime, conferenceId, userId)
                .asFlow()
                .flowOn(Dispatchers.IO)
                .map { it.executeAsOne() }
        }.toRTCPMeetingsClientResult()

    internal suspend fun resetSpeaking(conferenceId: String, userId: String) {
        withContext(Dispatchers.IO) {
            // Each update runs its work inside one transaction on the IO dispatcher, so observers
            // of these queries see the changes together rather than partially applied.
            dbQuery.transaction(body = ResetSpeakingTransaction(
                this@MeetingsLocalDataSource, conferenceId, userId))
        }
    }

    internal suspend fun updateAudioWeightAndSpeaking(conferenceId: String, userIds: List<String>) {
        withContext(Dispatchers.IO) {
            dbQuery.transaction(body = UpdateAudioWeightAndSpeakingTransaction(this@MeetingsLocalDataSource, conferenceId, userIds))
        }
    }

    internal suspend fun updateCameraStatus(conferenceId: String, userId: String, videoEnabled: Boolean) {
        withContext(Dispatchers.IO) {
            dbQuery.transaction(body = UpdateCameraStatusTransaction(this@MeetingsLocalDataSource, videoEnabled, conferenceId, userId))
        }
    }

    internal suspend fun updateEnableAudioRestrictedStatus(conferenceId: String, userId: String, enableAudioRestricted: Boolean) {
        withContext(Dispatchers.IO) {
            dbQuery.transaction(body = UpdateEnableAudioRestrictedStatusTransaction(this@MeetingsLocalDataSource, enableAudioRestricted, conferenceId, userId))
        }
    }
    /**
     * Members listed in excludedUserIds keep their current audio restricted status; an empty list
     * applies the change to everyone in the conference.
     */
    internal suspend fun updateEnableAudioRestrictedStatusForAll(conferenceId: String, enableAudioRestricted: Boolean, excludedUserIds: List<String>) {
        withContext(Dispatchers.IO) {
            dbQuery.transaction(body = UpdateEnableAudioRestrictedStatusForAllTransaction(this@MeetingsLocalDataSource, enableAudioRestricted, conferenceId, excludedUserIds))
        }
    }

    /**
     * reUsedUserIds and the stream id to user id map for the page are handed to one transaction so
     * the grid page is written as a single step.
     */
    internal suspend fun updateGridPageDetails(conferenceId: String, gridPageNumber: Int, gridStreamIdUserIdMap: Map<String, String>, reUsedUserIds: List<String>) {
        withContext(Dispatchers.IO) {
            dbQuery.transaction(body = UpdateGridPageDetailsTransaction(this@MeetingsLocalDataSource, conferenceId, gridStreamIdUserIdMap, gridPageNumber, reUsedUserIds))
        }
    }

    /**
     * Unlike the other updates, this returns whatever the transaction call returns instead of
     * Unit.
     */
    internal suspend fun updateMemberRole(conferenceId: String, userId: String, role: MemberRole) = withContext(Dispatchers.IO) {
        dbQuery.transaction(body = UpdateMemberRoleTransaction(this@MeetingsLocalDataSource, role, conferenceId, userId))
    }

}
