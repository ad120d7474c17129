/*
 * Unwraps the SuccessResponse on invoke and passes only the UDSResponse inside it to a plain,
 * non-suspending callback.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.UDSResponse

internal class GetDownloadServerDomainSuccess(
    private val successCallback: (UDSResponse) -> Unit
) {
    suspend operator fun invoke(response: SuccessResponse<UDSResponse>) {
        successCallback(response.response)
    }
}
