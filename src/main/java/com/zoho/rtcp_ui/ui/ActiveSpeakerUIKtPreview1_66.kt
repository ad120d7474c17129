package com.zoho.rtcp_ui.ui

/**
 * Reusable empty callback object; invocation has no side effects at all.
 */
internal object ActiveSpeakerUIKtPreview1_66 : Function0<Unit> {
    override fun invoke() {
    }
}
