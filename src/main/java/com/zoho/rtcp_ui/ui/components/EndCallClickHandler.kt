/*
 * Wraps an end-call action as a function object; invoking it runs the action.
 */
package com.zoho.rtcp_ui.ui.components

internal class EndCallClickHandler(private val endCallClickAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        endCallClickAction()
    }
}
