/*
 * Passes an audio-restriction flag, a conference id and a list of excluded user ids unchanged to
 * one updateEnableAudioRestrictedStatusForAll query when invoked. The transaction handle it
 * receives goes unused, because the query runs through the source's dbQuery.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class UpdateEnableAudioRestrictedStatusForAllTransaction(
    private val source: MeetingsLocalDataSource,
    private val enableAudioRestricted: Boolean,
    private val conferenceId: String,
    private val excludedUserIds: List<String>,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(p1: TransactionWithoutReturn) {
        source.dbQuery.updateEnableAudioRestrictedStatusForAll(
            enableAudioRestricted,
            conferenceId,
            excludedUserIds,
        )
    }
}
