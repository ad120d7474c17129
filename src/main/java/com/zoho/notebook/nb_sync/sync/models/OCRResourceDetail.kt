/*
 * Mutable holder of the timestamps, content type and edit flag for one OCR resource.
 */
package com.zoho.notebook.nb_sync.sync.models

import java.util.Date

class OCRResourceDetail{
    var ocr_resource_id: String? = null
    var created_time: Date? = null
    var modified_time: Date? = null
    var content_type: String? = null
    var is_ocr_edited: Boolean = false
}
