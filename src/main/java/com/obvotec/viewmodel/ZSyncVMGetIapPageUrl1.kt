/*
 * Suspending ErrorResponse handler as a class; calling it returns without touching the response.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class ZSyncVMGetIapPageUrl1 : suspend (ErrorResponse) -> Unit {
    public override suspend fun invoke(errorResponse: ErrorResponse) {
        // Errors are ignored here.
    }
}
