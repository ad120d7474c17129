/*
 * Search criteria where every field has a default, so callers name only the filters they use;
 * selectedNotebookId defaults to -1, not null.
 */
package com.zoho.notebook.nb_sync.sync.models

data class APISearchModelRequest(val title: String? = null,
                                 val content: String? = null, val notebook: String? = null,
                                 val selectedNotebookId: Long? = -1, val tags: List<String>? = null,
                                 val collaborator: String? = null, val generalSearch: String? = null)
