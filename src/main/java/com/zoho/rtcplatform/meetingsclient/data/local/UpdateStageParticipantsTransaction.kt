package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

/**
 * Assigns stage positions in list order; streamIds must be at least as long as userIds or indexing
 * throws.
 */
internal class UpdateStageParticipantsTransaction(
    private val userIds: List<String>,
    private val source: MeetingsLocalDataSource,
    private val conferenceId: String,
    private val streamIds: List<String>,
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {

        // Positions are 1-based: the user at index 0 gets stage position 1 and the stream at index
        // 0.
        userIds.forEachIndexed { index, userId ->

            source.dbQuery.updateStageStreamIdsPosition(
                stageStreamId = streamIds[index], // STREAM ID OF GIVEN STAGE POSITION
                stagePosition = (index + 1).toLong(),        // here it is done +1 since the first stage position will be 1 (not 0)
                confId = conferenceId,
                userId = userId
            )
        }

        // Runs after the loop so that members outside userIds have their stage position reset,
        // while the ones just placed keep theirs.
        source.dbQuery.resetStagePosition(conferenceId, userIds)
    }
}
