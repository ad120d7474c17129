/*
 * Provides one shared no-argument function that does nothing when invoked.
 */
package com.zoho.rtcp_ui.ui.components

internal object TopBarPreviewLambda24 : () -> Unit {
    override fun invoke() {
    }
}
