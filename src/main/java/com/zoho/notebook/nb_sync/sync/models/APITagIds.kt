package com.zoho.notebook.nb_sync.sync.models

/**
 * The remote ids of the tags on a note.
 */
data class APITagIds(val code: Int, val tag_ids: List<String>?)
