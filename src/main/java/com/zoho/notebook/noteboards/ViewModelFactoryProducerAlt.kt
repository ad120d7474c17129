/*
 * Supplies the ViewModelProvider.Factory for a lazily resolved owner. It prefers that owner's
 * default factory and otherwise uses the fragment's own default factory.
 */
package com.zoho.notebook.noteboards

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

internal class ViewModelFactoryProducerAlt<T>(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<T>,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    /**
     * Reading ownerDelegate.value resolves the owner on first call, and an owner without
     * HasDefaultViewModelProviderFactory falls back to thisViewModels.
     */
    override fun invoke(): ViewModelProvider.Factory =
        ownerDelegate.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: thisViewModels.defaultViewModelProviderFactory
        }
}
