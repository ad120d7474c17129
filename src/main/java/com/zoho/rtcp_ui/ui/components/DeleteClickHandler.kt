/*
 * Wraps a delete action as a function object; invoking it runs the action.
 */
package com.zoho.rtcp_ui.ui.components

internal class DeleteClickHandler(private val deleteClickAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        deleteClickAction()
    }
}
