package com.zoho.rtcp_ui.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Removes the observer from whatever owner the State holds at dispose time, which may differ from
 * the one it was added to.
 */
internal class LifecycleObserverDisposable(
    private val lifecycleOwner: State<LifecycleOwner>,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {

    override fun dispose() {
        lifecycleOwner.value.lifecycle.removeObserver(observer)
    }
}
