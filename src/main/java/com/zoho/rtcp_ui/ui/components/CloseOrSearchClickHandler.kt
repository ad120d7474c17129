/*
 * Forwards each invocation unchanged to the supplied close-or-search callback.
 */
package com.zoho.rtcp_ui.ui.components

private class CloseOrSearchClickHandler(
    private val onCloseOrSearchClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onCloseOrSearchClick()
    }
}
