/*
 * Supplies the ViewModelProvider.Factory for a fragment's view models. It uses the owner's default
 * factory when the lazily resolved owner has one, and falls back to the fragment's own default
 * factory otherwise. Calling invoke resolves ownerDelegate.
 */
package com.zoho.notebook.widgets

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProvider(

    private val thisViewModels: Fragment,
    private val ownerDelegate:Lazy<ViewModelStoreOwner>

) : Lambda<ViewModelProvider.Factory>(0),Function0<ViewModelProvider.Factory>{
    override fun invoke()= (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
        ?.defaultViewModelProviderFactory ?:
    thisViewModels.defaultViewModelProviderFactory

}
