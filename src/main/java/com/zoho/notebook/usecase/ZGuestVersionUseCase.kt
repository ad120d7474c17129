/*
 * Records guest versions of notes through repositories reached from the injected helper.
 * createGuestVersion builds or reuses a GuestVersion and saves it through createOrUpdate. The
 * other methods pass reads, deletes and the note's guest-version counter straight to the
 * repositories. For guest edits the counter is incremented before it is read, so the new record
 * carries the updated value.
 */
package com.zoho.notebook.usecase

import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.zusermodel.GuestVersion
import com.zoho.notebook.nb_data.zusermodel.ZNote
import java.util.Date
import javax.inject.Inject

class ZGuestVersionUseCase @Inject constructor(private val userRepo: UserDBRepoHelper) : BaseUseCase() {

    /**
     * Returns the same model it saved. The guest branch always builds a new record, while the
     * signed-in branch may reuse a stored one.
     */
    suspend fun createGuestVersion(note: ZNote, versionPath: String?, isSignedInVersion: Boolean): GuestVersion? {
        val model: GuestVersion?
        if (!isSignedInVersion) {
            // With a null note id the counter is left untouched and versionNumber ends up null.
            note.id?.let {
                incrementGuestVersionForNote(it)
            }
            model = GuestVersion()
            model.noteId = note.id
            val versionNumber: Int?
            val noteId = note.id
            if (noteId == null) {
                versionNumber = null
            } else {
                // Runs after the increment above, so it reads the counter's new value.
                val number: Int? = getGuestVersionForNote(noteId)
                versionNumber = number
            }
            model.versionNumber = versionNumber
            model.createdDate = Date()
            model.modifiedDate = Date()
            model.path = versionPath
        } else {
            // The signed-in version is always stored as version number 1
            val noteId = note.id
            val result: GuestVersion? = if (noteId == null) {
                null
            } else {
                val version: GuestVersion? = noteId.let { getGuestVersionByNoteIdAndNumber(1, it) }
                version
            }
            // A new record is built when there is no note id or no stored version 1. Otherwise the
            // stored record keeps its old path and only modifiedDate is refreshed.
            if (result == null) {
                model = GuestVersion()
                model.noteId = note.id
                model.versionNumber = 1
                model.createdDate = Date()
                model.modifiedDate = Date()
                model.path = versionPath
            } else {
                model = result
                model.modifiedDate = Date()
            }
        }
        // Both branches reach this single save before returning.
        createOrUpdate(model)
        return model
    }

    suspend fun createOrUpdate(model: GuestVersion) {
        userRepo.zGuestVersionRepo.insertOrUpdate(model)
    }

    suspend fun delete(zGuestVersion: GuestVersion) {
        userRepo.zGuestVersionRepo.delete(zGuestVersion)
    }

    suspend fun deleteGuestVersionById(guestVersionId: Long) {
        userRepo.zGuestVersionRepo.deleteById(guestVersionId)
    }

    suspend fun deleteGuestVersionResourcesByGuestVersionId(guestVersionId: Long) {
        userRepo.zGuestVersionRepo.deleteGuestVersionResourcesByGuestVersionId(guestVersionId)
    }

    suspend fun getByNoteId(noteId: Long): List<GuestVersion>? {
        return userRepo.zGuestVersionRepo.getByNoteId(noteId)
    }

    suspend fun getGuestVersionByNoteIdAndNumber(versionNumber: Int, noteId: Long): GuestVersion? {
        // The repository takes noteId first, the reverse of this method's parameters.
        return userRepo.zGuestVersionRepo.getByNoteIdAndNumber(noteId,versionNumber)
    }

    suspend fun getGuestVersionForNote(noteId: Long): Int {
        return userRepo.zNoteRepo.getGuestVersionForNote(noteId)
    }

    /**
     * Runs the same query as getByNoteId.
     */
    suspend fun getGuestVersionsForNoteId(noteId: Long): List<GuestVersion>? {
        return userRepo.zGuestVersionRepo.getByNoteId(noteId)
    }

    suspend fun incrementGuestVersionForNote(noteId: Long) {
        userRepo.zNoteRepo.incrementGuestVersionForNote(noteId)
    }

}
