/*
 * A single shared no-argument lambda that does nothing when invoked.
 */
package com.zoho.rtcp_ui.ui

private object ShowLocalUserPipNoOp : () -> Unit {

    override fun invoke() {
    }
}
