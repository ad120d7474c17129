/*
 * Holds one log record; only method name, error response and request URL may be null.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APILog(
    var platform: String,
    var registration_id: String,
    var _zl_timestamp: Long,
    var comments: String,
    var tags: String,
    var log_type: String,
    var method_name: String?,
    var error_response: String?,
    var request_url: String?,
    var app_version: String
)
