/*
 * Callback with no arguments that does nothing when it is invoked.
 */
package com.zoho.rtcp_ui.ui

private object NoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
