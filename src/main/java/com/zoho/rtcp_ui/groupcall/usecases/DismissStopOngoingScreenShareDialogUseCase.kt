/*
 * Asks the meeting repository to dismiss the stop-ongoing-screen-share dialog and adds no logic of
 * its own.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

internal class DismissStopOngoingScreenShareDialogUseCase(
    private val meetingRepository: BaseMeetingRepository
) {
    operator fun invoke() {
        meetingRepository.dismissStopOngoingScreenShareDialog()
    }
}
