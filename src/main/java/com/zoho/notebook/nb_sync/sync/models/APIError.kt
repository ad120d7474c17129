package com.zoho.notebook.nb_sync.sync.models

/**
 * Error body of a failed API call; code also carries the client-side codes (400, 502, 700, 777,
 * 9998, 9999) set when no body could be read.
 */
class APIError() {

    var code: Int = 0
    var message: String? = null
    var notecard_id: String? = null

    constructor(code: Int) : this() {
        this.code = code
    }

    override fun toString(): String = "APIError(code=$code, message=$message)"
}
