/*
 * Receives an error response and discards it without retrying or reporting.
 */
package com.obvotec.usecase

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class ZSyncEventHandlingUseCaseOnSubscriptionUpdate3() {
    suspend operator fun invoke(it: ErrorResponse){
        // Errors are ignored.
    }
}
