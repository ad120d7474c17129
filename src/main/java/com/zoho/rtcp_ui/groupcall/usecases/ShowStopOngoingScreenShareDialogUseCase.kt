/*
 * Invoking this returns the repository's showStopOngoingScreenShareDialog Flow as is, typed as a
 * Triple of a Boolean, a String pair and a Boolean.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository
import kotlinx.coroutines.flow.Flow

class ShowStopOngoingScreenShareDialogUseCase(private val meetingRepository: BaseMeetingRepository){

     operator fun invoke(): Flow<Triple<Boolean, Pair<String, String>, Boolean>> {
        return meetingRepository.showStopOngoingScreenShareDialog()
    }
}
