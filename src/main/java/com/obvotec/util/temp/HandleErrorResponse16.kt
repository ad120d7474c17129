package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ErrorResponse

// Passes the error code to the adapter, or -1 when the response has none.
internal suspend fun PrivateSharingCloudBroker.handleErrorResponse(response: ErrorResponse) {
    val code = response.code
    if (code != null && code == 204) {
        adapter?.onFailure(204)
    } else {
        // A missing code becomes -1, so the adapter always receives a non-null value.
        adapter?.onFailure(code ?: -1)
    }
}
