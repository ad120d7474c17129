/*
 * A singleton callback that takes no arguments and does nothing when invoked.
 */
package com.zoho.rtcp_ui.ui

internal object ActiveSpeakerUIKtPreview1_59 : Function0<Unit> {
    override fun invoke() {
    }
}
