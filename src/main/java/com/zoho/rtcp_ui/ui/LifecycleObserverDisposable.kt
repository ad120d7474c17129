package com.zoho.rtcp_ui.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// Provides disposable effect that removes the lifecycle observer when disposed
internal class LifecycleObserverDisposable(
    private val lifecycleOwner: State<LifecycleOwner>,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        // Reads the owner at dispose time, so if the owner State changed, removal targets the
        // current owner's lifecycle.
        lifecycleOwner.value.lifecycle.removeObserver(observer)
    }
}
