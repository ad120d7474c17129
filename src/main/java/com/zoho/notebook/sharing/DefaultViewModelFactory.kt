/*
 * Supplies the activity's default ViewModelProvider.Factory lazily, as a no-argument function
 * returning it on each call.
 */
package com.zoho.notebook.sharing

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
