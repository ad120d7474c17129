/*
 * Reports a failed shared-notebook update to the broker's adapter, with the error code or -1 if it
 * is null.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class SharedNotebookUpdateErrorHandler(
    private val broker: PrivateSharingCloudBroker
) : suspend (ErrorResponse) -> Unit {

    override suspend fun invoke(p1: ErrorResponse) {
        broker.adapter?.onShareUpdateFailure(p1.code ?: -1)
    }
}
