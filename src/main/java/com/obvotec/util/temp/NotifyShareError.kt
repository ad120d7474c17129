/*
 * Passes the response code to the adapter, using -1 for null.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

internal fun PrivateSharingCloudBroker.notifyShareError(response: ErrorResponse) {
    adapter?.onShareErrorCode(response.code ?: -1)
}
