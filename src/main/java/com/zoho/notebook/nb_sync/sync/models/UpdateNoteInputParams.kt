/*
 * Collects optional fields for a note update. Every property is nullable and starts null, so an
 * instance carries only the values a caller assigns, including a nested VersionNote and the two
 * order positions.
 */
package com.zoho.notebook.nb_sync.sync.models

import com.zoho.notebook.nb_data.zusermodel.VersionNote

/**
 * Input class for Update note params API.
 */
class UpdateNoteInputParams {
    var modified_time: Long? = null
    var last_accessed_time: Long? = null
    var favorite: Boolean? = null
    var notes: VersionNote? = null
    var is_locked: Boolean? = null
    var parse_smart: Boolean? = null
    var notebook_id: String? = null
    var order: Double? = null
    var all_notes_order: Double? = null
    var data_conflict: Boolean? = null
    var boardlist_id: String? = null
    var collection_id: String? = null
}
