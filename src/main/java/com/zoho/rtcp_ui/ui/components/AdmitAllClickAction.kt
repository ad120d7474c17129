/*
 * Forwards each zero-argument call to the wrapped admit-all callback, unchanged.
 */
package com.zoho.rtcp_ui.ui.components

import kotlin.Unit

private class AdmitAllClickAction(
    private val admitAllClickAction: () -> Unit
) : Function0<Unit> {
        override operator fun invoke() = admitAllClickAction.invoke()
    }
