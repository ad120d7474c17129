/*
 * A singleton zero-argument predicate that reads no state and returns false on every call.
 */
package com.zoho.rtcp_ui.ui

internal object ActiveSpeakerUIKtPreview1_65 : Function0<Boolean> {
    override fun invoke(): Boolean {
        return false
    }
}
