/*
 * Provides a LifecycleOwner whose state is set by hand through a LifecycleRegistry. It starts in
 * CREATED: start and startAndResume move it up, stop and pauseAndStop move it back, and destroy
 * ends it. Each transition method throws IllegalStateException unless the registry is in the one
 * state it expects. Calls must therefore go from CREATED up to STARTED or RESUMED, back down to
 * CREATED, and only then to DESTROYED.
 */
package com.zoho.scanner.xcamera

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.zoho.scanner.utils.Log

class CameraXLifeCycleOwner : LifecycleOwner {
    /**
     * Every state change below goes through this registry, which sends the matching events to its
     * observers.
     */
    private val mLifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    /**
     * Steps to CREATED on construction, so a new owner is ready for start or startAndResume.
     */
    init {
        Log.d("Error","init"+ mLifecycleRegistry.currentState)
        mLifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
        mLifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * Allowed only from CREATED, so from STARTED or RESUMED call stop or pauseAndStop first. Once
     * DESTROYED, no method here accepts the state.
     */
    fun destroy() {
        Log.d("Error","destroy"+ mLifecycleRegistry.currentState)
        Log.d("Error","destroy   "+ (mLifecycleRegistry.currentState != Lifecycle.State.CREATED))
        if (this.mLifecycleRegistry.currentState != Lifecycle.State.CREATED) {
            throw IllegalStateException("Invalid state transition.")
        }
        mLifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    /**
     * Number of observers currently registered with the registry.
     */
    fun getObserverCount(): Int {
        return mLifecycleRegistry.observerCount
    }

    /**
     * Allowed only from RESUMED; it steps through STARTED so observers see pause before stop.
     */
    fun pauseAndStop() {
        Log.d("Error","pauseAndStop"+ mLifecycleRegistry.currentState)
        if (this.mLifecycleRegistry.currentState != Lifecycle.State.RESUMED) {
            throw IllegalStateException("Invalid state transition.")
        }
        this.mLifecycleRegistry.currentState = Lifecycle.State.STARTED
        this.mLifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * Allowed only from CREATED; it leaves the owner in STARTED, which stop reverses.
     */
    fun start() {
        Log.d("Error","start"+ mLifecycleRegistry.currentState)
        if (this.mLifecycleRegistry.currentState != Lifecycle.State.CREATED) {
            throw IllegalStateException("Invalid state transition.")
        }
        this.mLifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    /**
     * Allowed only from CREATED; it passes through STARTED to RESUMED, which pauseAndStop
     * reverses.
     */
    fun startAndResume() {
        Log.d("Error","startAndResume"+ mLifecycleRegistry.currentState)
        Log.d("Error","startAndResume     "+ (mLifecycleRegistry.currentState != Lifecycle.State.CREATED))
        if (this.mLifecycleRegistry.currentState != Lifecycle.State.CREATED) {
            throw IllegalStateException("Invalid state transition.")
        }
        this.mLifecycleRegistry.currentState = Lifecycle.State.STARTED
        this.mLifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    /**
     * Allowed only from STARTED, so a resumed owner must use pauseAndStop instead.
     */
    fun stop() {
        Log.d("Error","stop"+ mLifecycleRegistry.currentState)
        if (this.mLifecycleRegistry.currentState != Lifecycle.State.STARTED) {
            throw IllegalStateException("Invalid state transition.")
        }
        this.mLifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override val lifecycle: Lifecycle
        get() = mLifecycleRegistry
}
