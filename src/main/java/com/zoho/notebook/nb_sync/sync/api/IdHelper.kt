/*
 * Holds an optional pair of remote IDs for a note group and a notebook.
 */
package com.zoho.notebook.nb_sync.sync.api

data class IdHelper(
        var noteGroupRemoteId: String? = null,
        var noteBookRemoteId: String? = null
)
