/*
 * Response holding a nullable code, message, status and resource array.
 */
package com.zoho.notebook.nb_sync.sync.models

class APIOfflineClientResponse {
    var code: Int? = null
    var message: String? = null
    var status: String? = null
    var resources: Array<APIResourceResponse>? = null
}
