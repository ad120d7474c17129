/*
 * Paged notebook list reply; the notebooks key maps to apiNoteBooks.
 */
package com.zoho.notebook.nb_sync.sync.models

import com.google.gson.annotations.SerializedName

data class APINoteBookResponse(val code: Int, val message: String?, val status: String?,
                               @SerializedName("notebooks") val apiNoteBooks: Array<APINoteBook>? = null,
                               val page_context: PageContext? = null,
                               val migrated_notebooks: Int = 0) {
    /**
     * Without page_context, both limit and offset read as 0.
     */
    val limit: Int get() = page_context?.page_limit ?: 0
    val offset: Int get() = page_context?.page_offset ?: 0
}
