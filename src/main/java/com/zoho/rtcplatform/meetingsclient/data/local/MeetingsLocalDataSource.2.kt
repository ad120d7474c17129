package com.zoho.rtcplatform.meetingsclient.data.local

import com.zoho.rtcplatform.MeetingsMemberEntityQueries
import com.zoho.rtcplatform.MeetingsMemberRingLogEntityQueries
import com.zoho.rtcplatform.SpeakRequestMemberEntityQueries
import com.zoho.rtcplatform.SpotLightMemberEntityQueries
import com.zoho.rtcplatform.WaitingRequestMemberEntityQueries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Local store for meeting members, waiting and speak requests, ring logs and spotlight members.
 * Its suspending operations run their database transactions on the IO dispatcher.
 */
class MeetingsLocalDataSource(
    private val dbQuery: MeetingsMemberEntityQueries,
    private val ringLogDbQuery: MeetingsMemberRingLogEntityQueries,
    private val waitingRequestDbQuery: WaitingRequestMemberEntityQueries,
    private val spotlightDbQuery: SpotLightMemberEntityQueries,
    private val speakRequestDbQuery: SpeakRequestMemberEntityQueries,
) {

    /**
     * Approving one request: the status change runs inside a single waiting-request transaction,
     * so readers never see a half-applied update.
     */
    internal suspend fun changeWaitingRequestAsApproved(conferenceId: String, userId: String) {
        withContext(Dispatchers.IO) {
            waitingRequestDbQuery.transaction {
                changeWaitingRequestAsApprovedTransaction(conferenceId, userId)
            }
        }
    }

    internal suspend fun changeWaitingRequestAsRejected(conferenceId: String, userId: String) {
        withContext(Dispatchers.IO) {
            waitingRequestDbQuery.transaction {
                changeWaitingRequestAsRejectedTransaction(conferenceId, userId)
            }
        }
    }

    /**
     * Bulk approval runs as one transaction over all given user ids, so either every listed
     * request is updated or none is; an empty list just opens and closes a transaction.
     */
    internal suspend fun changeWaitingRequestsAsApproved(conferenceId: String, userIds: List<String>) {
        withContext(Dispatchers.IO) {
            waitingRequestDbQuery.transaction {
                changeWaitingRequestsAsApprovedTransaction(conferenceId, userIds)
            }
        }
    }

    /**
     * Bulk rejection follows the same all-or-nothing rule as bulk approval, scoped to the given
     * conference.
     */
    internal suspend fun changeWaitingRequestsAsRejected(conferenceId: String, userIds: List<String>) {
        withContext(Dispatchers.IO) {
            waitingRequestDbQuery.transaction {
                changeWaitingRequestsAsRejectedTransaction(conferenceId, userIds)
            }
        }
    }

    internal suspend fun clearAllSpeakRequests() {
        // withContext suspends the caller until the transaction finishes, so callers can rely on
        // the data being cleared once this returns.
        withContext(Dispatchers.IO) {
            speakRequestDbQuery.transaction {
                clearAllSpeakRequestsTransaction()
            }
        }
    }

    internal suspend fun clearAllWaitingRequests() {
        withContext(Dispatchers.IO) {
            waitingRequestDbQuery.transaction {
                clearAllWaitingRequestsTransaction()
            }
        }
    }

    internal suspend fun clearMeetingMembers() {
        withContext(Dispatchers.IO) {
            // Each clear runs in its own transaction on its own query object, so clearing members,
            // ring logs, spotlight members and requests in sequence is not atomic across tables.
            dbQuery.transaction {
                clearMeetingMembersTransaction()
            }
        }
    }

    internal suspend fun clearMeetingsMemberRingLogs() {
        withContext(Dispatchers.IO) {
            ringLogDbQuery.transaction {
                clearMeetingsMemberRingLogsTransaction()
            }
        }
    }

    internal suspend fun clearSpotLightMembers() {
        withContext(Dispatchers.IO) {
            spotlightDbQuery.transaction {
                clearSpotLightMembersTransaction()
            }
        }
    }

}
