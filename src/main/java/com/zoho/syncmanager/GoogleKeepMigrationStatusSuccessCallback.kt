/*
 * Adapts a plain MigrationStatusResponse handler into a suspend callback that takes a
 * SuccessResponse, unwrapping the payload before forwarding it.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.MigrationStatusResponse

internal class GoogleKeepMigrationStatusSuccessCallback(
        private val successCallback: (MigrationStatusResponse) -> Unit
) : suspend (SuccessResponse<MigrationStatusResponse>) -> Unit {
    override suspend fun invoke(p1: SuccessResponse<MigrationStatusResponse>) {
        // The wrapper's progress fields are ignored here.
        successCallback(p1.response)
    }
}
