/*
 * Starts the translate-language request and sends its outcome to the success or error handler,
 * both running in this coroutine scope.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.getTranslateLanguage(util: IAApiUtil, impl: APIUtilCallbackImpl?) {
    // With no sync manager, no request is made and no callback fires.
    val syncManager = util.getSyncManagerSafely() ?: return
    syncManager.getTranslateLanguageDeferred(
            { response -> onTranslateLanguageSuccess(util, impl, response) },
            { errorResponse -> onTranslateLanguageError(impl, errorResponse) }
    )
}
