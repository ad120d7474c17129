/*
 * Runs the initial sync API calls and, on success, stores the current time as the last sync time
 * on IO.
 */
package com.obvotec.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun ZSyncVM.runInitialSyncDeferred(onFinished: () -> Unit) {
    zSyncUseCase.syncManager.initialApiCallsDeferred { success ->
        if (success) {
            viewModelScope.launch(Dispatchers.IO) {
                userRepo.zUserPreferenceRepo.insertOrUpdate(
                    "syncLastSyncTime",
                    System.currentTimeMillis()
                )
            }
        }
        // Runs at once for both outcomes, without waiting for the preference write.
        onFinished()
    }
}
