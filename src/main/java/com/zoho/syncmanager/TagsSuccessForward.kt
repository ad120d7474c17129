/*
 * Unwraps a successful tag-list response for the callback.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.TagListResponse

internal fun tagsSuccessForward(response: SuccessResponse<TagListResponse>, successCallback: (response: TagListResponse) -> kotlin.Unit) {
    // Only the inner TagListResponse reaches the callback; the SuccessResponse wrapper is dropped.
    successCallback(response.response)
}
