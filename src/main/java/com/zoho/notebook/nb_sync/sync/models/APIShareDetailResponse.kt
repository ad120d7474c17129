/*
 * Response wrapper whose code defaults to 0 and whose array of APIShareDetail entries may be null.
 */
package com.zoho.notebook.nb_sync.sync.models

class APIShareDetailResponse {
    var code: Int = 0
    var status: String? = null
    var message: String? = null
    var shared_list: Array<APIShareDetail>? = null
}
