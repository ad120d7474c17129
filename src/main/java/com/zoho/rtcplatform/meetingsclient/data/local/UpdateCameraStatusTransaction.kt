/*
 * Stores a camera flag with the conference and user it applies to, and on invoke runs
 * updateCameraStatus with them in flag, conference, user order.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.TransactionWithoutReturn

internal class UpdateCameraStatusTransaction(
    private val source: MeetingsLocalDataSource,
    private val videoEnabled: Boolean,
    private val conferenceId: String,
    private val userId: String,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(p1: TransactionWithoutReturn) {
        source.dbQuery.updateCameraStatus(videoEnabled, conferenceId, userId)
    }
}
