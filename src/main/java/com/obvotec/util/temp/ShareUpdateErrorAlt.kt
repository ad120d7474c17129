/*
 * Reports a share update error code, or -1 when missing, to the adapter.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

fun shareUpdateErrorAlt(broker: PrivateSharingCloudBroker, it: ErrorResponse) {
    broker.adapter?.onShareUpdateFailure(it.code ?: -1)
}
