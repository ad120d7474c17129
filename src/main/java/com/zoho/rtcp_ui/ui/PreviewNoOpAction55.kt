/*
 * Parameterless action with an empty body, so invoking it has no effect.
 */
package com.zoho.rtcp_ui.ui

private object PreviewNoOpAction55 : () -> Unit {
    override fun invoke() {}
}
