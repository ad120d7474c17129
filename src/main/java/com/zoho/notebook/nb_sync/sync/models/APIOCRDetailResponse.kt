/*
 * Response holding code, message, status and embedded resources; code starts at 0.
 */
package com.zoho.notebook.nb_sync.sync.models

class APIOCRDetailResponse {
    var code = 0
    var message: String? = null
    var status: String? = null
    var embed_resources : Array<APIResourceResponse>? = null
}
