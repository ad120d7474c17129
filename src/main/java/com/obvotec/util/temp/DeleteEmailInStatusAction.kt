/*
 * Starts deletion of the consent email through the sync manager. It passes success and failure
 * handlers that each report the outcome to the same callback.
 */
package com.obvotec.util.temp

internal class DeleteEmailInStatusAction(
    private val util: APIUtil,
    private val callback: APIUtil.APIUtilAdapter
) {

    suspend operator fun invoke() {
        util.zUiSyncUseCase.syncManager.deleteEmailInConsent(
            DeleteEmailInStatusSuccessAction(callback)::invoke,
            DeleteEmailInStatusFailureAction(callback)::invoke
        )
    }
}
