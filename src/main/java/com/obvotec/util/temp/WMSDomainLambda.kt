package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.CoroutineScope

/**
 * A null code means no failure is reported; a non-null code is converted to Int before it is
 * passed on.
 */
internal fun wmsDomainLambda(scope: CoroutineScope, apiUtilCallback: APIUtil.APIUtilAdapter): (ErrorResponse) -> Unit = {
    it.code?.let { code ->
        scope.failure(apiUtilCallback, code.toInt())
    }
}

// Reports the error code to the callback on the main thread
internal fun downloadResourceNBForVersionNoteErrorLambda(scope: CoroutineScope, apiUtilCallback: APIUtil.APIUtilAdapter): (Int) -> Unit = {
    scope.failure(apiUtilCallback, it)
}

// Reports the error code to the callback on the main thread
internal fun downloadResourceVersionErrorLambda(scope: CoroutineScope, apiUtilCallback: APIUtil.APIUtilAdapter): (Int) -> Unit = {
    scope.failure(apiUtilCallback, it)
}
