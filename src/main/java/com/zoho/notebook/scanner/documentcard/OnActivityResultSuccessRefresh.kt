/*
 * Re-fetches the fragment's resources, then saves the note on the main dispatcher.
 */
package com.zoho.notebook.scanner.documentcard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class OnActivityResultSuccessRefresh(
    private val fragment: DocumentFragment
) {
    fun run(scope: CoroutineScope) {
        fragment.reFetchResources()
        // The save is launched only after `reFetchResources` has returned.
        scope.launch(Dispatchers.Main) {
            OnActivityResultSuccessSave(fragment).save()
        }
    }
}
