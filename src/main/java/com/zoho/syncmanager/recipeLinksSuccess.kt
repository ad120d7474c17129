/*
 * Passes the full SuccessResponse of a SupportedDomainsResponse to the callback, keeping the
 * wrapper instead of extracting the inner response.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.SupportedDomainsResponse

internal suspend fun recipeLinksSuccess(
    callback: (SuccessResponse<SupportedDomainsResponse>) -> Unit,
    response: SuccessResponse<SupportedDomainsResponse>
) {
    callback.invoke(response)
}
