/*
 * Server reply naming the download server domain; every field is nullable.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APIDownloadDomainResponse(
        val code: Int?,
        val message: String?,
        val status: String?,
        val download_server_domain: String?
        )
