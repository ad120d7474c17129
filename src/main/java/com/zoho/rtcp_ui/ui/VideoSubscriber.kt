/*
 * Adapts the view model's video subscription to a function taking a subscription id.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcp_ui.ui.viewmodel.PictureInPictureViewModel

internal class VideoSubscriber(
    private val viewModel: PictureInPictureViewModel
) : (String) -> Unit {
    override fun invoke(subscriptionId: String) {
        viewModel.subscribeVideo(subscriptionId)
    }
}
