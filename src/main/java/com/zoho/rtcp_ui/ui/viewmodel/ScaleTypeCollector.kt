/*
 * Forwards renderer scaling types to the view model, ignoring null emissions so the last scale
 * type stays.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import org.webrtc.RendererCommon

internal class ScaleTypeCollector(private val viewModel: ActiveSpeakerViewModel) : suspend (RendererCommon.ScalingType?) -> Unit {
    override suspend fun invoke(value: RendererCommon.ScalingType?) {
        if (value != null) viewModel.scaleType.value = value
    }
}
