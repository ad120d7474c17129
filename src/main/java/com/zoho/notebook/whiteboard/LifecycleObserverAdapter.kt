/*
 * Adapts a function to a LiveData Observer, and onChanged hands each value to it.
 */
package com.zoho.notebook.whiteboard

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as a LiveData Observer
private class LifecycleObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(p0: T) {
        function(p0)
    }

    override fun getFunctionDelegate() = function

    /**
     * Any Observer adapter that wraps the same function is equal and hashes alike, so wrapping one
     * function twice gives equal observers.
     */
    @Suppress("unchecked_cast")
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()
}
