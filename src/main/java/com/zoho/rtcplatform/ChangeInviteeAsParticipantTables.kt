package com.zoho.rtcplatform

/**
 * Emits the name of the table changed by `changeInviteeAsParticipant`.
 */
internal object ChangeInviteeAsParticipantTables : ((String) -> Unit) -> Unit {
    /**
     * Emitting this table name lets queries on MeetingsMemberEntity be notified after the change.
     */
    override fun invoke(emit: (String) -> Unit) = emit("MeetingsMemberEntity")
}
