package com.zoho.rtcplatform.meetingsclient.data.local

import com.zoho.rtcplatform.MeetingsDatabase
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Local store for meeting member records. Deletions and updates run as database
// transactions on the IO dispatcher.
class MeetingsLocalDataSource(db: MeetingsDatabase) {
    private val dbQuery = db.meetingsMemberEntityQueries
    private val waitingRequestDbQuery = db.waitingRequestMemberEntityQueries
    private val speakRequestDbQuery = db.speakRequestMemberEntityQueries
    private val spotlightDbQuery = db.spotLightMemberEntityQueries
    /**
     * Deletes one member row matched by conference, user and the view type's intValue.
     */
    internal suspend fun deleteMeetingMember(
        conferenceId: String,
        userId: String,
        viewType: ViewType
    ) {
        // Database work runs on the IO dispatcher so callers may suspend from any thread.
        withContext(Dispatchers.IO) {
            dbQuery.transaction {
                dbQuery.deleteById(
                    user_id = userId,
                    conference_id = conferenceId,
                    view_type = viewType.intValue
                )
            }
        }
    }


    /**
     * Removes every listed user from the conference in one transaction, so either all of the rows
     * go or, on failure, none do. An empty list deletes nothing.
     */
    internal suspend fun deleteMeetingMembers(
        conferenceId: String,
        userIds: List<String>
    ) {
        withContext(Dispatchers.IO) {
            dbQuery.transaction {
                userIds.forEach { userId ->
                    dbQuery.deleteById(
                        conference_id = conferenceId,
                        user_id = userId,
                        view_type = null
                    )
                }
            }
        }
    }

    /**
     * Only the first ten excluded ids reach the query; ids past the tenth are dropped and those
     * users are not excluded. Unused slots are filled with "" so the query always receives ten
     * arguments, e.g. two ids give two real exclusions and eight empty strings.
     */
    internal suspend fun disableMicStatusForAll(conferenceId: String, excludedUserIds: List<String>) {
        withContext(Dispatchers.IO) {
            dbQuery.transaction {
                dbQuery.disableMicStatusForAll(
                    excluded1 = excludedUserIds.getOrNull(index = 0) ?: "",
                    excluded2 = excludedUserIds.getOrNull(index = 1) ?: "",
                    excluded3 = excludedUserIds.getOrNull(index = 2) ?: "",
                    excluded4 = excludedUserIds.getOrNull(index = 3) ?: "",
                    excluded5 = excludedUserIds.getOrNull(index = 4) ?: "",
                    excluded6 = excludedUserIds.getOrNull(index = 5) ?: "",
                    excluded7 = excludedUserIds.getOrNull(index = 6) ?: "",
                    excluded8 = excludedUserIds.getOrNull(index = 7) ?: "",
                    excluded9 = excludedUserIds.getOrNull(index = 8) ?: "",
                    excluded10 = excludedUserIds.getOrNull(index = 9) ?: "",
                    conference_id = conferenceId
                )
            }
        }
    }

    internal suspend fun deleteSpotLightMember(conferenceId: String, userId: String) {
        withContext(Dispatchers.IO) {
            spotlightDbQuery.transaction {
                spotlightDbQuery.deleteById(conference_id = conferenceId, user_id = userId)
            }
        }
    }

    /**
     * Deletes the listed users' spotlight rows together in one transaction; an empty list does
     * nothing.
     */
    internal suspend fun deleteSpotLightMembers(conferenceId: String, userIds: List<String>) {
        withContext(Dispatchers.IO) {
            spotlightDbQuery.transaction {
                userIds.forEach { userId ->
                    spotlightDbQuery.deleteById(conference_id = conferenceId, user_id = userId)
                }
            }
        }
    }

    internal suspend fun deleteSpeakRequest(
        conferenceId: String,
        userId: String
    ) {
        withContext(Dispatchers.IO) {
            speakRequestDbQuery.transaction {
                speakRequestDbQuery.deleteById(
                    conference_id = conferenceId,
                    user_id = userId
                )
            }
        }
    }

    /**
     * Deletes the listed users' speak requests as one transaction, so a failure part way leaves
     * all of them in place.
     */
    internal suspend fun deleteSpeakRequests(
        conferenceId: String,
        userIds: List<String>
    ) {
        withContext(Dispatchers.IO) {
            speakRequestDbQuery.transaction {
                userIds.forEach { userId ->
                    speakRequestDbQuery.deleteById(
                        conference_id = conferenceId,
                        user_id = userId
                    )
                }
            }
        }
    }


    /**
     * Deletes the listed users' waiting requests as one transaction; an empty list does nothing.
     */
    internal suspend fun deleteWaitingRequests(
        conferenceId: String,
        userIds: List<String>
    ) {
        withContext(Dispatchers.IO) {
            waitingRequestDbQuery.transaction {
                userIds.forEach { userId ->
                    waitingRequestDbQuery.deleteById(
                        conference_id = conferenceId,
                        user_id = userId
                    )
                }
            }
        }
    }

    /**
     * Clears every spotlight row for the conference, whichever users they belong to.
     */
    internal suspend fun deleteAllSpotLightMembers(
        conferenceId: String
    ) {
        withContext(Dispatchers.IO) {
            spotlightDbQuery.transaction {
                spotlightDbQuery.deleteConferenceMembers(conference_id = conferenceId)
            }
        }
    }

}
