/*
 * Wraps a suspend error lambda as a suspend ErrorResponse handler; invoke calls it directly and
 * may suspend until it finishes.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

class FeatureMetaForUserErrorCallback(private val errorCallback: suspend (errorResponse: ErrorResponse) -> Unit) : suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(errorResponse: ErrorResponse) {
        errorCallback.invoke(errorResponse)
    }
}
