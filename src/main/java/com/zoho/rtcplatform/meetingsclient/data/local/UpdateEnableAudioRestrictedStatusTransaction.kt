/*
 * Runs one updateEnableAudioRestrictedStatus query with a flag for a single user in a conference
 * when the object is invoked as a SQLDelight transaction body.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class UpdateEnableAudioRestrictedStatusTransaction(
    private val source: MeetingsLocalDataSource,
    private val enableAudioRestricted: Boolean,
    private val conferenceId: String,
    private val userId: String,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(p1: TransactionWithoutReturn) {
        source.dbQuery.updateEnableAudioRestrictedStatus(enableAudioRestricted, conferenceId, userId)
    }
}
