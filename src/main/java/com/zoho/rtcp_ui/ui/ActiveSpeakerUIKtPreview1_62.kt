/*
 * A singleton that implements Function0 with an empty invoke, so calls have no effect.
 */
package com.zoho.rtcp_ui.ui

internal object ActiveSpeakerUIKtPreview1_62 : Function0<Unit> {
    override fun invoke() {
    }
}
