package com.zoho.notebook.sharing

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity

/**
 * Maps a note id and access level string to the analytics event name for that note type; the
 * caller logs the result.
 */
fun Long.accessLevelAnalyticsForNote(zNoteDataHelper: ZNoteDataHelper,
                                     accessLevel: String): String {
    val note = zNoteDataHelper.getNoteForId(this)
    // A missing note or unknown type falls to the else branch and reports text-note read access,
    // whatever accessLevel is.
    return when(note?.zNoteTypeTemplate?.type) {
        "note/checklist" -> {
            // WRITE_DELETE and READ_WRITE share one event; any other string, including an
            // unexpected one, counts as read access.
            when (accessLevel) {
                "WRITE_DELETE", "READ_WRITE" -> ZAEvents.NOTE_CHECK.PRIVATE_SHARE_ACCESS_READ_WRITE
                "CO_OWNER" -> ZAEvents.NOTE_CHECK.PRIVATE_SHARE_ACCESS_CO_OWNER
                else -> ZAEvents.NOTE_CHECK.PRIVATE_SHARE_ACCESS_READ
            }
        } "note/image" -> {
            when (accessLevel) {
                "WRITE_DELETE", "READ_WRITE" -> ZAEvents.NOTE_IMAGE.PRIVATE_SHARE_ACCESS_READ_WRITE
                "CO_OWNER" -> ZAEvents.NOTE_IMAGE.PRIVATE_SHARE_ACCESS_CO_OWNER
                else -> ZAEvents.NOTE_IMAGE.PRIVATE_SHARE_ACCESS_READ
            }
        } "note/mixed", "note/text" -> {
            when (accessLevel) {
                "WRITE_DELETE", "READ_WRITE" -> ZAEvents.NOTE_TEXT.PRIVATE_SHARE_ACCESS_READ_WRITE
                "CO_OWNER" -> ZAEvents.NOTE_TEXT.PRIVATE_SHARE_ACCESS_CO_OWNER
                else -> ZAEvents.NOTE_TEXT.PRIVATE_SHARE_ACCESS_READ
            }
        } "note/audio" -> {
            when (accessLevel) {
                "WRITE_DELETE", "READ_WRITE" -> ZAEvents.NOTE_AUDIO.PRIVATE_SHARE_ACCESS_READ_WRITE
                "CO_OWNER" -> ZAEvents.NOTE_AUDIO.PRIVATE_SHARE_ACCESS_CO_OWNER
                else -> ZAEvents.NOTE_AUDIO.PRIVATE_SHARE_ACCESS_READ
            }
        } "note/sketch" -> {
            when (accessLevel) {
                "WRITE_DELETE", "READ_WRITE" -> ZAEvents.NOTE_SKETCH.PRIVATE_SHARE_ACCESS_READ_WRITE
                "CO_OWNER" -> ZAEvents.NOTE_SKETCH.PRIVATE_SHARE_ACCESS_CO_OWNER
                else -> ZAEvents.NOTE_SKETCH.PRIVATE_SHARE_ACCESS_READ
            }
        } "note/contact" -> {
            when (accessLevel) {
                "WRITE_DELETE", "READ_WRITE" -> ZAEvents.NOTE_CONTACT.PRIVATE_SHARE_ACCESS_READ_WRITE
                "CO_OWNER" -> ZAEvents.NOTE_CONTACT.PRIVATE_SHARE_ACCESS_CO_OWNER
                else -> ZAEvents.NOTE_CONTACT.PRIVATE_SHARE_ACCESS_READ
            }
        } else -> ZAEvents.NOTE_TEXT.PRIVATE_SHARE_ACCESS_READ
    }
}
/**
 * The receiver id is unused; only accessLevel picks the event, and both write levels map to the
 * WRITE_DELETE event.
 */
fun Long.accessLevelAnalyticsForNotegroup(accessLevel: String): String {

    return when (accessLevel) {
        "WRITE_DELETE", "READ_WRITE" -> ZAEvents.notegroup.PRIVATE_SHARE_ACCESS_WRITE_DELETE
        "CO_OWNER" -> ZAEvents.notegroup.PRIVATE_SHARE_ACCESS_CO_OWNER
        else -> ZAEvents.notegroup.PRIVATE_SHARE_ACCESS_READ
    }
}

fun Long.accessLevelAnalyticsForNoteBook(accessLevel: String): String {
    return when (accessLevel) {
        "WRITE_DELETE", "READ_WRITE" -> ZAEvents.notebook.PRIVATE_SHARE_ACCESS_WRITE_DELETE
        "CO_OWNER" -> ZAEvents.notebook.PRIVATE_SHARE_ACCESS_CO_OWNER
        else -> ZAEvents.notebook.PRIVATE_SHARE_ACCESS_READ
    }
}

fun Long.accessLevelAnalyticsForNoteBoard(accessLevel: String): String {
    return when (accessLevel) {
        "WRITE_DELETE", "READ_WRITE" -> ZAEvents.noteboard.PRIVATE_SHARE_ACCESS_WRITE_DELETE
        "CO_OWNER" -> ZAEvents.noteboard.PRIVATE_SHARE_ACCESS_CO_OWNER
        else -> ZAEvents.noteboard.PRIVATE_SHARE_ACCESS_READ
    }
}

/**
 * Builds a ZShareEntity copying email, names, permission and zuid from this APIShareUser.
 */
fun APIShareUser.getShareEntity() = ZShareEntity().apply {
    email = this@getShareEntity.email_id
    full_name = this@getShareEntity.full_name
    display_name = this@getShareEntity.display_name
    permission = this@getShareEntity.permission
    // zuid here resolves to the receiver APIShareUser's property, since ZShareEntity's own field
    // is zUid; the other fields are qualified to avoid ambiguity with same-named ZShareEntity
    // fields.
    zUid = zuid
}

fun Long.shareDeleteAnalyticsForNote(zNoteDataHelper: ZNoteDataHelper) {
    // No note or no type template means nothing is logged; the delete, fail and success variants
    // all return before Analytics.logEvent in that case.
    val note = zNoteDataHelper.getNoteForId(this)?.zNoteTypeTemplate?.type ?: return
    Analytics.logEvent("SCREEN_SHARE_VIEW",
            when(note) {
                "note/checklist" -> ZAEvents.NOTE_CHECK.PRIVATE_SHARE_DELETE
                "note/image" -> ZAEvents.NOTE_IMAGE.PRIVATE_SHARE_DELETE
                "note/mixed", "note/text" -> ZAEvents.NOTE_TEXT.PRIVATE_SHARE_DELETE
                "note/audio" -> ZAEvents.NOTE_AUDIO.PRIVATE_SHARE_DELETE
                "note/sketch" -> ZAEvents.NOTE_SKETCH.PRIVATE_SHARE_DELETE
                "note/contact" -> ZAEvents.NOTE_CONTACT.PRIVATE_SHARE_DELETE
                else -> return
            }
    )
}

/**
 * Accepts a nullable helper, and a null helper logs nothing, unlike the delete and success
 * variants which require one.
 */
fun Long.shareDeleteFailAnalyticsForNote(zNoteDataHelper: ZNoteDataHelper?) {
    val note = zNoteDataHelper?.getNoteForId(this)?.zNoteTypeTemplate?.type ?: return
    Analytics.logEvent("SCREEN_SHARE_VIEW",
            when(note) {
                "note/checklist" -> ZAEvents.NOTE_CHECK.PRIVATE_SHARE_DELETE_FAIL
                "note/image" -> ZAEvents.NOTE_IMAGE.PRIVATE_SHARE_DELETE_FAIL
                "note/mixed", "note/text" -> ZAEvents.NOTE_TEXT.PRIVATE_SHARE_DELETE_FAIL
                "note/audio" -> ZAEvents.NOTE_AUDIO.PRIVATE_SHARE_DELETE_FAIL
                "note/sketch" -> ZAEvents.NOTE_SKETCH.PRIVATE_SHARE_DELETE_FAIL
                "note/contact" -> ZAEvents.NOTE_CONTACT.PRIVATE_SHARE_DELETE_FAIL
                else -> return
            }
    )
}

fun Long.shareDeleteSuccessAnalyticsForNote(zNoteDataHelper: ZNoteDataHelper) {
    val note = zNoteDataHelper.getNoteForId(this)?.zNoteTypeTemplate?.type ?: return
    Analytics.logEvent("SCREEN_SHARE_VIEW",
            when(note) {
                "note/checklist" -> ZAEvents.NOTE_CHECK.PRIVATE_SHARE_DELETE_SUCCESS
                "note/image" -> ZAEvents.NOTE_IMAGE.PRIVATE_SHARE_DELETE_SUCCESS
                "note/mixed", "note/text" -> ZAEvents.NOTE_TEXT.PRIVATE_SHARE_DELETE_SUCCESS
                "note/audio" -> ZAEvents.NOTE_AUDIO.PRIVATE_SHARE_DELETE_SUCCESS
                "note/sketch" -> ZAEvents.NOTE_SKETCH.PRIVATE_SHARE_DELETE_SUCCESS
                "note/contact" -> ZAEvents.NOTE_CONTACT.PRIVATE_SHARE_DELETE_SUCCESS
                else -> return
            }
    )
}
