/*
 * Keeps mirrorVideo in step with the front-camera flow, writing only when the value actually
 * differs.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActiveGridViewModel.collectMirrorVideo() {
    val isFrontCamUseCaseResult = isFrontCamUseCase()
    if (isFrontCamUseCaseResult.isSuccess()) {
        isFrontCamUseCaseResult.data?.collectLatest {
            if (mirrorVideo.value != it) mirrorVideo.value = it
        }
    }
}
