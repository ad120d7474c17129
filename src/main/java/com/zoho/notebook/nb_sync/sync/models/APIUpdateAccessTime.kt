package com.zoho.notebook.nb_sync.sync.models

/**
 * Has the same code, status and message shape, but every field defaults to null, so it can be
 * built empty.
 */
data class APIUpdateAccessTime(val code: Int? = null,val status: String? = null,val message: String? = null)
