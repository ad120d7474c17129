package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ZNUserPassword
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SyncManager {
    // Fetches the user password; on failure the password is also queued for a normal sync.
    private suspend fun getSyncUserPassword(scope: CoroutineScope) {
        getUserPasswordDeferred({
            // Handlers run in the caller's scope on the IO dispatcher, so cancelling that scope
            // also cancels any handling not yet finished.
            scope.launch(ioDispatcher()) {
                handleUserPasswordSuccess(it)
            }
        }, {
            // Requested again at IMMEDIATE priority, before the error handler is launched, so this
            // request is made even if that handler never runs.
            getUserPassWord(DbUtil.Priority.IMMEDIATE)
            scope.launch(ioDispatcher()) {
                handleUserPasswordError(it)
            }
        })
    }
}
