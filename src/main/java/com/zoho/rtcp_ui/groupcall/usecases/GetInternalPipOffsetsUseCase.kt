/*
 * Returns the repository's pair of Float internal PiP offsets as given, including null.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

internal class GetInternalPipOffsetsUseCase  (
    private val meetingRepository: BaseMeetingRepository
) {

    operator fun invoke():Pair<Float, Float>? = meetingRepository.getInternalPipOffsets()
}
