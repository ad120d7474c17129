/*
 * Reply carrying the installation id, which is null when the server omits it.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APIInstallIdResponse(val code: Int, val message: String?, val status: String?, val installation_id: String? = null)
