/*
 * Reports a failed shared-collection fetch to the broker's adapter, discarding the error details.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

internal suspend fun handleCollectionError(
    it: ErrorResponse,
    broker: PrivateSharingCloudBroker
) {
    broker.adapter?.onFailure(null)
}
