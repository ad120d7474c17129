package com.zoho.notebook.nb_data.helper

/**
 * The type version a note's ZNML announces. A note keeps the version its type was stored with;
 * one that never had a version is written at version 1.
 */
object NoteTypeVersion {

    private const val FIRST_VERSION = 1L

    @JvmStatic
    fun defaultEmitted(typeVersionId: Long): String =
        (if (typeVersionId > 0) typeVersionId else FIRST_VERSION).toString()

    @JvmStatic
    fun computeMixedText(content: String?, typeVersionId: Long): String = defaultEmitted(typeVersionId)

    @JvmStatic
    fun computeAudioNote(content: String?, typeVersionId: Long): String = defaultEmitted(typeVersionId)

    @JvmStatic
    fun computeVideoNote(content: String?, typeVersionId: Long): String = defaultEmitted(typeVersionId)

    @JvmStatic
    fun computeForNoteType(type: String?, content: String?, typeVersionId: Long): String = defaultEmitted(typeVersionId)
}
