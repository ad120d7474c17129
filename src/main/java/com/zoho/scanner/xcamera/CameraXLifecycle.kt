package com.zoho.scanner.xcamera

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Lifecycle owner whose state is set directly, with no checks on the order of calls.
 */
class CameraXLifecycle : LifecycleOwner {

    private val mLifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    init {
        // INITIALIZED then CREATED gives observers a valid starting state.
        mLifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
        mLifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * Returns the LifeCycle used by these observers.
     */
    override val lifecycle: Lifecycle
        get() = mLifecycleRegistry

    /**
     * Moves the lifecycle to DESTROYED.
     */
    fun onDestroy() {
        // DESTROYED is final in the registry; no later state change is allowed after this.
        mLifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    /**
     * Moves the lifecycle back to STARTED.
     */
    fun onPause() {
        // Only lowers RESUMED to STARTED; callers must keep the order themselves.
        mLifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    /**
     * Moves the lifecycle to RESUMED.
     */
    fun onResumed() {
        mLifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    /**
     * Moves the lifecycle to STARTED.
     */
    fun onStart() {
        mLifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    /**
     * Moves the lifecycle back to CREATED.
     */
    fun onStop() {
        mLifecycleRegistry.currentState = Lifecycle.State.CREATED
    }
}
