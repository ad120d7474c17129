/*
 * Forwards each text change, unaltered, to the wrapped search value callback.
 */
package com.zoho.rtcp_ui.ui.components

import kotlin.Unit

private class TextChangeHandler(
    private val onSearchValueChange: (String) -> Unit
) : Function1<String, Unit> {
        override operator fun invoke(text: String) = onSearchValueChange.invoke(text)
    }
