/*
 * Collection reply; collection_id stays null when the server omits it.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APICollectionResponse(val code: Int, val message: String?, val status: String?, val collection_id: String? = null)
