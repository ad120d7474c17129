/*
 * Writes each non-null emitted count, including invitees, into participantsCountIncludingInvitees;
 * a null emission keeps the previous value.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal class IncludingInviteesCountCollector(
    private val model: ParticipantsListUIViewModel
) : suspend (Int?) -> Unit {
    override suspend fun invoke(count: Int?) {
        count?.let {
            model.participantsCountIncludingInvitees.value = it
        }
    }
}
