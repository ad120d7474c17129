package com.zoho.rtcp_ui.ui

/**
 * Single shared instance; its invoke body is empty by design here.
 */
internal object ActiveSpeakerUIKtPreview1_67 : Function0<Unit> {
    override fun invoke() {
    }
}
