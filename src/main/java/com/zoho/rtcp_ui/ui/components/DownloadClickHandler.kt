/*
 * Wraps a download action as a function object; invoking it runs the action.
 */
package com.zoho.rtcp_ui.ui.components

internal class DownloadClickHandler(private val downloadClickAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        downloadClickAction()
    }
}
