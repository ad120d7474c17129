/*
 * Invoking this forwards the x and y Float offsets, in that order, to the repository's
 * updateInternalPipOffsets.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

class UpdateInternalPipOffsetsUseCase(private val meetingRepository: BaseMeetingRepository){

     operator fun invoke(x:Float,y:Float) {
        meetingRepository.updateInternalPipOffsets(x,y)
    }
}
