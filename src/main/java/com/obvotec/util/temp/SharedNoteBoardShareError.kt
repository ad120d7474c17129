/*
 * Forwards a shared note board share error code, or -1, to the adapter.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

fun sharedNoteBoardShareError(broker: PrivateSharingCloudBroker, it: ErrorResponse) {
    broker.adapter?.onShareUpdateFailure(it.code ?: -1)
}
