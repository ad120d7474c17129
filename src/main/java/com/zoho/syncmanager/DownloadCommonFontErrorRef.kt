/*
 * Invoking the object passes the ErrorResponse straight to the receiver function.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.response.ErrorResponse

internal class DownloadCommonFontErrorRef(val receiver: (ErrorResponse) -> Unit) {
    internal suspend operator fun invoke(response: ErrorResponse) = receiver(response)
}
