/*
 * Forwards each zero-argument call to the wrapped close-or-search click callback.
 */
package com.zoho.rtcp_ui.ui.components

import kotlin.Unit

private class OnCloseOrSearchClick(
    private val onCloseOrSearchClick: () -> Unit
) : Function0<Unit> {
        override operator fun invoke() = onCloseOrSearchClick.invoke()
    }
