/*
 * Returns the ViewModelStore of a lazily resolved owner, resolving it on first call. An owner that
 * is not a ViewModelStoreOwner makes the cast throw.
 */
package com.zoho.notebook.noteboards

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class ViewModelStoreProducerAlt<T>(
    private val ownerDelegate: Lazy<T>,
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.let { owner -> (owner as ViewModelStoreOwner).viewModelStore }
}
