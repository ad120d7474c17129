/*
 * Holds a code, optional message and status, and sync_status defaulting to 0.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APISyncCheckResponse(val code: Int, val message: String?, val status: String?, val sync_status: Int = 0)
