/*
 * Passes a failed sharing response's code to the broker's adapter through onSuccess, using -1 when
 * the response has no code.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

class ErrorCodeNotifier(
    private val broker: PrivateSharingCloudBroker,
    private val errorResponse: ErrorResponse
) {

    suspend operator fun invoke() {
        broker.adapter?.apply {
            val code = errorResponse.code ?: -1
            onSuccess(code)
        }
    }
}
