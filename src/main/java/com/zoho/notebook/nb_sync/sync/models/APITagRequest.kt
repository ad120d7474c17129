/*
 * A mutable holder for tag fields plus code, status and message, where every property starts as
 * null.
 */
package com.zoho.notebook.nb_sync.sync.models

class APITagRequest {
    var tag_id : String? = null
    var code: Int? = null
    var name: String? = null
    var count : APICount? = null
    var created_time : Long? = null
    var status: String? = null
    var message : String? = null
}
