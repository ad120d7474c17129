/*
 * Holds a code, status and a registration_id that may be null.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APISyncRegistrationResponse(val code: Int, val status: String?, val registration_id: String?)
