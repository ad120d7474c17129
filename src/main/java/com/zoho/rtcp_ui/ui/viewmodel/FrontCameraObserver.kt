/*
 * Feeds the front-camera flag stream into the view model's mirrorVideo state.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal class FrontCameraObserver(
    private val model: ActiveSpeakerViewModel
) {

    suspend fun observe() {

        val result = model.isFrontCamUseCase()
        if (result.isSuccess()) {
            // A failed result or a null flow returns immediately without collecting.
            result.data?.collectLatest { isFrontCamera -> MirrorVideoCollector(model).emit(isFrontCamera) }
        }
    }
}
