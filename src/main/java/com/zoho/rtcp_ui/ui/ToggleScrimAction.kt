/*
 * Flips the scrim visibility flag in the top bar and control UI data each time it is invoked.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcp_ui.ui.viewmodel.ActiveSpeakerUIData

private class ToggleScrimAction(
    private val uiData: ActiveSpeakerUIData
) : () -> Unit {
    override fun invoke() {
        uiData.topBarBarAndControlUIData.showScrim = !uiData.topBarBarAndControlUIData.showScrim
    }
}
