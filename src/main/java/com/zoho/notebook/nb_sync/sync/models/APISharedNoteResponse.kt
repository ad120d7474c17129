/*
 * Response for a notebook and collection's note cards, with paging through page_context; only
 * notecards and page_context are declared nullable.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APISharedNoteResponse(val code: Int, val message: String, val notebook_id: String,
                                 val collection_id: String, val notecards: List<APINoteCard>?,
                                 val page_context: PageContext?, val status: String)
