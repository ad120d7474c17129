/*
 * A shared zero-argument callback; each call returns Unit with no side effects.
 */
package com.zoho.rtcp_ui.ui

internal object ActiveSpeakerUIKtPreview1_61 : Function0<Unit> {
    override fun invoke() {
    }
}
