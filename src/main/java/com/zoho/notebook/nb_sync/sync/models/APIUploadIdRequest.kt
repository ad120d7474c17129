package com.zoho.notebook.nb_sync.sync.models

/**
 * Asks the notes API for an upload id for one resource file.
 */
class APIUploadIdRequest {
    var resource_type: String? = null
    var content_type: String? = null
    var file_name: String? = null
    var notebook_id: String? = null
    var notecard_id: String? = null
}
