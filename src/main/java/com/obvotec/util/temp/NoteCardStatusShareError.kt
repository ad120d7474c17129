/*
 * Forwards a note card status share error code, or -1, to the adapter.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

fun noteCardStatusShareError(broker: PrivateSharingCloudBroker, it: ErrorResponse) {
    broker.adapter?.onShareUpdateFailure(it.code ?: -1)
}
