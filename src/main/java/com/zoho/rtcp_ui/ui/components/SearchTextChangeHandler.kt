/*
 * Passes each changed search string unchanged to the supplied value-change callback.
 */
package com.zoho.rtcp_ui.ui.components

private class SearchTextChangeHandler(
    private val onSearchValueChange: (String) -> Unit
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        onSearchValueChange(value)
    }
}
