/*
 * Parameterless action with an empty body, so invoking it has no effect.
 */
package com.zoho.rtcp_ui.ui

private object PreviewNoOpAction57 : () -> Unit {
    override fun invoke() {}
}
