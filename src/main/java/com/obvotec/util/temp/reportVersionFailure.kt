/*
 * Reports a failed version request by passing the error response's own code to onFailure.
 */
package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse

internal fun reportVersionFailure(
    apiUtilCallback: APIUtilAdapter,
    errorResp: APIJSONResponse
) {
    apiUtilCallback.onFailure(errorResp.code)
}
