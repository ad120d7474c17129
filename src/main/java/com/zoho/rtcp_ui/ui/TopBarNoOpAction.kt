/*
 * Top bar action with an empty body, so invoking it changes nothing.
 */
package com.zoho.rtcp_ui.ui

private object TopBarNoOpAction : () -> Unit {
    override fun invoke() {}
}
