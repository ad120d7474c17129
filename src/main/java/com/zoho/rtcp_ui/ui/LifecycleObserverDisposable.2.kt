package com.zoho.rtcp_ui.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A [DisposableEffectResult] that removes [observer] from the lifecycle of [lifecycleOwner] when disposed.
 */
class LifecycleObserverDisposable(
    private val lifecycleOwner: State<LifecycleOwner>,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    /**
     * Uses the owner current at disposal; if it changed since registration, the observer is
     * removed from the new lifecycle, not the original.
     */
    override fun dispose() {
        lifecycleOwner.value.lifecycle.removeObserver(observer)
    }
}
