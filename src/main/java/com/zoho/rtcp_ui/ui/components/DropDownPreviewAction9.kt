/*
 * Supplies a no-argument function whose every call returns Unit without effect.
 */
package com.zoho.rtcp_ui.ui.components

private object DropDownPreviewAction9 : () -> Unit {
    override fun invoke() = Unit
}
