/*
 * Holds a response's status, code, message and ids, each defaulting to null or zero.
 */
package com.zoho.notebook.nb_data.analytics

class APIJSONResponse {

    var status: String? = null
    var code: Int = 0
    var message: String? = null
    var email_id: String? = null
    var notecard_id: String? = null
    var id: String? = null
}
