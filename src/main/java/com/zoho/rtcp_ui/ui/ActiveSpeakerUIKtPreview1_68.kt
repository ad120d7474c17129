package com.zoho.rtcp_ui.ui

/**
 * Zero-argument callback with an empty body; every call is ignored.
 */
internal object ActiveSpeakerUIKtPreview1_68 : Function0<Unit> {
    override fun invoke() {
    }
}
