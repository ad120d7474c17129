/*
 * Wraps a Kotlin function as a LiveData Observer whose onChanged just calls it. Equality and hash
 * come from the wrapped function, so two wrappers around the same function match in equality
 * lookups.
 */
package com.zoho.notebook.scanner.documentcard

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    override val functionDelegate = function
    override fun onChanged(value: T?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
