/*
 * Forwards a share-note-detail error as onFailure(null) to the broker's adapter and then to the
 * optional custom adapter, discarding the error details.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

class ShareNoteDetailErrorHandler(
    private val broker: PrivateSharingCloudBroker,
    private val customAdapter: PrivateSharingCloudBroker.Adapter?
) {
    suspend fun handle(response: ErrorResponse) {
        broker.adapter?.onFailure(null)
        customAdapter?.onFailure(null)
    }
}
