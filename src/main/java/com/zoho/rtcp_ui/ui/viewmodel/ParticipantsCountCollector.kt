/*
 * Copies each non-null emitted participant count into participantsCount; a null emission leaves
 * the last count in place.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal class ParticipantsCountCollector(
    private val model: ParticipantsListUIViewModel
) : suspend (Int?) -> Unit {
    override suspend fun invoke(count: Int?) {
        count?.let {
            model.participantsCount.value = it
        }
    }
}
