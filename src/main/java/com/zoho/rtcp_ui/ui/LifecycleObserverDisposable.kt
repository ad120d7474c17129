package com.zoho.rtcp_ui.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// Provides disposable effect that removes the lifecycle observer when disposed
internal class LifecycleObserverDisposable(
    lifecycleOwner: State<LifecycleOwner>,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    // Read when built, right after the observer is added, so removal targets that same lifecycle
    // even if the owner State changed since.
    private val lifecycle = lifecycleOwner.value.lifecycle

    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
