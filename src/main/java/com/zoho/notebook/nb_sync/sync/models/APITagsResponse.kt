/*
 * Holds a code, message, status and an optional tag list, null by default.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APITagsResponse(val code: Int, val message: String?, val status: String?, val tags: List<APITag>? = null)
