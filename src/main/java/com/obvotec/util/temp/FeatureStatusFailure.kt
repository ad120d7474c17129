package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.models.APIFeatureStatus
import com.zoho.notebook_api_kit.response.ErrorResponse

internal inline fun featureStatusFailure(apiUtilCallback: APIUtil.APIUtilAdapter, response: ErrorResponse) {
    // 204 (no content) is reported as a status rather than a failure
    if (response.code == 204) {
        apiUtilCallback.onGetFeatureStatus(APIFeatureStatus(204))
    } else {
        // When the error code is null, neither callback is called.
        response.code?.let { apiUtilCallback.onFailure(it) }
    }
}
