/*
 * Wraps a no-argument callback; each invocation forwards straight to the stored lambda.
 */
package com.zoho.rtcp_ui.ui.components

private class StopRecordAction(
    private val stopRecordClickAction: () -> Unit
) : () -> Unit {

    override fun invoke() = stopRecordClickAction()
}
