/*
 * Tells the sync manager to update a notification's read status and forwards the outcome to the
 * callback.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl

suspend fun updateNotificationReadStatus(
    apiUtil: APIUtil,
    notificationId: String, apiUtilCallback: APIUtilCallbackImpl
) {
    apiUtil.zUiSyncUseCase.syncManager.updateNotificationStatus(
        notificationId,
        { networkResponse ->
            apiUtilCallback.onSuccess()
        },
        { error ->
            apiUtilCallback.onFailure(-1)
        })
}
