/*
 * Updates the renderer scaling type; a null argument leaves the previous value unchanged.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import org.webrtc.RendererCommon

internal fun ActiveGridViewModel.updateScaleType(type: RendererCommon.ScalingType?) {
    type?.let { scaleType.value = it }
}
