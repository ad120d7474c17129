/*
 * Declares the single suspend operation that removes a link between two notes.
 */
package com.zoho.notebook.nb_data.user.repository

interface ZNoteLinkRepo {
    suspend fun removeNotelLink(parentNoteId: Long, childNoteId: Long)
}
