/*
 * Wraps a no-argument callback so that invoking the wrapper runs it.
 */
package com.zoho.rtcp_ui.ui.components

private class AboutHostAction(
    private val aboutHostClickAction: () -> Unit
) : () -> Unit {

    override fun invoke() = aboutHostClickAction()
}
