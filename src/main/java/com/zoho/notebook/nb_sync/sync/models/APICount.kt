package com.zoho.notebook.nb_sync.sync.models

/**
 * The counts the notes API sends with a tag.
 */
class APICount {
    var notecards: Int? = null
}
