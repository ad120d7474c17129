/*
 * Wraps the view model's output audio status update as a (Boolean) -> Unit callback for callers.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcp_ui.ui.viewmodel.ConsentScreenViewModel

internal class UpdateOutputAudioStatusFunction(private val viewModel: ConsentScreenViewModel) :  (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.updateOutputAudioStatus(value)
    }
}
