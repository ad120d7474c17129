package com.zoho.notebook.nb_sync.sync.models

/**
 * Generic JSON reply of the notes API; fields absent from a response stay null or zero.
 */
class APIJSONResponse {

    var status: String? = null
    var code: Int = 0
    var message: String? = null
    var email_id: String? = null
    var notecard_id: String? = null
    var id: String? = null
}
