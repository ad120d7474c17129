/*
 * Holds a conference id and a list of user ids, and on invoke hands both unchanged to one
 * updateAudioWeightAndSpeaking query as a transaction body.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class UpdateAudioWeightAndSpeakingTransaction(
    private val source: MeetingsLocalDataSource,
    private val conferenceId: String,
    private val userIds: List<String>,
) :
    (TransactionWithoutReturn) -> Unit {
    override fun invoke(p1: TransactionWithoutReturn) {
        source.dbQuery.updateAudioWeightAndSpeaking(conferenceId, userIds)
    }
}
