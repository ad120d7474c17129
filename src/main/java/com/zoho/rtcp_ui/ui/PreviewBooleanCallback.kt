/*
 * Boolean callback that discards its argument, so invoking it does nothing.
 */
package com.zoho.rtcp_ui.ui

private object PreviewBooleanCallback : (Boolean) -> Unit {
    override fun invoke(bool: Boolean) {}
}
