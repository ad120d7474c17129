/*
 * Forwards a share error's code, or -1 when it has none, to the adapter.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

fun networkShareError(broker: PrivateSharingCloudBroker, it: ErrorResponse) {
    broker.adapter?.onShareUpdateFailure(it.code ?: -1)
}
