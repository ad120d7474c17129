package com.zoho.notebook.noteboards

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a function; equal to any other function-backed Observer wrapping the same function
internal class BoardlistActivitySamAndroidxLifecycleObserver0<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {

    /**
     * Equality and hash follow the wrapped function, so two wrappers around the same lambda count
     * as one observer when removed.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: T) {
        function(value)
    }
}
