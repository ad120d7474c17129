/*
 * Provides one shared no-argument function that returns without doing anything.
 */
package com.zoho.rtcp_ui.ui.components

internal object TopBarPreviewLambda23 : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
