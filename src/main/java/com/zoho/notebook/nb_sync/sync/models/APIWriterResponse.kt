package com.zoho.notebook.nb_sync.sync.models

/**
 * open_url opens the saved document in Writer.
 */
data class APIWriterResponse(val code: Int, val open_url: String?)
