/*
 * Reports an error response's code to the adapter, if one is set, through onShareErrorCode.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

internal fun PrivateSharingCloudBroker.notifyErrorCode(response: ErrorResponse) {
    when (response.code){
        204 -> {
            adapter?.onShareErrorCode(204)
        }
        else -> {
            // A null code is reported as -1.
            adapter?.onShareErrorCode(response.code ?: -1)
        }
    }
}
