/*
 * Request body that carries a single non-null last_event_time Long.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APINotebookSyncEventRequest(
    val last_event_time: Long
)
