package com.zoho.notebook.nb_sync.sync.models

/**
 * One smart content of a note; only its type is read.
 */
data class APISmartContent(val smart_type: String?)
