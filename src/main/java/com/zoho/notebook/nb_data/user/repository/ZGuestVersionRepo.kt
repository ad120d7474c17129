/*
 * Declares suspend operations for reading, saving and deleting the guest versions of a note and
 * the resources tied to each version; single-item lookups and saves have nullable results.
 */
package com.zoho.notebook.nb_data.user.repository

import com.zoho.notebook.nb_data.zusermodel.GuestVersion

interface ZGuestVersionRepo {

    suspend fun getByNoteId(noteId: Long): List<GuestVersion>

    suspend fun getByNoteIdAndNumber(noteId: Long, number: Int): GuestVersion?

    suspend fun insertOrUpdate(model: GuestVersion): Long?

    suspend fun delete(model: GuestVersion)

    suspend fun deleteById(id: Long)

    suspend fun deleteGuestVersionResourcesByGuestVersionId(guestVersionId: Long)

}
