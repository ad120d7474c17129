package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

// Lets a plain error callback be used where a suspending one is expected.
class UserPreferencesErrorAdapter(
    private val errorCallback: (ErrorResponse) -> Unit
) : suspend (ErrorResponse) -> Unit {
    /**
     * Runs synchronously inside the suspend call, so a slow callback delays the caller's
     * coroutine.
     */
    override suspend fun invoke(errorResponse: ErrorResponse) {
        errorCallback.invoke(errorResponse)
    }
}
